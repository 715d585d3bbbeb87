/*
 * Supplies the fixed internet radio station list for each category that RadioFragment shows, and
 * holds a filename filter for MP3 files. getRadioStations reads the category name at the given
 * index of RadioFragment.radioCategories and compares it with four constants, so both places must
 * spell each category the same way. Each station carries a display name, a stream address and the
 * same drawable. Nothing is cached between calls.
 */
package org.cydelix.java;

import com.pritevel.playtube.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.cydelix.fragments.RadioFragment;

public class SongsManager {

	/**
	 * Must match the corresponding radioCategories entry exactly, since the comparison uses
	 * equals, which is case-sensitive.
	 */
	public static final String LIVE_MUSIC = "Live Music";
	public static final String CLASSIC_MUSIC = "Classic Music";
	public static final String LOVE_MUSIC = "Love Music";
	public static final String POP_MUSIC = "Pop Music";

	/**
	 * position indexes RadioFragment.radioCategories, and an index outside it throws
	 * ArrayIndexOutOfBoundsException. A name matching no constant returns an empty list. Each call
	 * builds a new list.
	 */
	public List<RadioStation> getRadioStations(int position) {
		 
		// Stations are added in display order, so a station's index here is its position in the
		// radio grid.
		List<RadioStation> radioStations = new ArrayList<RadioStation>();

		// Categories are matched by display text, not index. Reordering radioCategories keeps each
		// list with its name, but renaming an entry without updating these constants gives an
		// empty list.
		if (RadioFragment.radioCategories[position].equals(LIVE_MUSIC)) {
			// Thirteen live stations. Each RadioStation takes a display name, a stream address and
			// an icon, and all of them use the radiostation drawable.
			radioStations.add(new RadioStation("Play Easy Hits", "http://us1.internet-radio.com:8180", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play 4Reasons", "http://85.214.92.103:8000", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play The 1960s", "http://uk2.internet-radio.com:8008", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Love Plus", "http://uk4.internet-radio.com:8085", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Gem Wave ", "http://77.67.106.13:10407", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Box UK", "http://uk2.internet-radio.com:31076", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Champion", "http://uk3.internet-radio.com:8060/", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Classic Rock", "http://uk4.internet-radio.com:8004/live", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Jay Network", "http://205.164.41.50:8028", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Deevee Auto", "http://uk2.internet-radio.com:8058", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Dublins ABC", "http://184.172.56.62:8128", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Fromage", "http://46.32.226.251:8010", R.drawable.radiostation));
		    radioStations.add(new RadioStation("Play Fun Tower", "http://67.225.170.218:8008", R.drawable.radiostation));
			

		} else if (RadioFragment.radioCategories[position].equals(CLASSIC_MUSIC)) {
			// Five stations for the classic category.
			radioStations.add(new RadioStation("Play Love Songs", "http://uk2.internet-radio.com:8143/", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Only Funk", "http://87.98.163.222:80/", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Magic Oldies", "http://us1.internet-radio.com:15919/", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play 70vibe", "http://80.85.84.114:8223/stream", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Hitz Top", "http://69.4.234.186:9080", R.drawable.radiostation));
			
		} else if (RadioFragment.radioCategories[position].equals(LOVE_MUSIC)) {
			// Four stations for the love category.
			radioStations.add(new RadioStation("Play WiFi Web", "http://65.249.134.212:8008/", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play LadyLinQ", "http://us1.internet-radio.com:8336/stream", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play Motown Magic", "http://uk3.internet-radio.com:8126/", R.drawable.radiostation));
			radioStations.add(new RadioStation("Play ASK", "http://188.165.0.195:80", R.drawable.radiostation));
			
			
		} else if (RadioFragment.radioCategories[position].equals(POP_MUSIC)) {
			// Four stations for the pop category.
			radioStations.add(new RadioStation("Play Leesburg ","http://162.243.112.4:9006/",R.drawable.radiostation));
		radioStations.add(new RadioStation("Play Shanson Kiev","http://217.20.164.170:8002",R.drawable.radiostation));
		radioStations.add(new RadioStation("Play Narodni","http://173.192.137.34:8030",R.drawable.radiostation));	
		radioStations.add(new RadioStation("Play The Retro Attic","http://184.164.135.70:8054/",R.drawable.radiostation));
			
}
		// Returned empty when the category name matches none of the four constants.
		return radioStations;
	}
	

	/**
	 * Accepts names ending in exactly ".mp3" or ".MP3"; mixed case such as ".Mp3" is rejected and
	 * the directory is ignored. As a non-static inner class, it can only be created through a
	 * SongsManager instance.
	 */
	class FileExtensionFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			return (name.endsWith(".mp3") || name.endsWith(".MP3"));
		}
	}
}
