package com.lorrezo.android.mist.flex.node.scroll;

import android.graphics.Rect;
import android.view.View;

import com.lorrezo.android.mist.flex.MistItem;

/**
 * A scroll view of a scroll node: its content, its direction, and the appearance of its children
 * as it scrolls.
 */
public interface MistScrollInterface {
    void setMistItem(MistItem mistItem);

    View getScrollContent();

    int getScrollDirection();

    void triggerChildrenAppeared(Rect visibleRect, boolean recompute);

    void setOnScrollListener(ScrollAppearanceDelegate.OnScrollListener listener);
}
