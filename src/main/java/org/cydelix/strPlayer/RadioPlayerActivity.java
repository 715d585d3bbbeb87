/*
 * onCreate inflates the player layout, wires the single button and passes the intent's position to
 * showItem. showItem looks the item up and hands a title and URI to play, which builds a new
 * MediaPlayer and prepares it asynchronously. The player is released when the activity is
 * destroyed.
 */
package org.cydelix.strPlayer;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritevel.playtube.R;

import org.cydelix.fragments.RadioFragment;
import org.cydelix.java.RadioStation;

/**
 * Plays the station at the "position" extra in RadioFragment.stationsList, with one button that
 * pauses and plays again. LocalMusicPlayerActivity reuses the layout and player through showItem.
 */
public class RadioPlayerActivity extends Activity implements View.OnClickListener {

	private MediaPlayer mediaPlayer;
	private Button playButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		playButton = (Button) findViewById(R.id.playerButton);
		playButton.setOnClickListener(this);
		// A missing extra falls back to the first item, and the index must exist in the list or
		// get throws.
		showItem(getIntent().getIntExtra("position", 0));
	}

	protected void showItem(int position) {
		RadioStation station = RadioFragment.stationsList.get(position);
		((ImageView) findViewById(R.id.playerImage)).setImageResource(station.getImage());
		play(station.getName(), station.getUrl());
	}

	protected void play(String title, String uri) {
		((TextView) findViewById(R.id.playerTitle)).setText(title);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Playback starts in onPrepared, once the asynchronous prepare has finished.
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		try {
			mediaPlayer.setDataSource(this, Uri.parse(uri));
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The state is read from the player itself rather than from a separate flag.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playButton.setText("Play");
		} else {
			mediaPlayer.start();
			playButton.setText("Pause");
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the player created in play, the only reference this activity holds to it.
		mediaPlayer.release();
		super.onDestroy();
	}
}
