/*
 * Declares the schema of SingleExpense.db and lets SQLiteOpenHelper create or rebuild it. The
 * helper calls onCreate when the file does not exist yet, which runs the seven create statements.
 * It calls onUpgrade when the stored version is lower than DATABASE_VERSION, and that drops every
 * table and recreates it, discarding all stored rows. Table names are public constants for
 * building queries, while most column names exist only inside the create strings and callers must
 * match them as literals.
 */
package dranolix.com.singleexpense.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {
    //Tables Names
    public static final String TABLE_DAILY_Data = "dailydata";
    /**
     * The splash screen seeds this table and the account table, using column names that must match
     * the create strings below.
     */
    public static final String TABLE_CATEGORY = "category";
    public static final String TABLE_ACCOUNT = "account";
    public static final String TABLE_REPEAT = "repeat";
    public static final String TABLE_CURRENCY = "currency";
    public static final String TABLE_PASSCODE = "passcode";

    /**
     * Raising this number makes the next open call onUpgrade, which wipes every table.
     */
    private static final int DATABASE_VERSION = 2; // increase 1 each time to update database
    private static final String DATABASE_NAME = "SingleExpense.db";//Database Name

    /**
     * mType separates expense rows from income rows held in this one table.
     */
    private static final String CATEGORY_DATA_CREATE = "create table " + TABLE_CATEGORY +
            "(Id integer primary key autoincrement, " +
            "mcategory text, " +
            "mType text" +
            ");";

    /**
     * Every value except the memo image is stored as text, including the amount and the date
     * parts.
     */
    private static final String DAILY_DATA_CREATE = "create table " + TABLE_DAILY_Data +
            "(Id integer primary key autoincrement, " +
            "mType text, " +
            "mDate text, " +
            "mMonth text, " +
            "mYear text, " +
            "mTime text," +
            "mAccount text," +
            "mCategory text," +
            "mAmount text," +
            "mContents text," +
            "mMemo text," +
            "UserId text," +
            "mMemoImage BLOB," +
            "BookMarks text" +
            ");";

    /**
     * Same columns as dailydata, plus Repeat.
     */
    private static final String DAILY_REPEAT_CREATE = "create table " + TABLE_REPEAT +
            "(Id integer primary key autoincrement, " +
            "mType text, " +
            "mDate text, " +
            "mMonth text, " +
            "mYear text, " +
            "mTime text," +
            "mAccount text," +
            "mCategory text," +
            "mAmount text," +
            "mContents text," +
            "mMemo text," +
            "UserId text," +
            "mMemoImage BLOB," +
            "BookMarks text," +
            "Repeat text" +
            ");";

    /**
     * Its only data column is named "account", the same string as TABLE_ACCOUNT.
     */
    private static final String ACCOUNT_DATA_CREATE = "create table " + TABLE_ACCOUNT +
            "(Id integer primary key autoincrement, " +
            "account text" +
            ");";


    private static final String CREATE_CURRENCY_TABLE = "create table " + TABLE_CURRENCY +
            "(id integer primary key autoincrement, " +
            "countryName text," +
            "currencyName text," +
            "currencyCode text," +
            "currencySymbol text" +
            ");";

    private static final String PASSCODE_DATA_CREATE = "create table " + TABLE_PASSCODE +
            "(Id integer primary key autoincrement, " +
            "mpasscode text, " +
            "UserId text, " +
            "mpasscodeOption text" +
            ");";

    /* ------------------------IMAGES TABLE ----------------------------------*/


    private static final String IMAGES_TABLE = "ImagesTable";
    public static final String IMAGE_ID = "id";
    public static final String IMAGE = "image";
    /**
     * The image column is NOT NULL, so inserting a row without an image fails.
     */
    private static final String CREATE_IMAGES_TABLE = "CREATE TABLE " + IMAGES_TABLE +
            " (" + IMAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + IMAGE + " BLOB NOT NULL );";

    /*------------------------IMAGES TABLE ----------------------------------*/
    public Database(Context context) {
        // A null factory selects the default cursors. Nothing is opened until getWritableDatabase
        // or getReadableDatabase is called.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The tables carry no foreign keys between them, so the order of creation is free.
        database.execSQL(DAILY_DATA_CREATE);
        database.execSQL(CATEGORY_DATA_CREATE);
        database.execSQL(ACCOUNT_DATA_CREATE);
        database.execSQL(CREATE_IMAGES_TABLE);
        database.execSQL(CREATE_CURRENCY_TABLE);
        database.execSQL(PASSCODE_DATA_CREATE);
        database.execSQL(DAILY_REPEAT_CREATE);

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps a missing table from aborting the upgrade. The seeded categories are
        // lost too, and the splash screen seeds them again on its next launch because the category
        // table is then empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DAILY_Data);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT);
        db.execSQL("DROP TABLE IF EXISTS " + IMAGES_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CURRENCY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PASSCODE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REPEAT);
        // Reusing onCreate makes the rebuilt schema identical to a fresh install.
        onCreate(db);
    }

}
