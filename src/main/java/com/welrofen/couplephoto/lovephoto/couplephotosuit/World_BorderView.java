/*
 * Draws one rectangle rotated about its own centre. value() sets the edges and angle and requests
 * a redraw at once, and removeBorder() hides the shape by switching the paint to transparent.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class World_BorderView extends View {
    int x = 50, y = 50, w = 100, h = 100;
    float mAngle = 50;
    Context ctx;
    Paint paint = new Paint();

    public World_BorderView(Context context) {
        super(context);
        ctx = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // x and y are the left and top edges and w and h the right and bottom edges, not a size.
        // The sum is halved in int arithmetic, so x=50 and w=101 give 75, not 75.5.
        float xCenter = (w + x) / 2;
        float yCenter = (h + y) / 2;
        canvas.translate(xCenter, yCenter);
        // The default of 50 is read as radians, which is about 2865 degrees.
        canvas.rotate(mAngle * 180 / 3.141593f);//convert radians to degrees
        canvas.translate(-xCenter, -yCenter);//re-translate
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
