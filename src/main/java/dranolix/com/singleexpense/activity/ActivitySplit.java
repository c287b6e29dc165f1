/*
 * Builds a split transaction. The user picks a category from a tag dialog filled from the category
 * table, enters an amount through a calculator dialog, and adds the pair to a list shown in a
 * RecyclerView with a running total. Tapping a listed entry removes it and subtracts its amount.
 * Saving writes one dailydata row per entry, each stamped with the account type from the "TYPE"
 * extra and the date and time captured when the screen opened, then returns to ActivityHome. The
 * calculator keeps its pending operand and operator in fields shared by its button listeners, so
 * operator, equals and done presses depend on each other's state.
 */
package dranolix.com.singleexpense.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.gujun.android.taggroup.TagGroup;

import dranolix.com.singleexpense.Adapter.AdapterSplitList;
import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.ItemAccounts;
import dranolix.com.singleexpense.Model.ItemCategory;
import dranolix.com.singleexpense.Model.ItemSplit;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

/**
 * findView binds the views and setAction wires them. Both dialogs are rebuilt on each open and
 * write their results back into edtCategory and edtAmount, which the add button then reads.
 */
public class ActivitySplit extends AppCompatActivity {
    RecyclerView rvSplit;
    LinearLayout llAdd,llBack,llSaveSplit;
    EditText edtCategory,edtAmount;
    TextView txt_Header;
    ActivitySplit objSplit;
    SessionManager sessionManager;
    TextView txtTotalAmountSplit;
    /**
     * Running sum of the amounts in listSplit, raised on add and lowered on removal. It is never
     * recomputed from the list, so both paths must stay in step.
     */
    double totalSplitAmount = 0;
    Dialog dialogAmount,dialogCategory;
    TagGroup mTagGroup_Category;
    ScrollView scrollView_TagCategory;
    /**
     * Holds the account type from the intent extra plus the day, month, year and time strings that
     * getCurrentDate sets once. Every saved row reuses these values.
     */
    String str_AccountType,str_Date,str_Month,str_Year,strTime;
    AdapterSplitList adapterSplitList;
    /**
     * Entries in the order added. The adapter is handed this same list, so removing by position
     * here matches the row that was tapped.
     */
    ArrayList<ItemSplit> listSplit = new ArrayList<>();

    Database helper;
    SQLiteDatabase database;
    ArrayList<String> list_Account;
    ArrayList<ItemAccounts> list_Accounts;
    /**
     * Filled by addCategoryData with id and name pairs and rebuilt on each category dialog open.
     */
    ArrayList<ItemCategory> list_Categorys;
    /**
     * Category names only; these are what the tag group displays.
     */
    ArrayList<String> list_Category;
    Animation animBounce, animSlideUp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split);

        objSplit = this;
        Uttils.changeStatusbar(objSplit);
        sessionManager = new SessionManager(objSplit);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        helper = new Database(objSplit);
        // One writable connection, opened here and used for both the category query and the split
        // inserts.
        database = helper.getWritableDatabase();

        // findView must run before setAction because the listeners attach to views it looks up.
        // sessionManager must exist before findView because findView formats the total label with
        // the currency.
        findView();
        // If the TYPE extra is absent, getBundleData calls finish. finish only schedules the
        // close, so setAction and getCurrentDate still run below.
        getBundleData();
        setAction();
        // Captures the date and time once, so a split saved later keeps the values from when the
        // screen opened rather than from the save.
        getCurrentDate();
    }

    private void getBundleData() {
        // The type both filters the category query and is stored as mType on each saved row;
        // without it the screen has nothing to work with and closes.
        str_AccountType = getIntent().getStringExtra("TYPE");
        if (str_AccountType == null) {
            finish();
        } else {
            Timber.e(str_AccountType);
        }
    }

    private void findView() {
        txt_Header = findViewById(R.id.txt_Header);
        txt_Header.setText("Split Transactions");
        llBack = findViewById(R.id.llBack);
        llAdd = findViewById(R.id.llAdd);
        llSaveSplit = findViewById(R.id.llSaveSplit);

        txtTotalAmountSplit = findViewById(R.id.txtTotalAmountSplit);
        // The label is the currency string followed by the double, so a total of 15 shows as the
        // currency text then "15.00".
        txtTotalAmountSplit.setText(String.format("%s%.2f",sessionManager.getKEY_SelectedCountryCurrency(), totalSplitAmount));

        rvSplit = findViewById(R.id.rvSplit);
        // Vertical and not reversed, so new entries appear at the bottom in the order added.
        LinearLayoutManager layoutManager = new LinearLayoutManager(objSplit,RecyclerView.VERTICAL,false);
        rvSplit.setLayoutManager(layoutManager);
        rvSplit.setItemAnimator(new DefaultItemAnimator());

        // Clicking these fields opens the category and amount dialogs, which write their results
        // back here; the add button reads their text.
        edtCategory = findViewById(R.id.edt_Category);
        edtAmount = findViewById(R.id.edt_Amount);


    }

    private void setAction() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving, so any entries in listSplit are dropped.
                finish();
                // Plays slide_up and slide_down as the exit transition in place of the default
                // one.
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });
        llSaveSplit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listSplit!=null){
                    // Inserts run before ActivityHome starts, so the rows are written by the time
                    // it shows. An empty list inserts nothing and still navigates home.
                    callAddSplitToDatabase();
                    Intent i = new Intent(objSplit, ActivityHome.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // CLEAR_TOP closes the activities above an ActivityHome already in the task,
                    // so back does not return to this screen.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });
        edtCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCategory();
            }
        });
        edtAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAmountDialog();
            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Category is checked first, so when both fields are empty only the category
                // message shows.
                if (edtCategory.getText().toString().isEmpty()){
                    Uttils.showToast(objSplit,"Please enter category type.");
                }else if (edtAmount.getText().toString().isEmpty()){
                    Uttils.showToast(objSplit,"Please enter Amount.");
                }else {
                    // Reached only when both fields hold text. The amount text must parse as a
                    // double inside createlistSplit.
                    createlistSplit(edtCategory.getText().toString(),edtAmount.getText().toString());
                }
            }
        });
    }




    private void getCurrentDate() {
        //Date
        Date c = new Date();
        // EEE adds the short weekday in parentheses. This string serves only as input to the
        // conversion below.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy (EEE)");
        String formattedDate = df.format(c);
        System.out.println(formattedDate);

        //Time
        SimpleDateFormat df_time = new SimpleDateFormat("hh:mm a");
        // hh:mm a is a twelve-hour clock with the locale's AM/PM marker, so two in the afternoon
        // gives 02:00 PM.
        String formattedTime = df_time.format(new Date());
        System.out.println(formattedTime);
        Uttils.printLog(formattedTime);
        // Stored as mTime on every row saved from this screen.
        strTime = formattedTime;



        // Reformatted to the dd-MMM-yyyy pattern so the day, month abbreviation and year can be
        // split apart on dashes.
        String convertedDate = Uttils.convertDateTime("dd/MM/yyyy (EEE)","dd-MMM-yyyy",formattedDate);
        Timber.tag("ConvertedDate").e(convertedDate);

        //Split date into day, month and year
        String[] parts = convertedDate.split("-");
        // When the conversion returns text in the dd-MMM-yyyy form, parts holds the two-digit day,
        // the MMM month abbreviation and the four-digit year, in that order. Text without two
        // dashes would leave parts shorter and throw on these indexes.
        str_Date = parts[0];
        str_Month = parts[1];
        str_Year = parts[2];
    }
    //Add split entries to Database
    private void callAddSplitToDatabase(){

        // Writes one row per entry. Rows differ only in mCategory and mAmount, so two entries with
        // the same category become two separate rows.
        for (int i= 0;i<listSplit.size();i++){
            ContentValues cv = new ContentValues();
            cv.put("mType", str_AccountType);
            cv.put("mDate", str_Date);
            cv.put("mMonth", str_Month);
            cv.put("mYear", str_Year);
            cv.put("mTime", strTime);
            // Account is fixed to Cash and UserId to "1" for every split row, and contents and
            // memo are stored empty.
            cv.put("mAccount", "Cash");
            cv.put("mCategory", listSplit.get(i).getStrCategory());
            // Stored as the entry's text, for example "15.0" from a calculator result or "15" from
            // digit keys alone.
            cv.put("mAmount", listSplit.get(i).getStrAmount());
            cv.put("mContents", "");
            cv.put("mMemo", "");
            // Casting null to byte[] selects the byte[] overload of put, so the image column gets
            // SQL NULL.
            cv.put("mMemoImage", (byte[])null);
            cv.put("UserId", "1");
            cv.put("BookMarks", Constant.str_BookMarks_False);
            // SQLiteDatabase.insert returns the new row id, or -1 on error. The check below only
            // logs the outcome, so a failed insert stops neither the loop nor the navigation home.
            long result = database.insert("dailydata", null, cv);
            if (result > 0) {
                Timber.e("Added");
            } else {
                Timber.e("Not Added");
            }
        }
    }

    //Create and Set Split List for Recycleview
    private void createlistSplit(String category, String Amount){
        // Values come from the two fields, which hold the same text the only caller passes in as
        // parameters.
        listSplit.add(new ItemSplit(edtCategory.getText().toString(),edtAmount.getText().toString()));
        // Adding entries of 10 and then 5 takes the total from 0 to 10.0 to 15.0.
        totalSplitAmount = totalSplitAmount + Double.parseDouble(edtAmount.getText().toString());
        // Clearing both fields means the next add needs a fresh category and amount.
        edtCategory.setText("");
        edtAmount.setText("");
        txtTotalAmountSplit.setText(String.format("%s%.2f",sessionManager.getKEY_SelectedCountryCurrency(), totalSplitAmount));

        // A new adapter and callback are created on every add. The callback reads listSplit and
        // totalSplitAmount at click time, so it sees their current values.
        adapterSplitList = new AdapterSplitList(this, listSplit, new AdapterSplitList.ClickCallback() {
            @Override
            public void onItemClick(int position) {
                Toast.makeText(objSplit,listSplit.get(position).getStrAmount(),Toast.LENGTH_SHORT).show();
                // The tapped entry's amount is subtracted before removal. With entries 10 and 5,
                // tapping the first drops the total to 5.0 and leaves one entry.
                totalSplitAmount = totalSplitAmount - Double.parseDouble(listSplit.get(position).getStrAmount());
                txtTotalAmountSplit.setText(String.format("%s%.2f",sessionManager.getKEY_SelectedCountryCurrency(), totalSplitAmount));
                // Removal must follow the reads above, because afterward the position refers to
                // the next entry.
                listSplit.remove(position);
                // notifyDataSetChanged redraws the whole list, so rows after the removed one move
                // up one place.
                adapterSplitList.notifyDataSetChanged();
            }
        });
        rvSplit.setAdapter(adapterSplitList);
    }



    //Amount Dialog
    float mValueOne, mValueTwo;
    /**
     * Calculator state shared by the dialog's listeners and kept between openings. mValueOne holds
     * the left operand, and at most one flag marks the pending operator until equals or done
     * applies it.
     */
    boolean mAddition, mSubtract, mMultiplication, mDivision;
    /**
     * Rebuilds the dialog on each call. Every key reads the activity's edtAmount and writes its
     * result to both edtAmount and the dialog's own edt_Amount.
     */
    private void showAmountDialog() {
        dialogAmount = new Dialog(objSplit);
        dialogAmount.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAmount.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        dialogAmount.getWindow().setGravity(Gravity.BOTTOM);
        dialogAmount.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogAmount.setCanceledOnTouchOutside(true);
        dialogAmount.setContentView(R.layout.dialoug_amount);


        ImageView ivBack = dialogAmount.findViewById(R.id.iv_Back);
        TextView txtHeader = dialogAmount.findViewById(R.id.txt_Header);
        final TextView txt_Info = dialogAmount.findViewById(R.id.txt_InfoText);
        txtHeader.setText("Amount");
        RelativeLayout rl_Top = dialogAmount.findViewById(R.id.rl_Top);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAmount.dismiss();
            }
        });


        ImageView ivClear = dialogAmount.findViewById(R.id.ivClear);
        final EditText edt_Amount = dialogAmount.findViewById(R.id.edt_Amount);
        // Starts from the activity's amount, so reopening the dialog continues editing the earlier
        // value.
        edt_Amount.setText(edtAmount.getText().toString());
        Button button0=dialogAmount.findViewById(R.id.button0);
        Button button1=dialogAmount.findViewById(R.id.button1);
        Button button2=dialogAmount.findViewById(R.id.button2);
        Button button3=dialogAmount.findViewById(R.id.button3);
        Button button4=dialogAmount.findViewById(R.id.button4);
        Button button5=dialogAmount.findViewById(R.id.button5);
        Button button6=dialogAmount.findViewById(R.id.button6);
        Button button7=dialogAmount.findViewById(R.id.button7);
        Button button8=dialogAmount.findViewById(R.id.button8);
        Button button9=dialogAmount.findViewById(R.id.button9);
        Button buttonDot=dialogAmount.findViewById(R.id.button10);
        Button buttonAdd=dialogAmount.findViewById(R.id.buttonadd);
        Button buttonSub=dialogAmount.findViewById(R.id.buttonsub);
        Button buttonMul=dialogAmount.findViewById(R.id.buttonmul);
        Button buttonDiv=dialogAmount.findViewById(R.id.buttondiv);
        Button buttonClir=dialogAmount.findViewById(R.id.buttonC);
        Button buttonEql=dialogAmount.findViewById(R.id.buttoneql);
        Button buttonDone=dialogAmount.findViewById(R.id.buttonDone);

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the last character from both fields, so "15.0" becomes "15."; when there
                // is nothing left to remove, the key closes the dialog instead.
                if (edt_Amount.getText()!=null && !edt_Amount.getText().toString().equals("")){
                    String value = edt_Amount.getText().toString();
                    String str = value.substring(0, value.length() - 1);
                    edtAmount.setText(str);
                    edt_Amount.setText(str);
                }else {
                    dialogAmount.dismiss();
                }
           }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each digit key appends to edtAmount's text and writes the result to both fields,
                // keeping them equal. Pressing 1 then 5 gives "15".
                edt_Amount.setText(edtAmount.getText()+"1");
                edtAmount.setText(edtAmount.getText()+"1");
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText()+"2");
                edtAmount.setText(edtAmount.getText()+"2");
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText()+"3");
                edtAmount.setText(edtAmount.getText()+"3");
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText()+"4");
                edtAmount.setText(edtAmount.getText()+"4");
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText()+"5");
                edtAmount.setText(edtAmount.getText()+"5");
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText()+"6");
                edtAmount.setText(edtAmount.getText()+"6");
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText()+"7");
                edtAmount.setText(edtAmount.getText()+"7");
            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText()+"8");
                edtAmount.setText(edtAmount.getText()+"8");
            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText()+"9");
                edtAmount.setText(edtAmount.getText()+"9");
            }
        });
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_Amount.setText(edtAmount.getText()+"0");
                edtAmount.setText(edtAmount.getText()+"0");
            }
        });

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other operator keys, an empty amount here clears both fields rather
                // than returning, and no operator is recorded.
                if (edtAmount.getText().toString().isEmpty()){
                    edtAmount.setText("");
                    edt_Amount.setText("");
                }else {
                    // Applies any pending operation first. For 12 + 3 followed by +, equals turns
                    // the display into 15.0, which becomes the new left operand.
                    if (mAddition || mSubtract || mMultiplication || mDivision) buttonEql.performClick();
                    // txt_Info shows the left operand and its operator, while the fields are
                    // cleared to take the right operand.
                    txt_Info.setText(edtAmount.getText() + " + ");
                    // The value is parsed as a float and printed back in Java's float form, so
                    // whole-number results read as "15.0".
                    mValueOne = Float.parseFloat(edtAmount.getText() + "");
                    mAddition = true;
                    edtAmount.setText(null);
                    edt_Amount.setText(null);
                }
            }
        });

        buttonSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty amount ignores the key and leaves any pending operator in place.
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) buttonEql.performClick();
                txt_Info.setText(edtAmount.getText() + " - ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mSubtract = true;
                edtAmount.setText(null);
                edt_Amount.setText(null);
            }
        });

        buttonMul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) buttonEql.performClick();
                txt_Info.setText(edtAmount.getText() + " * ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mMultiplication = true;
                edtAmount.setText(null);
                edt_Amount.setText(null);
            }
        });

        buttonDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().isEmpty()) return;
                if (mAddition || mSubtract || mMultiplication || mDivision) buttonEql.performClick();
                txt_Info.setText(edtAmount.getText() + " / ");
                mValueOne = Float.parseFloat(edtAmount.getText() + "");
                mDivision = true;
                edtAmount.setText(null);
                edt_Amount.setText(null);
            }
        });

        buttonEql.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a right operand, equals does nothing and the pending operator stays set.
                if (edtAmount.getText().toString().isEmpty()) return;
                // Parsed as a float, so results carry float precision when later stored as text.
                mValueTwo = Float.parseFloat(edtAmount.getText() + "");

                // Only the single flag an operator key set is true, so one branch runs and clears
                // it. With no flag set, the amount stays as entered.
                if (mAddition == true){
                    edtAmount.setText(mValueOne + mValueTwo + "");
                    edt_Amount.setText(mValueOne + mValueTwo + "");
                    mAddition = false;
                }

                if (mSubtract == true){
                    edtAmount.setText(mValueOne - mValueTwo + "");
                    edt_Amount.setText(mValueOne - mValueTwo + "");
                    mSubtract = false;
                }

                if (mMultiplication == true){
                    edtAmount.setText(mValueOne * mValueTwo + "");
                    edt_Amount.setText(mValueOne * mValueTwo + "");
                    mMultiplication = false;
                }

                if (mDivision == true){
                    // Float division: 7 / 2 shows 3.5, while dividing by 0 prints "Infinity" (or
                    // "NaN" for 0 / 0).
                    edtAmount.setText(mValueOne / mValueTwo + "");
                    edt_Amount.setText(mValueOne / mValueTwo + "");
                    mDivision = false;
                }
            }
        });

        buttonClir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAmount.setText("");
                edt_Amount.setText("");
            }
        });

        buttonDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows one decimal point per value. Results such as "15.0" already contain one,
                // so this key does nothing right after equals.
                if (edtAmount.getText().toString().contains(".")) return;
                // An empty amount becomes "0." rather than a bare dot, so the text still parses as
                // a number.
                if (edtAmount.getText().length() == 0) edtAmount.setText("0");
                edtAmount.setText(edtAmount.getText()+".");
                // Copies edtAmount into the dialog field after any leading zero has been added.
                edt_Amount.setText(edtAmount.getText().toString());
            }
        });

        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done applies a pending operator the same way equals does, so 12 + 3 followed by
                // done leaves "15.0" in edtAmount.
                if (edtAmount.getText().toString()!=null && !edtAmount.getText().toString().equals("")){
                    mValueTwo = Float.parseFloat(edtAmount.getText() + "");

                    if (mAddition == true){
                        edtAmount.setText(mValueOne + mValueTwo + "");
                        edt_Amount.setText(mValueOne + mValueTwo + "");
                        mAddition = false;
                    }

                    if (mSubtract == true){
                        edtAmount.setText(mValueOne - mValueTwo + "");
                        edt_Amount.setText(mValueOne - mValueTwo + "");
                        mSubtract = false;
                    }

                    if (mMultiplication == true){
                        edtAmount.setText(mValueOne * mValueTwo + "");
                        edt_Amount.setText(mValueOne * mValueTwo + "");
                        mMultiplication = false;
                    }

                    if (mDivision == true){
                        edtAmount.setText(mValueOne / mValueTwo + "");
                        edt_Amount.setText(mValueOne / mValueTwo + "");
                        mDivision = false;
                    }
                }
                // Dismisses even when the amount is empty or no operator was pending.
                dialogAmount.dismiss();
            }
        });




        final LinearLayout ll_main = dialogAmount.findViewById(R.id.ll_Main);
        // Runs once after the first layout and then removes itself. The window is widened to the
        // full screen width and given the content's measured height.
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = ll_main.getHeight();
                // removeGlobalOnLayoutListener is the only name available before Jelly Bean; later
                // levels use removeOnGlobalLayoutListener.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int screenWidth = displaymetrics.widthPixels;
                dialogAmount.getWindow().setLayout(screenWidth, height);
            }
        });

        dialogAmount.show();
    }

    //Database Relate Method
    private void addCategoryData() {
        // Both lists are recreated on each call, so reopening the dialog does not duplicate
        // categories.
        list_Category = new ArrayList<>();
        list_Categorys = new ArrayList<>();
        // The account type is passed as a bound argument, so only categories of the current type
        // appear.
        String queryAll = "SELECT * FROM category WHERE mType = ?";
        try {
            Cursor cureDB = database.rawQuery(queryAll, new String[]{str_AccountType});
            int count = cureDB.getCount();
            if (count > 0) {
                cureDB.moveToFirst();
                cureDB.moveToFirst();
                // Walks from the first row until the cursor passes the last one.
                while (cureDB.isAfterLast() == false) {
                    Timber.tag("Database").e("DataAlreadyHas");
                    // Column 0 is read as the id and column 1 as the name, so this depends on the
                    // category table's column order under SELECT *.
                    String mCategoryId = cureDB.getString(0);
                    String Category = cureDB.getString(1);
                    list_Category.add(Category);
                    list_Categorys.add(new ItemCategory(mCategoryId, Category));
                    Timber.tag("Category").e(Category);
                    cureDB.moveToNext();
                }
                cureDB.close();
                // Needs mTagGroup_Category and scrollView_TagCategory to be set already, which
                // dialogCategory does before calling here.
                mTagGroup_Category.setTags(list_Category);
                scrollView_TagCategory.startAnimation(animBounce);
            } else {
                // With no rows, only a log line is written and the tag group stays empty.
                Timber.tag("Database").e("NoData");
            }
        } catch (Exception e) {
            // Any exception is printed, and the dialog opens with whatever tags were set before
            // the failure.
            e.printStackTrace();
        }
    }

    private void dialogCategory (){
        dialogCategory = new Dialog(objSplit);
        dialogCategory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCategory.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        dialogCategory.getWindow().setGravity(Gravity.BOTTOM);
        dialogCategory.getWindow().getAttributes().windowAnimations = R.style.animationName;
        dialogCategory.setCanceledOnTouchOutside(true);
        dialogCategory.setContentView(R.layout.dialog_category);
        // Looked up before addCategoryData runs, because it fills this tag group and animates the
        // scroll view.
        mTagGroup_Category = dialogCategory.findViewById(R.id.tag_group_Category);
        scrollView_TagCategory = dialogCategory.findViewById(R.id.scrollviewTagCategory);

        final LinearLayout ll_main = dialogCategory.findViewById(R.id.ll_Main);

        //Set Category to tagCategory
        addCategoryData();
        // Picking a tag fills the category, closes this dialog and opens the amount dialog, so
        // category and amount are chosen in one flow.
        mTagGroup_Category.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // trim strips surrounding whitespace from the tag before it becomes the stored
                // category.
                edtCategory.setText(tag.trim());
                dialogCategory.dismiss();
                showAmountDialog();
            }
        });



        // Same one-shot sizing as the amount dialog, except the height is half the content's
        // measured height.
        ll_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width= ll_main.getMeasuredWidth();
                int height = ll_main.getMeasuredHeight();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int screenWidth = displaymetrics.widthPixels;
                dialogCategory.getWindow().setLayout(screenWidth, height/2);
            }
        });
        dialogCategory.show();
    }

    @Override
    public void onBackPressed() {
        // Closes without saving, with the same exit animation as the header's back button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
}
