/*
 * Shows one month's spending: a header with that month's income, expenses and balance, a pie chart
 * of each expense category's share, and a list of the per-category totals. onCreateView opens the
 * SQLite database, binds views from its own layout and from the host activity, and loads the
 * current month; the arrow buttons move cal by one month and reload. Loading runs in a fixed
 * order: getMonthIncome sums income into int_MonthIncome, then getAllCategoryFromDataBase calls
 * getCategoryData for each expense category. A category with rows in the month adds to
 * int_MonthExpenses and list_CategoryTotal and redraws the chart, list and header, all through
 * fields these methods share.
 */
package dranolix.com.singleexpense.Fragment;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dranolix.com.singleexpense.Adapter.AdapterStatsView;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.GetStasView.ItemCategoryTotal;
import dranolix.com.singleexpense.Model.GetStasView.ModelPercentage;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

public class FragmentStats extends Fragment {
    ImageView iv_LeftMonth, iv_RightMonth, iv_header_left, iv_Income, iv_Balance, iv_Expenses, iv_AddExpense;
    LinearLayout rl_Search, llBar;
    RelativeLayout rl_MainHeader, rl_HeaderOption, rl_TotalBalance;
    RelativeLayout rl_ContentView;
    TextView txt_ThisMonthHeader;
    TextView txt_TotalIncome, txt_BalanceLabel, txt_TotalIncomeLabel, txt_TotalExpensesLabel;
    TextView txt_TotalExpenses, txt_Balance;
    LinearLayout ll_TotalExpenses, ll_Main, ll_NoData;
    PieChart piExpenseChart;
    TextView txtPercentage, txt_OptionHeader;
    RecyclerView rvPercentage;
    /**
     * Unrounded share of each category in percent, in list_CategoryTotal order; it feeds the pie
     * entries.
     */
    ArrayList<ModelPercentage> listPercentage;
    AdapterStatsView adapterStatsView;
    FloatingActionButton fab;
    static float total;
    ArrayList<Integer> list_PieChartColor;
    /**
     * Month shown in the header, set in getCurrentDate and moved by both arrow listeners;
     * Calendar.add rolls the year, so one step back from January gives December of the previous
     * year.
     */
    Calendar cal;
    /**
     * Month abbreviation and four-digit year taken from cal, compared as text with the mMonth and
     * mYear columns in every dailydata query, so they must match how those columns are written.
     */
    String str_SelectedMonth, str_SelectedYear;
    Database helper;
    SQLiteDatabase database;
    /**
     * Running sums filled by the queries: int_MonthIncome and int_MonthExpenses feed the header,
     * while int_TotalIncome, int_TotalExpenses and int_Total are reset and reused by
     * getMonthIncome and per category in getCategoryData.
     */
    double int_TotalIncome = 0, int_TotalExpenses = 0, int_Total = 0, int_MonthIncome = 0, int_MonthExpenses = 0;
    double int_TotalCatgeory = 0;
    /**
     * One entry per expense category with rows in the selected month, holding its expense sum;
     * both the chart percentages and the list adapter read it.
     */
    ArrayList<ItemCategoryTotal> list_CategoryTotal;
    SessionManager sessionManager;
    /**
     * Same shares as listPercentage, rounded half-up to one decimal.
     */
    ArrayList<ModelPercentage> perc;

    public FragmentStats() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stats, container, false);
        //Database
        helper = new Database(getActivity());
        // One writable handle kept for the fragment's life; every query below reads through it.
        database = helper.getWritableDatabase();
        sessionManager = new SessionManager(getActivity());

        // Views must be bound before setAction attaches listeners and before the loaders write any
        // text.
        findById(rootView);

        setAction();
        // Must run before both queries, which read str_SelectedMonth and str_SelectedYear.
        getCurrentDate();
        // Has to come before getAllCategoryFromDataBase, because that method ends in
        // calculateTotal, which reads int_MonthIncome for the header.
        getMonthIncome();
        getAllCategoryFromDataBase();
        checkData();


        return rootView;
    }

    /**
     * Runs only at view creation; after a month switch, setNoData and calculateCategoryData set
     * these same two visibilities instead.
     */
    private void checkData() {
        if (list_CategoryTotal != null && !list_CategoryTotal.isEmpty()) {
            ll_NoData.setVisibility(View.GONE);
            ll_Main.setVisibility(View.VISIBLE);
        } else {
            ll_NoData.setVisibility(View.VISIBLE);
            ll_Main.setVisibility(View.GONE);
        }
    }


    private void calculateTotal() {
        // The balance may be negative: income 100 and expenses 120.50 give -20.50, shown as the
        // currency text followed by -20.50. String.format uses the default locale, so the decimal
        // mark may be a comma.
        double int_Balance = int_MonthIncome - int_MonthExpenses;

        txt_TotalIncome.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthIncome));
        txt_TotalExpenses.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthExpenses));
        txt_Balance.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_Balance));

    }


    private void calculteTotalPercentage() {
        // Both lists are rebuilt from list_CategoryTotal on every call, and a call happens once
        // per category added.
        listPercentage = new ArrayList<>();
        perc = new ArrayList<>();

        for (int i = 0; i < list_CategoryTotal.size(); i++) {
            // Share of one category in percent: a total of 120.5 against an int_TotalCatgeory of
            // 482.0 gives 25.0. The divisor goes from double to float through its string form.
            float int_Percentage = (float) (list_CategoryTotal.get(i).getInt_Total() / Float.parseFloat(int_TotalCatgeory + "") * 100.0);
            Timber.tag("CategoryData").e(list_CategoryTotal.get(i).getStr_Category() + " " + list_CategoryTotal.get(i).getInt_Total() + " " + int_TotalCatgeory + " Percentage " + int_Percentage);
            listPercentage.add(new ModelPercentage(list_CategoryTotal.get(i).getStr_Category(), int_Percentage));
            // Rounds half-up to one decimal, so 33.3333 becomes 33.3; this value goes only into
            // perc, while listPercentage keeps the unrounded one.
            int_Percentage = BigDecimal.valueOf(int_Percentage).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            perc.add(new ModelPercentage(list_CategoryTotal.get(i).getStr_Category(), int_Percentage));
        }


        // setChartData has to run before setAdapter, because it sets list_PieChartColor, which the
        // adapter receives.
        setChartData();
        setAdapter();
    }

    private void setAdapter() {
        // A new adapter on each call, given the raw category totals and the chart's colour list.
        adapterStatsView = new AdapterStatsView(getActivity(), list_CategoryTotal, list_PieChartColor);
        rvPercentage.setAdapter(adapterStatsView);
    }

    private void getCurrentDate() {
        cal = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy");
        String dateCal = sdf.format(cal.getTime());


        String[] monthYear = dateCal.split("-");
        str_SelectedMonth = monthYear[0];
        str_SelectedYear = monthYear[1];

        txt_ThisMonthHeader.setText(dateCal);
    }


    private void getAllCategoryFromDataBase() {
        String str_Type = Constant.str_TYPE_EXPENSES;
        // The list and the sums over its categories are new on every load, so switching months or
        // creating the view again starts with no categories and no expenses.
        list_CategoryTotal = new ArrayList<>();
        int_MonthExpenses = 0;
        int_TotalCatgeory = 0;
        // Reads category definitions rather than spending, to learn which expense categories
        // exist; the type value is a constant.
        String query = "SELECT * FROM category WHERE mType = " + "'" + str_Type + "'";

        try {
            // Exceptions in either block are printed and swallowed, so a failed read keeps the
            // categories loaded so far and still reaches calculateTotal.
            Cursor cursor = database.rawQuery(query, null);
            try {
                int count = cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Timber.tag("Database").e("DataAlreadyHas");
                        String str_Id = cursor.getString(0);
                        // Column 1 holds the category name, which getCategoryData matches against
                        // mCategory.
                        String str_Category = cursor.getString(1);
                        // Each call sums that category over the selected month and, if it has
                        // rows, redraws the chart, list and header.
                        getCategoryData(str_Category);
                        Timber.tag("Category").e(str_Category);
                        cursor.moveToNext();
                    }
                    cursor.close();
                } else {
                    Timber.tag("Database").e("NoData");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The header also shows a month without expense rows.
        calculateTotal();
    }

    private void getMonthIncome() {
        double int_Income = 0;
        int_TotalIncome = 0;
        int_MonthIncome = 0;
        // Type, month and year are placed into the SQL text as quoted literals; they come from a
        // constant and from the date formatter.
        String query = "SELECT * FROM dailydata WHERE mType = " + "'" + Constant.str_TYPE_INCOME + "'" + " AND " + "mMonth = " + "'" + str_SelectedMonth + "'" + " AND " + "mYear" + " = " + "'" + str_SelectedYear + "'";
        Timber.tag("QueryData").e(query);
        try {
            Cursor cursor = database.rawQuery(query, null);
            try {
                // Zero rows leave int_MonthIncome at 0, so the header shows an income of 0.00.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String iD = cursor.getString(0);
                        String type = cursor.getString(1);
                        String date = cursor.getString(2);
                        String month = cursor.getString(3);
                        String year = cursor.getString(4);
                        String time = cursor.getString(5);
                        String account = cursor.getString(6);
                        String category = cursor.getString(7);
                        // Columns are read by position: 1 is the type and 8 the amount; the other
                        // values play no part in the sums.
                        double amount = cursor.getDouble(8);
                        String description = cursor.getString(9);
                        String memo = cursor.getString(10);
                        String userId = cursor.getString(11);
                        byte[] image = cursor.getBlob(12);

                        // type.equals throws on a null type; the catch below logs it, and the sums
                        // keep the rows already added.
                        if (type.equals(Constant.str_TYPE_INCOME)) {
                            int_Income = amount;
                            int_TotalIncome = int_TotalIncome + int_Income;
                            int_MonthIncome = int_MonthIncome + int_Income;
                            Timber.tag("TotalIncome").e(int_TotalIncome + "");
                        } else {
                            int_TotalExpenses = int_TotalExpenses + amount;
                            Timber.tag("TotalExpenses").e(int_TotalExpenses + "");
                        }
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
        }
    }

    private void setNoData() {
        // Clears the header figures and the list before a new month loads, so a month without
        // matching rows shows zeros and the no-data panel.
        int_MonthExpenses = 0;
        int_MonthIncome = 0;
        int_Total = 0;
        int_TotalIncome = 0;
        int_TotalExpenses = 0;

        txt_TotalIncome.setText(sessionManager.getKEY_SelectedCountryCurrency() + "0.00");
        txt_TotalExpenses.setText(sessionManager.getKEY_SelectedCountryCurrency() + "0.00");
        txt_Balance.setText(sessionManager.getKEY_SelectedCountryCurrency() + "0.00");


        piExpenseChart.removeAllViews();
        piExpenseChart.removeAllViewsInLayout();

        // Detaching the adapter empties the category list until setAdapter installs a new one.
        rvPercentage.setAdapter(null);

        ll_Main.setVisibility(View.GONE);
        ll_NoData.setVisibility(View.VISIBLE);


    }

    private void getCategoryData(String str_Category) {
        // Per-category sums start at zero on each call; only int_MonthExpenses keeps running
        // across categories.
        int_TotalIncome = 0;
        int_TotalExpenses = 0;
        int_Total = 0;

        // Bound arguments keep the category name, read from the database, out of the SQL text, so
        // quotes in it need no escaping.
        String query = "SELECT * FROM dailydata WHERE mCategory = ? AND mMonth = ? AND mYear = ? AND mType = ?";
        Timber.tag("QuerData").e(query);
        try {
            Cursor cursor = database.rawQuery(query, new String[]{str_Category, str_SelectedMonth, str_SelectedYear, Constant.str_TYPE_EXPENSES});
            try {
                int count = cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String iD = cursor.getString(0);
                        String type = cursor.getString(1);
                        String date = cursor.getString(2);
                        String month = cursor.getString(3);
                        String year = cursor.getString(4);
                        String time = cursor.getString(5);
                        String account = cursor.getString(6);
                        String category = cursor.getString(7);
                        double amount = cursor.getDouble(8);
                        String description = cursor.getString(9);
                        String memo = cursor.getString(10);
                        String userId = cursor.getString(11);
                        byte[] image = cursor.getBlob(12);

                        if (type.equals(Constant.str_TYPE_INCOME)) {
                            Timber.tag("Database").e(date + month + " " + category + " " + iD + " " + amount);
                            int_TotalIncome = int_TotalIncome + amount;
                            //Calculate Income
                            Timber.tag("TotalIncome").e(int_TotalIncome + "");
                        } else {
                            Timber.tag("Database").e(date + month + " " + category + " " + iD + " " + amount);

                            int_TotalExpenses = int_TotalExpenses + amount;
                            // int_MonthExpenses is not reset per category, so it adds up across
                            // every category of the month. getAllCategoryFromDataBase clears it
                            // before the first category.
                            int_MonthExpenses = int_MonthExpenses + amount;
                            Timber.tag("TotalExpenses").e(int_TotalExpenses + "");
                        }
                        cursor.moveToNext();
                    }

                    cursor.close();
                    calculateCategoryData(str_Category);
                    // The header is rewritten after each category and shows the expense sum so
                    // far; after the last category it holds the month's total.
                    calculateTotal();

                } else {
                    // A category without rows in the month adds no list entry, no slice and no
                    // expense.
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

    //ITEM-CATEGORY
    private void calculateCategoryData(String str_Category) {
        // Any category with rows makes the stats panel visible again, undoing setNoData.
        ll_Main.setVisibility(View.VISIBLE);
        ll_NoData.setVisibility(View.GONE);

        // Only the category's expense rows are read, so its figure is their sum: expenses of
        // 120.50 give 120.50, whatever income the same category name has.
        int_Total = int_TotalIncome - int_TotalExpenses;
        int_Total = Math.abs(int_Total);

        list_CategoryTotal.add(new ItemCategoryTotal(str_Category, int_Total));
        if (list_CategoryTotal != null && !list_CategoryTotal.isEmpty()) {
            for (int i = 0; i < list_CategoryTotal.size(); i++) {
                Timber.tag("Position").e(i + "");
                int_TotalCatgeory = int_TotalCatgeory + list_CategoryTotal.get(i).getInt_Total();
                Timber.tag("CategoryTotal").e(list_CategoryTotal.get(i).getInt_Total() + " " + i);
            }
        }
        Timber.tag("Categoery").e(int_TotalIncome + " " + int_TotalExpenses + " ");
        // The chart and list are rebuilt after every category, so what stays on screen is what the
        // last category drew.
        calculteTotalPercentage();
    }

    private void setChartData() {
        int[] colour = this.getResources().getIntArray(R.array.colorTemp);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        list_PieChartColor = new ArrayList<>();

        // With percent values on, each slice shows its share of the sum of all entries, and
        // PercentFormatter adds the percent sign.
        piExpenseChart.setUsePercentValues(true);
        piExpenseChart.getDescription().setEnabled(false);
        piExpenseChart.setExtraOffsets(30, 25, 30, 25);
        piExpenseChart.setTransparentCircleColor(Color.WHITE);
        piExpenseChart.setTransparentCircleAlpha(110);
        piExpenseChart.setTransparentCircleRadius(61f);

        List<PieEntry> entries = new ArrayList<>();
        for (ModelPercentage data : listPercentage) {
            // turn your data into Entry objects
            entries.add(new PieEntry(data.getPercentage(), data.getLabel()));
        }


        PieDataSet dataSet = new PieDataSet(entries, "Test");
        dataSet.setSelectionShift(2.5f);
        // Slices take the library's COLORFUL_COLORS palette in turn.
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        dataSet.setHighlightEnabled(true);
        dataSet.setDrawValues(true);


        piExpenseChart.setDrawHoleEnabled(false);

        piExpenseChart.animateXY(1400, 1400);
        piExpenseChart.setRotationEnabled(false);
        piExpenseChart.setEntryLabelColor(Color.GRAY);
        PieData pieData = new PieData(dataSet);
        pieData.setDrawValues(true);

        pieData.setValueFormatter(new PercentFormatter());

        colors.add(Color.rgb(193, 37, 82));
        colors.add(Color.rgb(255, 102, 0));
        colors.add(Color.rgb(245, 199, 0));
        // Reads back the palette set above, so the adapter gets the same colours the slices use.
        list_PieChartColor = (ArrayList<Integer>) dataSet.getColors();


        pieData.setHighlightEnabled(true);
        // Value labels take these three colours in turn by entry position.
        pieData.setValueTextColors(colors);


        dataSet.setSelectionShift(6);
        dataSet.setSliceSpace(2);
        dataSet.setAutomaticallyDisableSliceSpacing(true);


        dataSet.setValueLinePart1OffsetPercentage(90.f);
        dataSet.setValueLinePart1Length(1f);
        dataSet.setValueLineColor(Color.GRAY);
        dataSet.setValueLinePart2Length(.2f);

        dataSet.setHighlightEnabled(true);

        // Labels and values sit outside the slices, joined to them by the grey value lines set
        // above.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        piExpenseChart.getLegend();

        piExpenseChart.setData(pieData);
        piExpenseChart.invalidate();
        piExpenseChart.getLegend().setEnabled(false);
    }


    private void setAction() {
        iv_LeftMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps back one month; January rolls back into December of the previous year.
                cal.add(Calendar.MONTH, -1);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf1 = new SimpleDateFormat("MMM-yyyy");
                String monthName = sdf1.format(cal.getTime());
                txt_ThisMonthHeader.setText(monthName);
                // Month and year are parsed back out of the header text, so the queries use
                // exactly what the header shows.
                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", monthName);
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", monthName);
                Timber.tag("Selected").e(str_SelectedMonth);

                // Order matters: setNoData clears the old month, getMonthIncome fills
                // int_MonthIncome, then getAllCategoryFromDataBase rebuilds the expenses and
                // writes the header using it.
                setNoData();
                getMonthIncome();
                getAllCategoryFromDataBase();


                txt_ThisMonthHeader.setText(monthName);

                Timber.tag("Selected").e(str_SelectedMonth + " " + str_SelectedYear);
            }
        });

        iv_RightMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward one month; December rolls into January of the next year.
                cal.add(Calendar.MONTH, 1);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf1 = new SimpleDateFormat("MMM-yyyy");
                String monthName = sdf1.format(cal.getTime());
                txt_ThisMonthHeader.setText(monthName);

                str_SelectedMonth = Uttils.convertDateTime("MMM-yyyy", "MMM", monthName);
                str_SelectedYear = Uttils.convertDateTime("MMM-yyyy", "yyyy", monthName);
                Timber.tag("Selected").e(str_SelectedMonth + " " + str_SelectedYear);

                // Same reload order as the left arrow.
                setNoData();
                getMonthIncome();
                getAllCategoryFromDataBase();
            }
        });

        txt_ThisMonthHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void findById(View rootView) {
        ll_Main = rootView.findViewById(R.id.ll_Main);
        ll_NoData = rootView.findViewById(R.id.ll_NoData);

        //Main Activity
        txt_ThisMonthHeader = getActivity().findViewById(R.id.txt_Month);
        //Income
        txt_TotalIncome = getActivity().findViewById(R.id.txt_Income);
        txt_TotalExpenses = getActivity().findViewById(R.id.txt_Expenses);
        txt_Balance = getActivity().findViewById(R.id.txt_Balance);
        //Label
        txt_TotalIncomeLabel = getActivity().findViewById(R.id.txt_IncomeLabel);
        txt_TotalExpensesLabel = getActivity().findViewById(R.id.txt_ExpensesLabel);
        txt_BalanceLabel = getActivity().findViewById(R.id.txt_BalanceLabel);


        txt_TotalIncomeLabel.setText("Income");
        txt_TotalExpensesLabel.setText("Expenses");
        txt_BalanceLabel.setText("Balance");

        iv_LeftMonth = getActivity().findViewById(R.id.iv_Left);
        iv_RightMonth = getActivity().findViewById(R.id.iv_Right);

        //Chart
        piExpenseChart = rootView.findViewById(R.id.piExpense);
        txtPercentage = rootView.findViewById(R.id.percentage);
        rvPercentage = rootView.findViewById(R.id.rvPercentage);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvPercentage.setLayoutManager(llm);

        //Header State
        rl_MainHeader = getActivity().findViewById(R.id.rl_MainHeader);
        rl_HeaderOption = getActivity().findViewById(R.id.rl_HeaderOther);
        rl_Search = getActivity().findViewById(R.id.rl_Search);
        rl_TotalBalance = getActivity().findViewById(R.id.ll_Top);

        //Options Headers
        txt_OptionHeader = getActivity().findViewById(R.id.txt_HeaderOption);
        // Puts the shared header into this screen's state: main header and totals shown; option
        // header, search, bar and floating button hidden.
        rl_HeaderOption.setVisibility(View.GONE);
        rl_MainHeader.setVisibility(View.VISIBLE);
        rl_Search.setVisibility(View.GONE);
        rl_TotalBalance.setVisibility(View.VISIBLE);
        llBar = getActivity().findViewById(R.id.llBar);
        llBar.setVisibility(View.GONE);

        fab = getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.GONE);


        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);
        ll_TotalExpenses = getActivity().findViewById(R.id.ll_TotalExpenses);

        // Pull the content view up slightly under the header
        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                rl_ContentView.getLayoutParams();
        // setMargins takes pixels, so the -15 overlap does not scale with screen density.
        layoutParams.setMargins(0, -15, 0, 0);
        rl_ContentView.setLayoutParams(layoutParams);

    }

    @Override
    public void onResume() {
        // Nothing reloads on resume; data refreshes only when the view is created or a month arrow
        // is tapped.
        super.onResume();
    }

}
