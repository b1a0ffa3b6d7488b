package me.ele.paganini.utils.screenshot.observer;

/**
 * Receives each screenshot a Watcher finds: its file path and the name of the watcher that saw it.
 */
public interface ScreenshotCallback2 {

	void a(String path, String source);
}
