/*
 * Shows a fixed help page. onCreateView inflates the help layout, then findById switches the host
 * activity's header to a bar titled "Help", hides the search and totals areas and resets the
 * content margin. loadData renders a hard-coded HTML string in the WebView, so changing the text
 * means changing the code.
 */
package dranolix.com.singleexpense.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import dranolix.com.singleexpense.R;

public class FragmentCategory extends Fragment {
    WebView webview;
    TextView txt_MainHeader, txt_OptionHeader, txt_Switch;
    RelativeLayout rl_MainHeader, rl_HeaderOption;
    LinearLayout rl_Search;
    RelativeLayout rl_TotalBalance;
    RelativeLayout rl_ContentView;
    EditText edt_ViewType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the help layout, which holds the WebView that loadData fills.
        View root = inflater.inflate(R.layout.fragment_help, container, false);
        // Must run before loadData, which needs webview to be bound.
        findById(root);
        loadData();
        return root;
    }

    /**
     * Builds the page inline and loads it as data, not from a URL, so no network access is
     * involved.
     */
    private void loadData() {
        String input = "<html><body>"
                + "<h2>Single Expense: One tap tracking system of your financial activities in just few minute on a go.</h2>\n"
                + "<p>Single Expense is a one stop solution for managing all your finances. Managing your personal as well as business finances becomes very easy and comfortable by using this app. The user can record their personal as well as business transactions, enter and review daily, weekly, and monthly data. It has user friendly interface which ensures that every entry to your income or expenditure is just a single click away.</p>\n"
                + "\n"
                + "<p>Users are able to manage their finances easily when their expenses and income are categorized. The app can offer built in categories such as food, beauty, transportation, health, household, self-development, rent etc. Incomes are also categorized by allowance, salary, profit, cash, bonus etc. Which can be renamed or classified by the users as per their requirement. It helps to keep track of your income and expenses plan your savings. It can keep a log of income and expenses. The expenses are shown in informative charts that are easy to understand. They can generate spending reports. It can assist you with your debit and credit transactions. The income and expenses are shown in informative pie charts that are easy to understand. The application uses reports as a visual way to see your finances. You can also export your data in excel file. There are other various features like the ability to set a yearly, weekly or daily budget, password protection and sync to other devices.</p>\n"
                + "<h2>Transactions</h2>\n"
                + "<p>The user can record, personal or business related financial transactions, (Income and expenses) based on inbuilt category or as per their requirement, generate spending reports, review daily, weekly monthly financial data with Single expense spending tracker and budget planner.</p>\n"

                + "<h2>Statistic</h2>\n"
                + "<p>The user can instantly see the expenses and income by categories and changes between each month. S/He can see the changes of his assets, income/expense indicated by a graph as well.</p>\n"

                + "<h2>Accounts</h2>\n"
                + "<p>The user can review the Income and expenses and the balance amount. They can use card for making the payment.</p>\n"

                + "<h2>Configurations</h2>\n"
                + "<p>The user can configure the passcode, currencies of different countries, Income and expenses categories which can be edited deleted and cancel.</p>\n"

                + "<h2>Passcode</h2>\n"
                + "<p>The user can set a passcode of numerical 4 digit and can safely manage his financial review account with single expense.</p>\n"

                + "<h2>Back up</h2>\n"
                + "<p>The user can view back up files in Excel and backup/restore is possible in google drive, on device, phone db. List of back up file will appear on screen once click on the button. The backup files can be exported to email and can be send to the other user. It contains the details of date, accounts,category, content and currency. The excel can be exported from email, save, downloaded, print and share on what’s app. If require any help for back-up and restore click on the button.</p>\n"

                + "<h2>Search</h2>\n"
                + "<p>It can be done by entering memo which can be in format of invoice no or description. If the user want to search anything then he needs to enter it otherwise it can’t be searched. Search report can be imported in excel.</p>\n"



                + "<h2>Book mark</h2>\n"
                + "<p>It can be done by entering memo which can be in format of invoice no or description. If the user want to search anything then he needs to enter it otherwise it can’t be searched. Search report can be imported in excel.</p>\n"

                + "<p>It can be done by entering memo which can be in format of invoice no or description. If the user want to search anything then he needs to enter it otherwise it can’t be searched. Search report can be imported in excel.</p>\n"

                + "<p>All frequent income and expenses can be easily input at once by bookmarking them.</p>\n"


                + "<h2>Feedback</h2>"+

                "<p>This app is Intuitive, simple, fast and clean. It is a great app if you want to manage your income and expenses. You can keep track of where your expenses are incurred. It help to identifies the areas wherein the expenses can be reduced.</p>\n"

                + "</body></html>";
        // The page contains typographic apostrophes, so the mime type must name the utf-8 charset
        // for them to display correctly (the third argument only tells base64 from plain text).
        webview.loadData(input, "text/html; charset=utf-8", "utf-8");
    }

    /**
     * The WebView comes from this fragment's root, and everything else comes from the activity.
     * The fragment must therefore be attached and the activity layout must contain these ids, or
     * the calls below throw on null.
     */
    private void findById(View root) {
        webview = root.findViewById(R.id.webview_Help);
        txt_OptionHeader = getActivity().findViewById(R.id.txt_HeaderOption);
        // layout
        rl_MainHeader = getActivity().findViewById(R.id.rl_MainHeader);
        rl_HeaderOption = getActivity().findViewById(R.id.rl_HeaderOther);
        rl_Search = getActivity().findViewById(R.id.rl_Search);
        rl_TotalBalance = getActivity().findViewById(R.id.ll_Top);

        rl_HeaderOption.setVisibility(View.VISIBLE);
        rl_MainHeader.setVisibility(View.GONE);
        rl_Search.setVisibility(View.GONE);
        // Hides the totals bar that FragmentAccount makes visible on the same activity view.
        rl_TotalBalance.setVisibility(View.GONE);

        txt_OptionHeader.setText("Help");
        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);

        // Sets all margins on the activity's shared content view back to 0, undoing the -15 top
        // margin that FragmentAccount applies. The layout params belong to that shared view, so
        // they keep whatever value the last fragment set.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_ContentView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        rl_ContentView.setLayoutParams(layoutParams);

    }

    /**
     * Does nothing beyond the superclass. The page is loaded once per view creation, and its
     * content never changes.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
