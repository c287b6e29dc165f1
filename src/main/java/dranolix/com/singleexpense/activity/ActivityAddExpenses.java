/*
 * Records one income or expense entry in the local SQLite database, with its date, time, category,
 * account, amount, description, memo text, an optional memo picture and an optional repeat rule.
 * onCreate opens one writable database for the activity's life, binds the views, attaches every
 * listener and fills date and time with the current moment; onDestroy closes that database.
 * Picking a category can lead on to the account list and then to the calculator dialog, each step
 * opening only while the next field is still empty. The field values, the split date parts, the
 * picture bytes, the repeat choice and the entry type live in fields shared by the listeners, and
 * the save button reads them when it builds the row.
 */
package dranolix.com.singleexpense.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.gujun.android.taggroup.TagGroup;

import dranolix.com.singleexpense.Adapter.AdapterAccount;
import dranolix.com.singleexpense.Adapter.AdapterCategory;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.ItemAccounts;
import dranolix.com.singleexpense.Model.ItemCategory;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;

/**
 * Implements the popup menu listener so the memo icon's menu reports its picks to onMenuItemClick
 * on this same instance.
 */
public class ActivityAddExpenses extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
    private Button btn_Save;
    private EditText edtDate, edtTime, edtAmount, edtCategory, edtAccount, edtDescription, edtMemo;
    private LinearLayout llExpenses, llIncome, llViewIncome, llExpensesView;
    private TextView txtDateLabel, txtCategoryLabel, txtAccountTypeLabel, txtAmountLabel, txtDescprtionLabel, txtMemoLabel;
    private TagGroup tagGroupType;
    private double valueTwo;
    private static final char ADDITION = '+', SUBTRACTION = '-', MULTIPLICATION = '*', DIVISION = '/';
    private char CURRENT_ACTION;
    private double valueOne = Double.NaN;
    /**
     * Pending calculator operator: an operator button sets its flag, and equals or done applies
     * the set flag and clears it.
     */
    boolean mAddition, mSubtract, mMultiplication, mDivision;
    /**
     * First operand, kept when an operator is pressed, and second operand, read when equals or
     * done runs. Both are floats, so results print with a decimal part, such as "15.0".
     */
    float mValueOne, mValueTwo;

    ImageView iv_Back, iv_Memo, iv_Delete, iv_Edit;
    TagGroup mTagGroup_Category,mTagGroup_Account;

    LinearLayout ll_AddExpenses,ll_Repeat;

    /**
     * Request code for the gallery pick; onActivityResult tells it apart from
     * CAMERA_CAPTURE_IMAGE_REQUEST_CODE.
     */
    private static final int SELECT_FILE = 1888;
    /**
     * Content Uri the camera writes its picture to. dispatchTakePictureIntent sets it and
     * onActivityResult reads it back, so it is also saved and restored with the instance state.
     */
    private Uri fileUri;
    /**
     * Memo picture bytes written into mMemoImage on save. It is null until a picture is chosen, as
     * an array field starts out null. After a gallery pick it first holds the file's raw bytes,
     * then the PNG of the resized bitmap.
     */
    byte[] Byte_Image;
    String str_ImagePath = "";
    ImageView iv_ImagePreview;
    Animation animBounce,animSlideUp;
    /**
     * Static handle to the most recently created instance. It is set first in onCreate and used as
     * the Context for dialogs, toasts and permission checks throughout.
     */
    public static ActivityAddExpenses obj_AddExpenses;
    Database helper;
    /**
     * Single writable connection, opened in onCreate and closed in onDestroy; every insert and
     * query in this activity goes through it.
     */
    SQLiteDatabase database;
    ArrayList<String> list_Category, list_Account;
    ArrayList<ItemCategory> list_Categorys;
    ArrayList<ItemAccounts> list_Accounts;
    AdapterCategory adapterEditCategory;
    AdapterAccount adapterEditAccount;
    Dialog dialogAddAccount, dialogUpdateCategory,dialogAmount,dialogEditCategory,dialogRepeat;
    RelativeLayout rl_CreateCategory,rl_Top, rl_CreateAccountType;

    /**
     * Entry type, starting as expenses. It filters the category list, tags new categories and goes
     * into mType of saved rows. str_Date, str_Month and str_Year hold the day, month and year
     * parts of the chosen date.
     */
    String str_Date, str_Month, str_Year,str_AccountType = Constant.str_TYPE_EXPENSES;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

    private static final int DELAY_FOR_OPENING_LANDING_ACTIVITY = 500;
    ScrollView scrollView,scrollView_TagCategory,scrollView_TagAccountType;
    /**
     * Holds the date last chosen in the date picker and seeds the picker's next opening; it starts
     * at the moment setAction runs.
     */
    Calendar myCalendar;
    int mHour,mMinute;
    /**
     * Repeat choice from the repeat dialog; saveRepeat writes a repeat row only when it differs
     * from the nothing constant.
     */
    String str_Repeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera writes into fileUri; a recreation while it is in front keeps it.
        if (savedInstanceState != null) fileUri = savedInstanceState.getParcelable("fileUri");
        setContentView(R.layout.activity_add_expenses);
        // This must come first because the helper, the status bar call and every later step pass
        // obj_AddExpenses as their Context.
        obj_AddExpenses = this;
        str_Repeat = Constant.str_REPEAT_TYPE_NOTHING;
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        Uttils.changeStatusbar(obj_AddExpenses);
        helper = new Database(obj_AddExpenses);
        // Opened before assignViews and setAction so that every listener they attach can reach the
        // database.
        database = helper.getWritableDatabase();
        // Views must be bound before setAction attaches listeners to them and before
        // getCurrentDate writes into the date and time fields.
        assignViews();
        setAction();
        requestPermissions();
        getCurrentDate();

    }

    /**
     * Fills the date and time fields with the current moment and splits the date into the day,
     * month and year strings that are saved with the entry.
     */
    private void getCurrentDate() {
        //get current date time with Date()
        Date date = new Date();
        // Uses the default locale for month and weekday names, while updateLabel formats the same
        // pattern with Locale.US.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy (EEE)");
        String dateString = simpleDateFormat.format(date);
        System.out.println(dateString);

        edtDate.setText(dateString);

        //get current date time with Date()
        Date date1 = new Date();

        // The hh pattern pads the hour to two digits, such as "02:30 PM", while the time picker
        // below writes "2:30 PM"; either form reaches mTime as shown.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("hh:mm a");
        String timeString = simpleDateFormat1.format(date1);
        System.out.println(timeString);
        Uttils.printLog(timeString);
        edtTime.setText(timeString);

        // The converted text is split on "-" and its first three pieces are read, so
        // convertDateTime must return day, month and year separated by dashes or the indexing
        // below throws.
        String str_ConvertedDate = Uttils.convertDateTime("dd/MMM/yyyy (EEE)", "dd-MMM-yyyy", edtDate.getText().toString());
        Log.e("ConvertedDate", str_ConvertedDate);

        String[] splitedDate = str_ConvertedDate.split("-");


        // Day, month and year are kept as separate strings and go into the mDate, mMonth and mYear
        // columns on save.
        str_Date = splitedDate[0];
        str_Month = splitedDate[1];
        str_Year = splitedDate[2];
    }

    private void requestPermissions() {
        // Prompts only when at least one of storage and camera is not granted. checkSelfPermission
        // returns either granted or denied, so the inner check matches the same cases as this one.
        if (ContextCompat.checkSelfPermission(obj_AddExpenses,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(obj_AddExpenses, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            if (ContextCompat.checkSelfPermission(obj_AddExpenses, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                    || ContextCompat.checkSelfPermission(obj_AddExpenses, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                Log.e("Permissions", "Denied");
                requestStoragePermission();
            }

        } else {
            Log.e("Permissions", "Granted");
        }
    }

    /**
     * Shows a bottom dialog that adds a new category or account: str_Type "Category" takes the
     * category path and any other value the account path. Save is refused with a toast while the
     * name is empty. Otherwise the row is inserted, the new name goes into the matching form
     * field, and that field's tag list is reloaded and shown.
     */
    public void showAddCategoryDialoug(final String str_Type) {

        dialogUpdateCategory = new Dialog(obj_AddExpenses);
        dialogUpdateCategory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdateCategory.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogUpdateCategory.getWindow().setGravity(Gravity.BOTTOM);
        dialogUpdateCategory.getWindow().getAttributes().windowAnimations = R.style.animationName;
        // Touches outside do not close it; the back icon or a finished save dismisses it.
        dialogUpdateCategory.setCanceledOnTouchOutside(false);
        dialogUpdateCategory.setContentView(R.layout.dialoug_update_cateogory);

        ImageView iv_Back = dialogUpdateCategory.findViewById(R.id.iv_Back);
        TextView txt_Header = dialogUpdateCategory.findViewById(R.id.txt_Header);
        final LinearLayout ll_main = dialogUpdateCategory.findViewById(R.id.ll_Main);

        final EditText edt_EditCategory = dialogUpdateCategory.findViewById(R.id.edt_EditCategory);
        RelativeLayout rl_Top = dialogUpdateCategory.findViewById(R.id.rl_Top);

        if(str_Type.equals("Category"))
        {
            edt_EditCategory.setHint("Add Category Here");
            txt_Header.setText("Category");
        }
        else
        {
            edt_EditCategory.setHint("Add Account Here");
            txt_Header.setText("Account");
        }

        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUpdateCategory.dismiss();
            }
        });


        final Button btn_Save = dialogUpdateCategory.findViewById(R.id.btn_Save);


        // The factory is called with the drawable's current size each time it is resized. The
        // gradient therefore always runs from the top left to the bottom right corner of the view
        // it backs, mirrored beyond its ends.
        ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {

            @Override

            public Shader resize(int width, int height) {

                LinearGradient lg = new LinearGradient(0, 0, width, height, new int[]{

                        getResources().getColor(R.color.bg_first), getResources().getColor(R.color.bg_second), getResources().getColor(R.color.bg_first), getResources().getColor(R.color.bg_second),

                }, new float[]{0, 60, .55f, 60}, Shader.TileMode.MIRROR);


                return lg;

            }

        };

        PaintDrawable p = new PaintDrawable();

        p.setShape(new RectShape());

        p.setShaderFactory(sf);

        // The header strip gets the square gradient; the save button gets a second drawable of the
        // same gradient with rounded corners.
        rl_Top.setBackground(p);

        ShapeDrawable.ShaderFactory sf1 = new ShapeDrawable.ShaderFactory() {

            @Override

            public Shader resize(int width, int height) {

                LinearGradient lg = new LinearGradient(0, 0, width, height, new int[]{

                        getResources().getColor(R.color.bg_first), getResources().getColor(R.color.bg_second), getResources().getColor(R.color.bg_first), getResources().getColor(R.color.bg_second),

                }, new float[]{0, 60, .55f, 60}, Shader.TileMode.MIRROR);


                return lg;

            }

        };

        PaintDrawable p1 = new PaintDrawable();

        p1.setShape(new RectShape());

        p1.setShaderFactory(sf1);
        // Corner radius in pixels, which rounds the save button's gradient background.
        p1.setCornerRadius(20f);

        btn_Save.setBackground(p1);


        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getText().toString() does not yield null here, so only an empty name is
                // rejected. A name of only spaces passes this check and is trimmed to empty text
                // on insert.
                if(edt_EditCategory.getText().toString() == null || edt_EditCategory.getText().toString().equals("")) {
                    if(str_Type.equals("Category")) {
                        Uttils.showToast(obj_AddExpenses, "Please Add Category Name");
                    }
                    else
                    {
                        Uttils.showToast(obj_AddExpenses, "Please Add Account Name");
                    }
                }
                else
                {
                    if(str_Type.equals("Category")) {
                        addCateroty();
                    }
                    else
                    {
                        addAccount();
                    }
                }

            }

            // Inserts the trimmed name as a new account row. insert returns the new row id or -1
            // on failure, so a positive value means success.
            private void addAccount() {
                ContentValues mContentValues = new ContentValues();
                mContentValues.put("account", edt_EditCategory.getText().toString().trim());

                long check = database.insert("account", null, mContentValues);

                if (check > 0) {

                    Log.e("Database","Success");
                    Uttils.showToast(obj_AddExpenses, "Account Added Successfully");
                    dialogUpdateCategory.dismiss();
                    // The field gets the untrimmed text, while the row holds the trimmed one;
                    // getAccountData then rebuilds and shows the account tags with the new name.
                    edtAccount.setText(edt_EditCategory.getText().toString());
                    getAccountData();
                } else {
                    Log.e("Database","Failure");
                    Uttils.showToast(obj_AddExpenses, "Account Not Added Successfully");
                    dialogUpdateCategory.dismiss();
                }
            }

            // Inserts the trimmed name as a category tied to the current entry type, so it shows
            // up only in the list for that type.
            private void addCateroty() {

                ContentValues mContentValues = new ContentValues();
                mContentValues.put("mcategory", edt_EditCategory.getText().toString().trim());
                mContentValues.put("mType", str_AccountType);

                long check = database.insert("category", null, mContentValues);

                if (check > 0) {

                    Log.e("Database","Success");
                    Uttils.showToast(obj_AddExpenses, "Category Added Successfully");
                    dialogUpdateCategory.dismiss();
                    edtCategory.setText(edt_EditCategory.getText().toString());
                    // Reloads the categories of the current type and shows their tag list with the
                    // new one among them.
                    addCategoryData();
                } else {
                    Uttils.showToast(obj_AddExpenses, "Category Not Added Successfully");
                    dialogUpdateCategory.dismiss();
                    Log.e("Database","Failure");
                }
            }

        });

        // Sizing waits for the first layout pass, when measured sizes exist. The listener removes
        // itself at once so it runs only once, and it uses the older method name before Jelly
        // Bean.
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                int width = ll_main.getMeasuredWidth(); //get the wanted layout width
                int height = ll_main.getMeasuredHeight(); //get the wanted layout height

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // The window spans the full screen width and half of the content's measured
                // height; content measured at 800 px tall gives a 400 px window.
                height = height / 2;
                width = displayMetrics.widthPixels;

                dialogUpdateCategory.getWindow().setLayout(width, height);
            }
        });

        dialogUpdateCategory.show();
    }

    /**
     * Both branches send the same request for storage and camera with code MY_PER; the rationale
     * check only decides whether "In Request" is logged.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(obj_AddExpenses, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PER);

            Log.e("Permissions", "In Request");
        } else {
            ActivityCompat.requestPermissions(obj_AddExpenses, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PER);
        }

    }

    /**
     * Request code for the permission prompt; as an unassigned int field it holds 0.
     */
    int MY_PER;
    /**
     * Attaches every listener of the form. The listeners read the fields at the moment they fire,
     * so the entry type, date parts, repeat choice and picture bytes used on save are whatever was
     * set last.
     */
    private void setAction() {


        // The memo keyboard action saves the entry the same way as the save button, but it does
        // not call saveRepeat, so no repeat row is written from here.
        edtMemo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                String str_Category = edtCategory.getText().toString().trim();
                String str_Amount = edtAmount.getText().toString().trim();

                // Checks run in the order category, entry type, amount, and the first missing one
                // decides the toast. The trimmed values serve only these checks; the row takes the
                // raw field texts.
                if (str_Category != null && !str_Category.equals("")) {

                    if (str_AccountType != null && !str_AccountType.equals("")) {

                        if (str_Amount != null && !str_Amount.equals("")) {

                            ContentValues mContentValues = new ContentValues();
                            mContentValues.put("mType", str_AccountType);
                            mContentValues.put("mDate", str_Date);
                            mContentValues.put("mMonth", str_Month);
                            mContentValues.put("mYear", str_Year);
                            mContentValues.put("mTime", edtTime.getText().toString());
                            mContentValues.put("mAccount", edtAccount.getText().toString());
                            mContentValues.put("mCategory", edtCategory.getText().toString());
                            mContentValues.put("mAmount", edtAmount.getText().toString());
                            mContentValues.put("mContents", edtDescription.getText().toString());
                            mContentValues.put("mMemo", edtMemo.getText().toString());
                            mContentValues.put("mMemoImage", Byte_Image);
                            mContentValues.put("UserId", "1");
                            mContentValues.put("BookMarks", Constant.str_BookMarks_False);

                            long check = database.insert("dailydata", null, mContentValues);
                            Log.e("Account",str_AccountType);

                            if (check > 0) {
                                finish();
                            } else {
                                Uttils.showToast(obj_AddExpenses, "Failed");
                            }
                        } else {
                            Uttils.showToast(obj_AddExpenses, "Please Add Amount");
                        }
                    } else {
                        Uttils.showToast(obj_AddExpenses, "Please Select Account Type");
                    }

                } else {
                    Uttils.showToast(obj_AddExpenses, "Please Select Category");
                }
                // Returning false leaves the event unhandled, so the editor still performs its
                // default action after this runs.
                return false;
            }
        });


        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transition override comes right after finish so the slide animation applies
                // to this close.
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });
        rl_CreateCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAddCategoryDialoug("Category");
            }
        });
        rl_CreateAccountType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAddCategoryDialoug("Account");
            }
        });

        // The tag lists chain the form: picking a category hides its list and, when no account is
        // filled in yet, loads and opens the account list.
        mTagGroup_Category.setOnTagClickListener(new TagGroup.OnTagClickListener() {

            @Override
            public void onTagClick(String tag) {

                edtCategory.setText(tag.trim());
                scrollView_TagCategory.setVisibility(View.GONE);
                scrollView_TagCategory.startAnimation(animSlideUp);

                // getAccountData shows the list only when at least one account exists; with none,
                // the list stays hidden.
                if(edtAccount.getText().toString() == null ||edtAccount.getText().toString().equals("")) {
                    getAccountData();
                    edtAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_main_bg, 0);
                }
            }

        });

        // Picking an account hides its list and opens the calculator dialog when the amount is
        // still empty.
        mTagGroup_Account.setOnTagClickListener(new TagGroup.OnTagClickListener() {

            @Override
            public void onTagClick(String tag) {
                edtAccount.setText(tag.trim());
                scrollView_TagAccountType.setVisibility(View.GONE);

                scrollView_TagAccountType.startAnimation(animSlideUp);
                if(edtAmount.getText().toString() == null ||edtAmount.getText().toString().equals("")) {
                    showAmountDialoug();
                }
            }

        });

        // Switching to expenses also clears the category. Categories are stored per type, so one
        // of the other type would not be in the new list.
        llExpenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llViewIncome.setVisibility(View.GONE);
                llExpensesView.setVisibility(View.VISIBLE);
                str_AccountType = Constant.str_TYPE_EXPENSES;
                edtCategory.setText("");
            }
        });
        // Same switch for income: it swaps the visible marker, sets the type used by the category
        // query and clears the category.
        llIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llViewIncome.setVisibility(View.VISIBLE);
                llExpensesView.setVisibility(View.GONE);
                str_AccountType = Constant.str_TYPE_INCOME;
                edtCategory.setText("");
            }
        });
        // The chosen repeat rule stays in str_Repeat until it is changed, and saveRepeat reads it
        // on save.
        ll_Repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showRepeatDialoug();
            }
        });
        ArrayList<String> list_Types = new ArrayList<String>();
        list_Types.add(Constant.str_TYPE_INCOME);
        list_Types.add(Constant.str_TYPE_EXPENSES);



        // A new popup is built on each tap and anchored to the icon, with this activity receiving
        // its item clicks.
        iv_Memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(ActivityAddExpenses.this, view);

                popupMenu.setOnMenuItemClickListener(ActivityAddExpenses.this);

                popupMenu.inflate(R.menu.menu_example);
                popupMenu.show();
            }
        });


        // Tapping the field toggles the account list: when hidden it is reloaded from the database
        // and shown, and when shown it slides away. The down arrow marks the open state and the up
        // arrow the closed one.
        edtAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (scrollView_TagAccountType.getVisibility() == View.GONE) {

                    getAccountData();
                    edtAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_main_bg, 0);
                } else {
                    scrollView_TagAccountType.startAnimation(animSlideUp);
                    scrollView_TagAccountType.setVisibility(View.GONE);
                    edtAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up_arrow_main_bg, 0);
                }

            }
        });
        edtCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (scrollView_TagCategory.getVisibility() == View.GONE) {

                    addCategoryData();
                    edtCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_main_bg, 0);
                } else {
                    scrollView_TagCategory.startAnimation(animSlideUp);
                    scrollView_TagCategory.setVisibility(View.GONE);
                    edtCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up_arrow_main_bg, 0);
                }

            }
        });

        // Handles a release on the right compound drawable, index 2 in the left, top, right,
        // bottom array, and toggles the list the same way as a click. The press counts as on the
        // arrow when its raw x is at least the field's right edge minus the drawable width.
        edtAccount.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // touch released on the right-hand arrow drawable
                    if (event.getRawX() >= (edtAccount.getRight() - edtAccount.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        if (scrollView_TagAccountType.getVisibility() == View.GONE) {
                            getAccountData();
                            edtAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_main_bg, 0);
                        } else {
                            scrollView_TagAccountType.startAnimation(animSlideUp);
                            scrollView_TagAccountType.setVisibility(View.GONE);
                            edtAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up_arrow_main_bg, 0);
                        }


                        // Consuming the release here keeps the click listener from toggling the
                        // list a second time; other touches return false and fall through.
                        return true;
                    }
                }

                return false;
            }
        });
        // Same arrow handling for the category field; opening reloads the categories of the
        // current entry type.
        edtCategory.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // touch released on the right-hand arrow drawable
                    if (event.getRawX() >= (edtCategory.getRight() - edtCategory.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        if (scrollView_TagCategory.getVisibility() == View.GONE) {
                            addCategoryData();
                            edtCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_main_bg, 0);
                        } else {
                            scrollView_TagCategory.startAnimation(animSlideUp);
                            scrollView_TagCategory.setVisibility(View.GONE);
                            edtCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up_arrow_main_bg, 0);
                        }


                        return true;
                    }
                }

                return false;
            }
        });


        edtAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the form toward the bottom before the calculator opens over it.
                scrollView.scrollTo(30, scrollView.getBottom());
                showAmountDialoug();
            }
        });

        // create an OnDateSetListener
        myCalendar = Calendar.getInstance();
        // Calendar months are zero based, as the picker reports them, so monthOfYear is stored
        // unchanged. updateLabel then rewrites the field and splits the date parts again.
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        // The picker opens at the date last stored in myCalendar, so a reopened picker shows the
        // previous pick.
        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(ActivityAddExpenses.this, dateSetListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        edtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Get Current Time
                final Calendar c = Calendar.getInstance();
                // The time picker always opens at the current time, not at the last picked one;
                // the false below asks for a 12 hour dial.
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(ActivityAddExpenses.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // hourOfDay runs 0..23. Hours below 12 are shown as they are with
                                // AM, 12 as it is and the rest minus 12 with PM, so 14:30 becomes
                                // "2:30 PM" and 12:05 "12:05 PM".
                                // This text goes into mTime unchanged on save.
                                if(hourOfDay<12)
                                    edtTime.setText(hourOfDay + ":" + (minute < 10 ? "0" : "") + minute + " AM");
                                else
                                    edtTime.setText((hourOfDay == 12 ? 12 : hourOfDay - 12) + ":" + (minute < 10 ? "0" : "")
                                            + minute + " PM");
                            }
                        }, mHour, mMinute, false);
                timePickerDialog.show();

            }
        });

        // Saves the entry. After the same three checks as the memo action, it first writes a
        // repeat row if one was chosen, then inserts the entry into dailydata and closes the
        // screen on success.
        btn_Save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String str_Category = edtCategory.getText().toString().trim();
                String str_Amount = edtAmount.getText().toString().trim();

                if (str_Category != null && !str_Category.equals("")) {

                    if (str_AccountType != null && !str_AccountType.equals("")) {

                        if (str_Amount != null && !str_Amount.equals("")) {

                            // The repeat row is written before the entry, so it remains even if
                            // the dailydata insert then fails.
                            saveRepeat();

                            ContentValues mContentValues = new ContentValues();
                            mContentValues.put("mType", str_AccountType);
                            mContentValues.put("mDate", str_Date);
                            mContentValues.put("mMonth", str_Month);
                            mContentValues.put("mYear", str_Year);
                            mContentValues.put("mTime", edtTime.getText().toString());
                            mContentValues.put("mAccount", edtAccount.getText().toString());
                            mContentValues.put("mCategory", edtCategory.getText().toString());
                            // The amount is stored as the field's text, so a calculator result
                            // keeps its decimal form, such as "15.0".
                            mContentValues.put("mAmount", edtAmount.getText().toString());
                            mContentValues.put("mContents", edtDescription.getText().toString());
                            mContentValues.put("mMemo", edtMemo.getText().toString());
                            // Null when no picture was chosen, which leaves the column empty.
                            mContentValues.put("mMemoImage", Byte_Image);
                            mContentValues.put("UserId", "1");
                            mContentValues.put("BookMarks", Constant.str_BookMarks_False);

                            // insert returns the new row id or -1. The screen closes only for a
                            // positive id; otherwise it stays open with a toast.
                            long check = database.insert("dailydata", null, mContentValues);

                            if (check > 0) {
                                finish();
                            } else {
                                Uttils.showToast(obj_AddExpenses, "Failed");
                            }
                        } else {
                            Uttils.showToast(obj_AddExpenses, "Please Add Amount");
                        }
                    } else {
                        Uttils.showToast(obj_AddExpenses, "Please Select Account Type");
                    }

                } else {
                    Uttils.showToast(obj_AddExpenses, "Please Select Category");
                }
            }

        });


    }

    /**
     * Writes a copy of the entry, with the same columns plus Repeat, into the repeat table; with
     * the nothing choice it writes nothing. A failed insert is only logged and does not stop the
     * entry save.
     */
    private void saveRepeat() {

        if(!str_Repeat.equals(Constant.str_REPEAT_TYPE_NOTHING))
        {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("mType", str_AccountType);
            mContentValues.put("mDate", str_Date);
            mContentValues.put("mMonth", str_Month);
            mContentValues.put("mYear", str_Year);
            mContentValues.put("mTime", edtTime.getText().toString());
            mContentValues.put("mAccount", edtAccount.getText().toString());
            mContentValues.put("mCategory", edtCategory.getText().toString());
            mContentValues.put("mAmount", edtAmount.getText().toString());
            mContentValues.put("mContents", edtDescription.getText().toString());
            mContentValues.put("mMemo", edtMemo.getText().toString());
            mContentValues.put("mMemoImage", Byte_Image);
            mContentValues.put("UserId", "1");
            mContentValues.put("BookMarks", Constant.str_BookMarks_False);
            mContentValues.put("Repeat", str_Repeat);

            long check = database.insert("repeat", null, mContentValues);

            if (check > 0) {
                Log.e("Database","Saved");
            } else {
                Log.e("Database","Failed");
            }
        }
    }

    /**
     * Centered dialog listing the repeat choices; each choice stores its constant in str_Repeat
     * and dismisses. Daily, weekly and monthly store the VIEW_TYPE constants, while nothing and
     * annually store the REPEAT_TYPE ones.
     */
    private void showRepeatDialoug() {
        dialogRepeat = new Dialog(obj_AddExpenses);
        dialogRepeat.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRepeat.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogRepeat.getWindow().setGravity(Gravity.CENTER);
        dialogRepeat.getWindow().getAttributes().windowAnimations = R.style.animationNameAlert;
        dialogRepeat.setCanceledOnTouchOutside(false);
        dialogRepeat.setContentView(R.layout.dialoug_repeat);

        TextView txt_SelectView = dialogRepeat.findViewById(R.id.txt_SelectView);
        TextView txt_Nothing = dialogRepeat.findViewById(R.id.txt_Nothing);
        TextView txt_Daily = dialogRepeat.findViewById(R.id.txt_Daily);
        TextView txt_EveryWeek = dialogRepeat.findViewById(R.id.txt_EveryWeek);
        TextView txt_Monthly = dialogRepeat.findViewById(R.id.txt_Monthly);
        TextView txt_Anually = dialogRepeat.findViewById(R.id.txt_Anually);

        txt_Nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_Repeat = Constant.str_REPEAT_TYPE_NOTHING;
                dialogRepeat.dismiss();
            }
        });
        txt_Daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_Repeat = Constant.str_VIEW_TYPE_DAILY;
                dialogRepeat.dismiss();
            }
        });
        txt_EveryWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_Repeat = Constant.str_VIEW_TYPE_WEEKLY;
                dialogRepeat.dismiss();
            }
        });
        txt_Monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_Repeat = Constant.str_VIEW_TYPE_MONTHLY;
                dialogRepeat.dismiss();
            }
        });
        txt_Anually.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_Repeat = Constant.str_REPEAT_TYPE_ANUALLY;
                dialogRepeat.dismiss();
            }
        });

        final LinearLayout ll_main = dialogRepeat.findViewById(R.id.ll_Main);
        // Runs once after the first layout, then widens the window to the full screen width while
        // keeping the content's measured height.
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                int width = ll_main.getMeasuredWidth(); //get the wanted layout width
                int height = ll_main.getMeasuredHeight(); //get the wanted layout height

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                width = displayMetrics.widthPixels;

                dialogRepeat.getWindow().setLayout(width, height);
            }
        });

        dialogRepeat.show();
    }

    /**
     * Loads every category of the current entry type into the tag group and shows it with the
     * bounce animation; with no match it only logs. Column 0 is read as the id and column 1 as the
     * name.
     */
    private void addCategoryData() {
        list_Category = new ArrayList<>();
        list_Categorys = new ArrayList<>();


        // Only rows whose mType equals the current entry type are selected, so expense and income
        // categories stay apart.
        String query = "SELECT * FROM category WHERE " + "mType = '" + str_AccountType + "'";
        try {
            Cursor cursor = database.rawQuery(query, null);
            int count = cursor.getCount();
            try {
                // With no rows nothing is shown; with rows the cursor is walked from the first row
                // to past the last.
                if (count > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();


                    while (!cursor.isAfterLast()) {
                        Log.e("Database", "DataAlreadyHas");

                        String categoryId = cursor.getString(0);
                        String categoryName = cursor.getString(1);



                        list_Category.add(categoryName);
                        list_Categorys.add(new ItemCategory(categoryId, categoryName));

                        Log.e("Category", categoryName);

                        cursor.moveToNext();
                    }
                    cursor.close();
                    // Tags are set only after the whole cursor is read; list_Categorys keeps each
                    // id alongside its name as an ItemCategory.
                    mTagGroup_Category.setTags(list_Category);
                    scrollView_TagCategory.setVisibility(View.VISIBLE);

                    scrollView_TagCategory.startAnimation(animBounce);

                } else {

                    Log.e("Database", "NoData");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads all accounts, with no type filter, into the account tag group and shows it. As with
     * categories, an empty table only logs and shows nothing.
     */
    private void getAccountData() {
        list_Account = new ArrayList<>();
        list_Accounts = new ArrayList<>();


        String query = "SELECT * FROM account";
        try {
            Cursor cursor = database.rawQuery(query, null);
            int count = cursor.getCount();
            try {
                if (count > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();


                    while (!cursor.isAfterLast()) {
                        Log.e("Database", "DataAlreadyHas");

                        String accountId = cursor.getString(0);
                        String accountName = cursor.getString(1);



                        list_Account.add(accountName);
                        list_Accounts.add(new ItemAccounts(accountId, accountName));

                        Log.e("Category", accountName);

                        cursor.moveToNext();
                    }
                    cursor.close();
                    scrollView_TagAccountType.setVisibility(View.VISIBLE);
                    mTagGroup_Account.setTags(list_Account);
                    scrollView_TagAccountType.startAnimation(animBounce);

                } else {

                    Log.e("Database", "NoData");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calculator dialog for the amount. Its entry field and the form's amount field are kept
     * equal: each key builds the new text from the form field and writes it to both, so closing
     * the dialog leaves the result in the form.
     */
    private void showAmountDialoug() {
        dialogAmount = new Dialog(obj_AddExpenses);
        dialogAmount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // White window at the bottom with no outside-touch dismissal; the back icon, the clear
        // icon on an empty entry, or done close it.
        dialogAmount.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialogAmount.getWindow().setGravity(Gravity.BOTTOM);
        dialogAmount.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogAmount.setCanceledOnTouchOutside(false);
        dialogAmount.setContentView(R.layout.dialoug_amount);


        ImageView iv_Back = dialogAmount.findViewById(R.id.iv_Back);
        TextView txt_Header = dialogAmount.findViewById(R.id.txt_Header);
        final  TextView txt_InfoText = dialogAmount.findViewById(R.id.txt_InfoText);


        txt_Header.setText("Amount");
        RelativeLayout rl_Top = dialogAmount.findViewById(R.id.rl_Top);


        ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {

            @Override

            public Shader resize(int width, int height) {

                LinearGradient lg = new LinearGradient(0, 0, width, height, new int[]{

                        getResources().getColor(R.color.bg_first), getResources().getColor(R.color.bg_second), getResources().getColor(R.color.bg_first), getResources().getColor(R.color.bg_second),

                }, new float[]{0, 60, .55f, 60}, Shader.TileMode.MIRROR);


                return lg;

            }

        };

        PaintDrawable p = new PaintDrawable();

        p.setShape(new RectShape());

        p.setShaderFactory(sf);

        rl_Top.setBackground(p);


        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAmount.dismiss();
            }
        });
        final ImageView ivClear = dialogAmount.findViewById(R.id.ivClear);
        final EditText txtAmount = dialogAmount.findViewById(R.id.edt_Amount);
        // Starts from the current amount, so reopening the dialog continues editing it.
        txtAmount.setText(edtAmount.getText().toString());
        Button button0 = dialogAmount.findViewById(R.id.button0);
        Button button1 = dialogAmount.findViewById(R.id.button1);
        Button button2 = dialogAmount.findViewById(R.id.button2);
        Button button3 = dialogAmount.findViewById(R.id.button3);
        Button button4 = dialogAmount.findViewById(R.id.button4);
        Button button5 = dialogAmount.findViewById(R.id.button5);
        Button button6 = dialogAmount.findViewById(R.id.button6);
        Button button7 = dialogAmount.findViewById(R.id.button7);
        Button button8 = dialogAmount.findViewById(R.id.button8);
        Button button9 = dialogAmount.findViewById(R.id.button9);
        Button buttonPoint = dialogAmount.findViewById(R.id.button10);

        Button buttonAdd = dialogAmount.findViewById(R.id.buttonadd);
        Button buttonSub = dialogAmount.findViewById(R.id.buttonsub);
        Button buttonMul = dialogAmount.findViewById(R.id.buttonmul);
        Button buttonDiv = dialogAmount.findViewById(R.id.buttondiv);
        Button buttonClear = dialogAmount.findViewById(R.id.buttonC);
        Button buttonEql = dialogAmount.findViewById(R.id.buttoneql);

        Button buttonDone = dialogAmount.findViewById(R.id.buttonDone);

        // Backspace: with an empty entry it closes the dialog; otherwise it drops the last
        // character, so "12.5" becomes "12." and then "12". It trims the dialog's text and writes
        // the result to both fields.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!(txtAmount.getText() != null && !txtAmount.getText().toString().equals(""))) {
                    dialogAmount.dismiss();
                } else {
                    String str = txtAmount.getText().toString();
                    if (txtAmount.getText() != null && !txtAmount.getText().toString().equals("")) {
                        str = str.substring(0, str.length() - 1);

                        edtAmount.setText(str);
                        txtAmount.setText(str);
                    }

                }

            }
        });


        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Digits append to the form field's text, not the dialog's, and the result is
                // written to both.
                txtAmount.setText(edtAmount.getText() + "1");
                edtAmount.setText(edtAmount.getText() + "1");
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txtAmount.setText(edtAmount.getText() + "2");
                edtAmount.setText(edtAmount.getText() + "2");
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txtAmount.setText("" + edtAmount.getText() + "3");
                edtAmount.setText("" + edtAmount.getText() + "3");
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txtAmount.setText(edtAmount.getText() + "4");
                edtAmount.setText(edtAmount.getText() + "4");
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txtAmount.setText(edtAmount.getText() + "5");
                edtAmount.setText(edtAmount.getText() + "5");
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txtAmount.setText(edtAmount.getText() + "6");
                edtAmount.setText(edtAmount.getText() + "6");
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txtAmount.setText(edtAmount.getText() + "7");
                edtAmount.setText(edtAmount.getText() + "7");
            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txtAmount.setText(edtAmount.getText() + "8");
                edtAmount.setText(edtAmount.getText() + "8");
            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txtAmount.setText(edtAmount.getText() + "9");
                edtAmount.setText(edtAmount.getText() + "9");
            }
        });
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txtAmount.setText(edtAmount.getText() + "0");
                edtAmount.setText(edtAmount.getText() + "0");
            }
        });

        // Each operator shows "first operand and symbol" in the info line, keeps the first operand
        // in mValueOne and clears the entry for the second. An empty entry is left as it is.
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) {
                    edtAmount.setText("");
                    txtAmount.setText("");
                } else {

                    // A pending operator is applied first through equals. So 12 + 3 followed by -
                    // shows 15.0 in the entry, then "15.0 - " in the info line, with 15.0 as the
                    // new first operand.
                    if (mAddition || mSubtract || mMultiplication || mDivision) buttonEql.performClick();
                    txt_InfoText.setText(edtAmount.getText() + " + ");
                    // The entry is parsed as a float; text such as "0." from the point key parses
                    // as 0.0.
                    mValueOne = Float.parseFloat(edtAmount.getText() + "");
                    mAddition = true;
                    // Clearing both fields readies the entry for the second operand; the first
                    // operand now shows only in the info line.
                    edtAmount.setText(null);
                    txtAmount.setText(null);
                }
            }
        });

        buttonSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) buttonEql.performClick();
                txt_InfoText.setText(edtAmount.getText() + " - ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mSubtract = true;
                edtAmount.setText(null);
                txtAmount.setText(null);
            }
        });

        buttonMul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) buttonEql.performClick();
                txt_InfoText.setText(edtAmount.getText() + " * ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mMultiplication = true;
                edtAmount.setText(null);
                txtAmount.setText(null);
            }
        });
        buttonDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) buttonEql.performClick();
                txt_InfoText.setText(edtAmount.getText() + " / ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mDivision = true;
                edtAmount.setText(null);
                txtAmount.setText(null);
            }
        });

        // Equals reads the second operand and applies whichever operator flag is set, writing the
        // result to both fields and clearing the flag. For example, 12 * 3 gives "36.0", and 12 /
        // 0 gives "Infinity" because float division by zero does not throw. With no flag set, the
        // entry stays as typed.
        buttonEql.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty entry nothing is applied and the operator stays pending.
                if (edtAmount.getText().toString().isEmpty()) return;
                mValueTwo = Float.parseFloat(edtAmount.getText() + "");

                // Java evaluates the float sum before the + "" joins it to text. So "12" plus "3"
                // prints "15.0", not "12.03.0".
                if (mAddition) {
                    edtAmount.setText(mValueOne + mValueTwo + "");
                    txtAmount.setText(mValueOne + mValueTwo + "");
                    mAddition = false;
                }

                if (mSubtract) {
                    edtAmount.setText(mValueOne - mValueTwo + "");
                    txtAmount.setText(mValueOne - mValueTwo + "");
                    mSubtract = false;
                }

                if (mMultiplication) {
                    edtAmount.setText(mValueOne * mValueTwo + "");
                    txtAmount.setText(mValueOne * mValueTwo + "");
                    mMultiplication = false;
                }
                if (mDivision) {
                    edtAmount.setText(mValueOne / mValueTwo + "");
                    txtAmount.setText(mValueOne / mValueTwo + "");
                    mDivision = false;
                }

            }
        });
        // C clears the current entry in both fields but leaves any pending operator and the info
        // line as they are.
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                edtAmount.setText("");
                txtAmount.setText("");
            }
        });
        buttonPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At most one decimal point is allowed: an entry already holding one, such as a
                // "15.0" result, ignores the key.
                if (edtAmount.getText().toString().contains(".")) return;
                // An empty entry becomes "0" first, so the key yields "0." rather than a bare
                // point.
                if (edtAmount.getText().length() == 0) edtAmount.setText("0");
                txtAmount.setText(edtAmount.getText() + ".");
                edtAmount.setText(edtAmount.getText() + ".");
            }
        });

        // Done applies a pending operator like equals when the entry is not empty, then closes the
        // dialog either way. With an empty entry the flag stays set, and since the flags are
        // activity fields it is applied the next time equals or done runs in a reopened dialog.
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edtAmount.getText().toString() != null && !edtAmount.getText().toString().equals("")) {
                    mValueTwo = Float.parseFloat(edtAmount.getText() + "");

                    if (mAddition) {
                        edtAmount.setText(mValueOne + mValueTwo + "");
                        txtAmount.setText(mValueOne + mValueTwo + "");
                        mAddition = false;
                    }

                    if (mSubtract) {
                        edtAmount.setText(mValueOne - mValueTwo + "");
                        txtAmount.setText(mValueOne - mValueTwo + "");
                        mSubtract = false;
                    }

                    if (mMultiplication) {
                        edtAmount.setText(mValueOne * mValueTwo + "");
                        txtAmount.setText(mValueOne * mValueTwo + "");
                        mMultiplication = false;
                    }
                    if (mDivision) {
                        edtAmount.setText(mValueOne / mValueTwo + "");
                        txtAmount.setText(mValueOne / mValueTwo + "");
                        mDivision = false;
                    }
                }


                dialogAmount.dismiss();
            }
        });

        final LinearLayout ll_main = dialogAmount.findViewById(R.id.ll_Main);
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // Uses the laid out height of the content, paired with the full screen width.
                int height = ll_main.getHeight();
                int width = displayMetrics.widthPixels;

                dialogAmount.getWindow().setLayout(width, height);
            }
        });
        dialogAmount.show();
    }


    /**
     * Drops one trailing 'x': "12x" becomes "12" and "xx" becomes "x", while null or empty text
     * comes back as given.
     */
    public String removeTrailingX(String str) {
        if (str != null && str.length() > 0 && str.charAt(str.length() - 1) == 'x') {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Called from the date picker. It writes the picked date into the field with English month and
     * weekday names, then derives the three date parts from that text, as getCurrentDate does.
     */
    private void updateLabel() {
        String myFormat = "dd/MMM/yyyy (EEE)";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edtDate.setText(sdf.format(myCalendar.getTime()));

        String str_ConvertedDate = Uttils.convertDateTime("dd/MMM/yyyy (EEE)", "dd-MMM-yyyy", edtDate.getText().toString());
        Log.e("ConvertedDate", str_ConvertedDate);

        String[] splitedDate = str_ConvertedDate.split("-");

        str_Date = splitedDate[0];
        str_Month = splitedDate[1];
        str_Year = splitedDate[2];
    }

    /**
     * Handles the memo menu: camera starts a capture into a new file, gallery opens a chooser for
     * an image pick, and cancel is consumed so the menu just closes. Unknown ids return false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.camera:

                dispatchTakePictureIntent(CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                return true;
            case R.id.gallery:

                // ACTION_PICK on the external image collection with an image type; the result
                // arrives in onActivityResult under SELECT_FILE.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                return true;
            case R.id.cancle:

                return true;
            default:
                return false;
        }

    }

    /**
     * Starts the camera only if some app can handle the capture intent. createImageFile runs
     * twice: the first call checks that a file can be made, and fileUri points at the file from
     * the second call.
     */
    private void dispatchTakePictureIntent(int actionCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                fileUri = null;
                try {
                    // FileProvider shares the file with the camera app through a content Uri. The
                    // authority is the package name plus ".provider" and must match the provider
                    // declared for this app.
                    fileUri = FileProvider.getUriForFile(obj_AddExpenses,
                            obj_AddExpenses.getApplicationContext().getPackageName() + ".provider",
                            createImageFile());

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // EXTRA_OUTPUT makes the camera write the full picture to fileUri instead of
                // returning a thumbnail, so onActivityResult reads the bitmap from fileUri.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        fileUri);
                startActivityForResult(takePictureIntent, actionCode);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore at the top of onCreate under the same key.
        outState.putParcelable("fileUri", fileUri);
    }

    String mCurrentPhotoPath;

    /**
     * Only successful results are handled; a cancelled pick or capture leaves the previous picture
     * and bytes in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_FILE:

                    // Reading the raw bytes first gives a fallback picture source when the
                    // path-based decode below returns nothing.
                    Uri selectedImageUri = data.getData();
                    saveImageInDB(selectedImageUri);

                    String[] projection = {MediaStore.MediaColumns.DATA};
                    // The DATA column yields a file system path, which BitmapFactory.decodeFile
                    // needs; the content Uri cannot be passed to it. A provider with no path, or a
                    // file that can't be read, leaves the bytes read through the Uri above.
                    Cursor cursor = managedQuery(selectedImageUri, projection, null, null,
                            null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    cursor.moveToFirst();
                    String selectedPath = cursor.getString(column_index);
                    // A missing path becomes empty text, so decodeFile finds no file and returns
                    // null, and the byte fallback below is used.
                    if (selectedPath == null) selectedPath = "";

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    int scale = 1;
                    // This first pass reads only the image size into options, without allocating
                    // pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedPath, options);

                    // halve the sample size until either side would drop below 200 px
                    while (options.outWidth / scale / 2 >= 200 && options.outHeight / scale / 2 >= 200) {
                        scale *= 2;
                    }
                    // For example, a 4000 x 3000 image passes the loop at scales 1, 2 and 4 and
                    // stops at 8, where 3000 / 8 / 2 is 187. It then decodes at 500 x 375.
                    options.inSampleSize = scale;
                    options.inJustDecodeBounds = false;

                    str_ImagePath = selectedPath;

                    Log.i("Image Path", str_ImagePath);


                    Bitmap image = BitmapFactory.decodeFile(selectedPath, options);
                    // The fallback decodes the raw bytes at full size, without the sample size.
                    if (image == null) image = BitmapFactory.decodeByteArray(Byte_Image, 0, Byte_Image.length);
                    iv_ImagePreview.setVisibility(View.VISIBLE);
                    iv_ImagePreview.setImageBitmap(image);

                    // Replaces the raw bytes with a PNG of the bitmap scaled so its longer side is
                    // 500 px, so the stored picture no longer depends on the picked file.
                    Byte_Image = profileImage(getResizedBitmap(image, 500));
                    break;
                case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                    // For a camera result this is the content Uri's path, not a file system path.
                    str_ImagePath = fileUri.getPath();
                    Bitmap bitmap1 = null;

                    try {
                        bitmap1 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fileUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    iv_ImagePreview.setVisibility(View.VISIBLE);
                    iv_ImagePreview.setImageBitmap(bitmap1);

                    // The preview first shows the full bitmap, then the 500 px version that is
                    // also stored.
                    Bitmap bitmapProfile = getResizedBitmap(bitmap1, 500);
                    Byte_Image = profileImage(bitmapProfile);
                    iv_ImagePreview.setImageBitmap(bitmapProfile);

            }
        }
    }


    /**
     * Scales the image so its longer side equals maxSize, keeps the aspect ratio, and enlarges
     * smaller images too. A 3000 x 4000 image has ratio 0.75, takes the else branch and becomes
     * 375 x 500; a 200 x 100 image becomes 500 x 250; a square takes the else branch and gets
     * maxSize on both sides.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            // The int cast truncates: a 1000 x 333 image has a ratio of about 3.003, and 500
            // divided by that truncates to a height of 166.
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }


    /**
     * Reads the whole picked stream into Byte_Image and returns whether that worked; on failure it
     * logs and leaves Byte_Image as it was.
     */
    Boolean saveImageInDB(Uri selectedImageUri) {
        try {
            InputStream iStream = getContentResolver().openInputStream(selectedImageUri);
            Byte_Image = Uttils.getBytes(iStream);
            return true;
        } catch (IOException ioe) {
            Log.e("Error", "<saveImageInDB> Error : " + ioe.getLocalizedMessage());

            return false;
        }
    }

    /**
     * Returns the whole compressed PNG stream of the bitmap as bytes.
     */
    private byte[] profileImage(Bitmap b) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        b.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    /**
     * Creates an empty, uniquely named .jpg in the Camera folder of the public DCIM directory.
     * createTempFile adds random characters between the prefix and the suffix, and it throws
     * IOException if the folder does not exist or cannot be written.
     */
    @SuppressLint("SimpleDateFormat")
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(
                imageFileName,   /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        Log.e("CurrentPath", mCurrentPhotoPath);
        return image;
    }


    /**
     * Binds the layout's views to fields and gives the header, the top strip and the save button
     * their gradient backgrounds; the memo preview is bound last.
     */
    private void assignViews() {
        txtDateLabel = findViewById(R.id.txt_DateLabel);
        txtCategoryLabel = findViewById(R.id.txt_CategoryLabel);
        txtAccountTypeLabel = findViewById(R.id.txt_AccountTypeLabel);
        txtAmountLabel = findViewById(R.id.txt_AmountLabel);
        txtDescprtionLabel = findViewById(R.id.txt_DescprtionLabel);
        txtMemoLabel = findViewById(R.id.txt_MemoLabel);

        iv_Back = findViewById(R.id.iv_Back);
        iv_Memo = findViewById(R.id.iv_Memo);
        iv_Edit = findViewById(R.id.iv_Edit);
        iv_Delete = findViewById(R.id.iv_Delete);

        edtDate = findViewById(R.id.edt_Date);
        edtTime = findViewById(R.id.edt_Time);
        edtCategory = findViewById(R.id.edt_Category);
        edtAccount = findViewById(R.id.edt_Account);
        edtAmount = findViewById(R.id.edt_Amount);
        edtDescription = findViewById(R.id.edt_Description);
        edtMemo = findViewById(R.id.edt_Memo);

        btn_Save = findViewById(R.id.btn_Save);
        llExpenses = findViewById(R.id.ll_Expenses);
        llIncome = findViewById(R.id.ll_Income);
        llViewIncome = findViewById(R.id.ll_ViewIncome);
        llExpensesView = findViewById(R.id.ll_ExpensesView);

        scrollView = findViewById(R.id.scrollview);
        scrollView_TagCategory = findViewById(R.id.scrollviewTagCategory);
        scrollView_TagAccountType = findViewById(R.id.scrollviewTagType);
        mTagGroup_Category = findViewById(R.id.tag_group_Category);
        mTagGroup_Account = findViewById(R.id.tag_group_Type);

        rl_CreateAccountType = findViewById(R.id.rl_CreateAccountType);
        rl_CreateCategory = findViewById(R.id.rl_CreateCategory);
        rl_Top = findViewById(R.id.rl_Top);
        ll_AddExpenses = findViewById(R.id.ll_Top);
        ll_Repeat = findViewById(R.id.ll_Repeat);

        ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {

            @Override

            public Shader resize(int width, int height) {

                LinearGradient lg = new LinearGradient(0, 0, width, height, new int[]{

                        getResources().getColor(R.color.bg_first), getResources().getColor(R.color.bg_second), getResources().getColor(R.color.bg_first), getResources().getColor(R.color.bg_second),

                }, new float[]{0, 60, .55f, 60}, Shader.TileMode.MIRROR);


                return lg;

            }

        };

        PaintDrawable p = new PaintDrawable();

        p.setShape(new RectShape());

        p.setShaderFactory(sf);

        // One PaintDrawable instance backs both the outer header and the top strip.
        ll_AddExpenses.setBackground(p);
        rl_Top.setBackground(p);

        ShapeDrawable.ShaderFactory sf1 = new ShapeDrawable.ShaderFactory() {

            @Override

            public Shader resize(int width, int height) {

                LinearGradient lg = new LinearGradient(0, 0, width, height, new int[]{

                        getResources().getColor(R.color.bg_first), getResources().getColor(R.color.bg_second), getResources().getColor(R.color.bg_first), getResources().getColor(R.color.bg_second),

                }, new float[]{0, 60, .55f, 60}, Shader.TileMode.MIRROR);


                return lg;

            }

        };

        PaintDrawable p1 = new PaintDrawable();

        p1.setShape(new RectShape());

        p1.setShaderFactory(sf1);
        p1.setCornerRadius(35f);

        ShapeDrawable.ShaderFactory sf2 = new ShapeDrawable.ShaderFactory() {

            @Override

            public Shader resize(int width, int height) {

                LinearGradient lg = new LinearGradient(0, 0, width, height, new int[]{

                        getResources().getColor(R.color.bg_first), getResources().getColor(R.color.bg_second), getResources().getColor(R.color.bg_first), getResources().getColor(R.color.bg_second),

                }, new float[]{0, 60, .55f, 60}, Shader.TileMode.MIRROR);


                return lg;

            }

        };

        PaintDrawable p2 = new PaintDrawable();

        p2.setShape(new RectShape());

        // p2 takes sf1, the same gradient as p1, with a 10 px corner radius, and becomes the save
        // button's background.
        p2.setShaderFactory(sf1);
        p2.setCornerRadius(10f);

        btn_Save.setBackground(p2);

        iv_ImagePreview = findViewById(R.id.iv_MemoPreview);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish after the super call lets the slide transition be set for this close, matching
        // the back icon.
        finish();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in onCreate; no listener may touch database after this.
        database.close();
    }
}
