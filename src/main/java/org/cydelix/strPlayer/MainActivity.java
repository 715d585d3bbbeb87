package org.cydelix.strPlayer;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import org.cydelix.fragments.RadioFragment;
import org.cydelix.fragments.ScanLocalMusicFragment;

/**
 * The launcher activity: RadioFragment on first start, and a menu that switches between Radio and
 * My Music.
 */
public class MainActivity extends FragmentActivity {

	private static final int MENU_RADIO = 0;
	private static final int MENU_MY_MUSIC = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			show(new RadioFragment());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_RADIO, Menu.NONE, "Radio");
		menu.add(Menu.NONE, MENU_MY_MUSIC, Menu.NONE, "My Music");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_MY_MUSIC) {
			// Drops RadioFragment's category list, whose listener would be a detached fragment.
			getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			show(new ScanLocalMusicFragment());
		} else {
			show(new RadioFragment());
		}
		return true;
	}

	private void show(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment).commit();
	}
}
