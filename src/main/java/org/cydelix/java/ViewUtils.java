package org.cydelix.java;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pritevel.playtube.R;

public class ViewUtils {

	private static final ViewUtils INSTANCE = new ViewUtils();

	public static ViewUtils getInstance() {
		return INSTANCE;
	}

	/**
	 * How many song_gridview_items cells, at their layout width, fit across the screen; at least 1.
	 */
	public int getNoOfColumns(Activity activity) {
		int cellWidth = LayoutInflater.from(activity)
				.inflate(R.layout.song_gridview_items, new FrameLayout(activity), false)
				.getLayoutParams().width;
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		return Math.max(1, screenWidth / cellWidth);
	}
}
