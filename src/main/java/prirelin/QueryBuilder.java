/*
 * Turns parsed Element records into MySQL statements and maintains the schema that receives them.
 * createTables, dropTables and eraseData issue fixed statements, and addElement builds INSERT
 * statements for one record, using the window's checkboxes to decide which record types are kept.
 * Every statement passes through query, which forwards it to DatabaseManager with a routing tag
 * chosen by the tablefile flag; DatabaseManager then executes it or writes it to a file. Values
 * are placed inside single-quoted SQL literals after passing through escape.
 */
package prirelin;

public class QueryBuilder {

    private Window window;
    private DatabaseManager dbManager;
    /**
     * Reused for each cite inside addElement's loops and left holding the last one handled.
     */
    private Cite cite;

    /**
     * Selects the tag that query passes on: false sends 't', which DatabaseManager writes to the
     * table file when not executing, and true sends 's', which goes to the query file.
     */
    private boolean tablefile = false;

    public void setWindow(Window window){
        this.window = window;
    }

    public void setDBManager(DatabaseManager dbManager){
        this.dbManager = dbManager;
    }

    /**
     * Sets the same flag as setTableValue.
     */
    public void setTableFile(boolean tablefile){
        this.tablefile = tablefile;
    }
   
    /**
     * Creates the seventeen tables with IF NOT EXISTS, so a repeat call leaves existing tables and
     * their rows in place.
     */
    public void createTables(){

        // Each record table is keyed on id, which addElement fills from Element.key; every column
        // is VARCHAR, so values such as year and month are stored as text.
        query("CREATE TABLE IF NOT EXISTS articles" +

                "(id VARCHAR(150), " +
                "mdate VARCHAR(20), " +
                "reviewid VARCHAR(20), " +
                "rating VARCHAR(10), " +
                "title VARCHAR(400), " +
                "url VARCHAR(100), " +
                "month VARCHAR(10),"  +
                "year VARCHAR(10)," +
                "crossref VARCHAR(100), " +
                "ee VARCHAR(100)," +
                "note VARCHAR(20), " +
                "PRIMARY KEY(id)) ENGINE=InnoDB ");

        // proceedings is referenced by the foreign keys of published_1 and in_a, so it has to
        // exist before they are created.
        query("CREATE TABLE IF NOT EXISTS proceedings" +

                "(id VARCHAR(150), " +
                "mdate VARCHAR(20)," +
                "title VARCHAR(500)," +
                "url VARCHAR(200), " +
                "month VARCHAR(10)," +
                "year VARCHAR(10)," +
                "isbn VARCHAR(100), " +
                "ee VARCHAR(100)," +
                "note VARCHAR(20)," +
                "PRIMARY KEY(id)) ENGINE=InnoDB ");

        query("CREATE TABLE IF NOT EXISTS inproceedings" +

                "(id VARCHAR(150), " +
                "mdate VARCHAR(20)," +
                "title VARCHAR(400)," +
                "url VARCHAR(200)," +
                "crossref VARCHAR(30)," +
                "booktitle VARCHAR(250)," +
                "pages VARCHAR(10)," +
                "month VARCHAR(10)," +
                "year VARCHAR(10)," +
                "cdrom VARCHAR(20)," +
                "ee VARCHAR(100), " +
                "note VARCHAR(20)," +
                "PRIMARY KEY(id)) ENGINE=InnoDB ");

        query("CREATE TABLE IF NOT EXISTS incollections" +

                "(id VARCHAR(150), " +
                "mdate VARCHAR(20)," +
                "title VARCHAR(400)," +
                "crossref VARCHAR(100)," +
                "booktitle VARCHAR(250)," +
                "chapter VARCHAR(10)," +
                "pages VARCHAR(10)," +
                "url VARCHAR(200)," +
                "month VARCHAR(10)," +
                "year VARCHAR(10)," +
                "ee VARCHAR(100)," +
                "note VARCHAR(300)," +
                "PRIMARY KEY(id)) ENGINE=InnoDB ");

        query("CREATE TABLE IF NOT EXISTS master_Thesis" +

                "(id VARCHAR(150), " +
                "mdate VARCHAR(20)," +
                "title VARCHAR(400)," +
                "school VARCHAR(150)," +
                "month VARCHAR(10)," +
                "year VARCHAR(10)," +
                "note VARCHAR(300)," +
                "PRIMARY KEY(id)) ENGINE=InnoDB ");

        query("CREATE TABLE IF NOT EXISTS phd_Thesis" +

                "(id VARCHAR(150), " +
                "mdate VARCHAR(20)," +
                "title VARCHAR(400)," +
                "school VARCHAR(150)," +
                "month VARCHAR(10)," +
                "year VARCHAR(10)," +
                "note VARCHAR(300)," +
                "PRIMARY KEY(id)) ENGINE=InnoDB ");

        // books is referenced by published_2 and is created before it.
        query("CREATE TABLE IF NOT EXISTS books" +

                "(id VARCHAR(150)," +
                "mdate VARCHAR(20), " +
                "title VARCHAR(400)," +
                "isbn VARCHAR(20)," +
                "cdrom VARCHAR(20)," +
                "url VARCHAR(200)," +
                "month VARCHAR(10)," +
                "year VARCHAR(10)," +
                "note VARCHAR(300)," +
                "PRIMARY KEY(id)) ENGINE=InnoDB ");
        
        // publishers and series are created before the link tables, because published_1,
        // published_2 and in_a declare foreign keys into them.
        query("CREATE TABLE IF NOT EXISTS publishers" +

                "(name VARCHAR(100), " +
                "address VARCHAR(50)," +
                "href VARCHAR(50)," +
                "PRIMARY KEY(name)) ENGINE=InnoDB ");
        
        query("CREATE TABLE IF NOT EXISTS series" +

                "(name VARCHAR(100), " +
                "href VARCHAR(50)," +
                "PRIMARY KEY(name)) ENGINE=InnoDB ");

        query("CREATE TABLE IF NOT EXISTS www" +

                "(id VARCHAR(150), " +
                "mdate VARCHAR(20)," +
                "title VARCHAR(400)," +
                "url VARCHAR(200)," +
                "month VARCHAR(10)," +
                "year VARCHAR(10)," +
                "note VARCHAR(300)," +
                "PRIMARY KEY(id)) ENGINE=InnoDB ");

        // Keyed on (id, label), so two cites with the same label in one record collide.
        query("CREATE TABLE IF NOT EXISTS cites" +

                "(id VARCHAR(150), " +
                "label VARCHAR(100)," +
                "text VARCHAR(300)," +
                "PRIMARY KEY(id, label)) ENGINE=InnoDB ");

        // authors and editors map a record id to one name per row; a name repeated within one
        // record collides on the composite key.
        query("CREATE TABLE IF NOT EXISTS authors" +
                "(id VARCHAR(150), " +
                "name VARCHAR(100), " +
                "PRIMARY KEY (id, name)) ENGINE=InnoDB ");
        
        query("CREATE TABLE IF NOT EXISTS editors" +
                "(id VARCHAR(150), " +
                "name VARCHAR(100), " +
                "PRIMARY KEY (id, name)) ENGINE=InnoDB ");

        // published_1 links proceedings to publishers, and published_2 links books to publishers.
        query("CREATE TABLE IF NOT EXISTS published_1" +
                "(id VARCHAR(150)," +
                "name VARCHAR(100)," +
                "PRIMARY KEY (id, name)," +
                "FOREIGN KEY (name) REFERENCES publishers(name)," +
                "FOREIGN KEY (id) REFERENCES proceedings(id)) ENGINE=InnoDB ");
        
        query("CREATE TABLE IF NOT EXISTS published_2" +
                "(id VARCHAR(150)," +
                "name VARCHAR(100)," +
                "PRIMARY KEY (id, name)," +
                "FOREIGN KEY (name) REFERENCES publishers(name)," +
                "FOREIGN KEY (id) REFERENCES books(id)) ENGINE=InnoDB ");

        // in_a links a proceedings record to a series and stores the volume on the link.
        query("CREATE TABLE IF NOT EXISTS in_a" +
                "(id VARCHAR(150)," +
                "name VARCHAR(100)," +
                "volume VARCHAR(20)," +
                "PRIMARY KEY (id, name)," +
                "FOREIGN KEY (id) REFERENCES proceedings(id)," +
                "FOREIGN KEY (name) REFERENCES series(name)) ENGINE=InnoDB ");

        // in_1 declares no foreign keys. Its key includes name, volume and number, which
        // addElement fills for articles, using the text "null" where the record has no value.
        query("CREATE TABLE IF NOT EXISTS in_1" +
                "(id VARCHAR(150)," +
                "name VARCHAR(150)," +
                "volume VARCHAR(20)," +
                "number VARCHAR(30)," +
                "pages VARCHAR(30)," +
                "PRIMARY KEY (id, name, volume, number)" +
                ") ENGINE=InnoDB ");

        // Statements issued after this point are tagged 's'. The CREATE statements above went out
        // with the tag the flag gave on entry, which is 't' when it was false.
        tablefile = true;
    }


    /**
     * Drops in_a, published_1 and published_2 before publishers, series, books and proceedings,
     * which their foreign keys reference; with foreign key checks on, MySQL refuses to drop a
     * table that is still referenced. There is no IF EXISTS, so when executing, a missing table
     * fails that one statement, the error goes to the window, and the remaining drops still run.
     */
    public void dropTables(){

        query("DROP TABLE in_1");

        query("DROP TABLE in_a");

        query("DROP TABLE published_1");

        query("DROP TABLE published_2");

        query("DROP TABLE authors");

        query("DROP TABLE editors");
        
        query("DROP TABLE cites");

        query("DROP TABLE www");
        
        query("DROP TABLE series");      

        query("DROP TABLE publishers" );

        query("DROP TABLE books" );

        query("DROP TABLE phd_Thesis" );

        query("DROP TABLE master_Thesis" );

        query("DROP TABLE incollections");

        query("DROP TABLE inproceedings");

        query("DROP TABLE proceedings");

        query("DROP TABLE articles");

    }


    /**
     * Empties all seventeen tables but keeps their definitions. It uses the same order as
     * dropTables, so rows that reference publishers, series, books and proceedings are removed
     * before the rows they point to.
     */
    public void eraseData() {

        // Nothing here changes the tablefile flag, so these statements are routed by whatever
        // value it already holds.
        query("DELETE FROM in_1");
        query("DELETE FROM in_a");
        query("DELETE FROM published_1");
        query("DELETE FROM published_2");
        query("DELETE FROM authors");
        query("DELETE FROM editors");
        query("DELETE FROM cites");
        query("DELETE FROM www");
        query("DELETE FROM series");
        query("DELETE FROM publishers" );
        query("DELETE FROM books" );
        query("DELETE FROM phd_Thesis" );
        query("DELETE FROM master_Thesis" );
        query("DELETE FROM incollections");
        query("DELETE FROM inproceedings");
        query("DELETE FROM proceedings");
        query("DELETE FROM articles");



    }

    /**
     * Sets the same flag as setTableFile.
     */
    public void setTableValue(boolean value){
        tablefile = value;
    }
    /**
     * Builds the inserts for one record. Only the branch whose type code matches runs, and only if
     * that type's checkbox in the window is selected; a record of type 0 or of an unchecked type
     * yields no statements. Each branch inserts the main row first, then one row for each author,
     * editor or cite, all keyed by element.key, so reusing a key makes the repeated insert fail on
     * the primary key.
     */
    public void addElement(Element element){
          
        if(element.type == Element.BOOK && window.booksCb.isSelected()){
                    
            // Every field is inserted, including those still holding the default text "null", so
            // absent values are stored as the string null rather than as SQL NULL.
            query("INSERT INTO books(id, mdate, title, isbn, "+
                "cdrom, url, month, year, note) VALUES" +
                "('" + escape(element.key) +
                "','" + escape(element.mdate) +
                "','" + escape(element.title) +
                "','" + escape(element.isbn) +
                "','" + escape(element.cdrom) +
                "','" + escape(element.url) +
                "','" + escape(element.month) +
                "','" + escape(element.year) +
                "','" + escape(element.note) + "') "
            );
                        
            // One authors row for each entry of the author vector; an empty vector adds none.
            for (int i = 0; i < element.author.size(); i++) {
                query("INSERT INTO authors(id, name) "
                    + "VALUES('" + escape(element.key) + "','" + escape(element.author.elementAt(i).toString()) + "') "
                );
            }
            for(int i=0; i<element.editor.size(); i++){
                query("INSERT INTO editors(id, name) "
                    + "VALUES('" + escape(element.key) + "','" + escape(element.editor.elementAt(i).toString()) + "') "
                );
            }
        
            // The publisher rows are skipped while the field holds the default "null". publishers
            // is inserted before published_2 so that the foreign key finds the name. A publisher
            // already stored from an earlier record makes this first insert fail on its key, and
            // the published_2 row is still issued and links to the existing publisher.
            if(!element.publisher.equals("null")){
                query("INSERT INTO publishers(name, address, href) "
                    + "VALUES('" + escape(element.publisher) + "','" + escape(element.address_publisher)
                    + "','" + escape(element.href_publisher) + "') "
                );
                query("INSERT INTO published_2(id, name) "
                    + "VALUES('" + escape(element.key) +"','" + escape(element.publisher) + "') "
                );           
            }

            // Each cite becomes one row keyed by (id, label).
            for(int i = 0; i< element.cites.size(); i++){
                // The vector is untyped, so each entry is cast to Cite; an entry of any other
                // class would throw ClassCastException.
                cite = (Cite)element.cites.elementAt(i);
                query("INSERT INTO cites(id, label, text) VALUES" +
                    "('"+escape(element.key)
                    +"','"+escape(cite.label)
                    +"','"+escape(cite.text)+"') ");
            }
    
        }
                
        // Articles get their main row, one in_1 row and their authors; this branch inserts no
        // editors or cites for them.
        if(element.type == Element.ARTICLE && window.articlesCb.isSelected()){
                    
            query("INSERT INTO articles(id"+
                ", mdate, reviewid, rating, title, url, month, year, crossref, ee, note) VALUES" +
                "('" + escape(element.key) +
                "','" + escape(element.mdate) +
                "','" + escape(element.reviewid) +
                "','" + escape(element.rating) +
                "','" + escape(element.title) +
                "','" + escape(element.url) +
                "','" + escape(element.month) +
                "','" + escape(element.year) +
                "','" + escape(element.crossref) +
                "','" + escape(element.ee) +
                "','" + escape(element.note) + "') "
            );

            // This row is inserted for every article, even when name, volume, number and pages all
            // hold "null"; two articles with the same key, name, volume and number collide.
            query("INSERT INTO in_1(id, name, volume, number, pages) "
                + "VALUES('" + escape(element.key) + "','" + escape(element.name) + "','" + escape(element.volume)
                + "','" + escape(element.number) + "','" + escape(element.pages) + "') "
            );

            // The author loop works the same way as in the other branches.
            for(int i=0; i<element.author.size(); i++){
                query("INSERT INTO authors(id, name) "
                    + "VALUES('" + escape(element.key) + "','" + escape(element.author.elementAt(i).toString()) + "') "
                );
            }            

        }

        // Collections insert their authors and editors but no publisher, series or cite rows.
        if(element.type == Element.INCOLLECTION && window.incollectionsCb.isSelected()){
                    
            query("INSERT INTO incollections(id" +
                ", mdate, title, crossref, booktitle, chapter, pages, url, month, year, ee, note) VALUES"+
                "('" + escape(element.key) +
                "','" + escape(element.mdate) +
                "','" + escape(element.title) +
                "','" + escape(element.crossref) +
                "','" + escape(element.booktitle) +
                "','" + escape(element.chapter) +
                "','" + escape(element.pages) +
                "','" + escape(element.url) +
                "','" + escape(element.month) +
                "','" + escape(element.year) +
                "','" + escape(element.ee) +
                "','" + escape(element.note) + "') "
            );

            for(int i=0; i<element.author.size(); i++){
                query("INSERT INTO authors(id, name) "
                    + "VALUES('" + escape(element.key) + "','" + escape(element.author.elementAt(i).toString()) + "') "
                );
            }
            for(int i=0; i<element.editor.size(); i++){
                query("INSERT INTO editors(id, name) "
                    + "VALUES('" + escape(element.key) + "','" + escape(element.editor.elementAt(i).toString()) + "') "
                );
            }
        }

        // Proceedings insert editors, publisher, series and cites, but no authors.
        if(element.type == Element.PROCEEDINGS && window.proceedingsCb.isSelected()){

            // The main row comes first because published_1 and in_a reference proceedings(id)
            // through foreign keys.
            query("INSERT INTO proceedings(id" +
                ", mdate, title, url, month, year, isbn, ee, note) VALUES" +
                "('" + escape(element.key)+
                "','" + escape(element.mdate) +
                "','" + escape(element.title) +
                "','" + escape(element.url) +
                "','" + escape(element.month) +
                "','" + escape(element.year) +
                "','" + escape(element.isbn) +
                "','" + escape(element.ee) +
                "','"+ escape(element.note) + "') "
            );

            for(int i=0; i<element.editor.size(); i++){
                query("INSERT INTO editors(id, name) "
                    + "VALUES('" + escape(element.key) + "','" + escape(element.editor.elementAt(i).toString()) + "') "
                );
            }

            // Uses the same guard and order as the books branch, but links through published_1,
            // whose foreign key points at proceedings.
            if(!element.publisher.equals("null")){
                query("INSERT INTO publishers(name, address, href) "
                    + "VALUES('" + escape(element.publisher) + "','" + escape(element.address_publisher)
                    + "','" + escape(element.href_publisher) + "') "
                );
                query("INSERT INTO published_1(id, name) "
                    + "VALUES('" + escape(element.key) + "','" + escape(element.publisher) + "') "
                );  
            }

            // The series row is inserted before in_a because in_a's foreign key references
            // series(name). The volume goes on the link row, so each proceedings record keeps its
            // own volume within the series.
            if(!element.series.equals("null")){
                query("INSERT INTO series(name, href) "
                    + "VALUES('" + escape(element.series) + "','" + escape(element.href_series) + "') "
                );

                query("INSERT INTO in_a(id, name, volume) "
                    + "VALUES('"+ escape(element.key) + "','" + escape(element.series) + "','" + escape(element.volume) + "') "
                );
            }

            for(int i = 0; i< element.cites.size(); i++){
                cite = (Cite)element.cites.elementAt(i);
                // The columns are listed as (id, text, label), and the values follow that same
                // order.
                query("INSERT INTO cites(id, text, label) VALUES" +
                    "('"+escape(element.key)
                    +"','"+escape(cite.text)
                    +"','"+escape(cite.label)+"') ");
            }

        }

        // Inproceedings records, like both thesis types, insert only their main row and their
        // authors.
        if(element.type == Element.INPROCEEDINGS && window.inproceedingsCb.isSelected()){
                    
            query("INSERT INTO inproceedings(id" +
                ", mdate, title, url, crossref, booktitle, pages, month, year, cdrom, ee, note) VALUES" +
                "('" + escape(element.key) +
                "','" + escape(element.mdate) +
                "','" + escape(element.title) +
                "','" + escape(element.url) +
                "','" + escape(element.crossref) +
                "','" + escape(element.booktitle) +
                "','" + escape(element.pages) +
                "','" + escape(element.month) +
                "','" + escape(element.year) +
                "','" + escape(element.cdrom) +
                "','" + escape(element.ee) +
                "','" + escape(element.note) + "') "
            );

            for(int i=0; i<element.author.size(); i++){
                query("INSERT INTO authors(id, name) "
                    + "VALUES('" + escape(element.key) + "','" + escape(element.author.elementAt(i).toString()) + "') "
                );
            }

        }

        if(element.type == Element.PHDTHESIS && window.phd_thesisCb.isSelected()){
                    
            query("INSERT INTO phd_Thesis(id" +
                ", mdate, title, school, month, year, note) VALUES" +
                "('" +escape(element.key) +
                "','" + escape(element.mdate) +
                "','" + escape(element.title) +
                "','" + escape(element.school) +
                "','" + escape(element.month) +
                "','" + escape(element.year) +
                "','" + escape(element.note) +"') "
            );
            for(int i=0; i<element.author.size(); i++){
                query("INSERT INTO authors(id, name) "
                    + "VALUES('" + escape(element.key) + "','" + escape(element.author.elementAt(i).toString()) + "') "
                );
            }

        }

        if(element.type == Element.MASTERTHESIS && window.master_thesisCb.isSelected()){
                    
            query("INSERT INTO master_Thesis(id" +
                ", mdate, title, school, month, year, note) VALUES" +
                "('" + escape(element.key) +
                "','" + escape(element.mdate) +
                "','" + escape(element.title) +
                "','" + escape(element.school) +
                "','" + escape(element.month) +
                "','" + escape(element.year) +
                "','" + escape(element.note) + "') "
            );
                        
            for(int i=0; i<element.author.size(); i++){
                query("INSERT INTO authors(id, name) "
                    + "VALUES('" + escape(element.key) + "','" + escape(element.author.elementAt(i).toString()) + "') "
                );
            }
        }

        // www records insert their main row, their authors and their editors, with the same
        // per-name keys as the other branches.
        if(element.type == Element.WWW && window.wwwCb.isSelected()){
                    
            query("INSERT INTO www(id" +
                ", mdate, title, url, month, year, note) VALUES" +
                "('" + escape(element.key) +
                "','" + escape(element.mdate) +
                "','" + escape(element.title) +
                "','" + escape(element.url) +
                "','" + escape(element.month) +
                "','" + escape(element.year) +
                "','" + escape(element.note) + "') "
            );

            for(int i=0; i<element.author.size(); i++ ){
                query("INSERT INTO authors(id, name) VALUES('" + escape(element.key) +
                    "','" + escape(element.author.elementAt(i).toString()) +"') ");
            }
            for(int i=0; i<element.editor.size(); i++ ){
                query("INSERT INTO editors(id, name) VALUES('" + escape(element.key) +
                    "','" + escape(element.editor.elementAt(i).toString()) +"') ");
            }
        }

    }

    /**
     * Prepares a value for a single-quoted MySQL literal by doubling each backslash and each
     * single quote: O'Brien becomes O''Brien, and a\b becomes a\\b. Backslashes are replaced first
     * so that the quote step adds none that would be doubled again. A null value is returned as
     * null, and string concatenation then writes it as the text null.
     */
    private String escape(String value){
        if(value == null){
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Every statement from this class passes through here, so the tablefile flag decides which
     * file receives it when DatabaseManager is writing to files; when executing, DatabaseManager
     * does not use the tag.
     */
    public void query(String query){

        // true maps to 's' and false to 't'; DatabaseManager.query writes 't' to the table file
        // and anything else to the query file.
        if(tablefile){
            dbManager.query(query,'s');
        }else{
            dbManager.query(query,'t');
        }      
    }
}
