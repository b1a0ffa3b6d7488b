package com.baidu.lbs.widget.netstateview;

/**
 * FIXED keeps the net view's content at a fixed place; UNFIXED lets it follow its parent.
 */
public enum BasicNetView$MODE {
    FIXED, UNFIXED
}
