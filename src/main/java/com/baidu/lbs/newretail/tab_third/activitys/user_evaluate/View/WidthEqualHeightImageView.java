/*
 * Makes an ImageView whose height is measured under the same constraint as its width, so an
 * exactly sized width gives a square view.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WidthEqualHeightImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WidthEqualHeightImageView(Context context) {
        super(context);
    }

    public WidthEqualHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthEqualHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing the width spec for both dimensions measures the height as if it were the width: a
     * width spec of EXACTLY 300px yields 300 by 300. With an AT_MOST or UNSPECIFIED width,
     * ImageView may still size from the drawable, so the result need not be square.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 3451, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 3451, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
