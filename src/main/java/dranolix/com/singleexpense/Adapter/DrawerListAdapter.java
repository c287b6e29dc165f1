/*
 * Serves a mixed list of drawer entries to a ListView using two row layouts. getItemViewType tells
 * the ListView which kind each position is, so any convertView handed to getView comes from a row
 * of the same kind. getView then fills only the holder fields that exist in that kind's layout.
 * The adapter only reads the list and has no click handling of its own.
 */
package dranolix.com.singleexpense.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Model.SlidingMenu.ItemSlidingMenu;
import dranolix.com.singleexpense.R;

/**
 * Rows of the home screen's drawer menu. A group header shows its header name; any other row shows
 * its icon and its label, exactly getStr_Menu(), which ActivityHome matches to pick the screen.
 */
public class DrawerListAdapter extends BaseAdapter {
    /**
     * These values are indices in the range 0 to getViewTypeCount() - 1, so both must stay below
     * 2.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    Context context;
    ArrayList<ItemSlidingMenu> data = new ArrayList<>();

    public DrawerListAdapter(Context context, ArrayList<ItemSlidingMenu> data) {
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the number of distinct values that getItemViewType returns, because
        // ListView keeps one recycle pool per type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).isGroupHeader() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder;
        ItemSlidingMenu item = data.get(position);

        // A new row is inflated for the kind of item at this position. The holder keeps only that
        // layout's views and leaves the other fields null.
        if (convertView == null) {
            holder = new RecordHolder();
            if (item.isGroupHeader()) {
                convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_drawer_header, parent, false);
                holder.txt_MenuHeader = convertView.findViewById(R.id.txt_MenuHeader);
            } else {
                convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_drawer_item, parent, false);
                holder.iv_MenuIcon = convertView.findViewById(R.id.iv_MenuIcon);
                holder.txt_Menu = convertView.findViewById(R.id.txt_Menu);
            }
            convertView.setTag(holder);
        } else {
            // A recycled view has the same type as this item because getItemViewType separates the
            // two kinds, so the fields used below are the ones set when it was inflated.
            holder = (RecordHolder) convertView.getTag();
        }

        if (item.isGroupHeader()) {
            // Header rows show only their name; no icon is set for them.
            holder.txt_MenuHeader.setText(item.getHeaderName());
        } else {
            // getInt_MenuIcon() is used as a drawable resource id.
            holder.iv_MenuIcon.setImageResource(item.getInt_MenuIcon());
            holder.txt_Menu.setText(item.getStr_Menu());
        }
        return convertView;
    }

    static class RecordHolder {
        TextView txt_MenuHeader, txt_Menu;
        ImageView iv_MenuIcon;
    }
}
