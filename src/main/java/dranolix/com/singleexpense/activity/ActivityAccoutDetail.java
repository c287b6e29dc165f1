/*
 * Shows one account's records for a chosen month, either as a day-by-day list with month totals or
 * as a line chart of daily expenses. Each onResume binds the views, reads the account name from
 * the Account extra, resets the month to the current one, wires the listeners and calls
 * getAccountDetail. That order matters: getCurrentDate writes to a bound view, and the load reads
 * the month strings that getCurrentDate sets. getAccountDetail collects the month's distinct days.
 * GetDailyData then calls getDayData for each day off the UI thread, and getDayData leaves per-day
 * totals in shared fields that getTotalExpenses copies into an ItemDailyData. The arrows and the
 * month dialog move cal, rewrite str_SelectedMonth and str_SelectedYear from the header text, and
 * reload.
 */
package dranolix.com.singleexpense.activity;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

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
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

public class ActivityAccoutDetail extends AppCompatActivity {
    LineChart chart;
    /**
     * Distinct day keys in dd-MMM-yyyy form for the loaded month, in the order first seen in the
     * month query; GetDailyData splits them back into parts.
     */
    ArrayList<String> list_AllDate;
    /**
     * Rows of the day that getDayData is loading; each day gets a new list, which ends up stored
     * inside that day's ItemDailyData.
     */
    ArrayList<ItemDailyDataDetail> list_DailyDataDetail;
    /**
     * Loaded days with their totals, used by the list adapter, the month totals and the chart;
     * each load replaces it with a new list object.
     */
    ArrayList<ItemDailyData> list_DailyDataData;
    /**
     * Running income and expense sums for the single day being loaded, written by getDayData and
     * read by getTotalExpenses.
     */
    double int_TotalIncome, int_TotalExpenses;
    /**
     * Month sums that calculateTotalMonthExpenses builds up from the zeros set in
     * getAccountDetail; the total is income minus expenses.
     */
    double int_MonthIncome, int_MonthExpenses, int_MonthTotal;
    Database helper;
    SQLiteDatabase database;
    RelativeLayout rl_Top;
    LinearLayout llBack, ll_TotalExpenses, ll_NoData;
    ScrollView scrollView;
    String str_AccountName;
    ImageView iv_LeftMonth, iv_RightMonth;
    TextView txt_Chart;
    TextView txt_Header, txt_TotalExpenses, txt_Balance, txt_ThisMonthHeader, txt_TotalExpensesLabel, txt_BalanceLabel;
    TextView txt_TotalIncome;
    TextView txt_TotalIncomeLabel;
    /**
     * Selected month, set to day 1 by getCurrentDate and afterwards changed only by month or year
     * steps and month sets.
     */
    Calendar cal;
    SessionManager sessionManager;
    ExpandableHeightListView lv_DailyData;
    /**
     * Month and year query strings in MMM and yyyy form, compared as text with the stored mMonth
     * and mYear.
     */
    String str_SelectedMonth, str_SelectedYear;
    ActivityAccoutDetail obj_AccountDetail;
    /**
     * Last label returned by the chart's axis formatter; it is a field, so the formatter's calls
     * share it.
     */
    String str_Day = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accout_detail);
        obj_AccountDetail = this;
        Uttils.changeStatusbar(obj_AccountDetail);
        // The helper and one writable database handle are opened once here, and every query below
        // uses that handle for the life of the activity; view binding waits until onResume.
        helper = new Database(obj_AccountDetail);
        database = helper.getWritableDatabase();
        sessionManager = new SessionManager(obj_AccountDetail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so views, listeners, the month and the data are all
        // rebuilt; a month picked before leaving is replaced by the current month.
        findById();
        getBundleData();
        getCurrentDate();
        setAction();
        getAccountDetail();
    }

    /**
     * Builds the chart from list_DailyDataData with one point per loaded day, so it shows only
     * what the last finished load put in the list. Any exception thrown while building is printed
     * and leaves the chart as it was.
     */
    private void setChartData() {
        try {
            ArrayList<Entry> yValues = new ArrayList<Entry>();
            for (int i = 0; i < list_DailyDataData.size(); i++) {
                // The x value is the list position, not the day number, and the formatter below
                // maps it back to a day label. For example, with days kept in the order 12, 5, 3,
                // the point at x=0 is labelled 12 and carries day 12's expense total.
                yValues.add(new Entry(i, (float) list_DailyDataData.get(i).getInt_TotalExpenses()));
                Timber.tag("Data").e(i + " " + (float) list_DailyDataData.get(i).getInt_TotalExpenses());
            }
            LineDataSet set1 = new LineDataSet(yValues, "Expenses values");
            set1.setColor(ContextCompat.getColor(this, R.color.colorAccent));
            set1.setValueTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            IAxisValueFormatter formatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The chart can ask for labels outside the data range. Those get "0", and the
                    // granularity of 1 set below keeps labels on whole indices, where (int) value
                    // is a valid position.
                    if (value < 0 || value >= list_DailyDataData.size()) {
                        // str_Day persists between calls, so it is reset here; otherwise this
                        // label would repeat the previous one.
                        str_Day = "0";
                    } else {
                        if (list_DailyDataData != null && !list_DailyDataData.isEmpty() && list_DailyDataData.size() > 0) {
                            // Label each point with the day of its own date
                            str_Day = list_DailyDataData.get((int) value).getStr_Date();
                            str_Day = Uttils.convertDateTime("dd-MMM-yyyy", "dd", str_Day);
                            Timber.tag("Date").e(str_Day);
                        }

                    }
                    return str_Day;
                }
            };
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(formatter);
            YAxis yAxisRight = chart.getAxisRight();
            // Only the left axis shows amounts; granularity 1 there keeps its labels from stepping
            // in units smaller than one.
            yAxisRight.setEnabled(false);
            YAxis yAxisLeft = chart.getAxisLeft();
            yAxisLeft.setGranularity(1f);
            LineData data = new LineData(set1);
            chart.setData(data);
            // animateX draws the line in over 1000 ms, and invalidate forces a redraw with the new
            // data.
            chart.animateX(1000);
            chart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Resets cal to the first day of this month and derives the query strings from it. The first
     * day keeps a picked shorter month, such as February on the 30th, from rolling into the next.
     * SimpleDateFormat without a locale uses the device default, so MMM must match how mMonth was
     * stored.
     */
    private void getCurrentDate() {
        cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
        String monthYear = df.format(cal.getTime());
        str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", monthYear);
        str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", monthYear);
        // The header text is what the arrow and dialog listeners parse back, so it must hold the
        // same MMM-yyyy form.
        txt_ThisMonthHeader.setText(monthYear);
    }

    /**
     * Starts a load for str_SelectedMonth and str_SelectedYear. It zeroes the month totals that
     * calculateTotalMonthExpenses later adds to, gives the list fields new empty lists, and reads
     * the month's rows to find its days before handing off to GetDailyData. The month query does
     * not filter by account, so it can list days on which only other accounts have rows;
     * getDayData does filter by account and adds no item for those days.
     */
    private void getAccountDetail() {
        int_MonthIncome = 0.00;
        int_MonthExpenses = 0.00;
        int_MonthTotal = 0.00;

        txt_TotalIncome.setText(int_MonthIncome + "");
        txt_TotalExpenses.setText(int_MonthExpenses + "");
        // The balance is set from the zeroed income, so all three labels show 0.0 until the
        // background load finishes.
        txt_Balance.setText(int_MonthIncome + "");

        list_AllDate = new ArrayList<>();
        // New list objects, rather than cleared old ones, mark a new load: a GetDailyData that is
        // still running holds the old list and drops its result once it sees the field has
        // changed.
        list_DailyDataData = new ArrayList<>();
        // Month and year are written into the SQL text, so they must be the same strings stored in
        // mMonth and mYear.
        String str_Query = "SELECT * FROM dailydata WHERE mMonth = '" + str_SelectedMonth + "' AND mYear = '" + str_SelectedYear
                + "' ORDER BY mdate DESC";

        Timber.tag("Query").e(str_Query);
        try {
            Cursor cursor = database.rawQuery(str_Query, null);
            try {
                int cursorCount = cursor.getCount();
                if (cursorCount > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Columns are read by position, so this depends on the dailydata column
                        // order, with type at 1, day at 2, month at 3, year at 4 and amount at 8.
                        // Only day, month and year build the key; the other values are read for
                        // logging or not used here.
                        String str_AutoID = cursor.getString(0);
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
                        byte[] str_Image = cursor.getBlob(12);
                        String str_BookMarks = cursor.getString(13);

                        Timber.tag("Database").e(str_Date + str_Month + " " + str_Category + " " + str_AutoID + " " + str_BookMarks);

                        // Distinct days of the month, keyed as dd-MMM-yyyy
                        String str_Date_Month_Year = str_Date + "-" + str_Month + "-" + str_Year;
                        // A day seen again keeps its first position, so the keys follow the
                        // query's mdate descending order. A month has at most 31 keys, so the
                        // linear contains check stays small.
                        if (!list_AllDate.contains(str_Date_Month_Year)) {
                            list_AllDate.add(str_Date_Month_Year);
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                    // The cursor is closed before the background work starts, and the list and
                    // totals are filled only when GetDailyData finishes.
                    getAllData();
                } else {
                    Timber.tag("Database").e("NoData");
                    // With no rows for the month, the adapter is cleared so the previous month's
                    // days do not stay listed; setNoData then makes ll_NoData visible.
                    lv_DailyData.setAdapter(null);
                    scrollView.setVisibility(View.GONE);
                    ll_NoData.setVisibility(View.GONE);
                    setNoData();
                }
            } catch (Exception e) {
                // If reading the cursor throws, the exception is logged, the totals stay at zero
                // and no task is started.
                e.printStackTrace();
                Timber.tag("Error").e(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e);
        }

    }

    /**
     * Shows the empty view with whatever month totals the fields hold. Callers zero them first, so
     * income and expenses read 0.0 while the balance is written as 0.00.
     */
    private void setNoData() {
        txt_TotalIncome.setText(int_MonthIncome + "");
        txt_TotalExpenses.setText(int_MonthExpenses + "");
        txt_Balance.setText("0.00");
        scrollView.setVisibility(View.GONE);
        ll_NoData.setVisibility(View.VISIBLE);
    }

    private void getAllData() {
        // A new task is created on each call because an AsyncTask instance can run only once; it
        // captures the current list fields when it is constructed.
        new GetDailyData().execute();
        Timber.tag("AllDate").e("%s", list_AllDate);
    }

    /**
     * Adds each day's totals to the month fields, so it relies on getAccountDetail having zeroed
     * them for this load; a second call for the same load would double the sums. With a null or
     * empty list nothing changes, and the labels keep their earlier text.
     */
    public void calculateTotalMonthExpenses() {
        if (list_DailyDataData != null && !list_DailyDataData.isEmpty()) {
            for (int i = 0; i < list_DailyDataData.size(); i++) {
                double int_DayIncome = list_DailyDataData.get(i).getInt_TotalIncome();
                double int_DayExpenses = list_DailyDataData.get(i).getInt_TotalExpenses();
                Timber.tag("Month").e(int_DayIncome + " " + int_DayExpenses);
                int_MonthExpenses = int_MonthExpenses + int_DayExpenses;
                int_MonthIncome = int_MonthIncome + int_DayIncome;
            }
            // For example, income 500 and expenses 120.5 give a balance of 379.5, shown as the
            // prefix followed by "379.50".
            int_MonthTotal = int_MonthIncome - int_MonthExpenses;
            // The currency prefix from SessionManager is prepended as plain text. %.2f rounds to
            // two decimals using the default locale, so the decimal separator follows the device
            // setting.
            txt_TotalIncome.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthIncome));
            txt_TotalExpenses.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthExpenses));
            txt_Balance.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthTotal));
            Timber.tag("TotalData").e(int_MonthIncome + " " + int_MonthExpenses + " " + int_MonthTotal);
        }

    }

    /**
     * Runs getDayData for every collected day off the UI thread, then binds the list and totals on
     * the UI thread. It keeps the two lists it was started with, so a later load that gives the
     * fields new lists neither feeds it other days nor gets its days; only the latest load shows.
     */
    public class GetDailyData extends AsyncTask<Void, Void, Void> {
        /**
         * Captured when getAllData builds the task, right after getAccountDetail has set fresh
         * lists.
         */
        final ArrayList<String> list_Dates = list_AllDate;
        final ArrayList<ItemDailyData> list_Days = list_DailyDataData;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... strings) {
            for (int int_i = 0; int_i < list_Dates.size(); int_i++) {
                // The key splits back into day, month and year only if no stored part contains a
                // hyphen. A part that has one shifts the pieces, or leaves fewer than three, which
                // throws here.
                String[] seperated = list_Dates.get(int_i).split("-");
                String str_Date = seperated[0];
                String str_Month = seperated[1];
                String str_Year = seperated[2];
                // Days are loaded one after another, each with its own query, and every day that
                // has rows is appended to list_Days in key order.
                getDayData(str_Date, str_Month, str_Year, list_Dates.get(int_i), list_Days);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // This is an identity check, not equality. When a newer getAccountDetail has replaced
            // the field, this result belongs to an earlier month or reload and is dropped.
            if (list_Days != list_DailyDataData) {
                return;
            }
            if (list_DailyDataData != null && !list_DailyDataData.isEmpty()) {
                scrollView.setVisibility(View.VISIBLE);
                ll_NoData.setVisibility(View.GONE);
                AdapterAccountData adapterAccountData = new AdapterAccountData(obj_AccountDetail, list_DailyDataData);
                lv_DailyData.setAdapter(adapterAccountData);
                Uttils.setListViewHeightBasedOnChildren(lv_DailyData);
                calculateTotalMonthExpenses();
            } else {
                // Every day had only other accounts' rows, or each day's query failed, so the
                // month is shown as empty with zero totals.
                int_MonthIncome = 0.00;
                int_MonthExpenses = 0.00;
                setNoData();
            }

        }

    }

    /**
     * Loads one day's rows for this account into list_DailyDataDetail and the day totals. It adds
     * one ItemDailyData to list_Days only if the day has at least one row.
     */
    private void getDayData(String str_Date, String str_Month, String str_Year, String str_DateMonthYear, ArrayList<ItemDailyData> list_Days) {
        // Each day needs a new detail list because getTotalExpenses stores this list object in the
        // day's ItemDailyData; reusing one list would share rows across days.
        list_DailyDataDetail = new ArrayList<>();
        String str_BookMarks;
        // The day totals live in fields because getTotalExpenses reads them there. They are reset
        // here so one day's sums do not carry into the next.
        int_TotalIncome = 0;
        int_TotalExpenses = 0;
        String str_Query = "SELECT * FROM dailydata WHERE mDate = ? AND mMonth = ? AND mYear = ? AND mAccount = ?";
        try {
            Cursor cursor = database.rawQuery(str_Query,
                    new String[]{str_Date, str_Month, str_Year, String.valueOf(str_AccountName)});
            try {
                int cursorCount = cursor.getCount();
                if (cursorCount > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String str_AutoID = cursor.getString(0);
                        String str_Type = cursor.getString(1);
                        // The parameters are overwritten with the row's own values, which equal
                        // the filter values, so only the logged text depends on them.
                        str_Date = cursor.getString(2);
                        str_Month = cursor.getString(3);
                        str_Year = cursor.getString(4);
                        String str_Time = cursor.getString(5);
                        String str_Account = cursor.getString(6);
                        String str_Category = cursor.getString(7);
                        // The amount is read as a double here, whereas the month query reads the
                        // same column as a string.
                        double dou_Amount = cursor.getDouble(8);
                        String str_Description = cursor.getString(9);
                        String str_Memo = cursor.getString(10);
                        String str_UserId = cursor.getString(11);
                        byte[] str_Image = cursor.getBlob(12);
                        str_BookMarks = cursor.getString(13);
                        // A null type throws here and is caught below, and that day then adds no
                        // item. A type matching neither constant still adds its row to the list
                        // but counts toward neither total. For example, one income row of 200 and
                        // expense rows of 50 and 30 give day totals of 200 and 80.
                        if (str_Type.equals(Constant.str_TYPE_INCOME)) {
                            int_TotalIncome = int_TotalIncome + dou_Amount;
                            Timber.tag("TotalIncome").e("%s", int_TotalIncome);
                        } else if (str_Type.equals(Constant.str_TYPE_EXPENSES)) {
                            int_TotalExpenses = int_TotalExpenses + dou_Amount;
                            Timber.tag("TotalExpenses").e(int_TotalExpenses + str_Date);
                        }
                        list_DailyDataDetail.add(new ItemDailyDataDetail(str_AutoID, str_Category, str_Account, str_Type, dou_Amount, str_BookMarks, str_Description, str_Image));
                        Timber.tag("DayData").e(str_Date + str_Month + " " + str_Category + " " + dou_Amount);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    // Reached only when the day has rows, which keeps empty days out of list_Days.
                    getTotalExpenses(str_DateMonthYear, list_Days);
                } else {
                    Timber.tag("Database").e("NoData");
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

    /**
     * Appends the day using its key, plus the totals and detail list that getDayData left in the
     * fields. It must run right after that day's loop and before the next day resets them.
     */
    private void getTotalExpenses(String str_DateMonthYear, ArrayList<ItemDailyData> list_Days) {
        list_Days.add(new ItemDailyData(str_DateMonthYear, int_TotalIncome, int_TotalExpenses, list_DailyDataDetail));
    }

    private void getBundleData() {
        // Without extras, or with an empty bundle, str_AccountName and the header keep their
        // earlier values, which are null on the first start.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            str_AccountName = bundle.getString("Account");
            txt_Header.setText(str_AccountName);
        }
    }

    /**
     * Called on each onResume; setOnClickListener replaces any earlier listener, so handlers do
     * not stack.
     */
    private void setAction() {
        txt_Chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scroll view's visibility is the toggle state. When the list is showing, the
                // chart is rebuilt from the current days and the list is hidden; otherwise the
                // list is shown again, and the toggle text switches between the two icon strings.
                if (scrollView.getVisibility() == View.VISIBLE) {
                    txt_Chart.setText(obj_AccountDetail.getResources().getString(R.string.icon_list));
                    setChartData();
                    scrollView.setVisibility(View.GONE);

                } else {
                    txt_Chart.setText(obj_AccountDetail.getResources().getString(R.string.icon_chart));
                    scrollView.setVisibility(View.VISIBLE);
                }
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The custom exit animation is applied right after finish.
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });
        txt_ThisMonthHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callMonthDialog();
            }
        });
        iv_LeftMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cal stays on day 1, so stepping a month never skips a short month. Stepping back
                // from January lands on December of the year before, because add carries into the
                // year.
                cal.add(Calendar.MONTH, -1);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                // The month and year strings are parsed from the header text rather than read from
                // cal, so query and header share one MMM-yyyy formatting.
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                Timber.tag("Selected").e(str_SelectedMonth);
                getAccountDetail();
            }
        });

        iv_RightMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the left arrow, one month forward; December moves to January of
                // the next year.
                cal.add(Calendar.MONTH, 1);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                Timber.tag("Selected").e(str_SelectedMonth);
                getAccountDetail();
            }
        });
    }

    /**
     * Shows a month picker at the top of the screen without dimming the rest. The year arrows move
     * cal's year at once and update only the dialog's year label. Data reloads only when a month
     * or this-month is tapped: that sets cal's month, rewrites the header and query strings, calls
     * getAccountDetail and closes the dialog. Closing without a pick leaves any year change in
     * cal, so the next arrow step starts from that year.
     */
    private void callMonthDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(obj_AccountDetail);
        View dialogView = obj_AccountDetail.getLayoutInflater().inflate(R.layout.dialog_month, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // These window settings need the created dialog, so they come after create and before
        // show; ColorDrawable(0) is a fully transparent background, so the layout's own shape
        // shows.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().windowAnimations = R.style.animationNameAlert;
        final TextView jan, feb, mar, apr, may, jun, jul, aug, sep, oct, nov, dec;
        TextView thisMonth, closeDialog;
        ImageView ivLeft, ivRight;
        final TextView txtYear;
        jan = dialogView.findViewById(R.id.jan);
        feb = dialogView.findViewById(R.id.feb);
        mar = dialogView.findViewById(R.id.mar);
        apr = dialogView.findViewById(R.id.apr);
        may = dialogView.findViewById(R.id.may);
        jun = dialogView.findViewById(R.id.jun);
        jul = dialogView.findViewById(R.id.jul);
        aug = dialogView.findViewById(R.id.aug);
        sep = dialogView.findViewById(R.id.sep);
        oct = dialogView.findViewById(R.id.oct);
        nov = dialogView.findViewById(R.id.nov);
        dec = dialogView.findViewById(R.id.dec);
        ivLeft = dialogView.findViewById(R.id.ivLeft);
        ivRight = dialogView.findViewById(R.id.ivRight);
        txtYear = dialogView.findViewById(R.id.txtYear);

        // The dialog opens on cal's year, which matches the header's year unless an earlier dialog
        // changed it.
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        String formattedDate = df.format(cal.getTime());
        txtYear.setText(formattedDate);

        thisMonth = dialogView.findViewById(R.id.txt_ThisMonth);
        closeDialog = dialogView.findViewById(R.id.txt_Close);
        thisMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only month and year are copied from now. cal's day stays 1, so setting the month
                // first cannot overflow into the next month.
                Calendar calender = Calendar.getInstance();
                cal.set(Calendar.MONTH, calender.get(Calendar.MONTH));
                cal.set(Calendar.YEAR, calender.get(Calendar.YEAR));
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes cal itself, not a copy, so the change outlasts the dialog.
                cal.add(Calendar.YEAR, -1);
                SimpleDateFormat df = new SimpleDateFormat("yyyy");
                String formattedDate = df.format(cal.getTime());
                txtYear.setText(formattedDate);

            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.add(Calendar.YEAR, 1);
                Timber.tag("time").e(String.valueOf(cal.getTime()));
                SimpleDateFormat df = new SimpleDateFormat("yyyy");
                String formattedDate = df.format(cal.getTime());
                txtYear.setText(formattedDate);
            }
        });
        jan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the day on 1, setting the month never rolls into the next month, and the
                // year is whatever the year arrows left in cal.
                cal.set(Calendar.MONTH, Calendar.JANUARY);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });

        feb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each month button repeats the January steps with its own month constant; that
                // constant is the only difference.
                cal.set(Calendar.MONTH, Calendar.FEBRUARY);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });


        mar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.set(Calendar.MONTH, Calendar.MARCH);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });
        apr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.set(Calendar.MONTH, Calendar.APRIL);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });
        may.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.set(Calendar.MONTH, Calendar.MAY);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });
        jun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.set(Calendar.MONTH, Calendar.JUNE);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });
        jul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.set(Calendar.MONTH, Calendar.JULY);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });
        aug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.set(Calendar.MONTH, Calendar.AUGUST);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });
        sep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.set(Calendar.MONTH, Calendar.SEPTEMBER);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });
        oct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.set(Calendar.MONTH, Calendar.OCTOBER);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });
        nov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.set(Calendar.MONTH, Calendar.NOVEMBER);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });
        dec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cal.set(Calendar.MONTH, Calendar.DECEMBER);
                SimpleDateFormat df = new SimpleDateFormat("MMM-yyyy");
                String formattedDate = df.format(cal.getTime());
                txt_ThisMonthHeader.setText(formattedDate);
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", txt_ThisMonthHeader.getText().toString());
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", txt_ThisMonthHeader.getText().toString());
                getAccountDetail();
                dialog.dismiss();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                // The buttons are looked up and colored on show, once the dialog has built its
                // views.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));

            }
        });


        dialog.show();

    }

    /**
     * Runs on every onResume and rebinds all view fields before getCurrentDate and setAction use
     * them.
     */
    private void findById() {
        txt_Chart = findViewById(R.id.iv_Chart);
        // The chart toggle is a TextView given the FontAwesome.otf font through Uttils, and its
        // text is swapped between the icon_list and icon_chart strings.
        Uttils.setupFont(obj_AccountDetail, txt_Chart, "FontAwesome.otf");
        rl_Top = findViewById(R.id.rl_Top);
        llBack = findViewById(R.id.llBack);
        ll_TotalExpenses = findViewById(R.id.ll_TotalExpenses);
        ll_NoData = findViewById(R.id.ll_NoData);
        scrollView = findViewById(R.id.scrollview);
        txt_Header = findViewById(R.id.txt_Header);
        lv_DailyData = findViewById(R.id.lv_DailyData);
        txt_TotalIncome = findViewById(R.id.txt_Income);
        txt_TotalExpenses = findViewById(R.id.txt_Expenses);
        txt_Balance = findViewById(R.id.txt_Balance);
        txt_TotalIncomeLabel = findViewById(R.id.txt_IncomeLabel);
        txt_TotalExpensesLabel = findViewById(R.id.txt_ExpensesLabel);
        txt_BalanceLabel = findViewById(R.id.txt_BalanceLabel);
        txt_ThisMonthHeader = findViewById(R.id.txt_Month);
        iv_LeftMonth = findViewById(R.id.iv_Left);
        iv_RightMonth = findViewById(R.id.iv_Right);
        // The chart has no data until the toggle first calls setChartData.
        chart = findViewById(R.id.chart);
    }
}
