/*
 * Shows internet radio stations in a grid, grouped into categories that the user picks from the
 * action bar's drop-down list. Attaching installs that list with this fragment as its callback.
 * Each selection stores its index in the static lastSelectedNav, asks SongsManager for that
 * category's stations, and puts them in a new adapter. The stations stay in the static
 * stationsList, and a tapped grid position is sent to RadioPlayerActivity as the "position" extra
 * with action ACTION. Without a network connection, a tap shows a warning dialog instead.
 */
package org.cydelix.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.pritevel.playtube.R;

import java.util.List;

import org.cydelix.adapter.RadioListAdapter;
import org.cydelix.java.InternetConnection;
import org.cydelix.java.RadioStation;
import org.cydelix.java.SongsManager;
import org.cydelix.java.ViewUtils;
import org.cydelix.strPlayer.RadioPlayerActivity;

public class RadioFragment extends Fragment implements
		AdapterView.OnItemClickListener, ActionBar.OnNavigationListener {

	public final static String ACTION = "radio_list";
	/**
	 * Static so it outlives the fragment instance. It is replaced on every category change and is
	 * null until the first one.
	 */
	public static List<RadioStation> stationsList;
	/**
	 * -1 means no category has been chosen yet. It is static so a recreated fragment can restore
	 * the last choice.
	 */
	private static int lastSelectedNav = -1;
	public static String[] radioCategories = { "Live Music", "Classic Music",
			"Love Music", "Pop Music" };
	private GridView radioStationsGridView;
	private RadioListAdapter adapter;

	@Override
	public void onAttach(Activity activity) {
		setUpAction(activity);
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reloads the last chosen category once the grid exists, and only if one was chosen
		// before. The action bar's new list starts at its first entry, so it is selected there too.
		if (lastSelectedNav != -1) {
			updateUI(lastSelectedNav);
			getActivity().getActionBar().setSelectedNavigationItem(lastSelectedNav);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.listview, container, false);

		radioStationsGridView = (GridView) view.findViewById(R.id.song_grid_view);
		 radioStationsGridView.setNumColumns(ViewUtils.getInstance().getNoOfColumns(getActivity()));
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (InternetConnection.checkNetworkConnection(getActivity())) {
			Intent i = new Intent(getActivity(), RadioPlayerActivity.class);
			i.setAction(ACTION);
			// The grid's adapter is built on stationsList, so the tapped grid position is also the
			// station's index in that list.
			i.putExtra("position", position);
			startActivity(i);
		} else {
			showDialog(getActivity());
		}
	}

	private void setUpAction(Activity activity) {

		ArrayAdapter<String> navigator_adapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_dropdown_item_1line,
				radioCategories);

		ActionBar actionBar = activity.getActionBar();

		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

		actionBar.setListNavigationCallbacks(navigator_adapter,
				RadioFragment.this);
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		lastSelectedNav = itemPosition;
		updateUI(itemPosition);
		// Returning false reports the event as not handled, but the grid has already been reloaded
		// by then.
		return false;
	}

	private void updateUI(int position) {

		// SongsManager keeps no per-instance state, so building a new one on each call loses
		// nothing.
		SongsManager manager = new SongsManager();
		// position indexes radioCategories, the same array shown in the navigation list.
		stationsList = manager.getRadioStations(position);

		// A new adapter replaces the whole grid. The click listener is attached only here, so taps
		// do nothing until some category has been loaded.
		adapter = new RadioListAdapter(getActivity(), stationsList);
		radioStationsGridView.setAdapter(adapter);
		radioStationsGridView.setOnItemClickListener(this);
	}

	/**
	 * Static and takes any Activity, so it can be called without a fragment instance. The single
	 * button only dismisses the dialog.
	 */
	public static void showDialog(Activity c) {
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage("It seems like your internet connection is not active\nEnable it..")
				.setTitle("Caution");
		// Add the buttons
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});


		// Get the AlertDialog from create()
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
