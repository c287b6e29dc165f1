/*
 * Shows one month of income and expense entries as week rows, Sunday to Saturday, with the month's
 * income, expense and balance totals. onCreateView opens the database, binds views (most of them
 * from the host activity), loads the current month and wires the arrows and the month dialog.
 * Every month change runs calculateWeek and then calculteWeekTotal. calculateWeek lays out the
 * weeks by moving the shared Calendar cal, then calls getDiffernceDate for each week; that method
 * walks the days and calls getDayData to add each day's rows into fields. The week sums, the month
 * sums and the three lists are fields shared by these methods, so the calls must keep this order,
 * and each month change rebuilds them from zero.
 */
package dranolix.com.singleexpense.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ParseException;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import dranolix.com.singleexpense.Adapter.AdapterWeekView;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.GetWeekView.ItemCalculateWeek;
import dranolix.com.singleexpense.Model.GetWeekView.ItemGetWeekView;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;

/**
 * A Fragment that inflates and fills only the RecyclerView itself; the month label, the arrows and
 * the three total fields belong to the host activity's layout.
 */
public class FragmentWeeklyView extends Fragment {
    RecyclerView rvWeek;
    ImageView ivRightMonth, ivLeftMonth;
    TextView txtSelectMonth;
    /**
     * Week labels "dd.MM ~ dd.MM", used only for logging. list_AllWeek holds the same weeks as
     * start/end pairs, and list_WeekTotal holds the rows with sums for the adapter, in the same
     * order.
     */
    ArrayList<String> weekArray;
    ArrayList<ItemCalculateWeek> list_AllWeek;
    ArrayList<ItemGetWeekView> list_WeekTotal;
    /**
     * Working calendar. calculateWeek moves it day by day, so after a call it sits just past the
     * last week, not on the month shown.
     */
    Calendar cal;
    TextView txt_TotalIncome, txt_TotalExpenses, txt_Balance, txt_TotalIncomeLabel, txt_TotalExpensesLabel, txt_BalanceLabel;
    /**
     * Set only on first load, to the current month (0-based) and year; later month changes read c
     * instead.
     */
    int month, year;
    Database helper;
    SQLiteDatabase database;
    /**
     * The month shown. getCurrentMonth sets its day to 1, and the arrows and the dialog change its
     * month and year in place.
     */
    Calendar c = Calendar.getInstance();
    double int_Position = 0;
    /**
     * Month totals. They count only days whose month equals c's month, even though the week rows
     * reach into the months around it.
     */
    double int_MonthTotalIncome, int_MonthTotalExpenses;
    /**
     * Running sums for the week being computed. getDayData adds to them, and calculateWeek zeroes
     * them before each week.
     */
    double int_TotalIncome, int_TotalExpenses;
    SessionManager sessionManager;
    FloatingActionButton fab;
    RelativeLayout rl_ContentView;
    TextView txt_ThisMonthHeader;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_view, container, false);
        // Parses the "dd.MM.yyyy" strings that calculateWeek builds. It must be set before
        // getCurrentMonth, which reaches getDiffernceDate.
        dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        helper = new Database(getActivity());
        // Kept open for the fragment's life; getDayData queries it once for every day of every
        // week.
        database = helper.getWritableDatabase();
        sessionManager = new SessionManager(getActivity());
        // findById must run before getCurrentMonth and setAction, which write to these views and
        // listen on them.
        findById(view);
        getCurrentMonth();
        setAction();


        return view;
    }

    /**
     * First load: labels and computes today's month, read from a fresh cal, and moves c to day 1
     * of that same month.
     */
    private void getCurrentMonth() {

        // Any exception here is swallowed, which leaves the views as they were.
        try {
            cal = Calendar.getInstance();
            // c only holds the shown month and year; on the 1st, a month picked in the dialog
            // never rolls over into the next month.
            c.set(Calendar.DAY_OF_MONTH, 1);
            Log.e("Time", String.valueOf(cal.getTime()));
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);
            Log.e("month", String.valueOf(month));
            // Gives a label like "Mar-2025", with the month name in the default locale.
            String str_Month = new SimpleDateFormat("MMM-yyyy").format(cal.getTime());
            txtSelectMonth.setText(str_Month);

            calculateWeek(month, year);
            calculteWeekTotal();
        } catch (Exception e) {
        }

    }

    /**
     * Shows what the last calculateWeek produced: a new adapter over list_WeekTotal and the month
     * totals. It must follow calculateWeek, or it shows the previous month's data.
     */
    private void calculteWeekTotal() {
        AdapterWeekView adapterWeekView = new AdapterWeekView(getActivity(), list_WeekTotal);
        rvWeek.setAdapter(adapterWeekView);

        // Can be negative; for example, income 300 and expenses 450 give -150.00.
        double totalBalance = int_MonthTotalIncome - int_MonthTotalExpenses;

        // The session's currency text comes first, then two decimals: "$" and 1234.5 give
        // "$1234.50". The decimal mark follows the default locale.
        txt_TotalIncome.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthTotalIncome));
        txt_TotalExpenses.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthTotalExpenses));
        txt_Balance.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), totalBalance));


        Log.e("MonthTotal", int_MonthTotalIncome + " " + int_MonthTotalExpenses);

    }

    /**
     * Fills weekArray, list_AllWeek and list_WeekTotal for month (0-based) and year, and totals
     * the month. cal is the shared field and is moved forward here, past the month's last week.
     */
    private void calculateWeek(int month, int year) {

        try {
            weekArray = new ArrayList<>();
            list_AllWeek = new ArrayList<>();
            list_WeekTotal = new ArrayList<>();
            // Month totals start from zero here; getDiffernceDate adds to them week by week.
            this.int_MonthTotalIncome = 0;
            this.int_MonthTotalExpenses = 0;
            if (weekArray != null && !weekArray.isEmpty()) {
                weekArray.clear();
            }
            Log.e("monthInWeek", String.valueOf(month));
            Log.e("yearInWeek", String.valueOf(year));

            // Starts on the Sunday of the week that holds the 1st of the month.
            cal.set(year, month, 1);
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.HOUR, 0);
            cal.set(Calendar.MINUTE, 0);

            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this adds 0 to -6 days. A 1st that falls
            // on a Wednesday (4) steps back 3 days to the Sunday before.
            cal.add(Calendar.DATE, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK));

            Log.e("week_in_year", String.valueOf(cal.get(Calendar.WEEK_OF_YEAR)));

            Log.e("timezone", cal.getTimeZone().getDisplayName());


            // format gives "dd.MM" with a zero-padded month, read back later through substring(3).
            // format2 gives the month number without padding, for example "3" for March.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM");
            SimpleDateFormat format2 = new SimpleDateFormat("M");

            Log.e("week_of_Month", String.valueOf(cal.get(Calendar.WEEK_OF_MONTH)));

            Log.e("weeks___", String.valueOf(cal.get(Calendar.WEEK_OF_MONTH)));


            // At most 6 weeks. Weeks 0 to 3 never end the loop, even if they end in another month.
            // From week 4 on, the first week that ends outside the month is the last one, kept if
            // it starts in the month, so a month gets 5 or 6 rows.
            for (int weeksInMonth = 0; weeksInMonth < 6; weeksInMonth++) {


                // Captured before the six one-day steps below, so the start is a Sunday and the
                // end the Saturday of the same week.
                String str_WeekStartDate = format.format(cal.getTime());


                Log.e("startDate_" + weeksInMonth, format.format(cal.getTime()));


                for (int int_DayincrementNCal = 0; int_DayincrementNCal < 6; int_DayincrementNCal++) {
                    try {
                        cal.add(Calendar.DATE, 1);
                        // today is date after adding one day
                        System.out.println(format.format(cal.getTime()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                Log.e("endDate_" + weeksInMonth, format.format(cal.getTime()));

                String str_WeekEndDate = format.format(cal.getTime());


                Log.e("gettime", format2.format(cal.getTime()));

                // format2 counts months from 1 while month counts from 0, hence month + 1. This
                // test looks only at the week's last day.
                if ((month + 1) == (Integer.parseInt(format2.format(cal.getTime())))) {
                    weekArray.add("" + str_WeekStartDate + " ~ " + str_WeekEndDate);
                    list_AllWeek.add(new ItemCalculateWeek(str_WeekStartDate, str_WeekEndDate));
                } else {
                    // A week that ends after the month and also starts after it is dropped, and it
                    // ends the loop. For a 28-day February whose 1st is a Sunday, week 4 starts on
                    // 01.03, so only four rows result.
                    if (Integer.parseInt(str_WeekStartDate.substring(3)) != month + 1) break;
                    weekArray.add("" + str_WeekStartDate + " ~ " + str_WeekEndDate);

                    Log.e("break", "yes");
                    list_AllWeek.add(new ItemCalculateWeek(str_WeekStartDate, str_WeekEndDate));


                    // Weeks 0 to 3 never reach this branch, because they end on day 1–7, 8–14,
                    // 15–21 and 22–28 of the month.
                    if (weeksInMonth >= 4) {
                        break;
                    }

                }

                try {
                    // One more day moves from Saturday to the next Sunday, where the next week
                    // starts.
                    cal.add(Calendar.DATE, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            for (int i = 0; i < weekArray.size(); i++) {

                Log.e("week_" + i, weekArray.get(i));
            }

            // Each week's index i is passed on, so list_WeekTotal gets its rows in the same order
            // as list_AllWeek, and getDiffernceDate reads back the week's label by that index.
            for (int i = 0; i < list_AllWeek.size(); i++) {

                Log.e("TestWeeek" + i, list_AllWeek.get(i).getStr_StartDate() + " " + list_AllWeek.get(i).getStr_EndDate());

                // Week sums are zeroed before each week; getDayData adds into them and
                // getDiffernceDate also adds the days of the month to the month totals.
                int_TotalIncome = 0;
                int_TotalExpenses = 0;

                // A week across New Year gets the year of each end, e.g. "28.12" and "03.01" of
                // December 2024 become "28.12.2024" and "03.01.2025".
                getDiffernceDate(list_AllWeek.get(i).getStr_StartDate() + "." + (month == 0 && list_AllWeek.get(i).getStr_StartDate().endsWith(".12") ? year - 1 : year),
                        list_AllWeek.get(i).getStr_EndDate() + "." + (month == 11 && list_AllWeek.get(i).getStr_EndDate().endsWith(".01") ? year + 1 : year), i);


            }
        } catch (Exception e) {
        }
    }

    /**
     * Walks every day from str_startDate to str_EndDate inclusive, both in "dd.MM.yyyy" form. It
     * adds each day's rows to the week sums through getDayData and the in-month part to the month
     * totals, then appends one ItemGetWeekView for week position. Any exception ends it silently
     * with no row added.
     */
    public void getDiffernceDate(String str_startDate, String str_EndDate, int position) throws ParseException {
        try {
            Date d1 = null;
            Date d2 = null;

            try {
                // Uses the dateFormatter field set up in onCreateView.
                d1 = dateFormatter.parse(str_startDate);
                d2 = dateFormatter.parse(str_EndDate);

            } catch (ParseException e) {
                e.printStackTrace();
                Log.e("Error", e.getMessage());
            } catch (java.text.ParseException e) {
                e.printStackTrace();
                Log.e("Error", e.getMessage());
            }

            Calendar startCal = Calendar.getInstance();
            startCal.setTime(d1);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(d2);

            // Includes the end day, so a Sunday-to-Saturday range makes seven passes.
            while (!startCal.after(endCal)) {


                // startCal.getTime() + "" gives Date.toString(), whose form matches the first
                // pattern. The result is split on "-" below into the day, month and year strings
                // for the query.
                String str_ConberrfdDate = Uttils.convertDateTime("EEE MMM dd HH:mm:ss z yyyy", "dd-MMM-yyyy", startCal.getTime() + "");
                // c holds the shown month; the first and last weeks may reach into the months
                // around it.
                boolean inMonth = startCal.get(Calendar.MONTH) == c.get(Calendar.MONTH);

                // inMonth was read before this step, so it refers to the day being summed, not the
                // next one.
                startCal.add(Calendar.DATE, 1);

                Log.e("ConberrfdDate", str_ConberrfdDate + " " + position);

                String d = Arrays.toString(str_ConberrfdDate.split("-"));
                Log.e("string", d);

                String parts[] = str_ConberrfdDate.split("-");
                String day = parts[0]; // Day
                String month_ConverDate = parts[1]; // Month
                String year = parts[2]; // Year
                Log.e("year", year);

                // Week sums before this day. After getDayData, the difference is this day's
                // amount: week income going from 50 to 70 adds 20 to the month total.
                double int_DayIncome = int_TotalIncome, int_DayExpenses = int_TotalExpenses;
                getDayData(day, month_ConverDate, year, position);
                // The week row sums all its days, the month totals only the days of the month.
                if (inMonth) {
                    this.int_MonthTotalIncome = int_MonthTotalIncome + int_TotalIncome - int_DayIncome;
                    this.int_MonthTotalExpenses = int_MonthTotalExpenses + int_TotalExpenses - int_DayExpenses;
                }
            }


            String str_weekString = list_AllWeek.get(position).getStr_StartDate() + " ~ " + list_AllWeek.get(position).getStr_EndDate();
            // Takes the week sums as they stand after the last day, so the row includes days from
            // the months around it.
            list_WeekTotal.add(new ItemGetWeekView(str_weekString, int_TotalIncome, int_TotalExpenses));
        } catch (Exception e) {
        }
    }

    /**
     * Adds the amount of every dailydata row whose mDate, mMonth and mYear columns equal the given
     * strings, choosing int_TotalIncome or int_TotalExpenses by the type text. Rows of any other
     * type add nothing. It returns nothing; the results are left only in those two fields.
     */
    private void getDayData(String day, String month, String year, int position) {
        try {
            Log.e("Position", position + "");

            // The values are placed into the SQL text as quoted strings, so they must match the
            // stored column text exactly, including zero padding and the month's written form.
            String Query = "SELECT * FROM dailydata WHERE mDate = '" + day + "' " + "AND mMonth = '" + month + "' " + "AND mYear = '" + year + "'";
            Log.e("Query", Query);
            try {
                // Exceptions at this level are logged; the outer catch swallows anything else.
                Cursor cursor = database.rawQuery(Query, null);
                int count = cursor.getCount();
                if (count > 0) {


                    // moveToFirst is also the if test below; an empty cursor is already handled by
                    // the count check.
                    cursor.moveToFirst();
                    if (cursor.moveToFirst()) {
                        do {

                            String str_getID = cursor.getString(0);
                            String str_getType = cursor.getString(1);
                            String str_getDate = cursor.getString(2);
                            String str_getMonth = cursor.getString(3);
                            String str_getYear = cursor.getString(4);
                            String str_getTime = cursor.getString(5);
                            String str_getAccount = cursor.getString(6);
                            String str_getCategory = cursor.getString(7);
                            // Columns are read by position, so this depends on the dailydata
                            // column order: type at index 1 and amount at index 8.
                            double str_getAmount = cursor.getDouble(8);
                            String str_getDescription = cursor.getString(9);
                            String str_getMemo = cursor.getString(10);
                            String str_getUserId = cursor.getString(11);
                            final byte[] img = cursor.getBlob(12);

                            // An exact, case-sensitive match against the Constant values.
                            if (str_getType.equals(Constant.str_TYPE_INCOME)) {
                                this.int_TotalIncome += str_getAmount;
                                Log.e("TotalIncome", this.int_TotalIncome + "");
                            } else if (str_getType.equals(Constant.str_TYPE_EXPENSES)) {
                                this.int_TotalExpenses += str_getAmount;
                                Log.e("TotalExpenses", this.int_TotalExpenses + str_getDate);
                            }


                            Log.e("DayData", str_getDate + str_getMonth + " " + str_getCategory + " " + str_getAmount + " ");


                        } while (cursor.moveToNext());
                    }
                    // The cursor is closed in both the found and the empty branch.
                    cursor.close();
                } else {
                    Log.e("Database", "NoData");
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e.getMessage());
            }
        } catch (Exception e) {
        }


    }


    /**
     * Set once in onCreateView; shared by every getDiffernceDate call.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * Wires the month arrows and the month label. Each arrow moves c by one month, relabels it and
     * reruns calculateWeek and calculteWeekTotal.
     */
    private void setAction() {
        ivRightMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // c stays on day 1, so 01 Jan plus one month gives 01 Feb, and the year rolls over
                // from December to January.
                c.add(Calendar.MONTH, 1);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);

                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();


            }
        });
        ivLeftMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.add(Calendar.MONTH, -1);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);

                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();

            }
        });
        // Tapping the month label opens the month picker.
        txtSelectMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callMonthDialog();

            }
        });
    }

    /**
     * Only rvWeek comes from the fragment's own layout. The other views are looked up in the host
     * activity, so its layout must already hold these ids when onCreateView runs.
     */
    private void findById(View view) {
        rvWeek = view.findViewById(R.id.rvWeekView);
        ivRightMonth = getActivity().findViewById(R.id.iv_Right);
        ivLeftMonth = getActivity().findViewById(R.id.iv_Left);
        txtSelectMonth = getActivity().findViewById(R.id.txt_Month);
        rvWeek.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        txt_TotalIncome = getActivity().findViewById(R.id.txt_Income);
        txt_TotalExpenses = getActivity().findViewById(R.id.txt_Expenses);
        txt_Balance = getActivity().findViewById(R.id.txt_Balance);
        txt_TotalIncomeLabel = getActivity().findViewById(R.id.txt_IncomeLabel);
        txt_TotalExpensesLabel = getActivity().findViewById(R.id.txt_ExpensesLabel);
        txt_BalanceLabel = getActivity().findViewById(R.id.txt_BalanceLabel);

        txt_TotalIncomeLabel.setText("Income");
        txt_TotalExpensesLabel.setText("Expenses");
        txt_BalanceLabel.setText("Balance");
        fab = getActivity().findViewById(R.id.fab);
        // The activity's fab is hidden while this view is in use; nothing in this class shows it
        // again.
        fab.setVisibility(View.GONE);
        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);
        // The cast requires rl_ContentView's parent to be a RelativeLayout. The top margin of -15
        // is in pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_ContentView.getLayoutParams();
        layoutParams.setMargins(0, -15, 0, 0);
        rl_ContentView.setLayoutParams(layoutParams);

    }

    /**
     * Month picker. The year arrows change c's year at once; a month tap sets c's month, reloads
     * and closes; the "this month" button sets c to today's month and year.
     */
    private void callMonthDialog() {

        AlertDialog.Builder alt = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_month, null);
        alt.setView(dialogView);
        final AlertDialog dialog = alt.create();
        // No dimming behind the dialog; it is anchored to the top with a transparent window
        // background.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.animationNameAlert;
        TextView Jan = dialogView.findViewById(R.id.jan);
        TextView Feb = dialogView.findViewById(R.id.feb);
        TextView Mar = dialogView.findViewById(R.id.mar);
        TextView Apr = dialogView.findViewById(R.id.apr);
        TextView May = dialogView.findViewById(R.id.may);
        TextView Jun = dialogView.findViewById(R.id.jun);
        TextView Jul = dialogView.findViewById(R.id.jul);
        TextView Aug = dialogView.findViewById(R.id.aug);
        TextView Sep = dialogView.findViewById(R.id.sep);
        TextView Oct = dialogView.findViewById(R.id.oct);
        TextView Nov = dialogView.findViewById(R.id.nov);
        TextView Dec = dialogView.findViewById(R.id.dec);
        final ImageView ivLeftYear = dialogView.findViewById(R.id.ivLeft);
        final ImageView ivRightYear = dialogView.findViewById(R.id.ivRight);
        final TextView txtYear = dialogView.findViewById(R.id.txtYear);
        // The first year shown is c's, the year of the month shown.
        String yearName = new SimpleDateFormat("yyyy").format(c.getTime());
        txtYear.setText(yearName);
        final TextView ThisMonth = dialogView.findViewById(R.id.txt_ThisMonth);
        final TextView close = dialogView.findViewById(R.id.txt_Close);
        ThisMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses a new Calendar for today, which leaves the cal field to calculateWeek.
                Calendar cal = Calendar.getInstance();
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);
                // c's day is 1, so setting the month and then the year never clamps or spills into
                // another month.
                c.set(Calendar.MONTH, month);
                c.set(Calendar.YEAR, year);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();

                dialog.dismiss();
            }
        });
        // Closing keeps whatever year the year arrows left in c, so the next month arrow or month
        // pick starts from that year.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        ivLeftYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changes c itself. The label and list still show the old month until a month is
                // picked, but c's year has already moved.
                c.add(Calendar.YEAR, -1);
                String yearName = new SimpleDateFormat("yyyy").format(c.getTime());
                txtYear.setText(yearName);
            }
        });
        ivRightYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.add(Calendar.YEAR, 1);
                Log.e("time", String.valueOf(c.getTime()));
                String yearName = new SimpleDateFormat("yyyy").format(c.getTime());
                txtYear.setText(yearName);
            }
        });
        // Each month view sets c's 0-based month (Jan 0 through Dec 11) in the year now in c, then
        // relabels and reloads as the arrows do.
        Jan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.set(Calendar.MONTH, 0);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();

                dialog.dismiss();
            }
        });
        Feb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.set(Calendar.MONTH, 1);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();
                dialog.dismiss();
            }
        });
        Mar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.set(Calendar.MONTH, 2);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();
                dialog.dismiss();
            }
        });
        Apr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.set(Calendar.MONTH, 3);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();
                dialog.dismiss();
            }
        });
        May.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.set(Calendar.MONTH, 4);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();
                dialog.dismiss();
            }
        });
        Jun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.set(Calendar.MONTH, 5);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();
                dialog.dismiss();
            }
        });
        Jul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.set(Calendar.MONTH, 6);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();
                dialog.dismiss();
            }
        });
        Aug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.set(Calendar.MONTH, 7);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();
                dialog.dismiss();
            }
        });
        Sep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.set(Calendar.MONTH, 8);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();
                dialog.dismiss();
            }
        });
        Oct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.set(Calendar.MONTH, 9);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();
                dialog.dismiss();
            }
        });
        Nov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.set(Calendar.MONTH, 10);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();
                dialog.dismiss();
            }
        });
        Dec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.set(Calendar.MONTH, 11);
                String str_Month = new SimpleDateFormat("MMM-yyyy").format(c.getTime());
                txtSelectMonth.setText(str_Month);
                calculateWeek(c.get(Calendar.MONTH), c.get(Calendar.YEAR));
                calculteWeekTotal();
                dialog.dismiss();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            }
        });
        dialog.show();
    }


    /**
     * Reloads nothing. The data is rebuilt only in onCreateView and on month changes.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
