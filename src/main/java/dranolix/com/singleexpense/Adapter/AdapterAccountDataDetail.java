/*
 * Binds one day's entries. Each row shows category, account, amount with currency, description, a
 * camera icon when an image is stored, and a bookmark icon. A tap on the bookmark writes the
 * flipped flag to the entry's row in Database.TABLE_DAILY_Data and, if a row was updated, to the
 * in-memory item before redrawing. A tap on the row opens ActivityEditEntryNew for the entry's Id.
 * The amount's colour follows the entry type.
 */
package dranolix.com.singleexpense.Adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.ItemDailyDataDetail;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.Uttils.Uttils;
import dranolix.com.singleexpense.activity.ActivityEditEntryNew;
import dranolix.com.singleexpense.database.Database;

public class AdapterAccountDataDetail extends BaseAdapter {
    ArrayList<ItemDailyDataDetail> data =new ArrayList<ItemDailyDataDetail>();
    Context context;
    /**
     * The helper and the database handle are used only inside the bookmark click; database holds
     * the last writable handle opened there.
     */
    Database helper;
    SQLiteDatabase database;
    SessionManager sessionManager;

    public AdapterAccountDataDetail(Context context,ArrayList<ItemDailyDataDetail> data)
    {
        this.context = context;
        this.data = data;
        // Every instance keeps its own Database helper. The database is opened only for a
        // bookmark tap and closed after it, as a new adapter is made for every day row.
        helper = new Database(context);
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
            convertView = inflater.inflate(R.layout.list_daiydata_detail, parent, false);

            holder = new RecordHolder();

            holder.txt_Category = convertView.findViewById(R.id.txt_Category);
            holder.txt_Account = convertView.findViewById(R.id.txt_Account);
            holder.txt_Expenses = convertView.findViewById(R.id.txt_Amount);
            holder.txt_Content = convertView.findViewById(R.id.txt_Content);
            holder.txt_BookmarkIcon = convertView.findViewById(R.id.txt_BookMars);
            holder.txt_CameraIcon = convertView.findViewById(R.id.txt_CameraIcon);
            holder.ll_Main = convertView.findViewById(R.id.ll_Main);

            convertView.setTag(holder);
        } else{
            holder = (RecordHolder) convertView.getTag();
        }

        holder.txt_Category.setText(data.get(position).getStr_Category());
        holder.txt_Account.setText(data.get(position).getStr_Account());
        // The amount is appended as it is, with no formatting, unlike the two-decimal totals in
        // AdapterAccountData.
        holder.txt_Expenses.setText(sessionManager.getKEY_SelectedCountryCurrency()+data.get(position).getInt_Amount());
        holder.txt_Content.setText(data.get(position).getStr_Desc());

        // The FontAwesome font is applied on every bind, so the camera text is always drawn with
        // that font.
        Uttils.setupFont(context, holder.txt_CameraIcon, "FontAwesome.otf");

        // An image counts as present only when the value is neither null nor empty. Otherwise GONE
        // removes the icon from the layout instead of just hiding it.
        if(data.get(position).getImage() != null && !data.get(position).getImage().equals(""))
        {
            holder.txt_CameraIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.txt_CameraIcon.setVisibility(View.GONE);
        }

        // The bookmark icon shows the entry's flag, and a tap on it turns the flag over.
        holder.txt_BookmarkIcon.setText(Constant.str_BookMarks_True.equals(data.get(position).getStr_BookMarks()) ? R.string.icon_bookmarked : R.string.icon_bookmark);
        // The item is put in the tag on every bind, so a recycled view's listener acts on the
        // entry now shown, not on the one the view was first made for.
        holder.txt_BookmarkIcon.setTag(data.get(position));
        holder.txt_BookmarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemDailyDataDetail item = (ItemDailyDataDetail) view.getTag();
                String flag = Constant.str_BookMarks_True.equals(item.getStr_BookMarks()) ? Constant.str_BookMarks_False : Constant.str_BookMarks_True;
                ContentValues values = new ContentValues();
                values.put("BookMarks", flag);
                database = helper.getWritableDatabase();
                // The row is matched on Id. The item changes only when at least one row was
                // updated, so if nothing was written the screen still matches the database.
                if (database.update(Database.TABLE_DAILY_Data, values, "Id=?", new String[]{item.getStr_Id()}) > 0) {
                    item.setStr_BookMarks(flag);
                    // Redraws the rows so the icon text is set again from the new flag.
                    notifyDataSetChanged();
                }
                // The helper is closed whether or not the update changed a row.
                helper.close();
            }
        });

        holder.ll_Main.setTag(data.get(position));

        holder.ll_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemDailyDataDetail itemDailyDataDetail = (ItemDailyDataDetail)view.getTag();
                if(itemDailyDataDetail != null)
                {
                    // Opens the edit screen with the entry's Id under the key Id. CLEAR_TOP
                    // finishes the activities above an existing ActivityEditEntryNew in the task,
                    // and NO_ANIMATION skips the transition.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("Id",itemDailyDataDetail.getStr_Id());

                    Intent intentEditEntry = new Intent(context, ActivityEditEntryNew.class);
                    intentEditEntry.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentEditEntry.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intentEditEntry.putExtras(mBundle);
                    context.startActivity(intentEditEntry);
                }
            }
        });

        // The type must not be null, as equals is called on it. Income and expenses each get their
        // own colour; any other type gets transferColor.
        if(data.get(position).getStr_Type().equals(Constant.str_TYPE_INCOME))
        {
            holder.txt_Expenses.setTextColor(context.getResources().getColor(R.color.color_income));
        }
        else if(data.get(position).getStr_Type().equals(Constant.str_TYPE_EXPENSES))
        {
            holder.txt_Expenses.setTextColor(context.getResources().getColor(R.color.color_expenses));
        }
        else
        {
            holder.txt_Expenses.setTextColor(context.getResources().getColor(R.color.transferColor));
        }

        return convertView;
    }

    static class RecordHolder {
        TextView txt_Category,txt_Expenses,txt_Account,txt_Content,txt_BookmarkIcon,txt_CameraIcon;
        LinearLayout ll_Main;
    }

}
