/*
 * Lists fonts for World_EditActivity: each row shows the text "Choose Font" in the font whose
 * asset path is at that position in font_arr. Rows are recycled through a ViewHolder kept in the
 * view's tag, but the Typeface is loaded from assets again on every getView call.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class World_ListAdapter extends BaseAdapter {

	String[] font_arr;
	LayoutInflater inflater;
	Activity activity;

	public World_ListAdapter(World_EditActivity activity, String[] font_arr) {

		this.font_arr = font_arr;
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return font_arr.length;
	}

	@Override
	public Object getItem(int position) { // positon 위치에 해당하는 오브젝트를 리턴
		// Returns the position itself, not the font path.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		ViewHolder holder;

		// A row is inflated only when there is no view to recycle; a recycled view gives back its
		// TextView through the holder in its tag, with no second lookup.
		if (v == null) {

			v = inflater.inflate(R.layout.world_text_item, null);

			holder = new ViewHolder();

			holder.text = (TextView) v.findViewById(R.id.txtFont);

			v.setTag(holder);
		} else
			holder = (ViewHolder) v.getTag();

		// Entries in font_arr are paths inside the assets folder; if one is missing,
		// createFromAsset throws.
		Typeface tf = Typeface.createFromAsset(this.activity.getAssets(),
				font_arr[position]);

		holder.text.setTypeface(tf);
		holder.text.setText("Choose Font");

		return v;
	}

	public static class ViewHolder {
		public TextView text;
	}

}
