/*
 * Shows a paged, filterable list of claim records. The filter fields (keyword, status code, start
 * and end time) are set by the refreshDataWith methods, which then call refreshData to reset the
 * page number and clear the list. onSendRequest fills a missing time range with TimesUtil values
 * and asks for pages of 20 records. The callback appends each page and uses dealResponseData to
 * decide whether more remain and to move the page number on. As in the pending claim list, tapping
 * an item fetches its refund info and routes to the order detail page on success.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.adapter.CardClaimRecordAdapter;
import com.baidu.lbs.xinlingshou.business.card.claim.callback.OnClaimViewClickInterface;
import com.baidu.lbs.xinlingshou.business.card.claim.model.ClaimRefundList;
import com.baidu.lbs.xinlingshou.model.NewListMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.utils.TimesUtil;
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
 * 索赔记录
 *
 */

public class OrderClaimRecordListView extends ComLogicListView {
    protected CardClaimRecordAdapter mAdapter;
    /**
     * Accumulates records from every page loaded since the last refresh.
     */
    private List<OrderInfo> mList = new ArrayList();
    private boolean mCanLoadMore = false;
    /**
     * Public so callers can switch off pull-from-start; allowPullFromStart returns it as is.
     */
    public boolean mCanPullFromStart = true;
    private int mPageNo = 1;

    /**
     * 搜索店铺ID: 店铺维度的时候传，其他维度不传
     */
    private String keyword = "";
    /**
     * 索赔单状态:待索赔（PENDING）、审核中（APPEAL_PROCESS）、待到账(SETTLE_PENDING)、已到账（SETTLE_SUCCESS）、索赔失败(CLAIM_FAILURE)
     */
    private String compensationStatus = "CLAIM_ALL";

    /**
     * 开始时间
     */
    Long startTime;

    /**
     * 结束时间
     */
    Long endTime;

    public OrderClaimRecordListView(Context context) {
        super(context);
    }

    public OrderClaimRecordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean allowPullFromStart() {
        return mCanPullFromStart;
    }

    @Override
    public BaseGroupAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new CardClaimRecordAdapter(mContext);
            mAdapter.setOnClaimViewClick(new OnClaimViewClickInterface() {
                @Override
                public void onClick(final String orderId, String reason_code, String source) {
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
        mPageNo = 1;
        mList.clear();
        getData();
    }

    /**
     * Replaces all four filters at once. The long arguments are boxed into the Long fields, so
     * after this call onSendRequest no longer applies its defaults.
     */
    public void refreshDataWithSearch(String keyword, String compensationStatus, long startTime, long endTime) {
        this.keyword = keyword;
        this.compensationStatus = compensationStatus;
        this.startTime = startTime;
        this.endTime = endTime;
        refreshData();
    }

    /**
     * Changes only the time range; the keyword and status filters keep their current values.
     */
    public void refreshDataWithCalendar(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        refreshData();
    }

    /**
     * Maps the label in two steps, first to an index and then to a request code. For example,
     * "已到账" gives index 3, which gives SETTLE_SUCCESS. A null or empty label returns without
     * refreshing.
     */
    public void refreshDataWithClaimStatus(String claimStatus) {
        if (TextUtils.isEmpty(claimStatus)) {
            return;
        }
        // -1 means the label matched no case, so the default branch below is taken.
        int index = -1;
        switch (claimStatus) {
            case "全部状态":
                index = 5;
                break;
            case "待索赔":
                index = 0;
                break;
            case "待到账":
                index = 2;
                break;
            case "已到账":
                index = 3;
                break;
            case "索赔失败":
                index = 4;
                break;
            case "审核中":
                index = 1;
                break;
        }
        switch (index) {
            case 0:
                this.compensationStatus = "PENDING";
                break;
            case 1:
                this.compensationStatus = "APPEAL_PROCESS";
                break;
            case 2:
                this.compensationStatus = "SETTLE_PENDING";
                break;
            case 3:
                this.compensationStatus = "SETTLE_SUCCESS";
                break;
            case 4:
                this.compensationStatus = "CLAIM_FAILURE";
                break;
            case 5:
                this.compensationStatus = "CLAIM_ALL";
                break;
            default:
                // 未识别的状态名原样作为请求参数
                this.compensationStatus = claimStatus;
                break;
        }
        // Every non-empty label, recognised or not, triggers a refresh from page 1.
        refreshData();
    }

    @Override
    public void doGetData() {
        // Requests the current page number, which is 1 after a refresh and higher after each
        // response that reports more records.
        sendRequest(mPageNo, getCallback());
    }

    @Override
    public void onSendRequest(int pageNo, JsonCallback callback) {
        // The times are null only until first set. Once filled here they stay stored, so later
        // pages and refreshes reuse the same range until a refreshDataWith method replaces it.
        if (startTime == null) {
            startTime = TimesUtil.getSevenTimeStamp();
        }

        if (endTime == null) {
            endTime = TimesUtil.getTodayTimeStamp();
        }
        // The page size is fixed at 20, which also sets how far each response moves the
        // accumulated count toward order_count.
        MtopService.getOrderClaimRecordList(keyword, startTime, endTime, compensationStatus, pageNo, 20,
                (MtopDataCallback) callback);
    }

    @Override
    public JsonCallback getCallback() {
        return new MtopDataCallback<NewListMo>() {
            @Override
            public void onRequestComplete(String s, String s1, NewListMo data) {
                hideLoading();
                if (null != data) {
                    // 处理数据，如加载更多等
                    if (mPageNo == 0) {
                        mList = data.getOrder_list();
                    } else {
                        // Adds the page to the accumulated list; refreshData empties it first, so
                        // a new filter does not mix with old results.
                        mList.addAll(data.getOrder_list());
                    }
                    dealResponseData(data);
                }
                // Called even when data is null, so the UI leaves loading with the existing list
                // and the previous load-more flag.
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
                // After the base class handles the error, the loading indicator is hidden and the
                // network error view is shown.
                refreshUINet();
            }
        };
    }

    /**
     * With 20 records per page and order_count 45: after page 1, 20 < 45, so the next page is 2;
     * after page 2, 40 < 45, so it is 3; after page 3, 45 >= 45, so loading more stops and the
     * page number stays at 3.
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

    /**
     * Integer.parseInt throws NumberFormatException if order_count is null or not numeric; a null
     * response gives 0.
     */
    public int extractResponseTotalCount(NewListMo data) {
        if (null != data) {
            return Integer.parseInt(data.getOrder_count());
        } else {
            return 0;
        }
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
        return "暂无索赔记录";
    }
}
