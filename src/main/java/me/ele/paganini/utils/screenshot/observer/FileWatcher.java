/*
 * Watcher implementation built on Android FileObservers. It keeps parallel lists of observers,
 * watch flags and watch paths, plus a callback and a Handler. The constructor prepares those
 * fields and then calls the native d() and e(); the Watcher methods and the flag, path and list
 * methods are native.
 */
package me.ele.paganini.utils.screenshot.observer;

import android.os.FileObserver;
import android.os.Handler;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.ArrayList;
import java.util.List;

public class FileWatcher implements Watcher {

	private static final String TAG = "FileObserver";

	private static final String LOG_TAG = "FileObserver";

	static {
		MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
	}

	private List<FileObserver> observers;
	private List<Integer> watchFlags;
	private List<String> watchPaths;
	private ScreenshotCallback2 callback;
	private Handler handler;

	public FileWatcher() {
		// new Handler() binds to the Looper of the constructing thread, so a FileWatcher must be
		// built on a thread that has one, such as the main thread.
		handler = new Handler();
		watchFlags = new ArrayList<Integer>();
		watchPaths = new ArrayList<String>();
		observers = new ArrayList<FileObserver>();
		// d() and e() run only after the handler and all three lists exist, so those fields are
		// non-null when they run.
		d();
		e();
	}

	public native void a(int flag);

	@Override
	public native void a();

	@Override
	public native void b();

	private native void d();

	private native void e();

	public native void a(String path);

	public native List<String> c();

	@Override
	public native void a(ScreenshotCallback2 callback);

	private native String b(int event);

}
