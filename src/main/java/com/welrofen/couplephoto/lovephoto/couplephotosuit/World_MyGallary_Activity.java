/*
 * Lists the files in the app's folder on external storage as a grid of thumbnails and opens the
 * tapped one in World_ShareActivity. onCreate reads the folder once into files. The adapter and
 * the click listener both index that same array by position, so a grid position is also the file's
 * index. Files added later are not seen until the screen is created again.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

import world.viewhelper.World_ShareActivity;

/**
 * My Work: the pictures saved under the app's folder; tapping one opens it in the share screen.
 */
public class World_MyGallary_Activity extends Activity {

	File[] files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.world_activity_grid_view);
		files = new File(Environment.getExternalStorageDirectory(), World_Glob.app_name).listFiles();
		// listFiles returns null when the folder is missing or cannot be listed; an empty array
		// then gives an empty grid.
		if (files == null) {
			files = new File[0];
		}
		GridView gridView = (GridView) findViewById(R.id.mainlistgridview);
		gridView.setAdapter(new ArrayAdapter<File>(this, R.layout.world_adapter_grid_view, files) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.world_adapter_grid_view, parent, false);
				// Picasso loads off the main thread and scales each picture to fit within 240x240,
				// keeping its aspect ratio.
				Picasso.with(getContext()).load(files[position]).resize(240, 240).centerInside().into(imageView);
				return imageView;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(World_MyGallary_Activity.this, World_ShareActivity.class);
				// The share screen reads this path back from the same extra name.
				intent.putExtra("imgpath", files[position].getPath());
				startActivity(intent);
			}
		});
	}
}
