/*
 * Lists shop API entries page by page in a ShopApiAdapter. doGetData sends the current page with a
 * callback from getCallback, and onSendRequest passes both to MtopService. That callback appends
 * each page to the shared items list, works out from the reported total whether more pages remain,
 * advances the page counter and refreshes the UI. refreshData resets the page and the list before
 * fetching again. An outside callback set with setCallback gets every result after the view has
 * handled it.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.view;

import android.content.Context;
import android.util.AttributeSet;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.business.adapter.ShopApiAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.model.ShopApiItem;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.baidu.lbs.xinlingshou.widget.list.ComLogicListView;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopApiListView extends ComLogicListView {
    private static transient /* synthetic */ IpChange $ipChange;
    private static final int pageSize = 20;
    private MtopDataCallback<ShopApiItem> callback;
    /**
     * Rows gathered across all loaded pages. The whole list goes to refreshUISuccess each time,
     * and only refreshData empties it.
     */
    private List<ShopApiItem.ShopApiListItem> items = new ArrayList<>();
    protected ShopApiAdapter mAdapter;
    private boolean hasMore = false;
    /**
     * The next page to request, counted from 1. It advances only when a response shows more rows
     * remain.
     */
    private int page = 1;

    public ShopApiListView(Context context) {
        super(context);
    }

    public ShopApiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getEmptyText() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-1931339453")) {
            return (String) instantPatch.ipc$dispatch("-1931339453", new Object[]{this});
        }
        return getResources().getString(R.string.no_authorize);
    }

    @Override
    public void onSendRequest(int page, JsonCallback callback) {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "1062833079")) {
            instantPatch.ipc$dispatch("1062833079", new Object[]{this, Integer.valueOf(page), callback});
            return;
        }
        // The page size is fixed at 20. The cast needs the given callback to be an
        // MtopJsonCallback, and any other JsonCallback throws ClassCastException here.
        MtopService.getShopApiList(page, 20L, (MtopJsonCallback) callback);
    }

    @Override
    public BaseGroupAdapter getAdapter() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-914105490")) {
            return (BaseGroupAdapter) instantPatch.ipc$dispatch("-914105490", new Object[]{this});
        }
        // Built on the first call and reused, so every call returns the same adapter.
        if (this.mAdapter == null) {
            this.mAdapter = new ShopApiAdapter(this.mContext);
        }
        return this.mAdapter;
    }

    public void setCallback(MtopDataCallback callback) {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-1083687198")) {
            instantPatch.ipc$dispatch("-1083687198", new Object[]{this, callback});
            return;
        }
        this.callback = callback;
    }

    @Override
    public JsonCallback getCallback() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "1028429629")) {
            return (JsonCallback) instantPatch.ipc$dispatch("1028429629", new Object[]{this});
        }
        // A new callback object is made on each call, and all of them write to this view's items,
        // page and hasMore.
        return new MtopDataCallback<ShopApiItem>() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onRequestComplete(String code, String message, ShopApiItem data) {
                IpChange instantPatch = $ipChange;
                if (AndroidInstantRuntime.support(instantPatch, "1493913221")) {
                    instantPatch.ipc$dispatch("1493913221", new Object[]{this, code, message, data});
                    return;
                }
                // Success is the code "0", with case ignored. Any other code, null included, goes
                // to refreshUIFail with a new Throwable and leaves items, page and hasMore
                // unchanged.
                if ("0".equalsIgnoreCase(code)) {
                    ShopApiListView.this.hasMore = false;
                    // An empty or missing list keeps hasMore false. The UI is then refreshed with
                    // the rows already held, and no further page is offered.
                    if (!(data == null || data.getList() == null || data.getList().size() <= 0)) {
                        ShopApiListView.this.items.addAll(data.getList());
                        // With a total of 45, page 1 brings items to 20, so more remain and page
                        // becomes 2. Page 2 brings 40 and page becomes 3. Page 3 adds 5, and since
                        // 45 is not below 45, hasMore stays false and page stays 3.
                        if (ShopApiListView.this.items.size() < data.getTotal()) {
                            ShopApiListView.this.hasMore = true;
                        }
                        if (ShopApiListView.this.hasMore) {
                            ShopApiListView.this.page = ShopApiListView.this.page + 1;
                        }
                    }
                    ShopApiListView.this.refreshUISuccess(ShopApiListView.this.items, ShopApiListView.this.hasMore);
                } else {
                    ShopApiListView.this.refreshUIFail(-1, "", new Throwable());
                }
                // The outside callback runs after the view's own UI update, for success and
                // failure codes alike.
                if (ShopApiListView.this.callback != null) {
                    ShopApiListView.this.callback.onRequestComplete(code, message, data);
                }
            }

            @Override
            public void onCallCancel(Call call) {
                IpChange instantPatch = $ipChange;
                if (AndroidInstantRuntime.support(instantPatch, "-1524493746")) {
                    instantPatch.ipc$dispatch("-1524493746", new Object[]{this, call});
                    return;
                }
                // A cancelled call leaves items, page and hasMore as they were.
                ShopApiListView.this.refreshUICancel();
                if (ShopApiListView.this.callback != null) {
                    ShopApiListView.this.callback.onCallCancel(call);
                }
            }

            @Override
            public void onCallFailure(Call call, IOException exception) {
                IpChange instantPatch = $ipChange;
                if (AndroidInstantRuntime.support(instantPatch, "1764523450")) {
                    instantPatch.ipc$dispatch("1764523450", new Object[]{this, call, exception});
                    return;
                }
                ShopApiListView.this.refreshUIFail(-1, "", exception);
                if (ShopApiListView.this.callback != null) {
                    ShopApiListView.this.callback.onCallFailure(call, exception);
                }
            }
        };
    }

    @Override
    public void refreshData() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-1194542780")) {
            instantPatch.ipc$dispatch("-1194542780", new Object[]{this});
            return;
        }
        // Page and items are reset before getData, so the next response starts a fresh list and
        // does not append to old rows.
        this.page = 1;
        this.items.clear();
        getData();
    }

    @Override
    public void doGetData() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-1661011884")) {
            instantPatch.ipc$dispatch("-1661011884", new Object[]{this});
            return;
        }
        // Requests whichever page the last successful response left in page.
        sendRequest(this.page, getCallback());
    }

    @Override
    public boolean allowPullFromStart() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "1584198235")) {
            return ((Boolean) instantPatch.ipc$dispatch("1584198235", new Object[]{this})).booleanValue();
        }
        return true;
    }

    @Override
    public int getEmptyDrawableResid() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-1978606506")) {
            return ((Integer) instantPatch.ipc$dispatch("-1978606506", new Object[]{this})).intValue();
        }
        return R.drawable.api_empty;
    }

    @Override
    public int getNetDrawableResid() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-844668890")) {
            return ((Integer) instantPatch.ipc$dispatch("-844668890", new Object[]{this})).intValue();
        }
        return 0;
    }
}
