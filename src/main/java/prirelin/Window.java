/*
 * Builds the converter's main window and drives each run. The user picks an XML file, chooses File
 * or Database output, and starts or stops processing from one toggle button. Starting hands the
 * status bar to the XML manager, opens the output files in File mode, then launches the SAX
 * parsing runnable and the elapsed-time counter on two new threads. The managers and the SAX
 * runnable come in through setters and must be set before the buttons that use them are pressed.
 * setValue, finish and append update the window with counts, completion and log lines, and boolean
 * guards stop both branches of a toggle button from running on one click.
 */
package prirelin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Acts as the listener for every button, both radio buttons and the Exit item, so actionPerformed
 * picks its work by comparing the event source with each component.
 */
public class Window extends JFrame implements ActionListener, MouseListener {

    /**
     * Result of the last open dialog; only APPROVE_OPTION counts as a chosen file, and any other
     * result is logged as a cancel.
     */
    private int returnVal;
    private static final String newline = "\n";
    private XMLManager xmlManager;
    private DatabaseManager dbManager;
    private QueryBuilder qBuilder;
    private StatusBar statusBar;
    /**
     * Elapsed-time counter. It is placed in the statistics grid, run on its own thread when
     * processing starts, and read for hours, minutes and seconds by finish.
     */
    private Temporized temporized;
    /**
     * Parsing runnable; each Start wraps this same instance in a fresh Thread.
     */
    private SaxThread saxThread;
    private File xmlFile;
    private ButtonGroup radioGroup;
    // buttons and checkboxes
    private JButton xmlButton,
            connectButton,
            createButton,
            eraseButton,
            dropButton,
            addButton;
    /**
     * Output mode radio buttons. The ButtonGroup keeps exactly one selected, and File is selected
     * at start. Being public, they can be read outside this class, as can the element type
     * checkboxes.
     */
    public JRadioButton rbutton1, rbutton2;
    private JTextArea log;
    private JLabel outFileJL,
            odbcName,
            db,
            userId,
            password,
            time,
            elements,
            attributes,
            characters,
            proceedings,
            inproceedings,
            books,
            incollections,
            articles,
            phd_thesis,
            master_thesis,
            www;
    private JTextField outFileTf,
            odbcTf,
            dbTf,
            userTf,
            passwordTf,
            elementsTf,
            attributesTf,
            charactersTf;
    public JCheckBox proceedingsCb,
            inproceedingsCb,
            booksCb,
            incollectionsCb,
            articlesCb,
            wwwCb,
            phd_thesisCb,
            master_thesisCb;
    private JFileChooser fc;
    private JScrollPane logScrollPane;
    private JPanel mainPanel, westPanel, eastPanel, topPanel, xmlPanel, centerPanel, southPanel,
            addPanel, panel1, panel2, panel3, panel4, panel5, filePanel, manPanel, modePanel,
            connectPanel, checkPanel, statPanel, statPanel1;
    private JMenuBar mnuBar;
    private JMenu mnuMain;
    private JMenuItem mnuExit;
    // queries
    private int queryNumber = 0;
    /**
     * Totals last passed to setValue.
     */
    private int elems = 0;
    private int attrs = 0;
    private int chars = 0;
    /**
     * True while a connection opened by the Connect button is held.
     */
    private boolean connected = false;
    /**
     * Guard for the Connect toggle. It is set false right after a successful connect so that the
     * disconnect test later in the same event fails, and it is set back to true at the end of that
     * handler.
     */
    private boolean state = true;
    /**
     * True from Start until Stop or finish; it selects which branch the Start/Stop button runs.
     */
    private boolean processing = false;
    /**
     * Same guard role as state, but for the Start/Stop toggle.
     */
    private boolean state1 = true;

    /**
     * Constructor
     */
    public Window() {
        super("DBLP Converter");

        // initialize status bar
        statusBar = new StatusBar();

        // initialize timer
        temporized = new Temporized(this);


        // create menu
        mnuBar = new JMenuBar();
        mnuMain = new JMenu("File");
        mnuExit = new JMenuItem("Exit");
        mnuMain.add(mnuExit);
        mnuBar.add(mnuMain);

        // new panels
        mainPanel = new JPanel(new BorderLayout());
        westPanel = new JPanel(new BorderLayout());
        eastPanel = new JPanel(new BorderLayout());
        topPanel = new JPanel(new GridLayout(2, 1));
        centerPanel = new JPanel(new GridLayout(2, 1));
        xmlPanel = new JPanel(new FlowLayout());
        centerPanel = new JPanel(new BorderLayout());
        southPanel = new JPanel(new BorderLayout());
        panel1 = new JPanel();
        panel2 = new JPanel();
        panel3 = new JPanel();
        panel4 = new JPanel();
        panel5 = new JPanel();
        modePanel = new JPanel(new FlowLayout());
        filePanel = new JPanel();
        manPanel = new JPanel(new FlowLayout());
        // Four rows of three cells: a label, a field, then either a filler panel or the Connect
        // button in the third column.
        connectPanel = new JPanel(new GridLayout(4, 3));
        addPanel = new JPanel(new FlowLayout());
        checkPanel = new JPanel(new GridLayout(4, 3));
        statPanel = new JPanel(new BorderLayout());
        // Five rows by two columns of label and value pairs; four pairs are added, so the last row
        // stays empty.
        statPanel1 = new JPanel(new GridLayout(5, 2));


        // jbuttons
        xmlButton = new JButton("Open XML file");
        connectButton = new JButton("Connect");
        createButton = new JButton("Create table");
        eraseButton = new JButton("Erase table");
        dropButton = new JButton("Drop table");
        addButton = new JButton("Start processing");

        // jlabels
        outFileJL = new JLabel(" Output File: ");
        odbcName = new JLabel(" Link : ");
        db = new JLabel(" Database: ");
        userId = new JLabel(" User ID: ");
        password = new JLabel(" Password: ");
        time = new JLabel(" Time elapsed: ");
        elements = new JLabel(" Elements: ");
        attributes = new JLabel(" Attributes: ");
        characters = new JLabel(" Characters: ");
        proceedings = new JLabel(" Proceedings ");
        inproceedings = new JLabel(" Inproceedings ");
        books = new JLabel(" Books ");
        incollections = new JLabel(" Incollections ");
        articles = new JLabel(" Articles ");
        phd_thesis = new JLabel(" Phd thesis ");
        master_thesis = new JLabel(" Master thesis ");
        www = new JLabel(" Web address ");


        // text fields
        outFileTf = new JTextField();
        // Base path for the output files; setFile appends _Table.sql and .sql to it.
        outFileTf.setText("C:\\database");
        outFileTf.setColumns(13);
        odbcTf = new JTextField();
        odbcTf.setText("localhost:3306");
        dbTf = new JTextField();
        dbTf.setText("dblp");
        // The database name stays fixed until Database mode is chosen, which makes it editable.
        dbTf.setEditable(false);
        userTf = new JTextField();
        userTf.setText("root");
        passwordTf = new JPasswordField();
        elementsTf = new JTextField();
        // The trailing spaces widen the field's preferred size before any count arrives, and reset
        // restores the same text.
        elementsTf.setText("0     ");
        elementsTf.setEditable(false);
        attributesTf = new JTextField();
        attributesTf.setText("0     ");
        attributesTf.setEditable(false);
        charactersTf = new JTextField();
        charactersTf.setText("0     ");
        charactersTf.setEditable(false);


        // check boxes
        proceedingsCb = new JCheckBox();
        // Every element type starts selected.
        proceedingsCb.setSelected(true);
        inproceedingsCb = new JCheckBox();
        inproceedingsCb.setSelected(true);
        booksCb = new JCheckBox();
        booksCb.setSelected(true);
        incollectionsCb = new JCheckBox();
        incollectionsCb.setSelected(true);
        articlesCb = new JCheckBox();
        articlesCb.setSelected(true);
        wwwCb = new JCheckBox();
        wwwCb.setSelected(true);
        phd_thesisCb = new JCheckBox();
        phd_thesisCb.setSelected(true);
        master_thesisCb = new JCheckBox();
        master_thesisCb.setSelected(true);


        // new jfilechooser
        fc = new JFileChooser();

        // new jtextarea
        log = new JTextArea(20, 40);
        log.setBackground(Color.BLACK);
        log.setForeground(Color.WHITE);

        // set border and margin
        logScrollPane = new JScrollPane(log);
        logScrollPane.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray), "Log"));
        log.setMargin(new Insets(5, 5, 5, 5));

        // Read-only to the user; since the field is private, only append writes to it.
        log.setEditable(false);


        // radio buttons
        rbutton1 = new JRadioButton("Database");
        rbutton2 = new JRadioButton("File");
        // File mode is the default, which matches the disabled database controls set below.
        rbutton2.setSelected(true);
        radioGroup = new ButtonGroup();
        radioGroup.add(rbutton1);
        radioGroup.add(rbutton2);

        //Action listeners
        xmlButton.addActionListener(this);
        connectButton.addActionListener(this);
        createButton.addActionListener(this);
        eraseButton.addActionListener(this);
        dropButton.addActionListener(this);
        addButton.addActionListener(this);
        mnuExit.addActionListener(this);
        rbutton1.addActionListener(this);
        rbutton2.addActionListener(this);

        // initial configuration
        odbcTf.setEditable(false);
        // Connection fields and table buttons start disabled because File mode is selected;
        // choosing Database enables them.
        userTf.setEditable(false);
        passwordTf.setEditable(false);
        rbutton1.setSelected(false);
        connectButton.setEnabled(false);
        createButton.setEnabled(false);
        eraseButton.setEnabled(false);
        dropButton.setEnabled(false);

        // add panel to layout
        xmlPanel.add(xmlButton);
        xmlPanel.add(modePanel);
        xmlPanel.add(panel2);
        xmlPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray), "XML data"));
        topPanel.add(xmlPanel);
        topPanel.add(modePanel);

        // add panel to layout
        manPanel.add(createButton);
        manPanel.add(eraseButton);
        manPanel.add(dropButton);
        connectPanel.add(odbcName);
        connectPanel.add(odbcTf);
        connectPanel.add(panel1);
        connectPanel.add(db);
        connectPanel.add(dbTf);
        connectPanel.add(connectButton);
        connectPanel.add(userId);
        connectPanel.add(userTf);
        connectPanel.add(panel2);
        connectPanel.add(password);
        connectPanel.add(passwordTf);
        connectPanel.add(panel5);
        filePanel.add(outFileJL);
        filePanel.add(outFileTf);
        centerPanel.add(connectPanel, BorderLayout.NORTH);
        centerPanel.add(manPanel, BorderLayout.CENTER);
        centerPanel.add(filePanel, BorderLayout.SOUTH);
        centerPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray), "Database"));


        // add jcheckbox
        checkPanel.add(proceedings);
        checkPanel.add(proceedingsCb);
        checkPanel.add(inproceedings);
        checkPanel.add(inproceedingsCb);
        checkPanel.add(books);
        checkPanel.add(booksCb);
        checkPanel.add(incollections);
        checkPanel.add(incollectionsCb);
        checkPanel.add(articles);
        checkPanel.add(articlesCb);
        checkPanel.add(www);
        checkPanel.add(wwwCb);
        checkPanel.add(phd_thesis);
        checkPanel.add(phd_thesisCb);
        checkPanel.add(master_thesis);
        checkPanel.add(master_thesisCb);
        checkPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray), "Element type"));

        // add panel to layout
        addPanel.add(panel3);
        addPanel.add(addButton);
        addPanel.add(panel4);
        addPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray), "Action"));

        // add radio button
        modePanel.add(rbutton2);
        modePanel.add(rbutton1);
        modePanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray), "Mode"));

        // add panels to layout
        statPanel1.add(time);
        // The counter is itself a component, so it shows the elapsed time beside its label.
        statPanel1.add(temporized);
        statPanel1.add(elements);
        statPanel1.add(elementsTf);
        statPanel1.add(attributes);
        statPanel1.add(attributesTf);
        statPanel1.add(characters);
        statPanel1.add(charactersTf);
        statPanel.add(statPanel1, BorderLayout.WEST);
        statPanel.add(statusBar, BorderLayout.EAST);
        statPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.gray), "Statistics"));


        // add panels to layout
        southPanel.add(checkPanel, BorderLayout.NORTH);
        southPanel.add(addPanel, BorderLayout.CENTER);


        westPanel.add(topPanel, BorderLayout.NORTH);
        westPanel.add(centerPanel, BorderLayout.CENTER);
        westPanel.add(southPanel, BorderLayout.SOUTH);
        eastPanel.add(statPanel, BorderLayout.NORTH);
        eastPanel.add(logScrollPane, BorderLayout.CENTER);

        // add panels to layout
        mainPanel.add(westPanel, BorderLayout.WEST);
        mainPanel.add(eastPanel, BorderLayout.EAST);

        // add mainPanel
        add(mainPanel);
        setJMenuBar(mnuBar);

        // Fixed 850 by 560 frame placed at 260,100; setResizable(false) below keeps this size.
        setBounds(260, 100, 850, 560);

        setResizable(false);

        validate();

        // The frame is shown from inside the constructor, so it is visible before any manager
        // setter has run.
        setVisible(true);
    }

    /**
     * set xmlmanager instance
     *
     * @param xmlm the XML manager
     */
    public void setXMLManager(XMLManager xmlm) {
        xmlManager = xmlm;
    }

    /**
     * set DatabaseManager instance
     *
     * @param dm the database manager
     */
    public void setDbManager(DatabaseManager dm) {
        dbManager = dm;
    }

    public void setQBuilder(QueryBuilder qBuilder) {
        this.qBuilder = qBuilder;
    }

    /**
     * set SaxThread instance
     *
     * @param st the SAX parsing thread
     */
    public void setSaxThread(SaxThread st) {
        saxThread = st;
    }

    /**
     * append String into log
     *
     * @param text the line to append
     */
    public void append(String text) {
        // Every entry ends with a newline, so each call adds one log line.
        log.append(text + newline);
    }

    /**
     * set values into Status Bar Labels and progress bar
     *
     * @param elements number of elements
     * @param attributes number of attributes
     * @param characters number of characters
     */
    public void setValue(int elements, int attributes, int characters) {
        // Logs Done. and then stores and shows the three totals.
        append("Done.");
        elems = elements;
        attrs = attributes;
        chars = characters;

        //set values in GUI
        elementsTf.setText(Integer.toString(elements));
        attributesTf.setText(Integer.toString(attributes));
        charactersTf.setText(Integer.toString(characters));

        // The element count becomes the progress denominator. With 1000 elements,
        // StatusBar.setProgress(500) draws 500*230/1000 = 115 px, half of the 230 px bar.
        statusBar.setMaxBound(elements);
    }

    /**
     * stop time counters
     */
    public void stopCounter() {
        temporized.stop();
    }

    /**
     * finish work
     */
    public void finish() {

        // The counter is stopped first, so the time logged at the end covers only the run.
        stopCounter();

        // Database mode gets its connection and table buttons back, while File mode closes the
        // output files instead.
        if (rbutton1.isSelected()) {
            connectButton.setEnabled(true);
            createButton.setEnabled(true);
            eraseButton.setEnabled(true);
            dropButton.setEnabled(true);
            addButton.setText("Start processing");
        }

        if (rbutton2.isSelected()) {
            // The net effect is an editable path field, because releaseFile, still in File mode,
            // turns editing back on and closes both files.
            outFileTf.setEditable(false);
            releaseFile();
        }

        proceedingsCb.setEnabled(true);
        inproceedingsCb.setEnabled(true);
        booksCb.setEnabled(true);
        incollectionsCb.setEnabled(true);
        articlesCb.setEnabled(true);
        wwwCb.setEnabled(true);
        phd_thesisCb.setEnabled(true);
        master_thesisCb.setEnabled(true);
        rbutton1.setEnabled(true);
        rbutton2.setEnabled(true);
        xmlButton.setEnabled(true);
        addButton.setText("Start processing");
        // Clearing processing lets the next toggle press take the Start branch.
        processing = false;

        // Example: a run of 1 hour, 2 minutes and 5 seconds logs "Work complete in 1 hours, 2
        // minutes and 5 seconds."
        append("Work complete in "
                + temporized.getHours() + " hours, "
                + temporized.getMinutes() + " minutes and "
                + temporized.getSeconds() + " seconds.");
    }

    public int getQueryNumber() {
        return queryNumber;
    }

    /**
     * Create output files
     */
    public void setFile() {
        // With the default path C:\database, this names the table file C:\database_Table.sql and
        // the query file C:\database.sql.
        dbManager.setTableFile(outFileTf.getText() + "_Table.sql");
        dbManager.setQueryFile((outFileTf.getText() + ".sql"));
        outFileTf.setEditable(false);
        append("Files created");
    }

    /**
     * release output files
     */
    public void releaseFile() {

        // Files are closed only in File mode, so calling this in Database mode does nothing.
        if (rbutton2.isSelected()) {
            outFileTf.setEditable(true);
            dbManager.closeFile();
            dbManager.closeTableFile();
            append("Output file released");
        }

    }

    /**
     * reset the application elements
     */
    public void reset() {
        // Zeroes the bar and restores the placeholder counts; the elapsed-time counter is left
        // untouched.
        statusBar.reset();
        elementsTf.setText("0     ");
        attributesTf.setText("0     ");
        charactersTf.setText("0     ");
    }

    /**
     * Each if tests the source on its own, and since every source is a distinct component, at most
     * one block acts per event.
     */
    public void actionPerformed(ActionEvent evt) {

        //Setup Database enable/disable
        if (evt.getSource() == rbutton1) {
            // Database mode: connection fields and table buttons become usable, and the output
            // path is locked.
            odbcTf.setEditable(true);
            dbTf.setEditable(true);
            userTf.setEditable(true);
            passwordTf.setEditable(true);
            connectButton.setEnabled(true);
            createButton.setEnabled(true);
            eraseButton.setEnabled(true);
            dropButton.setEnabled(true);
            outFileTf.setEditable(false);
        }


        //Setup File enable/disable
        if (evt.getSource() == rbutton2) {
            odbcTf.setEditable(false);
            dbTf.setEditable(false);
            userTf.setEditable(false);
            passwordTf.setEditable(false);
            connectButton.setEnabled(false);
            createButton.setEnabled(false);
            eraseButton.setEnabled(false);
            dropButton.setEnabled(false);
            outFileTf.setEditable(true);
        }

        // xml file chooser
        if (evt.getSource() == xmlButton) {


            // Modal call; it blocks on the event thread until the dialog closes.
            returnVal = fc.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                // Only a non-null selection is stored and handed to the SAX runnable, which is run
                // when Start is pressed.
                if (fc.getSelectedFile() != null) {
                    xmlFile = fc.getSelectedFile();
                    saxThread.setFile(xmlFile);
                    append("Opening XML file: " + xmlFile.getName());
                }
            } else {
                append("Open command cancelled by user");
            }

        }

        //Connect button
        if (evt.getSource() == connectButton) {
            // The connect branch runs only when not connected. Success flips state to false, so
            // the disconnect test just below fails for this same click.
            if (!connected & state) {
                append("Connecting to db...");
                try {
                    dbManager.connect(odbcTf.getText(), dbTf.getText(), userTf.getText(), passwordTf.getText());
                    connectButton.setText("Disconnect");
                    connected = true;
                    state = false;
                    odbcTf.setEditable(false);
                    dbTf.setEditable(false);
                    userTf.setEditable(false);
                    passwordTf.setEditable(false);
                } catch (Exception e) {
                    // A failed connect leaves connected false and state true, so the disconnect
                    // branch is skipped too and only the message is logged.
                    append(e.getMessage());
                }
            }
            // Disconnect branch, reached on a later press while connected because state was set
            // back to true at the end of the previous click.
            if (connected & state) {
                append("Disconnected from db...");
                dbManager.disconnect();
                connectButton.setText("Connect");
                connected = false;
                odbcTf.setEditable(true);
                dbTf.setEditable(true);
                userTf.setEditable(true);
                passwordTf.setEditable(true);
                createButton.setEnabled(true);
                eraseButton.setEnabled(true);
                dropButton.setEnabled(true);
            }
            // Re-arms the guard for the next press.
            state = true;
        }

        //Create button
        if (evt.getSource() == createButton) {

            append("Creating table..");
            try {
                // Errors from table operations are logged rather than propagated, so the window
                // stays usable after a failure.
                qBuilder.createTables();
            } catch (Exception e) {

                append(e.getMessage());
            }

        }

        //Erase button
        if (evt.getSource() == eraseButton) {
            append("Erasing data..");
            try {
                qBuilder.eraseData();
            } catch (Exception e) {

                append(e.getMessage());
            }

        }

        //Drop button
        if (evt.getSource() == dropButton) {
            append("Dropping table..");
            try {
                qBuilder.dropTables();
            } catch (Exception e) {

                append(e.getMessage());
            }
        }

        // Start button
        if (evt.getSource() == addButton) {
            // Start branch. state1 is cleared below so that the Stop test after this block stays
            // false for the same press.
            if (!processing & state1) {

                // set connection status and state
                if (rbutton1.isSelected()) {
                    connectButton.setEnabled(false);
                    createButton.setEnabled(false);
                    eraseButton.setEnabled(false);
                    dropButton.setEnabled(false);
                }

                if (rbutton2.isSelected()) {
                    // Output files are named and handed to the database manager before either
                    // thread starts.
                    setFile();
                    outFileTf.setEditable(false);
                }

                // The XML manager gets the status bar, and the bar is zeroed, before the threads
                // start, so the first progress update draws from an empty bar.
                xmlManager.setStatusBar(statusBar);
                statusBar.reset();
                addButton.setText("Stop processing");
                processing = true;
                state1 = false;
                proceedingsCb.setEnabled(false);
                inproceedingsCb.setEnabled(false);
                booksCb.setEnabled(false);
                incollectionsCb.setEnabled(false);
                articlesCb.setEnabled(false);
                wwwCb.setEnabled(false);
                phd_thesisCb.setEnabled(false);
                master_thesisCb.setEnabled(false);
                rbutton1.setEnabled(false);
                rbutton2.setEnabled(false);
                xmlButton.setEnabled(false);
                // Parsing and timing run on their own threads, away from the event thread, so the
                // window can still handle the Stop press.
                new Thread(saxThread).start();
                new Thread(temporized).start();


            }

            // Stop branch, reached on the next press while processing. It stops the parser, resets
            // the XML manager, stops the counter and closes files in File mode before restoring
            // the controls for the current mode.
            if (processing & state1) {
                saxThread.stop();
                xmlManager.reset();
                stopCounter();
                releaseFile();
                append("Process stop by user");
                processing = false;
                addButton.setText("Start processing");
                proceedingsCb.setEnabled(true);
                inproceedingsCb.setEnabled(true);
                booksCb.setEnabled(true);
                incollectionsCb.setEnabled(true);
                articlesCb.setEnabled(true);
                wwwCb.setEnabled(true);
                phd_thesisCb.setEnabled(true);
                master_thesisCb.setEnabled(true);
                rbutton1.setEnabled(true);
                rbutton2.setEnabled(true);
                xmlButton.setEnabled(true);
                if (rbutton1.isSelected()) {
                    connectButton.setEnabled(true);
                    createButton.setEnabled(true);
                    eraseButton.setEnabled(true);
                    dropButton.setEnabled(true);
                }
                if (rbutton2.isSelected()) {
                    outFileTf.setEditable(true);
                }
            }


            // Re-arms the guard so the following press is tested afresh.
            state1 = true;
        }

        //Exit menu button
        if (evt.getSource() == mnuExit) {

            // Asks for confirmation; on Yes the database manager is closed and the JVM exits, and
            // on No nothing changes.
            int exit = JOptionPane.showConfirmDialog(this, "Are you sure to quit?", "Exit?", JOptionPane.YES_NO_OPTION);

            if (exit == JOptionPane.YES_OPTION) {
                dbManager.close();
                System.exit(0);
            }
        }

    }

    /**
     * Mouse events are ignored; the window reacts to action events only.
     */
    public void mouseClicked(MouseEvent mue) {
    }

    public void mousePressed(MouseEvent mue) {
    }

    public void mouseReleased(MouseEvent mue) {
    }

    public void mouseEntered(MouseEvent mue) {
    }

    public void mouseExited(MouseEvent mue) {
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {

        // Closing is intercepted. On No, the event is never passed to JFrame, so the frame's
        // default close handling does not run and the window stays open. All other window events
        // take the normal path.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            int exit = JOptionPane.showConfirmDialog(this, "Are you sure to quit?", "Exit?", JOptionPane.YES_NO_OPTION);

            if (exit == JOptionPane.YES_OPTION) {
                dbManager.close();
                System.exit(0);
            }
        } else {
            super.processWindowEvent(e);
        }
    }
}
