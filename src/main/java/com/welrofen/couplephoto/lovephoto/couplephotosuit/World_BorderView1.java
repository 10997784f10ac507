/*
 * Draws a single rectangle turned about its centre. Its corners and rotation come from value(),
 * and removeBorder() makes it invisible by painting it transparent; each method triggers a redraw.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class World_BorderView1 extends View {
	int x = 50, y = 50, w = 100, h = 100;
	float mAngle = 50;
	Context ctx;
	Paint paint = new Paint();

	public World_BorderView1(Context context) {
		super(context);
		ctx = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both sums are halved as ints before becoming floats, so x=50 and w=100 give a centre of
		// 75.
		float xCenter = (w + x) / 2;
		float yCenter = (h + y) / 2;
		canvas.translate(xCenter, yCenter);
		canvas.rotate(mAngle * 180 / 3.141593f);//convert radians to degrees
		canvas.translate(-xCenter, -yCenter);//re-translate
		// w and h act as the right and bottom coordinates here.
		canvas.drawRect(x, y, w, h, paint);

	}

	public void removeBorder() {
		paint.setColor(Color.TRANSPARENT);
		invalidate();
	}

	public void value(int sx, int sy, int ex, int ey, float angle) {
		x = sx;
		y = sy;
		w = ex;
		h = ey;
		mAngle = angle;
		invalidate();
	}
}
