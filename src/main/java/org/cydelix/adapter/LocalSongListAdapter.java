/*
 * Feeds a ListView one built-in single-text row per Song, reusing recycled rows and only resetting
 * their text; item ids are simply positions.
 */
package org.cydelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.cydelix.java.Song;

/**
 * Rows of song titles. It keeps its own copy of the list, so clearAll empties only what it shows.
 */
public class LocalSongListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<Song> songs;

	public LocalSongListAdapter(Activity act, List<Song> songs) {
		inflater = LayoutInflater.from(act);
		// Changes the caller makes to its own list after this point are not seen by this adapter.
		this.songs = new ArrayList<Song>(songs);
	}

	@Override
	public int getCount() {
		return songs.size();
	}

	@Override
	public Object getItem(int position) {
		return songs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if (vi == null) {
			// The root of this built-in layout is itself a TextView, which the cast below relies
			// on.
			vi = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) vi).setText(songs.get(position).getTitle());
		return vi;
	}

	public void clearAll() {
		songs.clear();
		// Without this the attached list would keep asking for rows at positions that no longer
		// exist.
		notifyDataSetChanged();
	}
}
