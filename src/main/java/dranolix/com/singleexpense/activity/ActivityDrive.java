/*
 * Backs up the app's SQLite database by copying it to MYDB.db in the external storage root and
 * handing that file to a share chooser, and restores it by copying a user-picked document over the
 * database file. A backup tap runs backupDatabase, which itself calls exportDB to repeat the same
 * copy, then saveFileToDrive, then stores and shows a timestamp through SessionManager. A restore
 * tap opens a document picker, and onActivityResult passes the chosen URI string to importDB.
 * findById must run before setAction and before the lastBackup text in onCreate is set, because
 * both use the views it looks up.
 */
package dranolix.com.singleexpense.activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

public class ActivityDrive extends AppCompatActivity {

    private static final String TAG = "DriveConnect";
    private static final int REQUEST_CODE_SIGN_IN = 200;
    /**
     * Request code for the restore picker; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int REQUEST_CODE_OPEN_ITEM = 1;
    /**
     * Holds this activity, used as the Context for SessionManager, FileProvider, Database and
     * toasts.
     */
    ActivityDrive obj_Drive;
    Button btnBackup, btnRestore;
    SessionManager sessionManager;
    TextView lastBackup;
    LinearLayout llBack;
    TextView txt_Header;
    RelativeLayout rl_TopHeader;

    /***
     * Activity Lifecylcle
     ***/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive);
        obj_Drive = this;
        Uttils.changeStatusbar(this);

        sessionManager = new SessionManager(obj_Drive);
        findById();
        setAction();
        // A null or empty stored value shows "Not Available"; any other value is shown exactly as
        // it was stored by the backup button.
        if (sessionManager.getKEY_UserLastBackup() == null || sessionManager.getKEY_UserLastBackup().isEmpty()) {
            lastBackup.setText("Last Backup  : Not Available");
        } else {
            lastBackup.setText("Last Backup  : " + sessionManager.getKEY_UserLastBackup());
        }
    }

    /**
     * Copies the file from getDatabasePath to MYDB.db by a channel transfer of src.size() bytes.
     * It returns false only when an exception is thrown. If external storage is not writable the
     * copy is skipped, yet the method still runs exportDB and returns true.
     */
    public boolean backupDatabase() {
        FileChannel src;
        FileChannel dst;
        try {
            File sd = Environment.getExternalStorageDirectory();

            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                String currentDBPath = "//data//" + "dranolix.com.singleexpense" + "//databases//" + "SingleExpense.db";
                String backupDBPath = "MYDB.db";
                File currentDB = getDatabasePath("SingleExpense.db");
                File backupDB = new File(sd, backupDBPath);
                src = new FileInputStream(currentDB).getChannel();
                dst = new FileOutputStream(backupDB).getChannel();
                // FileOutputStream truncates an existing MYDB.db when opened, so transferring from
                // position 0 for the full source size leaves an exact copy of the current
                // database.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();

            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Import Failed!", Toast.LENGTH_SHORT).show();
            return false;
        }
        exportDB();
        return true;
    }

    /**
     * Repeats the same copy to MYDB.db; a failure only shows a toast, because there is no return
     * value.
     */
    private void exportDB() {
        FileChannel src;
        FileChannel dst;
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                String currentDBPath = "//data//" + "dranolix.com.singleexpense" + "//databases//" + "SingleExpense.db";
                String backupDBPath = "MYDB.db";
                File currentDB = getDatabasePath("SingleExpense.db");
                File backupDB = new File(sd, backupDBPath);

                src = new FileInputStream(currentDB).getChannel();
                dst = new FileOutputStream(backupDB).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Import Failed!", Toast.LENGTH_SHORT).show();
        }
    }

    private void setAction() {

        btnBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The share chooser opens only after the copy reports success; the timestamp is
                // then saved whether or not the user finishes the share.
                if (!backupDatabase()) return;
                saveFileToDrive();
                lastBackup.setText("Last Backup  : " +
                        new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
                sessionManager.setKEY_UserLastBackup(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));

            }
        });

        btnRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_CODE_OPEN_ITEM);
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void saveFileToDrive() {


        final String timeStamp = Long
                .valueOf(System.currentTimeMillis() / 1000).toString();
        // The read-permission flag lets the receiving app open the FileProvider content URI, which
        // it could not read otherwise.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/octet-stream").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority string must match a FileProvider the app has configured, or getUriForFile
        // throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(obj_Drive, "dranolix.com.singleexpense.provider", new File(Environment.getExternalStorageDirectory(), "MYDB.db")));
        startActivity(Intent.createChooser(intent, "Save Backup to Drive"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled pickers and other request codes are ignored; data.getData() is the chosen
        // content URI, passed on as a string.
        if (requestCode == REQUEST_CODE_OPEN_ITEM && resultCode == RESULT_OK) {
            importDB(data.getData().toString());
        }
    }


    private void findById() {
        btnBackup = findViewById(R.id.btnBackup);
        btnRestore = findViewById(R.id.btnRestore);
        lastBackup = findViewById(R.id.lastBackup);
        llBack = findViewById(R.id.llBack);
        txt_Header = findViewById(R.id.txt_Header);
        txt_Header.setText("Google Drive");
        rl_TopHeader = findViewById(R.id.rl_Top);
    }

    /**
     * The filename argument is a content URI string. Nothing happens if external storage is not
     * writable or the database file does not yet exist. Otherwise the URI's stream overwrites the
     * database file.
     */
    private void importDB(String filename) {
        Uttils.dismissDialoug();
        Timber.tag("Path").e(filename);
        String backupPath = Environment.getExternalStorageDirectory() + File.separator + Constant.FILE_NAME;
        File sdcard, data, backupDB, currentDB;
        try {
            sdcard = Environment.getExternalStorageDirectory();
            data = Environment.getDataDirectory();
            if (sdcard.canWrite()) {
                currentDB = getDatabasePath("SingleExpense.db");
                backupDB = new File(backupPath, filename);
                if (currentDB.exists()) {
                    Database checkpoint = new Database(obj_Drive);
                    // A TRUNCATE checkpoint writes pending WAL pages into the main file and
                    // empties the -wal file, so stale WAL pages are not applied over the restored
                    // copy.
                    DatabaseUtils.longForQuery(checkpoint.getWritableDatabase(), "PRAGMA wal_checkpoint(TRUNCATE)", null);
                    checkpoint.close();
                    // The cast requires the resolver to return a FileInputStream; any other stream
                    // type throws a ClassCastException, which lands in the catch below.
                    FileChannel src = ((FileInputStream) getContentResolver().openInputStream(Uri.parse(filename))).getChannel();
                    FileChannel dst = new FileOutputStream(currentDB).getChannel();

                    dst.transferFrom(src, 0, src.size());

                    src.close();
                    dst.close();
                    Toast.makeText(obj_Drive, "Database Restored successfully", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed open of the URI, shows this toast and logs the
            // error with Timber.
            Toast.makeText(obj_Drive, "Restore Failed!", Toast.LENGTH_SHORT).show();
            Timber.tag("Error").e(e);
        }
    }


}
