// Stand-in for the performance monitor kit (APM): the ways it can judge that a page is drawn.
package com.taobao.monitor.impl.common;

public enum PageVisibleAlgorithm {
    CANVAS, SHADOW, SPECIFIC_VIEW_AREA;

    /** By position, as the setting stores it; an unknown position gives CANVAS. */
    public static PageVisibleAlgorithm valueOf(int ordinal) {
        PageVisibleAlgorithm[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : CANVAS;
    }
}
