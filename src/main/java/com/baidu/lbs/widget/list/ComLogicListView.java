/*
 * A base list view that loads pages over the network and fixes the JSON response shape to "errno",
 * "errmsg" and "data", with errno 0 meaning success. Subclasses supply the request through
 * onSendRequest, plus the empty-state text and image. sendRequest remembers the page number, so
 * refreshUISuccess can reset the list's stacking after a first-page load. The class builds the
 * loading, empty and error views, keeps references to their text, image and retry button, and
 * wires the retry button to refreshData. Failures are reported as toasts chosen by exception type,
 * or by the server's message when no exception is given.
 */
package com.baidu.lbs.widget.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.uilib.widget.logic.LogicListView;
import com.baidu.lbs.uilib.widget.logic.LogicNetView.NetParseTypeEnum;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.netstateview.BasicNetView;
import com.baidu.lbs.widget.netstateview.BasicNetView$BasicNetViewFactory;
import com.baidu.lbs.xinlingshou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.ConnectException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 有网络业务的ListView，底层ListView使用的系统的ListView
 * 
 */
public abstract class ComLogicListView<T> extends LogicListView<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three are assigned only inside createEmptyView and createErrorView. They have no
     * initializers, so values set while the base constructor runs are not reset afterwards.
     */
    private TextView mEmptyTv;
    private ImageView mImageView;
    private Button mRetryBtn;
    /**
     * The page number of the last request sent. refreshUISuccess reads it.
     */
    private int mPageNo;

    public ComLogicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs in this constructor, before any subclass field initializers. Subclass
        // overrides called from it must not rely on subclass instance fields.
        init();
    }

    public ComLogicListView(Context context) {
        super(context);
        init();
    }

    public abstract int getEmptyDrawableResid();

    public void setEmptyDrawableResid(int resid) {
        if (PatchProxy.isSupport(new Object[]{resid}, this, changeQuickRedirect, false, 6927,
                new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resid}, this, changeQuickRedirect, false, 
                    6927, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // This does nothing until createEmptyView has set the image view. Otherwise the view is
        // made visible and shows the drawable.
        if (mImageView != null) {
            Drawable drawable = ContextCompat.getDrawable(mContext, resid);
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageDrawable(drawable);
        }
    }

    public abstract String getEmptyText();

    public void setEmptyText(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, 
                6928, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, 
                    6928, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // mEmptyTv is set only in createEmptyView, so this throws if called before the empty view
        // exists. The same holds for the String overload.
        mEmptyTv.setText(resId);
    }

    public void setEmptyText(String index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 
                6929, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, 
                    6929, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mEmptyTv.setText(index);
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 
                6930, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 
                    6930, new Class[0], Void.TYPE);
            return;
        }
        int padding = (int) getResources().getDimension(R.dimen.padding_base);
        // The top padding combined with clipToPadding false leaves a gap above the first row, and
        // rows still scroll through that gap.
        getListView().getRefreshableView().setPadding(0, padding, 0, 0);
        getListView().getRefreshableView().setClipToPadding(false);

        if (mEmptyTv != null) {
            mEmptyTv.setText(getEmptyText());
        }
        int emptyImageResId = getEmptyDrawableResid();
        // Both -1 and 0 mean "no empty image", so subclasses may return either to leave the image
        // unset.
        if (emptyImageResId != -1 && emptyImageResId != 0) {
            setEmptyDrawableResid(emptyImageResId);
        }
        getListView().getRefreshableView().setSelector(
                R.drawable.list_selected_bg);
        // A null divider removes the lines between rows.
        getListView().getRefreshableView().setDivider(null);
        // mRetryBtn is assigned only in createErrorView, so that must have run before this line or
        // it throws.
        mRetryBtn.setOnClickListener(mOnRetryClickListener);
        setPullRefreshStyle();
    }

    /**
     * As a field initializer, this is assigned after the base constructor returns but before init
     * runs, so init sees it as non-null.
     */
    private View.OnClickListener mOnRetryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 
                    6926, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 
                        6926, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Retry reloads the data from the start, the same as a pull to refresh.
            refreshData();
        }
    };

    @Override
    public NetParseTypeEnum getParseType() {
        return NetParseTypeEnum.DATA;
    }

    @Override
    public String getErrnoKey() {
        return "errno";
    }

    @Override
    public String getErrmsgKey() {
        return "errmsg";
    }

    @Override
    public String getDataKey() {
        return "data";
    }

    @Override
    public boolean isSuccess(int errno, T data) {
        // Only errno decides success, and the parsed data is not examined.
        return errno == 0;
    }

    @Override
    public void refreshUICancel() {
    }

    public abstract void onSendRequest(int pageNo, JsonCallback callback);

    @Override
    public void sendRequest(int pageNo, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{pageNo, callback}, this, 
                changeQuickRedirect, false, 6931, new Class[]{int.class, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageNo, callback}, this, 
                    changeQuickRedirect, false, 6931, new Class[]{int.class, JsonCallback.class}, 
                    Void.TYPE);
            return;
        }
        // The page number must be stored before delegating, so the response handler sees the page
        // that produced it.
        mPageNo = pageNo;
        onSendRequest(pageNo, callback);
    }

    @Override
    public void refreshUISuccess(List data, boolean hasNext) {
        if (PatchProxy.isSupport(new Object[]{data, new Byte(hasNext ? (byte) 1 : (byte) 0)}, this, 
                changeQuickRedirect, false, 6932, new Class[]{List.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, new Byte(hasNext ? (byte) 1 : (byte) 0)}, this, 
                    changeQuickRedirect, false, 6932, new Class[]{List.class, boolean.class}, 
                    Void.TYPE);
            return;
        }
        super.refreshUISuccess(data, hasNext);
        // After a first-page load, the flag is set true (if it was not already) and then false, so
        // it always ends false. Later pages leave it unchanged.
        if (mPageNo == 1) {
            if (!getListView().getRefreshableView().isStackFromBottom()) {
                getListView().getRefreshableView().setStackFromBottom(true);
            }
            getListView().getRefreshableView().setStackFromBottom(false);
        }
    }

    @Override
    public void refreshUIFail(int errno, String errmsg, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{errno, errmsg, e}, this, 
                changeQuickRedirect, false, 6933, new Class[]{int.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errno, errmsg, e}, this, 
                    changeQuickRedirect, false, 6933, new Class[]{int.class, String.class, Throwable.class}, 
                    Void.TYPE);
            return;
        }
        super.refreshUIFail(errno, errmsg, e);
        // The order matters. ConnectTimeoutException and ConnectException are both IOExceptions,
        // so each more specific case must be tested before the IOException branch.
        if (e instanceof ConnectTimeoutException) {
            AlertMessage.show(R.string.toast_net_fail);
        } else if (e instanceof ConnectException) {
            // 网络错误，请确认网络连接状态是否正常
            AlertMessage.show(R.string.toast_net_connect_fail);
        } else if (e instanceof IOException) {
            // 网络错误，请确认网络连接状态是否正常
            AlertMessage.show(R.string.toast_net_connect_fail);
        } else {
            /**
             * 针对服务端返回错误描述的情况进行处理
             */
            if (e == null) {
                AlertMessage.show(errmsg);
            } else {
                // 对不起，数据错误，请重试
                AlertMessage.show(R.string.toast_error);
            }
        }
    }

    @Override
    public final View createLoadingView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 
                6934, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 
                    false, 6934, new Class[0], View.class);
        }
        return View.inflate(mContext, R.layout.net_loading, null);
    }

    @Override
    public View createEmptyView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 
                6935, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 
                    false, 6935, new Class[0], View.class);
        }
        BasicNetView netView = BasicNetView$BasicNetViewFactory
                .getCommonEmptyNetView(mContext);
        // The text and image views are kept so setEmptyText and setEmptyDrawableResid can change
        // them later.
        mEmptyTv = netView.getTextView();
        mImageView = netView.getImageView();
        return netView;
    }

    @Override
    public final View createErrorView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 
                6936, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 
                    false, 6936, new Class[0], View.class);
        }
        BasicNetView netView = BasicNetView$BasicNetViewFactory
                .getCommonErrorNetView(mContext);
        // The button is kept so init can attach the retry listener to it.
        mRetryBtn = netView.getButton();
        return netView;
    }

    private void setPullRefreshStyle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 
                6937, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 
                    6937, new Class[0], Void.TYPE);
            return;
        }
        PullToRefreshBase<ListView> mPlvForm = getListView();
        Drawable mDrawable = getResources().getDrawable(R.drawable.refresh_arrow);
        // The refresh arrow replaces the pull-to-refresh header's default loading drawable.
        mPlvForm.setLoadingDrawable(mDrawable);
    }
}
