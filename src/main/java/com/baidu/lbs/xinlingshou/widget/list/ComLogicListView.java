/*
 * Base for a paged pull-to-refresh list that builds its own loading, empty and error views and
 * turns request failures into user messages. Subclasses supply the request, its callback, and the
 * empty and network texts and images. sendRequest records the page number before calling
 * onSendRequest, and refreshUISuccess reads it to reset stacking on the first page.
 * createEmptyView and createErrorView capture the text view, image view and retry button used
 * later by init and the setters, so those fields exist only after the factory methods have run.
 */
package com.baidu.lbs.xinlingshou.widget.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.list.view.LogicListViewV2;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.util.AlertMessage;

import java.io.IOException;
import java.net.ConnectException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class ComLogicListView extends LogicListViewV2 {
    private static transient IpChange $ipChange;
    private TextView mEmptyTv;
    private ImageView mImageView;
    private int mPageNo;
    private Button mRetryBtn;
    /**
     * Retry reloads through refreshData; init attaches it to the error view's button.
     */
    private View.OnClickListener mOnRetryClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onClick(View view) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1678510607")) {
                ipChange.ipc$dispatch("-1678510607", new Object[]{this, view});
                return;
            }
            ComLogicListView.this.refreshData();
        }
    };

    public abstract JsonCallback getCallback();

    public abstract int getEmptyDrawableResid();

    public abstract String getEmptyText();

    public abstract int getNetDrawableResid();

    /**
     * Called with the same page number that sendRequest has just stored in mPageNo.
     */
    public abstract void onSendRequest(int i, JsonCallback jsonCallback);

    public ComLogicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ComLogicListView(Context context) {
        super(context);
        init();
    }

    public void setEmptyDrawableResid(int resid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2113784216")) {
            ipChange.ipc$dispatch("2113784216", new Object[]{this, Integer.valueOf(resid)});
            return;
        }
        if (this.mImageView != null) {
            // mImageView is the empty view's image, so it is shown and replaced here. Unlike
            // setNetDrawableResid, a resid of 0 is not filtered; callers skip -1 and 0 themselves.
            Drawable d = ContextCompat.getDrawable(this.mContext, resid);
            this.mImageView.setVisibility(View.VISIBLE);
            this.mImageView.setImageDrawable(d);
        }
    }

    public void setEmptyText(int resid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-775468018")) {
            ipChange.ipc$dispatch("-775468018", new Object[]{this, Integer.valueOf(resid)});
            return;
        }
        // Both text setters need createEmptyView to have set mEmptyTv first.
        this.mEmptyTv.setText(resid);
    }

    public void setEmptyText(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-793761761")) {
            ipChange.ipc$dispatch("-793761761", new Object[]{this, text});
            return;
        }
        this.mEmptyTv.setText(text);
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1868168355")) {
            ipChange.ipc$dispatch("-1868168355", new Object[]{this});
            return;
        }
        // The top padding together with clipToPadding false leaves a gap above the first row while
        // letting rows scroll through that gap.
        int topPadding = (int) getResources().getDimension(R.dimen.common_interval_30);
        getListView().getRefreshableView().setPadding(0, topPadding, 0, 0);
        getListView().getRefreshableView().setClipToPadding(false);
        // The text is shown only when the empty view exists and the subclass returns non-empty
        // text.
        if (!(this.mEmptyTv == null || TextUtils.isEmpty(getEmptyText()))) {
            this.mEmptyTv.setVisibility(View.VISIBLE);
            this.mEmptyTv.setText(getEmptyText());
        }
        int emptyRes = getEmptyDrawableResid();
        // Both -1 and 0 mean no empty image.
        if (!(emptyRes == -1 || emptyRes == 0)) {
            setEmptyDrawableResid(emptyRes);
        }
        // Removes the row highlight and dividers, and clears the ListView's own empty view.
        getListView().getRefreshableView().setSelector(R.drawable.transparent);
        getListView().getRefreshableView().setDivider(null);
        getListView().getRefreshableView().setEmptyView(null);
        // mRetryBtn is assigned only in createErrorView, so that view must already exist when the
        // constructors reach this line.
        this.mRetryBtn.setOnClickListener(this.mOnRetryClickListener);
        setPullRefreshStyle();
    }

    public void sendRequest(int pageNo, JsonCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1598527198")) {
            ipChange.ipc$dispatch("-1598527198", new Object[]{this, Integer.valueOf(pageNo), callback});
            return;
        }
        // Stored before the request goes out so that refreshUISuccess can tell whether a response
        // belongs to page 1.
        this.mPageNo = pageNo;
        onSendRequest(pageNo, callback);
    }

    @Override
    public void refreshUISuccess(List datas, boolean hasMore) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-332874358")) {
            ipChange.ipc$dispatch("-332874358", new Object[]{this, datas, Boolean.valueOf(hasMore)});
            return;
        }
        super.refreshUISuccess(datas, hasMore);
        // On page 1, stackFromBottom is switched on if it is off and then set to false, so it
        // always ends false.
        if (this.mPageNo == 1) {
            if (!getListView().getRefreshableView().isStackFromBottom()) {
                getListView().getRefreshableView().setStackFromBottom(true);
            }
            getListView().getRefreshableView().setStackFromBottom(false);
        }
        // An empty result reapplies the empty image under the same -1 and 0 rule as init.
        if (datas.size() < 1) {
            int emptyRes = getEmptyDrawableResid();
            if (!(emptyRes == -1 || emptyRes == 0)) {
                setEmptyDrawableResid(emptyRes);
            }
        }
    }

    @Override
    public void refreshUICancel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1103057620")) {
            ipChange.ipc$dispatch("1103057620", new Object[]{this});
        }
    }

    @Override
    public void refreshUIFail(int params, String code, Throwable e) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1502124552")) {
            ipChange.ipc$dispatch("-1502124552", new Object[]{this, Integer.valueOf(params), code, e});
            return;
        }
        super.refreshUIFail(params, code, e);
        // The timeout case must come first because ConnectTimeoutException and ConnectException
        // are both IOExceptions and would otherwise be caught by the general network-error branch.
        // A null throwable shows the code text only when it is non-empty; any other throwable
        // shows the unknown-error message.
        if (e instanceof ConnectTimeoutException) {
            AlertMessage.showLong(getContext(), R.string.net_time_out);
        } else if (e instanceof ConnectException) {
            AlertMessage.showLong(getContext(), R.string.net_error);
        } else if (e instanceof IOException) {
            AlertMessage.showLong(getContext(), R.string.net_error);
        } else if (e == null) {
            if (!TextUtils.isEmpty(code)) {
                AlertMessage.showLong(getContext(), code);
            }
        } else {
            AlertMessage.showLong(getContext(), R.string.unknown_error);
        }
    }

    @Override
    public void refreshUINet() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "882908991")) {
            ipChange.ipc$dispatch("882908991", new Object[]{this});
            return;
        }
        super.refreshUINet();
        // After the base class switches to the network state, the subclass's network image is
        // reapplied.
        setNetDrawableResid(getNetDrawableResid());
    }

    public void setNetDrawableResid(int resid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "106989000")) {
            ipChange.ipc$dispatch("106989000", new Object[]{this, Integer.valueOf(resid)});
        } else if (this.mImageView != null && resid != 0) {
            Drawable d = ContextCompat.getDrawable(this.mContext, resid);
            this.mImageView.setVisibility(View.VISIBLE);
            this.mImageView.setImageDrawable(d);
        }
    }

    @Override
    public final View createLoadingView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-934168518")) {
            return (View) ipChange.ipc$dispatch("-934168518", new Object[]{this});
        }
        // Inflated without a parent; final, so subclasses cannot replace the loading view.
        return View.inflate(this.mContext, 2131558982, null);
    }

    @Override
    public View createEmptyView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "196645449")) {
            return (View) ipChange.ipc$dispatch("196645449", new Object[]{this});
        }
        // The empty view's text and image are captured here for init and the setters to use.
        BasicNetView view = BasicNetView.BasicNetViewFactory.getCommonEmptyNetView(this.mContext);
        this.mEmptyTv = view.getTextView();
        this.mImageView = view.getImageView();
        return view;
    }

    @Override
    public final View createErrorView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1872527890")) {
            return (View) ipChange.ipc$dispatch("-1872527890", new Object[]{this});
        }
        BasicNetView view = BasicNetView.BasicNetViewFactory.getCommonErrorNetView(this.mContext);
        this.mRetryBtn = view.getButton();
        // The network image is applied here only if createEmptyView has already set mImageView;
        // otherwise the null check skips it.
        setNetDrawableResid(getNetDrawableResid());
        return view;
    }

    private void setPullRefreshStyle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-118162080")) {
            ipChange.ipc$dispatch("-118162080", new Object[]{this});
            return;
        }
        getListView().setLoadingDrawable(getResources().getDrawable(R.drawable.pull_to_refresh_loading));
    }
}
