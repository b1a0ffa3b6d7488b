/*
 * Supplies a pull-to-refresh scroll view with the same loading bar and common error view as
 * ComLoadingListViewPull, keeping the error view's button so setOnRetryClickListener can attach a
 * handler. It defines no empty-view method, and its constructors add nothing to the base setup.
 */
package com.baidu.lbs.widget;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.lbs.uilib.widget.LoadingScrollViewPull;
import com.baidu.lbs.widget.netstateview.BasicNetView;
import com.baidu.lbs.widget.netstateview.BasicNetView$BasicNetViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComLoadingScrollViewPull extends LoadingScrollViewPull {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until createErrorView runs; calling setOnRetryClickListener before that throws
     * NullPointerException.
     */
    private Button mRetryBtn;

    public ComLoadingScrollViewPull(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComLoadingScrollViewPull(Context context) {
        super(context);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 6634, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 6634, new Class[]{OnClickListener.class}, Void.TYPE);
        } else {
            this.mRetryBtn.setOnClickListener(listener);
        }
    }

    public View createLoadingView() {
        // Inflates the same com_normal_bar_tip layout as the list variant, without a parent.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6635, new Class[0], View.class) ? (View)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6635, new Class[0], View.class) : View.inflate(this.mContext, R.layout.com_normal_bar_tip, (ViewGroup)null);
    }

    public View createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6636, new Class[0], View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6636, new Class[0], View.class);
        } else {
            BasicNetView commonErrorNetView = BasicNetView$BasicNetViewFactory.getCommonErrorNetView(this.mContext);
            // Repointed on every call, so the retry handler goes only to the error view built
            // last.
            this.mRetryBtn = commonErrorNetView.getButton();
            return commonErrorNetView;
        }
    }
}
