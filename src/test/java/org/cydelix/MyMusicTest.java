/*
 * Drives the My Music screen under Robolectric. Each test launches the app, inserts songs into the
 * shadow MediaStore, opens My Music from the menu and inspects the localSongList adapter. The
 * tests cover loading behind a progress dialog, case-insensitive search, tapping a song to start
 * LocalMusicPlayerActivity, long-tap sharing, and the fragment's own player and button sizes. The
 * helpers for launching activities and checking players come from RadioTest.
 */
package org.cydelix;

import static org.cydelix.RadioTest.assertPlaysWithPauseButton;
import static org.cydelix.RadioTest.idle;
import static org.cydelix.RadioTest.playerOf;
import static org.cydelix.RadioTest.start;
import static org.cydelix.RadioTest.startPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pritevel.playtube.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.cydelix.fragments.ScanLocalMusicFragment;
import org.cydelix.java.Song;
import org.cydelix.strPlayer.LocalMusicPlayerActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {

	private Activity activity;
	private ListView list;

	@Before
	public void setUp() {
		// The track list loads on the test's thread, its result still posted to the UI thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Adds the songs to the device's MediaStore, then opens My Music from the app's menu. */
	private void openMyMusic(String... titles) throws Exception {
		// The app starts before the songs are inserted, so they can only be read once My Music
		// opens.
		activity = start();
		for (String title : titles) {
			ContentValues song = new ContentValues();
			song.put(MediaStore.Audio.Media.TITLE, title);
			song.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
			song.put(MediaStore.Audio.Media.IS_MUSIC, 1);
			activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
		}
		// Item 1 is My Music; idling runs the fragment transaction and the posted result of the
		// load.
		shadowOf(activity).clickMenuItem(1);
		idle();
		list = (ListView) activity.findViewById(R.id.localSongList);
	}

	private Song song(int position) {
		// Reads through the list's current adapter, so after a search it returns the filtered song
		// at that position.
		return (Song) list.getAdapter().getItem(position);
	}

	private void search(String text) {
		((EditText) activity.findViewById(R.id.edit_search_music)).setText(text);
	}

	@Test
	public void listsDeviceSongsAfterLoading() throws Exception {
		// With an empty MediaStore no adapter is ever set on the list.
		openMyMusic();
		assertNull(list.getAdapter());

		// A second launch in the same test: the progress dialog must have been shown and then
		// dismissed, and the rows follow insertion order.
		openMyMusic("Alpha", "Beta", "Gamma");
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Beta", song(1).getTitle());
	}

	@Test
	public void searchFiltersAndTapPlaysFilteredSong() throws Exception {
		// The user types while the first load of the tracks is still running.
		ScanLocalMusicFragment.songList = null;
		List<Runnable> loading = new ArrayList<>();
		// Queued rather than run, so the load stays pending until loading.get(0).run().
		ShadowPausedAsyncTask.overrideExecutor(loading::add);
		openMyMusic("Alpha", "Beta", "Gamma");
		// Typed before any songs exist; the same text is set again after loading, and the
		// assertions check the state after that second search.
		search("gAM");
		loading.get(0).run();
		idle();
		search("gAM");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Gamma", song(0).getTitle());

		// Position 0 of the filtered adapter is Gamma, and the player started from the intent must
		// play that song's URI.
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LocalMusicPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertPlaysWithPauseButton(startPlayer(intent, song(0).getUri()), "Gamma");

		// Clearing the query must bring back all three songs.
		search("");
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void longTapSharesFilteredSong() throws Exception {
		openMyMusic("Alpha", "Beta", "Gamma");
		// Filtering leaves one row, so the long tap at position 0 hits Beta rather than Alpha.
		search("beta");
		File file = new File(song(0).getUri());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(file.getName(), shadowOf(dialog).getTitle());
		assertTrue(file.getName().startsWith("Beta"));

		// The share goes through a chooser, so the ACTION_SEND intent is read from the chooser's
		// EXTRA_INTENT.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent share = shadowOf(activity).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void fragmentPlaysSongAndSizesButtons() throws Exception {
		openMyMusic("Alpha", "Beta");
		ScanLocalMusicFragment fragment = (ScanLocalMusicFragment) ((FragmentActivity) activity)
				.getSupportFragmentManager().findFragmentById(android.R.id.content);
		// Media info registered for Beta's URI lets the shadow player prepare and start that
		// source.
		DataSource beta = DataSource.toDataSource(activity, Uri.parse(song(1).getUri()));
		ShadowMediaPlayer.addMediaInfo(beta, new MediaInfo(60000, 0));
		fragment.playSong(1);
		idle();
		assertEquals(beta, shadowOf(playerOf(fragment)).getDataSource());
		assertEquals(State.STARTED, shadowOf(playerOf(fragment)).getState());

		// Robolectric's screen is 320 px wide: (320 - 16) / 4.
		LinearLayout.LayoutParams params = fragment.getBtnParams();
		assertEquals(76, params.width);
		assertEquals(76, params.height);
		// With the screen set to 800dp wide, the button width must become 150.
		RuntimeEnvironment.setQualifiers("w800dp");
		assertEquals(150, fragment.getBtnParams().width);
	}
}
