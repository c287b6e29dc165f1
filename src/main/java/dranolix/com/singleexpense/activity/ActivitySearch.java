/*
 * Lets the user search saved entries in the dailydata table by text and shows the matches with
 * income, expense and balance totals. onCreate opens the database through the Database helper,
 * sets up SessionManager and the shake animation, binds views and attaches handlers. Pressing Done
 * runs search, which fills list_Search from the cursor; setAdapter then shows the list and
 * calculateTotal writes the totals. When no rows match, setAdapternull shows the empty view and
 * zero totals instead. Tapping a result opens ActivityEditEntryNew with that row's id, taken from
 * the same list the adapter shows.
 */
package dranolix.com.singleexpense.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Adapter.AdapterSearch;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.SearchView.ItemSearch;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

public class ActivitySearch extends Activity {

    ActivitySearch obj_Search;
    LinearLayout llBack;
    EditText edt_Search;
    ListView lv_Search;
    LinearLayout ll_NoData,ll_TotalExpenses;
    RelativeLayout rl_TopHeader;
    SessionManager sessionManager;
    SQLiteDatabase database;
    Database helper;
    Animation animation;

    /**
     * Rebuilt on each search and shared by setAdapter, calculateTotal and the item-click handler,
     * so list positions match rows in the ListView.
     */
    ArrayList<ItemSearch> list_Search;

    /**
     * Running totals held as doubles. The Month fields hold the displayed figures. TotalIncome and
     * TotalExpenses are added to while rows are read and are not shown.
     */
    double int_TotalExpenses,int_TotalIncome,int_MonthTotal,int_MonthIncome,int_MonthExpenses;

    private TextView txtIncomeLabel,txtIncome,txtExpensesLabel,txtExpenses,txtBalanceLabel,txtBalance;
    TextView txt_Header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        obj_Search=this;
        helper = new Database(obj_Search);
        // Opened once here and used by every search for the life of the activity.
        database = helper.getWritableDatabase();
        Uttils.changeStatusbar(obj_Search);
        sessionManager = new SessionManager(obj_Search);
        animation = AnimationUtils.loadAnimation(obj_Search,R.anim.sake);
        findById();
        setAction();
    }

    private void setAction() {
        edt_Search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand entry in the left, top, right, bottom array returned
                // by getCompoundDrawables.
                final int DRAWABLE_RIGHT = 2;

                // A tap on the right-hand drawable clears the search text
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // The touch counts as on the icon when its screen x is at or past the field's
                    // right edge minus the icon width. Returning true consumes the touch so the
                    // field does not react further.
                    if(event.getRawX() >= (edt_Search.getRight() - edt_Search.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        edt_Search.setText("");
                        return true;
                    }
                }
                return false;
            }
        });

        edt_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    Timber.tag("Action").e("Done");

                    // Empty text shows a toast and shakes the field instead of querying. Done is
                    // consumed in both cases.
                    if(edt_Search.getText().toString() != null && !edt_Search.getText().toString().equals(""))
                    {
                        search(edt_Search.getText().toString());
                    }else
                    {
                        Uttils.showToast(obj_Search,"Please Add Text For Search");
                        edt_Search.startAnimation(animation);
                    }

                    handled = true;
                }
                return handled;
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
            }
        });

        lv_Search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list_Search, the same list given to AdapterSearch, so it maps
                // to the tapped row.
                String _Id = list_Search.get(position).getStr_Id();

                Bundle bundle = new Bundle();
                bundle.putString("Id", _Id);

                Intent intent = new Intent(obj_Search, ActivityEditEntryNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtras(bundle);
                obj_Search.startActivity(intent);
            }
        });
    }

    private void search(final String pattern) {

        list_Search = new ArrayList<>();
        // Each term is wrapped in % and bound as an argument, so "tea" becomes "%tea%" and matches
        // any row whose contents or memo contains it. A % or _ typed by the user is not escaped
        // and keeps its LIKE meaning. SQLite LIKE ignores case for ASCII letters.
        String text = "SELECT * FROM dailydata WHERE mContents LIKE ? OR mMemo LIKE ?";
        String[] args = {"%" + pattern + "%", "%" + pattern + "%"};
        Timber.tag("Query").e(text);
        Cursor cursor;
        // The outer try catches a failing query, when there is no cursor to close. The inner try
        // closes the cursor if reading rows fails; in that case neither the list nor the empty
        // view is updated.
        try
        {
            cursor = database.rawQuery(text, args);
            int int_Count = cursor.getCount();
            try {
                if (int_Count > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        Timber.tag("Database").e("DataAlreadyHas");
                        // Columns are read by position, so this depends on dailydata's column
                        // order: id, type, day, month, year, then account at 6, category at 7, amount
                        // at 8, contents at 9 and memo at 10. Columns 5 and 11 are read but
                        // not kept.
                        String _id = cursor.getString(0);
                        String mType= cursor.getString(1);
                        String mDay= cursor.getString(2);
                        String mMonth= cursor.getString(3);
                        String mYear= cursor.getString(4);
                        cursor.getString(5);
                        String mAccount= cursor.getString(6);
                        String mCategory= cursor.getString(7);
                        double mAmount = cursor.getDouble(8);
                        String mContents= cursor.getString(9);
                        String mMemo= cursor.getString(10);
                        cursor.getString(11);

                        // Any type other than the income constant is added to the expense total
                        // here, while calculateTotal counts only rows matching the expenses
                        // constant.
                        if(mType.equals(Constant.str_TYPE_INCOME)){
                            int_TotalIncome+=mAmount;
                            Timber.tag("TotalIncome").e(int_TotalIncome+"");
                        }else{
                            int_TotalExpenses+=mAmount;
                            Timber.tag("TotalExpenses").e(int_TotalExpenses+mDay);
                        }
                        // Day, month and year are joined with "-" exactly as stored; no padding is
                        // added.
                        String  mActualDate = mDay+"-"+mMonth+"-"+mYear;
                        list_Search.add(new ItemSearch(_id,mActualDate,mCategory,mAccount,mType,mAmount,mContents,mMemo));
                        Timber.tag("DayData").e( mDay + mMonth + " " + mCategory + " " + mAmount);
                        cursor.moveToNext();
                    }
                    // The keyboard is hidden only when there are results. The list is fully built
                    // and the cursor closed before the adapter and totals use the list.
                    hideSoftKeyboard();
                    cursor.close();
                    setAdapter();
                    calculateTotal();
                }else {
                    Timber.tag("Database").e("NoData");
                    cursor.close();
                    setAdapternull();
                }
            }catch (Exception e)
            {
                e.printStackTrace();
                cursor.close();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void hideSoftKeyboard() {
        // getCurrentFocus returns null when no view has focus, and the window token is taken from
        // that view.
        if(obj_Search.getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) obj_Search.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(obj_Search.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Besides showing the empty view, zeroes the displayed totals so figures from an earlier
     * search are not left on screen. Each label shows the SessionManager currency followed by
     * 0.00.
     */
    private void setAdapternull() {
        ll_NoData.setVisibility(View.VISIBLE);
        lv_Search.setVisibility(View.GONE);
        lv_Search.setAdapter(null);
        int_MonthExpenses = 0;
        int_MonthIncome = 0;
        int_MonthTotal = 0;

        txtIncome.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthIncome));
        txtExpenses.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthExpenses));
        txtBalance.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthTotal));
    }

    /**
     * Totals are recomputed from list_Search on every call.
     */
    private void calculateTotal() {

        // When the list is null or empty nothing is written, and the labels keep their earlier
        // text.
        if(list_Search != null && !list_Search.isEmpty())
        {
            double mTotalAmountIncome = 0,mTotalAmoounExpense = 0;
            int_MonthExpenses = 0;
            int_MonthIncome = 0;
            for (int i = 0; i < list_Search.size(); i++) {
                // Reset for every row so each entry adds only its own amount. A type matching
                // neither constant adds zero to both totals.
                mTotalAmountIncome = 0;
                mTotalAmoounExpense = 0;

                if(list_Search.get(i).getStr_Type().equals(Constant.str_TYPE_INCOME))
                {
                    mTotalAmountIncome = list_Search.get(i).getInt_Amount();
                }else if(list_Search.get(i).getStr_Type().equals(Constant.str_TYPE_EXPENSES))
                {
                    mTotalAmoounExpense = list_Search.get(i).getInt_Amount();
                }

                Timber.tag("Month").e(mTotalAmountIncome +" "+mTotalAmoounExpense);

                int_MonthExpenses+=mTotalAmoounExpense;
                int_MonthIncome+=mTotalAmountIncome;
            }

            // Example: rows with income 100 and expense 40 give income 100.00, expenses 40.00 and
            // balance 60.00, each prefixed with the currency. A larger expense total makes the
            // balance negative. %.2f follows the default locale, so the decimal mark may be a
            // comma.
            int_MonthTotal = int_MonthIncome - int_MonthExpenses;

            txtIncome.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthIncome));
            txtExpenses.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthExpenses));
            txtBalance.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_MonthTotal));

            Timber.tag("TotalData").e(int_MonthIncome+" "+int_MonthExpenses+" "+int_MonthTotal);
        }
    }

    private void setAdapter() {
        ll_NoData.setVisibility(View.GONE);
        lv_Search.setVisibility(View.VISIBLE);

        AdapterSearch adapterSearch = new AdapterSearch(obj_Search, list_Search);
        lv_Search.setAdapter(adapterSearch);
    }

    private void findById() {

        txtIncomeLabel = findViewById(R.id.txt_IncomeLabel);
        txtIncome = findViewById(R.id.txt_Income);
        txtExpensesLabel = findViewById(R.id.txt_ExpensesLabel);
        txtExpenses = findViewById(R.id.txt_Expenses);
        txtBalanceLabel = findViewById(R.id.txt_BalanceLabel);
        txtBalance = findViewById(R.id.txt_Balance);

        txt_Header = findViewById(R.id.txt_Header);
        txt_Header.setText("Search");
        llBack = findViewById(R.id.llBack);
        edt_Search = findViewById(R.id.edtSearch);
        lv_Search = findViewById(R.id.lv_Search);
        ll_NoData = findViewById(R.id.ll_NoData);
        rl_TopHeader = findViewById(R.id.rl_Top);
        ll_TotalExpenses = findViewById(R.id.ll_TotalExpenses);
    }

    /**
     * super.onBackPressed finishes the activity; overridePendingTransition then applies the same
     * slide animation the back button above uses.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
    }
}
