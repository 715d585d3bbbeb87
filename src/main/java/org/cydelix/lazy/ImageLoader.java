/*
 * DisplayImage records each view's latest URL, answers from the cache when it can, and otherwise
 * queues a download on a small pool. The worker decodes, caches and posts to the UI thread, where
 * the bitmap is set only if the view still wants that URL. decode reads the whole response into
 * memory and then picks a power-of-two sample size.
 */
package org.cydelix.lazy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs off the UI thread, scaled down toward size pixels, and sets them on the
 * UI thread. A recycled ImageView shows only the URL last asked for it; a failed URL leaves the
 * view as it was. With memoryCache, decoded images are kept by URL.
 */
public class ImageLoader {

	private Activity activity;
	private int size;
	private Map<String, Bitmap> cache;
	/**
	 * Weak keys let views that are no longer referenced elsewhere drop out of the map.
	 */
	private Map<ImageView, String> requested = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * At most three downloads run at once; further requests wait in the pool's queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);

	public ImageLoader(Activity activity, int size, boolean memoryCache) {
		this.activity = activity;
		this.size = size;
		if (memoryCache) {
			cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
		}
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so a download still pending for an older URL cannot
		// overwrite this view.
		requested.put(imageView, url);
		Bitmap cached = cache == null ? null : cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		executor.execute(new Runnable() {

			public void run() {
				final Bitmap bitmap = decode(url);
				if (bitmap == null) {
					return;
				}
				if (cache != null) {
					cache.put(url, bitmap);
				}
				activity.runOnUiThread(new Runnable() {

					public void run() {
						// Checked at delivery time: if the view was rebound to another URL
						// meanwhile, this bitmap is dropped for it but stays cached.
						if (url.equals(requested.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap decode(String url) {
		try {
			InputStream in = new URL(url).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			byte[] data = out.toByteArray();

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int scale = 1;
			// Doubles scale while halving once more still leaves both sides at least size. For
			// 1000x800 with size 100: 500x400, then 250x200, then 125x100 all pass, while 62x50
			// fails, so scale is 8.
			while (options.outWidth / (scale * 2) >= size
					&& options.outHeight / (scale * 2) >= size) {
				scale *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Exception e) {
			// URL and I/O errors come back as null, just like data that decodeByteArray cannot
			// decode.
			return null;
		}
	}
}
