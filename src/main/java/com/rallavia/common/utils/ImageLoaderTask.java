/*
 * Downloads a bitmap from a URL on a background thread and shows it in an ImageView. A progress
 * toggle is switched to progress when the task is built and back to content when it finishes. Both
 * views are held weakly, so a view that has been collected simply misses its update.
 */
package com.rallavia.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.rallavia.common.BaseApplication;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

public class ImageLoaderTask extends AsyncTask {
	private static final String logTag = ImageLoaderTask.class.getSimpleName();

	private int placeholderResId;
	private final WeakReference<ImageView> imageViewRef;
	private WeakReference<ProgressShowToggle> toggleRef;

	public ImageLoaderTask(ImageView imageView, ProgressShowToggle toggle, int placeholderId) {
		this.placeholderResId = placeholderId;
		imageViewRef = new WeakReference(imageView);
		toggleRef = new WeakReference(toggle);
		// The toggle shows progress from construction on; only onPostExecute sets it back, so the
		// task has to be executed.
		toggleRef.get().setState(ProgressShowToggle.State.PROGRESS);
	}

	private Bitmap loadBitmap(String... location) {
		final String url = location[0];
		// The placeholder is decoded first, so it is returned when opening or reading the URL
		// throws.
		Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), placeholderResId);
		final StringBuilder logMessage = new StringBuilder();

		InputStream in = null;
		try {
			in = new URL(url).openStream();
			// decodeStream can return null for data it cannot decode, and onPostExecute then
			// leaves the image unchanged.
			bitmap = BitmapFactory.decodeStream(in);
			logMessage.append("Loaded image: ");
			logMessage.append(url);
		} catch (Exception e) {
			logMessage.append("Unable to load image: ");
			logMessage.append(e.getLocalizedMessage());
			Log.e(logTag, logMessage.toString());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}

		return bitmap;
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		return loadBitmap((String) objects[0]);
	}

	@Override
	protected void onPostExecute(Object o) {
		Bitmap bitmap = (Bitmap) o;

		// The toggle returns to content whether or not a bitmap arrived.
		if (toggleRef != null) {
			ProgressShowToggle toggle = toggleRef.get();
			if (toggle != null) {
				toggle.setState(ProgressShowToggle.State.CONTENT);
			}
		}

		if (bitmap != null) {
			ImageView imageView = imageViewRef.get();
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
