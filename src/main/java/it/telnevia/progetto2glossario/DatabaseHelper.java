/*
 * Serves the app's word lists from a SQLite database that ships in the assets and is copied to the
 * app's database path when the file is absent. Each instance works in one direction, fixed by the
 * constructor: a view-counter column and a known/unknown status column. Queries run against the
 * table named in shared preferences. They scope rows by category, chapter and lesson, where
 * "Tutte" drops that level's filter, and they build WordEntry or ChapterItem objects. Most methods
 * open the database, run their statements and close it before returning.
 */
package it.telnevia.progetto2glossario;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static String databasePath = "";
    private static String databaseName = "nuovo2.db";
    /**
     * Static and overwritten by each constructor call from the "tableWords" preference, so every
     * instance uses the table the latest helper read. It is null when that preference is unset.
     */
    public static String tableName;
    private final Context context;
    private SQLiteDatabase sqliteDB;
    /**
     * viewName is the direction's numeric view-counter column and columnName the direction's
     * 'known'/'unknown' status column; both are fixed in the constructor.
     */
    private String viewName;
    private String columnName;




    public DatabaseHelper(final Context context, String tipo) {

        // Version 2: SQLiteOpenHelper calls onUpgrade when an existing file carries a lower
        // version.
        super(context, databaseName, null, 2);

        SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        tableName = settings.getString("tableWords", null);

        this.context = context;

        // The comparison ignores case; any value other than "foreign" selects iviews/i2f.
        if(tipo.equalsIgnoreCase("foreign")) {
            viewName = "fviews";
            columnName = "f2i";
        }
        else {
            viewName = "iviews";
            columnName = "i2f";
        }

        // Must be set before prepareDatabase, which checks for this file and writes to it.
        databasePath = context.getDatabasePath(databaseName).toString();
        prepareDatabase();
    }


    /**
     * Left empty because the schema and rows come from the asset copy, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // prepareDatabase copies only when the file is absent; any exception is printed and
            // not rethrown, so onUpgrade itself does not throw.
            prepareDatabase();
        }catch(Exception e){
            System.out.println(e.toString());
        }
    }




    /**
     * Checks only that the file exists, not that it opens or holds the expected tables.
     */
    private boolean databaseExists() {

        boolean exists = false;
        try {
            exists = new File(databasePath).exists();
        } catch (SQLiteException e) {
            // treated as not existing
        }
        return exists;
    }


    /**
     * Streams the asset with the same name over the file at databasePath, byte for byte, in chunks
     * of up to 1024 bytes.
     */
    private void copyDatabase() throws IOException {

        // Open your local db as the input stream
        InputStream myInput = context.getAssets().open(databaseName);

        // Path to the just created empty db
        String outFileName = databasePath;

        // Open the empty db as the output stream
        FileOutputStream myOutput = new FileOutputStream(outFileName);

        // Transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void prepareDatabase() {
        if (databaseExists()) {
            Log.d("adasdsdasd", "FIND IT");
        }else{

            // Opening once makes SQLiteOpenHelper create the database file that copyDatabase then
            // overwrites; closing first means no open connection holds the file during the copy.
            this.getReadableDatabase();
            this.close();
            Log.d("adasdsdasd", "CREATE DB");
            try {
                this.copyDatabase();
                this.close();
            } catch (IOException e) {
                // A failed copy is rethrown unchecked, so the constructor that called it fails as
                // well.
                throw new RuntimeException(e);
            }
        }


    }

    public String getViewName(){
        return viewName;
    }

    public String getColumnName(){
        return columnName;
    }

    @Override
    public synchronized void close(){

        if(this.sqliteDB != null)
            this.sqliteDB.close();
        super.close();
    }


    /**
     * Returns one random row in scope whose direction view counter equals currentView and whose
     * status is 'unknown'; favorites adds favorite=1. Passing getLowestViewCount's result as
     * currentView draws from the least-viewed unknown words. When nothing matches, it returns a
     * placeholder entry with id 0 rather than null.
     */
    public WordEntry getRandomWord(int currentView, String category, String chapter, String lesson, Boolean favorites){

        WordEntry randomWord;

        SQLiteDatabase db = this.getReadableDatabase();


        String favoriteString = "";

        if(favorites){
            favoriteString = " AND favorite=1 ";
        }

        String selectQuery;
        String[] selectionArgs;

        // A chapter of "Tutte" selects the whole category and ignores lesson; a lesson of "Tutte"
        // keeps the chapter filter; otherwise all three filters apply. For example, ("A", "2",
        // "Tutte") binds {"A", "2"}.
        if(chapter.equalsIgnoreCase("Tutte")) {
            // Only category, chapter and lesson are bound parameters; the table, the column names,
            // the view count and the favorite clause are concatenated into the SQL text.
            selectQuery  = "select * from " + tableName + " where " + getViewName() + "=" + currentView + " and " + getColumnName() + "='unknown' and category=?" + favoriteString + " order by random() limit 1";
            selectionArgs = new String[] {category};
        } else if (lesson.equalsIgnoreCase("Tutte")) {
            selectQuery  = "select * from " + tableName + " where " + getViewName() + "=" + currentView + " and " + getColumnName() + "='unknown' and category=? and chapter=?" + favoriteString + " order by random() limit 1";
            selectionArgs = new String[] {category, chapter};
        } else {
            selectQuery  = "select * from " + tableName + " where " + getViewName() + "=" + currentView + " and " + getColumnName() + "='unknown' and category=? and chapter=? and lesson=?" + favoriteString + " order by random() limit 1";
            selectionArgs = new String[] {category, chapter, lesson};
        }

        System.out.println(selectQuery);

        Cursor c = db.rawQuery(selectQuery, selectionArgs);

        if (c.getCount() > 0) {
            c.moveToFirst();
            // Columns are read by position, so the table's column order must match WordEntry's
            // constructor. Positions 0, 3, 4 and 7 are parsed as integers and throw
            // NumberFormatException on non-numeric text.
            randomWord = new WordEntry(Integer.parseInt(c.getString(0)), c.getString(1), c.getString(2),  Integer.parseInt(c.getString(3)), Integer.parseInt(c.getString(4)), c.getString(5), c.getString(6), Integer.parseInt(c.getString(7)),c.getString(8) ,c.getString(9), c.getString(10));
        }else{
            randomWord = new WordEntry(0, "nav","nav",0,0,"unknown", "unknown",0, "non","non", "non");
        }

        c.close();
        db.close();

        return randomWord;
    }


    /**
     * Returns the lowest view counter of the active direction among matching unknown rows, or -1
     * when none match. That value fits the currentView argument of getRandomWord.
     */
    public int getLowestViewCount(String category, String chapter, String lesson, boolean favorite){

        int result = -1;
        SQLiteDatabase db = this.getReadableDatabase();

        String favoriteString = "";

        if(favorite){
            favoriteString = " AND favorite=1 ";
        }

        String selectQuery;
        String[] selectionArgs;

        if(chapter.equalsIgnoreCase("Tutte")) {
            // Sorting ascending by the view counter and keeping the first row yields the minimum.
            // For example, unknown rows with counts 3, 0 and 2 give 0.
            selectQuery  = "select " + getViewName() + " from " + tableName + " where " + getColumnName() + "='unknown' and category=?" + favoriteString + " order by " + getViewName() + " limit 1";
            selectionArgs = new String[] {category};
        } else if (lesson.equalsIgnoreCase("Tutte")) {
            selectQuery  = "select " + getViewName() + " from " + tableName + " where " + getColumnName() + "='unknown' and category=? and chapter=?" + favoriteString + " order by " + getViewName() + " limit 1";
            selectionArgs = new String[] {category, chapter};
        } else {
            selectQuery  = "select " + getViewName() + " from " + tableName + " where " + getColumnName() + "='unknown' and category=? and chapter=? and lesson=?" + favoriteString + " order by " + getViewName() + " limit 1";
            selectionArgs = new String[] {category, chapter, lesson};
        }


        Cursor c = db.rawQuery(selectQuery, selectionArgs);

        if(c.getCount() > 0) {
            if (c != null) {
                c.moveToFirst();
            }
            result = Integer.parseInt(c.getString(0));
        } else{
            result = -1;
        }
        c.close();
        db.close();

        return result;
    }

    public void incrementCount(WordEntry entry){

        int counter;
        // The new value comes from the entry's in-memory counter, not from the row. In the foreign
        // direction, an entry read with foreignViews 4 sets fviews to 5, whatever the row holds
        // now.
        if(getColumnName().equalsIgnoreCase("f2i")) counter = entry.getForeignViews();
        else counter = entry.getItalianViews();

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update " + tableName + " set " + getViewName() + "=" + (counter + 1) + " where id=" + entry.getId());
        db.close();
    }

    public void markKnown(WordEntry entry){

        SQLiteDatabase db = this.getWritableDatabase();
        // Only the active direction's status changes; the other direction's status column keeps
        // its value.
        db.execSQL("update " + tableName + " set " + getColumnName() + "='known' where id=" + entry.getId());
        db.close();

    }


    public void markFavorite(WordEntry entry){
        SQLiteDatabase db = this.getWritableDatabase();
        // The favorite flag is shared by both directions; markFavorite and unmarkFavorite write 1
        // and 0 by id.
        db.execSQL("update " + tableName + " set favorite =1 where id=" + entry.getId());
        db.close();
    }


    public void unmarkFavorite(WordEntry entry){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update " + tableName + " set favorite=0 where id=" + entry.getId());
        db.close();
    }


    /**
     * Sets the direction's status back to 'unknown' for one chapter, or for the whole category
     * when chapter is "Tutte". Returns false only when the database did not open.
     */
    public boolean resetChapter(String category, String chapter){
        boolean result;
        SQLiteDatabase db = this.getWritableDatabase();

        if(db.isOpen()){
            if(chapter.equalsIgnoreCase("Tutte"))
                db.execSQL("update " + tableName + " set " + getColumnName() + "='unknown' where category=?", new Object[] {category});
            else db.execSQL("update " + tableName + " set " + getColumnName() + "='unknown' where category=? AND chapter=?", new Object[] {category, chapter});
            result = true;
        }else{
            result = false;
        }

        db.close();

        return result;
    }




    public boolean resetLesson(String category, String chapter, String lesson){
        boolean result;
        SQLiteDatabase db = this.getWritableDatabase();

        if(db.isOpen()){


            // With a lesson of "Tutte", the whole chapter is reset through resetChapter, and this
            // method then returns false even though rows were updated.
            if(!lesson.equalsIgnoreCase("Tutte")) {
                db.execSQL("update " + tableName + " set " + getColumnName() + "='unknown' where category=? AND chapter=? AND lesson=?", new Object[] {category, chapter, lesson});
                result = true;
            } else {
                resetChapter(category, chapter);
                result = false;
            }
        }else{
            result = false;
        }

        db.close();
        return result;
    }





    /**
     * Resets one row's status by id, bound as a parameter; the database is closed only in the open
     * branch.
     */
    public boolean resetWord(WordEntry entry){
        boolean result;
        SQLiteDatabase db = this.getWritableDatabase();

        if(db.isOpen()){
            ContentValues values = new ContentValues();
            values.put(getColumnName(), "unknown");
            String[] whereArgs = { Integer.toString(entry.getId()) };
            db.update(tableName, values, "id=?", whereArgs);
            db.close();
            result = true;
        }else{
            result = false;
        }

        return result;
    }

    /**
     * Ignores category, chapter, lesson, favorites and view counts, so any 'unknown' row of the
     * table can be returned. With no match, it returns a default-constructed WordEntry.
     */
    public WordEntry getRandomUnknownWord(){
        WordEntry randomWord;

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + tableName + " where " + getColumnName() + "='unknown' order by random() limit 1";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.moveToFirst()) {
            randomWord = new WordEntry(Integer.parseInt(c.getString(0)), c.getString(1), c.getString(2), Integer.parseInt(c.getString(3)), Integer.parseInt(c.getString(4)), c.getString(5), c.getString(6), Integer.parseInt(c.getString(7)), c.getString(8) , c.getString(9), c.getString(10));
        }else{
            randomWord = new WordEntry();
        }

        c.close();
        db.close();

        return randomWord;
    }



    /**
     * Reads every table name from sqlite_master and looks for "words_" followed by the category;
     * for example, "en" looks for words_en. It does not depend on tableName.
     */
    public boolean tableExists(String category) {
        ArrayList<String> tables = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT name FROM sqlite_master WHERE type='table'";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do{
                tables.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return tables.contains("words_" + category);
    }


    /**
     * Returns true as soon as one row in scope has status 'known' in this direction, not only when
     * all do. A chapter of 10 rows with 1 known gives true, and "Tutte" counts over the whole
     * category.
     */
    public boolean isChapterKnown(String category, String chapter){

        String selectQuery;
        String[] selectionArgs;

        SQLiteDatabase db = this.getReadableDatabase();

        if(chapter.equalsIgnoreCase("Tutte")) {
            selectQuery  = "SELECT COUNT(*) FROM " + tableName + " WHERE " + getColumnName() + "='known' AND category=?";
            selectionArgs = new String[] {category};
        } else {
            selectQuery = "SELECT COUNT(*) FROM " + tableName + " WHERE " + getColumnName() + "='known' AND chapter=? AND category=?";
            selectionArgs = new String[] {chapter, category};
        }

        System.out.println(selectQuery);

        Cursor c = db.rawQuery(selectQuery, selectionArgs);
        if (c != null) {
            c.moveToFirst();
        }

        // COUNT(*) always yields exactly one row, so reading position 0 works even when nothing
        // matches; the count is then 0.
        boolean result = Integer.parseInt(c.getString(0)) > 0;
        c.close();
        db.close();

        return result;
    }

    /**
     * Builds one ChapterItem per distinct chapter in the category, flagged by isChapterKnown,
     * which runs one more COUNT query for each chapter.
     */
    public ArrayList<ChapterItem> getChapters(String category){

        ArrayList<ChapterItem> chapters = new ArrayList<ChapterItem>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT DISTINCT chapter FROM " + tableName + " where category=?";

        Cursor c = db.rawQuery(selectQuery, new String[] {category});

        if (c.moveToFirst()) {
            do{
                chapters.add(new ChapterItem(c.getString(0), isChapterKnown(category, c.getString(0))));
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return chapters;

    }

    public boolean isLessonKnown(String category, String chapter, String lesson){

        String selectQuery;
        String[] selectionArgs;

        SQLiteDatabase db = this.getReadableDatabase();

        if(lesson.equalsIgnoreCase("Tutte")) {
            selectQuery  = "SELECT COUNT(*) FROM " + tableName + " WHERE " + getColumnName() + "='known' AND category=? AND chapter=?";
            selectionArgs = new String[] {category, chapter};
        } else {
            // Arguments bind in placeholder order, so chapter comes before category here.
            selectQuery  = "SELECT COUNT(*) FROM " + tableName + " WHERE " + getColumnName() + "='known' AND chapter=? AND category=? AND lesson=?";
            selectionArgs = new String[] {chapter, category, lesson};
        }


        System.out.println(selectQuery);

        Cursor c = db.rawQuery(selectQuery, selectionArgs);
        if (c != null) {
            c.moveToFirst();
        }

        boolean result = Integer.parseInt(c.getString(0)) > 0;

        c.close();
        db.close();

        return result;
    }

    /**
     * Lists the distinct lessons of a chapter, skipping the value "NON" in any case; each lesson
     * is flagged by isLessonKnown.
     */
    public ArrayList<ChapterItem> getLessons(String category, String chapter){

        ArrayList<ChapterItem> lessons = new ArrayList<ChapterItem>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT DISTINCT lesson FROM " + tableName + " WHERE category=? and chapter=?";
        Cursor c = db.rawQuery(selectQuery, new String[] {category, chapter});

        if (c.moveToFirst()) {
            do{
                if(!c.getString(0).equalsIgnoreCase("NON"))
                    lessons.add(new ChapterItem(c.getString(0), isLessonKnown(category, chapter, c.getString(0))));
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return lessons;
    }

    /**
     * Returns true when at least one row in scope is still 'unknown' in this direction; with
     * favorites set, only favorite rows count.
     */
    public boolean hasUnknownInLesson(String category, String chapter, String lesson, boolean favorites){
        boolean result;

        String selectQuery;
        String[] selectionArgs;
        String favoriteString = "";

        if(favorites){
            favoriteString = " AND favorite=1 ";
        }

        SQLiteDatabase db = this.getReadableDatabase();

        if(lesson.equalsIgnoreCase("Tutte")) {
            selectQuery  = "SELECT COUNT(*) FROM " + tableName + " WHERE " + getColumnName() + "='unknown' AND category=? AND chapter=?" + favoriteString;
            selectionArgs = new String[] {category, chapter};
        } else {
            selectQuery  = "SELECT COUNT(*) FROM " + tableName + " WHERE " + getColumnName() + "='unknown' AND chapter=? AND category=? AND lesson=?" + favoriteString;
            selectionArgs = new String[] {chapter, category, lesson};
        }
        System.out.println(selectQuery);

        Cursor c = db.rawQuery(selectQuery, selectionArgs);
        if (c != null) {
            c.moveToFirst();
        }

        result = Integer.parseInt(c.getString(0)) > 0;

        c.close();
        db.close();

        return result;
    }


    /**
     * Filters by chapter unless chapter is "Tutte", which stands for the whole category.
     */
    public boolean hasUnknownInChapter(String category, String chapter, boolean favorites){
        boolean result;

        String selectQuery;
        String[] selectionArgs;
        String favoriteString = "";

        if(favorites){
            favoriteString = " AND favorite=1 ";
        }

        SQLiteDatabase db = this.getReadableDatabase();

        if(chapter.equalsIgnoreCase("Tutte")) {
            selectQuery  = "SELECT COUNT(*) FROM " + tableName + " WHERE " + getColumnName() + "='unknown' AND category=?" + favoriteString;
            selectionArgs = new String[] {category};
        } else {
            selectQuery  = "SELECT COUNT(*) FROM " + tableName + " WHERE " + getColumnName() + "='unknown' AND chapter=? AND category=?" + favoriteString;
            selectionArgs = new String[] {chapter, category};
        }
        System.out.println(selectQuery);

        Cursor c = db.rawQuery(selectQuery, selectionArgs);
        if (c != null) {
            c.moveToFirst();
        }

        result = Integer.parseInt(c.getString(0)) > 0;

        c.close();
        db.close();

        return result;
    }

    /**
     * Works like getLessons, but the flag tells whether the lesson still has unknown rows
     * (favorite ones, if favorites is set); fully known lessons get false.
     */
    public ArrayList<ChapterItem> getLessonsFiltered(String category, String chapter, boolean favorites){

        ArrayList<ChapterItem> lessons = new ArrayList<ChapterItem>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT DISTINCT lesson FROM " + tableName + " where category=? and chapter=?";


        Cursor c = db.rawQuery(selectQuery, new String[] {category, chapter});
        // The printed text shows the values inline for the log only; the query itself binds them.
        System.out.println("SELECT DISTINCT lesson FROM " + tableName + " where category='" + category + "' and chapter='" + chapter + "'");

        if (c.moveToFirst()) {
            do{
                if(!c.getString(0).equalsIgnoreCase("NON"))
                    lessons.add(new ChapterItem(c.getString(0), hasUnknownInLesson(category, chapter, c.getString(0), favorites)));
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return lessons;
    }

    /**
     * The chapter-level counterpart of getLessonsFiltered, flagging each chapter through
     * hasUnknownInChapter.
     */
    public ArrayList<ChapterItem> getChaptersFiltered(String category, boolean favorites){

        ArrayList<ChapterItem> chapters = new ArrayList<ChapterItem>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT DISTINCT chapter FROM " + tableName + " where category=?";

        Cursor c = db.rawQuery(selectQuery, new String[] {category});
        System.out.println("SELECT DISTINCT chapter FROM " + tableName + " where category='" + category + "'");

        if (c.moveToFirst()) {
            do{
                chapters.add(new ChapterItem(c.getString(0), hasUnknownInChapter(category, c.getString(0), favorites)));
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return chapters;

    }


    /**
     * Returns every row whatever its scope, direction or status, sorted by italianWord ignoring
     * case; an empty table gives an empty list.
     */
    public ArrayList<WordEntry> getAllWords(){

        ArrayList<WordEntry> result = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + tableName + " order by italianWord COLLATE NOCASE";

        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                result.add(new WordEntry(Integer.parseInt(c.getString(0)), c.getString(1), c.getString(2), Integer.parseInt(c.getString(3)), Integer.parseInt(c.getString(4)), c.getString(5), c.getString(6), Integer.parseInt(c.getString(7)), c.getString(8) , c.getString(9), c.getString(10)));
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return result;
    }


    public ArrayList<WordEntry> searchWords(String searchKey, Boolean favorites){

        ArrayList<WordEntry> result = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String favoriteString = "";

        if(favorites)
            favoriteString = " AND favorite=1 ";


        // Matches rows whose word or italianWord starts with searchKey; SQLite's LIKE ignores
        // ASCII case by default, and a % or _ in the key acts as a wildcard. Grouping by
        // italianWord keeps one row per italianWord value, so entries that share it appear once.
        String selectQuery = "SELECT * FROM " + tableName + " where ((word like ?) or (italianWord like ?)) " + favoriteString + " group by italianWord order by italianWord COLLATE NOCASE";
        Cursor c = db.rawQuery(selectQuery, new String[] {searchKey + "%", searchKey + "%"});

        if (c.moveToFirst()) {
            do {
                result.add(new WordEntry(Integer.parseInt(c.getString(0)), c.getString(1), c.getString(2), Integer.parseInt(c.getString(3)), Integer.parseInt(c.getString(4)), c.getString(5), c.getString(6), Integer.parseInt(c.getString(7)), c.getString(8) , c.getString(9), c.getString(10)));
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return result;
    }

    /**
     * Resets the active direction's view counter to 0 for the chosen scope. The favorites flag
     * limits it to rows with favorite=1.
     */
    public  boolean  resetViewCounts(String category, String chapter, String lesson, boolean favorites){

        SQLiteDatabase db = this.getWritableDatabase();

        String columnName;
        boolean result = true;

        // Picks the same column that viewName holds, derived here from the status column.
        if(getColumnName().equalsIgnoreCase("f2i")) columnName ="fviews";
        else columnName = "iviews";

        ContentValues args = new ContentValues();
        args.put(columnName, 0);

        // The scope follows getRandomWord: a chapter of "Tutte" resets the whole category, and a
        // lesson of "Tutte" the whole chapter. The result is false only when the database did not
        // open.
        if(chapter.equalsIgnoreCase("Tutte")){
            if(db.isOpen()) {

                if(favorites) db.update(tableName, args, "category=? AND favorite=? ", new String[] {category,  "1"});
                else db.update(tableName, args, "category=? ", new String[] {category});

                db.close();
            } else {
                result = false;
            }
        }else if(lesson.equalsIgnoreCase("Tutte")){
            if(db.isOpen()) {
                if(favorites)db.update(tableName, args, "category=? AND chapter=? AND favorite=?", new String[] {category, chapter, "1"});
                else db.update(tableName, args, "category=? AND chapter=?", new String[] {category, chapter});
                db.close();
            } else {
                result = false;
            }
        }else{
            if(db.isOpen()) {
                if(favorites) db.update(tableName, args, "category=? AND chapter=? AND lesson=? AND favorite=?", new String[] {category, chapter, lesson, "1"});
                else db.update(tableName, args, "category=? AND chapter=? AND lesson=?", new String[] {category, chapter, lesson});
                db.close();
            } else {
                result = false;
            }
        }

        db.close();

        return result;
    }

}
