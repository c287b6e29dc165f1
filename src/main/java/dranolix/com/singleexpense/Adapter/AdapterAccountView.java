/*
 * Lists accounts with their total, each row holding a card and a header that show the same name
 * and amount. An entry whose type is income fills the income columns and clears the expense
 * columns; every other type does the reverse. A tap on the card opens ActivityAccoutDetail with
 * the account name under the key Account.
 */
package dranolix.com.singleexpense.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.AccountView.ItemAccountView;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.activity.ActivityAccoutDetail;

public class AdapterAccountView extends BaseAdapter{
    ArrayList<ItemAccountView> data =new ArrayList<>();
    Context context;
    SessionManager sessionManager;

    public AdapterAccountView(Context context,ArrayList<ItemAccountView> data)
    {
        this.context = context;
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
        return position;
    }

    /**
     * position is final because the card's click listener reads it. Each bind sets a new listener,
     * so a recycled card opens the account it now shows.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecordHolder holder = null;

        if (convertView == null){
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_account_view, parent, false);

            holder = new RecordHolder();

            holder.txt_Name = convertView.findViewById(R.id.txt_AccountName);
            holder.txt_Income = convertView.findViewById(R.id.txt_AccountIncome);
            holder.txt_Expenses = convertView.findViewById(R.id.txt_AccountExpenses);
            holder.cardView = convertView.findViewById(R.id.card_Account);
            holder.txt_HeaderName = convertView.findViewById(R.id.txt_HeaderAccount);
            holder.txt_HeaderIncome = convertView.findViewById(R.id.txt_HeaderIncome);
            holder.txt_HeaderExpenses = convertView.findViewById(R.id.txt_HeaderExpenses);

            convertView.setTag(holder);
        } else{
            holder = (RecordHolder) convertView.getTag();
        }

        // Joining with an empty string makes the name a String, so a null name is shown as the
        // text null.
        holder.txt_Name.setText(""+data.get(position).getStr_AccountName());
        holder.txt_HeaderName.setText(""+data.get(position).getStr_AccountName());

        // The type must not be null. Example: with currency $ and a total of 1234.5, an income row
        // shows $1234.50 on the card and 1234.50 in the header.
        if(data.get(position).getStr_Type().equals(Constant.str_TYPE_INCOME))
        {
            holder.txt_Income.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), data.get(position).getInt_Total()));
            holder.txt_HeaderIncome.setText(String.format("%.2f", data.get(position).getInt_Total()));
            // The other columns are cleared because the row may be recycled from an account of the
            // other type and would still show its old total.
            holder.txt_Expenses.setText("");
            holder.txt_HeaderExpenses.setText("");
        }
        else
        {
            holder.txt_Expenses.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), data.get(position).getInt_Total()));
            // Header amounts carry no currency symbol, and their format follows the default
            // locale, like the card text.
            holder.txt_HeaderExpenses.setText(String.format("%.2f", data.get(position).getInt_Total()));
            holder.txt_Income.setText("");
            holder.txt_HeaderIncome.setText("");
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                // The name is read from the list when the card is tapped, so the list must still
                // hold that position then.
                mBundle.putString("Account",data.get(position).getStr_AccountName());

                Intent  intentAccountDetail = new Intent(context, ActivityAccoutDetail.class);
                intentAccountDetail.putExtras(mBundle);
                context.startActivity(intentAccountDetail);
            }
        });

        return convertView;
    }

    static class RecordHolder {
        TextView txt_Name,txt_Income,txt_Expenses,txt_HeaderName,txt_HeaderIncome,txt_HeaderExpenses;
        LinearLayout cardView;
    }
}
