/*
 * Finds the three annotated views in the inflated layout and stores them in the fragment's fields,
 * failing if any is missing; unbind clears them again.
 */
package com.baidu.lbs.xinlingshou.business.home.task;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;

public class GrowTaskFragment_ViewBinding implements Unbinder {
    private GrowTaskFragment target;

    @UiThread public GrowTaskFragment_ViewBinding(GrowTaskFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.llTabBar = Utils.findRequiredViewAsType(source, R.id.ll_tab_bar, "field 'llTabBar'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollViewPager.class);
        target.tabList = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tabList'", LinearLayout.class);
    }

    @Override @CallSuper public void unbind() {
        GrowTaskFragment target = this.target;
        // A second unbind throws, and the target is dropped first so the binding keeps no
        // reference to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTabBar = null;
        target.viewPager = null;
        target.tabList = null;
    }
}
