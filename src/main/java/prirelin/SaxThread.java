package prirelin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class SaxThread implements Runnable {

    private Window window;
    private XMLManager xmlManager;
    private DatabaseManager dbManager;

    private Runtime rt = Runtime.getRuntime();
    private Process proc;
    private File xmlFile;
    private String saxCounter;
    private String saxParser;
    private StringTokenizer tokenizer;

    public SaxThread(String saxCounter, String saxParser){

        this.saxCounter = saxCounter;
        this.saxParser = saxParser;
    }

    public void setWindow(Window window){
        this.window = window;
    }
    
    public void setXMLManager(XMLManager xmlManager){
        this.xmlManager = xmlManager;
    }

    public void setDbManager(DatabaseManager dbManager){
        this.dbManager = dbManager;
    }

    public void setFile(File xmlFile){
        this.xmlFile = xmlFile;
    }

    /**
     * Runs the counter command first and reads its first output line, then runs the parser command
     * and hands its output to xmlManager.parse. Runtime.exec(String) splits on whitespace, so a
     * path containing spaces becomes several arguments.
     */
    public void run(){

        window.append("Estimate dimension...");
            try {
                proc = rt.exec(saxCounter+" " + xmlFile.getPath());
                countParser(proc.getInputStream());
            } catch (IOException e) {
                window.append("Error execute process : "+e);
            }

        window.append("Start parsing...");
            try {
                proc = rt.exec(saxParser+" " + xmlFile.getPath());

            } catch (IOException e) {
                window.append("Error execute process : "+e);
            }

        xmlManager.parse(proc.getInputStream());

    }

    public void stop(){

        proc.destroy();
    }

    /**
     * Only the first output line is read. It must split into 10 or 11 whitespace tokens, where
     * token 3 with "(" removed, token 5 and token 9 are integers. More than 11 tokens overflow
     * buffer.
     */
    public void countParser(InputStream is){

        BufferedReader nin = new BufferedReader(new InputStreamReader(is));
        String[] buffer = new String[11];

        try {
            tokenizer = new StringTokenizer(nin.readLine());
        } catch (Exception e) {
            window.append("Error in countParser: "+e);
        }

        int i = 0;

        while (tokenizer.hasMoreTokens()){
            buffer[i] = tokenizer.nextToken();
            i++;
        }

        window.setValue(
                       Integer.parseInt(buffer[3].replace("(","")),
                       Integer.parseInt(buffer[5]),
                       Integer.parseInt(buffer[9]));
    }
}
