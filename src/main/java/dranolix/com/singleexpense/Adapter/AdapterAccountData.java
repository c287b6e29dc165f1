/*
 * Binds one row per day: the date split into day, weekday and year-month, that day's income and
 * expense totals, and a nested list of the day's entries. For each row, getView builds a new
 * AdapterAccountDataDetail over the day's entry list and sets it on an ExpandableHeightListView.
 * It then passes that list to Uttils.setListViewHeightBasedOnChildren. The currency symbol is read
 * from SessionManager on every bind.
 */
package dranolix.com.singleexpense.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Model.ItemDailyData;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.ExpandableHeightListView;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;

import timber.log.Timber;

public class AdapterAccountData extends BaseAdapter{
    ArrayList<ItemDailyData> data = new ArrayList<>();
    Context context;
    SessionManager sessionManager;

    public AdapterAccountData(Context context,ArrayList<ItemDailyData> data)
    {
        this.context = context;
        this.data = data;
        // One SessionManager per adapter, read on each bind, so a changed currency shows the next
        // time rows are drawn.
        sessionManager = new SessionManager(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder = null;

        if (convertView == null){
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_daily_data, parent, false);

            holder = new RecordHolder();

            holder.txt_Date = convertView.findViewById(R.id.txt_Date);
            holder.txt_Income = convertView.findViewById(R.id.txt_Income);
            holder.txt_Expenses = convertView.findViewById(R.id.txt_Expenses);
            holder.txtMonthYear = convertView.findViewById(R.id.txtMonthYear);
            holder.txtDayOfWeek = convertView.findViewById(R.id.txtDayOfWeek);
            holder.listView = convertView.findViewById(R.id.lv_DailyDataDetail);

            convertView.setTag(holder);
        } else{
            holder = (RecordHolder) convertView.getTag();
        }

        // All three values come from the same dd-MMM-yyyy date string: the day of month, the full
        // weekday name, and the year and month joined by a comma.
        String strDate = Uttils.convertDateTime("dd-MMM-yyyy","dd",data.get(position).getStr_Date());
        String strDayOfWeek = Uttils.convertDateTime("dd-MMM-yyyy","EEEE",data.get(position).getStr_Date());
        String strMonthYear = Uttils.convertDateTime("dd-MMM-yyyy","yyyy,MM",data.get(position).getStr_Date());

        // Logs the converted day at error level under the tag ConvertedDate on every bind.
        Timber.tag("ConvertedDate").e(strDate);

        // The bold tags become styled text through Html.fromHtml on the next line.
        strDate = "<b>"+strDate+"</b>";

        holder.txt_Date.setText(Html.fromHtml(strDate));
        holder.txtDayOfWeek.setText(strDayOfWeek);
        holder.txtMonthYear.setText(strMonthYear);


        // A new detail adapter is made on every bind, recycled rows included, so the nested list
        // always shows this position's entries.
        AdapterAccountDataDetail detailAdapter = new AdapterAccountDataDetail(context,data.get(position).getList_DailyData());
        holder.listView.setAdapter(detailAdapter);

        // The currency symbol is joined to the total with no separator, so "$" and 250 give
        // "$250.00".
        holder.txt_Income.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), data.get(position).getInt_TotalIncome()));
        // %.2f needs a floating-point total, and String.format uses the default locale, so the
        // decimal mark may be a comma.
        holder.txt_Expenses.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), data.get(position).getInt_TotalExpenses()));
        // Runs after setAdapter, so the list it is handed already carries this day's detail
        // adapter.
        Uttils.setListViewHeightBasedOnChildren(holder.listView);


        return convertView;
    }

    static class RecordHolder{
        TextView txt_Date,txt_Expenses,txt_Income,txtMonthYear,txtDayOfWeek;
        ExpandableHeightListView listView;
    }

}
