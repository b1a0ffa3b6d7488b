/*
 * Binds ViewInputLine for Butter Knife. bind fills the six package-private view fields of a target
 * from a finder and a source, and unbind sets the same six fields back to null. It uses the same
 * view ids that ViewInputLine.initView passes to findViewById.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.b;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * T is bounded to ViewInputLine so bind and unbind can write that class's fields directly.
 */
public class ViewInputLine$$ViewBinder<T extends ViewInputLine> implements b<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewInputLine$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 4919, new Class[]{ButterKnife.Finder.class, ViewInputLine.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 4919, new Class[]{ButterKnife.Finder.class, ViewInputLine.class, Object.class}, Void.TYPE);
        } else {
            // Each assignment passes source, a view id and the field's name to finder, then casts
            // the result to the field's declared type. A view of another type at that id would
            // throw ClassCastException.
            target.mTvLeft = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.tv_item_left, "field 'mTvLeft'"));
            target.mIvIconLeft = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.iv_item_left_icon, "field 'mIvIconLeft'"));
            target.mEtInput = (EditText) ButterKnife.Finder.a((View) finder.a(source, R.id.et_input, "field 'mEtInput'"));
            target.mTvRight = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.tv_item_right, "field 'mTvRight'"));
            target.mIvIconRight = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.iv_item_right_icon, "field 'mIvIconRight'"));
            target.mRlLeftIcon = (RelativeLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.rl_item_left_wrapper, "field 'mRlLeftIcon'"));
        }
    }

    /**
     * Afterwards the target's view fields are null, so ViewInputLine methods that use them, such
     * as getInput or showError, would throw NullPointerException until the target is bound again.
     */
    public void unbind(T target) {
        target.mTvLeft = null;
        target.mIvIconLeft = null;
        target.mEtInput = null;
        target.mTvRight = null;
        target.mIvIconRight = null;
        target.mRlLeftIcon = null;
    }
}
