/*
 * Builds the program's five components and wires them together: each one gets references to the
 * others it calls, and all of them share the one window.
 */
package prirelin;

public class Application  {

    private Window window;
    private XMLManager xmlManager;
    private DatabaseManager dbManager;
    private QueryBuilder qBuilder;
    private SaxThread saxThread;

    public Application(){

    }

    /**
     * counter and parser are command lines passed to the SaxThread; the no-argument constructor
     * creates and wires nothing.
     */
    public Application(String counter, String parser){

        dbManager = new DatabaseManager();
        window = new Window();
        xmlManager = new XMLManager();
        qBuilder = new QueryBuilder();
        saxThread = new SaxThread(counter,parser);

        window.setXMLManager(xmlManager);
        window.setDbManager(dbManager);
        window.setQBuilder(qBuilder);
        window.setSaxThread(saxThread);

        xmlManager.setWindow(window);
        xmlManager.setQBuilder(qBuilder);

        qBuilder.setWindow(window);
        qBuilder.setDBManager(dbManager);

        dbManager.setWindow(window);

        saxThread.setWindow(window);
        saxThread.setDbManager(dbManager);
        saxThread.setXMLManager(xmlManager);
    }

}
