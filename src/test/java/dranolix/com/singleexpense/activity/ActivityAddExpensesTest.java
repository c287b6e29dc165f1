/*
 * Tests the add-expenses screen two ways: a camera photo that still arrives after the activity is
 * recreated, and a dated income set to repeat monthly that is saved through the running app.
 * photoAcrossRecreation takes an ActivityController, so the same round trip can run on any screen
 * with the same memo views. The second test reads the saved entry back from both the dailydata and
 * repeat tables and checks that they hold the same values.
 */
package dranolix.com.singleexpense.activity;

import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.digits;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.keys;
import static dranolix.com.singleexpense.activity.ActivityAddEntryTest.tag;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import dranolix.com.singleexpense.Host;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.database.Database;

@RunWith(RobolectricTestRunner.class)
public class ActivityAddExpensesTest {

    /** A camera app is there; the screen takes a photo from its memo menu, is recreated while the
     * camera is in front (as under memory pressure) and then gets the photo back. */
    static void photoAcrossRecreation(ActivityController<? extends Activity> screen) throws Exception {
        // External storage is pointed at the public directory, so the FileProvider paths and the
        // file written below resolve to the same place.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // FileProvider keeps its path roots in a static map; clearing it through reflection makes
        // the roots be rebuilt from the directory set just above, not from one set in an earlier
        // test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The camera folder is created first, so the photo file written below has a directory to
        // go in.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        // A component with an ACTION_IMAGE_CAPTURE filter in the DEFAULT category lets a capture
        // intent resolve to an installed activity.
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.get().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(screen.get().getPackageManager()).addIntentFilterForActivity(camera, filter);

        screen.get().findViewById(R.id.iv_Memo).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the camera item, just as a tap on that item
        // would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.camera));
        ShadowActivity.IntentForResult asked = shadowOf(screen.get()).getNextStartedActivityForResult();
        // The screen passes the photo's location in EXTRA_OUTPUT; a leading /external is removed
        // so the rest of the path is relative to external storage.
        Uri photo = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(),
                photo.getPath().replaceFirst("^/external", "")))) {
            // Writing a 6 by 4 PNG to that path stands in for the camera app's result.
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // recreate destroys the activity and builds a new instance from its saved state, so the
        // pending photo's location has to survive that state.
        screen.recreate();
        // The result reaches the new instance with null data, so the preview can only come from
        // the location the screen saved before it was recreated.
        shadowOf(screen.get()).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) screen.get().findViewById(R.id.iv_MemoPreview)).getDrawable());
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsShown() throws Exception {
        // setup runs the activity through create, start and resume before the helper taps
        // anything.
        photoAcrossRecreation(Robolectric.buildActivity(ActivityAddExpenses.class).setup());
    }

    @Test
    public void startedDirectlyItSavesAnEntryAndItsRepeat() {
        Host host = Host.launch();
        // Only the storage permission is granted, yet the screen still asks for storage and camera
        // together, as checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Started from its own intent, not from home, so after saving the test can check that the
        // screen is gone.
        ActivityAddExpenses add = host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityAddExpenses.class));
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                shadowOf(add).getLastRequestedPermission().requestedPermissions);

        Calendar first = Calendar.getInstance();
        // Day 1 keeps the expected date valid on every day of the month.
        first.set(Calendar.DAY_OF_MONTH, 1);
        add.findViewById(R.id.edt_Date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        add.findViewById(R.id.edt_Time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(12, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add.findViewById(R.id.ll_Repeat).performClick();
        // The repeat dialog's Monthly choice is what the repeat table's Repeat column must hold.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_Monthly).performClick();
        add.findViewById(R.id.ll_Income).performClick();
        add.findViewById(R.id.edt_Category).performClick();
        tag(add.findViewById(R.id.tag_group_Category), "Bonus");
        tag(add.findViewById(R.id.tag_group_Type), "Cash");
        // Operators on the still-empty amount are ignored here too, so the amount is just the 250
        // typed next.
        keys(R.id.buttonadd, R.id.buttonsub, R.id.buttonmul, R.id.buttondiv, R.id.buttoneql);
        digits("250");
        keys(R.id.buttonDone);
        add.findViewById(R.id.btn_Save).performClick();
        host.settle();
        // Save finishes the screen instead of keeping it open for another entry.
        assertTrue(add.isDestroyed());

        SQLiteDatabase db = new Database(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // mDate, mMonth and mYear joined with spaces match this dd MMM yyyy pattern in the default
        // locale.
        String date = new SimpleDateFormat("dd MMM yyyy").format(first.getTime());
        // The same entry is written to both tables; only the repeat row also has a Repeat value.
        for (String table : new String[]{"dailydata", "repeat"}) {
            try (Cursor c = db.rawQuery("SELECT * FROM " + table, null)) {
                // Each table holds exactly one row, so the save wrote no duplicate.
                assertEquals(1, c.getCount());
                c.moveToFirst();
                assertEquals("income Bonus Cash 250 " + date + " 12:05 PM", c.getString(c.getColumnIndex("mType")) + " "
                        + c.getString(c.getColumnIndex("mCategory")) + " " + c.getString(c.getColumnIndex("mAccount")) + " "
                        + c.getString(c.getColumnIndex("mAmount")) + " " + c.getString(c.getColumnIndex("mDate")) + " "
                        + c.getString(c.getColumnIndex("mMonth")) + " " + c.getString(c.getColumnIndex("mYear")) + " "
                        + c.getString(c.getColumnIndex("mTime")));
                if (table.equals("repeat")) {
                    assertEquals("Monthly", c.getString(c.getColumnIndex("Repeat")));
                }
            }
        }
    }
}
