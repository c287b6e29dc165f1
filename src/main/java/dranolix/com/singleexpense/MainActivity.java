/*
 * Activity that only sets the activity_main layout when created; onCreate reads neither the splash
 * field nor the delay constant.
 */
package dranolix.com.singleexpense;

import android.app.Activity;
import android.os.Bundle;

import dranolix.com.singleexpense.activity.ActivitySplash;

public class MainActivity extends Activity {

    ActivitySplash obj_Splash;
    private static final int DELAY_FOR_OPENING_LANDING_ACTIVITY = 3000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
