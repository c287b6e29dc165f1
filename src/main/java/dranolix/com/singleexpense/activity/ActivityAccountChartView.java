/*
 * Shows the layout for the account chart screen and does nothing else.
 */
package dranolix.com.singleexpense.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dranolix.com.singleexpense.R;

public class ActivityAccountChartView extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_chart_view);
    }
}
