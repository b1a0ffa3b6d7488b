/*
 * Looks up the four ViewMarketingInfo slots of a ViewMarketingInfoLine by id through ButterKnife
 * and assigns them to the target's fields, then nulls all four on unbind. When PatchProxy reports
 * a patch for bind, the dispatched version runs and the lookups here are skipped.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import com.baidu.lbs.xinlingshou.R;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.b;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewMarketingInfoLine$$ViewBinder<T extends ViewMarketingInfoLine> implements b<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 4955, new Class[]{ButterKnife.Finder.class, ViewMarketingInfoLine.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 4955, new Class[]{ButterKnife.Finder.class, ViewMarketingInfoLine.class, Object.class}, Void.TYPE);
            return;
        }
        // Each cast requires the view under that id to be a ViewMarketingInfo; any other view type
        // there makes the cast throw a ClassCastException.
        target.mViewOne = (ViewMarketingInfo) ButterKnife.Finder.a((View) finder.a(source, R.id.view_marketing_one, "field 'mViewOne'"));
        target.mViewTwo = (ViewMarketingInfo) ButterKnife.Finder.a((View) finder.a(source, R.id.view_marketing_two, "field 'mViewTwo'"));
        target.mViewThree = (ViewMarketingInfo) ButterKnife.Finder.a((View) finder.a(source, R.id.view_marketing_three, "field 'mViewThree'"));
        target.mViewFour = (ViewMarketingInfo) ButterKnife.Finder.a((View) finder.a(source, R.id.view_marketing_four, "field 'mViewFour'"));
    }

    @Override
    public void unbind(T target) {
        target.mViewOne = null;
        target.mViewTwo = null;
        target.mViewThree = null;
        target.mViewFour = null;
    }
}
