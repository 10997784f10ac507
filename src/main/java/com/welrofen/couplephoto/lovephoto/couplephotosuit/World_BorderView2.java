/*
 * Paints one rectangle rotated around its midpoint. value() stores new left, top, right and bottom
 * edges and an angle in radians, then invalidates the view. removeBorder() keeps the shape but
 * draws it in a transparent colour.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class World_BorderView2 extends View {
    int x = 50, y = 50, w = 100, h = 100;
    float mAngle = 50;
    Context ctx;
    Paint paint = new Paint();

    public World_BorderView2(Context context) {
        super(context);
        ctx = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division happens before the conversion to float, so x=50 and w=101 give 75
        // rather than 75.5.
        float xCenter = (w + x) / 2;
        float yCenter = (h + y) / 2;
        canvas.translate(xCenter, yCenter);
        canvas.rotate(mAngle * 180 / 3.141593f);//convert radians to degrees
        canvas.translate(-xCenter, -yCenter);//re-translate
        // If value() passes ex smaller than sx, the rectangle has negative width.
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
