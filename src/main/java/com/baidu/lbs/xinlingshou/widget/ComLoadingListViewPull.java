/*
 * Gives the pull-to-refresh loading list the app's own loading, empty and error views, and lets
 * callers adjust the empty and error states. The widget fields are assigned only in
 * createEmptyView and createErrorView, both taken from a BasicNetView. The setters then change
 * text, image, buttons and listeners on those captured widgets. Each setter therefore works only
 * after its matching create method has run; before that, its field is still null. init strips the
 * list's indicator, selector and row dividers.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.valravel.ebai.widget.list.view.LoadingListViewPull;

public class ComLoadingListViewPull extends LoadingListViewPull {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Action button of the empty view. It is set by createEmptyView and hidden until
     * setOnEmptyBtnClickListener gets a listener.
     */
    private Button mEmptyBtn;
    /**
     * Text view of the empty view. Both setEmptyText overloads and the Drawable overload of
     * setEmptyDrawable use it.
     */
    private TextView mEmptyTv;
    /**
     * Image view of the empty view. It is shown by setEmptyDrawable(int) and hidden by
     * setEmptyGone.
     */
    private ImageView mImageView;
    /**
     * Retry button of the error view. It stays null until createErrorView has run.
     */
    private Button mRetryBtn;

    public ComLoadingListViewPull(Context context, AttributeSet attribute) {
        super(context, attribute);
        // init needs the base constructor to have created the list that getListView() returns.
        init();
    }

    public ComLoadingListViewPull(Context context) {
        super(context);
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1261405560")) {
            ipChange.ipc$dispatch("1261405560", new Object[]{this});
            return;
        }
        // Hides the pull indicator, gives rows a transparent selector and removes row dividers.
        getListView().setShowIndicator(false);
        getListView().getRefreshableView().setSelector(R.drawable.transparent);
        getListView().getRefreshableView().setDivider(null);
    }

    public void setEmptyDrawable(int id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1115002692")) {
            ipChange.ipc$dispatch("1115002692", new Object[]{this, new Integer(id)});
            return;
        }
        // mContext comes from the base class. The image view is made visible before the drawable
        // is set, which undoes an earlier setEmptyGone.
        Drawable drawable = ContextCompat.getDrawable(mContext, id);
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setImageDrawable(drawable);
    }

    public void setEmptyGone() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-324057090")) {
            ipChange.ipc$dispatch("-324057090", new Object[]{this});
        } else {
            // Hides only the image; the empty text and button keep their current visibility.
            mImageView.setVisibility(View.GONE);
        }
    }

    public void setEmptyDrawable(Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-40579261")) {
            ipChange.ipc$dispatch("-40579261", new Object[]{this, drawable});
            return;
        }
        // Unlike the int overload, this puts the drawable above the empty text rather than into
        // the image view. Compound drawables need bounds, so it is sized to its minimum size, for
        // example 48 by 48 gives bounds 0, 0, 48, 48.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mEmptyTv.setCompoundDrawables(null, drawable, null, null);
    }

    public void setEmptyText(int resid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-259065773")) {
            ipChange.ipc$dispatch("-259065773", new Object[]{this, new Integer(resid)});
        } else {
            mEmptyTv.setText(resid);
        }
    }

    public void setEmptyText(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "940043898")) {
            ipChange.ipc$dispatch("940043898", new Object[]{this, text});
        } else {
            mEmptyTv.setText(text);
        }
    }

    public void setEmptyBtnText(int resid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "236442847")) {
            ipChange.ipc$dispatch("236442847", new Object[]{this, new Integer(resid)});
        } else {
            mEmptyBtn.setText(resid);
        }
    }

    public void setEmptyBtnText(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1181074578")) {
            ipChange.ipc$dispatch("-1181074578", new Object[]{this, text});
        } else {
            mEmptyBtn.setText(text);
        }
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-123470324")) {
            ipChange.ipc$dispatch("-123470324", new Object[]{this, listener});
        } else {
            mRetryBtn.setOnClickListener(listener);
        }
    }

    public void setOnEmptyBtnClickListener(View.OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-750460067")) {
            ipChange.ipc$dispatch("-750460067", new Object[]{this, listener});
            return;
        }
        // A non-null listener makes the button visible. Passing null clears the listener but
        // leaves the button's visibility as it was.
        if (listener != null) {
            mEmptyBtn.setVisibility(View.VISIBLE);
        }
        mEmptyBtn.setOnClickListener(listener);
    }

    @Override
    public View createLoadingView() {
        IpChange ipChange = $ipChange;
        // The loading view is a plain inflated layout with no parent, and no fields are taken from
        // it.
        return AndroidInstantRuntime.support(ipChange, "-634473793") ? (View) ipChange.ipc$dispatch("-634473793", new Object[]{this}) : View.inflate(mContext, R.layout.com_view_loading, null);
    }

    @Override
    public View createEmptyView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "724331022")) {
            return (View) ipChange.ipc$dispatch("724331022", new Object[]{this});
        }
        // The empty view's text, image and button are captured here for the setters. Each call
        // replaces them with the widgets of the newly built view.
        BasicNetView basicNetView = BasicNetView.BasicNetViewFactory.getCommonEmptyNetView(mContext);
        mEmptyTv = basicNetView.getTextView();
        mImageView = basicNetView.getImageView();
        mEmptyBtn = basicNetView.getButton();
        return (View) basicNetView;
    }

    @Override
    public View createErrorView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1344842317")) {
            return (View) ipChange.ipc$dispatch("-1344842317", new Object[]{this});
        }
        // Only the retry button is kept from the error view, for setOnRetryClickListener.
        BasicNetView basicNetView = BasicNetView.BasicNetViewFactory.getCommonErrorNetView(mContext);
        mRetryBtn = basicNetView.getButton();
        return (View) basicNetView;
    }
}
