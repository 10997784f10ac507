/*
 * Runs World_Finale_Activity on a 320x360 magenta bitmap that is put in World_Glob.bp before the
 * activity is built, because the screen takes its picture from there. shown captures the image
 * view's drawing cache, which is the picture the tests expect save, share and wallpaper to write.
 * Written files and the wallpaper are compared with it using sameAs. Saving runs as an AsyncTask,
 * so the save tests run Robolectric's paused AsyncTask executor inline and then idle the main
 * looper.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import world.viewhelper.World_ShareActivity;

/**
 * Save, share and wallpaper from the finished screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinaleActivityTest {

	World_Finale_Activity finale = finale();

	static World_Finale_Activity finale() {
		World_Glob.bp = Bitmap.createBitmap(320, 360, Bitmap.Config.ARGB_8888);
		World_Glob.bp.eraseColor(Color.MAGENTA);
		return Robolectric.buildActivity(World_Finale_Activity.class).setup().get();
	}

	/** The picture on screen, as save, share and wallpaper take it. */
	Bitmap shown() {
		ImageView image = finale.findViewById(R.id.finaleimage);
		image.setDrawingCacheEnabled(true);
		return Bitmap.createBitmap(image.getDrawingCache());
	}

	@Test
	public void saveWritesPictureAndShareScreenShowsAndSharesIt() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		finale.findViewById(R.id.bsave).performClick();
		// The main looper then delivers what the task posts back: the toast and the start of the
		// share screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		Intent open = shadowOf(finale).getNextStartedActivity();
		File saved = new File(open.getStringExtra("imgpath"));
		// The file must land directly in the app's folder on external storage, which is the folder
		// My Work lists.
		assertEquals(new File(Environment.getExternalStorageDirectory(), World_Glob.app_name), saved.getParentFile());
		assertTrue(shown().sameAs(BitmapFactory.decodeFile(saved.getPath())));

		// The share screen is built from the very intent the finale started, so it reads the same
		// imgpath.
		Activity share = Robolectric.buildActivity(World_ShareActivity.class, open).setup().get();
		ImageView image = share.findViewById(R.id.shareimage);
		assertTrue(image.getDrawable() != null);
		((ViewGroup) image.getParent()).getChildAt(1).performClick();
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void saveAndShareSayNotSavedWhenTheFileCannotBeWritten() throws Exception {
		// a file stands where the app's folder goes
		new File(Environment.getExternalStorageDirectory(), World_Glob.app_name).createNewFile();
		// With a plain file where the folder should be, saving reports failure, and share then
		// starts nothing.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		finale.findViewById(R.id.bsave).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
		finale.findViewById(R.id.bshare).performClick();
		assertNull(shadowOf(finale).getNextStartedActivity());
	}

	@Test
	public void shareSendsTheWrittenFileAsFileUri() {
		// Share without saving first still sends a file Uri whose file decodes to the shown
		// picture, so share writes that file itself.
		finale.findViewById(R.id.bshare).performClick();
		Intent send = shadowOf(finale).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", stream.getScheme());
		assertTrue(shown().sameAs(BitmapFactory.decodeFile(stream.getPath())));
	}

	@Test
	public void wallpaperGetsThePicture() {
		finale.findViewById(R.id.btn_set_wallpaper).performClick();
		assertEquals("Set As Wallpaper", ShadowToast.getTextOfLatestToast());
		// Robolectric's WallpaperManager shadow keeps the bitmap set for the system screen.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(finale)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertTrue(shown().sameAs(wallpaper));
	}
}
