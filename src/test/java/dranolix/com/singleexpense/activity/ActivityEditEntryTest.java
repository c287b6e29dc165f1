/*
 * Checks the older entry editor, started directly with an entry Id rather than from a list. The
 * first test checks the permissions requested on start and the shown fields. It then checks keypad
 * edits, a new time and the saved row. Saving also finishes the screen. The second test hands a
 * started editor to the shared photo-across-recreation check.
 */
package dranolix.com.singleexpense.activity;

import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.digits;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.keys;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.database.Database;

@RunWith(RobolectricTestRunner.class)
public class ActivityEditEntryTest {

    @Test
    public void startedDirectlyItShowsTheEntryAndSavesAChange() {
        long id = ActivityEditEntryNewTest.seedEntry(ActivityEditEntryNewTest.png());
        Host host = Host.launch();
        // Write storage is granted first, yet the request below still names both write storage and
        // camera, so the screen asks for both together.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityEditEntry edit = host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityEditEntry.class)
                .putExtra("Id", "" + id));
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                shadowOf(edit).getLastRequestedPermission().requestedPermissions);

        // Unlike the newer editor, this screen shows the month as a short name: `dd/MMM/yyyy` with
        // the weekday.
        assertEquals(new SimpleDateFormat("dd/MMM/yyyy (EEE)").format(new Date()), text(edit, R.id.edt_Date));
        assertEquals("Food Card 40 Lunch", text(edit, R.id.edt_Category) + " " + text(edit, R.id.edt_Account)
                + " " + text(edit, R.id.edt_Amount) + " " + text(edit, R.id.edt_Description));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_MemoPreview).getVisibility());

        edit.findViewById(R.id.edt_Amount).performClick();
        // Clear followed by Done must close the keypad dialog.
        keys(R.id.buttonC, R.id.buttonDone);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        edit.findViewById(R.id.edt_Amount).performClick();
        // The operator keys on an empty keypad add nothing, so typing 55 and Done stores exactly
        // "55".
        keys(R.id.buttonadd, R.id.buttonsub, R.id.buttonmul, R.id.buttondiv, R.id.buttoneql);
        digits("55");
        keys(R.id.buttonDone);
        edit.findViewById(R.id.edt_Time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 12 is noon, so the stored time is "12:05 PM".
        time.updateTime(12, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        edit.findViewById(R.id.btn_Save).performClick();
        assertEquals("Update Successfully", ShadowToast.getTextOfLatestToast());
        host.settle();
        assertTrue(edit.isDestroyed());

        try (Cursor c = new Database(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
                "SELECT mAmount, mDate || mMonth || mYear, mTime FROM dailydata WHERE Id = ?", new String[]{"" + id})) {
            c.moveToFirst();
            assertEquals("55", c.getString(0));
            assertEquals(new SimpleDateFormat("ddMMMyyyy").format(new Date()), c.getString(1));
            assertEquals("12:05 PM", c.getString(2));
        }
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsShown() throws Exception {
        long id = ActivityEditEntryNewTest.seedEntry(ActivityEditEntryNewTest.png());
        // The activity is built and set up through Robolectric directly, not through the host,
        // because the shared check recreates it.
        ActivityAddExpensesTest.photoAcrossRecreation(Robolectric.buildActivity(ActivityEditEntry.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityEditEntry.class).putExtra("Id", "" + id)).setup());
    }
}
