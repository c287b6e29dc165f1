package dranolix.com.singleexpense.activity;

import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.digits;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.keys;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.database.Database;

@RunWith(RobolectricTestRunner.class)
public class ActivityAddExpensesTest {

    @Test
    public void startedDirectlyItSavesAnEntryAndItsRepeat() {
        Host host = Host.launch();
        ActivityAddExpenses add = host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityAddExpenses.class));

        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        add.findViewById(R.id.edt_Date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        add.findViewById(R.id.ll_Repeat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_Monthly).performClick();
        add.findViewById(R.id.ll_Income).performClick();
        add.findViewById(R.id.edt_Category).performClick();
        tag(add.findViewById(R.id.tag_group_Category), "Bonus");
        tag(add.findViewById(R.id.tag_group_Type), "Cash");
        keys(R.id.buttonadd, R.id.buttonsub, R.id.buttonmul, R.id.buttondiv, R.id.buttoneql);
        digits("250");
        keys(R.id.buttonDone);
        add.findViewById(R.id.btn_Save).performClick();
        host.settle();
        assertTrue(add.isDestroyed());

        SQLiteDatabase db = new Database(RuntimeEnvironment.getApplication()).getReadableDatabase();
        String date = new SimpleDateFormat("dd MMM yyyy").format(first.getTime());
        for (String table : new String[]{"dailydata", "repeat"}) {
            try (Cursor c = db.rawQuery("SELECT * FROM " + table, null)) {
                assertEquals(1, c.getCount());
                c.moveToFirst();
                assertEquals("income Bonus Cash 250 " + date, c.getString(c.getColumnIndex("mType")) + " "
                        + c.getString(c.getColumnIndex("mCategory")) + " " + c.getString(c.getColumnIndex("mAccount")) + " "
                        + c.getString(c.getColumnIndex("mAmount")) + " " + c.getString(c.getColumnIndex("mDate")) + " "
                        + c.getString(c.getColumnIndex("mMonth")) + " " + c.getString(c.getColumnIndex("mYear")));
                if (table.equals("repeat")) {
                    assertEquals("Monthly", c.getString(c.getColumnIndex("Repeat")));
                }
            }
        }
    }
}
