/*
 * Binds ItemSplit pairs to a RecyclerView and hands row removal back to its owner. Each delete
 * icon reports the row's adapter position at tap time through ClickCallback. The adapter itself
 * never changes the list, so removing the entry and notifying the adapter is left to the
 * callback's implementer.
 */
package dranolix.com.singleexpense.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Model.ItemSplit;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;

/**
 * Rows of the split screen: the category and the amount (with the selected currency) of each
 * pair, and a remove icon that hands the row's position to the callback.
 */
public class AdapterSplitList extends RecyclerView.Adapter<AdapterSplitList.RecordHolder> {
    ArrayList<ItemSplit> data = new ArrayList<ItemSplit>();
    Context context;
    ClickCallback clickCallback;
    SessionManager sessionManager;

    /**
     * The receiver gets the index into the list it passed to the constructor, taken at tap time.
     */
    public interface ClickCallback {
        void onItemClick(int position);
    }

    public AdapterSplitList(Context context, ArrayList<ItemSplit> data, ClickCallback clickCallback)
    {
        this.context = context;
        // Held by reference: getItemCount reads this same list, so a removal must change it for
        // the row count to follow.
        this.data = data;
        this.clickCallback = clickCallback;
        // Created once here, and read on each bind so the current currency symbol is used.
        sessionManager = new SessionManager(context);
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context must be an Activity, since the inflater is taken from it.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.list_split, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecordHolder holder, int position) {
        holder.txt_Category.setText(data.get(position).getStrCategory());
        // The amount text is shown exactly as stored, prefixed with the currency symbol and not
        // reformatted; for example "$" and "12.5" show "$12.5".
        holder.txt_Amount.setText(sessionManager.getKEY_SelectedCountryCurrency() + data.get(position).getStrAmount());

        // The position is read when the icon is tapped, so it stays right after earlier rows were
        // removed.
        holder.iv_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = holder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the row is being removed or before
                // a pending update places it. A tap in that window is ignored rather than passing
                // -1 to the callback.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    clickCallback.onItemClick(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        TextView txt_Category, txt_Amount;
        ImageView iv_Delete;

        RecordHolder(View itemView) {
            super(itemView);
            txt_Category = itemView.findViewById(R.id.txt_Category);
            txt_Amount = itemView.findViewById(R.id.txt_Amount);
            iv_Delete = itemView.findViewById(R.id.iv_Delete);
        }
    }
}
