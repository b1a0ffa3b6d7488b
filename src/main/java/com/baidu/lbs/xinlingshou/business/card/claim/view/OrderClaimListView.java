/*
 * Shows a paged list of orders that can still be claimed, on top of the shared list view.
 * refreshData resets the page number to 1 and clears the accumulated list before fetching.
 * doGetData passes the current page and a new callback to sendRequest, and onSendRequest turns
 * that into the claim list request. The callback appends each page to mList, then dealResponseData
 * compares the accumulated size with the server's total to decide whether more pages remain and
 * which page to ask for next. Tapping an item fetches its refund info and, when that succeeds,
 * routes to the order detail page.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.adapter.CardClaimAdapter;
import com.baidu.lbs.xinlingshou.business.card.claim.callback.OnClaimViewClickInterface;
import com.baidu.lbs.xinlingshou.business.card.claim.model.ClaimRefundList;
import com.baidu.lbs.xinlingshou.model.NewListMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.widget.list.ComLogicListView;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;

/**
 * 索赔待索赔订单
 */

public class OrderClaimListView extends ComLogicListView {
    protected CardClaimAdapter mAdapter;
    /**
     * Holds every order loaded since the last refresh, not just the latest page; the whole list is
     * handed to the UI after each response.
     */
    private List<OrderInfo> mList = new ArrayList();
    /**
     * Next page to request: set to 1 by refreshData and advanced only by dealResponseData when the
     * server reports more orders than have been loaded.
     */
    private int mPageNo = 1;
    /**
     * Recomputed after each successful response and passed to refreshUISuccess to allow or block
     * loading more.
     */
    private boolean mCanLoadMore = false;

    public OrderClaimListView(Context context) {
        super(context);
    }

    public OrderClaimListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSendRequest(int pageNo, JsonCallback callback) {
        // The keyword argument is always empty here. The cast only succeeds because getCallback
        // supplies an MtopDataCallback; any other JsonCallback type would throw
        // ClassCastException.
        MtopService.getOrderClaimList("", pageNo, (MtopDataCallback) callback);
    }

    @Override
    public JsonCallback getCallback() {
        // A new callback is built for every request, so no state is kept in the callback itself;
        // all paging state lives in the view's fields.
        return new MtopDataCallback<NewListMo>() {
            @Override
            public void onRequestComplete(String s, String s1, NewListMo data) {
                hideLoading();
                if (null != data) {
                    if (mPageNo == 0) {
                        mList = data.getOrder_list();
                    } else {
                        // Appends the page to the accumulated list; refreshData clears it first,
                        // so after a refresh the first page is not added on top of stale rows.
                        mList.addAll(data.getOrder_list());
                    }
                    // 处理数据，如加载更多等
                    dealResponseData(data);
                }
                // Runs even when data is null, so the list leaves its loading state and redraws
                // with whatever was already loaded and the previous load-more flag.
                refreshUISuccess(mList, mCanLoadMore);
            }

            @Override
            public void onCallCancel(Call call) {
                refreshUICancel();
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                refreshUIFail(-1, "", e);
            }

            @Override
            public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                super.onCallError(i, mtopResponse, s, o);
                hideLoading();
                // The network error view is shown after the base class has handled the error.
                refreshUINet();
            }
        };
    }

    @Override
    public BaseGroupAdapter getAdapter() {
        // The adapter is created once and reused; its click handler is attached only at that
        // point.
        if (mAdapter == null) {
            mAdapter = new CardClaimAdapter(mContext);
            mAdapter.setOnClaimViewClick(new OnClaimViewClickInterface() {
                @Override
                public void onClick(final String orderId, String reason_code, String source) {
                    // The loading indicator is shown before the refund info request. The detail
                    // page opens only when both the response and its refund list are non-null;
                    // otherwise the indicator is just hidden.
                    showLoading();
                    MtopService.getClaimRefundInfo(orderId, reason_code, source,
                            new MtopDataCallback<ClaimRefundList>() {
                                @Override
                                public void onRequestComplete(String s, String s1, ClaimRefundList data) {
                                    hideLoading();
                                    if (null != data && data.getRefundOrderInfoList() != null) {
                                        String url =
                                                "shopkeeper://native?pageName=orderConverseDetailInfo&orderId=" + orderId;
                                        ERouter.route(mContext, url);
                                    }
                                }

                                @Override
                                public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                                    hideLoading();
                                    // Hides the indicator first so it does not stay on screen
                                    // whatever the base error handling does.
                                    super.onCallError(i, mtopResponse, s, o);
                                }
                            });
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void refreshData() {
        // The page number is reset and the list cleared before fetching, so the new first page
        // starts a fresh list.
        mPageNo = 1;
        mList.clear();
        getData();
    }

    @Override
    public void doGetData() {
        sendRequest(mPageNo, getCallback());
    }

    @Override
    public boolean allowPullFromStart() {
        return true;
    }

    @Override
    public int getNetDrawableResid() {
        return R.drawable.bg_network_exception;
    }

    @Override
    public int getEmptyDrawableResid() {
        return R.drawable.bg_search_empty;
    }

    @Override
    public String getEmptyText() {
        return "还没有可索赔单哦～";
    }

    /**
     * order_count arrives as a string; Integer.parseInt throws NumberFormatException if it is null
     * or not numeric, and a null response counts as 0.
     */
    public int extractResponseTotalCount(NewListMo data) {
        if (null != data) {
            return Integer.parseInt(data.getOrder_count());
        } else {
            return 0;
        }
    }

    /**
     * For example, with order_count 45 and 40 orders loaded so far, 40 < 45 gives mCanLoadMore
     * true and the page number goes up by one. Once 45 are loaded, 45 >= 45 gives false and the
     * page number stays where it is.
     */
    private void dealResponseData(NewListMo data) {
        if (null != data) {
            int total = extractResponseTotalCount(data);
            if (mList.size() >= total) {
                mCanLoadMore = false;
            } else {
                mCanLoadMore = true;
            }

            if (mCanLoadMore) {
                mPageNo++;
            }
        }
    }
}
