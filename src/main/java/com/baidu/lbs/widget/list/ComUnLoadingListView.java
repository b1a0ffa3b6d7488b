/*
 * Abstract paged list that tells its parent LogicListView how to read replies: status under
 * "errno", message under "errmsg", payload under "data", with errno 0 as the only success.
 * Subclasses build the request in onSendRequest, which sendRequest calls for every page. Failures
 * show an AlertMessage picked by the exception type, and the loading and empty views come from
 * this class's own layouts.
 */
package com.baidu.lbs.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.uilib.widget.logic.LogicListView;
import com.baidu.lbs.uilib.widget.logic.LogicNetView;
import com.baidu.lbs.util.AlertMessage;

import java.io.IOException;
import java.net.ConnectException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Des :   继承自{@link LogicListView}的ListView
 */
public abstract class ComUnLoadingListView<T> extends LogicListView<T> {
    private JsonCallback mCallback;
 	public ComUnLoadingListView(Context context, AttributeSet attrs) {
 		super(context,attrs);
 		init();
	}
 	public ComUnLoadingListView(Context context) {
 		super(context);
 		init();
	}
 	
 	/**
 	 * Strips the inner ListView's padding and divider and replaces its row selector, once at
 	 * construction, before any data is shown.
 	 */
 	private void init(){
 		// 视图适配
 		((ListView)getListView().getRefreshableView()).setPadding(0, 0, 0, 0);
 		((ListView)getListView().getRefreshableView()).setClipToPadding(false);
 		((ListView)getListView().getRefreshableView()).setSelector(2130838436);
 		((ListView)getListView().getRefreshableView()).setDivider(null);
	}

	@Override
	public LogicNetView.NetParseTypeEnum getParseType() {
		return LogicNetView.NetParseTypeEnum.DATA;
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

	/**
	 * The data argument is ignored: errno 0 alone marks a reply as successful, even when the
	 * payload is null.
	 */
	@Override
	public boolean isSuccess(int errno, T data) {
		return errno == 0;
	}

	public abstract void onSendRequest(int pageIndex, JsonCallback callback);

	@Override
	public void sendRequest(int pageIndex, JsonCallback callback) {
        // The subclass starts the request first, and the same callback is then kept in mCallback.
        onSendRequest(pageIndex, callback);

        mCallback = callback;
    }

    @Override
    public void refreshUISuccess(List data, boolean append) {
        super.refreshUISuccess(data, append);
    }

    @Override
    public void refreshUIFail(int errno, String errmsg, Throwable t) {
        super.refreshUIFail(errno, errmsg, t);
        // ConnectTimeoutException is itself an IOException, so it has to be tested first or it
        // would get the generic network message; a null throwable falls through to the last
        // branch.
        if (t instanceof ConnectTimeoutException) {
            AlertMessage.show(2131231370);
        } else if (t instanceof ConnectException) {
            AlertMessage.show(2131231369);
        } else if (t instanceof IOException) {
            AlertMessage.show(2131231369);
        } else {
            AlertMessage.show(2131231829);
        }
    }

    @Override
    public void refreshUICancel() {
        super.refreshUICancel();
    }

    @Override
    public View createLoadingView() {
        return inflate(mContext, 2130903453, null);
    }

    @Override
    public View createEmptyView() {
        return inflate(mContext, 2130903445, null);
    }

    @Override
    public View createErrorView() {
        return super.createErrorView();
    }
}
