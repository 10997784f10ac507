/*
 * Drives World_EditActivity with extra id 4 through Robolectric using native graphics, so drawn
 * pixels can be checked. addPhoto feeds a picture through the gallery pick and the real crop
 * screen. addText types and styles text, touch sends events to the window at points inside
 * relsave, and done presses Done and returns the composed World_Glob.bp. Tests read the static
 * World_UtillValue box before and after a step, because the photo layer writes the first photo's
 * geometry back there.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import eu.advance.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor with frame 5, a photo picked and cropped, text, and Done.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

	/**
	 * With id 4 the editor shows drawable a5, whose pixels the frame checks below compare with.
	 */
	World_EditActivity edit = Robolectric
			.buildActivity(World_EditActivity.class, new Intent().putExtra("id", 4)).setup().get();
	/**
	 * touch offsets its points by relsave's window position, so test coordinates are in the same
	 * space as the World_UtillValue box.
	 */
	View relsave = edit.findViewById(R.id.relsave);
	World_PhotoSortrView123 textLayer = edit.findViewById(R.id.photosortr123);

	/** Picks a 300x200 picture of one colour through the gallery and the crop screen. */
	void addPhoto(int color) throws Exception {
		edit.findViewById(R.id.bgallery).performClick();
		// The shadow records the started pick for result instead of launching a gallery.
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		File file = new File(edit.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Returning the PNG's file Uri as the pick result makes the editor start the crop screen
		// next.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
		// CropImage runs for real on that intent, and its result code and data go back to the
		// editor as if it had finished.
		Activity cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
		shadowOf(edit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
	}

	/** Blue, give or take what JPEG leaves of it. */
	static boolean blue(int pixel) {
		// Thresholds instead of equality: pure blue passes, while a pixel with red 12 and green 10
		// fails because their sum, 22, is not below 20.
		return Color.blue(pixel) > 240 && Color.red(pixel) + Color.green(pixel) < 20;
	}

	/** What Done hands to the finished screen. */
	Bitmap done() {
		edit.findViewById(R.id.bDone).performClick();
		// The composed picture travels through the static World_Glob.bp, not through the intent.
		assertEquals(World_Finale_Activity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		return World_Glob.bp;
	}

	/** Touches the window at points inside relsave, one (x, y) pair a finger. */
	void touch(int action, float... xy) {
		int[] at = new int[2];
		// Window coordinates of relsave's top-left corner, so (0, 0) in the arguments is that
		// corner.
		relsave.getLocationInWindow(at);
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			// Pointer ids follow the order of the pairs: the first pair is pointer 0, the second
			// is pointer 1.
			ids[i].id = i;
			points[i] = new MotionEvent.PointerCoords();
			points[i].x = at[0] + xy[2 * i];
			points[i].y = at[1] + xy[2 * i + 1];
		}
		// Dispatching through the activity lets the view hierarchy choose which layer takes the
		// event, as on a device.
		edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, ids, points, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Opens the text dialog, types the text, picks red and then the font at that position. */
	void addText(String text, int font) {
		// The add-text control is sent a touch-down at (1, 1) rather than a click.
		edit.findViewById(R.id.iv_add_text).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edtText)).setText(text);
		dialog.findViewById(R.id.bcolor).performClick();
		// Idling the main looper lets the colour picker show before it is fetched as the latest
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// from black, the square's top right corner is red
		View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
		// OK hands the colour to the text dialog; idling then runs whatever that posts.
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) dialog.findViewById(R.id.list)).performItemClick(null, font, font);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void editorShowsTappedFrameOverPhotoArea() {
		// The frame's own pixel must survive at x 2, halfway down relsave, in the composed output.
		int frameColor = BitmapFactory.decodeResource(edit.getResources(), R.drawable.a5).getPixel(6, 200);
		assertEquals(frameColor, done().getPixel(2, relsave.getHeight() / 2));
	}

	@Test
	public void pickedPictureIsCroppedIntoPhotoLayerAtItsPlace() throws Exception {
		// loadText puts the fitted picture's top-left at x1, y1, so that corner keeps its place
		// and (x + 20, y + 20) lies inside the new photo.
		int x = World_UtillValue.x1, y = World_UtillValue.y1;
		addPhoto(Color.BLUE);
		assertTrue(blue(done().getPixel(x + 20, y + 20)));
		// The first photo adds its outline to bdv2 and the second adds its outline to bdv3, one
		// child each.
		assertEquals(1, ((ViewGroup) edit.findViewById(R.id.bdv2)).getChildCount());
		addPhoto(Color.GREEN);
		assertEquals(1, ((ViewGroup) edit.findViewById(R.id.bdv3)).getChildCount());

		// A crop result without data must load nothing and only show the toast.
		shadowOf(edit).receiveResult(new Intent(edit, CropImage.class), Activity.RESULT_OK, new Intent());
		assertEquals("plz choose again", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void oneFingerDragsAndTwoFingersZoomAndTurnThePhoto() throws Exception {
		addPhoto(Color.BLUE);
		int x = World_UtillValue.x1, y = World_UtillValue.y1, width = World_UtillValue.width1;
		// Centre of the fitted photo: a box 300 wide at x 50 gives cx 200.
		float cx = x + width / 2f, cy = y + World_UtillValue.height1 / 2f;
		touch(MotionEvent.ACTION_DOWN, cx, cy);
		// One finger moving by (10, 20) shifts cx and cy by that much, and moved writes round(cx −
		// width/2) back, so x1 grows by 10 and y1 by 20.
		touch(MotionEvent.ACTION_MOVE, cx + 10, cy + 20);
		touch(MotionEvent.ACTION_UP, cx + 10, cy + 20);
		assertEquals(x + 10, World_UtillValue.x1);
		assertEquals(y + 20, World_UtillValue.y1);
		cx += 10;
		cy += 20;
		touch(MotionEvent.ACTION_DOWN, cx, cy);
		// The second pointer goes down 30 px to the right, so lastFingers becomes (30, 0) without
		// the photo changing.
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx, cy, cx + 30, cy);
		// The finger vector becomes (0, 60): the length ratio 60/30 = 2 doubles the width, and the
		// signed angle from (30, 0) to (0, 60) is π/2.
		touch(MotionEvent.ACTION_MOVE, cx, cy, cx, cy + 60);
		assertEquals(Math.PI / 2, World_UtillValue.angle1, 1e-4);
		// A tolerance of 1 covers the rounding in moved.
		assertEquals(2 * width, World_UtillValue.width1, 1);
	}

	@Test
	public void textShowsInChosenFontAndColourAndRemoveTakesItOff() throws Exception {
		addPhoto(Color.BLUE);
		// Empty text must add nothing to the text layer and only show the toast.
		addText("", 3);
		assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
		assertTrue(textLayer.items.isEmpty());

		addText("Love", 3);
		assertEquals(View.VISIBLE, textLayer.getVisibility());
		// Each text is held as a BitmapDrawable item; the first one's bitmap is checked.
		Bitmap text = ((BitmapDrawable) textLayer.items.get(0).drawable).getBitmap();
		Paint paint = new Paint();
		paint.setTextSize(100);
		paint.setTypeface(Typeface.createFromAsset(edit.getAssets(), edit.font[3]));
		// Text is drawn at size 100 in the chosen typeface, so the bitmap width is measureText
		// rounded to nearest: 212.4 would give 212.
		assertEquals((int) (paint.measureText("Love") + 0.5f), text.getWidth());
		// A point an eighth across and halfway down must be painted in the picked red.
		assertEquals(Color.RED, text.getPixel(text.getWidth() / 8, text.getHeight() / 2));
		// a touch beside the text reaches the photo below
		int x = World_UtillValue.x1;
		// This point near the photo's bottom-left corner misses the text, so the text layer
		// declines the touch and the photo layer below drags the photo; x1 then moves by 10.
		touch(MotionEvent.ACTION_DOWN, x + 5, World_UtillValue.y1 + World_UtillValue.height1 - 5);
		touch(MotionEvent.ACTION_MOVE, x + 15, World_UtillValue.y1 + World_UtillValue.height1 - 5);
		assertEquals(x + 10, World_UtillValue.x1);

		// Remove is also sent a touch-down and must empty the text layer.
		edit.findViewById(R.id.iv_remove_text).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(textLayer.items.isEmpty());
	}

	@Test
	public void frameButtonAndBackOpenFrameGrid() {
		// The frame button opens the frame grid; back both finishes the editor and starts the grid
		// again.
		edit.findViewById(R.id.iv_frame).performClick();
		assertEquals(World_GridView_Activity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		edit.onBackPressed();
		assertTrue(edit.isFinishing());
		assertEquals(World_GridView_Activity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void doneComposesPhotoFrameAndTextWithoutOutline() throws Exception {
		addPhoto(Color.BLUE);
		addText("Love", 0);
		int x = World_UtillValue.x1, y = World_UtillValue.y1;
		Bitmap composed = done();
		// The photo's bottom-left pixel inside its box must still be blue, so the outline drawn by
		// the border views does not reach the composed picture.
		assertTrue(blue(composed.getPixel(x, y + World_UtillValue.height1 - 1)));
		int[] pixels = new int[composed.getWidth() * composed.getHeight()];
		composed.getPixels(pixels, 0, composed.getWidth(), 0, 0, composed.getWidth(), composed.getHeight());
		// At least one pixel must be exactly red, from the text.
		assertTrue(IntStream.of(pixels).anyMatch(pixel -> pixel == Color.RED));
		// The frame still shows at (2, 100) with the colour of a5's pixel (6, 200), so it is drawn
		// over the photo.
		assertEquals(BitmapFactory.decodeResource(edit.getResources(), R.drawable.a5).getPixel(6, 200), composed.getPixel(2, 100));
	}
}
