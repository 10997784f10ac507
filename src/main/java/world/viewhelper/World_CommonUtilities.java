package world.viewhelper;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welrofen.couplephoto.lovephoto.couplephotosuit.R;
import com.welrofen.couplephoto.lovephoto.couplephotosuit.World_Glob;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Ads and promoted apps shared by the screens.
 */
public class World_CommonUtilities {

	public static boolean AdsStatus = true;
	public static ArrayList<World_AppList> arrSpecialAppList = new ArrayList<World_AppList>();
	public static String SharingText = World_Glob.share_string;

	/**
	 * Fills arrSpecialAppList from the promoted-apps file shipped in assets.
	 */
	public static void GetNativeAds(Activity activity) throws Exception {
		InputStream in = activity.getAssets().open("promoted_apps.json");
		// The \A delimiter makes the scanner return the whole file as one token.
		JSONArray apps = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		in.close();
		// Cleared after the array parses, so a malformed file throws and keeps the old list; a
		// missing key part way through leaves a partial list.
		arrSpecialAppList.clear();
		for (int i = 0; i < apps.length(); i++) {
			JSONObject app = apps.getJSONObject(i);
			arrSpecialAppList.add(new World_AppList(app.getString("package"), app.getString("title"),
					app.getString("icon")));
		}
	}

	/**
	 * Loads the interstitial that the screens share through World_Glob, unless one is there.
	 */
	public static void GetiInterstitialAds(Activity activity) {
		// The null check keeps one shared ad across screens; it is created only when ads are on
		// and the device is online.
		if (AdsStatus && World_Glob.isOnline(activity) && World_Glob.interstitialAd == null) {
			World_Glob.interstitialAd = new InterstitialAd(activity);
			World_Glob.interstitialAd.setAdUnitId(World_Glob.isTestAdsApp ? World_Glob.AD_UNIT_ID_full_TEST : World_Glob.AD_UNIT_ID_full);
			World_Glob.interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * Puts a banner into the screen's banner slot; it asks for an ad when ads are on and the
	 * device is online.
	 */
	public static void GetBannerAds(Activity activity) {
		// Each call makes a new banner and puts it in World_Glob.adView; it is added to the slot
		// even offline, only without a request.
		World_Glob.adView = new AdView(activity);
		World_Glob.adView.setAdSize(AdSize.BANNER);
		World_Glob.adView.setAdUnitId(World_Glob.isTestAdsApp ? World_Glob.AD_UNIT_ID_banner_TEST : World_Glob.AD_UNIT_ID_banner);
		((ViewGroup) activity.findViewById(R.id.banner)).addView(World_Glob.adView);
		if (AdsStatus && World_Glob.isOnline(activity)) {
			World_Glob.adView.loadAd(new AdRequest.Builder().build());
		}
	}
}
