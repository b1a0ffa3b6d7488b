/*
 * Watcher implementation based on MediaStore image content observers. The constructor starts a
 * dedicated HandlerThread and builds two UriObserver instances that share that thread's Handler,
 * one for internal and one for external image storage. Each UriObserver keeps its own Uri, and its
 * change callback is native. The Watcher methods and the helpers that take a path with a date, or
 * a Uri, are native as well. The class also carries a fixed list of screenshot name keywords and a
 * two-column query projection.
 */
package me.ele.paganini.utils.screenshot.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class MediaObserver implements Watcher {

	private static final String TAG = "ContentObserver";
	private static final String LOG_TAG = "ContentObserver";

	static {
		MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
	}

	/**
	 * Twelve lowercase spellings: the stems screenshot, screencapture and screencap, each written
	 * joined, with an underscore, with a hyphen and with a space after screen.
	 */
	private static final String[] screenshotKeywords = { "screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture",
			"screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap" };
	/**
	 * _data and datetaken are MediaStore columns for a file path and a capture time, which line up
	 * with the String path and long dateTaken parameters of the helpers below.
	 */
	private static final String[] projectionColumns = { "_data", "datetaken" };

	private ContentObserver internalObserver;
	private ContentObserver externalObserver;
	private Context context;
	private ScreenshotCallback2 callback;

	public MediaObserver(Context context) {
		this.context = context;
		// The thread must be started before getLooper(), which returns null for a thread that is
		// not alive.
		HandlerThread thread = new HandlerThread(TAG);
		thread.start();
		// Handing this Handler to each ContentObserver makes its onChange run on the background
		// thread instead of the thread that built the MediaObserver.
		Handler handler = new Handler(thread.getLooper());
		// Constructing these observers does not register them with a ContentResolver, so no change
		// is reported until something registers them.
		internalObserver = new UriObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
		externalObserver = new UriObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
	}

	@Override
	public native void a();

	@Override
	public native void b();

	private native boolean b(String path, long dateTaken);

	private native void a(String path, long dateTaken);

	private native void a(Uri uri);

	@Override
	public native void a(ScreenshotCallback2 callback);

	/**
	 * Non-static inner class, so each instance holds a reference to its MediaObserver; the Uri it
	 * keeps is the only thing that distinguishes the two instances.
	 */
	private class UriObserver extends ContentObserver {

		static {
			MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
		}

		private Uri uri;

		UriObserver(Uri uri, Handler handler) {
			super(handler);
			this.uri = uri;
		}

		@Override
		public native void onChange(boolean selfChange);
	};

}
