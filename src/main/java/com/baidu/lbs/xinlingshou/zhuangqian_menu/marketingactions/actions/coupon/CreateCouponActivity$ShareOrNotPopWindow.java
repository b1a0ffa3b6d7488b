/*
 * Single-choice popup listing the share-or-not options. The constructor lets SingleSelectPopWindow
 * build the window, then fills its list from a string-array resource through a centred adapter.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.content.Context;
import android.view.View;

import com.baidu.lbs.uilib.pop.SingleSelectPopWindow;
import com.baidu.lbs.xinlingshou.adapter.PopStrArrayCenterAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CreateCouponActivity$ShareOrNotPopWindow extends SingleSelectPopWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PopStrArrayCenterAdapter mAdapter;
    final CreateCouponActivity activity;

    public CreateCouponActivity$ShareOrNotPopWindow(CreateCouponActivity couponActivity, Context context, View attachView) {
        super(context, attachView);
        this.activity = couponActivity;
        // init runs last in the constructor, after the superclass constructor and the activity
        // assignment, and uses the superclass's mContext and list view.
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9264, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9264, new Class[0], Void.TYPE);
            return;
        }
        this.mAdapter = new PopStrArrayCenterAdapter(this.mContext);
        getListView().setAdapter(this.mAdapter);
        String[] item = this.mContext.getResources().getStringArray(2131623961);
        // The order of the string array sets the row positions that an item listener on this list
        // receives.
        this.mAdapter.setGroup(item);
    }
}
