package org.cydelix.strPlayer;

import org.cydelix.fragments.ScanLocalMusicFragment;
import org.cydelix.java.Song;

/**
 * Plays the song at the "position" extra in ScanLocalMusicFragment.songList.
 */
public class LocalMusicPlayerActivity extends RadioPlayerActivity {

	@Override
	protected void showItem(int position) {
		Song song = ScanLocalMusicFragment.songList.get(position);
		play(song.getTitle(), song.getUri());
	}
}
