/*
 * Binds ItemGetWeekView entries to a RecyclerView. onBindViewHolder reads the currency symbol from
 * the SessionManager once per row and uses it for all three amounts. The third amount, the
 * difference, is computed here and not read from the entry.
 */
package dranolix.com.singleexpense.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Model.GetWeekView.ItemGetWeekView;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;

/**
 * One row per week of the weekly view: the "dd.MM ~ dd.MM" range, the week's income, expenses and
 * their difference, each with the currency prefix.
 */
public class AdapterWeekView extends RecyclerView.Adapter<AdapterWeekView.ViewHolder> {
    Context context;
    ArrayList<ItemGetWeekView> data = new ArrayList<>();
    SessionManager sessionManager;

    /**
     * The list is held by reference; changes by the caller need a notify call to show.
     */
    public AdapterWeekView(Context context, ArrayList<ItemGetWeekView> data) {
        this.context = context;
        this.data = data;
        sessionManager = new SessionManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context must be an Activity, because the inflater comes from it.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.list_week_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemGetWeekView item = data.get(position);
        // The symbol is fetched once per bind and shared by the three formats below.
        String currency = sessionManager.getKEY_SelectedCountryCurrency();
        holder.txt_Date.setText(item.getStr_Date());
        holder.txt_Income.setText(String.format("%s%.2f", currency, item.getInt_TotalIncome()));
        holder.txt_Expenses.setText(String.format("%s%.2f", currency, item.getInt_TotalExpenses()));
        // The difference is income minus expenses and may be negative. For income 500 and expenses
        // 720 the text is the symbol followed by -220.00, so the minus sign comes after the
        // symbol.
        holder.txt_Total.setText(String.format("%s%.2f", currency, item.getInt_TotalIncome() - item.getInt_TotalExpenses()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_Date, txt_Income, txt_Expenses, txt_Total;

        ViewHolder(View itemView) {
            super(itemView);
            txt_Date = itemView.findViewById(R.id.txt_Date);
            txt_Income = itemView.findViewById(R.id.txt_Income);
            txt_Expenses = itemView.findViewById(R.id.txt_Expenses);
            txt_Total = itemView.findViewById(R.id.txt_Total);
        }
    }
}
