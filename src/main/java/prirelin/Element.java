/*
 * Holds the fields of one parsed bibliography record as public strings and vectors that
 * QueryBuilder reads to build its inserts. type holds one of the eight codes below, with 0 meaning
 * unset. Every string starts as the literal text "null", and QueryBuilder compares against it to
 * skip the publisher and series rows. reset restores these defaults so that one instance can be
 * filled again for another record.
 */
package prirelin;

import java.util.Vector;

/** Class for representation dblp element
 */
public class Element {
    public static final int INPROCEEDINGS = 1;
    public static final int PROCEEDINGS = 2;
    public static final int INCOLLECTION = 3;
    public static final int ARTICLE = 4;
    public static final int PHDTHESIS = 5;
    public static final int MASTERTHESIS = 6;
    public static final int WWW = 7;
    public static final int BOOK = 8;
    
    public int type = 0;
    public String mdate = "null";
    public String key = "null";   // id 
    public String reviewid = "null";
    public String rating = "null";
    public String title = "null";
    public String url = "null";
    public String note = "null";
    public String pages = "null";
    public String chapter = "null";
    public String booktitle = "null";
    public String number = "null";
    public String name = "null";
    public String ee = "null";
    public String isbn = "null";
    public String crossref = "null";
    public String cdrom = "null";
    public String volume = "null";
    public String year = "null";
    public String month = "null";
    public String href = "null";
    public String href_series = "null";
    public String series = "null";
    public String school = "null";
    public String publisher = "null";
    public String href_publisher = "null";
    public String address_publisher = "null";

    /**
     * author and editor hold names that are read back with toString(); cites holds Cite objects,
     * which are cast back when inserted.
     */
    public Vector author = new Vector();
    public Vector editor = new Vector();
    public Vector cites = new Vector();
    public Vector citeLabel;
    public Cite cite;


    /**
     * Empties the three vectors and resets type and every string field; citeLabel and cite are
     * left as they are.
     */
    public void reset() {
        author.removeAllElements();
        editor.removeAllElements();
        cites.removeAllElements();

        type = 0;
        mdate = "null";
        key = "null";
        reviewid ="null";
        rating = "null";
        title = "null";        
        url = "null";        
        note = "null";        
        pages = "null";
        chapter = "null";        
        booktitle = "null";
        number = "null";
        name = "null";
        ee = "null";
        isbn = "null";
        crossref = "null";
        cdrom = "null";
        volume = "null";
        year = "null";
        month = "null";
        href = "null";
        href_series = "null";
        series = "null";
        school = "null";

        publisher = "null";
        href_publisher = "null";
        address_publisher = "null";
    }

}
