/*
 * Holds a view's on-screen rectangle, clipped to the screen and in obtainWithCheck also to its
 * parent's rectangle, together with a text flag and padding, and recycles these holders through
 * one static pool. obtain and obtainWithCheck take a holder from the pool or create a new one,
 * then write the geometry, text and padding fields; recycle puts a holder back while the pool has
 * fewer than 100 entries. The pool is a plain static LinkedList shared by all callers, so a holder
 * given to recycle must not be used afterwards because a later obtain may hand it out again.
 */
package com.taobao.monitor.impl.data.calculator;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.monitor.impl.data.ViewUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * View信息
 */
public class ViewInfo {

    /**
     * When AndroidInstantRuntime.support accepts this field for a method's key, that method passes
     * its arguments to ipc$dispatch and skips its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private static final int MAX_POOL_SIZE = 100;

    private static Queue<ViewInfo> pool = new LinkedList<>();

    public View view;
    /**
     * Top
     */
    public int top;
    /**
     * Bottom
     */
    public int bottom;
    /**
     * Left
     */
    public int left;
    /**
     * Right
     */
    public int right;
    /**
     * 文本类型标记
     */
    public boolean isText;
    /**
     * View Padding
     */
    public int paddingLeft, paddingRight, paddingTop, paddingBottom;

    public void recycle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1942799179")) {
            ipChange.ipc$dispatch("-1942799179", new Object[]{this});
        } else if (pool.size() < MAX_POOL_SIZE) {
            // Once the pool holds 100 holders, further ones are simply not kept.
            pool.add(this);
        }
    }

    public static ViewInfo obtain(View view, View baseView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2137668122")) {
            return (ViewInfo) ipChange.ipc$dispatch("-2137668122", new Object[]{view, baseView});
        }
        ViewInfo viewInfo = pool.poll();
        if (viewInfo == null) {
            viewInfo = new ViewInfo();
        }
        // location is the view's position relative to baseView as given by ViewUtils, and each
        // edge is then clamped to the screen: x = -20 with width 100 gives left 0 and right 80. No
        // check keeps right above left, so x = 1200 with screenWidth 1080 gives left 1200 and
        // right 1080.
        int[] location = ViewUtils.getAbsLocationInWindow(view, baseView);
        boolean isText = view instanceof TextView;
        int left = Math.max(0, location[0]);
        int right = Math.min(ViewUtils.screenWidth, location[0] + view.getWidth());
        int top = Math.max(0, location[1]);
        int bottom = Math.min(ViewUtils.screenHeight, location[1] + view.getHeight());
        viewInfo.isText = isText;
        viewInfo.left = left;
        viewInfo.right = right;
        viewInfo.top = top;
        viewInfo.bottom = bottom;
        viewInfo.paddingLeft = 10;
        viewInfo.paddingTop = 10;
        viewInfo.paddingRight = 10;
        viewInfo.paddingBottom = 10;
        return viewInfo;
    }

    /**
     * 取自身可视区域与父View可视区域的交集
     */
    public static ViewInfo obtainWithCheck(View child, View vContainerView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1230380936")) {
            return (ViewInfo) ipChange.ipc$dispatch("-1230380936", new Object[]{child, vContainerView});
        }
        ViewInfo viewInfo = pool.poll();
        if (viewInfo == null) {
            viewInfo = new ViewInfo();
        }
        // Without a View parent the holder is returned as it came from the pool: a new one is all
        // zero, and a recycled one keeps its earlier values.
        ViewParent parent = child.getParent();
        if (!(parent instanceof View)) {
            return viewInfo;
        }
        View wrapView = (View) parent;
        int[] abs1 = ViewUtils.getAbsLocationInWindow(wrapView, vContainerView);
        int as1top = Math.max(0, abs1[1]);
        int as1bottom = Math.min(ViewUtils.screenHeight, abs1[1] + wrapView.getHeight());
        int as1left = Math.max(0, abs1[0]);
        int as1right = Math.min(ViewUtils.screenWidth, abs1[0] + wrapView.getWidth());
        int[] abs2 = ViewUtils.getAbsLocationInWindow(child, vContainerView);
        boolean isText = child instanceof TextView;
        int left = Math.max(0, abs2[0]);
        int right = Math.min(ViewUtils.screenWidth, abs2[0] + child.getWidth());
        int top = Math.max(0, abs2[1]);
        int bottom = Math.min(ViewUtils.screenHeight, abs2[1] + child.getHeight());
        viewInfo.isText = isText;
        // Each edge is the intersection of the child's and the parent's clamped rectangles: a
        // parent spanning x 0..500 and a child spanning 400..700 give left 400 and right 500.
        viewInfo.left = Math.max(left, as1left);
        viewInfo.right = Math.min(right, as1right);
        viewInfo.top = Math.max(top, as1top);
        viewInfo.bottom = Math.min(bottom, as1bottom);
        viewInfo.paddingLeft = 10;
        viewInfo.paddingTop = 10;
        viewInfo.paddingRight = 10;
        viewInfo.paddingBottom = 10;
        // This test uses the child's own clamped size, not the intersection; when that size is
        // empty, all edges and paddings become 0.
        if (right - left <= 0 || bottom - top <= 0) {
            viewInfo.left = 0;
            viewInfo.right = 0;
            viewInfo.top = 0;
            viewInfo.bottom = 0;
            viewInfo.paddingLeft = 0;
            viewInfo.paddingTop = 0;
            viewInfo.paddingRight = 0;
            viewInfo.paddingBottom = 0;
        }
        return viewInfo;
    }

    @Override // java.lang.Object
    public String toString() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-946155478") ? (String) ipChange.ipc$dispatch("-946155478", new Object[]{this}) : "ViewInfo{top=" + this.top + ", bottom=" + this.bottom + ", left=" + this.left + ", right=" + this.right + '}';
    }
}
