/*
 * Feeds ItemSearch entries to a ListView. getView builds each row view once, caches its five
 * TextViews in a RecordHolder kept as the view's tag, and then fills them from the entry at the
 * position. The amount's text is the session's currency symbol joined to getInt_Amount(). Its
 * colour is chosen by comparing the entry's type string with the income and expense constants.
 */
package dranolix.com.singleexpense.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.SearchView.ItemSearch;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;

/**
 * Rows of ItemSearch entries, used by ActivitySearch and ActivityBookMarks. The rows set no click
 * listener, so taps reach the ListView's OnItemClickListener of the caller.
 */
public class AdapterSearch extends BaseAdapter {
    ArrayList<ItemSearch> data = new ArrayList<ItemSearch>();
    Context context;
    SessionManager sessionManager;

    public AdapterSearch(Context context, ArrayList<ItemSearch> data) {
        this.context = context;
        // The list is held by reference, so changes made by the caller show only after
        // notifyDataSetChanged.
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
        // Ids are plain positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder = null;

        // Inflation and the findViewById lookups happen only for a new row. A recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            // The context must be an Activity, because the layout inflater is taken from it.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_search, parent, false);

            holder = new RecordHolder();

            holder.txt_Date = convertView.findViewById(R.id.txt_Date);
            holder.txt_Category = convertView.findViewById(R.id.txt_Category);
            holder.txt_Account = convertView.findViewById(R.id.txt_Account);
            holder.txt_Amount = convertView.findViewById(R.id.txt_Amount);
            holder.txt_Content = convertView.findViewById(R.id.txt_Content);

            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }

        holder.txt_Date.setText(data.get(position).getStr_Date());
        holder.txt_Category.setText(data.get(position).getStr_Category());
        holder.txt_Account.setText(data.get(position).getStr_Account());
        // The amount is appended with Java's default string conversion, not a format pattern, so
        // its digits and decimals depend on the type getInt_Amount returns.
        holder.txt_Amount.setText(sessionManager.getKEY_SelectedCountryCurrency() + data.get(position).getInt_Amount());
        holder.txt_Content.setText(data.get(position).getStr_Content());

        // getStr_Type() must not be null here, because equals is called on it. The colour is set
        // in every branch, so a recycled row never keeps the previous entry's colour. Any type
        // matching neither constant falls to transferColor.
        if (data.get(position).getStr_Type().equals(Constant.str_TYPE_INCOME)) {
            holder.txt_Amount.setTextColor(context.getResources().getColor(R.color.color_income));
        } else if (data.get(position).getStr_Type().equals(Constant.str_TYPE_EXPENSES)) {
            holder.txt_Amount.setTextColor(context.getResources().getColor(R.color.color_expenses));
        } else {
            holder.txt_Amount.setTextColor(context.getResources().getColor(R.color.transferColor));
        }

        return convertView;
    }

    static class RecordHolder {
        TextView txt_Date, txt_Category, txt_Account, txt_Amount, txt_Content;
    }
}
