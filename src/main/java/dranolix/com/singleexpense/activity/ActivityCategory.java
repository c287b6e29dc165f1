/*
 * Shows the categories stored in the "category" table for one account type at a time (expenses by
 * default, or income) in a ListView, and lets the user add, rename or delete them. One writable
 * database handle, opened in onCreate and closed in onDestroy, serves every query and write. The
 * field str_AccountType decides which type getCategoryData loads and which mType addCateroty and
 * updateCategory write. Tapping a row stores its position and view, then shows a popup whose
 * choice onMenuItemClick applies to list_Categorys at that position. A successful add or rename
 * reloads the list by calling getCategoryData again, while a delete removes the entry from the
 * in-memory list and invalidates the adapter.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import dranolix.com.singleexpense.Adapter.AdapterCategory;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.ItemCategory;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

/**
 * Implements the popup listener itself, so every row popup created in setAction reports its
 * selection to onMenuItemClick.
 */
public class ActivityCategory extends Activity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Holds this activity, used as the Context for the helper, dialogs, toasts and popups, and as
     * the popup listener.
     */
    ActivityCategory obj_Category;
    LinearLayout llBack;
    TextView txt_Header;
    private LinearLayout llViewIncome;
    private LinearLayout llExpenses;
    private LinearLayout llIncome;
    private LinearLayout llExpensesView;
    FloatingActionButton fab_Add;
    ListView lv_Category;
    RelativeLayout rl_TopHeader;
    LinearLayout ll_TotalExpenses;
    /**
     * Collects only the category names, in the same order as list_Categorys; the adapter is given
     * list_Categorys.
     */
    ArrayList<String> list_Category;
    /**
     * Its order matches the ListView rows, so a tapped position i maps to the category at index i;
     * onMenuItemClick uses this to find the Id to edit or delete.
     */
    ArrayList<ItemCategory> list_Categorys;
    SQLiteDatabase database;
    Database helper;
    AdapterCategory adapterCategory;
    Dialog dialogUpdateCategory;
    Dialog dialogEditCategory;
    /**
     * int_listPosition and rowView are overwritten on every row tap and describe the most recently
     * tapped row when the popup choice arrives.
     */
    int int_listPosition;
    View rowView;
    /**
     * Loaded once in onCreate and played on the edit field when an empty name is submitted in the
     * edit dialog.
     */
    Animation animation;
    /**
     * Starts as expenses and is changed only by the two tab listeners; it filters the query and is
     * stored as mType on insert and update.
     */
    String str_AccountType = Constant.str_TYPE_EXPENSES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The database must be open and the views found before getCategoryData runs, because it
        // uses both database and lv_Category. onDestroy closes it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        obj_Category = ActivityCategory.this;
        helper = new Database(obj_Category);
        database = helper.getWritableDatabase();
        Uttils.changeStatusbar(obj_Category);
        animation = AnimationUtils.loadAnimation(obj_Category, R.anim.sake);
        findById();
        setAction();
        getCategoryData();
    }

    /**
     * Rebuilds both lists from scratch on every call, reading only rows whose mType equals
     * str_AccountType. When rows exist it installs a new adapter; otherwise it clears the list.
     * Exceptions are printed and leave the ListView as it was.
     */
    private void getCategoryData() {
        list_Category = new ArrayList<>();
        list_Categorys = new ArrayList<>();
        String selectQuery = "SELECT * FROM category WHERE mType = '" + str_AccountType + "'";
        try {
            Cursor cursor = database.rawQuery(selectQuery, null);
            int iCount = cursor.getCount();
            try {
                if (iCount > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Timber.tag("Database").e("DataAlreadyHas");
                        // Column 0 is read as the Id and column 1 as the name, so these must stay
                        // the first two columns of the category table.
                        String str_Id = cursor.getString(0);
                        String str_Category = cursor.getString(1);
                        list_Category.add(str_Category);
                        list_Categorys.add(new ItemCategory(str_Id, str_Category));
                        Timber.tag("Category").e(str_Category);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    // A new adapter replaces the old one on every reload, so no separate notify
                    // call is needed after an add or rename.
                    setAdapter();
                } else {
                    Timber.tag("Database").e("NoData");
                    cursor.close();
                    // A null adapter empties the ListView, so switching to a type with no rows
                    // does not keep showing the other type's categories.
                    adapterCategory = null;
                    lv_Category.setAdapter(adapterCategory);
                }
            } catch (Exception exeption) {
                exeption.printStackTrace();
                cursor.close();
            }
        } catch (Exception exeption) {
            exeption.printStackTrace();
        }
    }

    private void setAdapter() {
        adapterCategory = new AdapterCategory(obj_Category, list_Categorys);
        lv_Category.setAdapter(adapterCategory);
    }

    /**
     * Uses the views found by findById, so it must run after that method.
     */
    private void setAction() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });
        // Remembers the tapped row before showing the popup, because the menu callback receives
        // only the MenuItem.
        lv_Category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                rowView = view;
                int_listPosition = i;
                PopupMenu popupMenu = new PopupMenu(obj_Category, view);
                popupMenu.setOnMenuItemClickListener(obj_Category);
                popupMenu.inflate(R.menu.menu_category);
                popupMenu.show();
            }
        });
        // Shows llExpensesView, hides llViewIncome and reloads the list for the expenses type.
        llExpenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llViewIncome.setVisibility(View.GONE);
                llExpensesView.setVisibility(View.VISIBLE);
                str_AccountType = Constant.str_TYPE_EXPENSES;
                getCategoryData();
            }
        });
        // The mirror of the expenses tab: shows llViewIncome, hides llExpensesView and reloads for
        // the income type.
        llIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llViewIncome.setVisibility(View.VISIBLE);
                llExpensesView.setVisibility(View.GONE);
                str_AccountType = Constant.str_TYPE_INCOME;
                getCategoryData();
            }
        });
        // Passes the current type so the dialog header matches the tab being shown.
        fab_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddCategoryDialoug(str_AccountType);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showAddCategoryDialoug(String str_AccountType) {

        dialogUpdateCategory = new Dialog(obj_Category);
        dialogUpdateCategory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdateCategory.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogUpdateCategory.getWindow().setGravity(Gravity.BOTTOM);
        dialogUpdateCategory.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogUpdateCategory.setCanceledOnTouchOutside(false);
        dialogUpdateCategory.setContentView(R.layout.dialoug_update_cateogory);

        RelativeLayout rl_Top = dialogUpdateCategory.findViewById(R.id.rl_Top);
        ImageView iv_Back = dialogUpdateCategory.findViewById(R.id.iv_Back);
        TextView txt_Header = dialogUpdateCategory.findViewById(R.id.txt_Header);
        LinearLayout ll_Main = dialogUpdateCategory.findViewById(R.id.ll_Main);

        final EditText edt_Category = dialogUpdateCategory.findViewById(R.id.edt_EditCategory);

        // Both branches set the same hint; only the header text differs by type.
        if (str_AccountType.equals(Constant.str_TYPE_EXPENSES)) {

            edt_Category.setHint("Add Category Here");
            txt_Header.setText("Expense Category");
        } else {

            edt_Category.setHint("Add Category Here");
            txt_Header.setText("Income Category");
        }


        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUpdateCategory.dismiss();
            }
        });

        // Reacts to any editor action, not just Done, and returns false so the keyboard's default
        // handling still runs.
        edt_Category.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only an empty field is rejected; a name made of spaces passes and is inserted.
                if (edt_Category.getText().toString() != null && !edt_Category.getText().toString().equals("")) {
                    addCateroty(edt_Category.getText().toString());
                } else {
                    Uttils.showToast(obj_Category, "Please Add Category Name");
                }
                return false;
            }
        });

        Button btn_Save = dialogUpdateCategory.findViewById(R.id.btn_Save);
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edt_Category.getText().toString() != null && !edt_Category.getText().toString().equals("")) {
                    addCateroty(edt_Category.getText().toString());
                } else {
                    Uttils.showToast(obj_Category, "Please Add Category Name");
                }
            }
        });

        // Runs once after the first layout, because it removes itself; the older method name is
        // used below Jelly Bean. The window becomes screen-wide and half of ll_Main's measured
        // height, e.g. ll_Main measured at 800 px on a 1080 px wide screen gives a 1080 x 400
        // window.
        ll_Main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_Main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_Main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                int width = ll_Main.getMeasuredWidth();
                int height = ll_Main.getMeasuredHeight();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                height /= 2;
                width = displayMetrics.widthPixels;

                dialogUpdateCategory.getWindow().setLayout(width, height);
            }
        });

        dialogUpdateCategory.show();

    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 on error, so a value above 0 means the
     * row was stored. The dialog closes in both cases, but only success reloads the list. This
     * method does not check for an existing name before inserting.
     */
    public void addCateroty(String str_Category) {

        ContentValues values = new ContentValues();
        values.put("mcategory", str_Category);
        values.put("mType", str_AccountType);
        long inserted = database.insert("category", null, values);
        if (inserted > 0) {

            Timber.tag("Database").e("Success");
            Uttils.showToast(obj_Category, "Category Added Successfully");
            dialogUpdateCategory.dismiss();
            getCategoryData();
        } else {
            Uttils.showToast(obj_Category, "Category Not Added Successfully");
            dialogUpdateCategory.dismiss();
            Timber.tag("Database").e("Failure");
        }
    }

    /**
     * Also sets the header title. It must run before setAction and getCategoryData, which use
     * these views.
     */
    private void findById() {

        llBack = findViewById(R.id.llBack);
        txt_Header = findViewById(R.id.txt_Header);
        txt_Header.setText("Categories");
        llExpenses = findViewById(R.id.ll_Expenses);
        llIncome = findViewById(R.id.ll_Income);
        llViewIncome = findViewById(R.id.ll_ViewIncome);
        llExpensesView = findViewById(R.id.ll_ExpensesView);
        lv_Category = findViewById(R.id.lv_Category);
        fab_Add = findViewById(R.id.fab_Add);
        rl_TopHeader = findViewById(R.id.rl_Top);
        ll_TotalExpenses = findViewById(R.id.ll_Top);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:

                // Passes the tapped category's current name to prefill the field, and its Id to
                // choose the row that updateCategory changes.
                showEditCategoryDialoug(list_Categorys.get(int_listPosition).getStr_Name(), list_Categorys.get(int_listPosition).getStr_Id());
                return true;
            case R.id.cancle:
                return true;
            case R.id.delete:
                // delete returns the number of rows removed, so 0 means no row had that Id.
                int i = database.delete("category", "Id=?", new String[]{list_Categorys.get(int_listPosition).getStr_Id()});
                if (i > 0) {
                    Uttils.showToast(obj_Category, "Deleted Successfully");
                    removeListItem(rowView, int_listPosition);

                    // Removes the entry at the same index instead of querying again, which keeps
                    // list_Categorys aligned with the remaining rows.
                    list_Categorys.remove(int_listPosition);
                    adapterCategory.notifyDataSetInvalidated();
                } else {
                    Uttils.showToast(obj_Category, "Failed");
                }
                return true;
            default:

                return false;
        }

    }

    /**
     * Starts the platform slide_in_left animation on the given row view, then posts a runnable to
     * run one second later.
     */
    protected void removeListItem(final View rowView, int i) {
        final Animation animation = AnimationUtils.loadAnimation(
                obj_Category,
                android.R.anim.slide_in_left);
        rowView.startAnimation(animation);
        Handler handle = new Handler();
        final Runnable r = new Runnable() {
            public void run() {

            }
        };

        handle.postDelayed(r, 1000);
    }

    @SuppressLint("SetTextI18n")
    public void showEditCategoryDialoug(String category, String Id) {

        dialogEditCategory = new Dialog(obj_Category);
        dialogEditCategory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEditCategory.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEditCategory.getWindow().setGravity(Gravity.CENTER);
        dialogEditCategory.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogEditCategory.setCanceledOnTouchOutside(false);
        dialogEditCategory.setContentView(R.layout.dialoug_edit_cateogory);

        RelativeLayout rl_Top = dialogEditCategory.findViewById(R.id.rl_Top);
        LinearLayout ll_Main = dialogEditCategory.findViewById(R.id.ll_Main);
        TextView txt_Header = dialogEditCategory.findViewById(R.id.txt_Header);
        ImageView iv_Back = dialogEditCategory.findViewById(R.id.iv_Back);

        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogEditCategory.dismiss();
            }
        });
        txt_Header.setText("Edit Category");

        final EditText edt_Category = dialogEditCategory.findViewById(R.id.edt_Category);
        edt_Category.setText(category);
        edt_Category.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only IME_ACTION_DONE saves; other actions return false so their default handling
                // continues.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Timber.tag("Action").e("Done");
                    if (edt_Category.getText().toString() != null && !edt_Category.getText().toString().equals("")) {

                        updateCategory(edt_Category.getText().toString(), Id);
                    } else {
                        Uttils.showToast(obj_Category, "Please  Add Category Name");
                        // An empty name plays the animation loaded in onCreate on the field
                        // instead of closing the dialog.
                        edt_Category.startAnimation(animation);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Runs once after the first layout. Width becomes the screen width minus 100 px and height
        // stays ll_Main's measured height, e.g. a 1080 px wide screen gives a 980 px wide dialog.
        ll_Main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_Main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_Main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                int width = ll_Main.getMeasuredWidth();
                int height = ll_Main.getMeasuredHeight();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                width = displayMetrics.widthPixels;
                width = width - 100;
                dialogEditCategory.getWindow().setLayout(width, height);
            }
        });


        dialogEditCategory.show();
    }

    /**
     * Rewrites the name and sets mType to the current str_AccountType for the row with this Id.
     * update returns the number of rows changed. On failure the dialog stays open so the user can
     * try again.
     */
    private void updateCategory(String str_Category, String Id) {

        ContentValues values = new ContentValues();
        values.put("mcategory", str_Category);
        values.put("mType", str_AccountType);
        int i = database.update("category", values, "Id=?", new String[]{Id});
        if (i > 0) {
            dialogEditCategory.dismiss();
            Uttils.showToast(obj_Category, "Category Updated Successfully");
            getCategoryData();
        } else {

            Uttils.showToast(obj_Category, "Category Not Updated Successfully");
        }
    }

    /**
     * Closes the helper, which releases the database opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.close();
    }

    /**
     * Uses the same closing animation as the header's back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
}
