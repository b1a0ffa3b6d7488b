/*
 * Binds the title and number TextViews of a ViewMarketingInfo by looking each one up by id in the
 * given source through ButterKnife, and clears both references again on unbind. When PatchProxy
 * reports a patch for bind, the dispatched version runs and the lookups here are skipped.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import com.baidu.lbs.xinlingshou.R;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.b;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewMarketingInfo$$ViewBinder<T extends ViewMarketingInfo> implements b<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 4949, new Class[]{ButterKnife.Finder.class, ViewMarketingInfo.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 4949, new Class[]{ButterKnife.Finder.class, ViewMarketingInfo.class, Object.class}, Void.TYPE);
            return;
        }
        target.mTvTitle = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.view_marketing_list_info_title, "field 'mTvTitle'"));
        target.mTvNum = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.view_marketing_list_info_num, "field 'mTvNum'"));
    }

    @Override
    public void unbind(T target) {
        // Once both fields are null, any call on the target that reads them, such as setData or
        // setState, throws a NullPointerException until bind runs again.
        target.mTvTitle = null;
        target.mTvNum = null;
    }
}
