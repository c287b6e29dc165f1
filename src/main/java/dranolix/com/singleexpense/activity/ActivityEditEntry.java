/*
 * Loads one saved row of the dailydata table into an editing form and writes the edited form back
 * to that same row. onCreate opens the database and binds the views, then getBundleData takes the
 * "Id" extra and getData fills the form through setData, and setAction attaches every listener.
 * Category and account values come from tag lists built from the category and account tables, or
 * from an add dialog that inserts a new row. The amount comes from a calculator dialog whose
 * operands and operator flags are activity fields. A memo image from the camera or gallery is held
 * as PNG bytes in Byte_Image, and btn_Save stores it only when one was picked.
 */
package dranolix.com.singleexpense.activity;

import android.Manifest;
import android.app.Activity;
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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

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

import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.ItemAccounts;
import dranolix.com.singleexpense.Model.ItemCategory;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;

/**
 * The screen registers itself as the popup menu listener so the memo icon's popup lands in
 * onMenuItemClick, where the camera or gallery flow starts.
 */
public class ActivityEditEntry extends Activity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Writable handle opened once in onCreate; every query, insert and update in this screen goes
     * through it.
     */
    SQLiteDatabase database;
    /**
     * Bytes of an image picked during this visit. It stays null until the camera or gallery
     * returns, and btn_Save adds mMemoImage only when it is non-null, so without a new pick the
     * row keeps its stored image.
     */
    byte[] Byte_Image;
    ImageView iv_Back, iv_Edit, iv_Memo, iv_Delete;
    /**
     * Category rows for the current entry type. addCategoryData rebuilds this list and
     * list_Category on each call; list_Category feeds the tag group, and the grid in
     * showAddAccountDialoug looks up a click position in it.
     */
    ArrayList<ItemCategory> list_Categorys;
    ArrayList<String> list_Category;
    /**
     * Account rows, rebuilt by getAccountData; list_Account is the list that the grid in
     * showAddAccountDialoug indexes by position for accounts.
     */
    ArrayList<ItemAccounts> list_Accounts;
    ArrayList<String> list_Account;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * dispatchTakePictureIntent assigns it before the camera starts; onActivityResult reads the
     * capture back from it and onSaveInstanceState stores it under "fileUri".
     */
    private Uri fileUri; // file url to store image/video
    private LinearLayout drawerLayout;
    private RelativeLayout contentView;
    private LinearLayout llTop;
    private LinearLayout llDateTime, llCategory, llAccontType, llAmount, llCamera;
    private TextView txtDateLabel, txtCategoryLabel, txtAccountTypeLabel, txtAmountLabel, txtDescprtionLabel, txtMemoLabel;
    private EditText edtDate, edtTime, edtCategory, edtAccount, edtAmount, edtDescription, edtMemo;
    Dialog dialogAmount, dialogAddAccount, dialogAddCategory, dialogUpdateCategory, dialogEditCategory, dialogFullScreen;
    TagGroup mTagGroup_Category, mTagGroup_Account;
    ScrollView scrollView, scrollView_TagCategory, scrollView_TagAccountType;
    RelativeLayout rl_CreateCategory, rl_CreateAccountType, rl_Top;
    ImageView iv_ImagePreview;
    /**
     * createImageFile sets it to the new file's absolute path with a "file:" prefix; in this
     * screen it is only logged.
     */
    String mCurrentPhotoPath;

    //........................calculator............................//
    private static final int SELECT_FILE = 1888;
    /**
     * Pending calculator operator. Each operator key runs equals first when any flag is set, so at
     * most one is true at a time; equals and Done clear the flag they apply.
     */
    boolean mAddition, mSubtract, mMultiplication, mDivision;
    /**
     * mValueOne is the left operand, captured when an operator key is pressed; mValueTwo is parsed
     * from the field when equals or Done runs.
     */
    float mValueOne, mValueTwo;
    private Button btn_Save;

    /**
     * Current time, read on each time-field click and used as the picker's starting value.
     */
    int mHour, mMinute;
    private LinearLayout llExpenses, llIncome, llViewIncome, llExpensesView;
    /**
     * Set to this in onCreate and used as the Context for dialogs, toasts and database access.
     */
    ActivityEditEntry obj_EditEntry;
    LinearLayout ll_AddExpenses;
    private TagGroup tagGroupType;


    /**
     * str_Date, str_Month and str_Year hold the date split into the parts that dailydata stores
     * separately. str_Id is the key of the row being edited; both getData and the update in
     * btn_Save use it.
     */
    String str_Date, str_Day, str_InDate, str_Month, str_Year, str_Id;
    Bitmap selectedImage;
    /**
     * str_AccountType starts as expenses and is switched by setData or the two type buttons. It
     * becomes the saved mType and filters which categories are listed.
     */
    String str_ImagePath = "", str_AccountType = Constant.str_TYPE_EXPENSES;
    Database helper;

    /**
     * Image blob loaded with the row in setData. The full-screen viewer shows it ahead of
     * selectedImage when both exist.
     */
    byte[] image;
    /**
     * animBounce plays when a tag list opens, animSlideUp when it closes.
     */
    Animation animBounce, animSlideUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera writes into fileUri; a recreation while it is in front keeps it.
        if (savedInstanceState != null) fileUri = savedInstanceState.getParcelable("fileUri");
        setContentView(R.layout.activity_add_expenses);
        obj_EditEntry = this;

        helper = new Database(obj_EditEntry);
        database = helper.getWritableDatabase();

        Uttils.changeStatusbar(obj_EditEntry);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // assignViews must run before getBundleData because setData writes into the views it
        // finds, and the database must already be open because getData queries it. setAction then
        // creates the date picker and attaches listeners, and the permission check comes last.
        assignViews();
        getBundleData();
        setAction();
        requestPermissions();
    }

    /**
     * Without extras, str_Id stays null and the form keeps its layout defaults; with them, the
     * "Id" string selects the row to load.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            str_Id = bundle.getString("Id");
            Log.e("Id", str_Id);
            getData(str_Id);
        }
    }

    /**
     * Fills the form from the row whose Id matches, using a bound argument. Columns are read by
     * position, so the table must keep this order: Id, type, day, month, year, time, account,
     * category, amount, contents, memo, user id, image blob. No match logs "NoData" and leaves the
     * form untouched, and any exception is caught and logged.
     */
    private void getData(String str_Id) {
        String str_Select = "SELECT * FROM dailydata WHERE Id = ?";
        try {
            Cursor cursor = database.rawQuery(str_Select, new String[]{str_Id});
            try {
                int count = cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    // Each matching row goes to setData, so with several matches the last one
                    // decides what the form shows.
                    while (!cursor.isAfterLast()) {

                        String ID = cursor.getString(0);
                        String mType = cursor.getString(1);
                        String mDate = cursor.getString(2);
                        String mMonth = cursor.getString(3);
                        String mYear = cursor.getString(4);
                        String mTime = cursor.getString(5);
                        String mAccount = cursor.getString(6);
                        String mCategory = cursor.getString(7);
                        String mAmount = cursor.getString(8);
                        String mContents = cursor.getString(9);
                        String mMemo = cursor.getString(10);
                        String UserID = cursor.getString(11);
                        byte[] Image = cursor.getBlob(12);
                        Log.e("Database", mDate + mMonth + " " + mCategory + " " + mType);

                        setData(ID, mType, mDate, mMonth, mYear, mTime, mAccount, mCategory, mAmount, mContents, mMemo, UserID, Image);
                        cursor.moveToNext();
                    }
                    cursor.close();
                } else {
                    Log.e("Database", "NoData");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Moves one stored row into the form fields and the activity state that btn_Save later reads.
     */
    private void setData(String ID, String mType, String mDate, String mMonth, String mYear, String mTime, String mAccount, String mCategory, String mAmount, String mContents, String mMemo, String UserID, byte[] Image) {
        // Only the income type shows the income view; any other stored value is shown and re-saved
        // as expenses.
        if (mType.equals(Constant.str_TYPE_INCOME)) {
            llViewIncome.setVisibility(View.VISIBLE);
            llExpensesView.setVisibility(View.GONE);
            str_AccountType = Constant.str_TYPE_INCOME;
        } else {
            llViewIncome.setVisibility(View.GONE);
            llExpensesView.setVisibility(View.VISIBLE);
            str_AccountType = Constant.str_TYPE_EXPENSES;
        }

        edtAccount.setText(mAccount);
        edtCategory.setText(mCategory);
        edtAmount.setText(mAmount);
        edtMemo.setText(mMemo);
        edtDescription.setText(mContents);
        // A null blob leaves the preview as the layout set it and keeps image null, so the
        // full-screen viewer falls back to selectedImage.
        if (Image != null) {
            image = Image;
            iv_ImagePreview.setVisibility(View.VISIBLE);
            iv_ImagePreview.setImageBitmap(Uttils.getImage(Image));
        }

        // The three stored parts are joined with "-" and then split back into str_Date, str_Month
        // and str_Year. For example "05", "Mar", "2020" → "05-Mar-2020".
        edtDate.setText(mDate + "-" + mMonth + "-" + mYear);
        edtTime.setText(mTime);

        String[] str_ConvertedArray = edtDate.getText().toString().split("-");
        str_Date = str_ConvertedArray[0];
        str_Month = str_ConvertedArray[1];
        str_Year = str_ConvertedArray[2];

        // The display text is replaced by the "dd/MMM/yyyy (EEE)" form, the same form the date
        // click handler and btn_Save parse, e.g. "05-Mar-2020" is shown as "05/Mar/2020 (Thu)".
        String str_ConvertedDate = Uttils.convertDateTime("dd-MMM-yyyy", "dd/MMM/yyyy (EEE)", edtDate.getText().toString());
        edtDate.setText(str_ConvertedDate);
        Log.e("ConvertedDate", str_ConvertedDate);
    }

    /**
     * Fills date and time with the current moment and derives the split date parts from the
     * display text. The time uses "hh:mm a", so 14:05 shows as "02:05 PM", with a leading zero
     * that the time picker's format leaves out.
     */
    private void getCurrentDate() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy (EEE)");
        String date = sdf.format(dt);
        System.out.println(date);
        edtDate.setText(date);

        Date dt1 = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a");
        String Time = sdf1.format(dt1);
        System.out.println(Time);
        Uttils.printLog(Time);
        edtTime.setText(Time);

        String str_ConvertedDate = Uttils.convertDateTime("dd/MMM/yyyy (EEE)", "dd-MMM-yyyy", edtDate.getText().toString());
        Log.e("ConvertedDate", str_ConvertedDate);
        String[] str_ConvertedArray = str_ConvertedDate.split("-");
        str_Date = str_ConvertedArray[0];
        str_Month = str_ConvertedArray[1];
        str_Year = str_ConvertedArray[2];
    }

    /**
     * With both storage and camera already granted it only logs; if either one is denied it asks
     * for both.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(obj_EditEntry, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(obj_EditEntry, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Log.e("Permissions", "Granted");
        } else if (ContextCompat.checkSelfPermission(obj_EditEntry, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(obj_EditEntry, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            Log.e("Permissions", "Denied");
            // Request Permissions
            requestStoragePermission();
        }
    }

    /**
     * Bottom-anchored dialog that adds a category or an account. The value "Category" selects
     * category mode and any other value selects account mode. It can't be dismissed by touching
     * outside, only by its back icon or by saving.
     */
    public void showAddCategoryDialoug(final String str_Type) {
        dialogUpdateCategory = new Dialog(obj_EditEntry);
        dialogUpdateCategory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdateCategory.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogUpdateCategory.getWindow().setGravity(Gravity.BOTTOM);
        dialogUpdateCategory.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogUpdateCategory.setCanceledOnTouchOutside(false);
        dialogUpdateCategory.setContentView(R.layout.dialoug_update_cateogory);

        ImageView iv_Back = dialogUpdateCategory.findViewById(R.id.iv_Back);
        TextView txt_Header = dialogUpdateCategory.findViewById(R.id.txt_Header);
        final LinearLayout ll_main = dialogUpdateCategory.findViewById(R.id.ll_Main);
        final EditText edt_EditCategory = dialogUpdateCategory.findViewById(R.id.edt_EditCategory);
        RelativeLayout rl_Top = dialogUpdateCategory.findViewById(R.id.rl_Top);

        if (str_Type.equals("Category")) {
            edt_EditCategory.setHint("Add Category Here");
            txt_Header.setText("Category");
        } else {
            edt_EditCategory.setHint("Add Account Here");
            txt_Header.setText("Account");
        }

        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUpdateCategory.dismiss();
            }
        });

        Button btn_Save = dialogUpdateCategory.findViewById(R.id.btn_Save);
        // The shader factory gets the drawable's actual width and height, so the gradient is
        // rebuilt to span the header whenever it is resized.
        ShapeDrawable.ShaderFactory mShaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                LinearGradient linearGradient = new LinearGradient(0, 0, width, height,
                        new int[]{
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second),
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second)
                        },
                        new float[]{0, 60, 0.55f, 60},
                        Shader.TileMode.MIRROR);
                return linearGradient;
            }
        };
        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        paint.setShaderFactory(mShaderFactory);
        rl_Top.setBackground(paint);


        ShapeDrawable.ShaderFactory mShader = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                LinearGradient linearGradient = new LinearGradient(0, 0, width, height,
                        new int[]{
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second),
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second)
                        },
                        new float[]{0, 60, 0.55f, 60},
                        Shader.TileMode.MIRROR);
                return linearGradient;
            }
        };
        PaintDrawable paint1 = new PaintDrawable();
        paint1.setShape(new RectShape());
        paint1.setShaderFactory(mShader);
        paint1.setCornerRadius(20f);
        btn_Save.setBackground(paint1);

        // An empty name only shows a toast and keeps the dialog open; a non-empty name goes to the
        // insert for the chosen mode.
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edt_EditCategory.getText().toString() != null && !edt_EditCategory.getText().toString().equals("")) {
                    if (str_Type.equals("Category")) {
                        addCateroty();
                    } else {
                        addAccount();
                    }
                } else {
                    if (str_Type.equals("Category")) {
                        Uttils.showToast(obj_EditEntry, "Please Add Category Name");
                    } else {
                        Uttils.showToast(obj_EditEntry, "Please Add Account Name");
                    }
                }


            }

            // Inserts the trimmed name into account. SQLiteDatabase.insert returns the new row id
            // or -1, so only a positive id counts as success, and then the main account field
            // takes the typed text. The dialog closes either way.
            private void addAccount() {
                ContentValues cv = new ContentValues();
                cv.put("account", edt_EditCategory.getText().toString().trim());
                long value = database.insert("account", null, cv);
                if (value > 0) {
                    Log.e("Database", "Success");
                    Uttils.showToast(obj_EditEntry, "Account Added Successfully");
                    dialogUpdateCategory.dismiss();
                    edtAccount.setText(edt_EditCategory.getText().toString());
                } else {
                    Log.e("Database", "Failure");
                    Uttils.showToast(obj_EditEntry, "Account Not Added Successfully");
                    dialogUpdateCategory.dismiss();
                }

            }

            // New categories are stored with the current str_AccountType, so a category added
            // while editing income appears only in the income list that addCategoryData builds.
            private void addCateroty() {
                ContentValues cv = new ContentValues();
                cv.put("mcategory", edt_EditCategory.getText().toString().trim());
                cv.put("mType", str_AccountType);
                long value = database.insert("category", null, cv);
                if (value > 0) {
                    Log.e("Database", "Success");
                    Uttils.showToast(obj_EditEntry, "Category Added Successfully");
                    dialogUpdateCategory.dismiss();
                    edtCategory.setText(edt_EditCategory.getText().toString());
                } else {
                    Uttils.showToast(obj_EditEntry, "Category Not Added Successfully");
                    dialogUpdateCategory.dismiss();
                    Log.e("Database", "Failure");
                }
            }
        });

        // Runs once after the first layout: the listener removes itself at once, using the
        // pre-Jelly Bean method name where needed, and then sizes the window to the full screen
        // width and half of ll_main's measured height.
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        int width = ll_main.getMeasuredWidth();
                        int height = ll_main.getMeasuredHeight();
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int h = (height / 2);
                        int w = dm.widthPixels;
                        dialogUpdateCategory.getWindow().setLayout(w, h);
                    }
                });

        dialogUpdateCategory.show();
    }

    /**
     * Both branches send the same request for storage and camera together; the rationale check
     * only changes whether the extra log line is written.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(obj_EditEntry,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
                    MY_PER);
            Log.e("Permissions", "In Request");
        } else {
            ActivityCompat.requestPermissions(obj_EditEntry,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
                    MY_PER);
        }
    }

    int MY_PER;

    /**
     * Attaches the screen's listeners and creates the date picker that the date field opens.
     */
    private void setAction() {
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both create buttons open the same add dialog, with the mode string "Category" or
        // "Account".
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

        mTagGroup_Category.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                edtCategory.setText(tag.trim());
                scrollView_TagCategory.setVisibility(View.GONE);
                scrollView_TagCategory.startAnimation(animSlideUp);
            }
        });

        // Picking a category hides its list; when no account is chosen yet, it also opens the
        // account list so the user moves straight to the next field.
        mTagGroup_Category.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                edtCategory.setText(tag.trim());
                scrollView_TagCategory.setVisibility(View.GONE);
                scrollView_TagCategory.startAnimation(animSlideUp);
                if (edtAccount.getText().toString() == null || edtAccount.getText().toString().equals("")) {
                    getAccountData();
                    edtAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_main_bg, 0);
                }
            }
        });

        // Picking an account hides its list and, when the amount is still empty, opens the
        // calculator dialog.
        mTagGroup_Account.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                edtAccount.setText(tag.trim());
                scrollView_TagAccountType.setVisibility(View.GONE);
                scrollView_TagAccountType.startAnimation(animSlideUp);
                if (edtAmount.getText().toString() == null || edtAmount.getText().toString().equals("")) {
                    showAmountDialoug();
                }
            }
        });

        // Switching type clears the category because categories are listed per type, so a category
        // from the other type would not appear in this type's list.
        llExpenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llViewIncome.setVisibility(View.GONE);
                llExpensesView.setVisibility(View.VISIBLE);
                str_AccountType = Constant.str_TYPE_EXPENSES;
                edtCategory.setText("");
            }
        });
        llIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llViewIncome.setVisibility(View.VISIBLE);
                llExpensesView.setVisibility(View.GONE);
                str_AccountType = Constant.str_TYPE_INCOME;
                edtCategory.setText("");
            }
        });

        ArrayList<String> list = new ArrayList<>();
        list.add(Constant.str_TYPE_INCOME);
        list.add(Constant.str_TYPE_EXPENSES);
        // The popup comes from R.menu.menu_example, and its item clicks go to onMenuItemClick on
        // this activity.
        iv_Memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(ActivityEditEntry.this, v);
                //Inflating the Popup using xml file
                popup.setOnMenuItemClickListener(ActivityEditEntry.this);
                popup.inflate(R.menu.menu_example);
                popup.show();
            }
        });


        // Tapping toggles the account list: when hidden it is queried from the table and shown,
        // when shown it slides away. The right-hand arrow icon is swapped each time to match.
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


        // Works the same way as the account field, but the list comes from addCategoryData,
        // filtered by the current entry type.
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


        // Index 2 of getCompoundDrawables is the right drawable. A finger lift whose raw x falls
        // within that icon's width of the field's right edge toggles the list and returns true,
        // which consumes the touch; any other touch returns false and reaches the click listener.
        edtAccount.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (edtAccount.getRight() - edtAccount.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (scrollView_TagAccountType.getVisibility() == View.GONE) {
                            getAccountData();
                            edtAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_main_bg, 0);
                        } else {
                            scrollView_TagAccountType.setVisibility(View.GONE);
                            edtAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up_arrow_main_bg, 0);
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // The same arrow hit test as for the account field, toggling the category list instead.
        edtCategory.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (edtCategory.getRight() - edtCategory.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (scrollView_TagCategory.getVisibility() == View.GONE) {
                            addCategoryData();
                            edtCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_main_bg, 0);
                        } else {
                            scrollView_TagCategory.setVisibility(View.GONE);
                            edtCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up_arrow_main_bg, 0);
                        }
                        return true;
                    }
                }
                return false;
            }
        });


        // Scrolls the form before opening the calculator so the amount area is in view behind the
        // bottom dialog.
        edtAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.scrollTo(30, scrollView.getBottom());
                showAmountDialoug();
            }
        });

        myCalendar = Calendar.getInstance();

        new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabel();
            }
        };

        // fromDatePickerDialogInDate is created further down in setAction, but this handler only
        // runs on a later click, after it exists.
        edtDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Moves the picker to the date already in the field. For "05/Mar/2020 (Thu)"
                    // the converted text is "05-03-2020", giving updateDate(2020, 2, 5); one is
                    // subtracted because DatePicker months run from 0 to 11.
                    if (!edtDate.getText().toString().isEmpty() && !edtDate.getText().toString().equals("")) {
                        Log.e("From", edtDate.getText().toString());
                        String str_edtInDate = Uttils.convertDateTime("dd/MMM/yyyy (EEE)", "dd-MM-yyyy", edtDate.getText().toString());
                        Log.e("str_edtInDate", str_edtInDate);
                        String[] str_ConvertedArrayFrom = str_edtInDate.split("-");
                        Log.e("Date", Integer.parseInt(str_ConvertedArrayFrom[0]) + " " + Integer.parseInt(str_ConvertedArrayFrom[1]) + " " + Integer.parseInt(str_ConvertedArrayFrom[2]));
                        fromDatePickerDialogInDate.updateDate(Integer.parseInt(str_ConvertedArrayFrom[2]), Integer.parseInt(str_ConvertedArrayFrom[1]) - 1, Integer.parseInt(str_ConvertedArrayFrom[0]));

                    }

                    // Any exception in the block, such as text that no longer parses, is swallowed
                    // before show runs, so the picker simply does not open.
                    fromDatePickerDialogInDate.show();
                    fromDatePickerDialogInDate.setCancelable(false);
                } catch (Exception e) {

                }
            }
        });
        // The picker starts at today. Both formatters use Locale.US so the month and weekday names
        // are English, e.g. "Mar" and "Thu", the names the split at save time produces.
        final Calendar newCalendar = Calendar.getInstance();
        dateFormatterInDate = new SimpleDateFormat("dd/MMM/yyyy (EEE)", Locale.US);
        weekDayFormatterInDate = new SimpleDateFormat("EEEE", Locale.US);
        fromDatePickerDialogInDate = new DatePickerDialog(obj_EditEntry, new DatePickerDialog.OnDateSetListener() {

            // Builds the chosen date and writes it in display form. str_Day gets the full weekday
            // name, e.g. "Thursday". The split date parts are not touched here because btn_Save
            // derives them again from the field text.
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                str_Day = weekDayFormatterInDate.format(newDate.getTime());


                edtDate.setText(dateFormatterInDate.format(newDate.getTime()));
                if (edtDate.getText().toString().equals("") || edtDate.getText().toString() == "") {
                    edtDate.setText(dateFormatterInDate.format(newDate.getTime()));
                }


                str_InDate = edtDate.getText().toString();
                try {
                    str_InDate = edtDate.getText().toString();
                    System.out.println("date" + str_InDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


        // The picker always opens at the current time rather than the entry's stored time, and the
        // false argument selects the 12-hour view.
        edtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);
                // Launch Time Picker Dialog
                TimePickerDialog tpd = new TimePickerDialog(ActivityEditEntry.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // The hour is shifted to 12-hour form and the minute is
                                // zero-padded. 14:05 gives "2:05 PM", 12:30 gives "12:30 PM" and
                                // 0:15 gives "0:15 AM".
                                if (hourOfDay < 12) {
                                    edtTime.setText(hourOfDay + ":" + (minute < 10 ? "0" : "") + minute + " AM");
                                } else {
                                    edtTime.setText((hourOfDay == 12 ? 12 : hourOfDay - 12) + ":" + (minute < 10 ? "0" : "")
                                            + minute + " PM");
                                }
                            }
                        }, mHour, mMinute, false);
                tpd.show();
            }
        });

        // Writes the form back over the row that was loaded. Category is checked first, then
        // amount, and each missing value only shows a toast and leaves the form as it is.
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception in the save path leaves the screen open with the "Failed" message.
                try {
                    String str_Category = edtCategory.getText().toString().trim();
                    String str_Amount = edtAmount.getText().toString().trim();


                    if (str_Category != null && !str_Category.equals("")) {

                        if (str_Amount != null && !str_Amount.equals("")) {

                            // The date parts are taken again from the field text, so only what is
                            // shown is saved, e.g. "05/Mar/2020 (Thu)" becomes "05-Mar-2020" and
                            // then "05", "Mar" and "2020".
                            String str_ConvertedDate = Uttils.convertDateTime("dd/MMM/yyyy (EEE)", "dd-MMM-yyyy", edtDate.getText().toString());
                            String[] str_ConvertedArray = str_ConvertedDate.split("-");
                            str_Date = str_ConvertedArray[0];
                            str_Month = str_ConvertedArray[1];
                            str_Year = str_ConvertedArray[2];
                            ContentValues cv = new ContentValues();
                            cv.put("mType", str_AccountType);
                            cv.put("mDate", str_Date);
                            cv.put("mMonth", str_Month);
                            cv.put("mYear", str_Year);
                            cv.put("mTime", edtTime.getText().toString());
                            cv.put("mAccount", edtAccount.getText().toString());
                            cv.put("mCategory", edtCategory.getText().toString());
                            cv.put("mAmount", edtAmount.getText().toString());
                            cv.put("mContents", edtDescription.getText().toString());
                            cv.put("mMemo", edtMemo.getText().toString());
                            // Every update here writes the user id as the fixed string "1".
                            cv.put("UserId", "1");
                            if (Byte_Image != null && !Byte_Image.equals("")) {
                                cv.put("mMemoImage", Byte_Image);
                            }
                            Log.e("Id", str_Id);
                            // update returns how many rows matched str_Id; only a count above zero
                            // closes the screen, and zero leaves the form open with "Failed".
                            long value = database.update("dailydata", cv, "Id=?", new String[]{str_Id});
                            if (value > 0) {

                                Uttils.showToast(obj_EditEntry, "Update Successfully");
                                finish();
                            } else {
                                Uttils.showToast(obj_EditEntry, "Failed");
                            }
                        } else {
                            Uttils.showToast(obj_EditEntry, "Please Add Amount");
                        }
                    } else {
                        Uttils.showToast(obj_EditEntry, "Please Select Category");
                    }

                } catch (Exception e) {
                    Uttils.showToast(obj_EditEntry, "Failed");
                }

            }
        });


        // Tapping the preview opens the full-screen viewer for the current image.
        iv_ImagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFullScreenDialoug();
            }
        });
    }

    /**
     * Full-screen, bottom-anchored viewer for the memo image, closed only by its back icon.
     */
    private void openFullScreenDialoug() {
        dialogFullScreen = new Dialog(obj_EditEntry);
        dialogFullScreen.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFullScreen.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogFullScreen.getWindow().setGravity(Gravity.BOTTOM);
        dialogFullScreen.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogFullScreen.setCanceledOnTouchOutside(false);
        dialogFullScreen.setContentView(R.layout.dialoug_full_screen_view);

        ImageView iv_Back = dialogFullScreen.findViewById(R.id.iv_Back);
        TextView txt_Header = dialogFullScreen.findViewById(R.id.txt_Header);
        final LinearLayout ll_main = dialogFullScreen.findViewById(R.id.ll_Main);

        txt_Header.setText("Full Screen View");

        RelativeLayout rl_Top = dialogFullScreen.findViewById(R.id.rl_Top);

        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFullScreen.dismiss();
            }
        });

        ImageView iv_Photo = dialogFullScreen.findViewById(R.id.iv_photo);
        // The blob loaded with the row is shown when present; otherwise selectedImage, the bitmap
        // read from the camera file, is shown if there is one.
        if (image != null) {
            iv_Photo.setImageBitmap(Uttils.getImage(image));
        } else if (selectedImage != null) {
            iv_Photo.setVisibility(View.VISIBLE);
            iv_Photo.setImageBitmap(selectedImage);
        }

        ShapeDrawable.ShaderFactory mShaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                LinearGradient linearGradient = new LinearGradient(0, 0, width, height,
                        new int[]{
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second),
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second)
                        },
                        new float[]{0, 60, 0.55f, 60},
                        Shader.TileMode.MIRROR);
                return linearGradient;
            }
        };
        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        paint.setShaderFactory(mShaderFactory);
        rl_Top.setBackground(paint);


        ShapeDrawable.ShaderFactory mShader = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                LinearGradient linearGradient = new LinearGradient(0, 0, width, height,
                        new int[]{
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second),
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second)
                        },
                        new float[]{0, 60, 0.55f, 60},
                        Shader.TileMode.MIRROR);
                return linearGradient;
            }
        };
        PaintDrawable paint1 = new PaintDrawable();
        paint1.setShape(new RectShape());
        paint1.setShaderFactory(mShader);
        paint1.setCornerRadius(20f);
        // This sets the rounded gradient on the main screen's save button again, not on a view
        // inside the dialog.
        btn_Save.setBackground(paint1);

        // Once the first layout is done, the window is sized to the full screen width and the
        // content's measured height, and the listener removes itself so this runs only once.
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        int width = ll_main.getMeasuredWidth();
                        int height = ll_main.getMeasuredHeight();
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int w = dm.widthPixels;
                        dialogFullScreen.getWindow().setLayout(w, height);
                    }
                });

        dialogFullScreen.show();

    }

    /**
     * Lists the categories for the current entry type, taking the id from column 0 and the name
     * from column 1. Both lists are rebuilt on each call. With rows, it fills the tag group and
     * shows it with the bounce animation; with none, it opens the picker dialog in category mode,
     * and errors are only printed.
     */
    private void addCategoryData() {
        list_Category = new ArrayList<String>();
        list_Categorys = new ArrayList<ItemCategory>();

        // str_AccountType is one of the two type constants set in this screen, so the quoted text
        // matches the mType stored by addCateroty.
        String str_Select = "SELECT * FROM category WHERE mType = '" + str_AccountType + "'";

        try {
            Cursor cursor = database.rawQuery(str_Select, null);
            try {
                int count = cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Log.e("Database", "DataAlreadyHas");
                        String ID = cursor.getString(0);
                        String mCategory = cursor.getString(1);
                        list_Category.add(mCategory);
                        list_Categorys.add(new ItemCategory(ID, mCategory));
                        Log.e("Category", mCategory);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    mTagGroup_Category.setTags(list_Category);
                    scrollView_TagCategory.setVisibility(View.VISIBLE);
                    scrollView_TagCategory.startAnimation(animBounce);
                } else {
                    Log.e("Database", "NoData");
                    showAddAccountDialoug("Category");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same flow as addCategoryData for the whole account table, unfiltered. The "Accounts"
     * string it passes when the table is empty is the exact value showAddAccountDialoug checks to
     * choose account mode.
     */
    private void getAccountData() {
        list_Account = new ArrayList<String>();
        list_Accounts = new ArrayList<ItemAccounts>();

        String str_Select = "SELECT * FROM account";

        try {
            Cursor cursor = database.rawQuery(str_Select, null);
            try {
                int count = cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Log.e("Database", "DataAlreadyHas");
                        String ID = cursor.getString(0);
                        String mAccount = cursor.getString(1);
                        list_Account.add(mAccount);
                        list_Accounts.add(new ItemAccounts(ID, mAccount));
                        Log.e("Category", mAccount);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    scrollView_TagAccountType.setVisibility(View.VISIBLE);
                    mTagGroup_Account.setTags(list_Account);
                    scrollView_TagAccountType.startAnimation(animBounce);
                } else {
                    showAddAccountDialoug("Accounts");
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
     * Calculator dialog for the amount. The main edtAmount holds the working value and edt_Amount
     * in the dialog mirrors it, so every key writes the same text to both. Operands and operator
     * flags are activity fields shared by all keys and kept between openings.
     */
    private void showAmountDialoug() {
        dialogAmount = new Dialog(obj_EditEntry);
        dialogAmount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAmount.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialogAmount.getWindow().setGravity(Gravity.BOTTOM);
        dialogAmount.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogAmount.setCanceledOnTouchOutside(false);
        dialogAmount.setContentView(R.layout.dialoug_amount);

        ImageView iv_Back = dialogAmount.findViewById(R.id.iv_Back);
        TextView txt_Header = dialogAmount.findViewById(R.id.txt_Header);
        txt_Header.setText("Amount");
        TextView txt_InfoText = dialogAmount.findViewById(R.id.txt_InfoText);
        RelativeLayout rl_Top = dialogAmount.findViewById(R.id.rl_Top);

        ShapeDrawable.ShaderFactory mShaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                LinearGradient linearGradient = new LinearGradient(0, 0, width, height,
                        new int[]{
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second),
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second)
                        },
                        new float[]{0, 60, 0.55f, 60},
                        Shader.TileMode.MIRROR);
                return linearGradient;
            }
        };
        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        paint.setShaderFactory(mShaderFactory);
        rl_Top.setBackground(paint);

        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAmount.dismiss();
            }
        });

        ImageView iv_Clear = dialogAmount.findViewById(R.id.ivClear);
        final EditText edt_Amount = dialogAmount.findViewById(R.id.edt_Amount);
        // The dialog starts from the main field's current text, so an existing amount can be
        // extended or used as the first operand.
        edt_Amount.setText(edtAmount.getText().toString());


        Button btn0 = dialogAmount.findViewById(R.id.button0);
        Button btn1 = dialogAmount.findViewById(R.id.button1);
        Button btn2 = dialogAmount.findViewById(R.id.button2);
        Button btn3 = dialogAmount.findViewById(R.id.button3);
        Button btn4 = dialogAmount.findViewById(R.id.button4);
        Button btn5 = dialogAmount.findViewById(R.id.button5);
        Button btn6 = dialogAmount.findViewById(R.id.button6);
        Button btn7 = dialogAmount.findViewById(R.id.button7);
        Button btn8 = dialogAmount.findViewById(R.id.button8);
        Button btn9 = dialogAmount.findViewById(R.id.button9);
        Button btnDot = dialogAmount.findViewById(R.id.button10);
        Button btnPlus = dialogAmount.findViewById(R.id.buttonadd);
        Button btnSubtraction = dialogAmount.findViewById(R.id.buttonsub);
        Button btnMultiplication = dialogAmount.findViewById(R.id.buttonmul);
        Button btnDivision = dialogAmount.findViewById(R.id.buttondiv);
        Button btnClear = dialogAmount.findViewById(R.id.buttonC);
        Button btnEqual = dialogAmount.findViewById(R.id.buttoneql);
        Button btnDone = dialogAmount.findViewById(R.id.buttonDone);

        // Acts as a backspace: the last character is removed from the dialog's text and written to
        // both fields, e.g. "12.5" becomes "12.". When the field is already empty, it closes the
        // dialog instead.
        iv_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edt_Amount.getText() != null && !edt_Amount.getText().toString().equals("")) {
                    String str_Replace = edt_Amount.getText().toString();
                    String str_Replace1 = str_Replace.substring(0, str_Replace.length() - 1);
                    edtAmount.setText(str_Replace1);
                    edt_Amount.setText(str_Replace1);
                } else {
                    dialogAmount.dismiss();
                }
            }
        });
        // Digit keys append to the main field's text and write the result to both fields, e.g.
        // "12" and then 3 gives "123". The dialog field is set first from the main field's old
        // text, so both end up equal.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "1");
                edtAmount.setText(edtAmount.getText() + "1");
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "2");
                edtAmount.setText(edtAmount.getText() + "2");
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "3");
                edtAmount.setText(edtAmount.getText() + "3");
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "4");
                edtAmount.setText(edtAmount.getText() + "4");
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "5");
                edtAmount.setText(edtAmount.getText() + "5");
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "6");
                edtAmount.setText(edtAmount.getText() + "6");
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "7");
                edtAmount.setText(edtAmount.getText() + "7");
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "8");
                edtAmount.setText(edtAmount.getText() + "8");
            }
        });
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "9");
                edtAmount.setText(edtAmount.getText() + "9");
            }
        });

        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "0");
                edtAmount.setText(edtAmount.getText() + "0");
            }
        });

        // On an empty field, plus only clears both fields and sets no operator. Otherwise a
        // pending operator is resolved first, e.g. 2 + 3 followed by + runs equals to give "5.0",
        // makes 5.0 the new left operand, shows "5.0 + " above and clears the field for the next
        // number.
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) {
                    edtAmount.setText("");
                    edt_Amount.setText("");
                } else {
                    if (mAddition || mSubtract || mMultiplication || mDivision) btnEqual.performClick();
                    txt_InfoText.setText(edtAmount.getText() + " + ");
                    mValueOne = Float.parseFloat(edtAmount.getText() + "");
                    mAddition = true;
                    edtAmount.setText(null);
                    edt_Amount.setText(null);
                }
            }
        });

        // The subtract, multiply and divide keys ignore an empty field. Otherwise each follows
        // plus: it resolves any pending operator, stores the left operand, sets its own flag and
        // clears the field.
        btnSubtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) btnEqual.performClick();
                txt_InfoText.setText(edtAmount.getText() + " - ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mSubtract = true;

                edtAmount.setText(null);
                edt_Amount.setText(null);
            }
        });

        btnMultiplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) btnEqual.performClick();
                txt_InfoText.setText(edtAmount.getText() + " * ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mMultiplication = true;
                edtAmount.setText(null);
                edt_Amount.setText(null);
            }
        });

        btnDivision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) btnEqual.performClick();
                txt_InfoText.setText(edtAmount.getText() + " / ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mDivision = true;
                edtAmount.setText(null);
                edt_Amount.setText(null);
            }
        });

        btnEqual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                // mValueTwo is whatever is in the field now; an empty field is skipped, and the
                // point key adds at most one point.
                mValueTwo = Float.parseFloat(edtAmount.getText() + "");

                // The pending flag is applied: add, subtract, multiply or divide. An operator key
                // applies a pending one first, so only one is set. Results are printed as float
                // text, so 12 + 3 becomes "15.0", 10 / 0 becomes "Infinity" and 0 / 0 becomes
                // "NaN".
                if (mAddition) {
                    edtAmount.setText(mValueOne + mValueTwo + "");
                    edt_Amount.setText(mValueOne + mValueTwo + "");
                    mAddition = false;
                }

                if (mSubtract) {
                    edtAmount.setText(mValueOne - mValueTwo + "");
                    edt_Amount.setText(mValueOne - mValueTwo + "");
                    mSubtract = false;
                }

                if (mMultiplication) {
                    edtAmount.setText(mValueOne * mValueTwo + "");
                    edt_Amount.setText(mValueOne * mValueTwo + "");
                    mMultiplication = false;
                }

                if (mDivision) {
                    edtAmount.setText(mValueOne / mValueTwo + "");
                    edt_Amount.setText(mValueOne / mValueTwo + "");
                    mDivision = false;
                }
            }
        });

        // Clears only the operand being typed. mValueOne and any pending flag stay, so the next
        // number entered is still combined with them.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmount.setText("");
                edt_Amount.setText("");
            }
        });

        // Allows one decimal point per number and puts a zero in front on an empty field, so ""
        // becomes "0." and "12" becomes "12.", while "12.5" is left unchanged.
        btnDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().contains(".")) return;
                if (edtAmount.getText().length() == 0) edtAmount.setText("0");
                edt_Amount.setText(edtAmount.getText() + ".");
                edtAmount.setText(edtAmount.getText() + ".");
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done computes the same way as equals and then closes the dialog. An empty field
                // only closes it.
                if (edtAmount.getText().toString().isEmpty()) { dialogAmount.dismiss(); return; }
                // When the field is empty, Done returns before this point and any pending flag
                // survives; because the flags and mValueOne are activity fields, that operator
                // still applies the next time the dialog opens.
                mValueTwo = Float.parseFloat(edtAmount.getText() + "");

                if (mAddition) {
                    edtAmount.setText(mValueOne + mValueTwo + "");
                    edt_Amount.setText(mValueOne + mValueTwo + "");
                    mAddition = false;
                }

                if (mSubtract) {
                    edtAmount.setText(mValueOne - mValueTwo + "");
                    edt_Amount.setText(mValueOne - mValueTwo + "");
                    mSubtract = false;
                }

                if (mMultiplication) {
                    edtAmount.setText(mValueOne * mValueTwo + "");
                    edt_Amount.setText(mValueOne * mValueTwo + "");
                    mMultiplication = false;
                }

                if (mDivision) {
                    edtAmount.setText(mValueOne / mValueTwo + "");
                    edt_Amount.setText(mValueOne / mValueTwo + "");
                    mDivision = false;
                }
                dialogAmount.dismiss();
            }
        });


        // After the first layout the window takes the full screen width and the content's height,
        // and the listener removes itself first so the resize happens once.
        final LinearLayout ll_main = dialogAmount.findViewById(R.id.ll_Main);
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int height = ll_main.getHeight();
                        int w = dm.widthPixels;
                        dialogAmount.getWindow().setLayout(w, height);
                    }
                });
        dialogAmount.show();
    }

    /**
     * Bottom-anchored dialog opened when a list has no rows. The exact value "Accounts" selects
     * account mode and any other value selects category mode, for the header, the edit icon and
     * the grid lookup.
     */
    private void showAddAccountDialoug(String str_Type) {
        dialogAddAccount = new Dialog(obj_EditEntry);
        dialogAddAccount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddAccount.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogAddAccount.getWindow().setGravity(Gravity.BOTTOM);
        dialogAddAccount.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogAddAccount.setCanceledOnTouchOutside(false);
        dialogAddAccount.setContentView(R.layout.dialoug_add_category);

        TextView txt_Header = dialogAddAccount.findViewById(R.id.txt_Header);
        ImageView iv_Close = dialogAddAccount.findViewById(R.id.iv_Close);
        ImageView iv_Edit = dialogAddAccount.findViewById(R.id.iv_Edit);
        if (str_Type.equals("Accounts")) {
            txt_Header.setText("Accounts");
        } else {
            txt_Header.setText("Category");
        }

        iv_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogAddAccount != null && dialogAddAccount.isShowing()) {
                    dialogAddAccount.dismiss();
                }
            }
        });

        // With nothing to pick, the edit icon opens the add dialog for a new one.
        iv_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddAccount.dismiss();
                showAddCategoryDialoug(str_Type.equals("Accounts") ? "Account" : "Category");
            }
        });

        final LinearLayout ll_main = dialogAddAccount.findViewById(R.id.ll_Main);
        // After the first layout the window is set to the full screen width and a fixed 700-pixel
        // height; the measured sizes read before that are not used.
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        int width = ll_main.getMeasuredWidth();
                        int height = ll_main.getMeasuredHeight();
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int w = dm.widthPixels;
                        dialogAddAccount.getWindow().setLayout(w, 700);
                    }
                });

        GridView gridView = dialogAddAccount.findViewById(R.id.gridView_Category);

        // The click position is used as an index into the list that the most recent getAccountData
        // or addCategoryData call built, and the chosen name goes into the matching main field
        // before the dialog closes.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                if (str_Type.equals("Accounts")) {
                    edtAccount.setText(list_Account.get(position));
                } else {
                    edtCategory.setText(list_Category.get(position));
                }
                dialogAddAccount.dismiss();
            }

        });

        dialogAddAccount.show();
    }


    /**
     * Created in setAction: the formatters use Locale.US, and the picker is built with today's
     * date.
     */
    SimpleDateFormat dateFormatterInDate;
    SimpleDateFormat weekDayFormatterInDate;
    DatePickerDialog fromDatePickerDialogInDate;
    Calendar myCalendar;

    /**
     * Formats myCalendar into the display field and splits the reformatted text into the date
     * parts, e.g. "05/Mar/2020 (Thu)" gives "05", "Mar" and "2020".
     */
    private void updateLabel() {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy (EEE)", Locale.US);
        edtDate.setText(sdf.format(myCalendar.getTime()));
        String str_ConvertedDate = Uttils.convertDateTime("dd/MMM/yyyy (EEE)", "dd-MMM-yyyy", edtDate.getText().toString());
        Log.e("ConvertedDate", str_ConvertedDate);
        String[] str_ConvertedArray = str_ConvertedDate.split("-");
        str_Date = str_ConvertedArray[0];
        str_Month = str_ConvertedArray[1];
        str_Year = str_ConvertedArray[2];
    }

    /**
     * Cancel consumes the click and does nothing. Camera starts a capture, and gallery opens a
     * chooser over image pick activities with request code SELECT_FILE. Any other id returns
     * false, so the menu does not treat it as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.cancle:
                return true;
            case R.id.camera:
                dispatchTakePictureIntent(CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                return true;
            case R.id.gallery:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                return true;
            default:
                return false;
        }
    }

    /**
     * The camera menu item passes CAMERA_CAPTURE_IMAGE_REQUEST_CODE as actionCode, so
     * onActivityResult can tell a capture (100) from a gallery pick (1888).
     */
    private void dispatchTakePictureIntent(int actionCode) {
        // When no app can handle the capture intent, or the file can't be created, the method
        // returns without starting anything and no result comes back.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                if (photoFile == null) {
                    return;
                }
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            fileUri = null;
            // Continue only if the File was successfully created
            if (photoFile != null) {
                try {
                    fileUri = FileProvider.getUriForFile(obj_EditEntry, obj_EditEntry.getApplicationContext().getPackageName() + ".provider", createImageFile());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // With EXTRA_OUTPUT set, the camera writes the full picture to fileUri, so
                // onActivityResult reads the capture from that URI instead of from the returned
                // intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(takePictureIntent, actionCode);
            }
        }
    }

    /**
     * Pairs with the read at the start of onCreate, so the capture target survives the activity
     * being recreated while the camera is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("fileUri", fileUri);
    }

    /**
     * Receives the image taken with the camera or picked from the gallery.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns without changing Byte_Image or the preview, so the
        // row's stored image stays.
        if (resultCode == RESULT_OK) {
            // Camera path: saveImageInDB first fills Byte_Image with the file's raw bytes, then
            // the picture is decoded, scaled so its longest side is 500 and re-encoded as PNG,
            // replacing those bytes. The preview ends up showing the scaled bitmap.
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                str_ImagePath = fileUri.getPath();
                saveImageInDB(fileUri);
                selectedImage = null;
                try {
                    selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                iv_ImagePreview.setVisibility(View.VISIBLE);
                iv_ImagePreview.setImageBitmap(selectedImage);
                Bitmap newImage = getResizedBitmap(selectedImage, 500);
                Byte_Image = profileImage(newImage);
                iv_ImagePreview.setImageBitmap(newImage);
            } else if (requestCode == SELECT_FILE) {
                // Gallery path: the URI returned by the picker is read the same way, so Byte_Image
                // holds the raw bytes before any decoding is tried.
                Uri selectedImageUri = data.getData();
                saveImageInDB(selectedImageUri);

                //MEDIA GALLERY
                String[] projection = {MediaStore.Images.Media.DATA};
                // The DATA column gives a filesystem path. The decoding below reads the file by
                // that path; a provider with no path, or a file that can't be read, leaves the
                // bytes read through the content URI above to decode.
                Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String selectedImagePath = cursor.getString(column_index);
                if (selectedImagePath == null) selectedImagePath = "";

                str_ImagePath = selectedImagePath;
                Log.i("Image Path", str_ImagePath);
                Bitmap imageBitmap = null;

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(selectedImagePath, options);

                // Doubles the sample size while halving again would keep both sides at least 200.
                // For 1600 by 1200: at scale 2 the halves are 400 and 300, so scale becomes 4; at
                // scale 4 they are 200 and 150, so the loop stops and the image decodes at 400 by
                // 300.
                int scale = 1;
                while (options.outWidth / scale / 2 >= 200 && options.outHeight / scale / 2 >= 200) {
                    scale *= 2;
                }
                options.inSampleSize = scale;
                options.inJustDecodeBounds = false;
                imageBitmap = BitmapFactory.decodeFile(selectedImagePath, options);
                // When the path can't be decoded, the raw bytes read through the content URI are
                // decoded instead.
                if (imageBitmap == null) imageBitmap = BitmapFactory.decodeByteArray(Byte_Image, 0, Byte_Image.length);
                iv_ImagePreview.setVisibility(View.VISIBLE);
                iv_ImagePreview.setImageBitmap(imageBitmap);
                // The stored bytes become the PNG of the bitmap scaled to a longest side of 500,
                // the same size the camera path stores.
                Byte_Image = profileImage(getResizedBitmap(imageBitmap, 500));
            }
        }
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio. 4000 by 3000 gives a
     * ratio of 1.33 and becomes 500 by 375; 3000 by 4000 becomes 375 by 500; a square takes the
     * else branch and becomes 500 by 500. Smaller images are enlarged too, e.g. 200 by 100 becomes
     * 500 by 250.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    // convert from bitmap to byte array
    private byte[] profileImage(Bitmap b) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    /**
     * Only reads the whole stream at the URI into Byte_Image; the database write happens later in
     * btn_Save. On an IOException it logs, returns false and leaves Byte_Image as it was.
     */
    Boolean saveImageInDB(Uri selectedImage) {
        try {
            InputStream iStream = getContentResolver().openInputStream(selectedImage);
            Byte_Image = Uttils.getBytes(iStream);
            return true;
        } catch (IOException ioe) {
            Log.e("Error", "<saveImageInDB> Error : " + ioe.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Creates an empty file under the public DCIM/Camera directory, named "JPEG_" plus a
     * yyyyMMdd_HHmmss stamp, an underscore, digits added by createTempFile and ".jpg".
     * createTempFile throws IOException when the file can't be created there.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        Log.e("CurrentPath", mCurrentPhotoPath);
        return image;
    }


    /**
     * Binds the layout's views to the fields and applies the gradient backgrounds to the header
     * and the save button. It must run before setData or setAction touch any of these fields.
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
        drawerLayout = findViewById(R.id.drawer_layout);
        contentView = findViewById(R.id.contentView);
        llTop = findViewById(R.id.ll_Top);
        llDateTime = findViewById(R.id.ll_DateTime);
        edtDate = findViewById(R.id.edt_Date);
        edtTime = findViewById(R.id.edt_Time);
        llCategory = findViewById(R.id.ll_Category);
        edtCategory = findViewById(R.id.edt_Category);
        llAccontType = findViewById(R.id.ll_AccontType);
        edtAccount = findViewById(R.id.edt_Account);
        llAmount = findViewById(R.id.ll_Amount);
        edtAmount = findViewById(R.id.edt_Amount);
        edtDescription = findViewById(R.id.edt_Description);
        edtMemo = findViewById(R.id.edt_Memo);
        llCamera = findViewById(R.id.ll_Camera);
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
        // ll_AddExpenses is looked up by the same id as llTop, so both fields refer to the header
        // view that receives the gradient below.
        ll_AddExpenses = findViewById(R.id.ll_Top);

        ShapeDrawable.ShaderFactory mShader = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                LinearGradient linearGradient = new LinearGradient(0, 0, width, height,
                        new int[]{
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second),
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second)
                        },
                        new float[]{0, 60, 0.55f, 60},
                        Shader.TileMode.MIRROR);
                return linearGradient;
            }
        };
        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        paint.setShaderFactory(mShader);
        ll_AddExpenses.setBackground(paint);
        rl_Top.setBackground(paint);


        ShapeDrawable.ShaderFactory mShader1 = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                LinearGradient linearGradient = new LinearGradient(0, 0, width, height,
                        new int[]{
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second),
                                getResources().getColor(R.color.bg_first),
                                getResources().getColor(R.color.bg_second)
                        },
                        new float[]{0, 60, 0.55f, 60},
                        Shader.TileMode.MIRROR);
                return linearGradient;
            }
        };
        PaintDrawable paint1 = new PaintDrawable();
        paint1.setShape(new RectShape());
        paint1.setShaderFactory(mShader1);
        // The save button's gradient uses a 20-pixel corner radius, while the header gradient
        // above has square corners.
        paint1.setCornerRadius(20f);
        btn_Save.setBackground(paint1);


        iv_ImagePreview = findViewById(R.id.iv_MemoPreview);
    }
}
