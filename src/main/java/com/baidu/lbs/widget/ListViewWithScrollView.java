/*
 * A ListView for placing inside a scroll container: onMeasure swaps the height spec for an AT_MOST
 * spec with a very large size and passes the width spec unchanged, so the list measures to the
 * full height of its rows and the outer container does the scrolling.
 */
package com.baidu.lbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ListViewWithScrollView extends ListView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ListViewWithScrollView(Context context) {
        super(context);
    }

    public ListViewWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewWithScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 6970, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 6970, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Measure with the largest possible height so every item is laid out inside a scroll container
            int expandSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
            // With every row fitting in its own height, the list has nothing off-screen to scroll
            // or recycle, so long data sets create a view for each row.
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
