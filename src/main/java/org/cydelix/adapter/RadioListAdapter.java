/*
 * Serves a grid one cell per RadioStation, inflating a cell only when the grid has none to recycle
 * and then filling its text and image from the station at that position.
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

import org.cydelix.java.RadioStation;

/**
 * Binds RadioStation items to song_gridview_items cells: the station's name and its image.
 */
public class RadioListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<RadioStation> stations;

	public RadioListAdapter(Activity act, List<RadioStation> stations) {
		inflater = LayoutInflater.from(act);
		// No copy is made, so getCount and getView read the caller's list directly and see its
		// later changes.
		this.stations = stations;
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if (vi == null) {
			// The parent is passed only for layout params; false leaves attaching the cell to the
			// grid.
			vi = inflater.inflate(R.layout.song_gridview_items, parent, false);
		}
		RadioStation station = stations.get(position);
		((TextView) vi.findViewById(R.id.lcSongTitle)).setText(station.getName());
		((ImageView) vi.findViewById(R.id.lcSongImage)).setImageResource(station.getImage());
		return vi;
	}
}
