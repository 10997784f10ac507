/*
 * Runs the editing screen: a frame chosen by index sits over a photo view that gets a cropped
 * gallery image, and a second view takes text rendered as bitmaps. A gallery pick is copied to a
 * temp file, sent to a crop screen, and then decoded from that same file. Text is typed in a
 * dialog, and tapping a font row draws it into a bitmap using the shared colour cl. Done saves the
 * composed layout into World_Glob.bp, may show an interstitial ad, and then opens the final
 * screen.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import eu.advance.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import world.viewhelper.World_CommonUtilities;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class World_EditActivity extends Activity
 {
	
 /**
  * Starts as black. The picker opens with it and overwrites it on OK, and AddText paints with it,
  * so the chosen colour carries over to later text.
  */
 int cl;	
RelativeLayout layout,layout1;
/**
 * Never assigned in this class, so it reaches the sorter view constructor as 0.
 */
int frame;
EditText editAddText;
public static final int REQUEST_CODE_CROP_IMAGE = 3;
public static final int REQUEST_CODE_GALLERY = 1;
public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
Intent secondActivity;

/**
 * One file shared by the gallery copy, the crop request and the final decode. Its location is
 * chosen at the end of onCreate.
 */
File mFileTemp;
ImageView ivstickers;
World_Photo_SorterView ps;
World_PhotoSortrView123 photosorter123;
World_Photo_SorterView photosorter;
RelativeLayout relsave;
RelativeLayout bdv2;
RelativeLayout bdv3;
ImageView iv_frame,bdone,ivback;
RelativeLayout photoSorter_layout;
RelativeLayout rel;
ImageView gallery;
ImageView iv_add_text;
ImageView iv_remove_text;
String path;
Drawable d;
Animation in,out;
/**
 * One-shot flags read by the frame's touch listener, which resets each one to 0 after acting on
 * it.
 */
int slideOutPending = 0;
int hideAfterSlide = 0;
World_HorizontalListView traka;
/**
 * Asset file names. A row position from the text dialog indexes this array directly, so the list
 * order must match it.
 */
String font[] = { "a.ttf", "b.ttf",
	"Channel_Slanted1.ttf", "d.TTF", "e.TTF", "g.TTF",
	"h.TTF", "i.TTF", "Inika-Regular.ttf", "j.TTF",
	"k.TTF", "l.TTF", "m.TTF", "n.OTF" };
InterstitialAd interstitialAd;
/**
 * Stays null unless ads are enabled and the device is online. LoadInterstitialAds does nothing
 * while it is null.
 */
AdRequest adRequest=null;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.world_activity_edit);
	// The intent must carry extras. A missing "id" reads as 0, which picks the first frame.
	int frameId = getIntent().getExtras().getInt("id");
	new FrameAdapter(World_EditActivity.this);
	
	ImageView imgupimg1=(ImageView)findViewById(R.id.imgupimg11);
	
	imgupimg1.setImageResource(World_Glob.app_frame[frameId]);
	
	interstitialAd=new InterstitialAd(this);
	try {
		World_CommonUtilities.GetiInterstitialAds(this);
	} catch (Exception e2) {
		e2.printStackTrace();
	}
	// If this check fails, interstitialAd stays unloaded and ShowInterstitialAds goes straight to
	// StartActivity.
	if(World_CommonUtilities.AdsStatus &&  World_Glob.isOnline(this))
	{
		try
		{
			adRequest = new AdRequest.Builder().build();
		}
		catch(Exception e)
		{
			
		}
		LoadInterstitialAds();
	}
	bdv2=(RelativeLayout)findViewById(R.id.bdv2);
	bdv3=(RelativeLayout)findViewById(R.id.bdv3);
	photoSorter_layout=(RelativeLayout)findViewById(R.id.photosortr1);
	rel=(RelativeLayout)findViewById(R.id.photosortr);
	gallery=(ImageView)findViewById(R.id.bgallery);
	iv_frame=(ImageView)findViewById(R.id.iv_frame);
	ivback=(ImageView)findViewById(R.id.imgupimg11);
	bdone=(ImageView)findViewById(R.id.bDone);
	traka=(World_HorizontalListView)findViewById(R.id.scrollTraka123);
	relsave=(RelativeLayout)findViewById(R.id.relsave);
	iv_add_text=(ImageView)findViewById(R.id.iv_add_text);
	iv_remove_text=(ImageView)findViewById(R.id.iv_remove_text);
	photosorter123=(World_PhotoSortrView123)findViewById(R.id.photosortr123);
	// The same instance is stored in World_Glob.bitmap_ps and added to rel. Cropped photos are
	// later loaded into it through ps.
	ps=new World_Photo_SorterView(getApplicationContext(), null, photoSorter_layout, bdv2, bdv3, frame);
	World_Glob.bitmap_ps=ps;
	rel.addView(World_Glob.bitmap_ps);
	
  cl = getResources().getColor(android.R.color.black);
	gallery.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View arg0) {
					try {
					// The result comes back in onActivityResult under REQUEST_CODE_GALLERY.
					// Failures to start the picker are silently ignored.
					Intent intent=new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_CODE_GALLERY);
					}catch(Exception e)
					{
						
					}
				}
			});
	iv_add_text.setOnTouchListener(new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			addtext();
			return false;
		}

	});
	
	iv_remove_text.setOnTouchListener(new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			
			photosorter123.removeImages1();
			return false;
		}

	});
	// The first branch leaves the strip INVISIBLE, keeping its space, while the others set GONE
	// and remove it from the layout.
	ivback.setOnTouchListener(new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// touching the frame hides the horizontal strip
			if (slideOutPending == 1) {
				traka.startAnimation(in);
				traka.setVisibility(View.INVISIBLE);
				slideOutPending = 0;
				} else if (hideAfterSlide == 1) {

				traka.setVisibility(View.GONE);
				hideAfterSlide = 0;
				} else {
				traka.setVisibility(View.GONE);
				}
			
			return false;
		}

	});

	iv_frame.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View arg0) {
			
			Intent intent1 = new Intent(getApplicationContext(),World_GridView_Activity.class);
			startActivity(intent1);
		}
		
		
	});

	
bdone.setOnClickListener(new OnClickListener() 
{
@Override
public void onClick(View arg0) {
	// Must be set before ShowInterstitialAds, because StartActivity launches it either directly or
	// after the ad closes.
	secondActivity = new Intent(getApplicationContext(),World_Finale_Activity.class);	
	// The drawing cache has to be enabled before getDrawingCache can return a snapshot of the
	// composed layout for the next screen.
	relsave.setDrawingCacheEnabled(true);
	World_Glob.bp=relsave.getDrawingCache();
	ShowInterstitialAds();
}
});

	// Uses the external storage root when it is mounted, and the app's private files directory
	// otherwise.
	if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) 
	{
		mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
	}else {
	mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
	}
}

/**
 * Builds the text dialog. Any failure while setting it up is swallowed, and no dialog appears.
 */
private void addtext() {
try{	
	final Dialog dia = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
	dia.setCancelable(true);
	dia.setContentView(R.layout.world_text_tabtext_dialog);
	editAddText = (EditText) dia.findViewById(R.id.edtText);
	Button btnClose = (Button) dia.findViewById(R.id.btnClose);
	Button bcolor=(Button) dia.findViewById(R.id.bcolor);
	// The input previews the current colour, so the text the user sees matches what AddText will
	// paint.
	editAddText.setTextColor(cl);
	bcolor.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			colorpicker();
		}
	});
	btnClose.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			dia.cancel();
		}
	});
	World_ListAdapter adapter = new World_ListAdapter(this, font);
	ListView listView = (ListView)dia.findViewById(R.id.list);
	listView.setAdapter(adapter);
	listView.setOnItemClickListener(new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
		
			// Empty input only shows a prompt, and the dialog still closes below.
			if (editAddText.getText().toString().equals("")) {
				Toast.makeText(World_EditActivity.this, "Add Text", Toast.LENGTH_SHORT)
						.show();
				
			} else {
				AddText(editAddText.getText().toString(), position);
			}
			// Only the visibility change depends on the if, and dia.cancel() runs on every row
			// click despite its indent.
			if(photosorter123.getVisibility()==View.GONE)
				photosorter123.setVisibility(View.VISIBLE);
				dia.cancel();
		
		}
	});
	dia.show();
	}catch(Exception e)
	{
		
	}
}

/**
 * OK updates both the input's preview colour and cl. Cancel leaves both unchanged.
 */
public void colorpicker()
{
	AmbilWarnaDialog dialog=new AmbilWarnaDialog(World_EditActivity.this, cl,
			new OnAmbilWarnaListener() {
				
				@Override
				public void onOk(AmbilWarnaDialog dialog, int color) {
					
					
					editAddText.setTextColor(color);
					cl=color;
				}
				
				@Override
				public void onCancel(AmbilWarnaDialog dialog) {
					
				}
			});
	dialog.show();
}
/**
 * Renders the text at 100 px into a bitmap that fits it tightly, then hands the bitmap to
 * photosorter123 as a movable drawable. The text must not be empty, since a width of 0 makes
 * createBitmap throw; addtext checks for this before calling.
 */
private void AddText(String textstr, int pos) {

		
		
		Typeface tf = Typeface
				.createFromAsset(getAssets(), font[pos]);
		Paint paint = new Paint();
		paint.setTextSize(100);
		paint.setTypeface(tf);
		paint.setTextAlign(Align.LEFT);
		paint.setColor(cl);
		// Adding 0.5 and truncating rounds positive widths, so 312.4 becomes 312 and 312.6 becomes
		// 313.
		int textWidth = (int) (paint.measureText(textstr) + 0.5f); // round
		float baseline = (int) (-paint.ascent() + 0.5f); // ascent() is negative
		// Adds 50 px of space below the descent. For example, a baseline of 93 and a descent of
		// 24.4 give (int)167.4, which is 167.
		int height = (int) (baseline + paint.descent() + 50f);
		Bitmap image = Bitmap
				.createBitmap(textWidth, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(textstr, 0, baseline, paint);
		photosorter123.loadText(World_EditActivity.this, new BitmapDrawable(getResources(), image));
	
	}
/**
 * Crops the file the gallery branch just filled. The result returns under REQUEST_CODE_CROP_IMAGE.
 */
private void startCropImage() {
	Intent intent=new Intent(this,CropImage.class);
	intent.putExtra("image-path",mFileTemp.getPath());
	intent.putExtra("scale", true);
	intent.putExtra("aspectX", 0);
	intent.putExtra("aspectY", 0);
	startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);	   
} 
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent)
{
	super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
	// Cancelled or failed results from either request are ignored.
	if(resultCode == RESULT_OK) 
	{
		if(requestCode == REQUEST_CODE_GALLERY)
		{
			 try
			 {
				 // A null data URI or an unreadable source throws, and the catch then asks the
				 // user to pick again.
				 InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
				 FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				 copyStream(inputStream, fileOutputStream);
				 fileOutputStream.close();
				 inputStream.close();
				 startCropImage();
			 }
			 catch (Exception e) 
			 {
				Toast.makeText(getApplicationContext(), "plz choose again", Toast.LENGTH_LONG).show();
			}
		}
		else if(requestCode == REQUEST_CODE_CROP_IMAGE)
		{
            // The returned path only decides whether to go on. The image is decoded from
            // mFileTemp, so the crop result is used only if it was written to that file.
            String path = imageReturnedIntent.getStringExtra("image-path");
            if(path != null)
            {
            	// decodeFile returns null for a missing or undecodable file.
            	Bitmap selectedBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                d = new BitmapDrawable(getResources(), selectedBitmap);
                ps.loadText(getApplicationContext(), d);
                return;
            }
            else 
			{
            	Toast.makeText(getApplicationContext(), "plz choose again", Toast.LENGTH_LONG).show();
            } 	       	        
		}
	}

} 
/**
 * Returns true when there is an active network that is connected or connecting.
 */
public boolean isOnline() {
	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo netInfo = cm.getActiveNetworkInfo();
	if (netInfo != null && netInfo.isConnectedOrConnecting()) {
		return true;
	}
	return false;
}
/**
 * Copies in 1 KB chunks until read returns -1; 2500 bytes, for example, go as 1024, 1024 and 452.
 * Neither stream is flushed or closed here, so the caller does that.
 */
public static void copyStream(InputStream input, OutputStream output)	throws IOException 
{
	byte[] buffer = new byte[1024];
	int bytesRead;
	while ((bytesRead = input.read(buffer)) != -1) {
	output.write(buffer, 0, bytesRead);
	}
}
/**
 * Grid adapter over World_Glob.app_frame. Each row is inflated fresh, because convertView is
 * ignored, and every item id is 0.
 */
public class FrameAdapter extends BaseAdapter
{
	private Activity context;
	public FrameAdapter(Activity activity) 
	{
		context = activity;
	}
	@Override
	public int getCount()
	{
		return World_Glob.app_frame.length;
	}
	@Override
	public Object getItem(int position) 
	{
		return World_Glob.app_frame[position];
	}
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.world_adapter_grid_view, null, true);
		ImageView iv = (ImageView) rowView.findViewById(R.id.iv);
		iv.setImageResource(World_Glob.app_frame[position]);
		return rowView;
	}
}

/**
 * Reuses the ad held in World_Glob if there is one. Otherwise it creates an ad with the test or
 * live unit id, starts loading it, and stores it for later screens. Errors are only logged.
 */
public void LoadInterstitialAds() {

	try {
		if (adRequest != null) {
			interstitialAd = World_Glob.interstitialAd;
			if (null == interstitialAd) {

				interstitialAd = new InterstitialAd(this);
				if (World_Glob.isTestAdsApp) {
					interstitialAd.setAdUnitId(World_Glob.AD_UNIT_ID_full_TEST);
				} else {
					interstitialAd.setAdUnitId(World_Glob.AD_UNIT_ID_full);
				}

				interstitialAd.loadAd(adRequest);
				World_Glob.interstitialAd = interstitialAd;
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
		}
    }

	/**
	 * A loaded ad is shown, and the next screen opens when it closes. The shared slot is cleared
	 * so the next load creates a fresh ad. In every other case the next screen opens right away.
	 */
	public void ShowInterstitialAds() {
		try {
			if (interstitialAd.isLoaded()) {
				if (interstitialAd != null) {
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
			} else {
				StartActivity();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Relies on secondActivity, which the Done button sets just before calling
	 * ShowInterstitialAds.
	 */
	public void StartActivity() {
		startActivity(secondActivity);

	}
	/**
	 * Replaces the default back behaviour: this screen finishes and the grid screen opens with
	 * CLEAR_TOP, which drops any activities above an existing instance of it.
	 */
	@Override
	public void onBackPressed()
	{
		
		Intent intent = new Intent(getApplicationContext(),World_GridView_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(intent);
		
	}
}
