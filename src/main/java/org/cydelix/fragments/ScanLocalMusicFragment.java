/*
 * Lists the device's music tracks from the MediaStore and filters them by title as the user types.
 * A tap opens a player, and a long tap opens a dialog for that file. Loading runs in an AsyncTask
 * started from onActivityCreated; it stores the tracks in the static songList and, when any were
 * found, installs the adapter and both click listeners. Searches build new adapters over filtered
 * lists, so a tapped row is mapped back to its index in songList before that index is passed to
 * LocalMusicPlayerActivity. A MediaPlayer is created with the activity and released in onDestroy.
 */
package org.cydelix.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pritevel.playtube.R;

import java.util.ArrayList;
import java.util.List;

import org.cydelix.adapter.LocalSongListAdapter;
import org.cydelix.java.Song;
import org.cydelix.strPlayer.LocalMusicPlayerActivity;
import org.cydelix.viewscomponents.LongClickDialog;

public class ScanLocalMusicFragment extends Fragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	public static final String ACTION = "local_playlist";
	/**
	 * Static and never filtered: the "position" extra sent on a tap is an index into this list,
	 * not into the visible rows.
	 */
	public static List<Song> songList;
	private ListView localSongList;
	private MediaPlayer mediaPlayer;
	private LocalSongListAdapter adapter;
	private EditText searchItem;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		mediaPlayer = new MediaPlayer();
		// Views from onCreateView already exist at this point, so the task's onPostExecute can
		// fill localSongList.
		new LoadTrackList().execute();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.scan_lm_activity_layout,
				container, false);
		localSongList = (ListView) view.findViewById(R.id.localSongList);
		searchItem = (EditText) view.findViewById(R.id.edit_search_music);

		searchItem.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Refilters on every keystroke, rebuilding the adapter from the full songList.
				setSearchSong(s.toString());
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		return view;
	}

	public void setSearchSong(String songName) {
		List<Song> searchMusicList = new ArrayList<Song>();
		// Until the first load has set songList there is nothing to search. The match is a
		// case-insensitive substring, so empty text matches every song.
		if (songList == null) {
			return;
		}
		for (Song song : songList) {
			if (song.getTitle().toLowerCase()
					.indexOf(songName.toLowerCase()) != -1) {
				searchMusicList.add(song);
			}
		}
		// Only the adapter is swapped here, so the ListView keeps the click listeners set earlier
		// by updateUI.
		adapter = new LocalSongListAdapter(getActivity(), searchMusicList);
		localSongList.setAdapter(adapter);
	}

	public void updateUI(List<Song> result) {

		adapter = new LocalSongListAdapter(getActivity(), result);
		localSongList.setAdapter(adapter);
		localSongList.setOnItemClickListener(this);
		localSongList.setOnItemLongClickListener(this);
	}

	/*
	 * Load Music track list.
	 */

	private List<Song> getTrackList() {

		List<Song> songList = new ArrayList<Song>();

		// Only TITLE and DATA are read below. DATA, the file's path, is stored as the song's URI.
		String[] projection = { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.DISPLAY_NAME,
				MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE };

		final String sortOrder = null;
		// Keeps only rows that the MediaStore flags as music.
		String selection = MediaStore.Audio.AudioColumns.IS_MUSIC + "!=0";

		// managedQuery hands the cursor to the activity to manage, which is why it is not closed
		// here.
		Cursor cursor = getActivity().managedQuery(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
				selection, null, sortOrder + " ASC");

		// On an empty result the cursor is already after the last row, so the loop never runs and
		// an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			Song song = new Song();

			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
			song.setTitle(cursor.getString(columnIndex));

			columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
			song.setUri(cursor.getString(columnIndex));
			songList.add(song);
			cursor.moveToNext();
		}
		return songList;
	}

	class LoadTrackList extends AsyncTask<Void, Void, List<Song>> {

		ProgressDialog dialog;

		// before executing in background
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		// in background
		@Override
		protected List<Song> doInBackground(Void... params) {

			// Runs off the UI thread. The static songList is assigned here, before onPostExecute,
			// so searches and taps see it once the list appears.
			songList = getTrackList();
			return songList;
		}

		// after executing
		@Override
		protected void onPostExecute(List<Song> result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			// With zero tracks, no adapter or click listener is set and the list stays blank.
			if (result.size() > 0) {
				updateUI(result);
			}

			super.onPostExecute(result);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), LocalMusicPlayerActivity.class);
		intent.setAction(ACTION);
		// parent holds whichever adapter is current, possibly a filtered one, and indexOf maps the
		// tapped Song back to songList. For example, if filtering leaves the songs at indexes 3
		// and 7, tapping the second row sends 7.
		intent.putExtra("position", songList.indexOf(parent.getItemAtPosition(position)));
		startActivity(intent);
	}

	/**
	 * Plays songList[position] on the shared MediaPlayer. The prepared listener starts playback
	 * once asynchronous preparation completes.
	 */
	public void playSong(int position) {
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mediaPlayer.setDataSource(getActivity(),
					Uri.parse(songList.get(position).getUri()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		mediaPlayer.prepareAsync();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mediaPlayer.start();
			}
		});
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Reads the URI from the current adapter's item, so the dialog gets the right song for
		// filtered rows as well.
		LongClickDialog dialog = new LongClickDialog(getActivity(),
				((Song) parent.getItemAtPosition(position)).getUri());
		dialog.showDialog();
		return false;
	}

	public LinearLayout.LayoutParams getBtnParams() {

		LinearLayout.LayoutParams params;

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		// Screens up to 480px wide split their width, less 16px, into four squares: 480 gives
		// (480-16)/4 = 116px. Wider screens get a fixed 150px square.
		if (width <= 480) {
			int dimen = (width - 16) / 4;
			params = new LinearLayout.LayoutParams(dimen, dimen);
			Log.i("dimen", "" + dimen);
		} else {
			params = new LinearLayout.LayoutParams(150, 150);
		}

		return params;
	}

	@Override
	public void onDetach() {
		// adapter is only created once tracks were found or a search was typed
		if (adapter != null) {
			adapter.clearAll();
		}
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		// Frees the player created in onActivityCreated.
		mediaPlayer.release();
		super.onDestroy();
	}
}
