package prirelin;

/** Class for representation of element "cite"
 */
public class Cite {
	
	public String label = "null";
	public String text = "null";

	/**
	 * label forms the cites primary key together with the element key, so it should differ between
	 * cites of one element.
	 */
	public Cite(String label, String text){
            this.label = label;
            this.text = text;
	}

}
