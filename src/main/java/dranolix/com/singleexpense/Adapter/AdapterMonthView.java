/*
 * Binds a list of GetMonthWiseView rows to a ListView through the BaseAdapter contract. getCount
 * and getItem read the list given to the constructor. getView inflates a row only when no recycled
 * one is offered, keeps its four TextViews in a RecordHolder stored as the row's tag, and refills
 * them on every call. The currency prefix is read from the SessionManager on each bind, so a newly
 * chosen currency shows once the list redraws.
 */
package dranolix.com.singleexpense.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Model.GetMonthWiseView.GetMonthWiseView;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;

/**
 * One row per month of the monthly view: the month name (in the accent colour for the current
 * month), its income, expenses and total, each with the currency prefix.
 */
public class AdapterMonthView extends BaseAdapter {
    Context context;
    ArrayList<GetMonthWiseView> data = new ArrayList<>();
    SessionManager sessionManager;

    public AdapterMonthView(Context context, ArrayList<GetMonthWiseView> data) {
        this.context = context;
        // The caller's list is held, not copied, so a caller that changes it must call
        // notifyDataSetChanged for the rows to follow.
        this.data = data;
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
        // The position doubles as the id, so ids change whenever rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views looked up once. A recycled row brings its holder in its tag.
        if (convertView == null) {
            // The context must be an Activity, because the inflater is taken from it through this
            // cast.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_month_view, parent, false);
            holder = new RecordHolder();
            holder.txt_Month = convertView.findViewById(R.id.txt_Month);
            holder.txt_Income = convertView.findViewById(R.id.txt_Income);
            holder.txt_Expenses = convertView.findViewById(R.id.txt_Expenses);
            holder.txt_Total = convertView.findViewById(R.id.txt_Total);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }

        GetMonthWiseView item = data.get(position);
        String currency = sessionManager.getKEY_SelectedCountryCurrency();
        holder.txt_Month.setText(item.getStr_Month());
        // The colour is set on every bind, not only for the current month, because a recycled row
        // may still carry the accent colour of the month it showed before.
        holder.txt_Month.setTextColor(context.getResources().getColor(item.isBl_IsCurrent() ? R.color.orrange : R.color.black));
        // %s%.2f puts the symbol right before the amount with two decimals; for example "$" and
        // 1234.5 give "$1234.50". The decimal mark follows the default locale.
        holder.txt_Income.setText(String.format("%s%.2f", currency, item.getInt_Income()));
        holder.txt_Expenses.setText(String.format("%s%.2f", currency, item.getInt_Expenses()));
        holder.txt_Total.setText(String.format("%s%.2f", currency, item.getInt_Total()));
        return convertView;
    }

    static class RecordHolder {
        TextView txt_Month, txt_Income, txt_Expenses, txt_Total;
    }
}
