/*
 * Lists currencies from a local "currency" table in a RecyclerView and filters them by name as the
 * user types. getDefultData reads the table first. When the table is empty and a connection is
 * available, it calls getCurrency, which downloads the list with RxJava on a new thread. Back on
 * the main thread, each entry is inserted through addIncreateDatabase, and getDefultData runs
 * again to show rows from the table. The list read from the table is what filter searches, and
 * each load replaces the adapter.
 */
package dranolix.com.singleexpense.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import dranolix.com.singleexpense.Adapter.AdapterCurrencyList;
import dranolix.com.singleexpense.Model.GetCurrencyListResponse.GetCurrencyListDetail;
import dranolix.com.singleexpense.Model.GetCurrencyListResponse.GetCurrencyListResponse;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;
import dranolix.com.singleexpense.webservice.ApiHandler;

import timber.log.Timber;

public class ActivityCurrency extends Activity {
    ActivityCurrency obj_Country;
    RelativeLayout rl_TopHeader;
    LinearLayout llBack;
    EditText edtSearch;
    TextView txt_Header;
    RecyclerView rvCurrency;
    /**
     * currencyList holds the downloaded entries; currency holds the entries read from the table
     * and is the list filter searches.
     */
    ArrayList<GetCurrencyListDetail> currencyList;
    ArrayList<GetCurrencyListDetail> currency;
    SQLiteDatabase database;
    Database helper;
    AdapterCurrencyList adapterCurrencyList;

    /**
     * The database is opened and the views found before getDefultData, which needs both; the
     * search listener is attached afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        obj_Country = ActivityCurrency.this;
        helper = new Database(obj_Country);
        database = helper.getWritableDatabase();
        Uttils.changeStatusbar(obj_Country);
        findById();
        getDefultData();
        setAction();
    }

    private void setAction() {

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });

        // Every keystroke filters the full loaded list again, not the previous result.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Also sets the header title and a vertical layout manager, which the RecyclerView needs
     * before any adapter can show rows.
     */
    private void findById() {
        llBack = findViewById(R.id.llBack);
        txt_Header = findViewById(R.id.txt_Header);
        txt_Header.setText("Currency");

        rvCurrency = findViewById(R.id.rvCurrency);
        edtSearch = findViewById(R.id.edtSearch);
        rl_TopHeader = findViewById(R.id.rl_Top);
        LinearLayoutManager layoutManager = new LinearLayoutManager(obj_Country, LinearLayoutManager.VERTICAL, false);
        rvCurrency.setLayoutManager(layoutManager);
    }

    /**
     * The request is subscribed on a new thread and observed on the main thread, so the toasts,
     * database inserts and adapter changes in the callbacks all run on the UI thread.
     */
    private void getCurrency() {

        if (Uttils.getInternetConnection(obj_Country)) {
            Uttils.showProgressDialoug(obj_Country);
            ApiHandler.getApiService().getCurrencyListNew().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new DisposableObserver<GetCurrencyListResponse>() {
                        @Override
                        public void onNext(@NonNull GetCurrencyListResponse getCurrencyListResponse) {
                            // The progress dialog is dismissed first because the request has
                            // finished whichever branch follows; onComplete dismisses it again.
                            Uttils.dismissDialoug();
                            if (getCurrencyListResponse == null) {
                                Toast.makeText(obj_Country, "Connection Error", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (getCurrencyListResponse.getResponse() == null) {
                                Toast.makeText(obj_Country, "No Response", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Only a successful response is stored and shown; otherwise the method
                            // returns without a message.
                            if (getCurrencyListResponse.getIsSuccess()) {
                                Timber.tag("success").e(getCurrencyListResponse.getIsSuccess().toString());
                                // The empty list is replaced at once by the response's own list.
                                currencyList = new ArrayList<>();
                                currencyList = getCurrencyListResponse.getResponse();
                                // Stores the rows, then reloads from the table, so the list on
                                // screen always comes from the database rather than from the
                                // response. With no row stored, a reload would only download again.
                                addIncreateDatabase(currencyList);
                                if (DatabaseUtils.queryNumEntries(database, "currency") > 0) {
                                    getDefultData();
                                }

                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Uttils.dismissDialoug();
                            Toast.makeText(obj_Country, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            Uttils.dismissDialoug();
                        }

                    });
        } else {

            // Shown when offline; the text comes from the string resource R.string.accounts.
            Uttils.showToast(obj_Country, getResources().getString(R.string.accounts));
        }
    }

    /**
     * Runs one insert per entry; a failed insert is only logged and the loop goes on. An empty
     * list inserts nothing, so the row count check in onNext then skips the reload.
     */
    private void addIncreateDatabase(ArrayList<GetCurrencyListDetail> currencyList) {

        for (int i = 0; i < currencyList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("countryName", currencyList.get(i).getName());
            values.put("currencyName", currencyList.get(i).getCurrencyName());
            values.put("currencyCode", currencyList.get(i).getCurrencyCode());
            values.put("currencySymbol", currencyList.get(i).getCurrencySymbol());
            long inserted = database.insert("currency", null, values);
            if (inserted > 0) {

                Timber.tag("Database").e("Success");
            } else {

                Timber.tag("Database").e("Failure");
            }
        }

    }

    /**
     * Creates a new adapter on each load, so any earlier filter result is replaced by the full
     * list.
     */
    private void setcurrencyRecycler(ArrayList<GetCurrencyListDetail> currencyList) {
        adapterCurrencyList = new AdapterCurrencyList(obj_Country, currencyList);
        rvCurrency.setAdapter(adapterCurrencyList);
    }

    /**
     * Rebuilds currency on each call. Column 0 is skipped, and columns 1 to 4 are read as country
     * name, currency name, code and symbol. When the table is empty, it downloads only if a
     * connection is available, otherwise it shows a toast.
     */
    private void getDefultData() {

        currency = new ArrayList<>();

        String selectQuery = "SELECT * FROM currency";
        try {
            Cursor cursor = database.rawQuery(selectQuery, null);
            int iCount = cursor.getCount();
            try {
                if (iCount > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Timber.tag("Database").e("DataAlreadyHas");
                        String str_countryName = cursor.getString(1);
                        String str_currencyName = cursor.getString(2);
                        String str_currencyCode = cursor.getString(3);
                        String str_currencySymbol = cursor.getString(4);
                        // The constructor receives the code before the currency name, so this
                        // argument order must match GetCurrencyListDetail's constructor.
                        GetCurrencyListDetail getCurrencyListDetail = new GetCurrencyListDetail(str_countryName,
                               str_currencyCode,str_currencyName,   str_currencySymbol);
                        currency.add(getCurrencyListDetail);
                        Timber.tag("Data").e(str_countryName + " " + str_currencyName + " " + str_currencyCode +str_currencySymbol);
                        cursor.moveToNext();
                    }
                    Timber.tag("Database").e("DataAlreadyHas");
                    cursor.close();
                    setcurrencyRecycler(currency);
                } else {
                    Timber.tag("Database").e("NoData");
                    cursor.close();
                    // Connectivity is checked here and again inside getCurrency.
                    boolean connected = Uttils.getInternetConnection(obj_Country);
                    if (!connected) {
                        Uttils.showToast(obj_Country, "No Internet! Please Turn on Your Internet");
                        return;
                    } else {
                        getCurrency();
                    }
                }
            } catch (Exception exeption) {
                exeption.printStackTrace();
            }
        } catch (Exception exeption) {
            exeption.printStackTrace();
        }
    }

    /**
     * Keeps entries whose getName value contains the query, ignoring case, so "ind" would match
     * both "India" and "Indonesia". An empty query matches every entry. currency is never null
     * here, because getDefultData creates it in onCreate before anything else runs.
     */
    private void filter(String str_Query) {
        ArrayList<GetCurrencyListDetail> filterdNames = new ArrayList<>();
        for (GetCurrencyListDetail s : currency) {
            if (s.getName().toLowerCase().contains(str_Query.toLowerCase())) {
                filterdNames.add(s);
            }
        }
        // No adapter exists until currency data has been loaded
        if (adapterCurrencyList != null) {
            adapterCurrencyList.filterList(filterdNames);
        }
    }

    /**
     * Applies the same exit animation as the header's back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
}
