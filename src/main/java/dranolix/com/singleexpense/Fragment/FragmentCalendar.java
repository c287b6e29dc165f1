/*
 * Shows a month grid of daily income and expense totals read from the dailydata SQLite table, with
 * arrows and a month-picker dialog to change month. On each resume, onResume binds the views (most
 * from the host activity), resets to the current month, loads its data, sets the grid adapter and
 * attaches the listeners. A load runs getDaiyData, which collects the distinct days, then
 * getAllData and getDayData, which sum each day's rows, and getTotalExpenses, which appends a day
 * event and refreshes the totals and adapter. Navigation must update cal, the two selection
 * strings, the month and year ints and list_Event together.
 */
package dranolix.com.singleexpense.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import dranolix.com.singleexpense.Adapter.AdapterCalendar;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.CalendarView.ItemCalendarView;
import dranolix.com.singleexpense.Model.ItemDailyData;
import dranolix.com.singleexpense.Model.ItemDailyDataDetail;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.activity.ActivityAddEntry;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

/**
 * Views are looked up and listeners attached on every onResume, so each return to this fragment
 * rebuilds the listeners and reloads the current month.
 */
public class FragmentCalendar extends Fragment implements View.OnClickListener {
    /**
     * Tag for the Timber debug logs about lifecycle and grid changes.
     */
    private static final String tag = "MyCalendarActivity";
    /**
     * format is a static method of android's DateFormat, so this instance holds no state and only
     * serves the call in setGridCellAdapterToDate.
     */
    private final DateFormat dateFormatter = new DateFormat();
    /**
     * Running sums filled by getDayData and reset only at the start of getDaiyData; double to
     * match cursor.getDouble.
     */
    double int_TotalIncome,int_TotalExpenses;
    /**
     * Distinct day-month-year keys in query order, rebuilt by each getDaiyData call and walked by
     * getAllData.
     */
    ArrayList<String> list_AllDate;
    HashMap<String, Integer> eventsPerMonthMap;
    FloatingActionButton fab;
    RelativeLayout rl_ContentView;
    TextView txt_TotalIncome,txt_TotalExpenses,txt_Balance;
    TextView txt_TotalIncomeLabel,txt_TotalExpensesLabel,txt_BalanceLabel;
    ImageView iv_LeftMonth,iv_RightMonth;
    /**
     * Same pattern as the SimpleDateFormat calls, so the header text set by
     * setGridCellAdapterToDate can be read back by the dialog handlers.
     */
    private static final String dateTemplate = "MMM-yyyy";
    TextView txt_ThisMonthHeader;
    private AdapterCalendar adapter;
    /**
     * Used only by setGridCellAdapterToDate to build the header; kept apart from cal, which tracks
     * the selection.
     */
    private Calendar _calendar;
    SessionManager sessionManager;
    /**
     * month is 1 to 12, as AdapterCalendar receives it, not Calendar's zero-based value.
     */
    private int month, year;
    private GridView calendarView;
    View rootView;
    /**
     * One ItemCalendarView per day that has rows; replaced by getAllData on each load and cleared
     * before reloads, while any adapter built from it keeps its own reference.
     */
    ArrayList<ItemCalendarView> list_Event;
    ArrayList<ItemDailyData> list_DailyDataData;
    ArrayList<ItemDailyDataDetail> list_DailyDataDetail;
    ImageView iv_Income, iv_Expenses, iv_Balance;
    /**
     * One writable handle opened in onCreateView serves both queries for the fragment's lifetime.
     */
    SQLiteDatabase database;
    Database helper;
    public FragmentCalendar() {
    }

    /**
     * Query keys compared with mMonth and mYear: the month abbreviation in the default locale and
     * the four-digit year.
     */
    String str_SelectedMonth, str_SelectedYear;
    String str_View = Constant.str_VIEW_TYPE_CALENDAR;
    /**
     * Selection calendar created by getCurrentDate and kept on day 1; the arrows add months, the
     * dialog sets a month or adds years. setAction runs after getCurrentDate, so listeners never
     * see it null.
     */
    Calendar cal;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_calendar, container, false);
        // The helper and its database handle are created once per view and reused by every query
        // below.
        helper = new Database(getActivity());
        database = helper.getWritableDatabase();
        sessionManager = new SessionManager(getActivity());

       _calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH is zero-based, so March gives 2 and is stored as 3; getCurrentDate
        // overwrites these on resume.
        month = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);

        Timber.tag(tag).d("Calendar Instance:= " + "Month: " + month + " " + "Year: " + year);
        return rootView;
    }

    /**
     * Resets cal to the 1st of this month, and the grid's month/year to now, and fills the header
     * and the two selection strings from it. Since onResume calls this, each resume puts the
     * screen back on the current month.
     */
    private void getCurrentDate() {
        cal = Calendar.getInstance();
        // On the 1st, a month picked in the dialog never rolls over into the next month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Same +1 shift, so the grid gets 1 to 12.
        month = cal.get(Calendar.MONTH) + 1;
        year = cal.get(Calendar.YEAR);
        // No locale is given, so the month text that must later equal mMonth depends on the device
        // language.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy"); // set your format
        String str_CurrentDate = sdf.format(cal.getTime());

        // A value such as Mar-2024 splits into Mar and 2024; this holds only while the locale's
        // month abbreviation has no hyphen.
        String monthYear[] = str_CurrentDate.split("-");

        str_SelectedMonth = monthYear[0];
        str_SelectedYear = monthYear[1];

        Timber.tag("year").e(str_SelectedYear);


        // Later paths replace this text through setGridCellAdapterToDate.
        txt_ThisMonthHeader.setText(str_CurrentDate);
    }

    /**
     * Attaches the four listeners; it runs on every resume, and setOnClickListener replaces the
     * previous listener, so handlers do not pile up.
     */
    private void setAction() {

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the entry screen returns, onResume reloads and moves the view back to the
                // current month.
                Intent intent = new Intent(getActivity(), ActivityAddEntry.class);
                startActivity(intent);
            }
        });
        iv_LeftMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Old day events go before the reload; if the new month has no rows, getAllData
                // never replaces the list, so this cleared list is what the grid shows.
                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();

                //Month -1
                cal.add(Calendar.MONTH, -1);


                // cal sits on day 1, so stepping back a month never clamps the day; January 2024
                // becomes December 2023 with the year carried.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");

                String date = sdf.format(cal.getTime());
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", date);
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", date);

                Timber.tag("Selected").e(str_SelectedMonth);
                Timber.tag("Selectedyear").e(str_SelectedYear);

                // This load runs before month and year are updated, so its per-day setAdapter
                // calls build adapters for the previous month; the setGridCellAdapterToDate call
                // below replaces them with the new month and must stay last.
                getDaiyData();
                // The grid follows cal, which the picker's year arrows may also have moved.
                month = cal.get(Calendar.MONTH) + 1;
                year = cal.get(Calendar.YEAR);

                Timber.tag(tag).d("Setting Prev Month in GridCellAdapter: " + "Month: " + month + " Year: " + year);
                setGridCellAdapterToDate(month, year);
                Timber.tag("SelectedMonth").e("" + month);
            }
        });
        iv_RightMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();

                //Month +1
                cal.add(Calendar.MONTH, 1);


                // Mirror of the left arrow: December 2024 becomes January 2025.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy"); // set your format

                String date = sdf.format(cal.getTime());
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", date);
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", date);

                Timber.tag("Selected").e(str_SelectedMonth);
                Timber.tag("SelectedYear").e(str_SelectedYear);

                // Same order as the left arrow: load first, then set the grid with the new month
                // so the final adapter is the right one.
                getDaiyData();
                month = cal.get(Calendar.MONTH) + 1;
                year = cal.get(Calendar.YEAR);
                Timber.tag(tag).d("Setting Next Month in GridCellAdapter: " + "Month: " + month + " Year: " + year);
                setGridCellAdapterToDate(month, year);
                Timber.tag("SelectedMonth").e("" + month);
            }
        });
        // Tapping the month header opens the picker.
        txt_ThisMonthHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMonthDialog();
            }
        });
    }

    /**
     * Builds the month picker from dialog_month: the year label starts at cal's year, the year
     * arrows move cal, each month button selects that month in cal's year and reloads, This Month
     * jumps to today and Close just dismisses.
     */
    private void callMonthDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_month, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog dialog = dialogBuilder.create();
        // Turns off dimming behind the dialog and pins it to the top of the screen.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.TOP);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // Edited on the live attributes object before show, so the custom animation applies when
        // the dialog opens.
        wmlp.windowAnimations = R.style.animationNameAlert;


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
        ImageView left=dialogView.findViewById(R.id.ivLeft);
        ImageView right=dialogView.findViewById(R.id.ivRight);
        final TextView txtYear=dialogView.findViewById(R.id.txtYear);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        // Taken from cal, which can already be a year away from the header if the year arrows were
        // used and the dialog closed without a pick.
        String str_Year = sdf.format(cal.getTime());
        txtYear.setText(str_Year);
        TextView thisMonth=dialogView.findViewById(R.id.txt_ThisMonth);
        TextView close=dialogView.findViewById(R.id.txt_Close);
        thisMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears events before reloading, as the month buttons do.
                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();
                Calendar rightNow = Calendar.getInstance();

                //get month
                int currentMonth = rightNow.get(Calendar.MONTH);

                // set to current month/year
                cal.set(Calendar.MONTH, currentMonth);
                // Day 1 is kept, so only the month and year change to today's.
                cal.set(Calendar.YEAR, rightNow.get(Calendar.YEAR));

                SimpleDateFormat sdf = new SimpleDateFormat("MMM"); // set your format
                String st = sdf.format(cal.getTime());
                txt_ThisMonthHeader.setText(st);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                // Selection strings and grid ints are read back from the header text just set; the
                // MM form such as 03 parses to 3.
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                // Here month and year already hold the new values, so the per-day setAdapter calls
                // use the right month and replace the adapter set just above.
                getDaiyData();
                // Dismissed only after the reload, so the grid and totals change before the dialog
                // closes.
                dialog.dismiss();

            }
        });
        // Close reloads nothing; year changes made with the arrows stay in cal.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only cal and the year label change; header, grid and totals wait for a month pick.
        // Closing without one leaves cal on the new year, and the next main-screen arrow press
        // starts from it.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.add(Calendar.YEAR, -1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                String year = sdf.format(cal.getTime());
                txtYear.setText(year);

            }
        });
        // One year forward, 2024 to 2025, with the same scope as the left year arrow.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.add(Calendar.YEAR, 1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                Timber.tag("time").e(String.valueOf(cal.getTime()));
                String year = sdf.format(cal.getTime());
                txtYear.setText(year);

            }
        });

        // Each month button sets cal's zero-based month (January 0 to December 11) in cal's
        // current year, then follows the This Month steps.
        jan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();
                // set to january
                cal.set(Calendar.MONTH, 0);

                // With cal on day 1 and month 0, the header reads the January of whatever year the
                // arrows left in cal.
                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                getDaiyData();
                dialog.dismiss();
            }
        });
        // February is index 1; day 1 keeps it from overflowing into March in any year.
        feb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();
                // set to february
                cal.set(Calendar.MONTH, 1);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                getDaiyData();
                dialog.dismiss();

            }
        });
        mar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();
                // set to march
                cal.set(Calendar.MONTH, 2);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                getDaiyData();
                dialog.dismiss();
            }
        });
        // April is index 3; after the MM round trip the grid receives 4.
        apr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();

                // set to april
                cal.set(Calendar.MONTH, 3);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                getDaiyData();
                dialog.dismiss();
            }
        });
        may.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();
                // set to may
                cal.set(Calendar.MONTH, 4);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                getDaiyData();
                dialog.dismiss();
            }
        });
        jun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();
                // set to june
                cal.set(Calendar.MONTH, 5);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                getDaiyData();
                dialog.dismiss();

            }
        });
        jul.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();
                // set to july
                cal.set(Calendar.MONTH, 6);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                getDaiyData();
                dialog.dismiss();
            }
        });
        aug.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();

                // set to august
                cal.set(Calendar.MONTH, 7);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                getDaiyData();
                dialog.dismiss();
            }
        });
        sep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();
                // set to september
                cal.set(Calendar.MONTH, 8);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                getDaiyData();
                dialog.dismiss();

            }
        });
        oct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();
                // set to october
                cal.set(Calendar.MONTH, 9);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                getDaiyData();
                dialog.dismiss();
            }
        });
        nov.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();
                // set to november
                cal.set(Calendar.MONTH, 10);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                getDaiyData();
                dialog.dismiss();
            }
        });
        // December is index 11; with the year arrows at 2025 this selects and queries December
        // 2025.
        dec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();
                // set to december
                cal.set(Calendar.MONTH, 11);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM-yyyy"); // set your format
                String str_Date = sdf2.format(cal.getTime());
                txt_ThisMonthHeader.setText(str_Date);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());

                month = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "MM", txt_ThisMonthHeader.getText().toString()));
                year = Integer.parseInt(Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString()));

                Timber.tag("Month").e(month+"");
                // set adapter
                setGridCellAdapterToDate(month, year);

                getDaiyData();
                dialog.dismiss();
            }
        });

        // After the dialog is shown, the standard negative and positive buttons get black text.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                dialog
                        .getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.black));

                dialog
                        .getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(getResources().getColor(R.color.black));
            }
        });

        // Shown last, once every listener and window attribute is in place.
        dialog.show();
    }

    /**
     * Hide Keyboard When user touch the view
     */
    public void hideSoftKeyboard() {
        // With nothing focused there is no window token to pass, so the method does nothing.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            // Flag 0 asks for no special hide behavior.
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }




    /**
     * Required by View.OnClickListener; every listener in setAction is its own anonymous class, so
     * clicks routed here are ignored.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Loads the selected month: zeroes the totals and their texts, collects the distinct days with
     * rows, then hands them to getAllData. With no rows, list_Event is not touched and the texts
     * stay at the plain zero values.
     */
    private void getDaiyData() {

        int_TotalIncome = 0;
        int_TotalExpenses = 0;
        // The totals are doubles, so these texts read 0.0 without a currency prefix.
        txt_TotalIncome.setText(int_TotalIncome+"");
        txt_TotalExpenses.setText(int_TotalExpenses+ "");
        // Balance is shown from the zeroed expense total, which is also 0.0 at this point.
        txt_Balance.setText(int_TotalExpenses + "");

        list_AllDate = new ArrayList<>();
        // DESC binds only to mYear; with month and year fixed by the WHERE clause, rows come in
        // ascending mdate order, which becomes the order of list_AllDate.
        String sql = "SELECT * FROM dailydata WHERE mMonth = '" + str_SelectedMonth + "' AND mYear = '" + str_SelectedYear + "' ORDER BY mdate,mMonth,mYear DESC";
        Timber.tag("Query").e(sql);
        try {
            Cursor cursor = database.rawQuery(sql, null);
            try {
                // A zero count goes to the else branch and nothing is built.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // SELECT * is read by position. These indices assume the table's column
                        // order of id, type, date, month, year, time, account, category, amount,
                        // description, memo, user id, image.
                        String id = cursor.getString(0);
                        String type = cursor.getString(1);
                        String date = cursor.getString(2);
                        String month = cursor.getString(3);
                        String year = cursor.getString(4);
                        String time = cursor.getString(5);
                        String account = cursor.getString(6);
                        String category = cursor.getString(7);
                        String amount = cursor.getString(8);
                        String description = cursor.getString(9);
                        String memo = cursor.getString(10);
                        String userId = cursor.getString(11);
                        byte[] image = cursor.getBlob(12);

                        Timber.tag("Database").e(date + month + " " + category + " " + id);


                        // A row holding 05, Mar and 2024 gives the key 05-Mar-2024; contains keeps
                        // one key per day however many rows that day has.
                        String str_Combined = date + "-" + month + "-" + year;

                        if (!list_AllDate.contains(str_Combined)) {
                            list_AllDate.add(str_Combined);
                        }

                        // Move to next row
                        cursor.moveToNext();
                    }// End of While


                    // Closed before getAllData, which opens a cursor per day.
                    cursor.close();
                    // Runs only when the month has rows.
                    getAllData();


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
        }
    }

    /**
     * Only the grid comes from the fragment's view; the arrows, header, totals, labels, fab and
     * content layout are looked up in the host activity's layout, which must contain these ids for
     * the later calls to work.
     */
    private void findById(View rootView) {

        //Calendar
        calendarView = rootView.findViewById(R.id.calendar);

        //Toolbar
        iv_LeftMonth = getActivity().findViewById(R.id.iv_Left);
        iv_RightMonth = getActivity().findViewById(R.id.iv_Right);
        txt_ThisMonthHeader = getActivity().findViewById(R.id.txt_Month);
        txt_TotalIncome = getActivity().findViewById(R.id.txt_Income);
        txt_TotalExpenses = getActivity().findViewById(R.id.txt_Expenses);
        txt_Balance = getActivity().findViewById(R.id.txt_Balance);
        txt_TotalIncomeLabel = getActivity().findViewById(R.id.txt_IncomeLabel);
        txt_TotalExpensesLabel = getActivity().findViewById(R.id.txt_ExpensesLabel);
        txt_BalanceLabel = getActivity().findViewById(R.id.txt_BalanceLabel);

        fab = getActivity().findViewById(R.id.fab);
        // The add button is shown whenever this fragment resumes.
        fab.setVisibility(View.VISIBLE);

        // Labels are reset on each resume.
        txt_TotalIncomeLabel.setText("Income");
        txt_TotalExpensesLabel.setText("Expenses");
        txt_BalanceLabel.setText("Balance");

        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_ContentView.getLayoutParams();
        // setMargins takes pixels, so the content view is pulled up by 15 px; the values are
        // absolute, so repeated resumes do not stack.
        params.setMargins(0, -15, 0, 0); //substitute parameters for left, top, right, bottom
        rl_ContentView.setLayoutParams(params);
    }

    /**
     * Builds a new adapter from the month and year fields and the current list_Event; it runs once
     * per day with data and once on resume, and the last call decides what the grid shows.
     */
    private void setAdapter() {
        adapter = new AdapterCalendar(getActivity(), R.id.calendar_day_gridcell, month, year, list_Event);
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
    }

    /**
     * Logs income, expense, total, day, month and year for each event in list_Event; it changes
     * nothing.
     */
    private void getEvent() {

        for (int i = 0; i < list_Event.size(); i++) {
            Timber.tag("Event").e(list_Event.get(i).getStr_Income()+" "+list_Event.get(i).getStr_Expense()+" "+list_Event.get(i).getStr_Total()+" "+
                    list_Event.get(i).getStr_Day()+" "+list_Event.get(i).getStr_Month()+" "+list_Event.get(i).getInt_Year()
                    );
        }
    }

    /**
     * Reads every row of one day, adds each amount to the running totals by type, rebuilds the
     * detail list and then calls getTotalExpenses with that day's date strings. The totals are
     * reset only in getDaiyData, so if day 03 has 100 income and day 07 has 50, their events carry
     * 100 and 150 and the header ends at 150.
     */
    private void getDayData(String str_Day, String SelectedDate) {

        list_DailyDataDetail = new ArrayList<>();

        // The day string is matched exactly against mDate; it comes from a stored row, so it
        // matches in the same form.
        String getGroup = "SELECT * FROM dailydata WHERE mMonth = '" + str_SelectedMonth + "' AND mYear = '" + str_SelectedYear + "' AND mDate = '" + str_Day + "'";
        Timber.tag("QueryData").e(getGroup);
        try {
            Cursor cursor = database.rawQuery(getGroup, null);
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    // Declared outside the loop so that, afterwards, they hold the last row's
                    // values, which the WHERE clause makes the same for every row.
                    String date = null;
                    String month = null;
                    String year = null;
                    while (!cursor.isAfterLast()) {
                        String id = cursor.getString(0);
                        String type = cursor.getString(1);
                        date = cursor.getString(2);
                        month = cursor.getString(3);
                        year = cursor.getString(4);
                        String time = cursor.getString(5);
                        String account = cursor.getString(6);
                        String category = cursor.getString(7);
                        // Read as a double here, while getDaiyData reads the same column as text.
                        double amount = cursor.getDouble(8);
                        String description = cursor.getString(9);
                        String memo = cursor.getString(10);
                        String userId = cursor.getString(11);
                        byte[] image = cursor.getBlob(12);
                        // This query reads fourteen columns, one more than the month query.
                        String bookMarks = cursor.getString(13);

                        // Rows whose type equals neither constant add to no total but still enter
                        // the detail list.
                        if (type.equals(Constant.str_TYPE_INCOME)) {
                            int_TotalIncome = int_TotalIncome + amount;

                            Timber.tag("TotalIncome").e("" + int_TotalIncome);
                        } else if (type.equals(Constant.str_TYPE_EXPENSES)) {
                            int_TotalExpenses = int_TotalExpenses + amount;
                            Timber.tag("TotalExpenses").e(int_TotalExpenses + date);
                        }

                        // The list is recreated for each day, so after getAllData it holds only
                        // the last day's rows.
                        list_DailyDataDetail.add(new ItemDailyDataDetail(id, category, account, type, amount, bookMarks, description, image));

                        Timber.tag("DayData").e(date + month + " " + year + " " + amount);

                        // Move to next row
                        cursor.moveToNext();
                    }// End of While


                    cursor.close();

                    // Reached only when the day has at least one row.
                    getTotalExpenses(date, month, year);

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
    }

    /**
     * Appends one day event, writes the running totals to the header texts and rebuilds the grid
     * adapter.
     */
    private void getTotalExpenses(String str_Day, String month, String year) {
        // Balance is income minus expenses, 150 - 40 = 110, and can be negative.
        double total = int_TotalIncome - int_TotalExpenses;

        // For days below 10 every zero is removed, so 07 becomes 7; 10 and above stay as they are.
        // A non-numeric day throws NumberFormatException, caught in getDayData.
        if(Integer.parseInt(str_Day)<10) str_Day = str_Day.replace("0","");

        // The event carries the cumulative totals at this point in the loop.
        list_Event.add(new ItemCalendarView(int_TotalIncome, int_TotalExpenses, total, str_Day, month, year));

        Timber.tag("Event").e(str_Day+" "+month+" "+year);
        // The session's currency string followed by the amount to two decimals in the default
        // locale, 110 giving 110.00 after the prefix; some locales print a comma instead.
        txt_TotalIncome.setText(String.format("%s%.2f",sessionManager.getKEY_SelectedCountryCurrency(),
                int_TotalIncome));
        txt_TotalExpenses.setText(String.format("%s%.2f",sessionManager.getKEY_SelectedCountryCurrency(),
                int_TotalExpenses));
        txt_Balance.setText(String.format("%s%.2f",sessionManager.getKEY_SelectedCountryCurrency(),
                        total));

        // Rebuilt once per day so the grid picks up the new event.
        setAdapter();
    }

    /**
     * Starts fresh lists for each load; replacing list_Event means adapters built earlier keep
     * pointing at the old list.
     */
    private void getAllData() {
        list_DailyDataData = new ArrayList<>();
        list_Event = new ArrayList<>();

        Timber.tag("AllDate").e(list_AllDate + "");

        for (int i = 0; i < list_AllDate.size(); i++) {

            String str_ZeroDate = list_AllDate.get(i);
            // A key such as 05-Mar-2024 yields 05 as the day.
            String str_AllDate[] = str_ZeroDate.split("-");

            String str_DayData = str_AllDate[0];

            getDayData(str_DayData, str_ZeroDate);

        }
    }

    /**
     * The parameters shadow the month and year fields; callers pass the new 1-based month.
     */
    private void setGridCellAdapterToDate(int month, int year) {

        adapter = new AdapterCalendar(getActivity(), R.id.calendar_day_gridcell, month, year, list_Event);
        // first day of the month, so that short months do not roll over into the next one
        _calendar.set(year, month - 1, 1);
        // month - 1 turns the 1-based month back into Calendar's zero-based field; this header
        // text replaces whatever the dialog or getCurrentDate set.
        txt_ThisMonthHeader.setText(dateFormatter.format(dateTemplate, _calendar.getTime()));
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Only logs; no state is released here.
        Timber.tag(tag).d("Destroying View ...");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Must come first: getCurrentDate writes to the header, and setAction attaches listeners
        // to these views.
        findById(rootView);
        // Sets the query keys and cal before getDaiyData uses them.
        getCurrentDate();
        // As on the arrows, the day events of the month shown before go first; an empty month
        // would keep them.
        if (list_Event != null) if (!list_Event.isEmpty()) list_Event.clear();
        getDaiyData();
        // Sets the grid for the current month even when the month has no rows and getDaiyData
        // built no adapter.
        setAdapter();
        // Attached last, after cal exists, because every handler reads or moves cal.
        setAction();
    }
}
