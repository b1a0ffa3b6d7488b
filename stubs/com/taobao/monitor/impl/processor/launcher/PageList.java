// Stand-in for the performance monitor kit (APM): the pages a launch may (white) or may not (black) end on.
package com.taobao.monitor.impl.processor.launcher;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PageList {
    private static final Set<String> blackPages = new CopyOnWriteArraySet<>();
    private static final Set<String> whitePages = new CopyOnWriteArraySet<>();
    // pages that the page-load calculator measures with a given algorithm (CalculatorFactory); none is listed unless added
    private static final Set<String> specificViewAreaPages = new CopyOnWriteArraySet<>();
    private static final Set<String> shadowPages = new CopyOnWriteArraySet<>();
    private static final Set<String> shadowPagesKeepInvalid = new CopyOnWriteArraySet<>();
    private static final Set<String> canvasPages = new CopyOnWriteArraySet<>();

    public static void addBlackPage(String page) {
        blackPages.add(page);
    }

    public static void addWhitePage(String page) {
        whitePages.add(page);
    }

    public static boolean inBlackList(String page) {
        return blackPages.contains(page);
    }

    public static boolean inSpecificViewAreaPage(String page) {
        return specificViewAreaPages.contains(page);
    }

    public static boolean inShadowPage(String page) {
        return shadowPages.contains(page);
    }

    /** Whether the shadow algorithm takes the invalid views' area out for this page (all but the pages kept whole). */
    public static boolean isShadowPageMinusInvalid(String page) {
        return !shadowPagesKeepInvalid.contains(page);
    }

    public static boolean inCanvasPage(String page) {
        return canvasPages.contains(page);
    }
}
