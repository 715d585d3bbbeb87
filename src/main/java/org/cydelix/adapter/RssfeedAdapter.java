/*
 * Feeds a list of RssFeedDetails into a grid, one row per entry, with the entry's title as text
 * and the image at its URL loaded through an ImageLoader. The adapter keeps a reference to the
 * caller's list rather than a copy, and getCount and getItem read from it directly. getView reuses
 * a recycled row when one is passed and inflates a new one only otherwise.
 */
package org.cydelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritevel.playtube.R;

import java.util.List;

import org.cydelix.java.RssFeedDetails;
import org.cydelix.lazy.ImageLoader;

public class RssfeedAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<RssFeedDetails> feedList;
	ImageLoader loader;
	Activity activity;

	public RssfeedAdapter(Activity act, List<RssFeedDetails> feedList) {

		inflater = LayoutInflater.from(act);
		this.feedList = feedList;
		activity = act;

		// set image size of list items
		loader = new ImageLoader(act, 70, true);
	}

	@Override
	public int getCount() {
		return feedList.size();
	}

	@Override
	public Object getItem(int position) {
		return feedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if (vi == null) {
			vi = inflater.inflate(R.layout.song_gridview_items, parent, false);
		}

		String urltitle = feedList.get(position).getTitle();

		TextView txtTitle = (TextView) vi.findViewById(R.id.lcSongTitle);

		ImageView img = (ImageView) vi.findViewById(R.id.lcSongImage);

		// Title text and image are both filled only for entries whose title is non-null, and the
		// image is fetched from the entry's URL.
		if (urltitle != null) {
			txtTitle.setText("" + feedList.get(position).getTitle());

			// Setting all values in the item view
				loader.DisplayImage("" + feedList.get(position).getUrl(),
						img);

		}
		return vi;
	}

}
