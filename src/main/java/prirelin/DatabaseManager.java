/*
 * Sends SQL statements either straight to a MySQL database over JDBC or into one of two text
 * files, chosen on each call by whether the window's rbutton1 is selected. connect opens the
 * connection and one shared Statement; setQueryFile and setTableFile open the two writers; query
 * routes each statement; closeFile, closeTableFile and close release them. Executing needs connect
 * to have run first, and writing needs the matching set...File call first, since query uses
 * whichever Statement or writer is set at that moment.
 */
package prirelin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DatabaseManager {

    private Window window;
    /**
     * One updatable, scroll-insensitive Statement, reused for every statement that is executed.
     */
    private Statement stmt;
    private Connection connection;
    private File outFile;
    private File tableFile;
    private FileWriter fstream;
    private FileWriter tablefstream;
    /**
     * out also receives every statement whose tag is any character other than 't'.
     */
    private BufferedWriter out; //in our case query file
    private BufferedWriter tableout;

    public void setWindow(Window window){
        this.window = window;
    }

    public void connect(String link, String db, String name, String password) throws Exception{

        // Loads the MySQL JDBC driver class so that DriverManager can find a driver for the
        // jdbc:mysql URL below.
        Class.forName ("com.mysql.jdbc.Driver").newInstance();

        String url = "jdbc:mysql://" + link + "/" + db;
        connection = DriverManager.getConnection (url, name, password);
        stmt = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        if (connection!=null){
            window.append("Successfully connected");
        }
        // Driver and server details are echoed to the window once connected.
        DatabaseMetaData meta = connection.getMetaData();
        window.append("----- Driver information -----");
        window.append("Driver Name: "+meta.getDriverName());
        window.append("Driver Version: "+meta.getDriverVersion());
        window.append("----- Database information -----");
        window.append("Database Name: "+meta.getDatabaseProductName());
        window.append("Database Version: "+meta.getDatabaseProductVersion());
    }

    public void disconnect(){

        try{
            connection.close();
        }
        catch(SQLException e){
            window.append("Error disconnect from db: " + e);
        }
    }

    public void setQueryFile(String fileName){

        outFile = new File(fileName);

        // An existing file is deleted and recreated, so each run starts with an empty file even
        // though the writer below opens in append mode.
        if (outFile.exists()) {
            outFile.delete();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                System.out.println("Can't create output file");
            }
        } else {
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                System.out.println("Can't create output file");
            }
        }
         try{
             fstream = new FileWriter(outFile, true);
             out = new BufferedWriter(fstream);
         }
         catch(Exception e){
             System.out.println("Can't create the output filestream, error: " + e.getMessage());
         }        
    }

    public void setTableFile(String fileName){

        tableFile = new File(fileName);

        if(tableFile.exists()){
            tableFile.delete();
            try {
                tableFile.createNewFile();
            } catch (IOException e) {
                System.out.println("Can't create output file");
            }
        }else{
            try {
                tableFile.createNewFile();
            } catch (IOException e) {
                System.out.println("Can't create output file");               
            }
        }
        try{
            tablefstream = new FileWriter(tableFile,true);
            tableout = new BufferedWriter(tablefstream);
        }catch(Exception e){
            window.append("Can't create the output stream for table, error: " + e.getMessage());
        }
    }

    /**
     * With rbutton1 selected the statement runs at once, and a failure is shown in the window
     * without stopping later statements. Otherwise it is written with a trailing semicolon and no
     * line break: to the table file when c is 't' and to the query file for any other character.
     */
    public void query(String query, char c){
        
        if (window.rbutton1.isSelected()){
            try {
                stmt.execute(query);
            } catch (SQLException e) {
                window.append(e.getMessage());
            }
        } else {
            try {
                if(c == 't'){
                    tableout.write(query+";");
                }else{
                    out.write(query + ";");
                }
            } catch (IOException e) {
                window.append(e.getMessage());
            }
        }
    }

    /**
     * Closing the BufferedWriter flushes it; statements still in its buffer do not reach the file
     * until this runs.
     */
    public void closeFile(){
        try {
            out.close();
        } catch (Exception e) {
            window.append("Can't close the out file, error: " + e.getMessage());
        }
    }

    public void closeTableFile(){
        try {
            tableout.close();
        } catch (Exception e) {
            window.append("Can't close the table file, error: " + e.getMessage());
        }
    }

    /**
     * Unlike disconnect, skips the close when no connection was ever opened.
     */
    public void close(){
        if (connection != null){
            try {
                connection.close();
            } catch (SQLException e) {
                window.append("Can't close the db, error" + e.getMessage());
            }
        }
    }
}
