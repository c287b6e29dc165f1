/*
 * Lists, adds, renames and deletes rows of the account table, using one writable database handle
 * opened in onCreate and kept for the screen's life. getAccountData rebuilds list_Accounts and a
 * new adapter from the table, and it runs again after every successful add or rename. A delete
 * instead removes the entry from the list in memory. A row tap records the row view and its
 * position in fields, which onMenuItemClick reads when the popup choice arrives, so the tap must
 * come first.
 */
package dranolix.com.singleexpense.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import dranolix.com.singleexpense.Adapter.AdapterAccount;
import dranolix.com.singleexpense.Model.ItemAccounts;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

/**
 * Screen listing the accounts of the "account" table, with add, edit and delete. It works like
 * ActivityCategory and uses its layouts, with the expense/income tab row hidden.
 */
public class ActivityAccount extends Activity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Same object as this, kept so the anonymous listeners can pass the activity without
     * qualifying it.
     */
    ActivityAccount obj_Account;
    LinearLayout llBack;
    TextView txt_Header;
    FloatingActionButton fab_Add;
    ListView lv_Account;
    /**
     * Filled in table order by getAccountData; its indexes are the ListView positions used by the
     * popup menu.
     */
    ArrayList<ItemAccounts> list_Accounts;
    SQLiteDatabase database;
    Database helper;
    AdapterAccount adapterAccount;
    Dialog dialogAddAccount;
    Dialog dialogEditAccount;
    /**
     * Set by a row tap and read by onMenuItemClick, so it always refers to the row that opened the
     * popup.
     */
    int int_listPosition;
    /**
     * The tapped row's view, animated when that account is deleted.
     */
    View rowView;
    /**
     * Loaded once here and played on the edit field when an empty name is submitted.
     */
    Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        obj_Account = ActivityAccount.this;
        helper = new Database(obj_Account);
        // The same handle serves every query, insert, update and delete on this screen.
        database = helper.getWritableDatabase();
        Uttils.changeStatusbar(obj_Account);
        animation = AnimationUtils.loadAnimation(obj_Account, R.anim.sake);
        // findById must run before setAction and getAccountData, because both use the views it
        // looks up.
        findById();
        setAction();
        getAccountData();
    }

    private void getAccountData() {
        // A new list on each load replaces the old one, and a new adapter is then built on it.
        list_Accounts = new ArrayList<>();
        try {
            // No ORDER BY is given, so rows appear in the order the database returns them.
            Cursor cursor = database.rawQuery("SELECT * FROM " + Database.TABLE_ACCOUNT, null);
            // An empty table leaves adapterAccount null, and setting a null adapter shows no rows.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Column 0 is the id and column 1 the name.
                    list_Accounts.add(new ItemAccounts(cursor.getString(0), cursor.getString(1)));
                    Timber.tag("Account").e(cursor.getString(1));
                    cursor.moveToNext();
                }
                adapterAccount = new AdapterAccount(obj_Account, list_Accounts);
            } else {
                Timber.tag("Database").e("NoData");
                adapterAccount = null;
            }
            cursor.close();
            lv_Account.setAdapter(adapterAccount);
        } catch (Exception exeption) {
            exeption.printStackTrace();
        }
    }

    private void setAction() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });
        lv_Account.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Both values are kept for onMenuItemClick, which later receives only the
                // MenuItem.
                rowView = view;
                int_listPosition = i;
                PopupMenu popupMenu = new PopupMenu(obj_Account, view);
                // The activity itself handles the choice through its
                // PopupMenu.OnMenuItemClickListener implementation.
                popupMenu.setOnMenuItemClickListener(obj_Account);
                // Uses the category screen's menu, whose edit, cancle and delete ids are handled
                // in onMenuItemClick.
                popupMenu.inflate(R.menu.menu_category);
                popupMenu.show();
            }
        });
        fab_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddAccountDialoug();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showAddAccountDialoug() {
        dialogAddAccount = new Dialog(obj_Account);
        dialogAddAccount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddAccount.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The add dialog is anchored at the bottom and made full width after show, while the edit
        // dialog is centred.
        dialogAddAccount.getWindow().setGravity(Gravity.BOTTOM);
        dialogAddAccount.getWindow().getAttributes().windowAnimations = R.style.animationName;
        // Touching outside does not close the dialog; only the back icon or a save does.
        dialogAddAccount.setCanceledOnTouchOutside(false);
        dialogAddAccount.setContentView(R.layout.dialoug_update_cateogory);

        ImageView iv_Back = dialogAddAccount.findViewById(R.id.iv_Back);
        TextView txt_Header = dialogAddAccount.findViewById(R.id.txt_Header);
        final EditText edt_Account = dialogAddAccount.findViewById(R.id.edt_EditCategory);
        Button btn_Save = dialogAddAccount.findViewById(R.id.btn_Save);

        edt_Account.setHint("Add Account Here");
        txt_Header.setText("Account");

        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddAccount.dismiss();
            }
        });
        // Any IME action saves here, unlike the edit dialog, which reacts only to Done. Returning
        // false lets the keyboard also run its default handling.
        edt_Account.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an exactly empty string is refused, so a name made only of spaces is
                // accepted.
                if (!edt_Account.getText().toString().equals("")) {
                    addAccount(edt_Account.getText().toString());
                } else {
                    Uttils.showToast(obj_Account, "Please Add Account Name");
                }
                return false;
            }
        });
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!edt_Account.getText().toString().equals("")) {
                    addAccount(edt_Account.getText().toString());
                } else {
                    Uttils.showToast(obj_Account, "Please Add Account Name");
                }
            }
        });

        dialogAddAccount.show();
        // Called after show() so the full-width size applies to the window being shown.
        dialogAddAccount.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The account table's name column is called like the table, Database.TABLE_ACCOUNT.
     */
    public void addAccount(String str_Account) {
        ContentValues values = new ContentValues();
        values.put(Database.TABLE_ACCOUNT, str_Account);
        // insert returns the new row id or -1, so only a positive id counts as success.
        long inserted = database.insert(Database.TABLE_ACCOUNT, null, values);
        // The dialog closes whether or not the insert worked, so after a failure the name has to
        // be typed again.
        dialogAddAccount.dismiss();
        if (inserted > 0) {
            Uttils.showToast(obj_Account, "Account Added Successfully");
            // Reloads the whole table so the new row appears together with its database id, which
            // edit and delete need.
            getAccountData();
        } else {
            Uttils.showToast(obj_Account, "Account Not Added Successfully");
        }
    }

    private void findById() {
        llBack = findViewById(R.id.llBack);
        txt_Header = findViewById(R.id.txt_Header);
        txt_Header.setText("Accounts");
        // The expense/income tab row of the shared layout has no meaning for accounts.
        findViewById(R.id.ll_Top).setVisibility(View.GONE);
        lv_Account = findViewById(R.id.lv_Category);
        fab_Add = findViewById(R.id.fab_Add);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                // Passes the current name to prefill the field and the id for the update's WHERE
                // clause.
                showEditAccountDialoug(list_Accounts.get(int_listPosition).getStr_AccountName(), list_Accounts.get(int_listPosition).getStr_Id());
                return true;
            // Cancel only closes the menu; returning true marks the choice as handled.
            case R.id.cancle:
                return true;
            case R.id.delete:
                // delete returns the number of rows removed, so 0 means no row had that id.
                int i = database.delete(Database.TABLE_ACCOUNT, "Id=?", new String[]{list_Accounts.get(int_listPosition).getStr_Id()});
                if (i > 0) {
                    Uttils.showToast(obj_Account, "Deleted Successfully");
                    // The animation plays on the tapped row while its entry is removed below.
                    rowView.startAnimation(AnimationUtils.loadAnimation(obj_Account, android.R.anim.slide_in_left));
                    // The entry is removed from the in-memory list instead of reloading the table,
                    // which keeps positions aligned with the rows shown.
                    list_Accounts.remove(int_listPosition);
                    adapterAccount.notifyDataSetInvalidated();
                } else {
                    Uttils.showToast(obj_Account, "Failed");
                }
                return true;
            default:
                // Returning false leaves an unknown item to other handlers.
                return false;
        }
    }

    @SuppressLint("SetTextI18n")
    public void showEditAccountDialoug(String account, final String Id) {
        dialogEditAccount = new Dialog(obj_Account);
        dialogEditAccount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEditAccount.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Centred, unlike the bottom-anchored add dialog.
        dialogEditAccount.getWindow().setGravity(Gravity.CENTER);
        dialogEditAccount.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogEditAccount.setCanceledOnTouchOutside(false);
        dialogEditAccount.setContentView(R.layout.dialoug_edit_cateogory);

        TextView txt_Header = dialogEditAccount.findViewById(R.id.txt_Header);
        ImageView iv_Back = dialogEditAccount.findViewById(R.id.iv_Back);
        final EditText edt_Account = dialogEditAccount.findViewById(R.id.edt_Category);

        txt_Header.setText("Edit Account");
        edt_Account.setText(account);
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEditAccount.dismiss();
            }
        });
        // Done is the only save, as on the category screen.
        edt_Account.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                if (!edt_Account.getText().toString().equals("")) {
                    updateAccount(edt_Account.getText().toString(), Id);
                } else {
                    Uttils.showToast(obj_Account, "Please Add Account Name");
                    // Plays the animation loaded in onCreate to draw attention to the empty field.
                    edt_Account.startAnimation(animation);
                }
                // Returning true consumes Done, so the keyboard's own default handling for that
                // action does not run.
                return true;
            }
        });

        dialogEditAccount.show();
        // The screen width minus 100 px, as for the category edit dialog.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // On a 1080 px wide screen this makes the dialog 980 px wide.
        dialogEditAccount.getWindow().setLayout(displayMetrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void updateAccount(String str_Account, String Id) {
        ContentValues values = new ContentValues();
        values.put(Database.TABLE_ACCOUNT, str_Account);
        // update returns the number of rows changed. When it is 0 the dialog stays open so the
        // name can be tried again.
        int i = database.update(Database.TABLE_ACCOUNT, values, "Id=?", new String[]{Id});
        if (i > 0) {
            dialogEditAccount.dismiss();
            Uttils.showToast(obj_Account, "Account Updated Successfully");
            // Reloads the table so the renamed entry shows its new name.
            getAccountData();
        } else {
            Uttils.showToast(obj_Account, "Account Not Updated Successfully");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes the activity first. The override then replaces the
        // closing transition with the same slide used by the back button in the header.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
}
