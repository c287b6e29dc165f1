/*
 * Shows a list of category names, one text row for each ItemCategory in data. getView inflates
 * list_category the first time a row is needed and caches its text view in a RecordHolder tag, so
 * recycled rows only have their text reset.
 */
package dranolix.com.singleexpense.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import dranolix.com.singleexpense.Model.ItemCategory;
import dranolix.com.singleexpense.R;

public class AdapterCategory extends BaseAdapter {
	Context context;
	ArrayList<ItemCategory> data = new ArrayList<>();

	public AdapterCategory(Context context, ArrayList<ItemCategory> data) {

		this.context = context;
		this.data = data;

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		AdapterCategory.RecordHolder holder = null;
		if (convertView == null) {
			// The context must be an Activity, because its layout inflater is used to build each
			// row.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_category, viewGroup, false);
			holder = new RecordHolder();

			holder.txt_Category = convertView.findViewById(R.id.txt_Category);
			convertView.setTag(holder);
		} else
			holder = (RecordHolder) convertView.getTag();

		holder.txt_Category.setText(data.get(position).getStr_Name());
		return convertView;
	}

	static class RecordHolder {
		TextView txt_Category;
	}


}
