/*
 * A ListView that measures itself as tall as all its items together, rather than as tall as its
 * parent allows.
 */
package com.baidu.lbs.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 子控件长度自适应的ListView
 */
public class AutoFeedListView extends ListView {

    public AutoFeedListView(Context context) {
        super(context);
    }

    public AutoFeedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If a Robust patch covers this method, it runs instead of the code below.
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec,heightMeasureSpec},this,changeQuickRedirect,false,370,new Class[]{Integer.TYPE,Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec,heightMeasureSpec},this,changeQuickRedirect,false,370,new Class[]{Integer.TYPE,Integer.TYPE},Void.TYPE);
        } else {
            // With AT_MOST and a size this large, ListView adds up the heights of its items. The
            // shift keeps the size clear of the two mode bits of a MeasureSpec.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
