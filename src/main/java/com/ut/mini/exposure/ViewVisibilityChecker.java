/*
 * Decides whether a view counts as visible by walking up its parent chain. One check reports
 * whether any ancestor's class name contains "ReactScrollView". The other requires that at least
 * half of the view's on-screen rectangle lies inside each ancestor's on-screen rectangle, up to
 * and including such a scroll view. Each method first hands the call to the IpChange dispatcher
 * when the runtime supports that method's key.
 */
package com.ut.mini.exposure;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * A helper class to check whether a view is inside its bounded scrollview or within its parent view bounds.
 */
public class ViewVisibilityChecker {
    /**
     * Read at the start of every method; when the runtime does not support a method's key, the
     * method's own body runs.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    public static boolean isViewInsideScrollView(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-834205701")) {
            return ((Boolean) ipChange.ipc$dispatch("-834205701", new Object[]{view})).booleanValue();
        } else if (view == null) {
            return false;
        } else {
            // Walks ancestors nearest first; the cast in the update runs only after the instanceof
            // check below has passed.
            for (ViewParent parent = view.getParent(); parent != null; parent = ((ViewGroup) parent).getParent()) {
                if (parent.getClass().getName().contains("ReactScrollView")) {
                    return true;
                }
                // A parent that is not a ViewGroup ends the search with no match, so the cast in
                // the loop update never fails.
                if (!(parent instanceof ViewGroup)) {
                    return false;
                }
            }
            return false;
        }
    }

    public static boolean isViewWithinParentBounds(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-951872553")) {
            return ((Boolean) ipChange.ipc$dispatch("-951872553", new Object[]{view})).booleanValue();
        }
        Rect viewRect = new Rect();
        // A view with no visible part on screen, such as one that is hidden or fully clipped,
        // fails at once.
        if (!view.getGlobalVisibleRect(viewRect)) {
            return false;
        }
        // The root of the hierarchy is a ViewParent that is not a View, so stop there
        for (ViewParent parentView = view.getParent(); parentView instanceof View; parentView = parentView.getParent()) {
            View parent = (View) parentView;
            Rect parentRect = new Rect();
            if (!parent.getGlobalVisibleRect(parentRect)) {
                return false;
            }
            // Each ancestor is compared against the view's own rectangle, not against the previous
            // ancestor's.
            if (!isHalfAreaInside(viewRect, parentRect)) {
                return false;
            }
            // The scroll container's own bounds are checked before stopping, but nothing above it
            // is checked.
            if (parent.getClass().getName().contains("ReactScrollView")) {
                break;
            }
        }
        // Reached once the walk hits the root or a scroll view and every ancestor passed.
        return true;
    }

    public static boolean isHalfAreaInside(Rect aRect, Rect bRect) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "651233526")) {
            return ((Boolean)ipChange.ipc$dispatch("651233526", new Object[]{aRect, bRect})).booleanValue();
        }

        // 计算两个矩形的交集
        int intersectLeft = Math.max(aRect.left, bRect.left);
        int intersectTop = Math.max(aRect.top, bRect.top);
        int intersectRight = Math.min(aRect.right, bRect.right);
        int intersectBottom = Math.min(aRect.bottom, bRect.bottom);

        // 检查是否存在交集
        if (intersectLeft < intersectRight && intersectTop < intersectBottom) {
            int intersectWidth = intersectRight - intersectLeft;
            int intersectHeight = intersectBottom - intersectTop;
            int intersectArea = intersectWidth * intersectHeight;

            int aWidth = aRect.right - aRect.left;
            int aHeight = aRect.bottom - aRect.top;
            int aArea = aWidth * aHeight;

            // 检查交集面积是否至少占 rectA 面积的一半
            return (2 * intersectArea >= aArea);
        }

        return false;
    }

    private static boolean isRectInsideAnother(Rect rectA, Rect rectB) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1913199645")) {
            return ((Boolean) ipChange.ipc$dispatch("1913199645", new Object[]{rectA, rectB})).booleanValue();
        }
        // True only when every edge of rectA lies on or within rectB; shared edges count as
        // inside.
        return !(rectA.left < rectB.left || rectA.top < rectB.top || rectA.right > rectB.right || rectA.bottom > rectB.bottom);
    }
}
