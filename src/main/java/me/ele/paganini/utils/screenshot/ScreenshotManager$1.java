/*
 * Implements ScreenshotCallback2 as a callback bound to one ScreenshotManager, which is passed in
 * at construction and kept final; its callback method takes a path and a source string and is
 * native.
 */
package me.ele.paganini.utils.screenshot;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import me.ele.paganini.utils.screenshot.observer.ScreenshotCallback2;

class ScreenshotManager$1 implements ScreenshotCallback2 {

	final ScreenshotManager manager;

	static {
		MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
	}

	ScreenshotManager$1(ScreenshotManager manager) {
		this.manager = manager;
	}

	@Override
	public native void a(String path, String source);
}
