/*
 * Supplies list rows that each show the words "Choose Font" in one font loaded from the app's
 * assets, with one row per entry of the file-name array. Rows are reused through a ViewHolder kept
 * in the view's tag, so the TextView is looked up only when a new row is inflated.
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

public class World_Adapter extends BaseAdapter {
	String font_arr[];
	Activity activity;
	LayoutInflater inflater;

	public World_Adapter(World_EditActivity activity, String font_arr[]) {
		this.font_arr = font_arr;
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return font_arr.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the font file name at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.world_text_item, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.txtFont);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The font is loaded again on every call, recycled rows included, so font_arr[position]
		// must name an existing asset file.
		Typeface tf = Typeface.createFromAsset(activity.getAssets(),
				font_arr[position]);
		holder.text.setTypeface(tf);
		holder.text.setText("Choose Font");
		return convertView;
	}

	public static class ViewHolder {
		public TextView text;
	}
}
