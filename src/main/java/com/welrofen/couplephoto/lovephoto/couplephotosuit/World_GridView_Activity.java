/*
 * Shows the frames from World_Glob.app_frame in a grid, under a custom action bar and with a
 * banner ad. Tapping a cell finishes this screen and opens World_EditActivity with the cell's
 * position as the "id" extra. The back icon finishes this screen and starts a new copy of it with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import world.viewhelper.World_CommonUtilities;

public class World_GridView_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.world_activity_grid_view);

		GridView gridView = (GridView)findViewById(R.id.mainlistgridview);

		// A failure while loading the banner is ignored, so the grid still shows.
		try {
			World_CommonUtilities.GetBannerAds(this);
		} catch (Exception e) {
		}

		ActionBar actionBar = getActionBar();
		// Setting only DISPLAY_SHOW_CUSTOM hides the title and home icon, leaving just the
		// inflated toolbar view.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		LayoutInflater mInflater = getLayoutInflater();
		View mCustomView = mInflater.inflate(R.layout.world_custome_toolbar,
				null);
		actionBar.setCustomView(mCustomView);

		View icon_back = mCustomView.findViewById(R.id.iv_back);

		icon_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i1 = new Intent(getApplicationContext(),
						World_GridView_Activity.class);
				i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(i1);
			}
		});

		gridView.setAdapter(new FrameAdapter(this));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				 Intent i = new Intent(getApplicationContext(),
				 World_EditActivity.class);
				 // The position indexes World_Glob.app_frame; for example, tapping the third cell
				 // sends id 2, which is R.drawable.a3.
				 i.putExtra("id", position);
				 finish();
				startActivity(i);

			}
		});
		
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed and does nothing.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * One cell per app_frame entry; getItem returns the drawable id and getItemId is 0 for every
	 * position.
	 */
	public class FrameAdapter extends BaseAdapter {
		private Activity context;

		public FrameAdapter(Activity localContext) {
			context = localContext;

		}

		@Override
		public int getCount() {
			return World_Glob.app_frame.length;
		}

		@Override
		public Object getItem(int position) {
			return World_Glob.app_frame[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call; convertView is not reused.
			View picture = context.getLayoutInflater().inflate(
					R.layout.world_adapter_grid_view, null, true);
			
			ImageView imageView = (ImageView) picture.findViewById(R.id.iv);
			imageView.setImageResource(World_Glob.app_frame[position]);

			return picture;
		}

	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

}
