package com.welrofen.couplephoto.lovephoto.couplephotosuit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The editor's horizontal strip; the editor only hides it.
 */
public class World_HorizontalListView extends HorizontalScrollView {

	/**
	 * Created only from layouts; it adds nothing to HorizontalScrollView.
	 */
	public World_HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
