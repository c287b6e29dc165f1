/*
 * Edits one saved row of the dailydata table. onCreate binds the views, loads the row whose Id
 * came in the launching intent into the form, and then wires every listener in setAction. Choosing
 * a type tab, a category (or source account), an account and an amount works as a chain: each step
 * highlights the next label and opens the next picker only while that field is still empty.
 * Amounts are typed on a small calculator dialog that writes into the form's amount field and
 * keeps its pending operand and operator in instance fields. A picked memo image waits in
 * Byte_Image until Save, which checks category, account and amount and then updates the row by Id.
 */
package dranolix.com.singleexpense.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.github.dhaval2404.imagepicker.ImagePicker;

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

import timber.log.Timber;

/**
 * The whole edit flow lives in this activity's fields: the view references bound in findById, the
 * chosen entry type, one open SQLite handle, the date parts taken from txtDate, and the calculator
 * state. It also serves as the popup-menu callback that starts the camera or the gallery.
 */
public class ActivityEditEntryNew extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
    LinearLayout llAddMore,llSplit,llExpense, llIncome, llTransfer,ll_AddAccount,rlAccount,llAddCategory,llSave,llBack;
    /**
     * Holds the selected entry type, which is one of the three Constant type values. It decides
     * which category rows are listed, and it is written to mType both on save and when a new
     * category is added. When it holds the transfer value, the category and account fields become
     * From and To. It starts as expenses until setData or a tab click changes it.
     */
    String str_AccountType = Constant.str_TYPE_EXPENSES;
    /**
     * list_Account and list_Category keep the names last loaded, in query order, and the chooser
     * grid looks names up in them by position. The ItemAccounts and ItemCategory lists hold the
     * row id next to each name.
     */
    ArrayList<String> list_Category, list_Account;
    ArrayList<ItemCategory> list_Categorys;
    ArrayList<ItemAccounts> list_Accounts;
    View vExpense, vIncome, vTransfer;
    Calendar myCalendar;
    RelativeLayout rlTime,rlDate,rlCategory;
    /**
     * Hold the clock time read when the time dialog opens, and are used only to seed that dialog.
     */
    int mHour, mMinute;
    TextView txtDate, txtTime,txtType,txtLabelCategory,txtLabelAccount,txtLabelAmount,txtLabelDescription,txtLabelInvoice,txtView;
    EditText edtAmount, edtCategory, edtAccount, edtDescription, edtMemo;
    ScrollView scrollView_TagCategory,scrollView_TagAccountType,scrollviewTagTypeTransfer;
    TagGroup mTagGroup_Category,mTagGroup_Account,tag_group_TypeTransfer;
    Animation animSlideUp,animBounce;
    /**
     * A show method stores each new Dialog in its field, so the field always refers to the most
     * recently created dialog of that kind. Dismiss calls inside the listeners act on that latest
     * one.
     */
    Dialog dialogUpdateCategory,dialogAddAccount,dialogAmount,dialogImage;
    SQLiteDatabase database;
    Database helper;
    ActivityEditEntryNew objEditEntryNew;
    /**
     * str_Date, str_Month and str_Year are the day, month and year split out of the date. setData
     * and updateLabel fill them, and the save handler recomputes them from txtDate just before
     * writing. str_Id is the row key taken from the intent extras. It stays null when the intent
     * has no extras.
     */
    String str_Date, str_Month, str_Year,str_Id,str_ImagePath = "";
    ImageView ivMemo,iv_ImagePreview;
    /**
     * uriImage is set only after an image result comes back in this session. The view handler uses
     * it in preference to the stored bytes.
     */
    private Uri fileUri,uriImage = null;
    /**
     * These are the request codes for the gallery chooser and for the camera. onActivityResult
     * handles every OK result the same way, whichever code started it.
     */
    private static final int SELECT_FILE = 1888;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    String mCurrentPhotoPath;

    /**
     * The amount dialog's buttons share this calculator state. mValueOne is the left operand,
     * captured when an operator is pressed. mValueTwo is the right operand, read on equals or
     * Done. Because these and the operator flags are fields, they survive closing and reopening
     * the dialog.
     */
    float mValueOne, mValueTwo;
    /**
     * image holds the memo bytes loaded from the saved row and is used only for previewing.
     * Byte_Image holds the bytes read from a newly picked image, and it is the only one of the two
     * that the save handler writes back.
     */
    byte[] image,Byte_Image;
    int MY_PER;
    ScrollView scrollView;
    /**
     * At most one of these flags is set at a time, because each operator key first applies any
     * pending operation through the equals button.
     */
    boolean mAddition, mSubtract, mMultiplication, mDivision;

    /**
     * The order of these steps matters. The database must be open before getBundleData queries it,
     * and findById must bind the views before setData writes into them and setAction attaches
     * listeners. The two animations are loaded once and reused by every picker panel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_entry);
        // objEditEntryNew is this activity. It serves as the Context for dialogs, toasts, the
        // image picker and the FileProvider call.
        objEditEntryNew = ActivityEditEntryNew.this;
        Uttils.changeStatusbar(this);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animSlideUp =AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        helper = new Database(objEditEntryNew);
        // This one writable handle serves every query, insert and update on this screen, and
        // onDestroy closes it.
        database = helper.getWritableDatabase();
        findById();
        getBundleData();
        setAction();
    }

    /**
     * Reads the Id extra and loads that row. With no extras nothing is queried, the form keeps its
     * layout defaults, and str_Id stays null.
     */
    private void getBundleData() {
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            str_Id=bundle.getString("Id");
            Timber.tag("Id").e(str_Id);
            getData(str_Id);
        }
    }
    /**
     * Queries dailydata by Id with a bound argument, reads the columns by position and hands them
     * to setData. The positions assume this column order: Id, type, day, month, year, time,
     * account, category, amount, description, memo, user id and the image blob.
     */
    private void getData(String str_Id) {
        String tableQuery = "SELECT * FROM dailydata WHERE Id = ?";
        Cursor c=null;
        try {
            c=database.rawQuery(tableQuery,new String[]{str_Id});
            int count=c.getCount();
            try {
                if (count>0){
                    c.moveToFirst();
                    c.moveToFirst();
                    // If more than one row matched, setData would run for each one and the last
                    // row would be what stays in the form.
                    while (!c.isAfterLast()){
                        String str_ID =c.getString(0);
                        String str_TYPE = c.getString(1);
                        String str_DAY = c.getString(2);
                        String str_MONTH = c.getString(3);
                        String str_YEAR = c.getString(4);
                        String str_TIME = c.getString(5);
                        String str_ACCOUNT = c.getString(6);
                        String str_CATEGORY = c.getString(7);
                        String str_AMOUNT = c.getString(8);
                        String str_DESCRIPTION = c.getString(9);
                        String str_MEMO = c.getString(10);
                        String str_UserId = c.getString(11);
                        byte[] memoImage = c.getBlob(12);
                        Timber.tag("Database").e(str_DAY + str_MONTH+" "+str_CATEGORY+ " "+str_TYPE);
                        String date = str_DAY + "-" + str_MONTH + "-" + str_YEAR;
                        setData(str_ID,str_TYPE,str_DAY,str_MONTH,str_YEAR,str_TIME,str_ACCOUNT,str_CATEGORY,str_AMOUNT,str_DESCRIPTION,str_MEMO,str_UserId,memoImage);

                        c.moveToNext();
                    }
                    c.close();
                }else {
                    Timber.tag("Database").e("NoData");
                }
            }catch (Exception e){
                e.printStackTrace();
                Timber.tag("Error").e(e);
            }
        }catch (Exception e){
            e.printStackTrace();
            Timber.tag("Error").e(e);
        }
    }

    /**
     * Copies one stored row into the form. A type string other than income or expenses is shown as
     * a transfer, with the labels renamed From and To. These are the same three states the tab
     * handlers produce.
     */
    private void setData(String str_id, String str_type, String str_day, String str_month, String str_year, String str_time, String str_account, String str_category, String str_amount, String str_description, String str_memo, String str_userId, byte[] memoImage) {
        if (str_type.equals(Constant.str_TYPE_INCOME)){
            vIncome.setVisibility(View.VISIBLE);
            vExpense.setVisibility(View.INVISIBLE);
            vTransfer.setVisibility(View.INVISIBLE);
            str_AccountType = Constant.str_TYPE_INCOME;
            txtLabelCategory.setText("Category");
            txtLabelAccount.setText("Account");
        } else if(str_type.equals(Constant.str_TYPE_EXPENSES)) {
            vIncome.setVisibility(View.INVISIBLE);
            vExpense.setVisibility(View.VISIBLE);
            vTransfer.setVisibility(View.INVISIBLE);
            str_AccountType = Constant.str_TYPE_EXPENSES;
            txtLabelCategory.setText("Category");
            txtLabelAccount.setText("Account");

        }else {
            vIncome.setVisibility(View.INVISIBLE);
            vExpense.setVisibility(View.INVISIBLE);
            vTransfer.setVisibility(View.VISIBLE);
            str_AccountType = Constant.str_TYPE_TRANSFER;
            txtLabelCategory.setText("From");
            txtLabelAccount.setText("To");
        }
        // The text fields are filled straight from the row. For a transfer, edtCategory holds the
        // From account and edtAccount holds the To account, matching how the transfer tags fill
        // them.
        edtAccount.setText(str_account);
        edtCategory.setText(str_category);
        edtAmount.setText(str_amount);
        edtMemo.setText(str_memo);
        edtDescription.setText(str_description);
        // A stored image goes into image for previewing only and Byte_Image stays null. Saving
        // without picking a new image therefore leaves the mMemoImage column as it is.
        if (memoImage !=null){
            image =memoImage;
            iv_ImagePreview.setVisibility(View.VISIBLE);
        }
        // The stored parts are joined with dashes and split again into the three date fields. The
        // joined text is then passed to Uttils.convertDateTime with dd-MMM-yyyy as the source
        // pattern and dd/MM/yyyy (EEE) as the target. The save handler makes the reverse call, so
        // the two patterns must stay in step.
        txtDate.setText(str_day+"-"+str_month+"-"+str_year);
        txtTime.setText(str_time);
        String str[] = txtDate.getText().toString().split("-");
        str_Date = str[0];
        str_Month = str[1];
        str_Year = str[2];
        String str_ConvertedDate=Uttils.convertDateTime("dd-MMM-yyyy","dd/MM/yyyy (EEE)",txtDate.getText().toString());
        txtDate.setText(str_ConvertedDate);
        Timber.tag("ConvertedDate").e(str_ConvertedDate);
    }

    /**
     * Shows a bottom-anchored preview of a newly picked image from its URI. Touching outside
     * closes it, whereas the byte-array version closes only through ivClose.
     */
    private void openImageDialog(Uri uriImage) {
        dialogImage = new Dialog(objEditEntryNew);
        // Each preview builds a new Dialog. Android requires FEATURE_NO_TITLE to be requested
        // before setContentView adds the content.
        dialogImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialogImage.getWindow().setGravity(Gravity.BOTTOM);
        dialogImage.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogImage.setCanceledOnTouchOutside(true);
        dialogImage.setContentView(R.layout.dialog_image_preview);
        ImageView ivClose =dialogImage.findViewById(R.id.ivClose);
        ImageView ivMemoPreview =dialogImage.findViewById(R.id.ivMemoPreview);
        RelativeLayout rlMain =dialogImage.findViewById(R.id.rlMain);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogImage.dismiss();
            }
        });
        ivMemoPreview.setImageURI(uriImage);
        // The content height is known only after layout. This listener removes itself on its first
        // call, so it runs once, and then sets the window to the full screen width and the
        // content's height. The SDK check chooses the removal method that exists on older Android
        // releases.
        rlMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    rlMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                else
                    rlMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int height = rlMain.getHeight();
                int width = displaymetrics.widthPixels;
                dialogImage.getWindow().setLayout(width, height);
            }
        });
        // show comes after the listener is registered, so the first layout pass of the shown
        // dialog triggers the sizing.
        dialogImage.show();
    }

    /**
     * Attaches every listener on the screen. Field clicks move a single highlight among the five
     * labels: the active label gets expenceBackground with white text and the others get
     * color_Deselect with color_Menu. Tag clicks then move the highlight on to the next empty
     * field and open its picker.
     */
    private void setAction() {
        txtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A newly picked image takes precedence over the stored bytes. With neither one
                // present, the tap does nothing.
                if (uriImage !=null){
                  openImageDialog(uriImage);
                }else if (image !=null){
                    openImageDialog(image);
                }
            }
        });
        ivMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the image picker with cropping, a compress limit of 1024 and a maximum
                // result size of 1080 by 1080. Its result arrives in onActivityResult.
                ImagePicker.with(objEditEntryNew)
                        .crop()
                        .compress(1024)
                        .maxResultSize(1080, 1080)
                        .start();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving and plays the slide animations for the exit.
                finish();
                overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
            }
        });
        edtDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtType.setText("");
                edtDescription.setCursorVisible(true);
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.colorWhite));
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));
            }
        });
        // The touch listener returns false, so the EditText still receives the event, takes focus
        // and can raise the keyboard. The click handler above also clears txtType and shows the
        // cursor.
        edtDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.colorWhite));
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));
                return false;
            }
        });
        edtMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtType.setText("");
                edtMemo.setCursorVisible(true);
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        });
        // Same touch handling for the memo field, with the Invoice label highlighted instead.
        edtMemo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.colorWhite));
                return false;
            }
        });
        // Hides the keyboard, highlights Category and toggles a picker. In transfer mode this
        // field is the From account, so it toggles the transfer account list. For the other types
        // it first closes the account list if that is open, then toggles the category list,
        // reloading it from the database each time it opens.
        edtCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtType.setText("CATEGORY TYPE");
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.colorWhite));
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));

                // When the transfer list is hidden, getAccountDataFrom reloads and shows it. When
                // it is visible, it is closed together with the account list and its add row and
                // header.
                if (str_AccountType.equals(Constant.str_TYPE_TRANSFER)) {
                    if (scrollviewTagTypeTransfer.getVisibility() == View.GONE) {
                        scrollView_TagAccountType.startAnimation(animSlideUp);
                        scrollView_TagAccountType.setVisibility(View.GONE);
                        ll_AddAccount.setVisibility(View.GONE);
                        rlAccount.setVisibility(View.GONE);
                        getAccountDataFrom();
                    } else {
                        scrollviewTagTypeTransfer.startAnimation(animSlideUp);
                        scrollviewTagTypeTransfer.setVisibility(View.GONE);
                        scrollView_TagAccountType.startAnimation(animSlideUp);
                        scrollView_TagAccountType.setVisibility(View.GONE);
                        ll_AddAccount.setVisibility(View.GONE);
                        rlAccount.setVisibility(View.GONE);
                    }
                } else {
                    // Closing the account list before opening categories means at most one list is
                    // showing for income and expenses.
                    if (scrollView_TagAccountType.getVisibility() == View.VISIBLE) {
                        scrollView_TagAccountType.startAnimation(animSlideUp);
                        scrollView_TagAccountType.setVisibility(View.GONE);
                        ll_AddAccount.setVisibility(View.GONE);
                        rlAccount.setVisibility(View.GONE);
                    }
                    // The panel's visibility decides what the tap does: a hidden panel is reloaded
                    // and shown by addCategoryData, and a visible one is hidden with its add row
                    // and header.
                    if (scrollView_TagCategory.getVisibility() == View.GONE) {
                        addCategoryData();
                    } else {
                        scrollView_TagCategory.startAnimation(animSlideUp);
                        scrollView_TagCategory.setVisibility(View.GONE);
                        llAddCategory.setVisibility(View.GONE);
                        rlCategory.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Sets the category and closes the category panel. Only when no account has been chosen
        // yet does it move the highlight on and open the account list; if an account is already
        // set, the chain stops here.
        mTagGroup_Category.setOnTagClickListener((str) -> {
            edtCategory.setText(str.trim());
            txtType.setText("ACCOUNT TYPE");
            scrollView_TagCategory.setVisibility(View.GONE);
            scrollView_TagCategory.startAnimation(animSlideUp);
            llAddCategory.setVisibility(View.GONE);
            rlCategory.setVisibility(View.GONE);
            if (edtAccount.getText().toString()==null||edtAccount.getText().toString().equals("")){
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.colorWhite));
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));
                getAccountData();
            }
        });
        // Sets the account (the To account in transfer mode) and closes both account panels. The
        // calculator opens only while the amount is still empty, so editing an entry that already
        // has an amount does not force it open.
        mTagGroup_Account.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String str) {
                edtAccount.setText(str.trim());
                txtType.setText("");
               scrollView_TagAccountType.setVisibility(View.GONE);
               scrollView_TagAccountType.startAnimation(animSlideUp);
               scrollviewTagTypeTransfer.setVisibility(View.GONE);
               scrollviewTagTypeTransfer.startAnimation(animSlideUp);
               ll_AddAccount.setVisibility(View.GONE);
               rlAccount.setVisibility(View.GONE);
                if (edtAmount.getText().toString()==null||edtAmount.getText().toString().equals("")){
                    txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                    txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                    txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                    txtLabelAmount.setTextColor(getResources().getColor(R.color.colorWhite));
                    txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                    txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));
                    showAmountDialoug();
                }
            }
        });
        // In transfer mode a tag here fills the category field, which stands for the From account.
        // If the To side is still empty, the ordinary account list is then opened for it.
        tag_group_TypeTransfer.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String str) {
                edtCategory.setText(str.trim());
                scrollviewTagTypeTransfer.setVisibility(View.GONE);
                scrollviewTagTypeTransfer.startAnimation(animSlideUp);
                ll_AddAccount.setVisibility(View.GONE);
                rlAccount.setVisibility(View.GONE);
                if (edtAccount.getText().toString()==null||edtAccount.getText().toString().equals("")){
                    txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                    txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                    txtLabelAccount.setTextColor(getResources().getColor(R.color.colorWhite));
                    txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                    txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                    txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));
                    getAccountData();
                }
            }
        });
        // Toggles the account list. Before opening it, it hides the category add row and header
        // and the transfer list, so the new list is not shown alongside them. A second tap closes
        // every account panel.
        edtAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtType.setText("ACCOUNT TYPE");
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.colorWhite));
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));
                if (scrollView_TagAccountType.getVisibility() == View.GONE) {
                    if (scrollView_TagCategory.getVisibility() == View.VISIBLE) {
                        llAddCategory.setVisibility(View.GONE);
                        rlCategory.setVisibility(View.GONE);
                    }
                    if (scrollviewTagTypeTransfer.getVisibility() == View.VISIBLE) {
                        scrollviewTagTypeTransfer.setVisibility(View.GONE);
                        ll_AddAccount.setVisibility(View.GONE);
                    }
                     getAccountData();
                } else {
                    scrollView_TagAccountType.startAnimation(animSlideUp);
                    scrollView_TagAccountType.setVisibility(View.GONE);
                    scrollviewTagTypeTransfer.startAnimation(animSlideUp);
                    scrollviewTagTypeTransfer.setVisibility(View.GONE);
                    ll_AddAccount.setVisibility(View.GONE);
                    rlAccount.setVisibility(View.GONE);
                }
            }
        });
        // Both add rows use the same dialog. The string argument only chooses the wording and
        // which table receives the insert.
        llAddCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddCategoryDialoug("Category");
            }
        });
        ll_AddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddCategoryDialoug("Account");
            }
        });
        // Each tab sets the type, moves the underline view, renames the labels and clears the
        // category. Categories are stored per type, so the old choice may not exist under the new
        // one. closeAllDialogs then hides any open picker.
        llIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_AccountType = Constant.str_TYPE_INCOME;
                txtLabelCategory.setText("Category");
                txtLabelAccount.setText("Account");
                vIncome.setVisibility(View.VISIBLE);
                vExpense.setVisibility(View.INVISIBLE);
                vTransfer.setVisibility(View.INVISIBLE);
                edtCategory.setText("");
                closeAllDialogs();
            }
        });
        llExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_AccountType = Constant.str_TYPE_EXPENSES;
                vIncome.setVisibility(View.INVISIBLE);
                vExpense.setVisibility(View.VISIBLE);
                vTransfer.setVisibility(View.INVISIBLE);
                txtLabelCategory.setText("Category");
                txtLabelAccount.setText("Account");
                edtCategory.setText("");
                closeAllDialogs();
            }
        });
        llTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_AccountType = Constant.str_TYPE_TRANSFER;
                vIncome.setVisibility(View.INVISIBLE);
                vExpense.setVisibility(View.INVISIBLE);
                vTransfer.setVisibility(View.VISIBLE);
                edtCategory.setText("");
                txtLabelCategory.setText("From");
                txtLabelAccount.setText("To");
                closeAllDialogs();
            }
        });
        // myCalendar is the date the date picker opens on. It starts at the current day, not at
        // the entry's stored date, and keeps the last pick while the screen stays open.
        myCalendar = Calendar.getInstance();

        // Writes the picked date into myCalendar. DatePicker months count from zero like
        // Calendar.MONTH, so the month is stored unchanged. updateLabel then rewrites the
        // displayed date.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
        rlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is seeded from myCalendar, so it reopens on the last date picked
                // during this visit.
                new DatePickerDialog(ActivityEditEntryNew.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The time dialog opens at the current clock time in 12-hour mode (the false argument),
        // not at the time already shown.
        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(ActivityEditEntryNew.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // The hour is shifted for PM after noon and the minute is
                                // zero-padded. 14:05 shows as "2:05 PM", 12:30 as "12:30 PM" and
                                // 00:30 as "0:30 AM". This text is stored as mTime exactly as
                                // shown.
                                if (hourOfDay<12){
                                    txtTime.setText(hourOfDay + ":" + (minute < 10 ? "0" : "") + minute + " AM");
                                }else {
                                    txtTime.setText((hourOfDay == 12 ? 12 : hourOfDay - 12) + ":" + (minute < 10 ? "0" : "")
                                            + minute + " PM");
                                }
                            }
                        }, mHour, mMinute, false);

                timePickerDialog.show();
            }
        });
        // Closes every picker, hides the keyboard, highlights Amount and opens the calculator on
        // every tap.
        edtAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtType.setText("");
                scrollView_TagAccountType.setVisibility(View.GONE);
                scrollView_TagAccountType.startAnimation(animSlideUp);
                scrollView_TagCategory.setVisibility(View.GONE);
                scrollView_TagCategory.startAnimation(animSlideUp);
                scrollviewTagTypeTransfer.setVisibility(View.GONE);
                scrollviewTagTypeTransfer.startAnimation(animSlideUp);
                ll_AddAccount.setVisibility(View.GONE);
                rlAccount.setVisibility(View.GONE);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.colorWhite));
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));
                showAmountDialoug();
            }
        });
        // Checks the fields in the order category, account, amount. The first empty one gets a
        // toast and nothing is written. The checks use trimmed text, but the columns receive each
        // field's untrimmed text.
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_Category = edtCategory.getText().toString().trim();
                String str_Amount = edtAmount.getText().toString().trim();
                String str_Account = edtAccount.getText().toString().trim();
                if (str_Category != null && !str_Category.equals("")) {
                    if (str_Account != null && !str_Account.equals("")) {
                        if (str_Amount != null && !str_Amount.equals("")) {
                            // Turns the displayed date back into dd-MMM-yyyy and splits it on
                            // dashes into the three date columns. The split must yield at least
                            // three parts for the index reads to succeed.
                            String str_ConvertedDate = Uttils.convertDateTime("dd/MM/yyyy (EEE)", "dd-MMM-yyyy", txtDate.getText().toString());
                            String str[] = str_ConvertedDate.split("-");
                            str_Date = str[0];
                            str_Month = str[1];
                            str_Year = str[2];
                            // Every column except Id is rewritten, so the row keeps its key.
                            // Without a newly picked image it also keeps its stored image.
                            ContentValues cv = new ContentValues();
                            cv.put("mType", str_AccountType);
                            cv.put("mDate", str_Date);
                            cv.put("mMonth", str_Month);
                            cv.put("mYear", str_Year);
                            cv.put("mTime", txtTime.getText().toString());
                            cv.put("mAccount", edtAccount.getText().toString());
                            cv.put("mCategory", edtCategory.getText().toString());
                            cv.put("mAmount", edtAmount.getText().toString());
                            cv.put("mContents", edtDescription.getText().toString());
                            cv.put("mMemo", edtMemo.getText().toString());
                            // UserId is written as the text 1 on every save.
                            cv.put("UserId","1");
                            // mMemoImage is included only when Byte_Image holds bytes from a pick
                            // made in this session. An update without a new image leaves the
                            // stored image untouched.
                            if (Byte_Image!=null&&!Byte_Image.equals("")){
                                cv.put("mMemoImage",Byte_Image);
                            }
                            Timber.tag("Id").e(str_Id);
                            // update returns the number of rows changed. Zero means no row has
                            // this Id: Failed is shown and the screen stays open. On success the
                            // activity finishes.
                            if (database.update("dailydata", cv, "Id=?", new String[]{str_Id}) > 0) {
                                Uttils.showToast(objEditEntryNew, "Update Successfully");
                                finish();
                            } else {
                                Uttils.showToast(objEditEntryNew, "Failed");
                            }
                        } else {
                            Uttils.showToast(objEditEntryNew, "Please Add Amount");
                        }
                    } else {
                        Uttils.showToast(objEditEntryNew, "Please Select Account Type");
                    }
                } else {
                    Uttils.showToast(objEditEntryNew, "Please Select Category");
                }
            }
        });
    }

    /**
     * Preview for stored bytes, which are passed through Uttils.getImage into a bitmap view.
     * Touches outside are ignored, so only ivClose dismisses it.
     */
    private void openImageDialog(byte[] image) {
        dialogImage = new Dialog(objEditEntryNew);
        dialogImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogImage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialogImage.getWindow().setGravity(Gravity.BOTTOM);
        dialogImage.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogImage.setCanceledOnTouchOutside(false);
        dialogImage.setContentView(R.layout.dialog_image_preview);
        ImageView ivClose =dialogImage.findViewById(R.id.ivClose);
        ImageView ivMemoPreview =dialogImage.findViewById(R.id.ivMemoPreview);
        RelativeLayout rlMain =dialogImage.findViewById(R.id.rlMain);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogImage.dismiss();
            }
        });
        ivMemoPreview.setImageBitmap(Uttils.getImage(image));
        // The same one-time sizing as the URI preview: full screen width and the content's
        // laid-out height.
        rlMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    rlMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                else
                    rlMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int height = rlMain.getHeight();
                int width = displaymetrics.widthPixels;
                dialogImage.getWindow().setLayout(width, height);
            }
        });
        dialogImage.show();
    }

    /**
     * Loads every account row, with the id in column 0 and the name in column 1, into freshly
     * built lists. It shows the names in the transfer tag group together with the account add row
     * and header. Unlike getAccountData, an empty table only logs and opens nothing.
     */
    private void getAccountDataFrom() {
        list_Account = new ArrayList<String>();
        list_Accounts = new ArrayList<ItemAccounts>();
        try {
            // The account table is read in full; no type filter applies to accounts.
            Cursor c = database.rawQuery("SELECT * FROM account", null);
            try {
                int count = c.getCount();
                if (count > 0) {
                    c.moveToFirst();
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        Timber.tag("Database").e("DataAlreadyHas");
                        String str_Id = c.getString(0);
                        String str_Account = c.getString(1);
                        list_Account.add(str_Account);
                        list_Accounts.add(new ItemAccounts(str_Id, str_Account));
                        Timber.tag("Category").e(str_Account);
                        c.moveToNext();
                    }
                    c.close();
                    tag_group_TypeTransfer.setTags(list_Account);
                    scrollviewTagTypeTransfer.setVisibility(View.VISIBLE);
                    scrollviewTagTypeTransfer.startAnimation(animBounce);
                    ll_AddAccount.setVisibility(View.VISIBLE);
                    rlAccount.setVisibility(View.VISIBLE);
                } else {
                    Timber.tag("Database").e("NoData");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats myCalendar as dd/MM/yyyy (EEE) with Locale.US, so weekday abbreviations stay
     * English, and writes it to txtDate. It then runs the same conversion as the save handler to
     * refresh str_Date, str_Month and str_Year.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy (EEE)";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtDate.setText(sdf.format(myCalendar.getTime()));
        String str_ConvertedDate = Uttils.convertDateTime("dd/MM/yyyy (EEE)", "dd-MMM-yyyy", txtDate.getText().toString());
        Timber.tag("ConvertedDate").e(str_ConvertedDate);
        String str[] = str_ConvertedDate.split("-");
        str_Date = str[0];
        str_Month = str[1];
        str_Year = str[2];
    }

    /**
     * Hides whichever pickers are visible and animates only those that were showing. The account
     * add row and header are shared by the account and transfer panels, so both of those branches
     * hide them.
     */
    private void closeAllDialogs() {
        if (scrollView_TagCategory.getVisibility() == View.VISIBLE) {
            scrollView_TagCategory.startAnimation(animSlideUp);
            scrollView_TagCategory.setVisibility(View.GONE);
            llAddCategory.setVisibility(View.GONE);
            rlCategory.setVisibility(View.GONE);
        }
        if (scrollView_TagAccountType.getVisibility() == View.VISIBLE) {
            scrollView_TagAccountType.startAnimation(animSlideUp);
            scrollView_TagAccountType.setVisibility(View.GONE);
            ll_AddAccount.setVisibility(View.GONE);
            rlAccount.setVisibility(View.GONE);
        }
        if (scrollviewTagTypeTransfer.getVisibility() == View.VISIBLE) {
            scrollviewTagTypeTransfer.startAnimation(animSlideUp);
            scrollviewTagTypeTransfer.setVisibility(View.GONE);
            ll_AddAccount.setVisibility(View.GONE);
            rlAccount.setVisibility(View.GONE);
        }
    }
    /**
     * Shows a bottom sheet for adding one category or account. Save inserts into category (tagged
     * with the current type) or into account. On success it fills the matching form field and
     * reloads the matching tag list.
     */
    public void showAddCategoryDialoug(final String str_Type) {
        dialogUpdateCategory = new Dialog(objEditEntryNew);
        dialogUpdateCategory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdateCategory.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogUpdateCategory.getWindow().setGravity(Gravity.BOTTOM);
        dialogUpdateCategory.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogUpdateCategory.setCanceledOnTouchOutside(false);
        dialogUpdateCategory.setContentView(R.layout.dialoug_update_cateogory);

        ImageView iv_Back = dialogUpdateCategory.findViewById(R.id.iv_Back);
        TextView txt_Header = dialogUpdateCategory.findViewById(R.id.txt_Header);
        LinearLayout ll_Main = dialogUpdateCategory.findViewById(R.id.ll_Main);
        final EditText edt_EditCategory = dialogUpdateCategory.findViewById(R.id.edt_EditCategory);
        RelativeLayout rl_Top = dialogUpdateCategory.findViewById(R.id.rl_Top);
        // Any str_Type other than Category is treated as Account, both for the wording and for
        // which insert runs.
        if (str_Type.equals("Category")) {
            edt_EditCategory.setHint("Add Category Here");
            txt_Header.setText("Category");
        } else {
            edt_EditCategory.setHint("Add Account Here");
            txt_Header.setText("Account");
        }
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUpdateCategory.dismiss();
            }
        });

        Button btn_Save = dialogUpdateCategory.findViewById(R.id.btn_Save);
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name only shows a toast and keeps the sheet open.
                if (edt_EditCategory.getText().toString() == null || edt_EditCategory.getText().toString().equals("")) {
                    if (str_Type.equals("Category")) {
                        Uttils.showToast(objEditEntryNew, "Please Add Category Name");
                    } else {
                        Uttils.showToast(objEditEntryNew, "Please Add Account Name");
                    }
                } else {
                    if (str_Type.equals("Category")) {
                        addCateroty();
                    } else {
                        addAccount();
                    }
                }
            }

            // insert returns the new row id, or -1 on failure, so a positive id counts as success.
            // The new name then goes into the account field, and getAccountData reopens the
            // account list, which now includes it.
            private void addAccount() {
                ContentValues cv = new ContentValues();
                cv.put("account", edt_EditCategory.getText().toString().trim());
                if (database.insert("account", null, cv) > 0) {
                    Timber.tag("Database").e("Success");
                    Uttils.showToast(objEditEntryNew, "Account Added Successfully");
                    dialogUpdateCategory.dismiss();
                    edtAccount.setText(edt_EditCategory.getText().toString());
                    getAccountData();
                } else {
                    Timber.tag("Database").e("Failure");
                    Uttils.showToast(objEditEntryNew, "Account Not Added Successfully");
                    dialogUpdateCategory.dismiss();
                }
            }

            // The category is tagged with the current str_AccountType, so it is listed only under
            // that tab. After a successful insert, addCategoryData shows the refreshed list.
            private void addCateroty() {
                ContentValues cv = new ContentValues();
                cv.put("mcategory", edt_EditCategory.getText().toString().trim());
                cv.put("mType", str_AccountType);
                if (database.insert("category", null, cv) > 0) {
                    Timber.tag("Database").e("Success");
                    Uttils.showToast(objEditEntryNew, "Category Added Successfully");
                    dialogUpdateCategory.dismiss();
                    edtCategory.setText(edt_EditCategory.getText().toString());
                    addCategoryData();
                } else {
                    Uttils.showToast(objEditEntryNew, "Category Not Added Successfully");
                    dialogUpdateCategory.dismiss();
                    Timber.tag("Database").e("Failure");
                }
            }
        });

        // Sizes the sheet once after layout to the full screen width and half the content's
        // measured height. For example, 800 measured pixels give a window 400 pixels tall.
        ll_Main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    ll_Main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                else
                    ll_Main.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int w = ll_Main.getMeasuredWidth();
                int h = ll_Main.getMeasuredHeight();
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                h = h / 2;
                int width = displaymetrics.widthPixels;
                dialogUpdateCategory.getWindow().setLayout(width, h);
            }
        });
        dialogUpdateCategory.show();
    }


    private void showAmountDialoug() {
        dialogAmount = new Dialog(objEditEntryNew);
        dialogAmount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAmount.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialogAmount.getWindow().setGravity(Gravity.BOTTOM);
        dialogAmount.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogAmount.setCanceledOnTouchOutside(false);
        dialogAmount.setContentView(R.layout.dialoug_amount);


        ImageView iv_Back = dialogAmount.findViewById(R.id.iv_Back);
        TextView txt_Header = dialogAmount.findViewById(R.id.txt_Header);
        TextView txt_Info = dialogAmount.findViewById(R.id.txt_InfoText);
        txt_Header.setText("Amount");
        RelativeLayout rl_Top = dialogAmount.findViewById(R.id.rl_Top);
        iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAmount.dismiss();
            }
        });
        ImageView ivClear = dialogAmount.findViewById(R.id.ivClear);
        EditText edt_Amount = dialogAmount.findViewById(R.id.edt_Amount);
        // Seeding from edtAmount lets editing continue from the stored amount. A digit is appended
        // to it, so pressing 5 on an existing 12 gives 125.
        edt_Amount.setText(edtAmount.getText().toString());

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
        Button button10 = dialogAmount.findViewById(R.id.button10);
        Button buttonadd = dialogAmount.findViewById(R.id.buttonadd);
        Button buttonsub = dialogAmount.findViewById(R.id.buttonsub);
        Button buttonmul = dialogAmount.findViewById(R.id.buttonmul);
        Button buttondiv = dialogAmount.findViewById(R.id.buttondiv);
        Button buttonC = dialogAmount.findViewById(R.id.buttonC);
        Button buttoneql = dialogAmount.findViewById(R.id.buttoneql);
        Button buttonDone = dialogAmount.findViewById(R.id.buttonDone);

        // Acts as backspace. It drops the last character of the dialog's text and writes the
        // result to both fields, so 12 becomes 1. On an empty field it closes the dialog instead.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_Amount.getText() == null || edt_Amount.getText().toString().equals("")) {
                    dialogAmount.dismiss();
                } else {
                    String str = edt_Amount.getText().toString();
                    str = str.substring(0, str.length() - 1);
                    edtAmount.setText(str);
                    edt_Amount.setText(str);
                }
            }
        });


        // Digit keys append to the form field's text, not the dialog's, and copy the result into
        // both. Typing 1 and then 2 gives 12.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "1");
                edtAmount.setText(edtAmount.getText() + "1");
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "2");
                edtAmount.setText(edtAmount.getText() + "2");
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "3");
                edtAmount.setText(edtAmount.getText() + "3");
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "4");
                edtAmount.setText(edtAmount.getText() + "4");
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "5");
                edtAmount.setText(edtAmount.getText() + "5");
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "6");
                edtAmount.setText(edtAmount.getText() + "6");
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "7");
                edtAmount.setText(edtAmount.getText() + "7");
            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "8");
                edtAmount.setText(edtAmount.getText() + "8");
            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "9");
                edtAmount.setText(edtAmount.getText() + "9");
            }
        });
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText() + "0");
                edtAmount.setText(edtAmount.getText() + "0");
            }
        });
        // An operator key first resolves any pending operation, then stores the current value as
        // mValueOne, shows it with the operator in txt_Info and clears the entry. With 12 entered,
        // + stores 12.0; typing 3 and pressing = then gives 15.0. On an empty field + clears both
        // fields, whereas the other operators simply return.
        buttonadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) {
                    edtAmount.setText("");
                    edt_Amount.setText("");
                } else {
                    // For a chain, 2 + 3 followed by * first shows 5.0 through the equals button,
                    // so mValueOne becomes 5.0 before the multiply flag is set.
                    if (mAddition || mSubtract || mMultiplication || mDivision) buttoneql.performClick();
                    txt_Info.setText(edtAmount.getText() + " + ");
                    // Float.parseFloat accepts the text as shown, including results such as 15.0
                    // and a trailing point such as 12. (twelve followed by a point).
                    mValueOne = Float.parseFloat(edtAmount.getText() + "");
                    mAddition = true;
                    edtAmount.setText(null);
                    edt_Amount.setText(null);
                }
            }
        });

        buttonsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry makes this key do nothing, so pressing - twice in a row keeps
                // mValueOne.
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) buttoneql.performClick();
                txt_Info.setText(edtAmount.getText() + " - ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mSubtract = true;
                edtAmount.setText(null);
                edt_Amount.setText(null);
            }
        });
        buttonmul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) buttoneql.performClick();
                txt_Info.setText(edtAmount.getText() + " * ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mMultiplication = true;
                edtAmount.setText(null);
                edt_Amount.setText(null);
            }
        });
        buttondiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) buttoneql.performClick();
                txt_Info.setText(edtAmount.getText() + " / ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mDivision = true;
                edtAmount.setText(null);
                edt_Amount.setText(null);
            }
        });
        // Reads the second operand and applies the pending operator. The float result is turned
        // into text by concatenation, so whole numbers gain .0 and 10 / 4 shows 2.5. Dividing by
        // zero produces the text Infinity or NaN instead of throwing. With no flag set, the field
        // keeps its text.
        buttoneql.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                mValueTwo = Float.parseFloat(edtAmount.getText() + "");
                // Each operator flag is cleared once applied. An operator key applies the pending
                // one first, so only one flag is ever set here.
                if (mAddition == true) {
                    edtAmount.setText(mValueOne + mValueTwo + "");
                    edt_Amount.setText(mValueOne + mValueTwo + "");
                    mAddition = false;
                }
                if (mSubtract == true) {
                    edtAmount.setText(mValueOne - mValueTwo + "");
                    edt_Amount.setText(mValueOne - mValueTwo + "");
                    mSubtract = false;
                }
                if (mMultiplication == true) {
                    edtAmount.setText(mValueOne * mValueTwo + "");
                    edt_Amount.setText(mValueOne * mValueTwo + "");
                    mMultiplication = false;
                }
                if (mDivision == true) {
                    edtAmount.setText(mValueOne / mValueTwo + "");
                    edt_Amount.setText(mValueOne / mValueTwo + "");
                    mDivision = false;
                }
            }
        });
        // C clears only the entry text. mValueOne and any pending operator flag stay set, so the
        // next = still applies them.
        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmount.setText("");
                edt_Amount.setText("");
            }
        });
        button10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second point is ignored and a point on an empty field gives "0.", and
                // edt_Amount then copies the updated main field.
                if (edtAmount.getText().toString().contains(".")) return;
                if (edtAmount.getText().length() == 0) edtAmount.setText("0");
                edtAmount.setText(edtAmount.getText() + ".");
                edt_Amount.setText(edtAmount.getText());
            }
        });
        // Applies a pending operator the same way as equals, then always closes the dialog. With
        // an empty entry the flag stays set and carries over to the next time the calculator
        // opens.
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString() != null && !edtAmount.getText().toString().equals("")) {
                    mValueTwo = Float.parseFloat(edtAmount.getText() + "");
                    if (mAddition == true) {
                        edtAmount.setText(mValueOne + mValueTwo + "");
                        edt_Amount.setText(mValueOne + mValueTwo + "");
                        mAddition = false;
                    }
                    if (mSubtract == true) {
                        edtAmount.setText(mValueOne - mValueTwo + "");
                        edt_Amount.setText(mValueOne - mValueTwo + "");
                        mSubtract = false;
                    }
                    if (mMultiplication == true) {
                        edtAmount.setText(mValueOne * mValueTwo + "");
                        edt_Amount.setText(mValueOne * mValueTwo + "");
                        mMultiplication = false;
                    }
                    if (mDivision == true) {
                        edtAmount.setText(mValueOne / mValueTwo + "");
                        edt_Amount.setText(mValueOne / mValueTwo + "");
                        mDivision = false;
                    }
                }
                dialogAmount.dismiss();
            }
        });
        // The calculator window is sized once after its first layout, to the full screen width and
        // the content's height.
        LinearLayout ll_main = dialogAmount.findViewById(R.id.ll_Main);
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                else
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int height = ll_main.getHeight();
                int width = displaymetrics.widthPixels;
                dialogAmount.getWindow().setLayout(width, height);
            }
        });
        dialogAmount.show();
    }
    /**
     * Reloads every account into the main account tag group and shows the account picker with its
     * add row and header. When the table is empty it opens the Accounts chooser instead, whose
     * edit icon leads to adding an account.
     */
    private void getAccountData() {
        list_Account = new ArrayList<String>();
        list_Accounts = new ArrayList<ItemAccounts>();
        try {
            Cursor c = database.rawQuery("SELECT * FROM account", null);
            try {
                int count = c.getCount();
                if (count > 0) {
                    c.moveToFirst();
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        Timber.tag("Database").e("DataAlreadyHas");
                        String str_Id = c.getString(0);
                        String str_Account = c.getString(1);
                        list_Account.add(str_Account);
                        list_Accounts.add(new ItemAccounts(str_Id, str_Account));
                        Timber.tag("Category").e(str_Account);
                        c.moveToNext();
                    }
                    c.close();
                    // The tag group receives only the names; list_Accounts keeps the id and name
                    // pairs alongside them.
                    mTagGroup_Account.setTags(list_Account);
                    scrollView_TagAccountType.setVisibility(View.VISIBLE);
                    scrollView_TagAccountType.startAnimation(animBounce);
                    ll_AddAccount.setVisibility(View.VISIBLE);
                    rlAccount.setVisibility(View.VISIBLE);
                } else {
                    // Accounts is the title and key that showAddAccountDialoug checks for.
                    showAddAccountDialoug("Accounts");
                    Timber.tag("Database").e("NoData");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads only the categories whose mType equals the current type, builds both lists and shows
     * the category picker with its add row and header. An empty result opens the Category chooser
     * instead.
     */
    private void addCategoryData() {
        list_Category = new ArrayList<String>();
        list_Categorys = new ArrayList<ItemCategory>();
        // The current type text is placed inside the query string, so switching tabs changes which
        // rows come back.
        String tableQuery = "SELECT * FROM category WHERE mType = " +
                "'" + str_AccountType + "'";
        try {
            Cursor c = database.rawQuery(tableQuery, null);
            try {
                int count = c.getCount();
                if (count > 0) {
                    c.moveToFirst();
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        Timber.tag("Database").e("DataAlreadyHas");
                        String str_Id = c.getString(0);
                        String str_Category = c.getString(1);
                        list_Category.add(str_Category);
                        list_Categorys.add(new ItemCategory(str_Id, str_Category));
                        Timber.tag("Category").e(str_Category);
                        c.moveToNext();
                    }
                    c.close();
                    mTagGroup_Category.setTags(list_Category);
                    scrollView_TagCategory.setVisibility(View.VISIBLE);
                    llAddCategory.setVisibility(View.VISIBLE);
                    rlCategory.setVisibility(View.VISIBLE);
                    scrollView_TagCategory.startAnimation(animBounce);
                } else {
                    showAddAccountDialoug("Category");
                    Timber.tag("Database").e("NoData");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A chooser sheet titled Accounts or Category. Tapping a grid item copies the name at that
     * position, from whichever list was loaded most recently, into the matching form field and
     * closes the sheet. The close icon only dismisses it.
     */
    private void showAddAccountDialoug(final String str_Type) {
        dialogAddAccount = new Dialog(objEditEntryNew);
        dialogAddAccount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddAccount.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogAddAccount.getWindow().setGravity(Gravity.BOTTOM);
        dialogAddAccount.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogAddAccount.setCanceledOnTouchOutside(false);
        dialogAddAccount.setContentView(R.layout.dialoug_add_category);

        TextView txt_Header = dialogAddAccount.findViewById(R.id.txt_Header);
        ImageView iv_Close =dialogAddAccount.findViewById(R.id.iv_Close);
        ImageView iv_Edit =dialogAddAccount.findViewById(R.id.iv_Edit);
        // str_Type is Accounts or Category. Here it sets the title, and through the grid and edit
        // handlers it decides which field and which table are affected.
        if (str_Type.equals("Accounts")) {
            txt_Header.setText("Accounts");
        } else {
            txt_Header.setText("Category");
        }
        iv_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogAddAccount != null) {
                    if (dialogAddAccount.isShowing()) {
                        dialogAddAccount.dismiss();
                    }
                }
            }
        });

        // With nothing to pick, the edit icon opens the add dialog for a new one.
        iv_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddAccount.dismiss();
                // Dismisses this chooser first, then maps Accounts to the singular Account that
                // showAddCategoryDialoug expects.
                showAddCategoryDialoug(str_Type.equals("Accounts") ? "Account" : "Category");
            }
        });

        LinearLayout ll_main = dialogAddAccount.findViewById(R.id.ll_Main);
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                else
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int w = ll_main.getMeasuredWidth();
                int h = ll_main.getMeasuredHeight();
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

                int width = displaymetrics.widthPixels;
                // The height is fixed at 700 pixels whatever the content; only the width follows
                // the screen.
                dialogAddAccount.getWindow().setLayout(width, 700);
            }
        });

        final GridView gridView_Category = dialogAddAccount.findViewById(R.id.gridView_Category);
        gridView_Category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list loaded most recently by getAccountData or
                // addCategoryData.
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
     * Binds every view of add_entry. The add-more and split rows are hidden here, so the screen
     * shows only the controls for a single entry.
     */
    private void findById() {
        llIncome = findViewById(R.id.llIncome);
        llExpense = findViewById(R.id.lLExpense);
        llTransfer = findViewById(R.id.llTransfer);
        vIncome = findViewById(R.id.vIncome);
        vExpense = findViewById(R.id.vExpense);
        vTransfer = findViewById(R.id.vTransfer);
        rlDate = findViewById(R.id.rlDate);
        rlTime = findViewById(R.id.rlTime);
        txtDate = findViewById(R.id.txtDate);
        txtTime = findViewById(R.id.txtTime);
        txtLabelCategory = findViewById(R.id.txtLabelCategory);
        txtLabelAccount = findViewById(R.id.txtLabelAccount);
        txtLabelAmount = findViewById(R.id.txtLabelAmount);
        txtLabelDescription = findViewById(R.id.txtLabelDescription);
        txtType = findViewById(R.id.txtType);
        txtView = findViewById(R.id.txtView);
        txtLabelInvoice = findViewById(R.id.txtLabelInvoice);
        // The form's amount field has the id edt_Amount. The calculator dialog has its own view
        // with the same id, which is found through the dialog instead.
        edtAmount = findViewById(R.id.edt_Amount);
        edtCategory = findViewById(R.id.edt_Category);
        edtAccount = findViewById(R.id.edt_Account);
        edtDescription = findViewById(R.id.edt_Description);
        edtMemo = findViewById(R.id.edt_Memo);
        llSave =findViewById(R.id.llSave);
        llAddMore =findViewById(R.id.llAddMore);
        llSplit =findViewById(R.id.llSplit);
        llAddMore.setVisibility(View.GONE);
        llSplit.setVisibility(View.GONE);
        ivMemo =findViewById(R.id.ivMemo);
        iv_ImagePreview =findViewById(R.id.iv_MemoPreview);
        llBack =findViewById(R.id.llBack);
        scrollView_TagCategory = findViewById(R.id.scrollviewTagCategory);
        mTagGroup_Category = findViewById(R.id.tag_group_Category);
        scrollView_TagAccountType = findViewById(R.id.scrollviewTagType);
        mTagGroup_Account = findViewById(R.id.tag_group_Type);
        scrollviewTagTypeTransfer = findViewById(R.id.scrollviewTagTypeTransfer);
        tag_group_TypeTransfer = findViewById(R.id.tag_group_TypeTransfer);
        llAddCategory = findViewById(R.id.ll_AddCategory);
        rlCategory = findViewById(R.id.rlCategory);
        ll_AddAccount = findViewById(R.id.ll_AddAccount);
        rlAccount = findViewById(R.id.rlAccount);
    }

    @Override
    protected void onDestroy() {
        // Closes the shared database handle. No dialog or listener may query it after this point.
        super.onDestroy();
        database.close();
    }

    /**
     * Camera starts a capture into a FileProvider file, and gallery starts a picker chooser with
     * SELECT_FILE. The gallery case has no return, so it continues into the cancel case and
     * returns true. Cancel only reports the item as handled, and other items return false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.camera:
                dispatchTakePictureIntent(CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                return true;
            case R.id.gallery:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
            case R.id.cancle:
                return true;
            default:
                break;
        }
        return false;
    }




    /**
     * Starts the camera only when some activity can handle the capture intent. A first
     * createImageFile call controls the launch: an IOException or a null result returns without
     * starting anything. The EXTRA_OUTPUT URI is built from a further createImageFile call, shared
     * through the authority made of the package name plus .provider. The app's FileProvider must
     * declare that authority.
     */
    private void dispatchTakePictureIntent(int actionCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app can handle the capture intent. In
        // that case nothing happens and no file is created.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile;
            try {
                photoFile = createImageFile();
                if (photoFile == null) {
                    return;
                }
            } catch (IOException e) {
                return;
            }
            fileUri = null;
            try {
                fileUri = FileProvider.getUriForFile(objEditEntryNew,
                        objEditEntryNew.getApplicationContext().getPackageName() + ".provider",
                        createImageFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(takePictureIntent, actionCode);
        }

    }

    /**
     * Creates an empty temp file in the public DCIM/Camera folder. Its name is JPEG_, the
     * timestamp, an underscore, the random digits createTempFile inserts, and .jpg. The path is
     * recorded in mCurrentPhotoPath with a file: prefix. It throws IOException when the file
     * cannot be created, for example when the folder does not exist.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir ;
        storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        Timber.tag("CurrentPath").e(mCurrentPhotoPath);
        return image;
    }

    /**
     * An OK result from the image picker, the camera or the gallery is handled the same way. The
     * bytes behind the returned URI are read into Byte_Image for the next save, the URI is kept
     * for later previews, and a preview opens at once. ImagePicker's error code shows the picker's
     * message, and any other code is reported as cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result must carry an Intent with a data URI, because both are read directly.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            Timber.e("path %s", uri.getPath());
            iv_ImagePreview.setVisibility(View.VISIBLE);
            saveImageInDB(uri);
            uriImage =uri;
            openImageDialog(uri);
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scales the bitmap so its longer side equals maxSize while keeping the aspect ratio. A 2000
     * by 1000 bitmap with maxSize 500 has a ratio of 2.0 and becomes 500 by 250, and 1000 by 2000
     * becomes 250 by 500. A square takes the else branch and becomes maxSize on both sides.
     * Smaller images are scaled up as well.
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
        // The true flag requests filtering while scaling, which smooths the result.
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Encodes the bitmap as PNG bytes. PNG is lossless, so the quality value of 100 has no effect
     * on the output.
     */
    private byte[] profileImage(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] image = stream.toByteArray();
        return image;
    }
    /**
     * Writes nothing to the database itself. It reads the bytes behind the URI through the content
     * resolver and Uttils.getBytes into Byte_Image, which the save handler stores later. It
     * returns true on success; on an IOException, which also covers a missing file, it logs and
     * returns false.
     */
    Boolean saveImageInDB(Uri filePath) {
        try {
            InputStream iStream = objEditEntryNew.getContentResolver().openInputStream(filePath);
            Byte_Image=Uttils.getBytes(iStream);
            return true;
        } catch (IOException e) {
            Timber.tag("Error").e("<saveImageInDB> Error : " + e.getLocalizedMessage());
            return false;
        }
    }



}
