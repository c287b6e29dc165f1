/*
 * Shows a list of plain strings, one per row, in the list_backups layout. Each string goes into
 * the view with id txt_Category. That view is found through AdapterCategory's holder type, which
 * is kept as the row's tag for reuse.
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

import dranolix.com.singleexpense.R;

public class AdapterBackups extends BaseAdapter{
    ArrayList<String> data =new ArrayList<String>();
    Context context;

    public AdapterBackups(Context context, ArrayList<String> data)
    {
        this.context = context;
        // The list is kept by reference, so edits to it show after notifyDataSetChanged.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterCategory.RecordHolder holder = null;

        if (convertView == null){
            // Needs an Activity context for its layout inflater; any other Context makes the cast
            // fail.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_backups, parent, false);

            holder = new AdapterCategory.RecordHolder();

            holder.txt_Category = convertView.findViewById(R.id.txt_Category);

            convertView.setTag(holder);
        } else{
            holder = (AdapterCategory.RecordHolder) convertView.getTag();
        }

        holder.txt_Category.setText(data.get(position));

        return convertView;
    }

    static class RecordHolder {
        TextView txt_Category;
    }
}
