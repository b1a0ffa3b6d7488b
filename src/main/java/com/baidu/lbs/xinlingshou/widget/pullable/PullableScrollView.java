/*
 * A ScrollView that reports whether a pull-down refresh or pull-up load may start, by combining a
 * flag the caller sets with a flag tracked from the scroll position. onScrollChanged updates the
 * position flags after each scroll, and canPullDown and canPullUp AND them with the flags set
 * through setAllowRefresh and setAllowLoad. Each method first asks AndroidInstantRuntime.support
 * with a string id; when that returns true, it passes the call and its arguments to $ipChange and
 * skips its own body.
 */
package com.baidu.lbs.xinlingshou.widget.pullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * @Description: 允许下拉刷新的ScrollView
 */
public class PullableScrollView extends ScrollView implements Pullable {
    private static transient IpChange $ipChange;
    private boolean mAllowRefresh = true;
    private boolean mAllowLoad = false;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAllowRefresh(boolean mAllowRefresh) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1394298235")) {
            change.ipc$dispatch("1394298235", new Object[]{this, mAllowRefresh});
            return;
        }
        this.mAllowRefresh = mAllowRefresh;
    }

    public void setAllowLoad(boolean mAllowLoad) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "637233508")) {
            change.ipc$dispatch("637233508", new Object[]{this, mAllowLoad});
            return;
        }
        this.mAllowLoad = mAllowLoad;
    }

    @Override
    public boolean canPullDown() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1787139590")) {
            return (Boolean) change.ipc$dispatch("-1787139590", new Object[]{this});
        }
        // canRefresh starts true before any scroll event, so with the default flags a new view
        // allows pull-down; both flags must be true.
        return mAllowRefresh && canRefresh;
    }

    @Override
    public boolean canPullUp() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1680060895")) {
            return (Boolean) change.ipc$dispatch("-1680060895", new Object[]{this});
        }
        // Both load flags default to false, so pull-up stays false until setAllowLoad(true) is
        // called and a scroll reaches the bottom.
        return mAllowLoad && canLoad;
    }

    // 是否可以刷新
    private boolean canRefresh = true;
    // 是否满足加载的条件
    private boolean canLoad = false;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "907829125")) {
            change.ipc$dispatch("907829125", new Object[]{this, l, t, oldl, oldt});
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        // Refresh is allowed only at the exact top; any positive scroll offset clears it.
        if (getScrollY() == 0) {
            canRefresh = true;
        } else {
            canRefresh = false;
        }
        // The bottom is reached when the first child's measured height equals scroll offset plus
        // view height: a 1500px child in a 600px view reaches it at scrollY 900. With no child,
        // canLoad stays false.
        View child = getChildAt(0);
        // 判断是否滚动到底部
        if (null != child && child.getMeasuredHeight() == getScrollY() + getHeight()) {
            canLoad = true;
        } else {
            canLoad = false;
        }
    }
}
