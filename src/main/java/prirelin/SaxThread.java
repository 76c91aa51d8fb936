package prirelin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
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
     * and hands its output to xmlManager.parse. The file's path is passed as one argument, so it
     * may contain spaces. The run ends at a command that fails to start or a count that fails.
     */
    public void run(){

        window.append("Estimate dimension...");
            try {
                proc = rt.exec(command(saxCounter));
                if (!countParser(proc.getInputStream())){
                    return;
                }
                proc.destroy();
            } catch (IOException e) {
                window.append("Error execute process : "+e);
                return;
            }

        window.append("Start parsing...");
            try {
                proc = rt.exec(command(saxParser));

            } catch (IOException e) {
                window.append("Error execute process : "+e);
                return;
            }

        xmlManager.parse(proc.getInputStream());

    }

    /**
     * The words of the command line, then the XML file's path as one more argument.
     */
    private String[] command(String commandLine){

        String[] words = commandLine.trim().split("\\s+");
        String[] command = Arrays.copyOf(words, words.length + 1);
        command[words.length] = xmlFile.getPath();
        return command;
    }

    public void stop(){

        // proc is still unset when the first run's counter command failed to start.
        if (proc != null){
            proc.destroy();
        }
    }

    /**
     * Only the first output line is read. It must end in the 8 whitespace tokens
     * "(E elems, A attrs, S spaces, C chars)", counted from the end because the file's path at
     * its start may hold spaces. Returns false when the line can't be read.
     */
    public boolean countParser(InputStream is){

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        try {
            tokenizer = new StringTokenizer(reader.readLine());
        } catch (Exception e) {
            window.append("Error in countParser: "+e);
            return false;
        }

        String[] buffer = new String[tokenizer.countTokens()];
        int i = 0;

        while (tokenizer.hasMoreTokens()){
            buffer[i] = tokenizer.nextToken();
            i++;
        }

        window.setValue(
                       Integer.parseInt(buffer[buffer.length - 8].replace("(","")),
                       Integer.parseInt(buffer[buffer.length - 6]),
                       Integer.parseInt(buffer[buffer.length - 2]));
        return true;
    }
}
