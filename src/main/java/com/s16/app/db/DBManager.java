/*
 * Installs a prebuilt SQLite database for transliteration suggestions and queries it. Through
 * copyEnglishDataBase, createDataBase copies a zip asset to external storage, extracts it,
 * overwrites the app's urdu_editor.db with the extracted file and deletes the temporary files. The
 * outcome is reported through the static IDatabaseLoader. The two query methods read the
 * SUGGESTIONS column of ZTRANSLITERATEDDATA through the shared DatabaseHelper, matching either
 * TARGETWORD or ZWORD; the helper defines no schema, so the tables exist only after a successful
 * copy.
 */
package com.s16.app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.s16.app.utils.Logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.lingala.zip4j.core.ZipFile;

public class DBManager {
    private String TABLE_NAME = "whatz_status";
    public static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "urdu_editor.db";
    public static final String COLOUMN_ZWORD = "ZWORD";
    public static final String COLOUMN_SUGGESTIONS = "SUGGESTIONS";
    public static final String COLOUMN_TARGETWORD = "TARGETWORD";
    public static final String COLOUMN_Z_PK = "Z_PK";
    public static final String COLOUMN_INDEXING = "INDEXING";

    /**
     * Set by open and reassigned on every query from the helper; the helper owns the connection,
     * and close shuts it.
     */
    private SQLiteDatabase mSQLiteDatabase;
    private DatabaseHelper mDBHelper;
    private Context mContext;

    public DBManager(Context ctx) {
        mContext = ctx;
        mDBHelper = new DatabaseHelper(mContext);
    }

    /**
     * getWritableDatabase creates an empty database file if none exists yet, since the helper's
     * onCreate adds no tables.
     */
    public DBManager open() throws SQLException {
        mSQLiteDatabase = mDBHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDBHelper.close();
    }

    /**
     * Static, so one listener is shared by every DBManager instance and stays set until replaced.
     */
    private static IDatabaseLoader mIDatabaseLoader;

    public static void setIDatabaseLoader(IDatabaseLoader iDatabaseLoader) {
        mIDatabaseLoader = iDatabaseLoader;
    }

    public interface IDatabaseLoader {
        /**
         * Receives true after a finished copy or when the file already exists, and false when a
         * step throws; one createDataBase call on an existing file can therefore call it twice
         * with true.
         */
        void onSucces(boolean isDatabaseLoaded);
    }

    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening through the helper creates the database file and its folder, so the
            // FileOutputStream in copyEnglishDataBase has a directory to write into.
            mDBHelper.getReadableDatabase();
            try {
                Logging.d("copyDatabaseAll  ==>");
                copyDatabaseAll();
            } catch (Exception e) {
                // copyEnglishDataBase catches its own exceptions and reports false to the
                // listener, so a failed copy normally ends there; anything that still escapes
                // becomes an unchecked Error.
                throw new Error("Error copying database");
            }
        } else {
            try {
                // An existing database is overwritten too, so each successful call replaces its
                // content with the bundled copy.
                copyDatabaseAll();
            } catch (Exception e) {
                throw new Error("Error copying database");
            }
        }
    }

    private void copyDatabaseAll() {
        copyEnglishDataBase();
    }

    private boolean checkDataBase() {
        boolean checkDB = false;
        try {
            String myPath = mContext.getDatabasePath(DATABASE_NAME).getPath();
            File dbfile = new File(myPath);
            // Only the file's presence is checked, not its tables or contents.
            checkDB = dbfile.exists();
            if (checkDB) {
                Logging.d("TEST", "DataBase Exists!");
                if (mIDatabaseLoader != null) {
                    mIDatabaseLoader.onSucces(true);
                }
            } else {
                Log.d("TEST", "DataBase Not Exists!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TEST", "checkDataBase err=>" + e.getLocalizedMessage());
            if (mIDatabaseLoader != null) {
                Logging.d("TEST", "mIDatabaseLoader onSucces");
                mIDatabaseLoader.onSucces(false);
            }
            checkDB = false;
        }
        return checkDB;
    }

    /**
     * Version 1 with empty onCreate and onUpgrade: opening never builds or migrates tables, it
     * only opens whatever file sits at the database path.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
        }

    }

    /**
     * Flow: unzip the asset to external storage, close the helper's connection, stream the
     * extracted file over the database path in 1024-byte chunks, then delete the temporary files.
     */
    public void copyEnglishDataBase() {
        try {
            if (mContext != null) {
                String DB_PATH = mContext.getDatabasePath(DATABASE_NAME).getPath();
                Logging.d("TEST", "English DB_PATH==>" + DB_PATH);
                InputStream myInput = null;
                String filePath = unzipEnglishDatabase();
                // unzipEnglishDatabase always returns a path, so this check always passes. If
                // extraction failed, the FileInputStream constructor throws and the catch reports
                // false.
                if (filePath != null) {
                    myInput = new FileInputStream(new File(filePath));
                    // The helper's connection is closed before the file is overwritten, so the
                    // next getReadableDatabase call opens a fresh connection on the copied file.
                    mDBHelper.close();
                    OutputStream myOutput = new FileOutputStream(DB_PATH);
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, ending the loop; each pass writes only the
                    // bytes actually read, up to 1024.
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                    // The listener is notified before the streams are flushed and closed.
                    if (mIDatabaseLoader != null) {
                        mIDatabaseLoader.onSucces(true);
                    }
                    myOutput.flush();
                    myOutput.close();
                    myInput.close();
                    Logging.d("TEST", "copyEnglishDataBase success");
                }
                // Reached only after the copy finishes; when an exception jumps to the catch,
                // these temporary files stay on external storage unless the unzip step already
                // removed them.
                deleteExtractedFiles();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logging.d("TEST", "copyEnglishDataBase er==>" + e.getLocalizedMessage());
            if (mIDatabaseLoader != null) {
                mIDatabaseLoader.onSucces(false);
            }
        }
    }


    private final String EXTRACT_FOLDER = "/UrduKeyboard";
    /**
     * The zip is extracted into EXTRACT_FOLDER and this path is then opened, so the archive must
     * hold urdu_editor.db at its top level.
     */
    private final String EXTRACTED_DB_PATH = "/UrduKeyboard/urdu_editor.db";
    private final String ZIP_PATH = "/urdu_editor.zip";
    private final String ZIP_ASSET_NAME = "urdu_editor.zip";

    // Unpacks the bundled database zip to external storage and returns the path of the extracted file
    private String unzipEnglishDatabase() {
        String filePath = Environment.getExternalStorageDirectory().toString() + EXTRACTED_DB_PATH;
        Logging.d("TEST", "English filePath==>" + filePath);
        InputStream input = null;
        try {
            input = mContext.getAssets().open(ZIP_ASSET_NAME);
            File unzippedFiles = createEnglishFileFromInputStream(input);
            ZipFile zipFile = new ZipFile(unzippedFiles);
            // extractAll writes the archive's entries under the external folder, keeping their
            // paths inside the zip.
            zipFile.extractAll(Environment.getExternalStorageDirectory().toString() + EXTRACT_FOLDER);
        } catch (Exception e) {
            // Partial output from a failed step is removed here, and the path is still returned
            // afterwards.
            deleteExtractedFiles();
            e.printStackTrace();
            Logging.d("TEST", "unzipEnglishDatabase err=>" + e.getLocalizedMessage());
        }
        return filePath;
    }

    /**
     * Writes the asset bytes to urdu_editor.zip at the external storage root. On IOException it
     * closes both streams, deletes the partial file and returns null.
     */
    private File createEnglishFileFromInputStream(InputStream inputStream) {

        File f = new File(Environment.getExternalStorageDirectory().toString() + ZIP_PATH);
        OutputStream outputStream = null;
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            // FileOutputStream truncates an existing file, so a zip left by an earlier run is
            // replaced rather than appended to.
            outputStream = new FileOutputStream(f);
            byte buffer[] = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            // This method closes the caller's asset stream as well, on success and on IOException
            // alike, so callers must not reuse it.
            outputStream.close();
            inputStream.close();

        } catch (IOException e) {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                inputStream.close();
            } catch (IOException ignored) {
            }
            if (f.exists()) {
                f.delete();
            }
            // Logging exception
            e.printStackTrace();
            return null;
        }
        return f;
    }

    /**
     * Deletes the extracted database before the folder because File.delete removes a directory
     * only when it is empty; any other extracted entry keeps the folder in place.
     */
    private void deleteExtractedFiles() {
        String filePath = Environment.getExternalStorageDirectory().toString() + EXTRACTED_DB_PATH;
        String folderPath = Environment.getExternalStorageDirectory().toString() + EXTRACT_FOLDER;
        String zipPath = Environment.getExternalStorageDirectory().toString() + ZIP_PATH;
        File fileDb = new File(filePath);
        File fileDir = new File(folderPath);
        File zip = new File(zipPath);
        if (fileDb != null && fileDb.exists()) {
            fileDb.delete();
        }
        if (fileDir != null && fileDir.exists()) {
            fileDir.delete();
        }

        if (zip != null && zip.exists()) {
            zip.delete();
        }
    }

    /**
     * Looks up an exact TARGETWORD match for the lower-cased input and returns the raw SUGGESTIONS
     * text of at most one row, unsplit. No match gives an empty list, and a null word throws
     * inside the try and also yields an empty list.
     */
    public ArrayList<String> getSuggestionWordUrdu(String wordUrdu) {
        ArrayList<String> arrayList = new ArrayList<String>();
        try {
            if (mDBHelper != null) {
                // Each call reopens through the helper; the cursor is closed below, but the
                // database stays open for later queries.
                mSQLiteDatabase = mDBHelper.getReadableDatabase();
                if (mSQLiteDatabase != null) {
                    Cursor cursor = null;
                    // The word is bound through the ? placeholder rather than joined into the SQL
                    // text; only the constant column names are concatenated.
                    cursor = mSQLiteDatabase.rawQuery("Select " + COLOUMN_SUGGESTIONS + " from ZTRANSLITERATEDDATA WHERE " + COLOUMN_TARGETWORD + " = ? limit 1", new String[]{wordUrdu.toLowerCase()});
                    Logging.d("Urdu sugg word==>" + wordUrdu.toLowerCase());
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        try {
                            // limit 1 keeps getCount at most 1, so the loop adds at most one
                            // string; the inner catch keeps whatever was added before a failure.
                            for (int k = 0; k < cursor.getCount(); k++) {
                                String suggestion = cursor.getString(cursor.getColumnIndex(COLOUMN_SUGGESTIONS));
                                Logging.d("suggestion==>" + suggestion);
                                arrayList.add(suggestion);
                                cursor.moveToNext();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Logging.d("Urdu sugg err1==>" + Log.getStackTraceString(e));
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }
        } catch (Exception e) {
            Logging.d("Urdu sugg err2==>" + Log.getStackTraceString(e));
        }
        Logging.d("Urdu sugg==>" + arrayList);
        return arrayList;
    }


    /**
     * Same flow as getSuggestionWordUrdu, but matches ZWORD case-insensitively: the argument is
     * lower-cased and COLLATE NOCASE folds ASCII letters on both sides, so Salam finds a row
     * stored as SALAM, while non-ASCII letters must still match exactly.
     */
    public ArrayList<String> getSuggestionEnglishWordToUrdu(String wordEnglish) {
        ArrayList<String> arrayList = new ArrayList<String>();
        try {
            if (mDBHelper != null) {
                mSQLiteDatabase = mDBHelper.getReadableDatabase();
                if (mSQLiteDatabase != null) {
                    Cursor cursor = null;
                    cursor = mSQLiteDatabase.rawQuery("Select " + COLOUMN_SUGGESTIONS + " from ZTRANSLITERATEDDATA WHERE " + COLOUMN_ZWORD + " COLLATE NOCASE = ? limit 1", new String[]{wordEnglish.toLowerCase()});
                    Logging.d("Urdu sugg word==>" + wordEnglish.toLowerCase());
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        try {
                            for (int k = 0; k < cursor.getCount(); k++) {
                                String suggestion = cursor.getString(cursor.getColumnIndex(COLOUMN_SUGGESTIONS));
                                Logging.d("suggestion==>" + suggestion);
                                arrayList.add(suggestion);
                                cursor.moveToNext();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Logging.d("Urdu sugg err1==>" + Log.getStackTraceString(e));
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                        cursor = null;
                    }
                }
            }
        } catch (Exception e) {
            Logging.d("Urdu sugg err2==>" + Log.getStackTraceString(e));
        }
        Logging.d("Urdu sugg==>" + arrayList);
        return arrayList;
    }
}
