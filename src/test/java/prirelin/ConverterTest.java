/*
 * Drives the converter's Swing window from the test thread, reading its private fields by
 * reflection, clicking on the event thread and polling the log text area, because a run goes on
 * after the click returns. Each test gets a fresh Application from setUp, fed a small dblp file
 * and DTD written to a temporary folder, with output going to "out" in the temporary root;
 * tearDown closes the database manager and disposes the window. File-mode tests read the written
 * out.sql and out_Table.sql, and database-mode tests count rows over their own JDBC connection.
 * Held runs swap the DTD for a named pipe so SAXPrint waits until the test writes it.
 */
package prirelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the window that Application builds, with Xerces-C's SAXCount and SAXPrint as counter and
 * parser. The database tests use the MariaDB that .ci/run starts (db.link, db.user, db.password).
 */
public class ConverterTest {

    static final String LINK = System.getProperty("db.link", "localhost:3306");
    static final String USER = System.getProperty("db.user", "dblp");
    static final String PASSWORD = System.getProperty("db.password", "dblp");

    /**
     * Seventeen names, matching the count that freshTables and tableCount expect; the
     * database-mode test requires rows in each after a run and none after erasing.
     */
    static final String[] TABLES = {"articles", "proceedings", "inproceedings", "incollections",
        "master_Thesis", "phd_Thesis", "books", "publishers", "series", "www", "cites", "authors",
        "editors", "published_1", "published_2", "in_a", "in_1"};

    /**
     * Every element name used in RECORDS, the inline i included, gets an ANY content model and the
     * same four optional attributes in the written DTD.
     */
    static final String[] NAMES = {"dblp", "article", "book", "proceedings", "inproceedings",
        "incollection", "phdthesis", "mastersthesis", "www", "author", "editor", "title", "journal",
        "volume", "number", "pages", "year", "publisher", "series", "school", "url", "cite", "i"};

    /**
     * Ten records, one per line, covering each record type at least once plus the awkward cases
     * the file-mode asserts check: an apostrophe entity, an entity the DTD defines, a backslash,
     * inline markup, and records with and without publisher or series.
     */
    static final String RECORDS =
        "<article mdate=\"2020-01-01\" key=\"journals/a/1\"><author>O&apos;Brien J&ouml;rg</author>"
        + "<title>C:\\temp</title><journal>J</journal><volume>1</volume><number>2</number></article>\n"
        + "<book mdate=\"2020-01-02\" key=\"books/b/1\"><author>Ann</author><title>B1</title>"
        + "<publisher>Pub</publisher><cite label=\"c1\">conf/p/1</cite></book>\n"
        + "<book mdate=\"2020-01-03\" key=\"books/b/2\"><title>B2</title></book>\n"
        + "<proceedings mdate=\"2020-01-04\" key=\"conf/p/1\"><editor>Ed</editor><title>P1</title>"
        + "<publisher>Pub2</publisher><series href=\"s\">LNCS</series><volume>9</volume></proceedings>\n"
        + "<proceedings mdate=\"2020-01-05\" key=\"conf/p/2\"><title>P2</title></proceedings>\n"
        + "<inproceedings mdate=\"2020-01-06\" key=\"conf/p/1a\"><author>Ann</author><title>On <i>k</i>-trees</title></inproceedings>\n"
        + "<incollection mdate=\"2020-01-07\" key=\"books/b/1c\"><author>Ann</author><editor>Ed</editor><title>C1</title></incollection>\n"
        + "<phdthesis mdate=\"2020-01-08\" key=\"phd/1\"><author>Ann</author><school>S</school></phdthesis>\n"
        + "<mastersthesis mdate=\"2020-01-09\" key=\"ms/1\"><author>Bob</author><school>S</school></mastersthesis>\n"
        + "<www mdate=\"2020-01-10\" key=\"homepages/1\"><author>Ann</author><url>http://x</url></www>\n";

    /**
     * JUnit creates a new folder before each test and deletes it afterwards, so no output survives
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private Window window;
    private File xml;
    private byte[] heldDtd;

    @Before
    public void setUp() throws Exception {
        // The folder name holds a space, so every run works on a path containing one.
        xml = writeXml(tmp.newFolder("dblp data"));
        start("SAXCount", "SAXPrint");
    }

    /**
     * Builds a whole window with the given counter and parser commands; runEndsAtAFailedCommand
     * calls this again after tearDown to swap the commands.
     */
    private void start(String counter, String parser) throws Exception {
        app = new Application(counter, parser);
        window = get(app, "window");
        text("outFileTf").setText(new File(tmp.getRoot(), "out").getPath());
    }

    @After
    public void tearDown() throws Exception {
        ((DatabaseManager) get(app, "dbManager")).close();
        // Disposes on the event thread and waits, so the next test's window does not overlap this
        // one.
        SwingUtilities.invokeAndWait(window::dispose);
    }

    /** A small dblp file with one record of each type, and the DTD its DOCTYPE names. */
    static File writeXml(File dir) throws Exception {
        // Only the five predefined XML entities need no declaration, so &ouml; in RECORDS must be
        // defined here while &apos; need not be.
        StringBuilder dtd = new StringBuilder("<!ENTITY ouml \"&#246;\">\n");
        for (String name : NAMES) {
            dtd.append("<!ELEMENT ").append(name).append(" ANY>\n<!ATTLIST ").append(name)
                .append(" mdate CDATA #IMPLIED key CDATA #IMPLIED label CDATA #IMPLIED href CDATA #IMPLIED>\n");
        }
        // Written as ISO-8859-1 to match the encoding named in the XML declaration below.
        Files.write(new File(dir, "dblp.dtd").toPath(), dtd.toString().getBytes(StandardCharsets.ISO_8859_1));
        File file = new File(dir, "dblp.xml");
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
            + "<!DOCTYPE dblp SYSTEM \"dblp.dtd\">\n<dblp>\n" + RECORDS + "</dblp>\n")
            .getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    /**
     * The cast is unchecked, so a wrong field type shows up as a ClassCastException where the
     * caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so the field must be declared
        // directly in that class.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private JTextField text(String name) throws Exception {
        return get(window, name);
    }

    private AbstractButton button(String name) throws Exception {
        return get(window, name);
    }

    private String log() throws Exception {
        return ((JTextArea) get(window, "log")).getText();
    }

    private void clearLog() throws Exception {
        ((JTextArea) get(window, "log")).setText("");
    }

    private void click(AbstractButton b) throws Exception {
        // invokeAndWait returns once the button's listeners have run; work they hand to other
        // threads may still be going, which is what waitFor covers.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    private void waitFor(String text) throws Exception {
        // Polls up to 600 times at 100 ms, about a minute, before failing with the whole log.
        for (int i = 0; i < 600 && !log().contains(text); i++) {
            Thread.sleep(100);
        }
        assertTrue("no \"" + text + "\" in the log:\n" + log(), log().contains(text));
    }

    /** The JOptionPane of the dialog on screen, once it shows. */
    static JOptionPane optionPane() throws Exception {
        // Tries for about ten seconds, checking only the first component of each showing dialog's
        // content pane.
        for (int i = 0; i < 100; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog");
    }

    /** Opens the file through the window's file chooser: approved, or cancelled for null. */
    private void open(File file) throws Exception {
        JFileChooser fc = get(window, "fc");
        // invokeLater rather than invokeAndWait: the chooser is modal and blocks inside doClick
        // until closed, so waiting on it here would never return.
        SwingUtilities.invokeLater(button("xmlButton")::doClick);
        // Gives the chooser up to ten seconds to appear before selecting in it.
        for (int i = 0; i < 100 && !fc.isShowing(); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> {
            if (file == null) {
                fc.cancelSelection();
            } else {
                fc.setSelectedFile(file);
                fc.approveSelection();
            }
        });
        // An empty task queued behind the button's event runs only after that event has finished,
        // so the handler's log line exists when open returns.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Opens the file, runs a whole conversion and returns the query file's text. */
    private String convert() throws Exception {
        open(xml);
        // Clearing first keeps waitFor from matching the completion message of an earlier run, as
        // happens when elementTypeBoxesLeaveOutTheirOwnType converts eight times.
        clearLog();
        click(button("addButton"));
        waitFor("Work complete in");
        File out = new File(tmp.getRoot(), "out.sql");
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    }

    private void connect(String password) throws Exception {
        // rbutton1 switches to database mode, which makes the connection fields editable, as
        // modeLocksAndUnlocksTheFields checks.
        click(window.rbutton1);
        text("userTf").setText(USER);
        text("passwordTf").setText(password);
        text("odbcTf").setText(LINK);
        click(button("connectButton"));
    }

    private int count(String sql, String... values) throws Exception {
        // Each call opens its own connection to the dblp schema, separate from the one the window
        // holds.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://" + LINK + "/dblp", USER, PASSWORD);
                PreparedStatement s = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameter indexes start at 1, so values[0] binds the first "?".
                s.setString(i + 1, values[i]);
            }
            ResultSet r = s.executeQuery();
            // A COUNT(*) query always returns exactly one row.
            r.next();
            return r.getInt(1);
        }
    }

    private int tableCount() throws Exception {
        return count("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = ?", "dblp");
    }

    private int rows(String table) throws Exception {
        // The table name is concatenated because SQL identifiers cannot be bound as parameters.
        return count("SELECT COUNT(*) FROM " + table);
    }

    private void freshTables() throws Exception {
        // Dropping before creating gives the same seventeen tables whatever an earlier test left
        // behind.
        connect(PASSWORD);
        click(button("dropButton"));
        click(button("createButton"));
        assertEquals(log(), 17, tableCount());
    }

    @Test
    public void startOpensTheWindowInFileMode() throws Exception {
        // Main opens a second window alongside the one setUp built, so the loop skips that one.
        Main.main(new String[] {"SAXCount", "SAXPrint"});
        for (Frame frame : Frame.getFrames()) {
            if (frame != window && frame.isShowing()) {
                Window started = (Window) frame;
                assertEquals("DBLP Converter", started.getTitle());
                // rbutton2 is file mode, the opposite of what connect() selects.
                assertTrue(started.rbutton2.isSelected());
                SwingUtilities.invokeAndWait(started::dispose);
                return;
            }
        }
        fail("Main opened no window");
    }

    @Test
    public void openXmlFileApprovedAndCancelled() throws Exception {
        open(xml);
        assertTrue(log().contains("Opening XML file: dblp.xml"));
        open(null);
        assertTrue(log().contains("Open command cancelled by user"));
    }

    @Test
    public void modeLocksAndUnlocksTheFields() throws Exception {
        assertFalse(button("connectButton").isEnabled());
        click(window.rbutton1);
        assertTrue(text("odbcTf").isEditable() && text("passwordTf").isEditable());
        assertTrue(button("connectButton").isEnabled() && button("dropButton").isEnabled());
        assertFalse(text("outFileTf").isEditable());
        click(window.rbutton2);
        assertFalse(text("odbcTf").isEditable() || button("createButton").isEnabled());
        assertTrue(text("outFileTf").isEditable());
    }

    @Test
    public void convertInFileMode() throws Exception {
        String queries = convert();
        assertTrue(log().contains("Output file released"));
        // Counts opening tags: "<[a-z]" skips closing tags, and with the leading "<dblp>" there
        // are 39 matches, giving 40 pieces, so 39 elements are expected.
        assertEquals(Integer.toString(("<dblp>" + RECORDS).split("<[a-z]").length - 1), text("elementsTf").getText());
        // Every attribute in RECORDS is written as name="value": 20 mdate and key pairs plus one
        // label and one href give 22.
        assertEquals(Integer.toString(RECORDS.split("=\"").length - 1), text("attributesTf").getText());
        assertTrue(Integer.parseInt(text("charactersTf").getText()) > 0);
        String tables = new String(Files.readAllBytes(new File(tmp.getRoot(), "out_Table.sql").toPath()),
            StandardCharsets.UTF_8);
        assertTrue(tables.contains("CREATE TABLE IF NOT EXISTS in_1"));
        assertFalse(tables.contains("INSERT"));
        // each value escaped once
        assertTrue(queries, queries.contains("VALUES('journals/a/1','O''Brien Jörg')"));
        // The Java literal holds two backslashes, so the SQL text must carry the title's single
        // backslash doubled.
        assertTrue(queries, queries.contains("'C:\\\\temp'"));
        // text around inline markup kept, incollection editors under the record's key
        assertTrue(queries, queries.contains("'On k-trees'"));
        assertTrue(queries, queries.contains("INSERT INTO editors(id, name) VALUES('books/b/1c','Ed')"));
        // publisher and series rows only for the records that have them
        assertTrue(queries.contains("INSERT INTO published_2(id, name) VALUES('books/b/1','Pub')"));
        assertTrue(queries.contains("INSERT INTO published_1(id, name) VALUES('conf/p/1','Pub2')"));
        assertTrue(queries.contains("INSERT INTO in_a(id, name, volume) VALUES('conf/p/1','LNCS','9')"));
        // A literal 'null' string here would mean a missing field had been written as text.
        assertFalse(queries, queries.contains("publishers(name, address, href) VALUES('null'"));
        assertFalse(queries.contains("VALUES('books/b/2','null')") || queries.contains("VALUES('conf/p/2','null'"));
    }

    @Test
    public void runEndsAtAFailedCommand() throws Exception {
        List<Throwable> thrown = new Vector<>();
        // Collects exceptions left uncaught on any thread during the three runs; the handler is
        // reset in finally and the list must end empty.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            // A missing counter, a missing parser, and "true" as counter, a command that exits
            // successfully and prints nothing.
            for (String[] commands : new String[][] {{"no-such-counter", "SAXPrint"},
                    {"SAXCount", "no-such-parser"}, {"true", "SAXPrint"}}) {
                // Replaces the window setUp built so each pair of commands gets a window of its
                // own.
                tearDown();
                start(commands[0], commands[1]);
                open(xml);
                click(button("addButton"));
                waitFor("Error ");
                Thread.sleep(1000);
                // The second click on the same button stops the run.
                click(button("addButton"));
                assertTrue(log(), log().contains("Process stop by user"));
                assertFalse(log(), log().contains("Error parsing"));
                // "Start parsing" is expected only in the second case, where the counter runs and
                // the parser command is the one that fails.
                assertEquals(log(), commands[1].startsWith("no-"), log().contains("Start parsing"));
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        assertEquals(0, thrown.size());
    }

    @Test
    public void elementTypeBoxesLeaveOutTheirOwnType() throws Exception {
        String[] boxes = {"proceedingsCb", "inproceedingsCb", "booksCb", "incollectionsCb",
            "articlesCb", "wwwCb", "phd_thesisCb", "master_thesisCb"};
        String[] inserts = {"proceedings(", "inproceedings(", "books(", "incollections(",
            "articles(", "www(", "phd_Thesis(", "master_Thesis("};
        // The boxes and inserts arrays are aligned by index, so unchecking box b must drop exactly
        // insert b; the box is checked again before the next round.
        for (int b = 0; b < boxes.length; b++) {
            JCheckBox box = get(window, boxes[b]);
            box.setSelected(false);
            String queries = convert();
            box.setSelected(true);
            for (int i = 0; i < inserts.length; i++) {
                assertEquals(boxes[b] + " unchecked: " + inserts[i], i != b,
                    queries.contains("INSERT INTO " + inserts[i]));
            }
        }
    }

    @Test
    public void connectAndDisconnect() throws Exception {
        // A refused login must leave the fields editable and the button still reading "Connect".
        connect(PASSWORD + "-wrong");
        assertTrue(log(), log().contains("Access denied"));
        assertTrue(text("passwordTf").isEditable());
        assertEquals("Connect", button("connectButton").getText());
        connect(PASSWORD);
        assertTrue(log().contains("Successfully connected"));
        assertTrue(log().contains("Driver Name:") && log().contains("Database Version:"));
        assertFalse(text("userTf").isEditable());
        // While connected, the same button disconnects.
        click(button("connectButton"));
        assertTrue(log().contains("Disconnected from db..."));
        assertEquals("Connect", button("connectButton").getText());
    }

    @Test
    public void createTableMakesAllSeventeen() throws Exception {
        freshTables();
        // These three tables are checked by name on top of the total of seventeen.
        for (String table : new String[] {"published_1", "published_2", "in_a"}) {
            assertEquals(table, 1, count("SELECT COUNT(*) FROM information_schema.tables "
                + "WHERE table_schema = ? AND table_name = ?", "dblp", table));
        }
    }

    @Test
    public void convertInDatabaseModeThenEraseTable() throws Exception {
        freshTables();
        open(xml);
        click(button("addButton"));
        waitFor("Work complete in");
        for (String table : TABLES) {
            assertTrue(table + "\n" + log(), rows(table) > 0);
        }
        // Values are read back through bound parameters, so these compare the stored text with no
        // SQL escaping.
        assertEquals(1, count("SELECT COUNT(*) FROM authors WHERE name = ?", "O'Brien Jörg"));
        assertEquals(1, count("SELECT COUNT(*) FROM articles WHERE title = ?", "C:\\temp"));
        assertEquals(1, count("SELECT COUNT(*) FROM in_a WHERE id = ? AND name = ?", "conf/p/1", "LNCS"));
        assertEquals(0, count("SELECT COUNT(*) FROM publishers WHERE name = ?", "null"));

        // Emptying every table leaves the tables in place, unlike the drop in
        // dropTableDropsAllSeventeen.
        click(button("eraseButton"));
        for (String table : TABLES) {
            assertEquals(table, 0, rows(table));
        }
    }

    @Test
    public void dropTableDropsAllSeventeen() throws Exception {
        freshTables();
        click(button("dropButton"));
        assertEquals(0, tableCount());
    }

    /** The DTD as a named pipe holds SAXPrint until the test writes it, so a run lasts. */
    private ProcessHandle startHeldRun() throws Exception {
        File dtd = new File(xml.getParentFile(), "dblp.dtd");
        heldDtd = Files.readAllBytes(dtd.toPath());
        dtd.delete();
        // A FIFO opened for writing blocks until a reader opens it, so the writer thread below
        // waits for a process to read the DTD.
        assertEquals(0, new ProcessBuilder("mkfifo", dtd.getPath()).start().waitFor());
        Thread counter = new Thread(() -> {
            try {
                Files.write(dtd.toPath(), heldDtd);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Daemon so a write that no reader ever takes cannot keep the JVM alive.
        counter.setDaemon(true);
        counter.start();
        open(xml);
        click(button("addButton"));
        for (int i = 0; i < 300; i++) {
            // Looks among this JVM's child processes for a live one whose command ends in
            // SAXPrint, for up to 30 seconds.
            for (ProcessHandle p : (Iterable<ProcessHandle>) ProcessHandle.current().children()::iterator) {
                if (p.isAlive() && p.info().command().orElse("").endsWith("SAXPrint")) {
                    return p;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("SAXPrint did not start:\n" + log());
    }

    @Test
    public void stopProcessingEndsTheParser() throws Exception {
        ProcessHandle parser = startHeldRun();
        // Clicking again while SAXPrint waits on the pipe stops the run; the parser must then exit
        // within ten seconds.
        click(button("addButton"));
        parser.onExit().get(10, TimeUnit.SECONDS);
        assertTrue(log().contains("Process stop by user") && log().contains("Output file released"));
        assertEquals("Start processing", button("addButton").getText());
        assertTrue(button("xmlButton").isEnabled() && window.booksCb.isEnabled());
        assertTrue(text("outFileTf").isEditable());
    }

    @Test
    public void timeElapsedCountsDuringTheRunOnly() throws Exception {
        startHeldRun();
        JLabel shown = get(window, "temporized");
        // About 1.3 seconds after SAXPrint is seen, the label must show one or two whole seconds,
        // depending on where the count started.
        Thread.sleep(1300);
        String during = shown.getText();
        assertTrue(during, during.matches("0:00:0[12]"));
        // This write supplies the DTD to the waiting SAXPrint, so the run can finish.
        Files.write(new File(xml.getParentFile(), "dblp.dtd").toPath(), heldDtd);
        waitFor("Work complete in 0 hours, 0 minutes and ");
        assertTrue(log(), log().matches("(?s).*Work complete in 0 hours, 0 minutes and [12] seconds.*"));
        String end = shown.getText();
        // The label is sampled again 1.2 seconds later and must not have moved, since stop() ends
        // the count.
        Thread.sleep(1200);
        assertEquals(end, shown.getText());
    }

    @Test
    public void exitAsksFirst() throws Exception {
        // invokeLater because the confirmation dialog is modal and blocks the event thread until
        // answered.
        SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        JOptionPane pane = optionPane();
        assertEquals("Are you sure to quit?", pane.getMessage());
        // Answering No must leave the window open.
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.NO_OPTION));
        assertTrue(window.isShowing());

        // Answering Yes ends the JVM, so that path runs in a child JVM started with this class's
        // main and the same class path.
        Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), ConverterTest.class.getName()).inheritIO().start();
        // main's own fallback exit code is 3, so 0 within 60 seconds means the Yes answer itself
        // ended the program.
        assertTrue("the program did not end", child.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, child.exitValue());
    }

    /** Run by exitAsksFirst in a JVM of its own: starts the program and answers Yes to File > Exit. */
    public static void main(String[] args) throws Exception {
        Main.main(new String[] {"SAXCount", "SAXPrint"});
        // In the fresh JVM the window Main just opened is the only frame.
        Window window = (Window) Frame.getFrames()[0];
        AbstractButton exit = get(window, "mnuExit");
        SwingUtilities.invokeLater(exit::doClick);
        JOptionPane pane = optionPane();
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.YES_OPTION));
        // Reached only if Yes did not end the JVM; exit code 3 then fails the parent's exitValue
        // check.
        Thread.sleep(30000);
        System.exit(3);
    }
}
