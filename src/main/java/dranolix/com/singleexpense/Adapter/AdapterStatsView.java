/*
 * Binds category totals and a parallel colour list to a RecyclerView. Each bind sums all rows'
 * totals, then shows the row's amount and its share of that sum, and picks the swatch colour by
 * cycling through the colour list. Both lists are read as given to the constructor, and the
 * currency symbol is fetched from the session on every bind.
 */
package dranolix.com.singleexpense.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Model.GetStasView.ItemCategoryTotal;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;

/**
 * One row per expense category of the stats screen: a swatch in the colour of the category's pie
 * slice (row i gets colors.get(i % colors.size()), as the chart cycles its colours), the name, the
 * amount with the currency prefix and its share of all rows in percent.
 */
public class AdapterStatsView extends RecyclerView.Adapter<AdapterStatsView.ViewHolder> {
    Context context;
    ArrayList<ItemCategoryTotal> data = new ArrayList<>();
    ArrayList<Integer> colors = new ArrayList<>();
    SessionManager sessionManager;

    public AdapterStatsView(Context context, ArrayList<ItemCategoryTotal> data, ArrayList<Integer> colors) {
        this.context = context;
        this.data = data;
        this.colors = colors;
        sessionManager = new SessionManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.list_stats_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemCategoryTotal item = data.get(position);
        // The sum is recomputed over the whole list on every bind, so no cached total can go stale
        // when the list changes, at the price of one pass per bound row.
        double total = 0;
        for (ItemCategoryTotal row : data) {
            total = total + row.getInt_Total();
        }
        // colors must not be empty, since position % 0 throws ArithmeticException. With 5 colours,
        // row 7 gets colors.get(2).
        holder.v_Color.setBackgroundColor(colors.get(position % colors.size()));
        holder.txt_Category.setText(item.getStr_Category());
        holder.txt_Amount.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), item.getInt_Total()));
        // A zero total shows 0.0 % instead of dividing by zero. For totals 30 and 90, row 0 gets
        // 30 / 120 * 100 = 25.0 %. The %% prints a literal percent sign after a space.
        holder.txt_Percentage.setText(String.format("%.1f %%", total == 0 ? 0 : item.getInt_Total() / total * 100));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View v_Color;
        TextView txt_Category, txt_Amount, txt_Percentage;

        ViewHolder(View itemView) {
            super(itemView);
            v_Color = itemView.findViewById(R.id.v_Color);
            txt_Category = itemView.findViewById(R.id.txt_Category);
            txt_Amount = itemView.findViewById(R.id.txt_Amount);
            txt_Percentage = itemView.findViewById(R.id.txt_Percentage);
        }
    }
}
