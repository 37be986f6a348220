package com.rallavia.common.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

public class LogCatAdapter extends BaseAdapter {
	final Activity activity;
	final BufferedReader reader;
	final static LinkedList<String> logLines = new LinkedList<String>();
	static Integer cachedCount;
	
	public LogCatAdapter(final Activity activity) throws IOException {
		this.activity = activity;
		LogCatAdapter.cachedCount = null;
		LayoutInflater.from(activity);
		
		// Keep a reader open on the logcat output so that lines can be read on demand.
		final InputStream inputStream = Runtime.getRuntime().exec(
				"logcat -d -v threadtime").getInputStream();
		this.reader = new BufferedReader(new InputStreamReader(inputStream));
	}

	public final String getLine(final int position) {
		String line = "Loading log entry...";

		synchronized (LogCatAdapter.logLines) {
			// If we already have the item, just grab it return it
			if (position < LogCatAdapter.logLines.size()) {
				line = LogCatAdapter.logLines.get(position);
			} 
			
			// If we don't have it, spawn a new thread to read the next entry/entries
			// from the logcat and add it to the list, then refresh the view.
			else {
				// Calculate how many lines past the end of the list the user wants to see
				final long howMuchPastTheEnd = position - LogCatAdapter.logLines.size();
				final Thread loadLogThread = new Thread(new LoadLogRunnable(this, howMuchPastTheEnd + 1));
				loadLogThread.start();
			}
		}
		
		return line;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	// Thread Methods
	//////////////////////////////////////////////////////////////////////////////////////////
	
	static class LoadLogRunnable implements Runnable {
		private LogCatAdapter adapter;
		private long remaining;
		public LoadLogRunnable(LogCatAdapter adapter, long remaining) {
			this.adapter = adapter;
			this.remaining = remaining;
		}

		@Override
		public void run() {
			try {
				// Read the next lines from the logcat and store them in our list of lines.
				synchronized (adapter.reader) {
					String next;
					while (this.remaining-- > 0 && (next = adapter.reader.readLine()) != null) {
						synchronized (logLines) {
							logLines.add(next);
						}
					}
				}

				// Refresh the view so the new single lines will show up.
				adapter.activity.runOnUiThread(new NotifyChangedRunnable(adapter));
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	static class NotifyChangedRunnable implements Runnable {
		private LogCatAdapter adapter;
		private NotifyChangedRunnable(LogCatAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void run() {
			adapter.notifyDataSetChanged();
		}
	}

	static class UpdateCountRunnable implements Runnable {
		private LogCatAdapter adapter;
		private UpdateCountRunnable(LogCatAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void run() {
			try {
				InputStream entireIS = Runtime.getRuntime().exec(
						"logcat -d -v threadtime").getInputStream();
				cachedCount = countLines(entireIS);
			} catch (final IOException e) {
				cachedCount = 0;
			}
			
			// Ensure that the changes are shown
			adapter.activity.runOnUiThread(new NotifyChangedRunnable(adapter));
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	// Public Methods
	//////////////////////////////////////////////////////////////////////////////////////////
	
	public static int countLines(InputStream inputStream) throws IOException {
	    int readChars;
	    boolean isEmpty = true;
	    int lineCount = 0;
	    byte[] byteBuffer = new byte[1024];
	    try {
	    	while ((readChars = inputStream.read(byteBuffer)) != -1) {
		        isEmpty = false;
		        for (int index = 0; index < readChars; ++index) {
		            if (byteBuffer[index] == '\n') {
		                ++lineCount;
		            }
		        }
		    }
	    } finally {
	    	inputStream.close();
	    }
	    
	    lineCount = ((lineCount == 0) && (isEmpty == false)) ? 1 : lineCount;
	    
	    return lineCount;
	}
	
	public final void clearLog() throws IOException {
		// Clear the cache
		LogCatAdapter.cachedCount = 0;
		synchronized (LogCatAdapter.logLines) {
			LogCatAdapter.logLines.clear();
		}

		Runtime.getRuntime().exec("logcat -c");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// BaseAdapter Overrides
	//////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public int getCount() {
		if (cachedCount == null) {
			LogCatAdapter.cachedCount = 0;
			
			// Figure out how many lines there are in the logcat
			final Thread updateCountThread = new Thread(new UpdateCountRunnable(this));
			updateCountThread.start();
		}
		return cachedCount;
	}

	@Override
	public Object getItem(int position) {
		return getLine(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String line = getLine(position);
		
		// This could be recycled if the content didn't change
		if ((convertView == null) || !line.equals(convertView.getTag())) {
			final TextView textView = new TextView(activity);
			textView.setSingleLine();
			textView.setText(line.substring(0, Math.min(line.length(), 256)));
			textView.setTextSize(12);
			convertView = textView;
			convertView.setTag(line);
		}
		
		return convertView;
	}
}
