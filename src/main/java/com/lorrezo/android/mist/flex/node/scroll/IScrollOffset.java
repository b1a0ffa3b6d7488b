package com.lorrezo.android.mist.flex.node.scroll;

/**
 * A node that scrolls its children, with how far it is scrolled (in layout units).
 */
public interface IScrollOffset {
    float getScrollTop();

    float getScrollLeft();
}
