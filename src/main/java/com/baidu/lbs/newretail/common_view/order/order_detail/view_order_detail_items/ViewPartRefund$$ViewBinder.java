/*
 * Binds the seven view fields of a ViewPartRefund through the ButterKnife finder, and clears them
 * again. bind gives each field the view that the finder calls return for one resource id. These
 * are the same seven ids that ViewPartRefund.init looks up itself. unbind nulls exactly those
 * seven fields, so a bind must run again before they are used.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.b;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewPartRefund$$ViewBinder<T extends com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewPartRefund> implements b<T> {
    /**
     * Patch slot passed to PatchProxy on every call to bind, so it is checked before any field is
     * assigned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, T refund, Object obj) {
        // When PatchProxy reports a patch for this method and signature, the call is forwarded
        // with the same three arguments and nothing is bound here.
        if (PatchProxy.isSupport(new Object[]{finder, refund, obj}, this, changeQuickRedirect, false, 2298, new Class[]{ButterKnife.Finder.class, com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewPartRefund.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, refund, obj}, this, changeQuickRedirect, false, 2298, new Class[]{ButterKnife.Finder.class, com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewPartRefund.class, Object.class}, Void.TYPE);
            return;
        }
        // Each assignment is independent, so their order does not matter. If a layout id pointed
        // to a different widget type, the cast would throw ClassCastException at bind time.
        refund.mIvIconAcq = (ImageView) ButterKnife.Finder.a((View) finder.a(obj, R.id.iv_icon_acq, "field 'mIvIconAcq'"));
        refund.mTvShow = (TextView) ButterKnife.Finder.a((View) finder.a(obj, R.id.tv_show, "field 'mTvShow'"));
        refund.mIvShow = (ImageView) ButterKnife.Finder.a((View) finder.a(obj, R.id.iv_show, "field 'mIvShow'"));
        refund.mTvTotalCount = (TextView) ButterKnife.Finder.a((View) finder.a(obj, R.id.tv_total_count, "field 'mTvTotalCount'"));
        refund.mTvDishThumb = (TextView) ButterKnife.Finder.a((View) finder.a(obj, R.id.tv_dish_thumb, "field 'mTvDishThumb'"));
        refund.mLlDishWrapper = (LinearLayout) ButterKnife.Finder.a((View) finder.a(obj, R.id.ll_dish_wrapper, "field 'mLlDishWrapper'"));
        refund.mTvTotalPrice = (TextView) ButterKnife.Finder.a((View) finder.a(obj, R.id.tv_total_price, "field 'mTvTotalPrice'"));
    }

    /**
     * Drops every view reference that bind set, so refund no longer keeps these views alive.
     */
    public void unbind(T refund) {
        refund.mIvIconAcq = null;
        refund.mTvShow = null;
        refund.mIvShow = null;
        refund.mTvTotalCount = null;
        refund.mTvDishThumb = null;
        refund.mLlDishWrapper = null;
        refund.mTvTotalPrice = null;
    }
}
