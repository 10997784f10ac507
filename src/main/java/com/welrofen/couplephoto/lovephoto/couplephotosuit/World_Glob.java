/*
 * Holds static values that the app's screens share: bitmaps and Uris handed from one activity to
 * the next, the app name and share text, ad unit ids with the cached ads, and the list of frame
 * drawables. The fields are plain statics, so any screen reads whatever another screen last
 * stored.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class World_Glob {

	public static String pass_data;
	public static String pass_st;
	public static Bitmap pass_bm;
	public static int frame_pos = 0;
	public static Uri bmpuri_galery = null;
	public static Uri bmpuri_camera = null;
	public static int bmpcount = 0;
	public static World_Photo_SorterView bitmap_ps;

	public static int my_gallary_pos;

	public static int passquery;
	public static String screenHeight;

	public static String screenWidth;
	public static Bitmap store;
	public static Bitmap bmp;
	public static Bitmap original;
	public static String app_name = "Couple Photo Suit";
	public static String share_string = "Hey, Check Out " + app_name
			+ " to create photo and symbol stickers to decorate it.";

	public static String mCurrentPhotoPath;

	public static int defaultMode = 1;
	public static int spareInt;

	/**
	 * The finished picture that World_Finale_Activity displays.
	 */
	public static Bitmap bp;

	public static AdView adView;

	/**
	 * Single-slot cache for an interstitial: World_Finale_Activity fills it when it is empty and
	 * clears it after showing the ad.
	 */
	public static InterstitialAd interstitialAd;

	/**
	 * When true, ads load with the _TEST unit ids instead of the live ones.
	 */
	public static boolean isTestAdsApp=false;

	public static String AD_UNIT_ID_banner = "ca-app-pub-0000000000000000/0000000000";
	public static String AD_UNIT_ID_banner_TEST = "ca-app-pub-3940256099942544/6300978111";

	public static String AD_UNIT_ID_full = "ca-app-pub-0000000000000000/0000000001";
	public static String AD_UNIT_ID_full_TEST = "ca-app-pub-3940256099942544/1033173712";


	/**
	 * True only when there is an active network that is connected or connecting.
	 */
	public static boolean isOnline(Context con) {
		ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting());

	}

	/**
	 * Frames in grid order: the grid shows one cell per entry and passes the tapped index on, so
	 * positions 0 to 19 map to a1 to a20.
	 */
	public static Integer[] app_frame = {

			R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
			R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10,
			R.drawable.a11, R.drawable.a12, R.drawable.a13, R.drawable.a14, R.drawable.a15,
			R.drawable.a16, R.drawable.a17, R.drawable.a18, R.drawable.a19, R.drawable.a20,
	};

}
