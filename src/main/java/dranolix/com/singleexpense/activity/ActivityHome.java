/*
 * Runs the app's main screen: a side drawer menu, a strip of four view tabs and one content area
 * into which fragments are swapped. onCreate opens a writable database, clears the stored month
 * and year, asks for storage, camera and accounts permissions, finds the views, wires the
 * listeners and shows the transactions fragment; onResume then fills the drawer list, so both have
 * run before any drawer row can be tapped. Drawer rows and tabs mostly replace the fragment in
 * rltv_contentView, while the category row and the search and bookmark buttons start other
 * activities. The database handle is shared across methods and closed in onDestroy, and a back
 * press closes the drawer, pops the fragment back stack, or exits after a second press.
 */
package dranolix.com.singleexpense.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import dranolix.com.singleexpense.Adapter.DrawerListAdapter;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Fragment.FragmentAccount;
import dranolix.com.singleexpense.Fragment.FragmentBackups;
import dranolix.com.singleexpense.Fragment.FragmentCalendar;
import dranolix.com.singleexpense.Fragment.FragmentConfigreations;
import dranolix.com.singleexpense.Fragment.FragmentFeedback;
import dranolix.com.singleexpense.Fragment.FragmentHelp;
import dranolix.com.singleexpense.Fragment.FragmentMonthlyView;
import dranolix.com.singleexpense.Fragment.FragmentPasscode;
import dranolix.com.singleexpense.Fragment.FragmentStats;
import dranolix.com.singleexpense.Fragment.FragmentTransactions;
import dranolix.com.singleexpense.Fragment.FragmentWeeklyView;
import dranolix.com.singleexpense.Model.SlidingMenu.ItemSlidingMenu;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

/**
 * Extends FragmentActivity so getSupportFragmentManager is available for every content swap; all
 * swaps use replace on the same container id, so the content area shows one fragment from this
 * class at a time.
 */
public class ActivityHome extends FragmentActivity {
    //this our context instance of activity
    ActivityHome objHome;
    //drawer layout initialize
    private DrawerLayout drawer_layout;
    //initialize drawer view
    RelativeLayout drawer_view;
    //drawerList
    private ListView drawer_list;
    //ArrayList for drawer menu
    ArrayList<ItemSlidingMenu> data = new ArrayList<ItemSlidingMenu>();
    //Adapter for drawer
    DrawerListAdapter adapter;
    /**
     * Header button that toggles the drawer; its listener sets the drawer to unlocked before
     * opening, so it opens whatever lock mode was in effect.
     */
    ImageView iv_header_left;
    //this is for double tab to exit
    boolean doubleBackToExitPressedOnce = false;
    //this is object for database
    Database helper;
    /**
     * Writable handle taken from helper in onCreate, read by getRepeatData and closed in
     * onDestroy.
     */
    SQLiteDatabase database;
    ImageView iv_LeftMonth, iv_RightMonth;
    TextView txt_ThisMonthHeader;
    /**
     * Used in this class only to reset the stored month and year when the activity is created.
     */
    SessionManager sessionManager;
    /**
     * Tab buttons; setAction maps them to selectTab indices Daily 0, Calender 1, Weekly 2 and
     * Monthly 3.
     */
    LinearLayout  llDaily, llMonthly, llWeekly, llCalender, ll_TotalExpenses;
    RelativeLayout rl_TopHeader;
    /**
     * Indicator views under the tabs; each selectTab branch makes one of them VISIBLE and the
     * other three GONE.
     */
    View vDaily, vCalender, vWeekly, vMonthly;
    Dialog dialogSelectView;
    RelativeLayout rltv_header;
    /**
     * Request code passed with the permission request; it is never assigned here, so it holds the
     * int default 0.
     */
    int MY_PER;
    LinearLayout llBack, llSearch, llBookMarks;
    ImageView iv_Search, iv_BookMarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Kept as the Context for helpers, toasts and intents, because inside the anonymous
        // listeners below "this" would mean the listener, not the activity.
        objHome = ActivityHome.this;
        helper = new Database(objHome);
        // The handle opened here stays open for the activity's whole life and is only closed in
        // onDestroy.
        database = helper.getWritableDatabase();

        sessionManager = new SessionManager(objHome);
        // Both values are set to empty strings on every creation, replacing whatever month and
        // year an earlier session had stored.
        sessionManager.setKEY_UserSelectedMonth("");
        sessionManager.setKEY_UserSelectedYear("");
        Uttils.changeStatusbar(objHome);
        requestPermissions();
        // idMapping has to run before setAction, because every listener is attached to a view
        // field that idMapping fills; in the other order the first setOnClickListener would throw
        // a NullPointerException.
        idMapping();
        setAction();
        // The transactions fragment is shown first, the same fragment tab index 0 shows, but
        // selectTab is not called, so the tab indicators keep the visibility set in the layout.
        FragmentTransactions fragmentAddTransactions = new FragmentTransactions();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fade animation pair is set only here and in the drawer routing; selectTab swaps
        // fragments with no animation.
        transaction.setCustomAnimations(R.anim.fragment_animation_fade_out, R.anim.fragment_animation_fade_in);
        transaction.replace(R.id.rltv_contentView, fragmentAddTransactions).commit();

    }

    /**
     * Reads every row of the repeat table and logs a few fields per row; it returns nothing and
     * changes no fields.
     */
    private void getRepeatData() {
        String query = "SELECT * FROM repeat";
        Timber.tag("Query").e(query);
        try {

            // Columns are read by position 0 to 14 from SELECT *, so the values depend on the
            // table's column order; a reordered or inserted column would shift every variable
            // below.
            Cursor c = database.rawQuery(query, null);
            try {
                // With no rows it logs NoData and closes the cursor; otherwise the loop walks from
                // the first row until isAfterLast turns true.
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        String UniqueId = c.getString(0);
                        String EntryType = c.getString(1);
                        String Amount = c.getString(2);
                        String Category = c.getString(3);
                        String Notes = c.getString(4);
                        String FromAccount = c.getString(5);
                        String ToAccount = c.getString(6);
                        String Month = c.getString(7);
                        String Date = c.getString(8);
                        String Year = c.getString(9);
                        String Repeat = c.getString(10);
                        String Place = c.getString(11);
                        byte[] ItemImage = c.getBlob(12);
                        String RepeatON = c.getString(13);
                        String Period = c.getString(14);
                        Timber.tag("Reapt").e("Date " + Amount + " " + Category + " " + Notes + " " + Period);
                        // Advancing at the end of each pass is what ends the loop; without it the
                        // loop would keep reading the first row.
                        c.moveToNext();
                    }
                    c.close();

                } else {
                    Timber.tag("NoData").e("No Data");
                    c.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Timber.e(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e);
        }
    }
    //Get Permissions for Storage, Camera & Accounts
    private void requestPermissions() {
        // Continues only when at least one of storage, camera or accounts is not granted; with all
        // three granted it just logs Granted.
        if (ContextCompat.checkSelfPermission(objHome, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(objHome, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(objHome, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            // checkSelfPermission returns either PERMISSION_GRANTED or PERMISSION_DENIED, so this
            // test is true whenever the outer one is.
            if (ContextCompat.checkSelfPermission(objHome, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(objHome, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(objHome, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_DENIED) {
                Timber.tag("Permissions").e("Denied");
                requestStoragePermission();
            }
        } else {
            Timber.tag("Permissions").e("Granted");
        }
    }

    /**
     * Both branches request the same three permissions together under MY_PER; the rationale check
     * only decides whether In Request is also logged.
     */
    private void requestStoragePermission() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)) {
            ActivityCompat.requestPermissions(objHome, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.GET_ACCOUNTS}, MY_PER);
        } else {
            ActivityCompat.requestPermissions(objHome, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.GET_ACCOUNTS}, MY_PER);
            Timber.tag("Permissions").e("In Request");
        }

    }

    /**
     * Attaches every click listener; it is called once from onCreate after idMapping, and relies
     * on all the view fields being found already.
     */
    private void setAction() {
        llDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        llCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        llWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
        llMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });
        // The back row in the drawer only closes the drawer and leaves the shown fragment as it
        // is.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawer(Gravity.START);
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search starts on top of this activity, so returning from it comes back to the
                // current fragment.
                Intent intent = new Intent(objHome,ActivitySearch.class);
                startActivity(intent);
            }
        });
        llBookMarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(objHome,ActivityBookMarks.class);
                startActivity(intent);
            }
        });
        // Labels are added in the same order as selectTab's indices, Daily 0 to Monthly 3.
        final List<String> array_spinner = new ArrayList<String>();
        array_spinner.add(Constant.str_VIEW_TYPE_DAILY);
        array_spinner.add(Constant.str_VIEW_TYPE_CALENDAR);
        array_spinner.add(Constant.str_VIEW_TYPE_WEEKLY);
        array_spinner.add(Constant.str_VIEW_TYPE_MONTHLY);


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(objHome, android.R.layout.simple_spinner_dropdown_item, array_spinner);
        iv_header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not stay on screen over the opening
                // drawer.
                hideSoftKeyboard();
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // isShown tells whether the drawer view is currently visible on screen, so one
                // button both opens a closed drawer and closes an open one.
                if (drawer_view.isShown()) {
                    drawer_layout.closeDrawer(Gravity.START);
                } else {
                    drawer_layout.openDrawer(Gravity.START);
                }
            }
        });
        //Set Click Listener
        drawer_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Routes a tapped row by comparing its label with string resources rather than by its
            // index, so reordering the rows in setDrawer keeps routing intact; the data field is
            // read at tap time and holds the list last built in onResume.
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                try {
                    // The drawer close is posted to run 100 ms after the tap on the main thread,
                    // while the fragment replace below is committed straight away.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            drawer_layout.closeDrawer(Gravity.START);
                        }
                    }, 100);
                    // Each label check is a separate if; a label that matches none of them leaves
                    // the content as it is, and only the delayed drawer close takes effect.
                    if (data.get(position).getStr_Menu().equals(getResources().getString(R.string.transactions))){
                        FragmentTransactions fragment = new FragmentTransactions();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.fragment_animation_fade_out, R.anim.fragment_animation_fade_in);
                        transaction.replace(R.id.rltv_contentView, fragment).commit();

                    }
                    if (data.get(position).getStr_Menu().equals(getResources().getString(R.string.stats))){
                        FragmentStats fragment = new FragmentStats();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.fragment_animation_fade_out, R.anim.fragment_animation_fade_in);
                        transaction.replace(R.id.rltv_contentView, fragment).commit();

                    }
                    if (data.get(position).getStr_Menu().equals(getResources().getString(R.string.accounts))){
                        FragmentAccount fragment = new FragmentAccount();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.fragment_animation_fade_out, R.anim.fragment_animation_fade_in);
                        transaction.replace(R.id.rltv_contentView, fragment).commit();

                    }
                    // Category opens its own activity instead of a fragment;
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task by clearing
                    // the activities above it, and FLAG_ACTIVITY_NO_ANIMATION skips the
                    // transition.
                    if (data.get(position).getStr_Menu().equals(getResources().getString(R.string.category))){
                        Intent intent = new Intent(objHome,ActivityCategory.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);

                    }
                    if (data.get(position).getStr_Menu().equals(getResources().getString(R.string.confrigutions))){
                        FragmentConfigreations fragment = new FragmentConfigreations();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.fragment_animation_fade_out, R.anim.fragment_animation_fade_in);
                        transaction.replace(R.id.rltv_contentView, fragment).commit();

                    }
                    if (data.get(position).getStr_Menu().equals(getResources().getString(R.string.passcode))){
                        FragmentPasscode fragment = new FragmentPasscode();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.fragment_animation_fade_out, R.anim.fragment_animation_fade_in);
                        transaction.replace(R.id.rltv_contentView, fragment).commit();

                    }
                    if (data.get(position).getStr_Menu().equals(getResources().getString(R.string.pcmanager))){

                    }
                    if (data.get(position).getStr_Menu().equals(getResources().getString(R.string.backup))){
                        FragmentBackups fragment = new FragmentBackups();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.fragment_animation_fade_out, R.anim.fragment_animation_fade_in);
                        transaction.replace(R.id.rltv_contentView, fragment).commit();

                    }
                    if (data.get(position).getStr_Menu().equals(getResources().getString(R.string.feedback))){
                        FragmentFeedback fragment = new FragmentFeedback();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.fragment_animation_fade_out, R.anim.fragment_animation_fade_in);
                        transaction.replace(R.id.rltv_contentView, fragment).commit();

                    }
                    if (data.get(position).getStr_Menu().equals(getResources().getString(R.string.help))){
                        FragmentHelp fragment = new FragmentHelp();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.fragment_animation_fade_out, R.anim.fragment_animation_fade_in);
                        transaction.replace(R.id.rltv_contentView, fragment).commit();

                    }
                    // Recommend sends a fixed subject and text through an ACTION_SEND share; an
                    // exception while starting it is caught here and dropped, so nothing is shown
                    // to the user.
                    if (data.get(position).getStr_Menu().equals(getResources().getString(R.string.recommend))){

                        try {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            String extra_subject = "Single Expense";
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, extra_subject);
                            String extra_text = "\n" + "I would love to recommend you to download this simple and easy daily, monthly expense tracker app and have control on your finances..\n\n" + "https://play.google.com/store/apps/details?id=dranolix.com.singleexpense\n\n";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, extra_text);

                            // createChooser makes the system show the app picker each time instead
                            // of going straight to a default app.
                            startActivity(Intent.createChooser(sendIntent, "choose one"));

                        } catch (Exception e) {
                        }
                    }


                } catch (Exception e) {
                    // A tap on the footer added in idMapping reports a position equal to
                    // data.size(), so data.get throws and ends up here, after the drawer close has
                    // already been posted.
                    e.printStackTrace();
                }


            }
        });


    }

    /**
     * Maps a tab index to a new fragment instance, 0 transactions, 1 calendar, 2 weekly, 3
     * monthly; any other value changes nothing. No branch adds to the back stack, so pressing back
     * after switching tabs goes straight to the exit logic in onBackPressed and does not return to
     * the previous tab.
     */
    private void selectTab(int position) {
        if (position == 0) {
            Timber.tag("Tab").e("Daily");
            vDaily.setVisibility(View.VISIBLE);
            vCalender.setVisibility(View.GONE);
            vWeekly.setVisibility(View.GONE);
            vMonthly.setVisibility(View.GONE);
            FragmentTransactions fragmentAddTransactions = new FragmentTransactions();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.rltv_contentView, fragmentAddTransactions);
            transaction.commit();
        } else if (position == 1) {
            Timber.tag("Tab").e("Calender");
            vDaily.setVisibility(View.GONE);
            vCalender.setVisibility(View.VISIBLE);
            vWeekly.setVisibility(View.GONE);
            vMonthly.setVisibility(View.GONE);
            FragmentCalendar fragmentCalendar = new FragmentCalendar();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.rltv_contentView, fragmentCalendar);
            transaction.commit();
        } else if (position == 2) {
            Timber.tag("Tab").e("Weekly");
            vDaily.setVisibility(View.GONE);
            vCalender.setVisibility(View.GONE);
            vWeekly.setVisibility(View.VISIBLE);
            vMonthly.setVisibility(View.GONE);

            FragmentWeeklyView fragmentWeeklyView = new FragmentWeeklyView();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.rltv_contentView, fragmentWeeklyView);
            transaction.commit();
        } else if (position == 3) {
            Timber.tag("Tab").e("Monthly");
            vDaily.setVisibility(View.GONE);
            vCalender.setVisibility(View.GONE);
            vWeekly.setVisibility(View.GONE);
            vMonthly.setVisibility(View.VISIBLE);
            FragmentMonthlyView fragmentMonthlyView = new FragmentMonthlyView();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.rltv_contentView, fragmentMonthlyView);
            transaction.commit();

        }
    }

    /**
     * Hides the keyboard through the window token of the focused view; when nothing has focus it
     * does nothing, which also keeps getWindowToken from being called on null.
     */
    public void hideSoftKeyboard() {
        if (ActivityHome.this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) ActivityHome.this.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(ActivityHome.this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Copies the database file byte for byte into a file named MYDB at the root of external
     * storage and toasts on success; if that storage is not writable it returns without showing
     * any message.
     */
    private void exportDB() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                // Path built under the system data directory from the package name and the
                // database file name SingleExpense.db.
                File currentDB = new File(data, "//data//dranolix.com.singleexpense//databases//SingleExpense.db");
                File backupDB = new File(sd, "MYDB");

                FileChannel src = new FileInputStream(currentDB).getChannel();
                // FileOutputStream creates MYDB or truncates an existing file, so each export
                // overwrites the previous copy.
                FileChannel dst = new FileOutputStream(backupDB).getChannel();

                //transfer from database to the backup database
                dst.transferFrom(src, 0, src.size());


                src.close();
                dst.close();


                // transferFrom has finished writing and both channels are closed by the time this
                // toast is shown.
                Toast.makeText(getApplicationContext(), "Backup Successful!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception on the way, such as an unreadable source file, ends in this failure
            // toast instead of a crash.
            Toast.makeText(getApplicationContext(), "Backup Failed!", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Looks up each view the listeners and the drawer use and adds the drawer footer; it has to
     * run after setContentView and before setAction and setDrawer.
     */
    private void idMapping() {
        //Header Views ID Mapping
        rltv_header = findViewById(R.id.rltv_header);
        //Get DrawerLayout ID Find
        drawer_layout = findViewById(R.id.drawer_layout);
        //Get DrawerLayout ListView ID Find
        drawer_list = findViewById(R.id.drawer_list);
        //Get DrawerLayout View ID Find
        drawer_view = findViewById(R.id.drawer_view);
        //Set Back arrow Image Id Find
        llBack = findViewById(R.id.llBack);
        //Drawer Button ID Find
        iv_header_left = findViewById(R.id.iv_header_left);
        //Set Footer view layout Of left side drawer
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached; addFooterView then makes it the last row of
        // drawer_list, added before onResume sets the adapter, an order that older ListView
        // versions require.
        View footerView = inflater.inflate(R.layout.layout_footer_view_menu, null, false);
        //Set Footer view in Left side Drawer
        drawer_list.addFooterView(footerView);
        //MonthView Fragment Set Month
        iv_LeftMonth = findViewById(R.id.iv_Left);
        iv_RightMonth = findViewById(R.id.iv_Right);
        //Seach and Bookmark
        iv_Search = findViewById(R.id.iv_Search);
        llSearch = findViewById(R.id.llSearch);
        llBookMarks = findViewById(R.id.llBookMark);
        iv_BookMarks = findViewById(R.id.iv_Bookmark);
        txt_ThisMonthHeader = findViewById(R.id.txt_Month);
        rl_TopHeader = findViewById(R.id.rl_TopHeader);
        ll_TotalExpenses = findViewById(R.id.ll_TotalExpenses);

        //LinearLayout For Daily,Monthly,Calender,Weekly
        llDaily = findViewById(R.id.llDaily);
        llCalender = findViewById(R.id.llCalender);
        llMonthly = findViewById(R.id.llMonthly);
        llWeekly = findViewById(R.id.llWeekly);
        vDaily = findViewById(R.id.vDaily);
        vCalender = findViewById(R.id.vCalender);
        vMonthly = findViewById(R.id.vMonthly);
        vWeekly = findViewById(R.id.vWeekly);

    }

    //Set Drawer
    private void setDrawer() {
        // A fresh list replaces data on each resume, and the click listener reads the field at tap
        // time, so its positions always index this list.
        data = new ArrayList<ItemSlidingMenu>();
        data.add(new ItemSlidingMenu(R.drawable.tra, getResources().getString(R.string.transactions)));
        data.add(new ItemSlidingMenu(R.drawable.stats, getResources().getString(R.string.stats)));
        data.add(new ItemSlidingMenu(R.drawable.acc, getResources().getString(R.string.accounts)));
        data.add(new ItemSlidingMenu(R.drawable.acc_sett, getResources().getString(R.string.category)));
        // This row and the blank one below are built with the text-only constructor, so they carry
        // no icon resource.
        data.add(new ItemSlidingMenu("My Settings"));
        data.add(new ItemSlidingMenu(R.drawable.aetting, getResources().getString(R.string.confrigutions)));
        data.add(new ItemSlidingMenu(R.drawable.pass, getResources().getString(R.string.passcode)));
        data.add(new ItemSlidingMenu(R.drawable.backup, getResources().getString(R.string.backup)));
        data.add(new ItemSlidingMenu(""));
        data.add(new ItemSlidingMenu(R.drawable.feedback, getResources().getString(R.string.feedback)));
        data.add(new ItemSlidingMenu(R.drawable.help, getResources().getString(R.string.help)));
        data.add(new ItemSlidingMenu(R.drawable.share, getResources().getString(R.string.recommend)));
        // A new adapter is set on every resume, so the drawer redraws from the rebuilt list.
        adapter = new DrawerListAdapter(this, data);
        drawer_list.setAdapter(adapter);

    }

    //Go back pressed in this activity called
    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first, leaving fragments and the exit flag
        // untouched.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
            Timber.tag("FragmentName").e(String.valueOf(getSupportFragmentManager().getFragments()));
            // Pops one entry only when the back stack holds any; the replaces in this class never
            // call addToBackStack, so they leave the count at zero.
            if (backStackCount > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                // Double-press exit: the first press sets the flag and shows a toast, and a second
                // press within 2000 ms calls super, which finishes the activity. For example,
                // presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show
                // the toast twice.
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }

                this.doubleBackToExitPressedOnce = true;
                Uttils.showToast(objHome, "Please click BACK again to exit");

                // new Handler() binds to this thread's looper, the main one, so the reset runs on
                // the same thread that reads the flag.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);

            }
        }

    }

    //Activity In Resume State This Method Called
    @Override
    protected void onResume() {
        super.onResume();
        // The drawer list is built here instead of in onCreate, so it is refilled each time the
        // activity comes back to the foreground, the first start included.
        setDrawer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isOpen check skips the close when the handle has already been closed.
        if (database.isOpen()) {
            Timber.e("inDestroyHome");
            database.close();
        }
    }
}
