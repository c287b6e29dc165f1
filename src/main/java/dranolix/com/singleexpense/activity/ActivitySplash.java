/*
 * Shows the splash layout, opens the writable SQLite database and, when the category table is
 * empty, seeds default expense and income categories and three default accounts. Seeding runs as a
 * chain: getDefultData checks the category count, addDefaultData fills three lists, and
 * addAccountInDatabase inserts the accounts and then calls addCategotyInDatabase. A Timer then
 * waits three seconds and opens either the passcode screen or the home screen, based on the saved
 * password and option. The database handle and the timer are fields so that onDestroy can cancel
 * the pending jump and close the connection.
 */
package dranolix.com.singleexpense.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

/**
 * Splash Activity (first screen)
 */
public class ActivitySplash extends AppCompatActivity {

    /**
     * Self reference, used as the Context and for finish() inside the timer callback, where "this"
     * would be the TimerTask.
     */
    ActivitySplash obj_Splash;
    /**
     * Writable connection shared by every seeding method. It is opened in onCreate and closed in
     * onDestroy.
     */
    SQLiteDatabase database;
    Database helper;
    /**
     * These lists are filled only by addDefaultData and stay null when categories already exist,
     * so the insert methods must run only after it.
     */
    ArrayList<String> list_AccountDefault;
    ArrayList<String> list_CategoryDefaultExpenses;
    ArrayList<String> list_CategoryDefaultIncome;
    /**
     * Delay in milliseconds before checkforPassword runs.
     */
    private static final int DELAY_FOR_OPENING_LANDING_ACTIVITY = 3000;
    SessionManager sessionManager;
    /**
     * Held as a field so onDestroy can cancel it.
     */
    Timer opening;

    /**
     * Order matters here: the session and database fields are set before getDefultData and
     * startMainScreen use them. Seeding runs synchronously on the main thread before the
     * three-second timer starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
         /* Initialize Object */
        obj_Splash = this;
        /* Initialize Object */
        sessionManager = new SessionManager(obj_Splash);
        /* Change  statusbar color*/
        Uttils.changeStatusbar(obj_Splash);
          /* Initialize Object */
        helper = new Database(obj_Splash);
         /* Initialize databse object */
        database = helper.getWritableDatabase();

         /* Check for default data in databse and Insert data */
        getDefultData(); // Get Data From database

         /* call timmer task */
        startMainScreen();
    }

    /* ------------ Add Default Data In Databse ----------- */
    private void addDefaultData() {

        /* Array List  */
        list_AccountDefault = new ArrayList<>();
        // On a fresh database these account names are inserted in this order and get Ids 1, 2 and
        // 3.
        list_AccountDefault.add("Cash");
        list_AccountDefault.add("Accounts");
        list_AccountDefault.add("Card");

        /* Array  List For Category  And Income Default Data */
        list_CategoryDefaultExpenses = new ArrayList<>();
        // Eleven expense names, each stored with mType set to str_TYPE_EXPENSES.
        list_CategoryDefaultExpenses.add("Food");
        list_CategoryDefaultExpenses.add("Social Life");
        list_CategoryDefaultExpenses.add("Self-development");
        list_CategoryDefaultExpenses.add("Transportation");
        list_CategoryDefaultExpenses.add("Gift");
        list_CategoryDefaultExpenses.add("Beauty");
        list_CategoryDefaultExpenses.add("Health");
        list_CategoryDefaultExpenses.add("Household");
        list_CategoryDefaultExpenses.add("Education");
        list_CategoryDefaultExpenses.add("Other");
        list_CategoryDefaultExpenses.add("Rent");


        /* Array List Default For Income  */
        list_CategoryDefaultIncome = new ArrayList<>();
        // Six income names. "Other" also appears among the expenses and "Cash" among the accounts,
        // but they land in rows with a different mType or in a different table.
        list_CategoryDefaultIncome.add("Allowance");
        list_CategoryDefaultIncome.add("Salary");
        list_CategoryDefaultIncome.add("Profit");
        list_CategoryDefaultIncome.add("Cash");
        list_CategoryDefaultIncome.add("Bonus");
        list_CategoryDefaultIncome.add("Other");

        // Starts the insert chain. Categories are inserted through addAccountInDatabase's own call
        // to addCategotyInDatabase.
        addAccountInDatabase();
    }

    /* Function For Inserting Account Default Value into databse */
    private void addAccountInDatabase() {
        // One insert per account name. A failed insert is only logged, and the loop continues with
        // the next name.
        for (int i = 0; i < list_AccountDefault.size(); i++) {
            ContentValues contentValues = new ContentValues();
            // The column key reuses TABLE_ACCOUNT, whose value "account" is also the only text
            // column of the account table.
            contentValues.put(Database.TABLE_ACCOUNT, list_AccountDefault.get(i));

            /* Insert values query */
            long insert = database.insert(Database.TABLE_ACCOUNT, null, contentValues);

            // insert returns the new row id, or -1 on error. Ids start at 1, so any value above 0
            // means success.
            if (insert > 0) {
                Timber.tag("Database").e("Success");

            } else {
                Timber.tag("Database").e("Failure");
            }
        }

        // Categories are inserted only after all accounts, which completes the seeding.
        addCategotyInDatabase();
    }


    /**
     * Copies the named database file in chunks into a DB_DEBUG folder under /mnt/sdcard, creating
     * the folder when it is absent. It does nothing when the database file does not exist, and any
     * exception is printed and swallowed.
     */
    public static void copyDatabase(Context c, String DATABASE_NAME) {
        String databasePath = c.getDatabasePath(DATABASE_NAME).getPath();
        File f = new File(databasePath);
        Timber.tag("testing").d(" testing db path " + databasePath);
        Timber.tag("testing").d(" testing db exist " + f.exists());
        OutputStream myOutput = null;
        InputStream myInput = null;
        if (f.exists()) {
            try {

                // mkdir creates only this last folder, not missing parents.
                File directory = new File("/mnt/sdcard/" + "DB_DEBUG");
                if (!directory.exists())
                    directory.mkdir();

                myOutput = new FileOutputStream(directory.getAbsolutePath() + "/" + DATABASE_NAME);
                myInput = new FileInputStream(databasePath);
                // Transfer bytes from the input file to the output file
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop. Each chunk of up to 1024
                // bytes is written with its actual length.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
                myOutput.close();
                myInput.close();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Also runs after success, closing the streams from above a second time, which
                // file streams allow. The null checks cover a failure that happens before a stream
                // was opened.
                try {
                    if (null != myOutput)
                        myOutput.close();
                    if (null != myInput)
                        myInput.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    private void addCategotyInDatabase() {

        // Expense rows go in first, then income. On a fresh database the expense names get Ids 1
        // to 11 and the income names get Ids 12 to 17.
        for (int i = 0; i < list_CategoryDefaultExpenses.size(); i++) {
            ContentValues contentValues = new ContentValues();
            // Column names are literals and must match CATEGORY_DATA_CREATE in Database.
            contentValues.put("mcategory", list_CategoryDefaultExpenses.get(i));
            contentValues.put("mType", Constant.str_TYPE_EXPENSES);
            long insert = database.insert(Database.TABLE_CATEGORY, null, contentValues);

            if (insert > 0) {
                Timber.tag("Database").e("Success");

            } else {
                Timber.tag("Database").e("Failure");
            }

        }

        for (int i = 0; i < list_CategoryDefaultIncome.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("mcategory", list_CategoryDefaultIncome.get(i));
            contentValues.put("mType", Constant.str_TYPE_INCOME);
            long insert = database.insert(Database.TABLE_CATEGORY, null, contentValues);

            if (insert > 0) {
                Timber.tag("Database").e("Success");

            } else {
                Timber.tag("Database").e("Failure");
            }

        }
    }

    /* Log existing categories, or insert the default data when there are none */
    private void getDefultData() {
        try {
            // Only the category table decides whether seeding runs; the account count is not
            // consulted, so accounts are added only together with categories.
            Cursor cr = database.rawQuery("SELECT * FROM category", null);

            // A count of 0 triggers the full seed, and any positive count only logs the rows.
            int count = cr.getCount();

            try {
                if (count > 0) {

                    cr.moveToFirst();
                    cr.moveToFirst();
                    while (!cr.isAfterLast()) {
                        Timber.tag("Database").e("DataAlreadyHas");
                        // Index 1 is mcategory, because SELECT * returns columns in creation order
                        // and Id is column 0.
                        String column1Value = cr.getString(1);
                        Timber.tag("Category").e(column1Value);
                        cr.moveToNext();
                    }
                    cr.close();
                } else {

                    Timber.tag("Database").e("NoData");
                    // The cursor is closed before seeding starts, so no read cursor stays open
                    // during the inserts.
                    cr.close();
                    addDefaultData();
                }
            } catch (Exception e) {
                // Errors from the loop or from seeding are printed and not retried, and the splash
                // still goes on to start its timer.
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * First startMainScreen (startMainScreen with timmer)
     */
    private void startMainScreen() {
        // A TimerTask runs on the Timer's own background thread, not on the UI thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                checkforPassword();
            }
        };

        opening = new Timer();
        // Runs the task once, 3000 ms after scheduling.
        opening.schedule(task, DELAY_FOR_OPENING_LANDING_ACTIVITY);
    }

    /**
     * First Check For password On Or Off
     */
    private void checkforPassword() {
        String str_Password = sessionManager.getKEY_UserPassword();
        String strOption = sessionManager.getKEY_UserPasswordOption();

        Timber.tag("Password").e(strOption);

        // A missing or empty password always leads to the home screen, whatever the option holds.
        if (str_Password == null || str_Password.equals("")) {
            Intent intentNetactivity = new Intent(obj_Splash, ActivityHome.class);
            intentNetactivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // CLEAR_TOP together with finish() removes the splash, so Back does not return to it.
            intentNetactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentNetactivity);
            obj_Splash.finish();

        } else {
            // For example, a saved password with the option equal to str_Passcode_ON opens
            // ActivityPasscode. Any other option value goes to the home screen.
            if (strOption.equals(Constant.str_Passcode_ON)) {

                Intent intentNetactivity = new Intent(obj_Splash, ActivityPasscode.class);
                intentNetactivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intentNetactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentNetactivity);
                obj_Splash.finish();

            } else {

                Intent intentNetactivity = new Intent(obj_Splash, ActivityHome.class);
                intentNetactivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intentNetactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentNetactivity);
                obj_Splash.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving or rotating during the delay cancels the pending opening and ends the timer's thread.
        opening.cancel();

        /* Condition For Check The Value And Close For Database*/
        if (database.isOpen()) {
            // The close runs only while the connection is still open.
            Timber.e("inDestroy");
            database.close();
        }
    }
}
