/*
 * Runs the start screen, which shows a grid of promoted apps plus start, my-work and share
 * buttons. The two navigation buttons store their target Intent in secondActivity, check storage
 * and camera permissions on newer Android versions, and then call ShowInterstitialAds. That method
 * opens the target either at once or after a loaded interstitial closes. A permission request that
 * comes back fully granted resumes the same path in onRequestPermissionsResult, so secondActivity
 * must be set before requestPermissions is called. The interstitial is shared with other screens
 * through World_Glob.interstitialAd, which LoadInterstitialAds fills and ShowInterstitialAds
 * clears.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.Random;

import world.viewhelper.World_AppList;
import world.viewhelper.World_CommonUtilities;
import world.viewhelper.World_ExitActivity;
import world.viewhelper.World_ExpandableHeightGridView;

public class World_StartActivity extends Activity {

	private Random randomGenerator;
	AdRequest adRequest = null;
	InterstitialAd interstitialAd;
	private World_ExpandableHeightGridView grid_view;
	Intent secondActivity;
	/**
	 * Order matters here: onRequestPermissionsResult reads grantResults by index, and those
	 * indexes follow this array.
	 */
	String[] permissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.world_helper_activity_start);
		// An ad request is built only when ads are enabled and the device is online, and
		// LoadInterstitialAds does nothing while adRequest is still null.
		if(World_CommonUtilities.AdsStatus && World_Glob.isOnline(this))
		{
			try 
			{
				adRequest = new AdRequest.Builder().build();
		        
		    }catch (Exception e) {}
			LoadInterstitialAds();
		}
		interstitialAd = new InterstitialAd(this);
		try 
		{
			World_CommonUtilities.GetNativeAds(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(World_CommonUtilities.AdsStatus && World_Glob.isOnline(this))
		{
			try 
			{
				adRequest = new AdRequest.Builder().build();
		        
		    }catch (Exception e) {}
			LoadInterstitialAds();
		}
		
		// The grid is filled from World_CommonUtilities.arrSpecialAppList through CustomGrid.
		grid_view = (World_ExpandableHeightGridView) findViewById(R.id.grid_view);
	    CustomGrid adapter = new CustomGrid(World_StartActivity.this);
	    grid_view.setAdapter(adapter);
		
		findViewById(R.id.btn_start).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The target is kept in a field rather than used at once, because it is opened
				// later, after the permission dialog or when the ad closes.
				secondActivity = new Intent(World_StartActivity.this,World_GridView_Activity.class);
				try 
				{
					// Runtime permission checks apply only above API 22; older versions grant
					// permissions at install, so they go straight to the ad path.
					if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
					{
		        		if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
		        				checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
		        				checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) 
		        		{
		        			ShowInterstitialAds();
		        		}
		        		else 
		        		{
		        			// Request code 1 links the user's answer to case 1 in
		        			// onRequestPermissionsResult.
		        			requestPermissions(permissions,1);
		        		}
					}
					else
					{
						ShowInterstitialAds();
					}
					
				} catch (Exception e) 
				{
					e.printStackTrace();
			 	}
			}
		});
		findViewById(R.id.btn_mywork).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				secondActivity = new Intent(World_StartActivity.this,World_MyGallary_Activity.class);
				try 
				{
					if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
					{
		        		if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && 
		        				checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
		        				checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED) 
		        		{
		        			ShowInterstitialAds();

		        		}
		        		else 
		        		{
		        			requestPermissions(permissions,1);
		        		}
					}
					else
					{
						ShowInterstitialAds();
					}
					
				} catch (Exception e) 
				{
					e.printStackTrace();
			 	}
			}
		});
		findViewById(R.id.btn_share).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// The shared text is the share_content string followed by a Play Store link
					// built from this app's own package name.
					String ShareSub = getString(R.string.share_content)+" : https://play.google.com/store/apps/details?id="+getPackageName();
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					  sharingIntent.setType("text/plain");
							sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareSub);
					startActivity(Intent.createChooser(sharingIntent, "sharing link"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) 
	{
	  switch (requestCode) 
	  {
	    // The code continues to the saved target only when all three permissions are granted; any
	    // denial leaves the user on this screen, and a later tap asks again.
	    case 1: 
	    	{
	  		// grantResults is empty when the request is interrupted
	  		if (grantResults.length >= 3
	  				&& grantResults[0] == PackageManager.PERMISSION_GRANTED 
	  				&& grantResults[1] == PackageManager.PERMISSION_GRANTED
					&& grantResults[2] == PackageManager.PERMISSION_GRANTED) 
	    	  {
					ShowInterstitialAds();
	    	  } 
	      	}
	      break;
	 }
	}

	
	
	/**
	 * Each cell is read straight from the shared app list by position, so getItem and getItemId
	 * return fixed placeholder values.
	 */
	public class CustomGrid extends BaseAdapter 
	{
		private Context mContext;

		public CustomGrid(Context c) 
		{
			mContext = c;
		}

		@Override
		public int getCount() {
			return World_CommonUtilities.arrSpecialAppList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater li = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			World_AppList p = World_CommonUtilities.arrSpecialAppList.get(position);

			// A new cell view is inflated on every call, and convertView is not reused.
			View gridView = li.inflate(R.layout.world_helper_adaper_gridview, null);
			TextView textView = (TextView) gridView
					.findViewById(R.id.txt_title);
			ImageView imageView = (ImageView) gridView.findViewById(R.id.iv);

			gridView.setTag(p.getPackgeName());
			gridView.setOnClickListener(new OnClickListener() {
				public void onClick(View mview) {
					try {
						Intent myIntent = new Intent(Intent.ACTION_VIEW)
						.setData(Uri
						.parse("market://details?id="
								+ mview.getTag()
								));
						startActivity(myIntent);
					} catch (Exception e) {
						e.getStackTrace();
					}
				}
			});

			textView.setText(p.getTitle());

			// Picasso loads the image from the path in the background and places it into the cell
			// when it arrives.
			Picasso.with(mContext).load(p.getImgPath()).into(imageView);
			return gridView;
		}
	}
	public void LoadInterstitialAds()
	{
		try 
		{
			// The ad kept in World_Glob is reused when one exists. Only when that slot is empty is
			// a new ad created, with its unit chosen by isTestAdsApp, loading started, and the ad
			// stored back for other screens.
			if(adRequest != null)
			{
				interstitialAd = World_Glob.interstitialAd;
				if(interstitialAd ==null)
				{
					interstitialAd = new InterstitialAd(this);
					interstitialAd.setAdUnitId(World_Glob.isTestAdsApp?World_Glob.AD_UNIT_ID_full_TEST:World_Glob.AD_UNIT_ID_full);
					interstitialAd.loadAd(adRequest);
					World_Glob.interstitialAd = interstitialAd;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void ShowInterstitialAds()
	{
		try 
		{
			if(interstitialAd.isLoaded() && interstitialAd!=null)
			{
				interstitialAd.show();
			
				// The listener opens the saved target only after the user closes the ad.
				interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					StartActivity();
					}
				});
				
				// Clearing the shared slot makes the next LoadInterstitialAds call create and load
				// a fresh ad instead of reusing this one.
				World_Glob.interstitialAd = null;
			}
			else
			{
				// When no ad is loaded, the target opens immediately, so navigation does not wait
				// for an ad to load.
				StartActivity();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void StartActivity()
	{
		startActivity(secondActivity);
	}
	
	@Override
	public void onBackPressed() 
	{
		// Pressing back opens the exit screen and closes this one.
		Intent back = new Intent(World_StartActivity.this,
				World_ExitActivity.class);
		startActivity(back);
		finish();
		super.onBackPressed();
	}
	
	}
