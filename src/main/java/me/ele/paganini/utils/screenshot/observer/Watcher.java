package me.ele.paganini.utils.screenshot.observer;

/**
 * A source of screenshot events (the file watcher, the media-store observer): a() starts watching,
 * b() stops, and each screenshot found goes to the callback handed in with a(ScreenshotCallback2).
 */
public interface Watcher {

	void a();

	void b();

	void a(ScreenshotCallback2 callback);
}
