/*
 * The path becomes a File once, at construction. showDialog builds a fresh AlertDialog on each
 * call, and sharing sends a file URI of that path as EXTRA_STREAM.
 */
package org.cydelix.viewscomponents;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Dialog for a song's file, titled with its name: "Share" sends the file through a chooser and
 * "Cancel" dismisses it.
 */
public class LongClickDialog {

	private Activity activity;
	private File file;

	public LongClickDialog(Activity activity, String path) {
		this.activity = activity;
		// The path is not checked: a missing file still gets a dialog and a share URI.
		file = new File(path);
	}

	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(file.getName());
		builder.setPositiveButton("Share", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Intent share = new Intent(Intent.ACTION_SEND);
				// A wildcard audio type, so the chooser lists apps that accept any audio.
				share.setType("audio/*");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				activity.startActivity(Intent.createChooser(share, "Share"));
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
