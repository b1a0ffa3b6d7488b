/*
 * A React view group that turns on child clipping in its parent after each layout pass. A parent
 * that is null or not a ViewGroup raises an exception, which is caught and printed.
 */
package com.baidu.lbs.xinlingshou.rn.views;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.react.views.view.ReactViewGroup;

public class RNViewOverflowLayout extends ReactViewGroup {
    public RNViewOverflowLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        try {
            ((ViewGroup)this.getParent()).setClipChildren(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
