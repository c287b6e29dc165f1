/*
 * Renders a fixed help page: loadData concatenates preset HTML headings and paragraphs describing
 * the app's features and loads the result into a WebView. onCreateView inflates the layout, then
 * findById binds the WebView and adjusts the host activity's shared header, bar and floating
 * button, and only then does loadData run, since it needs the WebView reference. No network or
 * stored data is read, so the page is identical on every view creation.
 */
package dranolix.com.singleexpense.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dranolix.com.singleexpense.R;

public class FragmentHelp extends Fragment {
    /**
     * These fields all refer to views owned by the host activity; they are looked up only so this
     * screen can hide or retitle them.
     */
    RelativeLayout rl_TotalBalance, rl_ContentView, rl_HeaderOption, rl_MainHeader;
    LinearLayout rl_Search,llBar;
    /**
     * The WebView is the only view taken from this fragment's own layout.
     */
    WebView webview;
    TextView txt_OptionHeader;
    FloatingActionButton fab;

    public FragmentHelp() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        findById(view);
        // The order matters: loadData dereferences webview, which stays null until findById
        // assigns it.
        loadData();
        return view;
    }

    private void loadData() {

        // The whole document is assembled in one builder and handed to the WebView in a single
        // call, rather than loaded piece by piece.
        StringBuilder strBuild = new StringBuilder();
        // These opening tags pair with the closing tags appended just before loading; between
        // them, each section is an h2 heading followed by one or more paragraphs.
        strBuild.append("<html><body>");
        strBuild.append("<h2>Single Expense: One tap tracking system of your financial activities in just few minute on a go.</h2>\n");
        strBuild.append(
                "<p>Single Expense is a one stop solution for managing all your finances. Managing your personal as well as business finances becomes very easy and comfortable by using this app. The user can record their personal as well as business transactions, enter and review daily, weekly, and monthly data. It has user friendly interface which ensures that every entry to your income or expenditure is just a single click away.</p>\n") ;
        // A bare newline adds no visible spacing, because HTML rendering collapses whitespace
        // between elements; the trailing "\n" on other lines only spaces out the source.
        strBuild.append("\n");
        strBuild.append(
                "<p>Users are able to manage their finances easily when their expenses and income are categorized. The app can offer built in categories such as food, beauty, transportation, health, household, self-development, rent etc. Incomes are also categorized by allowance, salary, profit, cash, bonus etc. Which can be renamed or classified by the users as per their requirement. It helps to keep track of your income and expenses plan your savings. It can keep a log of income and expenses. The expenses are shown in informative charts that are easy to understand. They can generate spending reports. It can assist you with your debit and credit transactions. The income and expenses are shown in informative pie charts that are easy to understand. The application uses reports as a visual way to see your finances. You can also export your data in excel file. There are other various features like the ability to set a yearly, weekly or daily budget, password protection and sync to other devices.</p>\n") ;
        // The feature sections follow in a fixed order; moving an append moves that section on the
        // page.
        strBuild.append("<h2>Transactions</h2>\n");
        strBuild.append(
                "<p>The user can record, personal or business related financial transactions, (Income, Expenses and Transfer) based on inbuilt category or as per their requirement, generate spending reports, review daily, weekly monthly financial data with Single expense spending tracker and budget planner.</p>\n") ;
        strBuild.append("<h2>Transfer</h2>\n");
        strBuild.append(
                "<p>Now transfer between two accounts is possible to manage your personal and household finances, these transactions are not included in your spending reports.</p>\n") ;
        strBuild.append("<h2>Statistic</h2>\n");
        strBuild.append(
                "<p>The user can instantly see the expenses and income by categories and changes between each month. S/He can see the changes of his assets, income/expense indicated by a graph as well.</p>\n") ;
        strBuild.append("<h2>Accounts</h2>\n");
        strBuild.append(
                "<p>The user can review the Income and expenses and the balance amount. They can use card for making the payment.</p>\n") ;
        strBuild.append("<h2>Configurations</h2>\n");
        strBuild.append(
                "<p>The user can configure the passcode, currencies of different countries, Income and expenses categories which can be edited deleted and cancel.</p>\n") ;
        strBuild.append("<h2>Passcode</h2>\n");
        strBuild.append(
                "<p>The user can set a passcode of numerical 4 digit and can safely manage his financial review account with single expense.</p>\n") ;
        strBuild.append("<h2>Back up</h2>\n");
        // This paragraph and the next few contain a curly apostrophe, a non-ASCII character that
        // depends on the UTF-8 charset declared when the page is loaded.
        strBuild.append(
                "<p>The user can view back up files in Excel and backup/restore is possible in google drive, on device, phone db. List of back up file will appear on screen once click on the button. The backup files can be exported to email and can be send to the other user. It contains the details of date, accounts,category, content and currency. The excel can be exported from email, save, downloaded, print and share on what’s app. If require any help for back-up and restore click on the button.</p>\n") ;
        strBuild.append("<h2>Search</h2>\n");
        strBuild.append(
                "<p>It can be done by entering memo which can be in format of invoice no or description. If the user want to search anything then he needs to enter it otherwise it can’t be searched. Search report can be imported in excel.</p>\n") ;
        // Every paragraph appended after a heading renders under it until the next h2, so the
        // three paragraphs below all fall under this heading.
        strBuild.append("<h2>Book mark</h2>\n");
        strBuild.append(
                "<p>It can be done by entering memo which can be in format of invoice no or description. If the user want to search anything then he needs to enter it otherwise it can’t be searched. Search report can be imported in excel.</p>\n") ;
        strBuild.append(
                "<p>It can be done by entering memo which can be in format of invoice no or description. If the user want to search anything then he needs to enter it otherwise it can’t be searched. Search report can be imported in excel.</p>\n") ;
        strBuild.append(
                "<p>All frequent income and expenses can be easily input at once by bookmarking them.</p>\n") ;
        // The final section; the closing body and html tags must be appended after it.
        strBuild.append(
                "<h2>Feedback</h2>");
        strBuild.append(
                "<p>This app is Intuitive, simple, fast and clean. It is a great app if you want to manage your income and expenses. You can keep track of where your expenses are incurred. It help to identifies the areas wherein the expenses can be reduced.</p>\n") ;

        strBuild.append("</body></html>");
        // The charset in the MIME type makes the WebView decode the text as UTF-8, so the curly
        // apostrophes display correctly; because the encoding argument is not "base64", the string
        // is passed as plain text data.
        webview.loadData(strBuild.toString(), "text/html; charset=utf-8", "utf-8");
    }

    private void findById(View view) {
        webview = view.findViewById(R.id.webview_Help);
        // These lookups search the activity's view tree, so getActivity must be non-null when
        // onCreateView runs.
        txt_OptionHeader = getActivity().findViewById(R.id.txt_HeaderOption);
        llBar = getActivity().findViewById(R.id.llBar);
        // Hiding the bar, the floating button, the main header, the search bar and the top balance
        // area while showing the option header gives this screen a plain titled header, the same
        // setup the feedback screen uses.
        llBar.setVisibility(View.GONE);
        rl_MainHeader = getActivity().findViewById(R.id.rl_MainHeader);
        rl_HeaderOption = getActivity().findViewById(R.id.rl_HeaderOther);
        rl_Search = getActivity().findViewById(R.id.rl_Search);
        rl_TotalBalance = getActivity().findViewById(R.id.ll_Top);
        fab = getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        rl_HeaderOption.setVisibility(View.VISIBLE);
        rl_MainHeader.setVisibility(View.GONE);
        rl_Search.setVisibility(View.GONE);
        rl_TotalBalance.setVisibility(View.GONE);
        txt_OptionHeader.setText("Help");
        rl_ContentView = getActivity().findViewById(R.id.rltv_contentView);
        // The cast requires the content container's parent to be a RelativeLayout; resetting all
        // four margins to zero lets the content fill the container.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rl_ContentView.getLayoutParams();
        relativeParams.setMargins(0, 0, 0, 0);
        rl_ContentView.setLayoutParams(relativeParams);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
