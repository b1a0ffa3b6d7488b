/*
 * Android FileObserver subclass tied to a FileWatcher. The path and event mask go to the
 * FileObserver constructor, and each event it receives reaches the native onEvent with an event
 * code and a path.
 */
package me.ele.paganini.utils.screenshot.observer;

import android.os.FileObserver;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

class FileWatcher$1 extends FileObserver {

	final FileWatcher watcher;

	final String name;

	static {
		MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
	}

	FileWatcher$1(FileWatcher watcher, String path, int mask, String name) {
		// The watched path and the mask of event bits are fixed here, since FileObserver offers no
		// setter for either; the name string is stored separately.
		super(path, mask);
		this.watcher = watcher;
		this.name = name;
	}

	@Override
	public native void onEvent(int event, String path);
}
