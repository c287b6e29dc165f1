/*
 * Checks the entry editor opened from the home screen's daily list. One test seeds a dated expense
 * with a stored PNG and opens it from the list. It checks every field, the picture preview, the
 * keypad arithmetic and the saved values in `dailydata`. A second test empties the expense
 * categories and adds one from the category picker. `seedEntry` and `png` are also used by the
 * older editor's tests.
 */
package dranolix.com.singleexpense.activity;

import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.digits;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.keys;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.tag;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.text;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.database.Database;

@RunWith(RobolectricTestRunner.class)
public class ActivityEditEntryNewTest {

    /** An expense of today, 40 on Card for Food, with a stored picture; returns its Id. */
    static long seedEntry(byte[] picture) {
        // The date is split into day, short month name and year columns, each taken from today, so
        // the entry falls in today's daily list.
        ContentValues row = new ContentValues();
        Date today = new Date();
        row.put("mType", "expenses");
        row.put("mDate", new SimpleDateFormat("dd").format(today));
        row.put("mMonth", new SimpleDateFormat("MMM").format(today));
        row.put("mYear", new SimpleDateFormat("yyyy").format(today));
        row.put("mTime", "09:30 AM");
        row.put("mAccount", "Card");
        row.put("mCategory", "Food");
        row.put("mAmount", "40");
        row.put("mContents", "Lunch");
        row.put("mMemo", "Team");
        row.put("mMemoImage", picture);
        row.put("UserId", "1");
        row.put("BookMarks", "False");
        // `insert` returns the new row Id, or -1 if the row could not be written.
        return new Database(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("dailydata", null, row);
    }

    static byte[] png() {
        // A 5 by 5 bitmap compressed to PNG gives a small valid image. Its width of 5 is checked
        // later on the decoded preview.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void entryFromTheDailyListOpensWithItsValuesAndSavesAChange() {
        byte[] picture = png();
        long id = seedEntry(picture);
        Host host = Host.launch();
        // `findViewById` returns the first match, so with one seeded entry this clicks that
        // entry's row.
        host.top(ActivityHome.class).findViewById(R.id.lv_DailyData).findViewById(R.id.ll_Main).performClick();
        host.settle();
        ActivityEditEntryNew edit = host.top(ActivityEditEntryNew.class);

        // Six fields are joined with spaces so a single assertion checks all of them.
        assertEquals("Food Card 40 Lunch Team 09:30 AM", text(edit, R.id.edt_Category) + " " + text(edit, R.id.edt_Account)
                + " " + text(edit, R.id.edt_Amount) + " " + text(edit, R.id.edt_Description) + " "
                + text(edit, R.id.edt_Memo) + " " + text(edit, R.id.txtTime));
        // This screen shows the date as `dd/MM/yyyy` with the weekday name.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy (EEE)").format(new Date()), text(edit, R.id.txtDate));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_MemoPreview).getVisibility());
        // Tapping the view link opens a preview dialog. An intrinsic width of 5 shows the stored
        // PNG was decoded, not just that some drawable was set.
        edit.findViewById(R.id.txtView).performClick();
        ImageView shown = ShadowDialog.getLatestDialog().findViewById(R.id.ivMemoPreview);
        assertNotNull(shown.getDrawable());
        assertEquals(5, shown.getDrawable().getIntrinsicWidth());
        ShadowDialog.getLatestDialog().dismiss();

        edit.findViewById(R.id.edt_Amount).performClick();
        // Clear, the operators and equals are pressed on an empty keypad first. The later result
        // shows they leave nothing behind.
        keys(R.id.buttonC, R.id.buttonadd, R.id.buttonsub, R.id.buttonmul, R.id.buttondiv, R.id.buttoneql);
        // The expected 7.0 holds only if the repeated dot is dropped to give 1.5 and the operators
        // apply left to right: (1.5 + 2) × 2 = 7.0. Usual precedence would give 5.5.
        digits("1..5");
        keys(R.id.buttonadd);
        digits("2");
        keys(R.id.buttonmul);
        digits("2");
        keys(R.id.buttoneql);
        assertEquals("7.0", text(edit, R.id.edt_Amount));
        // Clear empties the sum, and Done writes the new 45 back into the amount field.
        keys(R.id.buttonC);
        digits("45");
        keys(R.id.buttonDone);
        type(edit, R.id.edt_Description, "Dinner");
        edit.findViewById(R.id.llSave).performClick();
        // The toast appears on the click. The settle that follows lets the editor close and the
        // home list refresh.
        assertEquals("Update Successfully", ShadowToast.getTextOfLatestToast());
        host.settle();

        String daily = Host.text(host.top(ActivityHome.class).findViewById(R.id.lv_DailyData));
        assertTrue(daily, daily.contains("Food\nCard") && daily.contains("$45.0") && daily.contains("Dinner"));
        SQLiteDatabase db = new Database(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // The stored amount is "45", while the list shows "$45.0". The picture blob must come back
        // unchanged because the edit never touched it.
        try (Cursor c = db.rawQuery("SELECT mAmount, mMemoImage FROM dailydata WHERE Id = ?", new String[]{"" + id})) {
            c.moveToFirst();
            assertEquals("45", c.getString(0));
            assertArrayEquals(picture, c.getBlob(1));
        }
    }

    @Test
    public void withNoCategoriesOfTheTypeTheListOffersToAddOne() {
        seedEntry(png());
        Host host = Host.launch();
        // Expense categories are deleted after launch because the first start seeds the defaults.
        // The picker then opens with none of this type.
        new Database(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("category", "mType = ?",
                new String[]{"expenses"});
        host.top(ActivityHome.class).findViewById(R.id.lv_DailyData).findViewById(R.id.ll_Main).performClick();
        host.settle();
        ActivityEditEntryNew edit = host.top(ActivityEditEntryNew.class);

        edit.findViewById(R.id.edt_Category).performClick();
        // The edit icon in the category picker opens a second dialog, which becomes the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_Edit).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edt_EditCategory)).setText("Pets");
        add.findViewById(R.id.btn_Save).performClick();
        assertEquals("Category Added Successfully", ShadowToast.getTextOfLatestToast());
        // The new category must appear in the editor's category tag group.
        tag(edit.findViewById(R.id.tag_group_Category), "Pets");
    }
}
