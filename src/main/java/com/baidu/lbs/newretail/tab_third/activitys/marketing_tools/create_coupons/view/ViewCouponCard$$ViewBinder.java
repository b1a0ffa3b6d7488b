/*
 * Binds seven views of a ViewCouponCard to its package-private fields, and clears them again. bind
 * fills each field by passing source, a numeric view id and a field label to finder.a, then
 * casting the result to the field's widget type. unbind sets the same seven fields back to null.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.b;

/**
 * Only the fields named in bind are touched, and unbind clears exactly that set. A field added to
 * the card needs a matching line in both methods.
 */
public class ViewCouponCard$$ViewBinder<T extends ViewCouponCard> implements b<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvType = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131691449, "field 'mIvType'"));
    target.mTvTitle = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689802, "field 'mTvTitle'"));
    target.mIvState = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131691548, "field 'mIvState'"));
    target.mIvQrcode = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131691583, "field 'mIvQrcode'"));
    target.mIvDelete = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131689777, "field 'mIvDelete'"));
    target.mLlInfoList = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131691450, "field 'mLlInfoList'"));
    target.mViewMarketingInfoLine = (ViewMarketingInfoLine) ButterKnife.Finder.a((View) finder.a(source, 2131691452, "field 'mViewMarketingInfoLine'"));
  }

  /**
   * Nulling the fields drops the card's references to its child views. The card itself is left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.mIvType = null;
    target.mTvTitle = null;
    target.mIvState = null;
    target.mIvQrcode = null;
    target.mIvDelete = null;
    target.mLlInfoList = null;
    target.mViewMarketingInfoLine = null;
  }
}
