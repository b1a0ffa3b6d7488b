/*
 * Gathers screenshot watchers for one Context: construction creates a FileWatcher and a
 * MediaObserver and hands both to the native a(Watcher). Every other method is native; the
 * instance also holds a last path string and an AlgoReporter reference.
 */
package me.ele.paganini.utils.screenshot;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.ArrayList;
import java.util.List;

import me.ele.paganini.utils.screenshot.observer.FileWatcher;
import me.ele.paganini.utils.screenshot.observer.MediaObserver;
import me.ele.paganini.utils.screenshot.observer.Watcher;

public class ScreenshotManager {

	private static final String TAG = "ScreenshotManager";

	static {
		MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
	}

	private FileWatcher fileWatcher;
	private List<Watcher> observers;
	private String lastPath;
	private AlgoReporter observer;

	public ScreenshotManager(Context context) {
		// The list is created first so it already exists when the two native registration calls
		// below run.
		observers = new ArrayList<Watcher>();
		// The FileWatcher is kept in its own field as well as being registered, and it is
		// registered before the MediaObserver.
		fileWatcher = new FileWatcher();
		a(fileWatcher);
		a(new MediaObserver(context));
	}

	public native void a(Watcher observer);

	public native void a(AlgoReporter observer);

	public native void a();

	public native void b();

	public native void a(String path);

}
