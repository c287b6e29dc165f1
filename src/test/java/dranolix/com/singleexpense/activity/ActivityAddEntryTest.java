/*
 * Saves an expense, an income and a transfer through the combined entry screen, then checks the
 * home list and the rows written to the dailydata table. Small static helpers tap tags, press
 * calculator keys, read and type fields, and answer the image picker; the expenses screen's tests
 * reuse them. Order matters: a category or account must exist before its tag is tapped, and
 * tapping an account tag opens the amount calculator. Add more keeps the screen open for the next
 * entry, while Save closes it and returns to home.
 */
package dranolix.com.singleexpense.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.database.Database;

@RunWith(RobolectricTestRunner.class)
public class ActivityAddEntryTest {

    /** Taps the tag with this text in a shown tag list. */
    static void tag(ViewGroup tags, String text) {
        // A hidden group fails here, which catches a previous tap that was meant to open the group
        // but did not.
        assertTrue(tags.isShown());
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each child is cast to TextView, and the first child whose text matches exactly is
            // the one tapped.
            if (text.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                tags.getChildAt(i).performClick();
                return;
            }
        }
        // If no child matches, the tag was never added, and the test fails instead of skipping the
        // tap.
        throw new AssertionError("No tag " + text);
    }

    /** Presses calculator keys on the open amount dialog. */
    static void keys(int... ids) {
        // The keys are looked up on the most recent dialog, so the calculator must be the last
        // dialog shown.
        Dialog pad = ShadowDialog.getLatestDialog();
        for (int id : ids) {
            pad.findViewById(id).performClick();
        }
    }

    /** Types a number on the open amount dialog's keys. */
    static void digits(String number) {
        // Entry i holds the id of key i, so c - '0' maps a digit character to its key, and
        // button10 is the decimal point. Example: "2.5" presses button2, button10, button5.
        int[] digit = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
                R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char c : number.toCharArray()) {
            // Any character other than a digit or '.' gives an index outside 0 to 9 and throws.
            keys(c == '.' ? R.id.button10 : digit[c - '0']);
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Answers the picker's request with a small PNG, as a gallery app hands back a content Uri. */
    static byte[] pickImage(Host host, Activity screen) {
        // A 4 by 3 red bitmap saved as PNG at quality 100 gives a small image; its bytes are later
        // compared with the stored memo image.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://gallery/images/7");
        // The supplier makes a new stream of the same bytes on each open, so the screen can read
        // the Uri more than once.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(png.toByteArray()));
        // The screen must already have started an ACTION_GET_CONTENT request;
        // getNextStartedActivity takes it off the queue, so a second call would not see it again.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // A RESULT_OK carrying the Uri as data is what a gallery returns; settling lets the screen
        // load and show the image.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picked));
        host.settle();
        return png.toByteArray();
    }

    @Test
    public void expenseIncomeAndTransferAreSavedAndListed() {
        Host host = Host.launch();
        host.top(ActivityHome.class).findViewById(R.id.fab).performClick();
        host.settle();
        ActivityAddEntry add = host.top(ActivityAddEntry.class);

        // Expense on the 1st of this month at 13:05, with a new category and a new account.
        add.findViewById(R.id.llSave).performClick();
        assertEquals("Please Select Category", ShadowToast.getTextOfLatestToast());
        Calendar today = Calendar.getInstance();
        add.findViewById(R.id.rlDate).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Every month has a 1st, so the expected date text works on whatever day the test runs.
        datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        today.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy (EEE)", Locale.US).format(today.getTime()), text(add, R.id.txtDate));
        add.findViewById(R.id.rlTime).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 13:05 on the 24-hour clock is shown as 1:05 PM, and mTime later stores the same text.
        timePicker.updateTime(13, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals("1:05 PM", text(add, R.id.txtTime));

        // Tapping the category field shows the tag groups and the link for adding a new category.
        add.findViewById(R.id.edt_Category).performClick();
        add.findViewById(R.id.ll_AddCategory).performClick();
        Dialog addDialog = ShadowDialog.getLatestDialog();
        addDialog.findViewById(R.id.btn_Save).performClick();
        assertEquals("Please Add Category Name", ShadowToast.getTextOfLatestToast());
        ((EditText) addDialog.findViewById(R.id.edt_EditCategory)).setText("Pets");
        addDialog.findViewById(R.id.btn_Save).performClick();
        assertEquals("Category Added Successfully", ShadowToast.getTextOfLatestToast());
        // The new category is a tag at once and can be chosen without reopening the screen.
        tag(add.findViewById(R.id.tag_group_Category), "Pets");
        add.findViewById(R.id.llSave).performClick();
        // With a category chosen, the next missing field reported is the account.
        assertEquals("Please Select Account Type", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.ll_AddAccount).performClick();
        addDialog = ShadowDialog.getLatestDialog();
        ((EditText) addDialog.findViewById(R.id.edt_EditCategory)).setText("Wallet");
        addDialog.findViewById(R.id.btn_Save).performClick();
        assertEquals("Account Added Successfully", ShadowToast.getTextOfLatestToast());
        tag(add.findViewById(R.id.tag_group_Type), "Wallet");

        // The account tag opened the calculator, where operators on the empty amount do nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Done here closes the pad without writing anything, so the amount field stays empty and
        // Save then reports the missing amount.
        keys(R.id.buttonadd, R.id.buttonsub, R.id.buttonmul, R.id.buttondiv, R.id.buttoneql, R.id.buttonDone);
        assertEquals("", text(add, R.id.edt_Amount));
        add.findViewById(R.id.llSave).performClick();
        assertEquals("Please Add Amount", ShadowToast.getTextOfLatestToast());
        // Tapping the amount field opens the calculator again, starting from the empty amount.
        add.findViewById(R.id.edt_Amount).performClick();
        // (12 + 3) x 2 / 4 - 0.5, then C, 99, back, 5678.
        keys(R.id.button1, R.id.button2, R.id.buttonadd, R.id.button3, R.id.buttoneql);
        // The result of = is written as a double: 12 + 3 gives "15.0".
        assertEquals("15.0", text(add, R.id.edt_Amount));
        keys(R.id.buttonmul, R.id.button2, R.id.buttoneql, R.id.buttondiv, R.id.button4, R.id.buttoneql,
                R.id.buttonsub, R.id.button0, R.id.button10, R.id.button5, R.id.buttoneql);
        // Trace: 15 x 2 = 30, 30 / 4 = 7.5, 7.5 - 0.5 = 7.0, and each = writes its running result
        // to the amount field.
        assertEquals("7.0", text(add, R.id.edt_Amount));
        // A lone point is 0., a second point is ignored, an operator first applies the pending one:
        // 0 + 1.5 + 0.5, x 4.
        keys(R.id.buttonC, R.id.button10, R.id.buttonadd, R.id.button1, R.id.button10, R.id.button10, R.id.button5,
                R.id.buttonadd, R.id.button10, R.id.button5, R.id.buttonmul, R.id.button4, R.id.buttoneql);
        // Trace: the second + finishes 0 + 1.5 = 1.5, x finishes 1.5 + 0.5 = 2, and = finishes 2 x
        // 4 = 8.0.
        assertEquals("8.0", text(add, R.id.edt_Amount));
        // ivClear removes the last digit, so 99 becomes 9 and 5678 then makes 95678; Done keeps
        // the typed text, with no ".0" added.
        keys(R.id.buttonC, R.id.button9, R.id.button9, R.id.ivClear, R.id.button5, R.id.button6, R.id.button7,
                R.id.button8, R.id.buttonDone);
        assertEquals("95678", text(add, R.id.edt_Amount));
        // Done also closes the calculator.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(add, R.id.edt_Description, "Vet visit");
        type(add, R.id.edt_Memo, "Rex");
        // The memo image button starts the picker; pickImage answers it and returns the bytes that
        // must reach mMemoImage.
        add.findViewById(R.id.ivMemo).performClick();
        byte[] png = pickImage(host, add);
        // Once picked, the image is previewed in a dialog.
        ImageView preview = ShadowDialog.getLatestDialog().findViewById(R.id.ivMemoPreview);
        assertNotNull(preview.getDrawable());
        ShadowDialog.getLatestDialog().dismiss();
        // txtView opens a dialog that has to be showing; the same object is checked again after
        // Add more.
        add.findViewById(R.id.txtView).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.dismiss();
        // Add more saves the expense and clears category, account and amount, but keeps the screen
        // for the next entry.
        add.findViewById(R.id.llAddMore).performClick();
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add, R.id.edt_Category) + text(add, R.id.edt_Account) + text(add, R.id.edt_Amount));
        add.findViewById(R.id.txtView).performClick();
        // Reference equality: the second tap shows the same Dialog instance again instead of
        // building a new one.
        assertTrue(shown == ShadowDialog.getLatestDialog());

        // Income, also by Add more; then a transfer from Cash to Card with a fee, by Save.
        add.findViewById(R.id.llIncome).performClick();
        add.findViewById(R.id.edt_Category).performClick();
        tag(add.findViewById(R.id.tag_group_Category), "Salary");
        tag(add.findViewById(R.id.tag_group_Type), "Card");
        digits("500");
        keys(R.id.buttonDone);
        add.findViewById(R.id.llAddMore).performClick();
        // In transfer mode the category label reads From and the fees row appears.
        add.findViewById(R.id.llTransfer).performClick();
        assertEquals("From", text(add, R.id.txtLabelCategory));
        assertTrue(add.findViewById(R.id.llFees).isShown());
        add.findViewById(R.id.edt_Category).performClick();
        // The From account is picked in tag_group_TypeTransfer and the To account in
        // tag_group_Type.
        tag(add.findViewById(R.id.tag_group_TypeTransfer), "Cash");
        tag(add.findViewById(R.id.tag_group_Type), "Card");
        digits("20");
        keys(R.id.buttonDone);
        // Ticking chkFees lets the fee be typed; the fee of 1.5 is saved as a row of its own.
        add.findViewById(R.id.chkFees).performClick();
        type(add, R.id.edt_Fees, "1.5");
        // Save, unlike Add more, goes back to the home screen, whose daily list is read next.
        add.findViewById(R.id.llSave).performClick();
        host.settle();

        String list = Host.text(host.top(ActivityHome.class).findViewById(R.id.lv_DailyData));
        // The home list shows amounts with a $ sign and one decimal, such as $95678.0; the whole
        // list text is the failure message.
        assertTrue(list, list.contains("Pets") && list.contains("$95678.0") && list.contains("Salary")
                && list.contains("$500.0") && list.contains("$20.0") && list.contains("$1.5"));

        // Ordering by Id returns the rows in the order they were inserted.
        try (Cursor c = new Database(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery("SELECT mType, mDate,"
                + " mMonth, mTime, mAccount, mCategory, mAmount, mContents, mMemo, mMemoImage FROM dailydata ORDER BY Id", null)) {
            // mMonth holds the short month name in the default locale, so this format uses the
            // default locale as well.
            String month = new SimpleDateFormat("MMM").format(today.getTime());
            c.moveToNext();
            // mDate keeps only the two-digit day, and mAmount keeps the amount as typed, without
            // ".0".
            assertEquals("expenses|01|" + month + "|1:05 PM|Wallet|Pets|95678|Vet visit|Rex",
                    String.join("|", c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                            c.getString(5), c.getString(6), c.getString(7), c.getString(8)));
            assertArrayEquals(png, c.getBlob(9));
            c.moveToNext();
            assertEquals("income Card Salary 500", c.getString(0) + " " + c.getString(4) + " " + c.getString(5) + " " + c.getString(6));
            // An entry saved without a picked image has a null mMemoImage.
            assertEquals(null, c.getBlob(9));
            c.moveToNext();
            // The fee row comes before the transfer row: it is an expense from the To account
            // Card, in category Other, with description Fees.
            assertEquals("expenses Card Other 1.5 Fees", c.getString(0) + " " + c.getString(4) + " " + c.getString(5) + " " + c.getString(6) + " " + c.getString(7));
            c.moveToNext();
            // In a transfer row, mAccount holds the To account and mCategory holds the From
            // account.
            assertEquals("transfer Card Cash 20", c.getString(0) + " " + c.getString(4) + " " + c.getString(5) + " " + c.getString(6));
            // Exactly four rows: none of the refused Saves wrote anything.
            assertFalse(c.moveToNext());
        }
    }
}
