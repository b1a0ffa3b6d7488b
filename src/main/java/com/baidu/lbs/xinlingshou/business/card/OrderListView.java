/*
 * Runs a paged order list whose subclasses supply only the adapter type string. doGetData requests
 * page mPageNo with a fresh callback; on success the callback merges the page into mList,
 * recomputes whether more pages exist, advances the page number, and hands mList to
 * refreshUISuccess. refreshData resets the page to 1 and clears mList before fetching again.
 * Tapping a card opens the order detail screen, native or the one reached through JumpByUrlManager
 * depending on a stored setting, and then sends a tracking event chosen by the adapter type.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailActivity;
import com.baidu.lbs.xinlingshou.model.NewListMo;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.list.ComLogicListView;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;
import com.taobao.monitor.procedure.ViewToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;

public abstract class OrderListView extends ComLogicListView {

    /**
     * Accumulated orders across all loaded pages; it is passed straight to refreshUISuccess and
     * emptied only by refreshData.
     */
    private List<OrderInfo> mList = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and is advanced only after a response shows more orders
     * remain.
     */
    private int mPageNo = 1;
    private boolean mCanLoadMore = false;
    protected CardAdapter mAdapter;

    public OrderListView(Context context) {
        super(context);
    }

    public OrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BaseGroupAdapter getAdapter() {
        // Created once on first call; the click listener and adapter type are set only at
        // creation, so getAdapterType is read a single time here.
        if (mAdapter == null) {
            mAdapter = new CardAdapter(mContext);
            mAdapter.setOnCardClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCardClick(view);
                }
            });
            mAdapter.setOrderType(getAdapterType());
        }
        return mAdapter;
    }

    /**
     * Example: total 45 with 40 orders held after merging sets mCanLoadMore and moves mPageNo to
     * the next page; total 20 with 20 held stops loading and leaves mPageNo unchanged. A null
     * response changes nothing.
     */
    private void dealResponseData(NewListMo t) {
        if (t != null) {
            List<OrderInfo> results = extractResponseData(t);
            if (results != null) {
                mergeOrderList(results);
            }
            int total = extractResponseTotalCount(t);
            // A missing order count yields total 0, so any list size ends paging.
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

    @Override
    public JsonCallback getCallback() {
        return new MtopDataCallback<NewListMo>() {
            @Override
            public void onRequestComplete(String apiName, String desc, NewListMo data) {
                // Tags the view with the monitor token on each successful response, before the UI
                // is refreshed.
                OrderListView.this.setTag(ViewToken.APM_VIEW_TOKEN, "valid_view");
                OrderListView.this.hideLoading();
                OrderListView.this.dealResponseData(data);
                OrderListView.this.refreshUISuccess(mList, mCanLoadMore);
            }

            @Override
            public void onCallCancel(Call call) {
                OrderListView.this.refreshUICancel();
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                // Network failures pass code -1 and an empty message along with the exception.
                OrderListView.this.refreshUIFail(-1, "", e);
            }

            @Override
            public void onCallError(int i, MtopResponse response, String message, Object o) {
                super.onCallError(i, response, message, o);
                OrderListView.this.hideLoading();
                OrderListView.this.refreshUINet();
            }
        };
    }

    @Override
    public void refreshData() {
        // Page and list are reset before fetching so the first page is added to an empty list
        // without the duplicate check.
        mPageNo = 1;
        mList.clear();
        getData();
    }

    @Override
    public void doGetData() {
        sendRequest(mPageNo, getCallback());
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
    public boolean allowPullFromStart() {
        return true;
    }

    /**
     * Returns a new list copied from the response's order list, or null when the response or its
     * list is null; dealResponseData skips merging on null.
     */
    public List<OrderInfo> extractResponseData(NewListMo response) {
        if (response != null && null != response.getOrder_list()) {
            ArrayList<OrderInfo> results = new ArrayList<>();
            results.addAll(response.getOrder_list());
            return results;
        }
        return null;
    }

    /**
     * Appends only orders whose order_id is not already in mList; with mList holding A and B, a
     * response of B and C adds only C. An empty mList takes the whole response unchecked, and an
     * order with an empty id is always appended.
     */
    public void mergeOrderList(List<OrderInfo> responseList) {

        if (null == responseList || responseList.size() == 0) {
            return;
        }

        if (mList.size() == 0) {
            mList.addAll(responseList);
            return;
        }
        try {
            boolean isDup;
            for (int i = 0; i < responseList.size(); i++) {
                String orderId = responseList.get(i).order_basic.order_id;
                isDup = false;
                if (!TextUtils.isEmpty(orderId)) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (orderId.equals(mList.get(j).order_basic.order_id)) {
                            isDup = true;
                            break;
                        }
                    }
                }
                if (!isDup) {
                    mList.add(responseList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the count string with Integer.parseInt; a null response or null count gives 0.
     */
    public int extractResponseTotalCount(NewListMo t) {
        if (t != null && t.getOrder_count() != null) {
            return Integer.parseInt(t.getOrder_count());
        } else {
            return 0;
        }
    }

    private void onCardClick(View v) {
        if (v instanceof CardView) {
            OrderInfo orderInfo = ((CardView) v).getmOrderInfo();
            if (orderInfo != null) {
                // A stored value of exactly 1 selects the detail page reached through
                // JumpByUrlManager; any other value, including the default 0 when unset, opens the
                // native detail activity.
                if (1 == SettingsManager.getInstance().getInt("orderDetailAppGray", 0)) {
                    JumpByUrlManager.toRNDetailActivity(mContext, orderInfo.order_basic.order_id);
                } else {
                    toDetailActivity(orderInfo);
                }
                // Runs after either navigation path, using the same order id.
                utLog(orderInfo.order_basic.order_id);
            }
        }
    }

    private void toDetailActivity(OrderInfo orderInfo) {
        Intent intent = new Intent();
        intent.setClass(mContext, OrderDetailActivity.class);
        intent.putExtra("key_order_id", orderInfo.order_basic.order_id);
        // The adapter type travels with the order id so the detail screen receives the list's
        // order type.
        intent.putExtra("key_order_type", getAdapterType());
        // Lets startActivity succeed when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Called before startActivity so subclasses can adjust the intent; the default does
        // nothing.
        customClick(intent, orderInfo);
        mContext.startActivity(intent);
    }

    private void utLog(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        String orderType = getAdapterType();
        // Only types "1", "3", "4", "5", "6" and "8" send an event, each with its own page name
        // and tracking id; any other type logs nothing.
        switch (orderType) {
            case "1": {
                UTUtil.sendControlEventInPage("Page_OrderNewFragment", "ToDetailFromNewOrder", "a2f0g.13056939", params);
                break;
            }
            case "8": {
                UTUtil.sendControlEventInPage("Page_ToDeliveryFragment", "ToDetail", "a2f0g.13057868", params);
                break;
            }
            case "6": {
                UTUtil.sendControlEventInPage("Page_OrderCancelFragment", "ToDetail", "a2f0g.13057288", params);
                break;
            }
            case "5": {
                UTUtil.sendControlEventInPage("Page_OrderRefundFragment", "ToDetail", "a2f0g.13057312", params);
                break;
            }
            case "4":
                UTUtil.sendControlEventInPage("Page_OrderRemindFragment", "ToDetail", "a2f0g.13057237", params);
                break;
            case "3":
                UTUtil.sendControlEventInPage("Page_OrderDeliveryExceptionFragment", "ToDetail", "a2f0g.13074239", params);
                break;
            default:
                break;
        }
    }

    public void customClick(Intent intent, OrderInfo orderInfo) {
    }

    /**
     * Order type string for this list; used for the adapter, the detail intent and the choice of
     * tracking event.
     */
    public abstract String getAdapterType();
}
