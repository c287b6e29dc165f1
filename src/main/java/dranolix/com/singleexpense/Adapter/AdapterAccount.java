/*
 * Binds a list of accounts to rows, one row per ItemAccounts, showing only the account name. It
 * uses the list_category layout and AdapterCategory's holder type. Each row view keeps its holder
 * as a tag, so a recycled row skips the view lookups.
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

import dranolix.com.singleexpense.Model.ItemAccounts;
import dranolix.com.singleexpense.R;

public class AdapterAccount extends BaseAdapter{
    ArrayList<ItemAccounts> data =new ArrayList<ItemAccounts>();
    Context context;

    /**
     * The list is kept by reference, so later edits to it show once notifyDataSetChanged is
     * called.
     */
    public AdapterAccount(Context context,ArrayList<ItemAccounts> data)
    {
        this.context = context;
        this.data = data;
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
        // Ids are row positions, so an item's id shifts when rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterCategory.RecordHolder holder = null;

        if (convertView == null){
            // The context must be an Activity, because the cast fails for any other Context.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_category, parent, false);

            holder = new AdapterCategory.RecordHolder();

            holder.txt_Category = convertView.findViewById(R.id.txt_Category);

            convertView.setTag(holder);
        } else{
            holder = (AdapterCategory.RecordHolder) convertView.getTag();
        }

        holder.txt_Category.setText(data.get(position).getStr_AccountName());

        return convertView;
    }

    static class RecordHolder {
        TextView txt_Category;
    }
}
