package com.lornetro.hazratumar.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Database for quiz items like questions and their answers.
 */


public class QuizDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Both the asset copy and openDatabase use this path, so it must be the folder where
     * SQLiteOpenHelper keeps DATABASE_NAME for this package.
     */
    private static String databasePath;
    private static final String DATABASE_NAME = "quiz_random.sqlite";
    private SQLiteDatabase database;
    private final Context context;


    public QuizDatabaseHelper(Context context) {
        // Version 1, with empty onCreate and onUpgrade: the schema and rows come only from the
        // copied asset.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
        databasePath = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    /**
     * Checks if the database exists or not.
     * This is done by trying to open the database.
     *
     * @return boolean to indicate if the database exists or not
     */
    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;

        try {
            // A missing or unreadable file throws here and is treated as absent.
            checkDB = SQLiteDatabase.openDatabase(databasePath + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }

        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Copies the database from assets folder
     *
     * @throws IOException
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream myInput;
        OutputStream myOutput;

        myInput = context.getAssets().open(DATABASE_NAME);
        try {
            String existingDBName = databasePath + DATABASE_NAME;
            myOutput = new FileOutputStream(existingDBName);
            try {
                byte[] buffer = new byte[1024];
                int length;

                // Copies in 1 KB chunks. A 10,000-byte asset takes ten reads, and the last one
                // writes 784 bytes.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            } finally {
                myOutput.close();
            }
        } finally {
            myInput.close();
        }

    }

    /*
     * Creates the database by copying it from the assets if it does not exist.
     * Raises an error if the database cannot be copied.
     */
    public void createDatabase() throws IOException {

        boolean dbExist = databaseExists();

        if (!dbExist) {

            // If the database doesn't exist, copy it from the assets.
            this.getReadableDatabase();
            // Closed before the copy, or the helper's connection keeps reading the empty file.
            this.close();
            try {
                // Copy the database from assets
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // An Error rather than an exception, so callers' catch (Exception) blocks do not
                // absorb it.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Opens the database
     */
    public void openDatabase() {
        // Opens read-only into the field that close() releases. createDatabase must have run
        // first, or this throws SQLiteException.
        database = SQLiteDatabase.openDatabase(databasePath + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * Retrieve all the questions from the database
     *
     * @return a list of all QuizItem
     */
    public List getAllQuizzes() {
        List itemList = new ArrayList();

        // Select All Query
        String selectQuery = "SELECT  * FROM quiz";

        // Uses the helper's own connection, not the field set by openDatabase, so this query does
        // not depend on openDatabase having run.
        SQLiteDatabase db = this.getWritableDatabase();
        // Columns are read by position, so the quiz table must keep id, question, four options and
        // answer in that order.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list; the cursor is closed however the loop ends.
        try {
            if (cursor.moveToFirst()) {
                do {
                    QuizItem item = new QuizItem();
                    // The id is read as text and parsed; a null or non-numeric value throws
                    // NumberFormatException.
                    item.setId(Integer.parseInt(cursor.getString(0)));
                    item.setQuestion(cursor.getString(1));
                    item.setOptionA(cursor.getString(2));
                    item.setOptionB(cursor.getString(3));
                    item.setOptionC(cursor.getString(4));
                    item.setOptionD(cursor.getString(5));
                    item.setAnswer(cursor.getString(6));

                    // Adding quiz item to list
                    itemList.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        // return quiz item list
        return itemList;
    }

    @Override
    public synchronized void close() {

        // database stays null until openDatabase runs. super.close then closes the helper's own
        // connection.
        if (database != null)
            database.close();

        super.close();
    }
}
