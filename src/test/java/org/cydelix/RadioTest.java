/*
 * Tests the radio side of the app under Robolectric and holds helpers that MyMusicTest reuses. The
 * helpers launch activities from intents, idle the main looper, register media info for a URI,
 * read an object's mediaPlayer field, and check the pause and play cycle. The tests cover the
 * start screen with its four categories, filling the grid per category, keeping the chosen
 * category across a visit to My Music, tapping a station to open RadioPlayerActivity, and the
 * warning when no network is active.
 */
package org.cydelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.pritevel.playtube.R;

import org.cydelix.fragments.RadioFragment;
import org.cydelix.java.RadioStation;
import org.cydelix.strPlayer.RadioPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

	static void idle() {
		// Runs everything posted to the main looper, such as fragment transactions and
		// runOnUiThread callbacks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity that the intent names, as the device does. */
	static Activity launch(Intent intent) throws Exception {
		// setup drives the activity through its lifecycle until it is visible, with the given
		// intent, as the system would.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent()
				.getClassName()).asSubclass(Activity.class), intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the launcher activity that the manifest names. */
	static Activity start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Uses the manifest's launch intent, so the test follows whichever activity the app
		// declares as its launcher.
		return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the player activity that the app asked for, with media info for the URI it plays. */
	static Activity startPlayer(Intent intent, String uri) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Without registered info the shadow player cannot prepare this source; here it lasts
		// 60000 ms with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(uri)),
				new MediaInfo(60000, 0));
		return launch(intent);
	}

	static void assertPlaysWithPauseButton(Activity player, String title) {
		assertEquals(title, ((TextView) player.findViewById(R.id.playerTitle)).getText().toString());
		Button button = (Button) player.findViewById(R.id.playerButton);
		// Playback must already have started from onPrepared, since launch idled the looper.
		assertEquals(State.STARTED, shadowOf(playerOf(player)).getState());
		button.performClick();
		assertEquals(State.PAUSED, shadowOf(playerOf(player)).getState());
		assertEquals("Play", button.getText().toString());
		button.performClick();
		assertEquals(State.STARTED, shadowOf(playerOf(player)).getState());
	}

	static MediaPlayer playerOf(Object owner) {
		// Reads the private mediaPlayer field by reflection; both the player activities and the
		// fragment are passed in here.
		return ReflectionHelpers.getField(owner, "mediaPlayer");
	}

	static GridView choose(Activity activity, int category) {
		// Categories are the action bar's navigation items, and selecting one swaps in that
		// category's grid once the looper idles.
		activity.getActionBar().setSelectedNavigationItem(category);
		idle();
		return (GridView) activity.findViewById(R.id.song_grid_view);
	}

	@Test
	public void startsOnRadioGridWithCategories() throws Exception {
		Activity activity = start();
		assertTrue(activity.findViewById(R.id.song_grid_view).isShown());
		assertEquals(4, activity.getActionBar().getNavigationItemCount());
	}

	@Test
	public void categoryFillsGridAndIsShownAgain() throws Exception {
		Activity activity = start();
		GridView grid = choose(activity, 0);
		assertEquals(13, grid.getAdapter().getCount());
		// Robolectric's screen is 320 px wide and a cell 100 px.
		assertEquals(3, grid.getNumColumns());
		grid = choose(activity, 1);
		assertEquals(5, grid.getAdapter().getCount());
		assertEquals("Play Love Songs", ((TextView) grid.getChildAt(0)
				.findViewById(R.id.lcSongTitle)).getText().toString());

		// Going to My Music and back to Radio must restore category 1's five stations and keep
		// index 1 selected.
		shadowOf(activity).clickMenuItem(1);
		idle();
		shadowOf(activity).clickMenuItem(0);
		idle();
		grid = (GridView) activity.findViewById(R.id.song_grid_view);
		assertEquals(5, grid.getAdapter().getCount());
		assertEquals(1, activity.getActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void tapPlaysStation() throws Exception {
		Activity activity = start();
		// Taps position 1 in category 2; the intent must carry that position as its extra.
		choose(activity, 2).performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RadioPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("position", -1));

		// stationsList now holds the chosen category's stations, so index 1 is the station that
		// was tapped.
		RadioStation station = RadioFragment.stationsList.get(1);
		assertPlaysWithPauseButton(startPlayer(intent, station.getUrl()), "Play LadyLinQ");
	}

	@Test
	public void tapWithoutNetworkShowsCaution() throws Exception {
		Activity activity = start();
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the tap must show a Caution dialog and start no activity.
		shadowOf(manager).setActiveNetworkInfo(null);
		choose(activity, 3).performItemClick(null, 0, 0);
		assertEquals("Caution", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
