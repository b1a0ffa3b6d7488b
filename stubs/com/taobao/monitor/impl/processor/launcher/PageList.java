// Stand-in for the performance monitor kit (APM): the pages a launch may (white) or may not (black) end on.
package com.taobao.monitor.impl.processor.launcher;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PageList {
    private static final Set<String> blackPages = new CopyOnWriteArraySet<>();
    private static final Set<String> whitePages = new CopyOnWriteArraySet<>();

    public static void addBlackPage(String page) {
        blackPages.add(page);
    }

    public static void addWhitePage(String page) {
        whitePages.add(page);
    }

    public static boolean inBlackList(String page) {
        return blackPages.contains(page);
    }
}
