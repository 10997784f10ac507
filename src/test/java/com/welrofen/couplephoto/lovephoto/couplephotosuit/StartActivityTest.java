/*
 * Checks the start screen and the screens it leads to. Each next activity is built through
 * Robolectric from the intent the previous one started, since shadows only record started intents.
 * PERMISSIONS lists the three storage and camera permissions the tests answer for and grant. The
 * frame grid opens only when all three are granted, either in the result callback for request code
 * 1 or already held at the click. The promoted-app grid expects one entry, read from the assets
 * JSON.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import world.viewhelper.World_ExitActivity;
import world.viewhelper.World_ShareActivity;

/**
 * The start screen, its buttons, the exit screen, My Work and the frame grid.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	static final String[] PERMISSIONS = { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA };

	/**
	 * setup runs create, start and resume, so the grid and buttons are laid out and can be
	 * clicked.
	 */
	World_StartActivity start = Robolectric.buildActivity(World_StartActivity.class).setup().get();

	Intent clickAndNext(int id) {
		start.findViewById(id).performClick();
		// The shadow records the intent instead of starting the activity; null means nothing
		// started.
		return shadowOf(start).getNextStartedActivity();
	}

	@Test
	public void startScreenShowsPromotedAppThatOpensItsStorePage() {
		GridView grid = start.findViewById(R.id.grid_view);
		assertEquals(1, grid.getChildCount());
		assertEquals("Couple Photo Suit", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_title)).getText());
		grid.getChildAt(0).performClick();
		Intent store = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + start.getPackageName(), store.getDataString());
	}

	@Test
	public void startOpensFrameGridOnceAllPermissionsAreGranted() {
		// Without granted permissions, the click requests them instead of opening anything.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, clickAndNext(R.id.btn_start).getAction());
		assertEquals(1, shadowOf(start).getLastRequestedPermission().requestCode);
		int granted = PackageManager.PERMISSION_GRANTED;
		// With one of the three denied, nothing starts.
		start.onRequestPermissionsResult(1, PERMISSIONS, new int[] { granted, granted, PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(start).getNextStartedActivity());
		start.onRequestPermissionsResult(1, PERMISSIONS, new int[] { granted, granted, granted });
		assertEquals(World_GridView_Activity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

		// With the permissions held beforehand, the click goes straight to the grid without a
		// request.
		shadowOf(start.getApplication()).grantPermissions(PERMISSIONS);
		assertEquals(World_GridView_Activity.class.getName(), clickAndNext(R.id.btn_start).getComponent().getClassName());
	}

	@Test
	public void myWorkListsSavedPicturesAndOpensOne() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), World_Glob.app_name);
		// Two empty files are enough, because the gallery counts every file in the folder, not
		// only decodable pictures.
		folder.mkdirs();
		new File(folder, "one.jpg").createNewFile();
		new File(folder, "two.jpg").createNewFile();
		shadowOf(start.getApplication()).grantPermissions(PERMISSIONS);
		Intent myWork = clickAndNext(R.id.btn_mywork);
		Activity gallery = Robolectric.buildActivity(World_MyGallary_Activity.class, myWork).setup().get();
		GridView grid = gallery.findViewById(R.id.mainlistgridview);
		assertEquals(2, grid.getCount());
		// Position 1 is files[1], and its path goes to the share screen unchanged.
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		Intent share = shadowOf(gallery).getNextStartedActivity();
		assertEquals(World_ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(((File) grid.getItemAtPosition(1)).getPath(), share.getStringExtra("imgpath"));
	}

	@Test
	public void shareSendsTheStoreLinkThroughAChooser() {
		Intent chooser = clickAndNext(R.id.btn_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The text is the share_content string, then " : ", then the Play Store web link for the
		// package.
		assertEquals(start.getString(R.string.share_content) + " : https://play.google.com/store/apps/details?id="
				+ start.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backAsksToExitAndNoReturnsToStart() {
		start.onBackPressed();
		// Back finishes the start screen and opens the exit prompt.
		assertTrue(start.isFinishing());
		Intent exit = shadowOf(start).getNextStartedActivity();
		Activity no = Robolectric.buildActivity(World_ExitActivity.class, exit).setup().get();
		no.findViewById(R.id.btn_no).performClick();
		assertTrue(no.isFinishing());
		assertEquals(World_StartActivity.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
		// Each answer gets its own exit activity, since the first one is already finishing.
		Activity yes = Robolectric.buildActivity(World_ExitActivity.class, exit).setup().get();
		yes.findViewById(R.id.btn_yes).performClick();
		assertTrue(yes.isFinishing());
		// Yes finishes without starting any screen.
		assertNull(shadowOf(yes).getNextStartedActivity());
	}

	@Test
	public void frameGridOpensEditorWithTappedFrame() {
		Activity grid = Robolectric.buildActivity(World_GridView_Activity.class).setup().get();
		GridView frames = grid.findViewById(R.id.mainlistgridview);
		assertEquals(20, frames.getCount());
		assertTrue(grid.getActionBar().getCustomView().findViewById(R.id.iv_back) != null);
		// The banner AdView kept in World_Glob.adView must sit in the grid screen's banner slot.
		assertEquals(grid.findViewById(R.id.banner), World_Glob.adView.getParent());
		frames.performItemClick(frames.getChildAt(5), 5, 0);
		Intent edit = shadowOf(grid).getNextStartedActivity();
		assertEquals(World_EditActivity.class.getName(), edit.getComponent().getClassName());
		// The tapped position reaches the editor unchanged as extra id.
		assertEquals(5, edit.getIntExtra("id", -1));
	}
}
