/*
 * Lists bookmarked daily entries, newest first, and lets the user edit an entry or remove its
 * bookmark from a popup menu. onCreate opens a writable database, binds views and attaches
 * listeners. onResume loads the list, so it also refreshes after returning from the edit screen.
 * Tapping a row records its position, and onMenuItemClick uses that position to index list_Search.
 * Removing a bookmark updates the row and reloads the list. The database handle stays open until
 * onDestroy.
 */
package dranolix.com.singleexpense.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Adapter.AdapterSearch;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.SearchView.ItemSearch;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

public class ActivityBookMarks extends Activity implements PopupMenu.OnMenuItemClickListener
{
    LinearLayout llBack, ll_NoData, ll_TotalExpenses;
    RelativeLayout rl_TopHeader;
    View rowView;
    ListView lv_BookMarks;
    /**
     * Position of the last tapped row. It is set before the popup shows and read by
     * onMenuItemClick to pick the entry from list_Search.
     */
    int int_listPosition;
    ActivityBookMarks obj_BookMarks;
    /**
     * Rebuilt on every getBookMarks call, in query order, so its indexes match the list view
     * positions.
     */
    ArrayList<ItemSearch> list_Search;
    Database helper;
    SQLiteDatabase database;
    TextView txt_Header;
    /**
     * getBookMarks adds each row's amount to the income or expense total without clearing them
     * first. Only the month fields are zeroed, in setAdapternull.
     */
    double int_TotalIncome, int_TotalExpenses, int_MonthIncome, int_MonthExpenses, int_MonthTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_marks);

        // Holds the activity so the anonymous listeners can pass it as a context and as the
        // popup's menu listener.
        obj_BookMarks = this;
        Uttils.changeStatusbar(obj_BookMarks);

        // The writable handle is kept for the whole activity because unmarking a bookmark updates
        // rows through it; onDestroy closes it.
        helper = new Database(obj_BookMarks);
        database = helper.getWritableDatabase();

        // findById must run before setAction, because setAction attaches listeners to the views it
        // looks up. Rows are not loaded here; onResume loads them after onCreate.
        findById();
        setAction();
    }

    private void setAction()
    {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityBookMarks.this.finish();
                // Called after finish so the slide animation applies to this screen closing.
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });

        lv_BookMarks.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                rowView = view;
                // Recorded so the menu choice, which arrives later, knows which entry it refers
                // to.
                int_listPosition = position;
                PopupMenu popup = new PopupMenu(obj_BookMarks, view);
                // The activity itself handles the chosen item in onMenuItemClick.
                popup.setOnMenuItemClickListener(obj_BookMarks);
                popup.inflate(R.menu.menu_bookmarks);
                popup.show();
            }
        });
    }

    private void findById()
    {
        lv_BookMarks = findViewById(R.id.lv_BookMarks);

        txt_Header = findViewById(R.id.txt_Header);
        txt_Header.setText("BookMarks");

        llBack = findViewById(R.id.llBack);
        ll_NoData = findViewById(R.id.ll_NoData);
        rl_TopHeader = findViewById(R.id.rl_Top);

        ll_TotalExpenses  = findViewById(R.id.ll_TotalExpenses);
    }

    private void setAdapter()
    {
        AdapterSearch adapter = new AdapterSearch(obj_BookMarks, list_Search);
        lv_BookMarks.setAdapter(adapter);
    }

    private void getBookMarks()
    {
        list_Search = new ArrayList<ItemSearch>();
        // Selects only rows whose BookMarks column equals the "true" constant, and ORDER BY mdate
        // DESC puts the newest first.
        String selectQuery = "SELECT * FROM dailydata WHERE BookMarks = '"+ Constant.str_BookMarks_True +"'  ORDER BY mdate DESC";
        try
        {
            // The outer try catches a failed query, when there is no cursor to close. The inner
            // try closes the cursor if reading rows fails.
            Cursor cursor = database.rawQuery(selectQuery, null);
            int itemCount = cursor.getCount();
            try
            {
                if (itemCount > 0) {
                    cursor.moveToFirst();
                    String columnId = "";
                    String columnType = "";
                    String columnDate = "";
                    String columnMonth = "";
                    String columnYear = "";
                    String columnTime = "";
                    String columnAccount = "";
                    String columnCategory = "";
                    double columnAmount = 0;
                    String columnContents = "";
                    String columnMemo = "";
                    String columnUserId = "";
                    byte[] columnAttach = null;
                    String columnBookMarks = "";

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {

                        // Columns are read by index, so this depends on dailydata's column order:
                        // id, type, date, month, year, time, account, category, amount, contents,
                        // memo, user id, attachment, bookmark flag.
                        columnId = cursor.getString(0);
                        columnType = cursor.getString(1);
                        columnDate = cursor.getString(2);
                        columnMonth = cursor.getString(3);
                        columnYear = cursor.getString(4);
                        columnTime = cursor.getString(5);
                        columnAccount = cursor.getString(6);
                        columnCategory = cursor.getString(7);
                        columnAmount = cursor.getDouble(8);
                        columnContents = cursor.getString(9);
                        columnMemo = cursor.getString(10);
                        columnUserId = cursor.getString(11);
                        columnAttach = cursor.getBlob(12);
                        columnBookMarks = cursor.getString(13);
                        Timber.tag("Database").e(columnDate + columnMonth + " " + columnCategory + " " + columnId+" "+ columnBookMarks);
                        // Any type other than the income constant is counted as an expense.
                        if (columnType.equals(Constant.str_TYPE_INCOME)) {
                            int_TotalIncome += columnAmount;
                            Timber.tag("TotalIncome").e(int_TotalIncome + "");
                        } else {
                            int_TotalExpenses += columnAmount;
                            Timber.tag("TotalExpenses").e(int_TotalExpenses+ columnDate);
                        }

                        // Joined with hyphens in day-month-year order; no zero padding is added
                        // here.
                        String str_ShowDate = columnDate + "-" + columnMonth + "-" + columnYear;
                        // Any returned row shows the list and hides the no-data view.
                        ll_NoData.setVisibility(View.GONE);
                        lv_BookMarks.setVisibility(View.VISIBLE);

                        // Only the id, date, category, account, type, amount, contents and memo go
                        // into the list item. Time, user id, attachment and flag are read but not
                        // kept.
                        list_Search.add(new ItemSearch(columnId, str_ShowDate, columnCategory, columnAccount, columnType, columnAmount, columnContents, columnMemo));
                        cursor.moveToNext();
                    }
                    cursor.close();
                    // The adapter is attached only after every row is added, replacing the one
                    // built from the previous list.
                    setAdapter();
                } else {
                    Timber.tag("Database").e("NoData");
                    cursor.close();
                    // An empty result shows the placeholder and detaches the adapter. This matters
                    // after the last bookmark is removed, because otherwise its row would stay on
                    // screen.
                    setAdapternull();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Timber.e(e);
                // On a read error the cursor is closed, but the list and adapter are left as they
                // were.
                cursor.close();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            Timber.e(e);
        }
    }

    private void setAdapternull()
    {
        ll_NoData.setVisibility(View.VISIBLE);
        lv_BookMarks.setVisibility(View.GONE);
        lv_BookMarks.setAdapter(null);
        int_MonthTotal = int_MonthExpenses = int_MonthIncome = 0;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.edit:
                // Passes the entry's id under the key "Id". When the edit screen closes, onResume
                // reloads this list.
                String str_ID = list_Search.get(int_listPosition).getStr_Id();
                Bundle extras = new Bundle();
                extras.putString("Id", str_ID);
                Intent in_EditEntry = new Intent(obj_BookMarks, ActivityEditEntryNew.class);
                in_EditEntry.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in_EditEntry.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                in_EditEntry.putExtras(extras);
                obj_BookMarks.startActivity(in_EditEntry);
                break;
            case R.id.bookmarks:
                String str_ID_New = list_Search.get(int_listPosition).getStr_Id();
                ContentValues values = new ContentValues();
                values.put("BookMarks", Constant.str_BookMarks_False);
                // update returns the number of changed rows, so 0 means no row matched that Id.
                long int_Update = database.update("dailydata", values, "Id=?", new String[]{str_ID_New});
                if (int_Update > 0)
                {
                    Uttils.showToast(obj_BookMarks, "Remove From BookMarks Successfully");
                    // Reloading drops the entry, because the query selects only bookmarked rows.
                    getBookMarks();
                }
                else
                {
                    Uttils.showToast(obj_BookMarks, "Failed");
                }
                break;
            // Cancel consumes the click and does nothing. Unknown items fall to default and return
            // false, meaning not handled.
            case R.id.cancle:
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on first display and on every return to this screen, so edits made elsewhere
        // appear.
        getBookMarks();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Closing the helper releases the database opened in onCreate.
        helper.close();
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed already finishes the activity; this override adds the slide-out
        // animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
}
