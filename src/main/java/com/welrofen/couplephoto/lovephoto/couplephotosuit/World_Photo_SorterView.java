package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * The editor's photo layer. Each loaded picture shows at once, upright, fitted into the box of
 * World_UtillValue's set 1 (first picture) or set 2 (the next). One finger drags the picture under
 * it; two fingers zoom it by the change of their distance and turn it by the change of their angle.
 * The first two pictures write their geometry back into World_UtillValue and are outlined by
 * World_BorderView1 in bdv2 and World_BorderView2 in bdv3.
 */
public class World_Photo_SorterView extends View {

	/**
	 * One picture: its centre, its size on screen and its angle in radians.
	 */
	static class Item {
		Drawable drawable;
		float cx, cy, width, height, angle;
	}

	/**
	 * Drawn first to last, so later items lie on top; itemAt searches last to first to match.
	 */
	final ArrayList<Item> items = new ArrayList<Item>();
	RelativeLayout bdv2, bdv3;
	World_BorderView1 border1;
	World_BorderView2 border2;
	Item active;
	float lastX, lastY;
	World_Vector2D lastFingers;

	public World_Photo_SorterView(Context context, AttributeSet attrs, RelativeLayout layout, RelativeLayout bdv2,
			RelativeLayout bdv3, int frame) {
		super(context, attrs);
		this.bdv2 = bdv2;
		this.bdv3 = bdv3;
		border1 = new World_BorderView1(context);
		border2 = new World_BorderView2(context);
		border1.paint.setStyle(Paint.Style.STROKE);
		border2.paint.setStyle(Paint.Style.STROKE);
	}

	public void loadText(Context context, Drawable drawable) {
		boolean first = items.isEmpty();
		float boxWidth = first ? World_UtillValue.width1 : World_UtillValue.width2;
		float boxHeight = first ? World_UtillValue.height1 : World_UtillValue.height2;
		// Scale that fits the whole picture in the box, keeping its aspect: a 300x200 picture in a
		// 150x150 box gets min(0.5, 0.75) = 0.5, so 150x100.
		float fit = Math.min(boxWidth / drawable.getIntrinsicWidth(), boxHeight / drawable.getIntrinsicHeight());
		Item item = new Item();
		item.drawable = drawable;
		item.width = drawable.getIntrinsicWidth() * fit;
		item.height = drawable.getIntrinsicHeight() * fit;
		// The box's x and y are its top left corner; the item keeps its centre.
		item.cx = (first ? World_UtillValue.x1 : World_UtillValue.x2) + item.width / 2;
		item.cy = (first ? World_UtillValue.y1 : World_UtillValue.y2) + item.height / 2;
		items.add(item);
		// Only the first two pictures get outlines, and only when the view was given border
		// layouts.
		if (bdv2 != null && items.size() <= 2) {
			(first ? bdv2 : bdv3).addView(first ? border1 : border2);
		}
		moved(item);
	}

	/**
	 * Redraws; the first two photos' geometry goes back into World_UtillValue and their outlines
	 * follow.
	 */
	void moved(Item item) {
		invalidate();
		if (bdv2 == null) {
			return;
		}
		// The unrotated box, rounded; the angle is stored beside it.
		int left = Math.round(item.cx - item.width / 2);
		int top = Math.round(item.cy - item.height / 2);
		int width = Math.round(item.width);
		int height = Math.round(item.height);
		// Only the first two items feed World_UtillValue; later ones are only redrawn.
		if (item == items.get(0)) {
			World_UtillValue.x1 = left;
			World_UtillValue.y1 = top;
			World_UtillValue.width1 = width;
			World_UtillValue.height1 = height;
			World_UtillValue.angle1 = item.angle;
			border1.value(left, top, left + width, top + height, item.angle);
		} else if (item == items.get(1)) {
			World_UtillValue.x2 = left;
			World_UtillValue.y2 = top;
			World_UtillValue.width2 = width;
			World_UtillValue.height2 = height;
			World_UtillValue.angle2 = item.angle;
			border2.value(left, top, left + width, top + height, item.angle);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Item item : items) {
			canvas.save();
			// Turning about the centre lets the unrotated bounds below be drawn in place.
			canvas.rotate((float) Math.toDegrees(item.angle), item.cx, item.cy);
			item.drawable.setBounds(Math.round(item.cx - item.width / 2), Math.round(item.cy - item.height / 2),
					Math.round(item.cx + item.width / 2), Math.round(item.cy + item.height / 2));
			item.drawable.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * The topmost picture under (x, y), or null.
	 */
	Item itemAt(float x, float y) {
		for (int i = items.size() - 1; i >= 0; i--) {
			Item item = items.get(i);
			double dx = x - item.cx, dy = y - item.cy;
			double cos = Math.cos(item.angle), sin = Math.sin(item.angle);
			// The touch offset is turned by minus the angle into the picture's own axes, then
			// compared with half its size.
			if (Math.abs(dx * cos + dy * sin) <= item.width / 2 && Math.abs(dy * cos - dx * sin) <= item.height / 2) {
				return item;
			}
		}
		return null;
	}

	/**
	 * A touch that hits no picture is not taken, so it reaches the view below.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// The picture is chosen once, at the first finger; later fingers work on the same one.
			active = itemAt(event.getX(), event.getY());
		} else if (active != null && action == MotionEvent.ACTION_MOVE) {
			if (event.getPointerCount() > 1) {
				World_Vector2D fingers = fingers(event);
				// Zoom is the ratio of finger distances: fingers 30 apart moving to 60 apart
				// double width and height.
				float zoom = fingers.getLength() / lastFingers.getLength();
				active.width *= zoom;
				active.height *= zoom;
				active.angle += World_Vector2D.getSignedAngleBetween(lastFingers, fingers);
			} else {
				// One finger moves the picture by the step since the previous event.
				active.cx += event.getX() - lastX;
				active.cy += event.getY() - lastY;
			}
			moved(active);
		}
		// after a lift, the finger that stays leads the one-finger drag
		int lead = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		// Taken on every event, including the first down, so the first move steps from where the
		// finger landed.
		lastX = event.getX(lead);
		lastY = event.getY(lead);
		if (event.getPointerCount() > 1) {
			// Kept after every event with two or more fingers, so the next move compares with the
			// latest spread.
			lastFingers = fingers(event);
		}
		// False on ACTION_DOWN means the rest of that gesture goes elsewhere.
		return active != null;
	}

	private static World_Vector2D fingers(MotionEvent event) {
		return new World_Vector2D(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}
}
