package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The editor's text layer: texts move, zoom and turn like the photos below it, and a touch that
 * hits no text passes through to them.
 */
public class World_PhotoSortrView123 extends World_Photo_SorterView {

	public World_PhotoSortrView123(Context context, AttributeSet attrs) {
		// With no bdv2, moved never writes into World_UtillValue and no outlines are added.
		super(context, attrs, null, null, null, 0);
	}

	public void removeImages1() {
		items.clear();
		invalidate();
	}
}
