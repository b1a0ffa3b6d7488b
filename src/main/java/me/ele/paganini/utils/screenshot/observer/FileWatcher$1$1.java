/*
 * Runnable that captures one FileWatcher$1 observer and a path string at construction, so both are
 * available when its native run() executes.
 */
package me.ele.paganini.utils.screenshot.observer;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

class FileWatcher$1$1 implements Runnable {

	final FileWatcher$1 observer;
	final String path;

	static {
		MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
	}

	FileWatcher$1$1(FileWatcher$1 observer, String path) {
		this.observer = observer;
		this.path = path;
	}

	@Override
	public native void run();
}
