/*
 * Manages the app's SQLite database backups and exports from one screen. Each option row gets a
 * click handler that does one of these: copies the live database file into a backup folder on
 * shared storage, restores a chosen copy over it, deletes a copy, emails a dated copy, or writes
 * the current year's records to an Excel sheet and emails it. Every path helper picks the same
 * folder: the public Documents directory on Android 11 (R) and later, otherwise the external
 * storage root, each followed by Constant.FILE_NAME. The date fields set by getCurrentDate feed
 * the backup file names and the Excel query.
 */
package dranolix.com.singleexpense.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import dranolix.com.singleexpense.Adapter.AdapterBackups;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.activity.ActivityDrive;
import dranolix.com.singleexpense.activity.ActivityHelpBackup;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

/**
 * Keeps the open backup-list dialog and the two file lists as fields, because the row handlers of
 * that dialog and the backup copy step read and dismiss them after showBackupFileDialoug has
 * returned.
 */
public class FragmentBackups extends Fragment {

    /**
     * Set each time the list dialog is built. exportDB and the remove handler dismiss it, so they
     * should only run from inside that dialog.
     */
    Dialog dialoug_Backup;
    /**
     * Parallel lists filled in the same loop. Entry i of list_Backup is the file name shown at
     * list position i, and entry i of list_Backup_path is that file's full path.
     */
    ArrayList<String> list_Backup;
    ArrayList<String> list_Backup_path;
    TextView txt_MainHeader, txt_OptionHeader;
    RelativeLayout rl_MainHeader, rl_HeaderOption, rl_TotalBalance, rl_ContentView;
    LinearLayout rl_Search;
    FloatingActionButton fab;
    LinearLayout llBar;
    EditText edt_ViewType;

    private TextView txtGoogleDriveAutomated, txtBackup, txtExportEmail, txtExcelToEmail, txtHelpBackup, txtHelpTxt;
    private LinearLayout llGoogleDrive, llBackupDevice, llExportEmail, llExportExcelEmail, ll_Help;


    /**
     * Opened writable in onCreateView. The Excel task reads `database` from its background thread.
     */
    Database helper;
    SQLiteDatabase database;

    Calendar cal;
    /**
     * Day, month abbreviation and year of the day the view was created, as strings. They are used
     * in backup file names and as the year filter for the Excel export.
     */
    String str_CurrentDate, str_CurrentMonth, str_CurrentYear;

    SessionManager sessionManager;


    /**
     * The order of the calls matters. findById must run before setAction because the click
     * handlers attach to the views it looks up, and getCurrentDate must run before any handler can
     * build a file name or query.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backups, container, false);

        helper = new Database(getActivity());
        database = helper.getWritableDatabase();
        sessionManager = new SessionManager(getActivity());


        findById(view);

        getCurrentDate();

        setAction();

        return view;
    }

    /*Getting file data*/
    private void getFileData() {
        // The lists are rebuilt on every open, so files added or deleted since the last open show
        // up correctly.
        list_Backup = new ArrayList<>();
        list_Backup_path = new ArrayList<>();
        String str_Path;

        // The same Android 11 split is used by every path builder in this class. If one of them
        // changes, the backups written, listed, restored and deleted stop matching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            str_Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    + File.separator + Constant.FILE_NAME;
        } else {
            str_Path = Environment.getExternalStorageDirectory()
                    + File.separator + Constant.FILE_NAME;
        }

        File folder = new File(str_Path);

        Timber.tag("Path").e(str_Path);

        // If the folder does not exist yet, the else branch still opens the dialog with empty
        // lists, so the user can press the backup button, which creates the folder.
        if (folder.isDirectory()) {
            Timber.tag("Files").d("Path: " + str_Path);

            File directory = new File(str_Path);
            File[] files = directory.listFiles();
            // listFiles gives null when the folder can't be read (e.g. no storage permission).
            if (files == null) files = new File[0];
            Timber.tag("Files").d("Size: " + files.length);
            for (int i = 0; i < files.length; i++) {
                Timber.tag("Files").d("FileName:" + files[i].getName());

                // Subdirectories are skipped. The Excel task writes its sheets into
                // Constant.MonthlyDir inside this same folder, and that folder must not appear as
                // a restorable file.
                if (!files[i].isDirectory()) {
                    list_Backup.add(files[i].getName());
                    list_Backup_path.add(files[i].getPath());
                }
            }
            showBackupFileDialoug();
        } else {
            Uttils.showToast(getActivity(), "No Backup Found!");
            showBackupFileDialoug();
        }
    }

    /*Showing all backup list*/
    private void showBackupFileDialoug() {
        // Builds a full-screen, untitled dialog listing the backups. A tap on a row asks to
        // restore that file, a long press asks to delete it, and the button makes a new backup.
        dialoug_Backup = new Dialog(getActivity());
        dialoug_Backup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoug_Backup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialoug_Backup.getWindow().setGravity(Gravity.CENTER);
        // Only the back arrow closes the dialog, so a stray touch outside it cannot dismiss it.
        dialoug_Backup.setCanceledOnTouchOutside(false);
        dialoug_Backup.setContentView(R.layout.dialoug_backup);
        dialoug_Backup.getWindow().getAttributes().windowAnimations = R.style.animationName;

        ImageView iv_Back = dialoug_Backup.findViewById(R.id.iv_Back);
        TextView txt_Header = dialoug_Backup.findViewById(R.id.txt_Header);
        txt_Header.setText("Backups");

        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialoug_Backup.dismiss();
            }
        });

        final LinearLayout ll_main = dialoug_Backup.findViewById(R.id.ll_Main);

        ListView lv_Backup = dialoug_Backup.findViewById(R.id.lv_Backups);
        Button btn_Backup = dialoug_Backup.findViewById(R.id.btn_Backups);
        RelativeLayout rl_TopLayout = dialoug_Backup.findViewById(R.id.rl_Top);

        // exportDB dismisses this dialog when the copy succeeds. The new file appears the next
        // time the list is opened.
        btn_Backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportDB();
            }
        });

        // The row position i indexes both parallel lists, which stays valid because the adapter is
        // given list_Backup in the same order.
        lv_Backup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showRestoreAlert(i);
            }
        });

        // Returning true consumes the long press, so the plain click handler does not also open
        // the restore prompt.
        lv_Backup.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {

                showRemoveAlert(i);

                return true;
            }
        });

        lv_Backup.setAdapter(new AdapterBackups(getActivity(), list_Backup));

        // Runs once, after the first layout pass. It removes itself first so later layouts do not
        // resize the window again, then stretches the dialog window to the full display width and
        // height in pixels.
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // removeGlobalOnLayoutListener is the older name of the same call on API levels
                // below Jelly Bean.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                int int_Width = ll_main.getMeasuredWidth();
                int int_Height = ll_main.getMeasuredHeight();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                int int_Popup_Width = displayMetrics.widthPixels;
                int int_Popup_Height = displayMetrics.heightPixels;

                dialoug_Backup.getWindow().setLayout(int_Popup_Width, int_Popup_Height);
            }
        });

        dialoug_Backup.show();

    }


    /**
     * Asks for confirmation before deleting the backup at list position i. It is built from the
     * shared alert layout, whose confirm text is set to YES here.
     */
    private void showRemoveAlert(final int i) {
        final Dialog dialoug_removePath = new Dialog(getActivity());
        dialoug_removePath.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoug_removePath.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialoug_removePath.getWindow().setGravity(Gravity.CENTER);
        dialoug_removePath.setCanceledOnTouchOutside(false);
        dialoug_removePath.setContentView(R.layout.dialoug_alert);

        dialoug_removePath.getWindow().getAttributes().windowAnimations = R.style.animationNameAlert;

        TextView txt_content = dialoug_removePath.findViewById(R.id.txt_Alert);
        TextView txt_yes = dialoug_removePath.findViewById(R.id.txt_Add);
        TextView txt_No = dialoug_removePath.findViewById(R.id.txt_Close);
        TextView txt_Header = dialoug_removePath.findViewById(R.id.txt_AlertTitle);

        txt_Header.setText("Remove");

        final RelativeLayout ll_main = dialoug_removePath.findViewById(R.id.ll_Main);

        txt_content.setText("Are you sure want to remove the backup file?");
        txt_yes.setText("YES");

        txt_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialoug_removePath.dismiss();
            }
        });

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Looks up the full path by the same position used for the displayed name.
                String strPath = list_Backup_path.get(i);

                Timber.e("strPath %s", strPath);

                File fileDelete = new File(strPath);

                // If the file is already gone or cannot be deleted, nothing is shown to the user
                // apart from a log line, and the list dialog stays open.
                if (fileDelete.exists()) {
                    if (fileDelete.delete()) {
                        Timber.e("file_Deleted :" + strPath);
                        Uttils.showToast(getActivity(), "Back up file removed.");
                        // Closes the list rather than refreshing it. Reopening it rescans the
                        // folder and no longer shows the deleted file.
                        dialoug_Backup.dismiss();
                    } else {
                        Timber.e("file_not_Deleted :" + strPath);
                    }

                }
                dialoug_removePath.dismiss();
            }
        });

        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                int int_Width = ll_main.getMeasuredWidth();
                int int_Height = ll_main.getMeasuredHeight();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                int int_Popup_Width = displayMetrics.widthPixels;
                int int_Popup_Height = displayMetrics.heightPixels;

                dialoug_removePath.getWindow().setLayout(int_Popup_Width, int_Popup_Height);
            }
        });

        dialoug_removePath.show();

    }


    /**
     * Asks for confirmation before overwriting the live database with the backup at the given list
     * position.
     */
    public void showRestoreAlert(final int position) {
        final Dialog dialoug_Restore = new Dialog(getActivity());
        dialoug_Restore.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoug_Restore.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialoug_Restore.getWindow().setGravity(Gravity.CENTER);
        dialoug_Restore.setCanceledOnTouchOutside(false);
        dialoug_Restore.setContentView(R.layout.dialoug_alert);

        dialoug_Restore.getWindow().getAttributes().windowAnimations = R.style.animationNameAlert;

        TextView txt_content = dialoug_Restore.findViewById(R.id.txt_Alert);
        TextView txt_yes = dialoug_Restore.findViewById(R.id.txt_Add);
        TextView txt_No = dialoug_Restore.findViewById(R.id.txt_Close);
        TextView txt_Header = dialoug_Restore.findViewById(R.id.txt_AlertTitle);

        txt_Header.setText("Restore");

        final RelativeLayout ll_main = dialoug_Restore.findViewById(R.id.ll_Main);

        txt_yes.setText("YES");

        txt_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialoug_Restore.dismiss();
            }
        });

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Database checkpoint = new Database(getActivity());
                DatabaseUtils.longForQuery(checkpoint.getWritableDatabase(), "PRAGMA wal_checkpoint(TRUNCATE)", null);
                checkpoint.close();

                // Only the file name is passed. importDB rebuilds the folder path itself, which
                // works because the names were listed from that same folder.
                importDB(list_Backup.get(position));
                dialoug_Restore.dismiss();
            }
        });

        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                int int_Width = ll_main.getMeasuredWidth();
                int int_Height = ll_main.getMeasuredHeight();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                int int_Popup_Width = displayMetrics.widthPixels;
                int int_Popup_Height = displayMetrics.heightPixels;

                dialoug_Restore.getWindow().setLayout(int_Popup_Width, int_Popup_Height);
            }
        });

        dialoug_Restore.show();
    }

    /**
     * Restores by copying the named backup byte for byte over the app's database file. Nothing
     * happens, and no message is shown, when the storage root is not writable or the database file
     * does not exist yet. Any I/O error, such as a missing backup file, shows "Restore Failed!".
     */
    private void importDB(String sourcefileName) {
        String str_path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            str_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + Constant.FILE_NAME;
        } else {
            str_path = Environment.getExternalStorageDirectory() + File.separator + Constant.FILE_NAME;
        }

        try {
            File sd;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            } else {
                sd = Environment.getExternalStorageDirectory();
            }
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                String currentDBPath = "//data/dranolix.com.singleexpense/databases/SingleExpense.db";
                // Resolves the real location of the app's database through the Context, rather
                // than a hard-coded path.
                File currentDB = getActivity().getDatabasePath("SingleExpense.db");
                File backupDB = new File(str_path, sourcefileName);

                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(backupDB).getChannel();
                    // Opening the output stream truncates the live database file. The transfer
                    // then fills it with the full length of the backup, src.size() bytes, starting
                    // at offset 0.
                    FileChannel dst = new FileOutputStream(currentDB).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();

                    Toast.makeText(getActivity(), "Database Restored successfully", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // The exception is caught, so a failure ends with a toast and a printed stack trace.
            Toast.makeText(getActivity(), "Restore Failed!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /*Getting current date*/
    private void getCurrentDate() {
        // Fills the three date fields from one formatted string in the device's default locale.
        cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = sdf.format(cal.getTime());
        // The pattern has two dashes, so the split gives three parts: a two-digit day such as
        // "05", the month abbreviation, and the four-digit year.
        String[] seperatedDate = formattedDate.split("-");
        str_CurrentDate = seperatedDate[0];
        str_CurrentMonth = seperatedDate[1];
        str_CurrentYear = seperatedDate[2];

        Timber.tag("Date").e(str_CurrentMonth + " " + str_CurrentYear);
    }

    /**
     * Wires each option row on the backup screen to its action. It needs findById to have filled
     * the row fields first.
     */
    private void setAction() {

        llExportExcelEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task object is created on every click, because an AsyncTask instance can
                // only be executed once.
                new GetYearlyBackupExcelSheet().execute();
            }
        });

        llBackupDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans the backup folder and then opens the list dialog.
                getFileData();
            }
        });

        llGoogleDrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the Drive screen with no transition animation, reusing an existing
                // instance on the back stack if there is one.
                Intent intent = new Intent(getActivity(), ActivityDrive.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        llExportEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the dated copy first so the file exists before it is attached. If the
                // copy fails, a toast is shown but the send intent is still built.
                exportDBEmail();

                try {
                    // Must use the same "ddMMMyyyy" pattern as exportDBEmail so the attachment
                    // names the file just written. Because the name changes only once a day, the
                    // file for a given day is overwritten by each later export that day.
                    SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy");
                    String format = sdf.format(Calendar.getInstance().getTime());
                    String fileName = "Single_Expense_" + format + ".db";

                    Uri filePath;

                    String str_location = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        str_location = Environment.getExternalStorageDirectory() + File.separator + Constant.FILE_NAME + File.separator + fileName;
                    } else {
                        str_location = Environment.getExternalStorageDirectory() + File.separator + Constant.FILE_NAME + File.separator + fileName;
                    }

                    // This file URI is only logged. The attachment itself is the FileProvider
                    // content URI built below.
                    filePath = Uri.fromFile(new File(str_location));
                    Timber.tag("filePath").e(String.valueOf(filePath));

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "SingleExpense Backup");
                    intent.putExtra(Intent.EXTRA_TEXT, "If you try to restore data from Android device," +
                            "\n1. Please download the Single_Expense.db file from your email." +
                            "\n\n2. Single Expense - Setting - Backup/Restore - Device - Select the file or you can select the Single_Expense.db file in the /SingleExpense folder.");
                    // Uses a FileProvider content URI, so the receiving mail app reads the file
                    // through the app's provider instead of a raw file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "dranolix.com.singleexpense.provider", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + Constant.FILE_NAME + File.separator + fileName)));
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "dranolix.com.singleexpense.provider", new File(Environment.getExternalStorageDirectory() + File.separator + Constant.FILE_NAME + File.separator + fileName)));
                    }

                    // Grants the chosen mail app temporary access to the attached content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The `message/rfc822` type limits the chooser mostly to email apps.
                    intent.setType("message/rfc822");
                    startActivity(Intent.createChooser(intent, "Send Backup File"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ll_Help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHelpBackup.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }

    /**
     * Makes a device backup by copying the live database file into the backup folder. The folder
     * is created if needed. On success a toast is shown and the list dialog is closed; if the copy
     * fails, a "Backup Failed!" toast is shown and the dialog stays open.
     */
    private void exportDB() {

        // Seconds since the epoch, from integer division of the millisecond clock. For example,
        // 12345678 ms becomes 12345. This makes each backup name unique, so backups do not
        // overwrite each other.
        Long tsLong = System.currentTimeMillis() / 1000;
        String str_Timestamp = tsLong.toString();

        File sd = null;
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            } else {
                sd = Environment.getExternalStorageDirectory();
            }

        } catch (Exception e) {
            e.printStackTrace();

            Timber.e("No file created.");
        }

        try {

            File data = Environment.getDataDirectory();

            // sd stays null only if resolving the storage directory threw. In that case, and when
            // the storage root is not writable, no backup is made and no toast is shown.
            if (sd != null) {
                if (sd.canWrite()) {
                    String currentDBPath = "//data//dranolix.com.singleexpense//databases//SingleExpense.db";

                    File dirPath = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        dirPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + Constant.FILE_NAME);
                    } else {
                        dirPath = new File(Environment.getExternalStorageDirectory() + File.separator + Constant.FILE_NAME);
                    }

                    // A failed mkdirs only shows a toast. The copy below then fails to open its
                    // output file and also reports "Backup Failed!".
                    if (!dirPath.exists()) {
                        if (!dirPath.mkdirs())
                            Toast.makeText(getActivity(), "Oops! Failed create directory ", Toast.LENGTH_SHORT).show();
                    }
                    // The name is the prefix, the day, month and year joined with no separator, an
                    // underscore, and the seconds value, with no extension. getFileData lists any
                    // file in the folder, so restore accepts this name as it is.
                    String str_backUpFile = "SingleExpeses_" + str_CurrentDate + str_CurrentMonth + str_CurrentYear + "_" + str_Timestamp;

                    try {
                        File currentDB = getActivity().getDatabasePath("SingleExpense.db");
                        File backupDB = new File(dirPath, str_backUpFile);

                        FileChannel src = new FileInputStream(currentDB).getChannel();
                        // Creates or truncates the target file, then transfers the whole database,
                        // from offset 0 for src.size() bytes.
                        FileChannel dst = new FileOutputStream(backupDB).getChannel();
                        dst.transferFrom(src, 0, src.size());
                        src.close();
                        dst.close();

                        Toast.makeText(getActivity(), "Backup Successful!", Toast.LENGTH_SHORT).show();
                        // dialoug_Backup must already exist, so this method is only safe to call
                        // from the list dialog's button.
                        dialoug_Backup.dismiss();
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Backup Failed!", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    Timber.e("No data file");
                }
            }

        } catch (Exception e) {
            // Catches failures outside the inner copy, for example from the folder checks.
            Toast.makeText(getActivity(), "Backup Failed!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Copies the live database to the folder as Single_Expense_<ddMMMyyyy>.db so the email handler
     * can attach it. If the storage root is not writable, nothing is written and the attachment
     * refers to a file that may not exist.
     */
    private void exportDBEmail() {

        Long tsLong = System.currentTimeMillis() / 1000;
        String str_Timestamp = tsLong.toString();

        try {
            File sd;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            } else {
                sd = Environment.getExternalStorageDirectory();
            }
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                String currentDBPath = "//data//dranolix.com.singleexpense//databases//SingleExpense.db";

                File dirPath = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dirPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + Constant.FILE_NAME);
                } else {
                    dirPath = new File(Environment.getExternalStorageDirectory() + File.separator + Constant.FILE_NAME);
                }

                if (!dirPath.exists()) {
                    if (!dirPath.mkdirs())
                        Toast.makeText(getActivity(), "Oops! Failed create directory ", Toast.LENGTH_SHORT).show();
                }

                // The name depends only on the day. The email handler rebuilds the same string to
                // find the file.
                SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy");
                String format = sdf.format(Calendar.getInstance().getTime());
                String str_backUpFile = "Single_Expense_" + format + ".db";

                File currentDB = getActivity().getDatabasePath("SingleExpense.db");
                File backupDB = new File(dirPath, str_backUpFile);

                FileChannel src = new FileInputStream(currentDB).getChannel();
                // Truncates any earlier export from the same day before copying.
                FileChannel dst = new FileOutputStream(backupDB).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            }

        } catch (Exception e) {
            // Reports the failure but does not stop the caller from building the email.
            Toast.makeText(getActivity(), "Backup Failed!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    /**
     * Binds this fragment's option rows and also changes the host activity's chrome. It hides the
     * floating button, bottom bar, main header, search and balance panels, shows the option header
     * titled "Backup", and clears the content view's margins. It assumes the activity layout
     * contains all of these ids.
     */
    private void findById(View view) {
        txtGoogleDriveAutomated = view.findViewById(R.id.txt_GoogleDriveAutomated);
        txtBackup = view.findViewById(R.id.txt_Backup);
        txtExportEmail = view.findViewById(R.id.txt_ExportEmail);
        txtExcelToEmail = view.findViewById(R.id.txt_ExcelToEmail);
        txtHelpBackup = view.findViewById(R.id.txt_HelpBackup);
        txtHelpTxt = view.findViewById(R.id.txt_HelpTxt);

        llGoogleDrive = view.findViewById(R.id.llGoogleDrive);
        llBackupDevice = view.findViewById(R.id.llBackupDevice);
        llExportEmail = view.findViewById(R.id.llExportEmail);
        llExportExcelEmail = view.findViewById(R.id.llExportExcelEmail);
        ll_Help = view.findViewById(R.id.ll_Help);

        rl_MainHeader = getActivity().findViewById(R.id.rl_MainHeader);
        rl_HeaderOption = getActivity().findViewById(R.id.rl_HeaderOther);
        rl_Search = getActivity().findViewById(R.id.rl_Search);
        rl_TotalBalance = getActivity().findViewById(R.id.ll_Top);
        llBar = getActivity().findViewById(R.id.llBar);
        // These views belong to the activity, not to this fragment. They keep the visibility set
        // here after the fragment leaves unless other screens reset them.
        llBar.setVisibility(View.GONE);
        txt_OptionHeader = getActivity().findViewById(R.id.txt_HeaderOption);
        fab = getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        rl_HeaderOption.setVisibility(View.VISIBLE);
        rl_MainHeader.setVisibility(View.GONE);
        rl_Search.setVisibility(View.GONE);
        rl_TotalBalance.setVisibility(View.GONE);
        txt_OptionHeader.setText("Backup");

        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);
        // The existing layout params are changed in place and then set again so the zero margins
        // take effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_ContentView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);

        rl_ContentView.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Builds an .xls sheet of every dailydata row for the current year on a worker thread, then
     * emails it from the UI thread. While it runs, the shared progress dialog from Uttils is
     * shown.
     */
    public class GetYearlyBackupExcelSheet extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work starts. onPostExecute dismisses the
            // dialog.
            Uttils.showProgressDialoug(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            WritableWorkbook workbook;
            try {

                //Create Directory
                File FILE = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    FILE = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + Constant.FILE_NAME);
                } else {
                    FILE = new File(Environment.getExternalStorageDirectory() + File.separator + Constant.FILE_NAME);
                }
                // mkdirs creates any missing parent folders. The subfolder below uses mkdir, which
                // needs this base folder to exist already.
                if (!FILE.exists()) {
                    FILE.mkdirs();
                }

                //FILE NAME
                Calendar calendar = Calendar.getInstance();
                System.out.println("Current time => " + calendar.getTime());

                // Only month and year are used, so exports in the same month share one file name
                // and each new export replaces the previous one.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String format = sdf.format(calendar.getTime());

                String sheetName = "MonthSheet" + format + ".xls";

                File monthlyDir = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    monthlyDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + Constant.FILE_NAME + File.separator + Constant.MonthlyDir);
                } else {
                    monthlyDir = new File(Environment.getExternalStorageDirectory() + File.separator + Constant.FILE_NAME + File.separator + Constant.MonthlyDir);
                }
                if (!monthlyDir.isDirectory()) {
                    monthlyDir.mkdir();
                    Timber.tag("Created_directory").e("Yes");
                }


                File file = new File(monthlyDir, sheetName);
                WorkbookSettings wbSettings = new WorkbookSettings();
                // Sets the workbook's own locale so the library does not use the device default.
                wbSettings.setLocale(new Locale("en", "EN"));
                workbook = Workbook.createWorkbook(file, wbSettings);

                // HEADER FONT AND STYLE
                WritableFont wf_header = new WritableFont(WritableFont.TIMES, 10);
                wf_header.setBoldStyle(WritableFont.BOLD);

                WritableCellFormat wcf_header = new WritableCellFormat(wf_header);
                wcf_header.setAlignment(Alignment.CENTRE);

                WritableCellFormat wcf_header_left = new WritableCellFormat(wf_header);
                wcf_header_left.setAlignment(Alignment.LEFT);

                //DATA FONT AND STYLE
                WritableFont wf_data = new WritableFont(WritableFont.TIMES, 10);
                WritableCellFormat wcf_data = new WritableCellFormat(wf_data);
                wcf_data.setAlignment(Alignment.CENTRE);

                // SHEET 1 DATA
                WritableSheet sheet = workbook.createSheet("Data", 1);

                CellView cellView = new CellView();

                // Autosize is set on columns 0 through 23, 24 columns in all. Only columns 0 to 8
                // are filled below.
                for (int i = 0; i <= 23; i++) {

                    cellView = sheet.getColumnView(i);
                    cellView.setAutosize(true); //set the cell to autosize
                    sheet.setColumnView(i, cellView);
                }

                // The column order here must match the column indexes written for each data row
                // below.
                sheet.addCell(new Label(0, 0, "Date", wcf_header));
                sheet.addCell(new Label(1, 0, "Accounts", wcf_header));
                sheet.addCell(new Label(2, 0, "Category", wcf_header));
                sheet.addCell(new Label(3, 0, "Contents", wcf_header));
                // Column 4's header is the selected currency text from the session rather than a
                // fixed label.
                sheet.addCell(new Label(4, 0, sessionManager.getKEY_SelectedCountryCurrency(), wcf_header));
                sheet.addCell(new Label(5, 0, "Income/Expense", wcf_header));
                sheet.addCell(new Label(6, 0, "Memo", wcf_header));
                sheet.addCell(new Label(7, 0, "Amount", wcf_header));
                sheet.addCell(new Label(8, 0, "Currency", wcf_header));

                // The filter is an exact text match on the year string from getCurrentDate, so the
                // sheet holds every row of that year, not just the current month.
                String strQuery = "SELECT * FROM dailydata WHERE mYear = '" + str_CurrentYear + "'";

                Timber.tag("QueryData").e(strQuery);

                try {

                    // Uses the writable database opened in onCreateView, read from this worker
                    // thread.
                    Cursor cursor = database.rawQuery(strQuery, null);
                    // With no rows the cursor is still closed and only the header row is written.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            String strDate, strMonth, strYear, strTime, strAmount, strMemo, strAccount, strCategory, strUserId, str_Income_Expense, contents;
                            String strId;
                            byte[] image;

                            // The column positions assume the table's column order: 0 id, 1
                            // income/expense, 2–4 day, month and year, 5 time, 6 account, 7
                            // category, 8 amount, 9 contents, 10 memo, 11 user id, 12 image blob.
                            strId = cursor.getString(0);
                            str_Income_Expense = cursor.getString(1);
                            strDate = cursor.getString(2);
                            strMonth = cursor.getString(3);
                            strYear = cursor.getString(4);
                            strTime = cursor.getString(5);
                            strAccount = cursor.getString(6);
                            strCategory = cursor.getString(7);
                            // Turns the double into text. For example, 12.5 becomes "12.5" and 10
                            // becomes "10.0".
                            strAmount = cursor.getDouble(8) + "";
                            contents = cursor.getString(9);
                            strMemo = cursor.getString(10);
                            strUserId = cursor.getString(11);
                            image = cursor.getBlob(12);

                            Timber.tag("cursor_position").e(String.valueOf(cursor.getPosition()));
                            Timber.tag("strAmount").e(String.valueOf(cursor.getString(8)));

                            // Sheet row = cursor position + 1, so the first record (position 0)
                            // lands in row 1, under the headers. The date is rebuilt as
                            // day-month-year with dashes.
                            sheet.addCell(new Label(0, cursor.getPosition() + 1, strDate + "-" + strMonth + "-" + strYear, wcf_data));
                            sheet.addCell(new Label(1, cursor.getPosition() + 1, strAccount, wcf_data));
                            sheet.addCell(new Label(2, cursor.getPosition() + 1, strCategory, wcf_data));
                            sheet.addCell(new Label(3, cursor.getPosition() + 1, contents, wcf_data));
                            // Columns 4 and 8 both show the session currency for every row, not a
                            // per-record value.
                            sheet.addCell(new Label(4, cursor.getPosition() + 1, sessionManager.getKEY_SelectedCountryCurrency(), wcf_data));
                            sheet.addCell(new Label(5, cursor.getPosition() + 1, str_Income_Expense, wcf_data));
                            sheet.addCell(new Label(6, cursor.getPosition() + 1, strMemo, wcf_data));
                            sheet.addCell(new Label(7, cursor.getPosition() + 1, strAmount, wcf_data));
                            sheet.addCell(new Label(8, cursor.getPosition() + 1, sessionManager.getKEY_SelectedCountryCurrency(), wcf_data));

                            cursor.moveToNext();
                        }
                        cursor.close();

                    } else {
                        Timber.tag("Database").e("NoData");
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Timber.tag("Error").e(e);
                }


            } catch (Exception e) {
                e.printStackTrace();

                Timber.tag("Error").e(e);
                // If an exception escapes the setup, the method returns here without writing the
                // workbook.
                return null;
            }
            try {
                // Nothing reaches the file until write(). close() then releases it, which
                // completes the file that onPostExecute attaches.
                workbook.write();
                workbook.close();

            } catch (Exception e) {
                e.printStackTrace();

                Timber.tag("Error").e(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Uttils.dismissDialoug();
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String format = sdf.format(Calendar.getInstance().getTime());

                // Rebuilt with the same "MMM-yyyy" pattern so the attachment path names the file
                // the background step wrote.
                String sheetName = "MonthSheet" + format + ".xls";

                Timber.tag("fileName").e(sheetName);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, new SimpleDateFormat("MMM-yyyy").format(Calendar.getInstance().getTime()) + "Expenses Sheet");
                intent.putExtra(Intent.EXTRA_TEXT, "Greeting from Single expenses,\n\nPlease find " + new SimpleDateFormat("MMM-yyyy").format(Calendar.getInstance().getTime()) + " Expenses sheet from  Attachment");

                // The path follows the same Android 11 split and monthly subfolder as
                // doInBackground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "dranolix.com.singleexpense.provider", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + Constant.FILE_NAME + File.separator + Constant.MonthlyDir + File.separator + sheetName)));
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "dranolix.com.singleexpense.provider", new File(Environment.getExternalStorageDirectory() + File.separator + Constant.FILE_NAME + File.separator + Constant.MonthlyDir + File.separator + sheetName)));
                }
                intent.setType("message/rfc822");
                // If the FileProvider cannot resolve the path, the exception is caught here and
                // only logged, and no chooser appears.
                startActivity(Intent.createChooser(intent, "Send Excel File"));
            } catch (Exception e) {
                e.printStackTrace();

                Timber.tag("Error").e(e);
            }
        }
    }

}
