package dranolix.com.singleexpense.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Model.GetCurrencyListResponse.GetCurrencyListDetail;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.activity.ActivityCurrency;

/**
 * Rows of the currency screen: country, currency code and symbol. A row tap stores that country,
 * code and symbol in the session and closes the screen the way its back button does.
 */
public class AdapterCurrencyList extends RecyclerView.Adapter<AdapterCurrencyList.RecordHolder> {
    ArrayList<GetCurrencyListDetail> data = new ArrayList<>();
    Context context;
    SessionManager sessionManager;

    public AdapterCurrencyList(ActivityCurrency context, ArrayList<GetCurrencyListDetail> data) {
        this.context = context;
        this.data = data;
        sessionManager = new SessionManager(context);
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.list_currency, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        holder.txt_CountryName.setText(data.get(position).getName());
        holder.txt_CurrencyCode.setText(data.get(position).getCurrencyCode());
        holder.txt_CurrencySymbol.setText(data.get(position).getCurrencySymbol());

        // The item is stored as the tag so the listener reads the entry the row shows when it is
        // clicked, also after filterList has replaced the list.
        holder.itemView.setTag(data.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetCurrencyListDetail detail = (GetCurrencyListDetail) view.getTag();
                if (detail != null) {
                    sessionManager.setKEY_SelectedCountry(detail.getName());
                    sessionManager.setKEY_SelectedCountryCode(detail.getCurrencyCode());
                    sessionManager.setKEY_SelectedCountryCurrency(detail.getCurrencySymbol());
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Shows the given list instead of the current one. The list passed to the constructor is not
     * changed, since the screen filters from it again on every keystroke.
     */
    public void filterList(ArrayList<GetCurrencyListDetail> filterdNames) {
        this.data = filterdNames;
        notifyDataSetChanged();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        TextView txt_CountryName, txt_CurrencyCode, txt_CurrencySymbol;

        RecordHolder(View itemView) {
            super(itemView);
            txt_CountryName = itemView.findViewById(R.id.txt_CountryName);
            txt_CurrencyCode = itemView.findViewById(R.id.txt_CurrencyCode);
            txt_CurrencySymbol = itemView.findViewById(R.id.txt_CurrencySymbol);
        }
    }
}
