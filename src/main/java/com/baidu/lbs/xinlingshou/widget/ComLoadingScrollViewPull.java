/*
 * Supplies the scroll-view form of the pull-to-refresh loader with the app's loading layout and
 * the common error view. It exposes the error view's button as a retry hook. mRetryBtn is set only
 * in createErrorView, so setOnRetryClickListener needs that method to have run first.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.valravel.ebai.widget.list.view.LoadingScrollViewPull;

public class ComLoadingScrollViewPull extends LoadingScrollViewPull {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Button of the error view. It stays null until createErrorView has run.
     */
    private Button mRetryBtn;

    public ComLoadingScrollViewPull(Context context, AttributeSet attribute) {
        super(context, attribute);
    }

    public ComLoadingScrollViewPull(Context context) {
        super(context);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-358211075")) {
            ipChange.ipc$dispatch("-358211075", new Object[]{this, listener});
        } else {
            // The listener goes on the button from the most recent createErrorView call.
            mRetryBtn.setOnClickListener(listener);
        }
    }

    @Override
    public View createLoadingView() {
        IpChange ipChange = $ipChange;
        // Inflated without a parent, the same layout the list form uses.
        return AndroidInstantRuntime.support(ipChange, "1040706030") ? (View) ipChange.ipc$dispatch("1040706030", new Object[]{this}) : View.inflate(mContext, R.layout.com_view_loading, null);
    }

    @Override
    public View createErrorView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1503825058")) {
            return (View) ipChange.ipc$dispatch("1503825058", new Object[]{this});
        }
        BasicNetView basicNetView = BasicNetView.BasicNetViewFactory.getCommonErrorNetView(mContext);
        // Only the button is kept; each new error view replaces it.
        mRetryBtn = basicNetView.getButton();
        return (View) basicNetView;
    }
}
