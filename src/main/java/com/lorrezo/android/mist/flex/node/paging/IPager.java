package com.lorrezo.android.mist.flex.node.paging;

import android.view.ViewGroup;

import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.scroll.ScrollAppearanceDelegate;

import java.util.List;

/**
 * A paging view (horizontal or vertical) that shows one child page at a time, can loop and scroll
 * itself, and tells page changes on.
 */
public interface IPager {

    /** Told when the current page changes. */
    interface OnPageChangedListener {
        void OnPageChanged(int from, int to);
    }

    void setIsAppx(boolean isAppx);

    void setLoopScrollEnable(boolean enable);

    boolean getLoopScrollEnable();

    void setChildren(List<DisplayNode> children);

    void setChildren(List<DisplayNode> children, ViewGroup contentView);

    ViewGroup getContentView();

    int getCurrentPage();

    void setCurrentPage(int page, boolean notify);

    void autoScrollToNext();

    void autoScrollToPrevious();

    void setScrollAnimDuration(float duration);

    void setScrollEnabled(boolean enabled);

    void setOnPageChangedListener(OnPageChangedListener listener);

    void setOnScrollListener(ScrollAppearanceDelegate.OnScrollListener listener);
}
