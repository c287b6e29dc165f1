/*
 * Shows one calendar year as a list of monthly income, expense and balance figures read from the
 * dailydata table, with yearly totals written into header views that belong to the host activity.
 * onCreateView opens the database, binds views and wires the year arrows, then getCurrentYear runs
 * the pipeline callMonth, getMonthDataFromDatabase, getMonthExpenses, getYearTotal; each arrow
 * click shifts _calendar by one year and repeats that same sequence. The steps share the list
 * fields and the running double totals, so the order matters: callMonth resets them, getMonthData
 * fills them month by month, and getYearTotal reads what that accumulated.
 */
package dranolix.com.singleexpense.Fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import dranolix.com.singleexpense.Adapter.AdapterMonthView;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.GetMonthWiseView.GetMonthWiseView;
import dranolix.com.singleexpense.Model.GetMonthWiseView.ModelMonth;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

public class FragmentMonthlyView extends Fragment {

    private static final String tag = "MonthViewActivity";

    String str_View = Constant.str_VIEW_TYPE_MONTHLY;
    Database helper;
    SQLiteDatabase database;
    ArrayList<ModelMonth> monthList;
    ArrayList<ModelMonth> list_Month;
    ArrayList<GetMonthWiseView> list_GetMonthData;

    ImageView iv_LeftMonth, iv_RightMonth,iv_header_left,iv_Income, iv_Expenses,iv_Balance;
    TextView txt_ThisMonthHeader,txt_TotalIncome,txt_TotalExpenses,txt_Balance,txt_TotalIncomeLabel,txt_TotalExpensesLabel,txt_BalanceLabel;
    RelativeLayout rl_ContentView;
    ListView lv_MonthView;

    /**
     * Holds the displayed year; the arrow listeners add or subtract a year on it, so it must be
     * set by getCurrentYear before any click.
     */
    private Calendar _calendar;
    private int year;

    /**
     * The first three are per-month figures that getMonthData resets for each month; the Yearly
     * ones sum across all months of the shown year and are reset in callMonth.
     */
    double int_TotalIncome,int_TotalExpenses,int_MonthTotal,int_YearlyIncome,int_YearlyExpenses,int_YearTotal;

    FloatingActionButton fab;

    ImageView iv_AddExpense;

    SessionManager sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the list view lives in this inflated layout; findById takes the other views from
        // the activity.
        View v = inflater.inflate(R.layout.fragment_monthly_view,container,false);

        list_GetMonthData = new ArrayList<>();
        helper = new Database(getActivity());
        database = helper.getWritableDatabase();
        sessionManager = new SessionManager(getActivity());

        findById(v);
        setAction();
        getCurrentYear();

        return v;
    }

    /**
     * Called last in the pipeline, after getMonthData has summed every listed month. Example:
     * yearly income 1200.5 and expenses 300 give a balance shown as the currency prefix followed
     * by 900.50; String.format uses the default locale, so the decimal separator follows it.
     */
    private void getYearTotal() {

        int_YearTotal = int_YearlyIncome - int_YearlyExpenses;
        Timber.tag("YearTotal").e(int_YearTotal+"");
        txt_TotalIncome.setText(String.format("%s%.2f",sessionManager.getKEY_SelectedCountryCurrency(),int_YearlyIncome));
        txt_TotalExpenses.setText(String.format("%s%.2f",sessionManager.getKEY_SelectedCountryCurrency(),int_YearlyExpenses));
        txt_Balance.setText(String.format("%s%.2f",sessionManager.getKEY_SelectedCountryCurrency(),int_YearTotal));
    }

    /**
     * Builds the month list for the given year and zeroes the yearly sums and the result list, so
     * a fresh year never carries figures over from the previous one.
     */
    private void callMonth(int year) {

        monthList = new ArrayList<>();
        list_Month = new ArrayList<>();
        list_GetMonthData = new ArrayList<>();

        int_YearTotal = 0;
        int_YearlyExpenses=0;
        int_YearlyIncome=0;

        final Calendar calendar = Calendar.getInstance();
        // Uses the default locale, so a month from R.array.months is flagged as current only when
        // its text equals this format's output exactly; if none matches, the loop never breaks and
        // all months are added as not current.
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");

        String[] months = getResources().getStringArray(R.array.months);

        // For the current year only the months up to and including the current one are listed
        for(String month : months){

            // Current year: months are added until the current one, which is flagged true and ends
            // the loop. Past year: every month is added. Future year: nothing is added, so the
            // list, the adapter and all totals end up empty or zero.
            if(year == calendar.get(Calendar.YEAR)){

                String current_Month = month_date.format(calendar.getTime());
                if(month.equals(current_Month)){
                    Timber.tag("MonthTrue").e(month);
                    monthList.add(new ModelMonth(month,true));
                    list_Month.add(new ModelMonth(month,true));
                    break;
                }else{

                    Timber.tag("Months").e(month);
                    monthList.add(new ModelMonth(month,false));
                    list_Month.add(new ModelMonth(month,false));
                }

            }else if(year < calendar.get(Calendar.YEAR)){

                monthList.add(new ModelMonth(month,false));
                list_Month.add(new ModelMonth(month,false));

            }else if(year > calendar.get(Calendar.YEAR)){

                Timber.tag("null").e("yes");
            }

        }
        // Reversed so the newest month comes first; getMonthDataFromDatabase walks this order,
        // which is the order rows appear in the list view.
        Collections.reverse(list_Month);
    }

    /**
     * Hands the filled result list to a new adapter each time, replacing whatever the list view
     * showed for the previous year.
     */
    private void getMonthExpenses(){

        if(list_GetMonthData != null && !list_GetMonthData.isEmpty()){

            for(int i=0; i<list_GetMonthData.size(); i++){

                Timber.tag("MonthData").e(list_GetMonthData.get(i).getStr_Month()+" "+list_GetMonthData.get(i).getInt_Total());
            }
        }

        AdapterMonthView adapterMonthView=new AdapterMonthView(getActivity(),list_GetMonthData);
        lv_MonthView.setAdapter(adapterMonthView);
    }



    /**
     * Runs one query per listed month; each call appends exactly one entry to list_GetMonthData
     * unless its query throws.
     */
    private void getMonthDataFromDatabase(){

        if(list_Month != null && !list_Month.isEmpty()){

            for(int i=0; i<list_Month.size(); i++){

                getMonthData(list_Month.get(i).getMonth(),list_Month.get(i).isCurrent());
            }

        }
    }

    /**
     * The flag marks the current month and is passed through unchanged to the list entry.
     */
    private void getMonthData(String str_Month,boolean flag) {

        int_TotalIncome = 0;
        int_TotalExpenses = 0;

        String str_monthData = "SELECT * FROM dailydata WHERE mMonth = ? AND mYear = ?";
        Timber.tag("QueryData").e(str_monthData);
        try {

            // Month and year are bound as text, so mMonth must hold the same month text as
            // R.array.months and mYear the plain year digits.
            Cursor c2 = database.rawQuery(str_monthData, new String[]{str_Month, String.valueOf(year)});

            try{
                if(c2.getCount() > 0){

                    c2.moveToFirst();

                    c2.moveToFirst();
                    while(!c2.isAfterLast()){

                        c2.getString(0);
                        // Column 1 holds the entry type and column 8 the amount; the other columns
                        // are read but not used in the totals.
                        String mType = c2.getString(1);
                        String mDate = c2.getString(2);
                        String mMonth = c2.getString(3);
                        String mYear = c2.getString(4);
                        c2.getString(5);
                        c2.getString(6);
                        c2.getString(7);
                        double mAmount = c2.getDouble(8);
                        c2.getString(9);
                        c2.getString(10);
                        c2.getString(11);
                        c2.getBlob(12);

                        // Rows whose type is neither income nor expenses add to neither sum.
                        // Example: income rows of 500 and 200 and one expense of 300 give income
                        // 700 and expenses 300.
                        if(mType.equals(Constant.str_TYPE_INCOME)){

                            int_TotalIncome = int_TotalIncome + mAmount;
                            Timber.tag("TotalIncome").e(int_TotalIncome+"");

                        }else if(mType.equals(Constant.str_TYPE_EXPENSES)){

                            int_TotalExpenses = int_TotalExpenses + mAmount;
                            Timber.tag("TotalExpenses").e(int_TotalExpenses+"");

                        }

                        Timber.tag("DayDataMonth").e(mDate+mMonth+" "+mYear+" "+mAmount+" "+str_Month);

                        c2.moveToNext();

                    }

                    c2.close();

                    // Called only after the cursor is closed and both sums are complete for this
                    // month.
                    calculateMonthData(str_Month,flag);




                }else{

                    c2.close();
                    Timber.tag("Database").e("NoData");
                    // A month with no rows still gets a zero entry so it appears in the list, and
                    // the yearly sums stay unchanged.
                    list_GetMonthData.add(new GetMonthWiseView(str_Month,0,0,0,flag));
                }//if
            }//try
            catch (Exception e) {

                e.printStackTrace();
                Timber.tag("Error").e(e);

            }//catch


        }//try
        catch (Exception e) {

            e.printStackTrace();
            Timber.e(e);
        }//catch
    }


    /**
     * Uses the sums left by the getMonthData call just before it. Continuing the example, a month
     * total of 700 minus 300 gives 400, and 700 and 300 are added to the yearly income and
     * expenses.
     */
    private void calculateMonthData(String month, boolean flag) {

        int_MonthTotal = int_TotalIncome - int_TotalExpenses;
        Timber.tag("CalcuateMonth").e(int_TotalIncome+" "+month);

        int_YearlyIncome = int_YearlyIncome + int_TotalIncome;
        int_YearlyExpenses = int_YearlyExpenses + int_TotalExpenses;

        list_GetMonthData.add(new GetMonthWiseView(month,int_TotalIncome,int_TotalExpenses,int_MonthTotal,flag));

    }

    /**
     * Starts the pipeline for the present year and creates the Calendar that the arrow listeners
     * later move.
     */
    private void getCurrentYear() {

        _calendar = Calendar.getInstance(Locale.getDefault());
        year = _calendar.get(Calendar.YEAR);
        Timber.tag(tag).d("Calendar Instance:=  "+
                "Year: " + year);

        txt_ThisMonthHeader.setText(year+"");
        callMonth(year);
        getMonthDataFromDatabase();
        getMonthExpenses();

        getYearTotal();
    }



    private void setAction() {

        iv_LeftMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Calendar.add rolls the year back by one and keeps the day and month, so only the
                // year read on the next line changes.
                _calendar.add(Calendar.YEAR, -1);

                year = _calendar.get(Calendar.YEAR);

                Timber.tag(tag).d("Calendar Instance:=  "+
                        "Year: " + year);

                txt_ThisMonthHeader.setText(year+"");
                callMonth(year);
                getMonthDataFromDatabase();
                getMonthExpenses();

                getYearTotal();
            }
        });

        iv_RightMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                _calendar.add(Calendar.YEAR, 1);

                year = _calendar.get(Calendar.YEAR);

                Timber.tag(tag).d("Calendar Instance:=  "+
                        "Year: " + year);


                txt_ThisMonthHeader.setText(year+"");
                callMonth(year);
                getMonthDataFromDatabase();
                getMonthExpenses();

                getYearTotal();

            }
        });

        // A click on the year header only writes a log entry.
        txt_ThisMonthHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Timber.tag("year").e("true");

            }
        });
    }



    /**
     * Acts only when some view in the activity has focus, because the window token is taken from
     * that view.
     */
    public void hideSoftKeyboard() {
        if(getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Apart from the list view, every view is looked up in the activity layout, so that layout
     * must contain these ids, and these are the views the yearly totals are written to.
     */
    private void findById(View v) {

        iv_LeftMonth = getActivity().findViewById(R.id.iv_Left);
        iv_RightMonth = getActivity().findViewById(R.id.iv_Right);

        lv_MonthView = v.findViewById(R.id.lv_MonthData);

        txt_ThisMonthHeader = getActivity().findViewById(R.id.txt_Month);
        txt_TotalIncome = getActivity().findViewById(R.id.txt_Income);
        txt_TotalExpenses = getActivity().findViewById(R.id.txt_Expenses);
        txt_Balance = getActivity().findViewById(R.id.txt_Balance);
        txt_TotalIncomeLabel = getActivity().findViewById(R.id.txt_IncomeLabel);
        txt_TotalExpensesLabel = getActivity().findViewById(R.id.txt_ExpensesLabel);
        txt_BalanceLabel = getActivity().findViewById(R.id.txt_BalanceLabel);

        fab=getActivity().findViewById(R.id.fab);
        // The floating button is hidden here and nothing in this fragment shows it again.
        fab.setVisibility(View.GONE);
        txt_TotalIncomeLabel.setText("Income");
        txt_TotalExpensesLabel.setText("Expenses");
        txt_BalanceLabel.setText("Balance");

        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);
        // The cast requires the content view's parent to be a RelativeLayout; setMargins takes
        // pixels, so the top edge moves up by 15 pixels.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rl_ContentView.getLayoutParams();
        params.setMargins(0, -15, 0, 0);
        rl_ContentView.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the handle opened in onCreateView; a recreated view opens a new one there.
        database.close();
    }
}
