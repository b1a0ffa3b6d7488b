package me.ele.ewatcher.screenshotObserver;

/**
 * The status is a latch: it stays true until resetScreenshotStatus is called.
 */
public interface ScreenshotObserver {
    /**
     * Resets screenshot status.
     */
    void resetScreenshotStatus();

    /**
     * Determines whether there are any new screenshot or not.
     *
     * @return newScreenshot status
     */
    boolean hasNewScreenshotStatus();
}
