/*
 * A ListView whose constructors, after the ListView setup, apply the com_listview_sltor selector
 * and remove the row divider; when a Robust patch is registered for init, PatchProxy runs the
 * patch instead of that setup.
 */
package com.baidu.lbs.widget;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Des 设置了selector，divider的基础listview
 */
public class ComListView extends ListView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ComListView (Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ComListView (Context context) {
        super(context);
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6621, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6621, new Class[0], Void.TYPE);
        } else {
            setSelector(R.drawable.com_listview_sltor);
            // Passing null to setDivider drops the divider drawable, so rows sit directly against
            // each other.
            setDivider(null);
        }
    }
}
