/*
 * Builds an RssfeedAdapter over three items whose image URL points at a PNG in the project's
 * resources, so image loading reads a local file and needs no network. The first two cells must
 * show their titles and, once background loading ends, a bitmap 48 px wide. An item with a null
 * title must give empty text and no image.
 */
package org.cydelix;

import static org.cydelix.RadioTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritevel.playtube.R;

import java.io.File;
import java.util.Arrays;

import org.cydelix.adapter.RssfeedAdapter;
import org.cydelix.java.RssFeedDetails;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RssfeedAdapterTest {

	@Test
	public void showsTitlesAndLoadsImages() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A file URI, which Java's URL stream opening can read without any network.
		String png = new File("src/main/res/drawable/radiostation.png").toURI().toString();
		RssfeedAdapter adapter = new RssfeedAdapter(activity, Arrays.asList(
				new RssFeedDetails("First", png), new RssFeedDetails("Second", png),
				new RssFeedDetails(null, png)));
		FrameLayout parent = new FrameLayout(activity);

		for (int position = 0; position < 2; position++) {
			View cell = adapter.getView(position, null, parent);
			ImageView image = (ImageView) cell.findViewById(R.id.lcSongImage);
			// Polls up to 500 times at 10 ms each, about five seconds, idling the looper so the
			// posted image update can run.
			for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
				Thread.sleep(10);
				idle();
			}
			assertEquals(position == 0 ? "First" : "Second",
					((TextView) cell.findViewById(R.id.lcSongTitle)).getText().toString());
			assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		}

		View blank = adapter.getView(2, null, parent);
		assertEquals("", ((TextView) blank.findViewById(R.id.lcSongTitle)).getText().toString());
		// Checked straight after getView, without waiting for any loading.
		assertNull(((ImageView) blank.findViewById(R.id.lcSongImage)).getDrawable());
	}
}
