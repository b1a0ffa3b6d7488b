package me.ele.paganini.utils.screenshot;

/**
 * The listener that ScreenshotManager.a(AlgoReporter) registers for the screenshots it reports.
 */
public interface AlgoReporter {
}
