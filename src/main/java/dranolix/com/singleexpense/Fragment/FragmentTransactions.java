/*
 * Shows one month of income and expense entries from the local dailydata table as a list grouped
 * by day, with month totals in header views that belong to the host activity. Each onResume looks
 * up the fragment and activity views, attaches listeners, checks whether to show the rating
 * prompt, and then loads either the month stored in the session or the current month. getDailyData
 * collects the distinct day keys for the selected month on the calling thread. GetDailyData then
 * queries each day in the background and builds one group per day, and its onPostExecute binds the
 * adapter and sums the month totals. The fields cal, str_SelectedMonth and str_SelectedYear are
 * shared state; the arrows, the month dialog and onResume change them together before each reload.
 */
package dranolix.com.singleexpense.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import dranolix.com.singleexpense.Adapter.AdapterAccountData;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.ItemDailyData;
import dranolix.com.singleexpense.Model.ItemDailyDataDetail;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.ExpandableHeightListView;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.activity.ActivityAddEntry;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Expects the host activity's layout to hold the header, totals, tab marker and fab views.
 * findById reaches them through getActivity() and calls setVisibility on them, so a host without
 * these ids throws there.
 */
public class FragmentTransactions extends Fragment {

    /**
     * Set in every onCreateView, so it holds the most recently created instance. Being public and
     * static, it can be reached from outside the fragment to call public methods such as
     * getDailyData.
     */
    public static FragmentTransactions fragmentTransactions;
    /**
     * Kept from onCreateView so onResume can pass it to findById on every resume.
     */
    View rootView;
    TextView txt_ThisMonthHeader;
    ImageView iv_LeftMonth;
    ImageView iv_RightMonth;
    FloatingActionButton fab;

    /**
     * The helper and connection are opened in onCreateView and closed in onDestroyView or
     * onDetach, so each view lifetime gets its own connection.
     */
    Database helper;
    SQLiteDatabase database;
    /**
     * Marks the displayed month. The arrows, the month dialog and onResume move it, and every
     * header text is formatted from it.
     */
    Calendar cal;

    ExpandableHeightListView lv_DailyData;
    /**
     * Holds one group per day for the current load. getDailyData replaces it on each load, and
     * GetDailyData compares its own captured list against this field to tell whether it is still
     * the latest load.
     */
    ArrayList<ItemDailyData> list_DailyDataData;
    /**
     * Holds the rows of the day being built. getDayData gives it a new list per day, so each group
     * keeps its own rows and no day's rows mix into another's.
     */
    ArrayList<ItemDailyDataDetail> list_DailyDataDetail;
    /**
     * Holds the distinct day keys of the selected month, in the order the month query returned
     * them.
     */
    ArrayList<String> list_AllDate;
    SessionManager sessionManager;

    /**
     * The month text as formatted by "MMM" and the year text as formatted by "yyyy". Together they
     * filter both queries and are written to the session.
     */
    String str_SelectedMonth;
    String str_SelectedYear;

    /**
     * Running totals for a single day. getDayData resets them at its start, and getTotalExpenses
     * copies them into the day's group.
     */
    double int_TotalIncome;
    double int_TotalExpenses;

    LinearLayout ll_NoData;
    ScrollView scrollView;

    LinearLayout llBar;
    RelativeLayout rl_ContentView;
    RelativeLayout rl_TotalBalance;

    //Monthly Views
    TextView txt_TotalIncome;
    TextView txt_TotalExpenses;
    TextView txt_Balance;

    TextView txt_TotalIncomeLabel;
    TextView txt_TotalExpensesLabel;
    TextView txt_BalanceLabel;

    /**
     * Month totals summed from the day groups. getDailyData sets them to zero before each load,
     * because calculateTotalMonthExpenses adds onto whatever they already hold.
     */
    double int_MonthIncome;
    double int_MonthExpenses;
    double int_MonthTotal;

    // Main Header
    ImageView iv_Income;
    ImageView iv_Expenses;
    ImageView iv_BookMarks;
    ImageView iv_Balance;
    ImageView iv_AddExpense;

    RelativeLayout rl_MainHeader;
    RelativeLayout rl_HeaderOption;

    ImageView iv_Search;
    LinearLayout rl_Search;
    TextView txt_OptionHeader;

    FloatingActionButton fab_AddData;

    //Special Header
    View vDaily;
    View vCalender;
    View vMonthly;
    View vWeekly;

    //Intro Slider
    String SHOWCASE_ID = "TEST";
    String str_View = Constant.str_VIEW_TYPE_DAILY;

    /**
     * Count of all dailydata rows. googleRatting recounts it from zero on every resume.
     */
    int int_DatabaseSize = 0;

    /**
     * Only inflates the layout, opens the database and session, and records the instance.
     * Listeners and data loading wait for onResume, because findById needs the activity's views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transections, container, false);
        helper = new Database(getActivity());
        database = helper.getWritableDatabase();
        sessionManager = new SessionManager(getActivity());
        fragmentTransactions = FragmentTransactions.this;

        return rootView;
    }

    /**
     * Counts every row by walking the cursor and shows the rating dialog only when the count is
     * exactly 10 and the stored rated flag is empty. For example, 9 rows show nothing, 10 rows
     * show the dialog, and 11 rows show nothing again. Each of the three dialog buttons stores
     * "true" as the flag, so once the user picks any choice, the prompt stays away.
     */
    private void googleRatting() {
        // The reset is needed because the field survives between resumes; without it, each resume
        // would add the full row count onto the previous total.
        int_DatabaseSize=0;
        String query = "SELECT * FROM dailydata";
        Timber.tag("Query").e(query);
        try {
            Cursor cursor = database.rawQuery(query, null);
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        int_DatabaseSize++;
                        cursor.moveToNext();
                    }
                    cursor.close();
                } else {
                    Timber.tag("Database").e("NoData");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Timber.tag("Error").e(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.tag("Error").e(e);
        }

        if(int_DatabaseSize == 10 && (sessionManager.getKEY_IsRatted().equals("") || sessionManager.getKEY_IsRatted()==null)){
            showGoogleRattingDialoug();
        }
    }

    /**
     * Builds an untitled dialog from dialoug_rate_this_app that cannot be dismissed by touching
     * outside it, so the user leaves through one of its three choices. Once laid out, the dialog's
     * window is resized to the full display.
     */
    private void showGoogleRattingDialoug() {

        final Dialog dialoug_Rate = new Dialog(getActivity());
        dialoug_Rate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only what the dialog layout draws itself
        // visible.
        dialoug_Rate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialoug_Rate.getWindow().setGravity(Gravity.CENTER);
        dialoug_Rate.setCanceledOnTouchOutside(false);
        dialoug_Rate.setContentView(R.layout.dialoug_rate_this_app);
        dialoug_Rate.getWindow().getAttributes().windowAnimations = R.style.animationNameAlert;

        TextView txtRateItNow = dialoug_Rate.findViewById(R.id.txt_RateItNow);
        TextView txtNotNow = dialoug_Rate.findViewById(R.id.txt_NotNow);
        TextView txtFeedback = dialoug_Rate.findViewById(R.id.txt_Feedback);

        final RelativeLayout ll_main = dialoug_Rate.findViewById(R.id.ll_Main);


        txtNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialoug_Rate.dismiss();
                // Choosing "not now" also counts as answered, so googleRatting will not prompt
                // again.
                sessionManager.setKEY_ISRatted("true");
            }
        });

        txtFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Replaces whatever fragment sits in the activity's rltv_contentView container
                // with FragmentFeedback, using fade animations, and then closes the dialog.
                sessionManager.setKEY_ISRatted("true");
                FragmentFeedback fragmentFeedback = new FragmentFeedback();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.fragment_animation_fade_out,
                        R.anim.fragment_animation_fade_in);
                ft.replace(R.id.rltv_contentView, fragmentFeedback).commit();

                dialoug_Rate.dismiss();
            }
        });

        txtRateItNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sessionManager.setKEY_ISRatted("true");
                // The market scheme asks an installed store app to open this package's page. If no
                // activity handles that intent, ActivityNotFoundException falls through to a web
                // page for the same package id.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
                // NEW_DOCUMENT together with MULTIPLE_TASK opens it in a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT|
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
                dialoug_Rate.dismiss();

            }
        });

        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {

                        // runs once after layout, then stretches the dialog over the whole screen
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            // removeGlobalOnLayoutListener is the name of the same call before
                            // Jelly Bean; the version check picks the name that exists on the
                            // running device.
                            ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        ll_main.getMeasuredWidth();
                        ll_main.getMeasuredHeight();
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        // The display metrics give the screen size in pixels. setLayout applies
                        // that width and height to the dialog window, whatever size its layout
                        // measured.
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int width = displayMetrics.widthPixels;
                        int height = displayMetrics.heightPixels;

                        dialoug_Rate.getWindow().setLayout(width, height);

                    }
                });

        dialoug_Rate.show();
    }

    /**
     * Chains three highlights: the add button, the search icon, and the bookmark icon with a
     * rectangle shape. Each waits for its dismiss text before the next appears. The targets are
     * fields filled by findById, so this must run after it.
     */
    private void presentShowcaseSequence() {
        final ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), SHOWCASE_ID);
        sequence.setConfig(config);
        sequence.addSequenceItem(fab,
                "You can  add Income And Expenses From Here", "GOT IT");

        sequence.addSequenceItem(iv_Search,
                "This is button one", "GOT IT");

        sequence.addSequenceItem(new MaterialShowcaseView.Builder(getActivity())
                .setTarget(iv_BookMarks)
                .setDismissText("GOT IT")
                .setContentText("You can  find bookmarks  from here")
                .withRectangleShape()
                .build());
        sequence.start();
    }


    /**
     * Attaches the header and fab listeners. Tapping the month header opens the month dialog, the
     * fab starts ActivityAddEntry, and the two arrows move cal by one month and reload.
     * Calendar.add carries over into the year, so from January of one year the left arrow gives
     * December of the year before, and both derived strings follow.
     */
    private void setAction() {

        final ArrayList<String> list_View = new ArrayList<>();
        list_View.add(Constant.str_VIEW_TYPE_DAILY);
        list_View.add(Constant.str_VIEW_TYPE_CALENDAR);
        list_View.add(Constant.str_VIEW_TYPE_WEEKLY);
        list_View.add(Constant.str_VIEW_TYPE_MONTHLY);

        txt_ThisMonthHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callMonthDialog();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityAddEntry.class);
                startActivity(intent);

            }
        });

        iv_LeftMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cal.add(Calendar.MONTH, -1);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str_ThisMonth = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_ThisMonth);
                // Month and year are derived again from the header text, so the query filters use
                // exactly the strings SimpleDateFormat wrote. They are also stored in the session
                // so a later onResume returns to this month.
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                Timber.tag("Selected").e(str_SelectedMonth);
                sessionManager.setKEY_UserSelectedMonth(str_SelectedMonth);
                sessionManager.setKEY_UserSelectedYear(str_SelectedYear);
                getDailyData(); // load data of previous month
            }
        });

        iv_RightMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the left arrow one month forward. From December, Calendar.add moves to
                // January of the next year.
                cal.add(Calendar.MONTH, 1);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str_ThisMonth = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_ThisMonth);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                sessionManager.setKEY_UserSelectedMonth(str_SelectedMonth);
                sessionManager.setKEY_UserSelectedYear(str_SelectedYear);
                Timber.tag("Selected").e(str_SelectedMonth);
                getDailyData(); // load data according to new month
            }
        });
    }

    /**
     * First of two passes. It reads every row of the selected month and keeps only the distinct
     * day keys, in query order, and then hands them to GetDailyData. It stores the selection in
     * the session first, so it survives into the next onResume. An empty month clears the list and
     * shows the empty state without starting the task. Errors are logged and shown as a toast.
     */
    public void getDailyData() {
        sessionManager.setKEY_UserSelectedMonth(str_SelectedMonth);
        sessionManager.setKEY_UserSelectedYear(str_SelectedYear);
        int_MonthIncome = 0;
        int_MonthExpenses = 0;
        int_MonthTotal = 0;

        // Shows plain zeros while the load runs. The currency-formatted text comes later, from
        // setNoData or calculateTotalMonthExpenses.
        txt_TotalIncome.setText(int_MonthIncome + "");
        txt_TotalExpenses.setText(int_MonthExpenses + "");
        txt_Balance.setText(int_MonthIncome + "");

        list_AllDate = new ArrayList<>();
        // New list objects matter here. A GetDailyData still running keeps the old lists, and its
        // onPostExecute drops its result once this field points at a different list.
        list_DailyDataData = new ArrayList<>();
        // The rows come sorted on the mdate column, descending, so keys are collected in that
        // order and the groups follow it.
        String query = "SELECT * FROM dailydata WHERE mMonth = '" + str_SelectedMonth + "' AND mYear = '" + str_SelectedYear + "' ORDER BY mdate DESC";
        Timber.tag("Query").e(query);
        try {
            Cursor cursor = database.rawQuery(query, null);
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String str_Id = cursor.getString(0);
                        String str_Type = cursor.getString(1);
                        String str_Date = cursor.getString(2);
                        String str_Month = cursor.getString(3);
                        String str_Year = cursor.getString(4);
                        String str_Time = cursor.getString(5);
                        String str_Account = cursor.getString(6);
                        String str_Category = cursor.getString(7);
                        String str_Amount = cursor.getString(8);
                        String str_Description = cursor.getString(9);
                        String str_Memo = cursor.getString(10);
                        String str_UserId = cursor.getString(11);
                        byte[] blob_Image = cursor.getBlob(12);
                        String str_BookMarks = cursor.getString(13);
                        Timber.tag("Database").e(str_Date + str_Month + " " + str_Category + " " + str_Id + " " + str_BookMarks);

                        // Date 5, month Mar and a year yyyy give the key 5-Mar-yyyy. The contains
                        // check makes a day with three rows yield only one key. GetDailyData later
                        // splits the key on "-", so none of the three parts may contain a dash.
                        String str_AllDate = str_Date + "-" + str_Month + "-" + str_Year;
                        if (!list_AllDate.contains(str_AllDate))
                            list_AllDate.add(str_AllDate);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    // Starts the background pass only after the cursor is closed.
                    getAllData();
                } else {
                    Timber.tag("Database").e("NoData");
                    // Setting a null adapter removes the previous month's rows from the list.
                    lv_DailyData.setAdapter(null);
                    setNoData();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Timber.tag("Error").e(e);
                Uttils.showToast(getActivity(), e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.tag("Error").e(e);
            Uttils.showToast(getActivity(), e.getMessage());
        }
    }

    /**
     * Shows the empty state. Each total is written with the session's currency prefix and two
     * decimals; for example, a prefix "$" with 0 gives "$0.00". The list's scroll view is hidden,
     * and the no-data layout is shown.
     */
    private void setNoData() {
        txt_TotalIncome.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthIncome));
        txt_TotalExpenses.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthExpenses));
        txt_Balance.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthTotal));
        ll_NoData.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * execute returns immediately. The log line runs while the day queries may still be in
     * progress, so it shows only the keys, not results.
     */
    private void getAllData() {
        new GetDailyData().execute();
        Timber.tag("AllDate").e(list_AllDate + "");

    }

    /**
     * Adds each day group's income and expenses onto the month fields, then sets the balance to
     * income minus expenses. For example, days of (100 in, 30 out) and (0 in, 20 out) give 100, 50
     * and a balance of 50, shown with the currency prefix as 100.00, 50.00 and 50.00. The month
     * fields must be zeroed before each call. A null or empty list changes nothing.
     */
    public void calculateTotalMonthExpenses() {
        if (list_DailyDataData != null && !list_DailyDataData.isEmpty()) {
            for (int i = 0; i < list_DailyDataData.size(); i++) {
                double totalI = list_DailyDataData.get(i).getInt_TotalIncome();
                double totalE = list_DailyDataData.get(i).getInt_TotalExpenses();
                Timber.tag("Month").e(totalI + " " + totalE);
                int_MonthExpenses = int_MonthExpenses + totalE;
                int_MonthIncome = int_MonthIncome + totalI;
            }

            int_MonthTotal = int_MonthIncome - int_MonthExpenses;
            txt_TotalIncome.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(),int_MonthIncome));
            txt_TotalExpenses.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(),int_MonthExpenses));
            txt_Balance.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(),int_MonthTotal));
            Timber.tag("TotalData").e(int_MonthIncome + " " + int_MonthExpenses + " " + int_MonthTotal);
        }

    }

    /**
     * Fills list_DailyDataDetail and the per-day totals for one day, then appends a single group to
     * list_Days.
     * The rows are matched on mDate, mMonth and mYear. A day with no rows adds no group. Rows whose
     * type is neither income nor expenses are listed, but counted in neither total.
     */
    private void getDayData(String str_Date, String str_Month, String str_Year, String mdata, ArrayList<ItemDailyData> list_Days) {

        // A new list per day lets each group own its rows. Reusing one list would hand the same
        // rows to every day.
        list_DailyDataDetail = new ArrayList<>();
        int_TotalIncome = 0;
        int_TotalExpenses = 0;

        String query = "SELECT * FROM dailydata WHERE mDate = '" + str_Date + "' AND mMonth = '" + str_Month + "'" + " AND mYear = ?";
        try {
            Cursor cursor = database.rawQuery(query, new String[]{str_Year});
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String str_Id = cursor.getString(0);
                        String str_Type = cursor.getString(1);
                        String str_Date1 = cursor.getString(2);
                        String str_Month1 = cursor.getString(3);
                        String str_Year1 = cursor.getString(4);
                        String str_Time = cursor.getString(5);
                        String str_Account = cursor.getString(6);
                        String str_Category = cursor.getString(7);
                        // The amount is read as a double here, unlike the string read in
                        // getDailyData, so it can be summed.
                        double int_Amount = cursor.getDouble(8);
                        String str_Description = cursor.getString(9);
                        String str_Memo = cursor.getString(10);
                        String str_UserId = cursor.getString(11);
                        byte[] blob_Image = cursor.getBlob(12);
                        String str_BookMarks = cursor.getString(13);
                        if (str_Type.equals(Constant.str_TYPE_INCOME)) {
                            int_TotalIncome = int_TotalIncome + int_Amount;
                            Timber.tag("TotalIncome").e(int_TotalIncome + "");
                        } else if (str_Type.equals(Constant.str_TYPE_EXPENSES)) {
                            int_TotalExpenses = int_TotalExpenses + int_Amount;
                            Timber.tag("TotalExpenses").e(int_TotalExpenses + str_Date1);
                        }
                        list_DailyDataDetail.add(new ItemDailyDataDetail(str_Id, str_Category, str_Account, str_Type, int_Amount, str_BookMarks, str_Description, blob_Image));
                        Timber.tag("DayData").e(str_Date1 + str_Month1 + " " + str_Category + " " + int_Amount + "-" + str_Type);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    // getTotalExpenses reads the day totals and the detail list from fields. It
                    // must run here, before the next day's call resets them.
                    getTotalExpenses(mdata, list_Days);
                } else {
                    Timber.tag("Database").e("NoData");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Timber.tag("Error").e(e);
                Uttils.showToast(getActivity(), e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.tag("Error").e(e);
            Uttils.showToast(getActivity(), e.getMessage());
        }
    }

    /**
     * Wraps the day key, the current day totals and the detail rows into one ItemDailyData. It
     * appends that group to the list passed in, not to the field, so a task that is no longer
     * current fills only its own list.
     */
    private void getTotalExpenses(String mdata, ArrayList<ItemDailyData> list_Days) {
        list_Days.add(new ItemDailyData(mdata, int_TotalIncome, int_TotalExpenses, list_DailyDataDetail));
    }

    /**
     * Builds one ItemDailyData group per distinct day key, off the main thread. Groups are
     * appended in list_AllDate order, so the list stays newest day first, matching the DESC query.
     * The list is shown only in onPostExecute, on the main thread. The task keeps the two lists it
     * was started with, so a later load that gives the fields new lists neither feeds it other days
     * nor gets its days; only the latest load shows.
     */
    public class GetDailyData extends AsyncTask<Void, Void, Void> {
        /**
         * Both lists are captured when getAllData creates the task, just after getDailyData filled
         * them.
         */
        final ArrayList<String> list_Dates = list_AllDate;
        final ArrayList<ItemDailyData> list_Days = list_DailyDataData;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            for (int k = 0; k < list_Dates.size(); k++) {
                // The key 5-Mar-yyyy splits into date 5, month Mar and year yyyy for the query,
                // and the whole key becomes the group's label.
                String[] str_Date = list_Dates.get(k).split("-");
                getDayData(str_Date[0], str_Date[1], str_Date[2], list_Dates.get(k), list_Days); // load data of specific date (i.e 1,2..31)
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The check compares references, not contents. Once a newer getDailyData has assigned
            // a new list, this result leaves the views untouched.
            if (list_Days != list_DailyDataData) {
                return;
            }
            if (list_DailyDataData != null && !list_DailyDataData.isEmpty()) {
                ll_NoData.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                AdapterAccountData adapterDailyData = new AdapterAccountData(getActivity(), list_DailyDataData);
                lv_DailyData.setAdapter(adapterDailyData);
                Uttils.setListViewHeightBasedOnChildren(lv_DailyData);
                // The month totals are summed only after the list is bound; getDailyData zeroed
                // them before this load.
                calculateTotalMonthExpenses();
            } else {
                // The month totals are zeroed so setNoData shows 0.00 for income and expenses.
                int_MonthIncome = 0;
                int_MonthExpenses = 0;
                setNoData();
            }
        }
    }

    /**
     * Opens a month picker at the top of the screen, with no dimming and a transparent background.
     * The year arrows move cal by a year and update only the year label, with no reload. A month
     * tap sets that month on cal, keeping the year chosen with the arrows, updates the header and
     * reloads. Close only dismisses, so a year change made before it stays on cal, and the next
     * header arrow steps from that year.
     */
    private void callMonthDialog() {
        // custom alert dialog

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_month, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.animationNameAlert;
        TextView jan = dialogView.findViewById(R.id.jan);
        TextView feb = dialogView.findViewById(R.id.feb);
        TextView mar = dialogView.findViewById(R.id.mar);
        TextView apr = dialogView.findViewById(R.id.apr);
        TextView may = dialogView.findViewById(R.id.may);
        TextView jun = dialogView.findViewById(R.id.jun);
        TextView jul = dialogView.findViewById(R.id.jul);
        TextView aug = dialogView.findViewById(R.id.aug);
        TextView sep = dialogView.findViewById(R.id.sep);
        TextView oct = dialogView.findViewById(R.id.oct);
        TextView nov = dialogView.findViewById(R.id.nov);
        TextView dec = dialogView.findViewById(R.id.dec);

        ImageView leftArrow = dialogView.findViewById(R.id.ivLeft);
        ImageView rightArrow = dialogView.findViewById(R.id.ivRight);

        final TextView txtYear = dialogView.findViewById(R.id.txtYear);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        // The dialog opens on the year of the displayed month, since the year comes from cal.
        String str_ThisYear = sdf.format(cal.getTime());
        txtYear.setText(str_ThisYear);

        final TextView txtThisMonth = dialogView.findViewById(R.id.txt_ThisMonth);

        final TextView txtClose = dialogView.findViewById(R.id.txt_Close);


        txtThisMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "This month" takes today's month and year from a fresh Calendar. The day of
                // month on cal is left alone, and getDailyData writes the new selection to the
                // session.
                Calendar calendar = Calendar.getInstance();
                int int_Month = calendar.get(Calendar.MONTH);
                int int_Year = calendar.get(Calendar.YEAR);

                cal.set(Calendar.MONTH, int_Month);
                cal.set(Calendar.YEAR, int_Year);

                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month
                dialog.dismiss();
            }
        });

        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only cal and the year label change here. No query runs until a month is picked.
                cal.add(Calendar.YEAR, -1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                String str_ThisYear = sdf.format(cal.getTime());
                txtYear.setText(str_ThisYear);
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cal.add(Calendar.YEAR, 1);
                Timber.tag("time").e(cal.getTime() + "");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                String str_ThisYear = sdf.format(cal.getTime());
                txtYear.setText(str_ThisYear);
            }
        });

        jan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Calendar months are indexed from zero, so 0 selects January. The following
                // handlers repeat this with indexes up to 11.
                cal.set(Calendar.MONTH, 0);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month
                dialog.dismiss();
            }
        });

        feb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cal.set(Calendar.MONTH, 1);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month
                dialog.dismiss();
            }
        });

        mar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cal.set(Calendar.MONTH, 2);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month

                dialog.dismiss();
            }
        });


        apr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cal.set(Calendar.MONTH, 3);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month
                dialog.dismiss();
            }
        });


        may.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cal.set(Calendar.MONTH, 4);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month
                dialog.dismiss();
            }
        });


        jun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cal.set(Calendar.MONTH, 5);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month
                dialog.dismiss();
            }
        });

        jul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cal.set(Calendar.MONTH, 6);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month
                dialog.dismiss();
            }
        });

        aug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cal.set(Calendar.MONTH, 7);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month
                dialog.dismiss();
            }
        });

        sep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cal.set(Calendar.MONTH, 8);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month
                dialog.dismiss();
            }
        });

        oct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cal.set(Calendar.MONTH, 9);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month
                dialog.dismiss();
            }
        });

        nov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cal.set(Calendar.MONTH, 10);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month
                dialog.dismiss();
            }
        });

        dec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 11 is December, the last month Calendar.MONTH accepts without rolling into
                // the next year.
                cal.set(Calendar.MONTH, 11);
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                String str = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(str);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getDailyData(); // load data according to new month
                dialog.dismiss();
            }
        });


        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            }
        });

        dialog.show();
    }

    /**
     * Hides the keyboard through the focused view's window token, and only when a view has focus.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Finds the list, the empty state and the scroll view in the fragment's layout, and everything
     * else in the activity's shared layout. It sets the header to this screen's state: the daily
     * tab marker shown, the other three hidden, the option header hidden, and the main header,
     * search, totals and fab shown. The content container's layout params are cast to
     * RelativeLayout params, so its parent must be a RelativeLayout.
     */
    private void findById(View v) {

        lv_DailyData = v.findViewById(R.id.lv_DailyData);
        ll_NoData = v.findViewById(R.id.ll_NoData);

        llBar = getActivity().findViewById(R.id.llBar);
        llBar.setVisibility(View.VISIBLE);
        // Special Header

        vDaily = getActivity().findViewById(R.id.vDaily);
        vCalender = getActivity().findViewById(R.id.vCalender);
        vMonthly = getActivity().findViewById(R.id.vMonthly);
        vWeekly = getActivity().findViewById(R.id.vWeekly);

        vDaily.setVisibility(View.VISIBLE);
        vCalender.setVisibility(View.GONE);
        vWeekly.setVisibility(View.GONE);
        vMonthly.setVisibility(View.GONE);

        iv_Search = getActivity().findViewById(R.id.iv_Search);
        iv_BookMarks = getActivity().findViewById(R.id.iv_Bookmark);

        iv_LeftMonth = getActivity().findViewById(R.id.iv_Left);
        iv_RightMonth = getActivity().findViewById(R.id.iv_Right);
        txt_ThisMonthHeader = getActivity().findViewById(R.id.txt_Month);


        txt_TotalIncome = getActivity().findViewById(R.id.txt_Income);
        txt_TotalExpenses = getActivity().findViewById(R.id.txt_Expenses);
        txt_Balance = getActivity().findViewById(R.id.txt_Balance);

        txt_TotalIncomeLabel = getActivity().findViewById(R.id.txt_IncomeLabel);
        txt_TotalExpensesLabel = getActivity().findViewById(R.id.txt_ExpensesLabel);
        txt_BalanceLabel = getActivity().findViewById(R.id.txt_BalanceLabel);

        // Header Option


        rl_MainHeader = getActivity().findViewById(R.id.rl_MainHeader);
        rl_HeaderOption = getActivity().findViewById(R.id.rl_HeaderOther);

        rl_Search = getActivity().findViewById(R.id.rl_Search);
        rl_TotalBalance = getActivity().findViewById(R.id.ll_Top);

        txt_OptionHeader = getActivity().findViewById(R.id.txt_HeaderOption);
        rl_HeaderOption.setVisibility(View.GONE);
        rl_MainHeader.setVisibility(View.VISIBLE);
        rl_Search.setVisibility(View.VISIBLE);
        rl_TotalBalance.setVisibility(View.VISIBLE);

        // Floating btn

        fab = getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);

        ll_NoData = v.findViewById(R.id.ll_NoData);
        scrollView = v.findViewById(R.id.scrollview);

        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_ContentView.getLayoutParams();
        // setMargins takes pixels, so the container moves up 15 pixels, and the visible overlap
        // differs with screen density.
        layoutParams.setMargins(0, -15, 0, 0);
        rl_ContentView.setLayoutParams(layoutParams);

        // These label views belong to the activity, so the texts are set again each time this
        // screen finishes setting up.
        txt_TotalIncomeLabel.setText("Income");
        txt_TotalExpensesLabel.setText("Expenses");
        txt_BalanceLabel.setText("Balance");

    }

    /**
     * Starts from the 1st of this month. Month and year are derived from the formatted "MMM-yyyy"
     * text, the same way the arrows derive them. Nothing is written to the session here.
     */
    private void getCurrentDate() {
        cal = Calendar.getInstance();
        // As in onResume, the 1st keeps a month picked in the dialog from rolling into the next.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
        String str_ThisMonth = sdf.format(cal.getTime());
        str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", str_ThisMonth);
        str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", str_ThisMonth);
        // cal stays on the 1st of today's month, so the arrows and the dialog step from there.
        txt_ThisMonthHeader.setText(str_ThisMonth);
    }

    /**
     * Closes the connection only if it is still open. onDestroyView runs before onDetach and
     * normally closes it first.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (database.isOpen()) {
            Timber.e("inDetach");
            database.close();
        }
    }

    /**
     * Closes the connection that onCreateView opened, so each view lifetime opens and closes one
     * connection.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (database.isOpen()) {
            Timber.e("inDestroy");
            database.close();
        }

    }

    /**
     * Runs the full setup on every resume, so the list reloads when the user returns, for example
     * from ActivityAddEntry. With a stored month, it loads that month and then rebuilds cal from
     * it: Mar converts to 03, that is 3, and cal.set(year, 2, 1) puts the arrows on the 1st of
     * that month. Without one, it falls back to the current month. Exceptions are only printed; if
     * the stored year is not a number, the data still loads but cal stays on today.
     */
    @Override
    public void onResume() {
        super.onResume();
        findById(rootView);
        setAction();
        // The rating check counts rows across all months, not only the selected one, and runs
        // before the data load.
        googleRatting();
        try {

            if (sessionManager.getKEY_UserSelectedMonth() != null && !sessionManager.getKEY_UserSelectedMonth().equals("")) {
                cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
                str_SelectedMonth = sessionManager.getKEY_UserSelectedMonth();
                str_SelectedYear = sessionManager.getKEY_UserSelectedYear();

                getDailyData(); // load data according to new month

                txt_ThisMonthHeader.setText(str_SelectedMonth + "-" + str_SelectedYear);
                int month = Integer.parseInt(Uttils.convertDateTime("MMM", "MM", str_SelectedMonth));
                int year = Integer.parseInt(str_SelectedYear);
                // Month numbers from "MM" start at 1, while Calendar months start at 0, so one is
                // subtracted.
                cal.set(year, month - 1, 1);
            } else {
                getCurrentDate();
                getDailyData(); // load data according to new month
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
