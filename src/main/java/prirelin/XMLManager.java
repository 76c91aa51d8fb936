/*
 * Streams a bibliography-style XML document into a QueryBuilder as a SAX handler. Record tags
 * (article, book, www and others) start a record, and their attributes are read at startElement.
 * Field text is gathered through characters into one shared buffer and stored on the shared
 * Element at each closing field tag. At a record's closing tag the Element is passed to
 * qBuilder.addElement and then reset. The setters for window, qBuilder and statusBar must be
 * called before parse, because parse and the callbacks use all three.
 */
package prirelin;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLManager extends DefaultHandler {

    private Window window;
    private DatabaseManager dbManager;
    private QueryBuilder qBuilder;

    /**
     * One Element holds the record being read; the same instance is filled and reset for every
     * record in the document.
     */
    private Element element;
    private StatusBar statusBar;

    //Parser
    private SAXParserFactory parserFactory;
    private SAXParser parser;

    /**
     * Collects the text of the current element. It is reset at most start tags and read at end
     * tags.
     */
    private CharArrayWriter contents;

    /**
     * The string "null" marks a cite tag that had no attribute; endElement skips such cites.
     */
    private String citeLabel = "null";
    private String citeText;

    /**
     * Counts start tags in the current parse and drives the status bar's progress.
     */
    private long elementCount = 0;

    /**
     * Creates the SAX parser.
     */
    public XMLManager() {
        parserFactory = SAXParserFactory.newInstance();
        element = new Element();
        contents = new CharArrayWriter();

        try {
            // Turns on secure processing and stops external general entities from being expanded.
            // If configuration or creation fails, the exception is only printed and parser keeps
            // its default null.
            parserFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser = parserFactory.newSAXParser();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setWindow(Window window) {
        this.window = window;
    }


    public void setQBuilder(QueryBuilder qBuilder) {
        this.qBuilder = qBuilder;
    }

    public void setStatusBar(StatusBar statusBar) {
        this.statusBar = statusBar;
    }

    /**
     * Parse the inputstream.
     */
    public void parse(InputStream is) {
        // Progress restarts from zero on each parse, so one manager can parse several streams.
        elementCount = 0;
        qBuilder.setTableValue(false);
        // Tables are created only when rbutton2 is selected.
        if (window.rbutton2.isSelected()) {
            qBuilder.createTables();
        }

        try {
            // This object receives every callback. SAX and IO failures are written to the window
            // instead of being thrown to the caller.
            parser.parse(is, this);
        } catch (SAXException ex) {
            window.append("Error parsing : " + ex);
        } catch (IOException ex) {
            window.append("Error parsing : " + ex);
        }
    }

    public void reset() {
        parser.reset();
    }

    // ===========================================================
    // SAX DocumentHandler methods
    // ===========================================================

    @Override
    public void startDocument() {
    }

    @Override
    public void endDocument() {
        // Lets the window know that the whole document has been handled.
        window.finish();
    }

    @Override
    public void characters(char ch[], int start, int len) {
        // Appends instead of replacing, because one text run may arrive split over several calls.
        contents.write(ch, start, len);
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        elementCount++;
        statusBar.setProgress(elementCount);

        // Clear the character data collected for the previous element, but not at inline markup
        // within a field's text, so the text before it stays.
        if (!(qName.equals("sub")|qName.equals("sup")|qName.equals("i")|qName.equals("tt")|qName.equals("ref"))) {
            // For example, with <title>A<sub>2</sub>B</title> the sub tag does not clear the
            // buffer, so contents holds "A2B" at </title>.
            contents.reset();
        }

        if (qName.equals("article")) {
            element.type = Element.ARTICLE;
            // Attributes are read by position. For article: 0 is mdate, 1 key, 2 reviewid, 3
            // rating. The other record types read only the first two.
            element.mdate = atts.getValue(0);
            element.key = atts.getValue(1);
            element.reviewid = atts.getValue(2);
            element.rating = atts.getValue(3);
        }
        if (qName.equals("inproceedings")) {
            element.type = Element.INPROCEEDINGS;
            element.mdate = atts.getValue(0);
            element.key = atts.getValue(1);
        }
        if (qName.equals("proceedings")) {
            element.type = Element.PROCEEDINGS;
            element.mdate = atts.getValue(0);
            element.key = atts.getValue(1);
        }
        if (qName.equals("book")) {
            element.type = Element.BOOK;
            element.mdate = atts.getValue(0);
            element.key = atts.getValue(1);
        }
        if (qName.equals("incollection")) {
            element.type = Element.INCOLLECTION;
            element.mdate = atts.getValue(0);
            element.key = atts.getValue(1);
        }
        if (qName.equals("phdthesis")) {
            element.type = Element.PHDTHESIS;
            element.mdate = atts.getValue(0);
            element.key = atts.getValue(1);
        }
        if (qName.equals("mastersthesis")) {
            element.type = Element.MASTERTHESIS;
            element.mdate = atts.getValue(0);
            element.key = atts.getValue(1);
        }
        if (qName.equals("www")) {
            element.type = Element.WWW;
            element.mdate = atts.getValue(0);
            element.key = atts.getValue(1);
        }

        if (qName.equals("series")) {
            // The series tag's first attribute goes to href_series; its text is stored later, in
            // endElement.
            element.href_series = atts.getValue(0);
        }
        if (qName.equals("cite")) {
            // A cite without attributes gets the "null" label and is later dropped.
            if (atts.getLength() != 0) citeLabel = atts.getValue(0);
            else citeLabel = "null";
        }
        if (qName.equals("publisher")) {
            element.href_publisher = atts.getValue(0);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (qName.equals("author")) {
            // Authors and editors are added to lists, so repeated tags accumulate. Every other
            // field is overwritten by its last occurrence.
            element.author.add(contents.toString());
        }
        if (qName.equals("editor")) {
            element.editor.add(contents.toString());
        }
        if (qName.equals("title")) {
            element.title = contents.toString();
        }
        if (qName.equals("url")) {
            element.url = contents.toString();
        }
        if (qName.equals("note")) {
            element.note = contents.toString();
        }
        if (qName.equals("pages")) {
            element.pages = contents.toString();
        }
        if (qName.equals("chapter")) {
            element.chapter = contents.toString();
        }
        if (qName.equals("booktitle")) {
            element.booktitle = contents.toString();
        }
        if (qName.equals("number")) {
            element.number = contents.toString();
        }
        if (qName.equals("journal")) {
            // The journal text is stored in the name field.
            element.name = contents.toString();
        }
        if (qName.equals("ee")) {
            element.ee = contents.toString();
        }
        if (qName.equals("isbn")) {
            element.isbn = contents.toString();
        }
        if (qName.equals("crossref")) {
            element.crossref = contents.toString();
        }
        if (qName.equals("cdrom")) {
            element.cdrom = contents.toString();
        }
        if (qName.equals("volume")) {
            element.volume = contents.toString();
        }
        if (qName.equals("year")) {
            element.year = contents.toString();
        }
        if (qName.equals("month")) {
            element.month = contents.toString();
        }

        if (qName.equals("href")) {
            element.href = contents.toString();
        }
        if (qName.equals("series")) {
            element.series = contents.toString();
        }
        if (qName.equals("school")) {
            element.school = contents.toString();
        }
        if (qName.equals("publisher")) {
            element.publisher = contents.toString();
        }
        if (qName.equals("address")) {
            // The address text is stored as the publisher's address.
            element.address_publisher = contents.toString();
        }
        if (qName.equals("cite")) {
            // The cite's text is always kept in citeText, but a Cite is added only when its label
            // is not the "null" marker.
            citeText = contents.toString();
            if(!citeLabel.equals("null")) {
                element.cites.add(new Cite(citeLabel, citeText));
            }
        }

        // A closing record tag finishes one record. It is handed to the QueryBuilder, then cleared
        // so the next record starts empty.
        if (qName.equals("article")|qName.equals("inproceedings")|qName.equals("proceedings")|qName.equals("book")|qName.equals("incollection")|qName.equals("phdthesis")|qName.equals("mastersthesis")|qName.equals("www")) {
            qBuilder.addElement(element);
            element.reset();
        }
    }

    @Override
    public void warning(SAXParseException ex) {
        // Warnings and recoverable errors are only logged with their line number, and parsing goes
        // on.
        window.append("WARNING: line " + ex.getLineNumber() + ": " + ex.getMessage());
    }

    @Override
    public void error(SAXParseException ex) {
        window.append("ERROR: line " + ex.getLineNumber() + ": " + ex.getMessage());
    }

    @Override
    public void fatalError(SAXParseException ex) throws SAXException {
        window.append("FATAL: line " + ex.getLineNumber() + ": " + ex.getMessage());
        // Rethrowing stops the parse. parse then catches it as a SAXException and writes it to the
        // window a second time.
        throw (ex);
    }

}
