/*
 * Records one income, expense or transfer row in the SQLite table "dailydata", with an optional
 * attached image. onCreate opens one writable database that every insert and query here shares;
 * onDestroy closes it. The category and account fields are filled from tag panels loaded from the
 * "category" and "account" tables, and tapping a tag leads to the next empty step (category, then
 * account, then amount). The amount is typed on a calculator dialog that writes straight into
 * edtAmount. Shared fields carry the form between handlers: str_AccountType sets the category
 * filter, the labels and the saved mType; str_Date, str_Month and str_Year hold the split date;
 * Byte_Image holds the image bytes. Save inserts the row and finishes, while Add More inserts it
 * and clears the form for another entry.
 */
package dranolix.com.singleexpense.activity;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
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
 * Implements PopupMenu.OnMenuItemClickListener so that onMenuItemClick can turn the camera and
 * gallery menu items into the matching startActivityForResult calls; their results arrive in
 * onActivityResult together with ImagePicker results.
 */
public class ActivityAddEntry extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Containers whose visibility the handlers switch together: the three type tabs, the Save and
     * Add More buttons, the add rows and headers under the category and account tag panels, and
     * the transfer fee row.
     */
    LinearLayout llIncome, llExpense, llTransfer, llSave, llBack, llAddMore,
            llAddCategory, ll_AddAccount, llSplit, llFees, rlAccount;
    RelativeLayout rlDate, rlTime, rlCategory;
    /**
     * Indicators under the three type tabs; each tab handler makes its own indicator VISIBLE and
     * the other two INVISIBLE, so the layout keeps its space.
     */
    View vIncome, vExpense, vTransfer;
    /**
     * txtType shows which tag list is being chosen ("CATEGORY TYPE", "ACCOUNT TYPE") or is blank.
     * The five txtLabel views act as a step marker: a handler gives one of them the
     * expenceBackground/white pair and resets the other four to the deselect colours.
     */
    TextView txtDate, txtTime, txtView, txtType, txtTransferNote, txtLabelCategory, txtLabelAccount, txtLabelAmount, txtLabelDescription, txtLabelInvoice;
    EditText edtCategory, edtAmount, edtAccount, edtDescription, edtMemo, edt_Fees;
    CheckBox chkFees;
    /**
     * mTagGroup_Category lists the categories of the current type, mTagGroup_Account lists
     * accounts for the Account ("To") field, and mTagGroup_TypeTransfer lists accounts for the
     * category field when that field reads "From" in transfer mode.
     */
    TagGroup mTagGroup_Category, mTagGroup_TypeTransfer, mTagGroup_Account;
    /**
     * str_Date, str_Month and str_Year are the three dash-separated parts of the chosen date,
     * saved as separate columns and rewritten by getCurrentDate, getBundleData and updateLabel.
     * str_AccountType stays on the expenses constant until a type tab is tapped.
     */
    String str_Date, str_Month, str_Year, str_AccountType = Constant.str_TYPE_EXPENSES, str_ImagePath = "";
    ScrollView scrollView_TagCategory, scrollView_TagAccountType, scrollviewTagTypeTransfer;
    Database helper;
    SQLiteDatabase database;
    /**
     * Rebuilt as new lists on every panel load; the String lists feed the tag groups, and the
     * model lists pair each row's first column (id) with its name.
     */
    ArrayList<String> list_Category, list_Account;
    ArrayList<ItemCategory> list_Categorys;
    ArrayList<ItemAccounts> list_Accounts;
    /**
     * animSlideUp plays when a tag panel is hidden and animBounce when a panel is shown after
     * loading.
     */
    Animation animSlideUp, animBounce;
    Dialog dialogUpdateCategory, dialogImage;
    /**
     * calDate holds the "DATE" extra, or null when the caller sent none; mCurrentPhotoPath
     * receives the "file:" path of the last file made by createImageFile.
     */
    String calDate, mCurrentPhotoPath;
    /**
     * Holds the date the picker opens on and receives each picked date; it is created in
     * setAction, before the listener that writes to it.
     */
    Calendar myCalendar;
    ImageView ivMemo, iv_ImagePreview;
    /**
     * Request code passed with the camera capture intent from onMenuItemClick.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    int mHour, mMinute, MY_PER;

    /**
     * Set to this activity in onCreate before anything else uses it; it serves as the Context for
     * the database helper, the dialogs, the toasts and the intents.
     */
    ActivityAddEntry objAddEntry;

    /**
     * Request code passed with the gallery chooser intent.
     */
    private static final int SELECT_FILE = 1888;
    Dialog dialogAmount;
    /**
     * Calculator state kept in fields rather than in the dialog: mValueOne is the left operand,
     * mValueTwo the right, and one flag marks the pending operator. Because they are fields, an
     * operator left pending when the dialog is closed is still applied on the next = or Done.
     */
    float mValueOne, mValueTwo;
    boolean mAddition, mSubtract, mMultiplication, mDivision;
    private Uri fileUri; // file url to store image
    /**
     * Image bytes that go into the mMemoImage column of the next insert; null until saveImageInDB
     * succeeds, and set back to null by clearScreen.
     */
    byte[] Byte_Image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_entry);
        // Assigned first, because the Database helper created a few lines below and every listener
        // wired by setAction use objAddEntry.
        objAddEntry = ActivityAddEntry.this;
        Uttils.changeStatusbar(ActivityAddEntry.this);
        //Animations
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        // The helper and the writable handle are opened once here; all inserts and queries in this
        // activity use this one handle until onDestroy closes it.
        helper = new Database(objAddEntry);
        database = helper.getWritableDatabase();
        // Views must be bound before setAction attaches listeners to them. getBundleData runs
        // after getCurrentDate so that a "DATE" extra overrides the current date that was just
        // shown.
        findById();
        setAction();
        getCurrentDate();
        getBundleData();
    }

    /**
     * Overrides the displayed date and the three date parts with the "DATE" extra when one is
     * present; without it, the values from getCurrentDate stay in place.
     */
    private void getBundleData() {
        calDate = getIntent().getStringExtra("DATE");
        if (calDate != null) {
            Timber.tag("dateIntent").e(calDate);
            // The display text is built in the "dd/MMM/yyyy (EEE)" shape, with a month name, while
            // getCurrentDate and updateLabel show a numeric month.
            String convertedDate = Uttils.convertDateTime("dd-MMM-yyyy", "dd/MMM/yyyy (EEE)", calDate);
            txtDate.setText(convertedDate);
            // The extra is split on "-" and must give at least three parts (day, month, year);
            // with fewer, reading strings[2] throws ArrayIndexOutOfBoundsException and onCreate
            // fails.
            String[] strings = calDate.split("-");
            str_Date = strings[0];
            str_Month = strings[1];
            str_Year = strings[2];
        }

    }

    /**
     * Seeds the date and time labels from the current moment, then derives str_Date, str_Month and
     * str_Year from the date text.
     */
    private void getCurrentDate() {
        //Current Date
        Date c = new Date();
        // This formatter has no explicit Locale, so the day-name part uses the device's default
        // locale, while updateLabel formats with Locale.US.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy (EEE)");
        String formattedDate = df.format(c);
        System.out.println(formattedDate);
        txtDate.setText(formattedDate);

        //Current Time

        Date cTime = new Date();
        // "hh:mm a" gives a zero-padded 12-hour time with a marker, so a quarter past two in the
        // afternoon shows as "02:15 PM".
        SimpleDateFormat dTime = new SimpleDateFormat("hh:mm a");
        String formattedDateTime = dTime.format(cTime);
        System.out.println(formattedDateTime);
        Uttils.printLog(formattedDateTime);
        txtTime.setText(formattedDateTime);

        // The date parts come from re-converting the displayed text to "dd-MMM-yyyy", so they
        // always match what the user sees; the split then gives day, month and year in that order.
        String convertedDate = Uttils.convertDateTime("dd/MM/yyyy (EEE)", "dd-MMM-yyyy", txtDate.getText().toString());
        Timber.tag("ConvertedDate").e(convertedDate);
        String[] strings = convertedDate.split("-");
        str_Date = strings[0];
        str_Month = strings[1];
        str_Year = strings[2];
    }

    private void setAction() {
        // Opens the preview only after an image has been picked; uriImage is null before that and
        // again after clearScreen.
        txtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uriImage != null) {
                    openImageDialog(uriImage);
                }
            }
        });



        // Clears the prompt and launches the ImagePicker flow; the chosen image comes back through
        // onActivityResult, which previews it and loads its bytes.
        ivMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtType.setText("");
                ImagePicker.Companion.with(objAddEntry)
                        .crop()	    			//Crop image
                        .compress(1024)			//Final image size will be less than 1 MB
                        .maxResultSize(1080, 1080)	//Final image resolution will be less than 1080 x 1080
                        .start();
            }
        });

        // Opens the split screen and passes the current type as the "TYPE" extra.
        llSplit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSplit = new Intent(objAddEntry, ActivitySplit.class);
                intentSplit.putExtra("TYPE", str_AccountType);
                startActivity(intentSplit);
            }
        });


        // overridePendingTransition is called after finish() so the slide animations apply to this
        // exit.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGoogleRattingDialog();
                ActivityAddEntry.this.finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });
        //Transfer Fees
        chkFees.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Shows the fee field only while the box is ticked; the fee row itself is visible only
            // under the transfer tab.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    edt_Fees.setVisibility(View.VISIBLE);
                } else {
                    edt_Fees.setVisibility(View.GONE);
                }
            }
        });

        // Marks Description as the active step; the same five-label recolouring appears in the
        // other field handlers, so a new step label has to be added to each of them.
        edtDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtType.setText("");
                edtDescription.setCursorVisible(true);
                //Category
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                //Account
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                //Amount
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                //Description
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.colorWhite));
                //Memo
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));
            }
        });

        // Returning false leaves the touch unconsumed, so the EditText still handles it (focus,
        // cursor, click) after the labels are recoloured.
        edtDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //Category
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                //Account
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                //Amount
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                //Description
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.colorWhite));
                //Memo
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));
                return false;
            }
        });

        // Same step marking as for Description, with the Memo/Invoice label active.
        edtMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtType.setText("");
                edtMemo.setCursorVisible(true);
                //Category
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                //Account
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                //Amount
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                //Description
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                //Memo
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        });

        // Same as the Description touch listener; returning false lets the memo field keep its
        // normal touch handling.
        edtMemo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //Category
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                //Account
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                //Amount
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                //Description
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                //Memo
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.colorWhite));
                return false;
            }
        });

        // Toggles the list for the category field. Under the transfer tab this field is the "From"
        // account, so it toggles the account list in mTagGroup_TypeTransfer; under the other tabs
        // it toggles the category panel.
        edtCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtType.setText("CATEGORY TYPE");

                // The field opens a tag list instead of taking typed text, so the soft keyboard is
                // hidden.
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
                //Category
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.colorWhite));
                //Account
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                //Amount
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                //Description
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                //Memo
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));

                // In transfer mode the From list is opened only when it is hidden, after the To
                // list is closed; a second tap closes both lists.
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
                    // Closes an open account panel first, so only the category panel is shown.
                    if (scrollView_TagAccountType.getVisibility() == View.VISIBLE) {
                        scrollView_TagAccountType.startAnimation(animSlideUp);
                        scrollView_TagAccountType.setVisibility(View.GONE);
                        ll_AddAccount.setVisibility(View.GONE);
                        rlAccount.setVisibility(View.GONE);
                    }
                    // A hidden panel is loaded and shown by addCategoryData (which shows nothing
                    // when the type has no categories); a visible panel is closed instead.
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

        // Picking a category fills the field, closes the panel and moves the flow on: when no
        // account is chosen yet, the Account label is marked and the account list opens.
        mTagGroup_Category.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                edtCategory.setText(tag.trim());
                txtType.setText("ACCOUNT TYPE");

                scrollView_TagCategory.setVisibility(View.GONE);
                scrollView_TagCategory.startAnimation(animSlideUp);
                llAddCategory.setVisibility(View.GONE);
                rlCategory.setVisibility(View.GONE);
                // getText().toString() never returns null, so the empty-string check decides this
                // branch; the same holds for the similar checks below.
                if (edtAccount.getText().toString() == null || (edtAccount.getText().toString().equals(""))) {

                    //Category
                    txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                    //Account
                    txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                    txtLabelAccount.setTextColor(getResources().getColor(R.color.colorWhite));
                    //Amount
                    txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                    //Description
                    txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                    //Memo
                    txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));

                    getAccountData();
                }

            }
        });

        // Picking an account closes both account lists; when the amount is still empty, the Amount
        // step is marked and the calculator dialog opens.
        mTagGroup_Account.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                edtAccount.setText(tag.trim());
                txtType.setText("");
                scrollView_TagAccountType.setVisibility(View.GONE);
                scrollView_TagAccountType.startAnimation(animSlideUp);
                scrollviewTagTypeTransfer.setVisibility(View.GONE);
                scrollviewTagTypeTransfer.startAnimation(animSlideUp);
                ll_AddAccount.setVisibility(View.GONE);
                rlAccount.setVisibility(View.GONE);
                if (edtAmount.getText().toString() == null || (edtAmount.getText().toString()).equals("")) {

                    //Category
                    txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                    //Account
                    txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                    //Amount
                    txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                    txtLabelAmount.setTextColor(getResources().getColor(R.color.colorWhite));
                    //Description
                    txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                    //Memo
                    txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));

                    showAmountDialoug();
                }

            }
        });

        // In transfer mode a tag from this list fills the "From" (category) field; if "To" is
        // still empty, the To list opens next.
        mTagGroup_TypeTransfer.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                edtCategory.setText(tag.trim());

                scrollviewTagTypeTransfer.setVisibility(View.GONE);
                scrollviewTagTypeTransfer.startAnimation(animSlideUp);
                ll_AddAccount.setVisibility(View.GONE);
                rlAccount.setVisibility(View.GONE);
                if (edtAccount.getText().toString() == null || (edtAccount.getText().toString()).equals("")) {

                    //Category
                    txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                    //Account
                    txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                    txtLabelAccount.setTextColor(getResources().getColor(R.color.colorWhite));
                    //Amount
                    txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                    //Description
                    txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                    //Memo
                    txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                    txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));
                    getAccountData();
                }
            }
        });

        // Toggles the account list. When it is hidden, the category add row and header and any
        // open From list are hidden first, then getAccountData reloads and shows the accounts.
        edtAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                txtType.setText("ACCOUNT TYPE");

                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);

                //Category
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                //Account
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.colorWhite));
                //Amount
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.color_Menu));
                //Description
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                //Memo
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

        // Opens the add dialog in category mode; the new category is saved under the current type.
        llAddCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddCategoryDialoug("Category");
            }
        });

        // Opens the add dialog in account mode; this button sits under both account lists, and the
        // new account is written to the To field.
        ll_AddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddCategoryDialoug("Account");
            }
        });

        // Switching type relabels the fields, moves the indicator and hides the transfer fee row.
        // The category field is cleared because categories are stored per type, while the account
        // field is kept.
        llIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_AccountType = Constant.str_TYPE_INCOME;

                txtLabelCategory.setText("Category");
                txtLabelAccount.setText("Account");
                txtLabelInvoice.setText("Receipt");

                vIncome.setVisibility(View.VISIBLE);
                vExpense.setVisibility(View.INVISIBLE);
                vTransfer.setVisibility(View.INVISIBLE);

                txtTransferNote.setVisibility(View.GONE);
                llFees.setVisibility(View.INVISIBLE);
                edtCategory.setText("");
                closeAllDialogs();
            }
        });

        // Same as the income tab but with the expenses constant; the last label reads "Invoice"
        // instead of "Receipt".
        llExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_AccountType = Constant.str_TYPE_EXPENSES;

                txtLabelCategory.setText("Category");
                txtLabelAccount.setText("Account");
                txtLabelInvoice.setText("Invoice");

                vIncome.setVisibility(View.INVISIBLE);
                vExpense.setVisibility(View.VISIBLE);
                vTransfer.setVisibility(View.INVISIBLE);

                txtTransferNote.setVisibility(View.GONE);
                llFees.setVisibility(View.INVISIBLE);
                edtCategory.setText("");
               closeAllDialogs();
            }
        });

        // Under the transfer tab the category field becomes "From" and the account field "To",
        // both filled from the account table, and the fee row and transfer note are shown.
        llTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_AccountType = Constant.str_TYPE_TRANSFER;

                txtLabelCategory.setText("From");
                txtLabelAccount.setText("To");
                txtLabelInvoice.setText("Receipt");

                vIncome.setVisibility(View.INVISIBLE);
                vExpense.setVisibility(View.INVISIBLE);
                vTransfer.setVisibility(View.VISIBLE);
                edtCategory.setText("");
                llFees.setVisibility(View.VISIBLE);
                txtTransferNote.setVisibility(View.VISIBLE);
                closeAllDialogs();
            }
        });

        // The picker listener writes into myCalendar, so the next opening of the picker starts on
        // the last picked date.
        myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabel();
            }
        };

        // Opens on myCalendar's date, which is today until a date has been picked.
        rlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(objAddEntry, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time picker always opens on the current time, not on the time already shown;
                // false selects the 12-hour picker layout.
                final Calendar c = Calendar.getInstance();
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);
                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(objAddEntry,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Hours 13 to 23 are shifted down by 12 and minutes are padded
                                // to two digits. So 13:05 shows as "1:05 PM", 12:30 as "12:30 PM"
                                // and 00:07 as "0:07 AM". This text is saved as mTime, in a
                                // different shape from the "hh:mm a" start value.
                                if (hourOfDay < 12) {
                                    txtTime.setText(hourOfDay + ":" + (minute < 10 ? "0" : "") + minute + " AM");
                                } else {
                                    txtTime.setText((hourOfDay == 12 ? 12 : hourOfDay - 12) + ":" + (minute < 10 ? "0" : "")
                                            + minute + " PM");
                                }
                            }
                        }, mHour, mMinute, false);
                timePickerDialog.show();
            }
        });

        // Closes every tag panel, hides the keyboard, marks the Amount step and opens the
        // calculator, so the amount is entered only through that dialog.
        edtAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtType.setText("");
                scrollView_TagAccountType.setVisibility(View.GONE);
                scrollView_TagAccountType.startAnimation(animSlideUp);
                scrollView_TagCategory.setVisibility(View.GONE);
                scrollView_TagCategory.startAnimation(animSlideUp);
                scrollviewTagTypeTransfer.setVisibility(View.GONE);
                scrollviewTagTypeTransfer.startAnimation(animSlideUp);
                ll_AddAccount.setVisibility(View.GONE);
                rlAccount.setVisibility(View.GONE);
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);

                //Category
                txtLabelCategory.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelCategory.setTextColor(getResources().getColor(R.color.color_Menu));
                //Account
                txtLabelAccount.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelAccount.setTextColor(getResources().getColor(R.color.color_Menu));
                //Amount
                txtLabelAmount.setBackgroundColor(getResources().getColor(R.color.expenceBackground));
                txtLabelAmount.setTextColor(getResources().getColor(R.color.colorWhite));
                //Description
                txtLabelDescription.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelDescription.setTextColor(getResources().getColor(R.color.color_Menu));
                //Memo
                txtLabelInvoice.setBackgroundColor(getResources().getColor(R.color.color_Deselect));
                txtLabelInvoice.setTextColor(getResources().getColor(R.color.color_Menu));

                showAmountDialoug();
            }
        });

        //Save
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three required values are trimmed only for the checks below; the row stores
                // the untrimmed field text.
                String mCategory = edtCategory.getText().toString().trim();
                String mAmount = edtAmount.getText().toString().trim();
                String mAccount = edtAccount.getText().toString().trim();
                //Validation
                if (mCategory == null || mCategory.equals("")) {
                    Uttils.showToast(objAddEntry, "Please Select Category");
                } else if (mAccount == null || mAccount.equals("")) {
                    Uttils.showToast(objAddEntry, "Please Select Account Type");
                } else if (mAmount == null || mAmount.equals("")) {
                    Uttils.showToast(objAddEntry, "Please Add Amount");
                } else {
                    // The fee row is inserted before the main row and on its own; if the fee
                    // insert fails, a toast is shown but the main insert still runs.
                    if (chkFees.isChecked()) {
                        //Transfer Fees
                        addTransferFees();
                    }
                    // Each row carries the type, the three date parts, the displayed time text,
                    // the field texts, the image bytes, a fixed UserId of "1" and the
                    // non-bookmarked flag.
                    ContentValues values = new ContentValues();
                    values.put("mType", str_AccountType);
                    values.put("mDate", str_Date);
                    values.put("mMonth", str_Month);
                    values.put("mYear", str_Year);
                    values.put("mTime", txtTime.getText().toString());
                    values.put("mAccount", edtAccount.getText().toString());
                    values.put("mCategory", edtCategory.getText().toString());
                    values.put("mAmount", edtAmount.getText().toString());
                    values.put("mContents", edtDescription.getText().toString());
                    values.put("mMemo", edtMemo.getText().toString());
                    values.put("mMemoImage", Byte_Image);
                    values.put("UserId", "1");
                    values.put("BookMarks", Constant.str_BookMarks_False);

                    // SQLiteDatabase.insert returns the new row id, or -1 on error, so only a
                    // positive id counts as saved and closes the screen.
                    long mInserted = database.insert("dailydata", null, values);
                    if (mInserted > 0) {
                        ActivityAddEntry.this.finish();
                    } else {
                        Uttils.showToast(objAddEntry, "Failed");
                    }
                }
            }
        });

        //Add More
        llAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Hide keyboard
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard so that the toast and the cleared form are in view.
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
                String mCategory = edtCategory.getText().toString().trim();
                String mAmount = edtAmount.getText().toString().trim();
                String mAccount = edtAccount.getText().toString().trim();
                if (mCategory == null || mCategory.equals("")) {
                    Uttils.showToast(objAddEntry, "Please Select Category");
                } else if (mAccount == null || mAccount.equals("")) {
                    Uttils.showToast(objAddEntry, "Please Select Account Type");
                } else if (mAmount == null || mAmount.equals("")) {
                    Uttils.showToast(objAddEntry, "Please Add Amount");
                } else {
                    // Builds the same row as Save; unlike Save, this path inserts no fee row even
                    // when the fee box is ticked.
                    ContentValues values = new ContentValues();
                    values.put("mType", str_AccountType);
                    values.put("mDate", str_Date);
                    values.put("mMonth", str_Month);
                    values.put("mYear", str_Year);
                    values.put("mTime", txtTime.getText().toString());
                    values.put("mAccount", edtAccount.getText().toString());
                    values.put("mCategory", edtCategory.getText().toString());
                    values.put("mAmount", edtAmount.getText().toString());
                    values.put("mContents", edtDescription.getText().toString());
                    values.put("mMemo", edtMemo.getText().toString());
                    values.put("mMemoImage", Byte_Image);
                    values.put("UserId", "1");
                    values.put("BookMarks", Constant.str_BookMarks_False);

                    long mInserted = database.insert("dailydata", null, values);
                    if (mInserted > 0) {
                        Uttils.showToast(objAddEntry, "Added");
                        // On success the fields are cleared, but the type, date and time stay, so
                        // several entries for the same day can be made in a row.
                        clearScreen();
                    } else {
                        Uttils.showToast(objAddEntry, "Failed");
                    }
                }
            }
        });
    }

    /**
     * Inserts the transfer fee as a separate expense row with category "Other" and description
     * "Fees", dated and timed like the transfer.
     */
    private void addTransferFees() {
        ContentValues values = new ContentValues();
        values.put("mType", "expenses");
        values.put("mDate", str_Date);
        values.put("mMonth", str_Month);
        values.put("mYear", str_Year);
        values.put("mTime", txtTime.getText().toString());
        // The fee is booked to the account in the To field, the account named in edtAccount.
        values.put("mAccount", edtAccount.getText().toString());
        values.put("mCategory", "Other");
        // The fee text is stored as typed, without any check, so an empty fee field stores an
        // empty amount.
        values.put("mAmount", edt_Fees.getText().toString());
        values.put("mContents", "Fees");
        values.put("mMemo", edtMemo.getText().toString());
        values.put("mMemoImage", Byte_Image);
        values.put("UserId", "1");
        values.put("BookMarks", Constant.str_BookMarks_False);

        // A failed insert only shows a toast; the caller goes on to insert the main row
        // regardless.
        long mInserted = database.insert("dailydata", null, values);
        if (mInserted <= 0) {
            Uttils.showToast(objAddEntry, "Failed");
        }
    }

    /**
     * Resets the entry fields after an Add More insert, leaving the type, date, time and fee field
     * as they are.
     */
    private void clearScreen() {
        edtCategory.setText("");
        edtAccount.setText("");
        edtAmount.setText("");
        edtDescription.setText("");
        edtMemo.setText("");
        // Clearing both the bytes and the uri means the next row saves no image and the preview
        // link no longer opens anything.
        Byte_Image = null;
        uriImage = null;
    }

    /**
     * Hides each open tag panel together with its add row and header; each check limits the
     * slide-up animation to panels that were actually visible.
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
     * Shows a bottom dialog for adding a category or an account; str_Type "Category" selects
     * category mode and any other value selects account mode.
     */
    public void showAddCategoryDialoug(final String str_Type) {
        dialogUpdateCategory = new Dialog(objAddEntry);
        dialogUpdateCategory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdateCategory.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogUpdateCategory.getWindow().setGravity(Gravity.BOTTOM);
        dialogUpdateCategory.getWindow().getAttributes().windowAnimations = R.style.animationName;
        // Touching outside does not close the dialog; the back icon or a save attempt does.
        dialogUpdateCategory.setCanceledOnTouchOutside(false);
        dialogUpdateCategory.setContentView(R.layout.dialoug_update_cateogory);
        ImageView ivBack = dialogUpdateCategory.findViewById(R.id.iv_Back);
        TextView txtHeader = dialogUpdateCategory.findViewById(R.id.txt_Header);
        final LinearLayout ll_main = dialogUpdateCategory.findViewById(R.id.ll_Main);
        final EditText editText = dialogUpdateCategory.findViewById(R.id.edt_EditCategory);
        RelativeLayout rlTop = dialogUpdateCategory.findViewById(R.id.rl_Top);
        if (str_Type.equals("Category")) {
            editText.setHint("Add Category Here");
            txtHeader.setText("Category");
        } else {
            editText.setHint("Add Account Here");
            txtHeader.setText("Account");
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUpdateCategory.dismiss();
            }
        });
        Button btnSave = dialogUpdateCategory.findViewById(R.id.btn_Save);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank name only shows a toast and keeps the dialog open; any other text goes
                // to the matching insert.
                if (editText.getText().toString() == null || editText.getText().toString().equals("")) {
                    if (str_Type.equals("Category")) {
                        Uttils.showToast(objAddEntry, "Please Add Category Name");
                    } else {
                        Uttils.showToast(objAddEntry, "Please Add Account Name");
                    }
                } else {
                    if (str_Type.equals("Category")) {
                        addCateroty();
                    } else {
                        addAccount();
                    }
                }
            }

            // Inserts the trimmed name into the "account" table; on success the dialog closes, the
            // new name goes into the account field and the account list is reloaded and shown.
            private void addAccount() {
                ContentValues values = new ContentValues();
                values.put("account", editText.getText().toString().trim());
                long mInserted = database.insert("account", null, values);
                if (mInserted > 0) {
                    Timber.tag("Database").e("Success");
                    Uttils.showToast(objAddEntry, "Account Added Successfully");
                    dialogUpdateCategory.dismiss();
                    // The field receives the untrimmed dialog text, while the table row holds the
                    // trimmed text.
                    edtAccount.setText(editText.getText().toString());
                    //Refresh
                    getAccountData();
                } else {
                    Timber.tag("Database").e("Failure");
                    Uttils.showToast(objAddEntry, "Account Not Added Successfully");
                    dialogUpdateCategory.dismiss();
                }
            }

            // Inserts the trimmed name into the "category" table tagged with the current type,
            // then fills the category field and reloads the category panel.
            private void addCateroty() {
                ContentValues values = new ContentValues();
                values.put("mcategory", editText.getText().toString().trim());
                // Storing the type makes the new category appear only under the tab that was
                // active when it was added, because addCategoryData filters on mType.
                values.put("mType", str_AccountType);
                long mInserted = database.insert("category", null, values);
                if (mInserted > 0) {
                    Timber.tag("Database").e("Success");
                    Uttils.showToast(objAddEntry, "Category Added Successfully");
                    dialogUpdateCategory.dismiss();
                    edtCategory.setText(editText.getText().toString());
                    //Refresh
                    addCategoryData();
                } else {
                    Uttils.showToast(objAddEntry, "Category Not Added Successfully");
                    dialogUpdateCategory.dismiss();
                    Timber.tag("Database").e("Failure");
                }
            }
        });

        // Runs once after the dialog's first layout, then sizes the window to the full screen
        // width and half of the content's measured height; for example, 800 px of content gives a
        // 400 px tall window.
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean); older
                // versions need the deprecated removeGlobalOnLayoutListener. Removing the listener
                // stops the resize from running again on later layouts.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                int width = ll_main.getMeasuredWidth();
                int height = ll_main.getMeasuredHeight();
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                height = height / 2;
                width = displaymetrics.widthPixels;
                dialogUpdateCategory.getWindow().setLayout(width, height);
            }
        });
        dialogUpdateCategory.show();
    }

    /**
     * Loads every account row into the To list and shows it with the add row; with no rows the
     * panel is not opened.
     */
    private void getAccountData() {
        list_Account = new ArrayList<String>();
        list_Accounts = new ArrayList<ItemAccounts>();
        try {
            // Any exception while querying or reading is caught and printed, so a failure leaves
            // the panel state as it was instead of crashing the screen.
            Cursor cursor = database.rawQuery("SELECT * FROM account", null);
            try {
                int cnt = cursor.getCount();
                if (cnt > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Timber.tag("Database").e("DataAlreadyHas");
                        // Columns are read by position from SELECT *, so the first column is taken
                        // as the id and the second as the name; a change to the table's column
                        // order changes what is shown.
                        String mID = cursor.getString(0);
                        String mAccount = cursor.getString(1);
                        list_Account.add(mAccount);
                        list_Accounts.add(new ItemAccounts(mID, mAccount));
                        Timber.tag("Category").e(mAccount);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    // The tags are replaced by the freshly built list, so a newly added account
                    // appears on the next load.
                    mTagGroup_Account.setTags(list_Account);
                    scrollView_TagAccountType.setVisibility(View.VISIBLE);
                    scrollView_TagAccountType.startAnimation(animBounce);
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
     * Same query and reading as getAccountData, but the names go into the From list used in
     * transfer mode.
     */
    private void getAccountDataFrom() {
        list_Account = new ArrayList<String>();
        list_Accounts = new ArrayList<ItemAccounts>();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM account", null);
            try {
                int cnt = cursor.getCount();
                if (cnt > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Timber.tag("Database").e("DataAlreadyHas");
                        String mID = cursor.getString(0);
                        String mAccount = cursor.getString(1);
                        list_Account.add(mAccount);
                        list_Accounts.add(new ItemAccounts(mID, mAccount));
                        Timber.tag("Category").e(mAccount);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    mTagGroup_TypeTransfer.setTags(list_Account);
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
     * Loads the categories of the current type into the category panel and shows it with its add
     * row; with no categories for the type, nothing is shown.
     */
    private void addCategoryData() {
        list_Category = new ArrayList<String>();
        list_Categorys = new ArrayList<ItemCategory>();
        try {
            // The type is bound as a query argument, so only rows whose mType equals the current
            // str_AccountType come back.
            Cursor cursor = database.rawQuery("SELECT * FROM category WHERE mType = ?", new String[]{str_AccountType});
            try {
                int cnt = cursor.getCount();
                if (cnt > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Timber.tag("Database").e("DataAlreadyHas");
                        final String mID = cursor.getString(0);
                        String mCategory = cursor.getString(1);
                        list_Category.add(mCategory);
                        list_Categorys.add(new ItemCategory(mID, mCategory));
                        Timber.tag("Category").e(mCategory);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    mTagGroup_Category.setTags(list_Category);
                    scrollView_TagCategory.setVisibility(View.VISIBLE);
                    llAddCategory.setVisibility(View.VISIBLE);
                    rlCategory.setVisibility(View.VISIBLE);
                    scrollView_TagCategory.startAnimation(animBounce);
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
     * Shows the picked date and re-derives the three date parts from the shown text, keeping the
     * stored parts in step with the display.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy (EEE)";
        // Locale.US fixes the English day name here, so a picked date can show a different
        // day-name language than the default-locale text from getCurrentDate.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtDate.setText(sdf.format(myCalendar.getTime()));
        // The text is converted to "dd-MMM-yyyy" and split on "-", so str_Month holds a month
        // abbreviation rather than a number, as in getCurrentDate.
        String convertedDate = Uttils.convertDateTime("dd/MM/yyyy (EEE)", "dd-MMM-yyyy", txtDate.getText().toString());
        Timber.tag("ConvertedDate").e(convertedDate);
        String[] strings = convertedDate.split("-");
        str_Date = strings[0];
        str_Month = strings[1];
        str_Year = strings[2];
    }

    /**
     * Builds a new calculator dialog on each opening; its keys read and write the activity's
     * edtAmount, and the dialog's own field edtAmt mirrors it for display.
     */
    private void showAmountDialoug() {
        dialogAmount = new Dialog(objAddEntry);
        dialogAmount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAmount.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.WHITE));
        dialogAmount.getWindow().setGravity(Gravity.BOTTOM);
        dialogAmount.getWindow().getAttributes().windowAnimations = R.style.animationName;
        // Touching outside does not close the calculator; the back icon, Done, or the clear icon
        // on an empty amount do.
        dialogAmount.setCanceledOnTouchOutside(false);
        dialogAmount.setContentView(R.layout.dialoug_amount);
        ImageView ivBack = dialogAmount.findViewById(R.id.iv_Back);
        TextView txtHeader = dialogAmount.findViewById(R.id.txt_Header);
        TextView txt_Info = dialogAmount.findViewById(R.id.txt_InfoText);

        txtHeader.setText("Amount");

        RelativeLayout rlTop = dialogAmount.findViewById(R.id.rl_Top);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAmount.dismiss();
            }
        });
        ImageView ivClear = dialogAmount.findViewById(R.id.ivClear);
        final EditText edtAmt = dialogAmount.findViewById(R.id.edt_Amount);
        // The dialog field starts from the amount already entered, so reopening continues editing
        // that value.
        edtAmt.setText(edtAmount.getText().toString());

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
        Button buttonDot = dialogAmount.findViewById(R.id.button10);
        final Button buttonAdd = dialogAmount.findViewById(R.id.buttonadd);
        final Button buttonSub = dialogAmount.findViewById(R.id.buttonsub);
        final Button buttonMul = dialogAmount.findViewById(R.id.buttonmul);
        final Button buttonDiv = dialogAmount.findViewById(R.id.buttondiv);
        final Button buttonclear = dialogAmount.findViewById(R.id.buttonC);
        Button buttoneql = dialogAmount.findViewById(R.id.buttoneql);
        Button buttonDone = dialogAmount.findViewById(R.id.buttonDone);

        //Close
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty amount the clear icon closes the dialog; otherwise it deletes one
                // character, e.g. "15.0" becomes "15.", then "15", "1" and "".
                if (edtAmt.getText() == null || edtAmt.getText().toString().equals("")) {
                    dialogAmount.dismiss();
                } else {
                    //Delete Amount
                    String strAmt = edtAmt.getText().toString();
                    // The text comes from the dialog field but is written to both fields, so the
                    // two stay equal.
                    String minusLastDigit = strAmt.substring(0, strAmt.length() - 1);
                    edtAmount.setText(minusLastDigit);
                    edtAmt.setText(minusLastDigit);
                }

            }
        });

        //Number
        //1
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // edtAmt is set first, from edtAmount before the digit is added, and then
                // edtAmount gets the same digit. Both end up equal, e.g. "12" plus 3 gives "123"
                // in each; updating edtAmount first would put the digit into edtAmt twice.
                edtAmt.setText(edtAmount.getText() + "1");
                edtAmount.setText(edtAmount.getText() + "1");
            }
        });
        //2
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmt.setText(edtAmount.getText() + "2");
                edtAmount.setText(edtAmount.getText() + "2");
            }
        });
        //3
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmt.setText(edtAmount.getText() + "3");
                edtAmount.setText(edtAmount.getText() + "3");
            }
        });
        //4
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmt.setText(edtAmount.getText() + "4");
                edtAmount.setText(edtAmount.getText() + "4");
            }
        });
        //5
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmt.setText(edtAmount.getText() + "5");
                edtAmount.setText(edtAmount.getText() + "5");
            }
        });
        //6
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmt.setText(edtAmount.getText() + "6");
                edtAmount.setText(edtAmount.getText() + "6");
            }
        });
        //7
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmt.setText(edtAmount.getText() + "7");
                edtAmount.setText(edtAmount.getText() + "7");
            }
        });
        //8
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmt.setText(edtAmount.getText() + "8");
                edtAmount.setText(edtAmount.getText() + "8");
            }
        });
        //9
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmt.setText(edtAmount.getText() + "9");
                edtAmount.setText(edtAmount.getText() + "9");
            }
        });

        //0
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmt.setText(edtAmount.getText() + "0");
                edtAmount.setText(edtAmount.getText() + "0");
            }
        });
        //+
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no number entered the + key only clears both fields, so no operator is set;
                // the other operator keys simply return in this case.
                if(edtAmount.getText().toString().isEmpty()) {
                    edtAmount.setText("");
                    edtAmt.setText("");
                } else {
                    // A pending operator is settled first through the = handler, which chains the
                    // operations: 12 + 3 then + gives "15.0", and 15.0 becomes the new left
                    // operand.
                    if (mAddition || mSubtract || mMultiplication || mDivision) buttoneql.performClick();
                    txt_Info.setText(edtAmount.getText() + " + ");
                    // The left operand is parsed from the field as float; the field is then
                    // emptied for the right operand, and txt_Info shows the pending expression
                    // such as "12 + ".
                    mValueOne = Float.parseFloat(edtAmount.getText() + "");
                    mAddition = true;
                    edtAmount.setText(null);
                    edtAmt.setText(null);
                }

            }
        });
        //-
        buttonSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus, times and divide keys follow the same steps as +: settle any pending
                // operator, store the left operand, set their flag and empty the field.
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) buttoneql.performClick();
                txt_Info.setText(edtAmount.getText() + " - ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mSubtract = true;
                edtAmount.setText(null);
                edtAmt.setText(null);
            }
        });
        //*
        buttonMul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) buttoneql.performClick();
                txt_Info.setText(edtAmount.getText() + " * ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mMultiplication = true;
                edtAmount.setText(null);
                edtAmt.setText(null);
            }
        });
        // /
        buttonDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) buttoneql.performClick();
                txt_Info.setText(edtAmount.getText() + " / ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mDivision = true;
                edtAmount.setText(null);
                edtAmt.setText(null);
            }
        });

        //=
        buttoneql.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                // With an empty field, = does nothing and the pending operator stays set.
                mValueTwo = Float.parseFloat(edtAmount.getText() + "");

                // The operator keys settle before setting a new flag, so normally one flag is
                // true. Each branch writes the float result as text and clears its flag, e.g. 12 +
                // 3 gives "15.0" and 7 / 2 gives "3.5". txt_Info keeps showing the last
                // expression.
                if (mAddition) {
                    edtAmount.setText((mValueOne + mValueTwo) + "");
                    edtAmt.setText((mValueOne + mValueTwo) + "");
                    mAddition = false;
                }

                if (mSubtract) {
                    edtAmount.setText((mValueOne - mValueTwo) + "");
                    edtAmt.setText((mValueOne - mValueTwo) + "");
                    mSubtract = false;
                }

                if (mMultiplication) {
                    edtAmount.setText((mValueOne * mValueTwo) + "");
                    edtAmt.setText((mValueOne * mValueTwo) + "");
                    mMultiplication = false;
                }

                if (mDivision) {
                    // Float division by zero does not throw: 5 / 0 gives "Infinity" and 0 / 0
                    // gives "NaN", and that text lands in the amount field.
                    edtAmount.setText((mValueOne / mValueTwo) + "");
                    edtAmt.setText((mValueOne / mValueTwo) + "");
                    mDivision = false;
                }
            }
        });

        //AC
        buttonclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the displayed number; the operand and flags keep their values.
                edtAmount.setText("");
                edtAmt.setText("");
            }
        });
        //.
        buttonDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second decimal point is ignored. Results of = already contain one (e.g.
                // "15.0"), so the key does nothing on them.
                if (edtAmount.getText().toString().contains(".")) return;
                // On an empty field a leading zero is added first, so the key gives "0." rather
                // than ".".
                if (edtAmount.getText().length() == 0) edtAmount.setText("0");
                edtAmt.setText(edtAmount.getText() + ".");
                edtAmount.setText(edtAmount.getText() + ".");
            }
        });

        //Done
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done settles a pending operator exactly like = when a number is entered, then
                // closes the dialog in every case. Float results of 10^7 or more print in exponent
                // form (e.g. 5000000 * 2 gives "1.0E7"), and Save stores that text as the amount.
                if (edtAmount.getText().toString() != null && !edtAmount.getText().toString().equals("")) {
                    mValueTwo = Float.parseFloat(edtAmount.getText() + "");

                    if (mAddition) {
                        edtAmount.setText((mValueOne + mValueTwo) + "");
                        edtAmt.setText((mValueOne + mValueTwo) + "");
                        mAddition = false;
                    }

                    if (mSubtract) {
                        edtAmount.setText((mValueOne - mValueTwo) + "");
                        edtAmt.setText((mValueOne - mValueTwo) + "");
                        mSubtract = false;
                    }

                    if (mMultiplication) {
                        edtAmount.setText((mValueOne * mValueTwo) + "");
                        edtAmt.setText((mValueOne * mValueTwo) + "");
                        mMultiplication = false;
                    }

                    if (mDivision) {
                        edtAmount.setText((mValueOne / mValueTwo) + "");
                        edtAmt.setText((mValueOne / mValueTwo) + "");
                        mDivision = false;
                    }
                }
                dialogAmount.dismiss();
            }
        });

        final LinearLayout ll_main = dialogAmount.findViewById(R.id.ll_Main);
        // After the first layout, the window is sized once to the full screen width and the height
        // of the laid-out content, with the same API 16 split for removing the listener as in the
        // category dialog.
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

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
     * Shows the soft keyboard only if the view could take focus; SHOW_IMPLICIT makes the request
     * as a non-explicit one.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the soft keyboard attached to the given view's window.
     */
    public void hideSoftKeyboard(View view){
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Binds the fields to their ids in the add_entry layout; it must run before setAction, which
     * attaches listeners to these views.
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
        txtView = findViewById(R.id.txtView);
        txtLabelCategory = findViewById(R.id.txtLabelCategory);
        txtLabelAccount = findViewById(R.id.txtLabelAccount);
        txtLabelAmount = findViewById(R.id.txtLabelAmount);
        txtLabelDescription = findViewById(R.id.txtLabelDescription);
        txtLabelInvoice = findViewById(R.id.txtLabelInvoice);
        txtTransferNote = findViewById(R.id.txtTransferNote);
        txtType = findViewById(R.id.txtType);
        edtAmount = findViewById(R.id.edt_Amount);
        edtCategory = findViewById(R.id.edt_Category);
        edtAccount = findViewById(R.id.edt_Account);
        edtDescription = findViewById(R.id.edt_Description);
        edtMemo = findViewById(R.id.edt_Memo);

        llSave = findViewById(R.id.llSave);
        llAddMore = findViewById(R.id.llAddMore);

        ivMemo = findViewById(R.id.ivMemo);
        iv_ImagePreview = findViewById(R.id.iv_MemoPreview);
        llBack = findViewById(R.id.llBack);
        llSplit = findViewById(R.id.llSplit);
        //Tag Category
        scrollView_TagCategory = findViewById(R.id.scrollviewTagCategory);
        mTagGroup_Category = findViewById(R.id.tag_group_Category);

        //Tag Type
        scrollView_TagAccountType = findViewById(R.id.scrollviewTagType);
        mTagGroup_Account = findViewById(R.id.tag_group_Type);

        scrollviewTagTypeTransfer = findViewById(R.id.scrollviewTagTypeTransfer);
        mTagGroup_TypeTransfer = findViewById(R.id.tag_group_TypeTransfer);

        llAddCategory = findViewById(R.id.ll_AddCategory);
        rlCategory = findViewById(R.id.rlCategory);
        ll_AddAccount = findViewById(R.id.ll_AddAccount);
        rlAccount = findViewById(R.id.rlAccount);

        //Transfer Fees
        llFees = findViewById(R.id.llFees);
        chkFees = findViewById(R.id.chkFees);
        edt_Fees = findViewById(R.id.edt_Fees);

    }

    /**
     * Camera opens the capture intent, gallery opens a chooser of image pick activities, cancel
     * only consumes the click, and any other item returns false so it is passed on.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.camera:
                dispatchTakePictureIntent(CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                return true;
            case R.id.cancle:
                //After Click Cancel
                return true;
            case R.id.gallery:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent,
                        "Select File"), SELECT_FILE);
                return true;
            default:
                return false;
        }
    }

    /**
     * Launches a camera app that writes the photo to a FileProvider uri under the public
     * DCIM/Camera folder; nothing happens when no app can handle the capture intent.
     */
    private void dispatchTakePictureIntent(int actionCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // resolveActivity returns null when no installed activity handles the intent, which would
        // otherwise make startActivityForResult throw.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // A failure to create the image file ends the method quietly, without launching
                // the camera.
                photoFile = createImageFile();
                if (photoFile == null) {
                    return;
                }
            } catch (IOException ex) {
                // Error occurred while creating the File
                return;
            }
            fileUri = null;
            try {
                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared for this app, or getUriForFile throws
                // IllegalArgumentException.
                fileUri = FileProvider.getUriForFile(objAddEntry,
                        objAddEntry.getApplicationContext().getPackageName()
                                + ".provider", createImageFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // EXTRA_OUTPUT tells the camera app to write the full-size photo to this uri.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            startActivityForResult(takePictureIntent, actionCode);
        }
    }



    /**
     * Creates an empty ".jpg" file in the public DCIM/Camera folder and records its path with a
     * "file:" prefix in mCurrentPhotoPath.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Camera");
        // createTempFile adds a unique number between prefix and suffix, giving names like
        // "JPEG_<timestamp>_<digits>.jpg". It throws IOException when the file cannot be created,
        // for example when the folder does not exist.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        Timber.tag("CurrentPath").e(mCurrentPhotoPath);
        return image;
    }

    /**
     * Every RESULT_OK is handled the same way whatever the request code, so camera, gallery and
     * ImagePicker results all go through this path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned data uri becomes the current image: it is kept for the preview link, shown
        // in the preview dialog and read into Byte_Image for the next insert.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Timber.e("path %s", uri.getPath());
            uriImage = uri;
            openImageDialog(uri);
            saveImageInDB(uri);
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uri of the last picked image; txtView opens the preview only while this is set.
     */
    private Uri uriImage = null;

    /**
     * Reads the image behind the uri fully into Byte_Image and reports success. On IOException
     * (which covers FileNotFoundException from openInputStream) it logs and returns false, and
     * Byte_Image keeps its previous value.
     */
    Boolean saveImageInDB(Uri uri) {
        try {
            Byte_Image = Uttils.getBytes(getContentResolver().openInputStream(uri));
           return true;
        } catch (IOException e) {
            Timber.tag("Error").e("<saveImageInDB> Error : " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Shows the image in a bottom dialog that closes on the close icon or on a touch outside; a
     * new dialog is built on each call.
     */
    private void openImageDialog(Uri uri) {
        dialogImage = new Dialog(objAddEntry);
        dialogImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogImage.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.WHITE));
        dialogImage.getWindow().setGravity(Gravity.BOTTOM);
        dialogImage.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogImage.setCanceledOnTouchOutside(true);
        dialogImage.setContentView(R.layout.dialog_image_preview);
        ImageView ivClose = dialogImage.findViewById(R.id.ivClose);
        ImageView ivMemoPreview = dialogImage.findViewById(R.id.ivMemoPreview);
        final RelativeLayout rlMain = dialogImage.findViewById(R.id.rlMain);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogImage.dismiss();
            }
        });
        ivMemoPreview.setImageURI(uri);

        // After the first layout, the window is sized once to the full screen width and the height
        // of the laid-out preview.
        rlMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    rlMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    rlMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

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
     * Scales so the longer side equals maxSize and keeps the aspect ratio, truncating the other
     * side. For example, 4000x3000 with maxSize 1000 has ratio 1.333, giving 1000x750; 3000x4000
     * gives 750x1000, and a square image gives maxSize on both sides.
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

    private byte[] profileImage(Bitmap b) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, bos);

        return bos.toByteArray();
    }

    /**
     * Closes the database handle opened in onCreate, after which the inserts and queries here can
     * no longer run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.close();
    }

    private void showDialogTransfer() {
    }

    private void showGoogleRattingDialog() {
    }
}
