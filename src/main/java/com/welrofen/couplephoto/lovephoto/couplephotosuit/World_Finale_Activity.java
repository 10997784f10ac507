/*
 * Shows the finished picture from World_Glob.bp and lets the user share it, save it or set it as
 * wallpaper, with each action reading the ImageView's drawing cache as its bitmap. Sharing writes
 * the image to a fixed file name in the app folder on external storage and hands a file Uri to a
 * chooser. Saving does the same work on an AsyncTask under a time-stamped name, asks the media
 * scanner to index the file, then opens World_ShareActivity with the path. On creation, if ads are
 * switched on and the device is online, an interstitial is loaded and cached in World_Glob so that
 * other screens can reuse it.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

import world.viewhelper.World_CommonUtilities;
import world.viewhelper.World_ShareActivity;

public class World_Finale_Activity extends Activity {
	ImageView image;
	Bitmap bitmap;
	RelativeLayout save1,savelayout;
	LinearLayout save2,showbutton;
	File mFileTemp;
	/**
	 * Each save and share path sets saveState back to 0 if it is 1.
	 */
	int saveState=0,counter=0;

	RelativeLayout rlmain;
	Intent secondActivity;

	/**
	 * LoadInterstitialAds replaces this with the instance cached in World_Glob when there is one,
	 * so one loaded ad can be shared between screens.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Stays null unless ads are on and the device is online; LoadInterstitialAds does nothing
	 * while it is null.
	 */
	AdRequest adRequest=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.world_activity_finale);

		// An unconfigured ad object is created first, so the field is non-null even when ads are
		// off or there is no network.
		interstitialAd = new InterstitialAd(this);

		if (World_CommonUtilities.AdsStatus)

		{
			if (World_Glob.isOnline(this)) {

				try {

					adRequest = new AdRequest.Builder().build();

				} catch (Exception e) {

				}

				// Depends on adRequest built just above; if building it threw, adRequest stays
				// null and no ad is loaded.
				LoadInterstitialAds();
			}


		}


		image = (ImageView) findViewById(R.id.finaleimage);
		// The three actions read back the rendered view through its drawing cache, not this
		// bitmap, so what is saved is what is on screen.
		image.setImageBitmap(World_Glob.bp);
		Environment.getExternalStorageState();
	}

	/**
	 * Same check as World_Glob.isOnline: true only when there is an active network that is
	 * connected or connecting.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting());

	}

	/**
	 * Click handler for the action buttons, matched by view id; clicks from any other id fall
	 * through and do nothing.
	 */
	public void editor(View v) {

		switch (v.getId()) {
		case R.id.bshare:
			try {
				shareimg();

			} catch (NoSuchMethodError e) {
				e.printStackTrace();
			}
			break;
		case R.id.bsave:
			try {
				// Saving runs off the UI thread; SaveImgBackground opens the share screen when the
				// file is written.
				new SaveImgBackground().execute();
				break;
			} catch (NoSuchMethodError e) {
				e.printStackTrace();
			}
			break;

		case R.id.btn_set_wallpaper:
			SetWallpaper();
			break;
		}
	}

	/**
	 * Writes the view's drawing cache on the calling thread under a name built from app_name and
	 * the current time in milliseconds, so each save makes a new file; it then asks the media
	 * scanner to index that file.
	 */
	private void saveimg() {

			if (saveState == 1) {
			 	 saveState = 0;
			}

		image.setDrawingCacheEnabled(true);
		try {
			Bitmap bitmap1 = image.getDrawingCache();
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/" + World_Glob.app_name);
			myDir.mkdirs();
			// Example: app_name "Couple Photo Suit" at time 1000 gives "Couple Photo
			// Suit1000.jpg".
			String fname =World_Glob.app_name+System.currentTimeMillis()+".jpg";
			File file = new File(myDir, fname);
			Toast.makeText(getApplicationContext(), "Image Saved",
					Toast.LENGTH_SHORT).show();

			// An existing file is deleted and an empty one created, so the stream below writes
			// into a fresh file.
			if (file.exists())
				file.delete();
			try {

				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream out = new FileOutputStream(file);
				// The data is PNG-encoded; PNG is lossless, so Android ignores the quality value
				// 10.
				bitmap1.compress(Bitmap.CompressFormat.PNG, 10, out);
				out.close();
				image.setDrawingCacheEnabled(false);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The scan broadcast makes gallery apps list the new file.
			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(file));
			sendBroadcast(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the rendered view as the system wallpaper, then suggests the screen's pixel size as the
	 * wallpaper size; any exception is only logged, with no message to the user.
	 */
	private void SetWallpaper() {
		image.setDrawingCacheEnabled(true);
		Bitmap bitmap = image.getDrawingCache();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;


		WallpaperManager m = WallpaperManager.getInstance(this);
		try {
			m.setBitmap(bitmap);
			m.suggestDesiredDimensions(width, height);
			Toast.makeText(getApplicationContext(), "Set As Wallpaper",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the fixed name app_name.jpg, so each share overwrites the file from the previous share;
	 * if the write fails it shows "Image not saved" and returns without opening the chooser.
	 */
	private void shareimg() {

			if (saveState == 1) {
			 	 saveState = 0;
			}

		image.setDrawingCacheEnabled(true);

		Bitmap bitmap1 = image.getDrawingCache();
		String root = Environment.getExternalStorageDirectory().toString();

		// The folder name comes from the app_name string resource, not World_Glob.app_name as in
		// saving, so both folders are the same only if the two values match.
		File myDir = new File(root + "/" + getString(R.string.app_name));
		myDir.mkdirs();
		String fname = getString(R.string.app_name)+".jpg";
		File file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		try {

			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(file);
			bitmap1.compress(Bitmap.CompressFormat.PNG, 10, out);
			out.close();
			image.setDrawingCacheEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		// A file: Uri, so the receiving app can open the written file.
		Uri imageUri = Uri.fromFile(file);

		shareIntent.setType("image/*");
		// The text extra is World_CommonUtilities.SharingText followed by a store link built from
		// this app's package name.
		shareIntent.putExtra(Intent.EXTRA_TEXT,World_CommonUtilities.SharingText+" Create By : https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
		shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
		Intent chooseIntent = Intent.createChooser(shareIntent, "Share image using");
		startActivity(chooseIntent);

	}

	/**
	 * Saves the image on a worker thread, then opens World_ShareActivity with the saved path, or
	 * says that it was not saved.
	 */
	private class SaveImgBackground extends AsyncTask<Void, Void, String> {
		/**
		 * Captured in onPreExecute on the UI thread and only read by doInBackground.
		 */
		Bitmap bitmap1;

		@Override
		protected void onPreExecute() {
			// The drawing cache is a view's: it is built here, on the UI thread.
			image.setDrawingCacheEnabled(true);
			bitmap1 = image.getDrawingCache();
		}

		@Override
		protected String doInBackground(Void... params) {

				if (saveState == 1) {
				 	 saveState = 0;
				}

			String imgpath="";
			try {
				String root = Environment.getExternalStorageDirectory().toString();
				File myDir = new File(root + "/"+ World_Glob.app_name);
				myDir.mkdirs();
				String fname =World_Glob.app_name+System.currentTimeMillis()+".jpg";
				File file = new File(myDir, fname);
				imgpath = file.getPath();


				if (file.exists())
					file.delete();
				try {

					if (!file.exists()) {
						file.createNewFile();
					}
					FileOutputStream out = new FileOutputStream(file);
					bitmap1.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.close();

				} catch (Exception e) {
					e.printStackTrace();
					// A failed write returns an empty string, so onPostExecute reports failure
					// instead of opening the share screen.
					return "";
				}

				Intent intent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(file));
				sendBroadcast(intent);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Returns an empty string if the file is not written or an exception is thrown before the
			// path is set.
			return imgpath;

		}

		@Override
		protected void onPostExecute(String imagePath) {

			// The cache is turned off only here, after the background write has finished with
			// bitmap1, so that bitmap stays valid while it is compressed.
			image.setDrawingCacheEnabled(false);
			if (imagePath.length() == 0) {
				Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(getApplicationContext(), "Image Saved",
					Toast.LENGTH_SHORT).show();

			try {
				Intent intent = new Intent(World_Finale_Activity.this, World_ShareActivity.class);
				// World_ShareActivity receives the saved file's path under the key "imgpath".
				intent.putExtra("imgpath",imagePath);
				startActivity(intent);
			} catch (Exception e) {
				e.getStackTrace();
			}

		}
	}



	// Interstitial AdMob

	public void LoadInterstitialAds() {
		// Reuses the interstitial cached in World_Glob; only when none is cached does it build one
		// with the test or live unit id, start loading it and store it in the cache.
		try {
			if (adRequest != null)

			{
				interstitialAd = World_Glob.interstitialAd;
				if (interstitialAd == null) {
					interstitialAd = new InterstitialAd(this);
					interstitialAd
							.setAdUnitId(World_Glob.isTestAdsApp ? World_Glob.AD_UNIT_ID_full_TEST : World_Glob.AD_UNIT_ID_full);
					interstitialAd.loadAd(adRequest);
					World_Glob.interstitialAd = interstitialAd;

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the ad when it is loaded and opens secondActivity once the ad is closed, or opens it
	 * at once when there is no loaded ad; the cache is cleared after showing because one
	 * interstitial is shown only once.
	 */
	public void ShowInterstitialAds() {
		try {
			if (interstitialAd.isLoaded() && interstitialAd != null)

			{
				interstitialAd.show();

				interstitialAd.setAdListener(new AdListener() {

					@Override
					public void onAdClosed() {
						StartActivity();
					}
				});

				World_Glob.interstitialAd = null;

			} else {
				StartActivity();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void StartActivity() {
		startActivity(secondActivity);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
}
