/*
 * Shows one row per account with its net balance and fills the activity's totals bar with assets,
 * liabilities and their difference. onCreateView opens the database and binds views, many of them
 * from the host activity's layout rather than this fragment's own. getAccountData then walks the
 * account table, and for each account getAccountTotals sums that account's income and expense
 * amounts from dailydata. When the account has rows, calculateAccountData adds a list item,
 * updates the running assets and liabilities fields and rewrites the three total labels. The
 * adapter is attached only after all accounts are read, and checkData then chooses between the
 * list and the empty view.
 */
package dranolix.com.singleexpense.Fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import dranolix.com.singleexpense.Adapter.AdapterAccountView;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.AccountView.ItemAccountView;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

public class FragmentAccount extends Fragment {
    TextView txt_MainHeader, txt_OptionHeader, txt_Balance, txt_TotalIncome, txt_TotalExpenses, txt_ThisMonthHeader, txt_BalanceLabel, txt_TotalIncomeLabel, txt_TotalExpensesLabel;
    RelativeLayout rl_MainHeader, rl_HeaderOption;
    LinearLayout rl_Search;
    RelativeLayout rl_TotalBalance;
    ListView lv_AccountData;
    RelativeLayout rl_ContentView;
    LinearLayout ll_TotalExpenses, ll_NoData;
    ImageView iv_AddExpense, iv_Expenses, iv_Income, iv_Balance, iv_header_left, iv_LeftMonth, iv_RightMonth;
    LinearLayout llBar;
    EditText edt_ViewType;
    FloatingActionButton fab;
    ArrayList<ItemAccountView> list_AccountView;
    SessionManager sessionManager;
    Database helper;
    SQLiteDatabase database;
    /**
     * Running sums held as doubles. Income and expense sums are reset for each account, while
     * assets and liabilities accumulate across every account and are zeroed only in onCreateView.
     */
    double int_TotalIncome, int_TotalExpenses, int_Total, int_Assests, int_Liabillities, int_AccountTotal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: findById must bind the label views before getAccountData, because the
        // totals path writes to them, and setAdapter must run after loading so the adapter
        // receives the filled list.
        View root = inflater.inflate(R.layout.fragment_account, container, false);
        // A fresh list on each view creation keeps rows from being added twice when the view is
        // rebuilt.
        list_AccountView = new ArrayList<>();
        int_Assests = 0;
        int_Liabillities = 0;
        helper = new Database(getActivity());
        database = helper.getWritableDatabase();
        sessionManager = new SessionManager(getActivity());
        findById(root);
        getAccountData();
        setAdapter();
        checkData();

        return root;
    }

    /**
     * Runs last, so its choice overrides the visibility set earlier by setNoData and
     * calculateAccountData. For example, if the account table has rows but none of them has
     * dailydata entries, the list stays empty and the empty view is shown.
     */
    private void checkData() {
        if (list_AccountView == null || list_AccountView.isEmpty()) {
            lv_AccountData.setVisibility(View.GONE);
            ll_NoData.setVisibility(View.VISIBLE);
        } else {
            lv_AccountData.setVisibility(View.VISIBLE);
            ll_NoData.setVisibility(View.GONE);
        }
    }

    /**
     * Nearly every lookup goes through getActivity(), so the fragment must be attached and the
     * activity layout must contain these ids; a missing id returns null and the later
     * setVisibility or setText call throws.
     */
    private void findById(View root) {
        ll_NoData = root.findViewById(R.id.ll_NoData);
        lv_AccountData = root.findViewById(R.id.lv_AccountData);
        llBar = getActivity().findViewById(R.id.llBar);
        llBar.setVisibility(View.GONE);
        txt_TotalIncome = getActivity().findViewById(R.id.txt_Income);
        txt_TotalExpenses = getActivity().findViewById(R.id.txt_Expenses);
        txt_Balance = getActivity().findViewById(R.id.txt_Balance);
        txt_TotalIncomeLabel = getActivity().findViewById(R.id.txt_IncomeLabel);
        txt_TotalExpensesLabel = getActivity().findViewById(R.id.txt_ExpensesLabel);
        txt_BalanceLabel = getActivity().findViewById(R.id.txt_BalanceLabel);

        // Relabels the activity's shared income, expenses and balance labels, not views owned by
        // this fragment.
        txt_TotalIncomeLabel.setText("Assets");
        txt_TotalExpensesLabel.setText("Liabilities");
        txt_BalanceLabel.setText("Total");

        // layout
        rl_MainHeader = getActivity().findViewById(R.id.rl_MainHeader);
        rl_HeaderOption = getActivity().findViewById(R.id.rl_HeaderOther);
        rl_Search = getActivity().findViewById(R.id.rl_Search);
        rl_TotalBalance = getActivity().findViewById(R.id.ll_Top);
        fab = getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.GONE);

        // Text
        txt_OptionHeader = getActivity().findViewById(R.id.txt_HeaderOption);

        rl_HeaderOption.setVisibility(View.VISIBLE);
        rl_MainHeader.setVisibility(View.GONE);
        rl_Search.setVisibility(View.GONE);
        rl_TotalBalance.setVisibility(View.VISIBLE);

        txt_OptionHeader.setText("Accounts");
        ll_TotalExpenses = getActivity().findViewById(R.id.ll_TotalExpenses);
        ll_TotalExpenses.setVisibility(View.VISIBLE);
        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);
        // The cast needs the content view's parent to be a RelativeLayout. The margin is in
        // pixels, and the negative top value moves the content 15 pixels upward.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_ContentView.getLayoutParams();
        layoutParams.setMargins(0, -15, 0, 0);
        rl_ContentView.setLayoutParams(layoutParams);

    }

    /**
     * With an empty list no adapter is attached, and checkData shows the empty view instead.
     */
    private void setAdapter() {
        if (list_AccountView != null && !list_AccountView.isEmpty()) {
            AdapterAccountView mAdapter = new AdapterAccountView(getActivity(), list_AccountView);
            lv_AccountData.setAdapter(mAdapter);
        }
    }

    /**
     * Only column 1 of each account row, the name, drives the totals. Any exception is printed and
     * swallowed, leaving the list as it was, so a failed query ends with the empty view from
     * checkData.
     */
    private void getAccountData() {
        try {
            String selectQuery = "SELECT * FROM account";
            Cursor cursor = database.rawQuery(selectQuery, null);
            int accountdatacounts = cursor.getCount();
            if (accountdatacounts > 0) {
                cursor.moveToFirst();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Timber.tag("Database").e("DataAlreadyHas");
                    String str_pk = cursor.getString(0);
                    String str_Account = cursor.getString(1);
                    getAccountTotals(str_Account);
                    Timber.tag("Category").e(str_Account);
                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                Timber.tag("Database").e("NoData");
                cursor.close();
                // Reached only when the account table has no rows at all.
                setNoData();

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void setNoData() {
        lv_AccountData.setVisibility(View.GONE);
        ll_NoData.setVisibility(View.VISIBLE);
    }

    /**
     * Dailydata columns are read by position, with type at 1 and price at 8, so changing the
     * table's column order breaks this method. Rows of any type other than income or expenses,
     * such as transfer, count toward neither sum. An account with no rows never reaches
     * calculateAccountData and adds nothing to the list or the totals. A null type throws inside
     * the loop, and the catch skips that account.
     */
    private void getAccountTotals(String accountName) {
        int_TotalIncome = 0;
        int_TotalExpenses = 0;
        try {
            String selectQuery = "SELECT * FROM dailydata WHERE mAccount = ?";
            // The account name is a bound parameter, so names containing quotes do not alter the
            // SQL.
            Cursor cursor = database.rawQuery(selectQuery, new String[]{accountName});
            int accountdatacounts = cursor.getCount();
            if (accountdatacounts > 0) {
                cursor.moveToFirst();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String str_pk = cursor.getString(0);
                    String str_Type = cursor.getString(1);
                    String str_Date = cursor.getString(2);
                    String str_Month = cursor.getString(3);
                    String str_Year = cursor.getString(4);
                    String str_Time = cursor.getString(5);
                    String str_Account = cursor.getString(6);
                    String str_Category = cursor.getString(7);
                    double int_Price = cursor.getDouble(8);
                    String str_Contents = cursor.getString(9);
                    String str_Memo = cursor.getString(10);
                    String str_UserId = cursor.getString(11);
                    byte[] byt_Photo = cursor.getBlob(12);

                    Timber.tag("Database").e(str_Date + str_Month + " " + str_Category + " " + str_pk);

                    if (str_Type.equals(Constant.str_TYPE_INCOME)) {
                        int_TotalIncome = int_TotalIncome + int_Price;
                        Timber.tag("TotalIncome").e(int_TotalIncome + "");
                    } else if (str_Type.equals(Constant.str_TYPE_EXPENSES)) {
                        int_TotalExpenses = int_TotalExpenses + int_Price;
                        Timber.tag("TotalExpenses").e(int_TotalExpenses + "");
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                calculateAccountData(accountName);
            } else {
                Timber.tag("Database").e("NoData");
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.tag("Error").e(e);
        }
    }

    /**
     * Turns one account's sums into a list item. For example, income 500 and expenses 800 give
     * int_Total = |500 - 800| = 300, tagged expenses and added to liabilities. Equal sums are
     * tagged income with 0.
     */
    private void calculateAccountData(String accountName) {
        String type = "";
        lv_AccountData.setVisibility(View.VISIBLE);
        ll_NoData.setVisibility(View.GONE);
        int_Total = int_TotalIncome - int_TotalExpenses;
        int_Total = Math.abs(int_Total);
        if (int_TotalExpenses > int_TotalIncome) {
            type = Constant.str_TYPE_EXPENSES;
            list_AccountView.add(new ItemAccountView(accountName, int_Total, Constant.str_TYPE_EXPENSES));
            int_Liabillities = int_Liabillities + int_Total;
        } else {
            type = Constant.str_TYPE_INCOME;
            list_AccountView.add(new ItemAccountView(accountName, int_Total, Constant.str_TYPE_INCOME));
            int_Assests = int_Assests + int_Total;
        }
        // The labels are rewritten after every account, so they finally show the totals from the
        // last account processed.
        int_AccountTotal = int_Assests - int_Liabillities;

        // When liabilities exceed assets, the Assets label shows a fixed 0 rather than the
        // accumulated assets. For example, assets 100 and liabilities 300 show 0, 300.00 and
        // -200.00. String.format uses the default locale, so the decimal separator can be a comma.
        if (int_AccountTotal < 0) {
            // The currency prefix comes from the session. Amounts show two decimals, so
            // 300 shows as 300.00.
            txt_TotalIncome.setText(sessionManager.getKEY_SelectedCountryCurrency() + "0");
            txt_TotalExpenses.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_Liabillities));
            txt_Balance.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_AccountTotal));
        } else {
            txt_TotalIncome.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_Assests));
            txt_TotalExpenses.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_Liabillities));
            txt_Balance.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_AccountTotal));
        }

        Timber.tag("TotalAccountData").e(accountName + " " + int_Total + " " + type);

    }

    /**
     * Loading happens only in onCreateView, so returning to this fragment without rebuilding its
     * view does not refresh the totals.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
