/*
 * Shows a paged list of created marketing activities in a pull-to-refresh recycler view, filtered
 * by the status chosen in the title filter view. refresh and onRefresh reset the page counter and
 * clear the list; getData then sends the selected status and page, and the shared callback appends
 * each page to marketing_list, advances pageNo and turns load-more on or off against the server
 * total. Each item's activity type string is matched to a MarketingType code, and that code picks
 * both the card view that is built and how it is bound. The first request is sent from
 * onCreateView, so the adapter created in onActivityCreated must exist before its response
 * arrives.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.createdlist;

import com.baidu.lbs.xinlingshou.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.MarketingFilter;
import com.baidu.lbs.net.type.MarketingListBean;
import com.baidu.lbs.net.type.XLSMarketingList;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.bargain_goods.ActivityBargainGoods;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view.ViewBargainCard;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view.ViewCouponCard;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view.ViewManjianCard;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.MultiTypeRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.MultiTypeSupport;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.base.BaseFragment;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.createdlist.MarketingTitleFilterView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MarketingCreatedFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Read from the title filter on creation and on every filter change; getData sends its
     * state_id, so it must be set before any request.
     */
    MarketingFilter.MarketingFilterStatus mSelectedStatus;

    /**
     * A filter change re-reads the status, then clears the list and reloads from page zero.
     */
    private MarketingTitleFilterView.MarketingTitleFilterListener mTitleFilterListener = new MarketingTitleFilterView.MarketingTitleFilterListener() {
        public void onMarketingTitleFilterSelected() {
            mSelectedStatus = mTitleFilterView.getSelectedStatus();
            showLoad();
            refresh();
        }
    };

    /**
     * Each code is also used as the recycler view type. scode is the same number as a string
     * (TEJIA gives "1") so it can be compared with the bean's activity type string.
     */
    public enum MarketingType {
        TEJIA(1),
        MANJIAN(2),
        JINDIAN_DAIJINQUAN(3),
        XINYONGHU_DAIJINQUAN(4),
        ELE_DAIJINQUAN(5);
        public int code;
        public String scode;

        MarketingType(int code) {
            this.code = code;
            scode = code + "";
        }
    }

    /**
     * Zero-based page for the next request. refresh and onRefresh reset it to 0, and it is
     * incremented only after a successful page that still leaves items unloaded.
     */
    int pageNo = 0;
    MarketingTitleFilterView mTitleFilterView;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    List<MarketingListBean> marketing_list = new ArrayList<>();

    MultiTypeRecyclerViewAdapter mMultiTypeRecyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.marketing_created_fragment, null);
        mTitleFilterView = (MarketingTitleFilterView) rootView.findViewById(R.id.marketing_tab_filterview);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.pulltorefresh_recycerview);

        mPullToRefreshRecyclerView.setOnRefreshListener(this);
        mPullToRefreshRecyclerView.setAllowRefresh(true);
        // Both pull gestures start enabled; the success callback turns loading off once every item
        // is held.
        mPullToRefreshRecyclerView.setAllowLoad(true);
        mPullToRefreshRecyclerView.getPullableRecyclerView().setDefaultRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        mTitleFilterView.setListener(mTitleFilterListener);
        mTitleFilterView.setCurPage(1);
        mSelectedStatus = mTitleFilterView.getSelectedStatus();
        // Issues the first request for the status just read from the filter.
        refresh();
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MultiTypeSupport multiTypeSupport = new MultiTypeSupport() {
            @Override
            public int getLayoutId(int viewType) {
                // No layout id is given because getView builds every card in code.
                return -1;
            }

            @Override
            public int getItemViewType(int position, Object object) {
                // If the activity type matches no scode, now stays null and now.code throws. The
                // catch then leaves -1. For example, activity type "3" matches JINDIAN_DAIJINQUAN
                // and gives view type 3.
                int viewtype = -1;
                try {
                    MarketingListBean bean = (MarketingListBean) object;
                    MarketingType now = null;
                    MarketingType[] types = MarketingType.values();
                    for (MarketingType marketingType : types) {
                        if (bean.getActivityType().equals(marketingType.scode)) {
                            now = marketingType;
                            break;
                        }
                    }
                    viewtype = now.code;
                } catch (Exception e) {
                    e.printStackTrace();

                }
                return viewtype;
            }

            @Override
            public View getView(int position, View v) {
                // The position argument is compared with the MarketingType codes returned by
                // getItemViewType. Any value that matches none of them, including -1, falls
                // through to null.
                if (position == MarketingType.MANJIAN.code) {
                    ViewManjianCard viewManjianCard = new ViewManjianCard(v.getContext());
                    viewManjianCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return viewManjianCard;
                }
                if (position == MarketingType.TEJIA.code) {
                    ViewBargainCard viewManjianCard = new ViewBargainCard(getActivity());
                    return viewManjianCard;
                }
                if (position == MarketingType.JINDIAN_DAIJINQUAN.code ||
                        position == MarketingType.XINYONGHU_DAIJINQUAN.code ||
                        position == MarketingType.ELE_DAIJINQUAN.code

                        ) {
                    ViewCouponCard viewCouponCard = new ViewCouponCard(getActivity());
                    return viewCouponCard;
                }
                return null;
            }
        };
        mMultiTypeRecyclerViewAdapter = new MultiTypeRecyclerViewAdapter(getActivity(), multiTypeSupport) {
            @Override
            public void convert(ComViewHolder holder, Object data, int viewType, int position) {

                // Binds with the same codes used in getView. Each branch casts the holder's view
                // to the card class that getView built for that code.
                MarketingListBean bean_ = (MarketingListBean) data;
                if (viewType == MarketingType.MANJIAN.code) {
                    ViewManjianCard viewManjianCard = (ViewManjianCard) holder.getmConvertView();
                    viewManjianCard.setData(bean_);

                }
                if (viewType == MarketingType.TEJIA.code) {
                    ViewBargainCard bean = (ViewBargainCard) holder.getmConvertView();
                    bean.setData(bean_);
                    // The listener is replaced on every bind, so a reused card always opens the
                    // item it currently shows. Items without an activity id do nothing on click.
                    bean.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (((MarketingListBean) data).getActivityId() != null) {
                                String id = ((MarketingListBean) data).getActivityId();
                                Intent intent = new Intent(mContext, ActivityBargainGoods.class);
                                intent.putExtra("id", id);
                                if (((MarketingListBean) data).getActivityName() != null) {
                                    intent.putExtra("activity_name", ((MarketingListBean) data).getActivityName());
                                }
                                // Request code 1 is the one onActivityResult checks for.
                                startActivityForResult(intent, 1);
                            }
                        }
                    });
                }
                if (viewType == MarketingType.JINDIAN_DAIJINQUAN.code ||
                        viewType == MarketingType.XINYONGHU_DAIJINQUAN.code ||
                        viewType == MarketingType.ELE_DAIJINQUAN.code

                        ) {
                    ViewCouponCard bean = (ViewCouponCard) holder.getmConvertView();
                    bean.setData(bean_);
                }
            }


        };
        mPullToRefreshRecyclerView.setAdapter(mMultiTypeRecyclerViewAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 2 from the bargain goods screen reloads the list. Any other result
        // keeps the current items.
        if (requestCode == 1 && resultCode == 2) {
            refresh();
        }
    }

    /**
     * A single callback serves first pages and later pages alike. It appends to marketing_list, so
     * the list must be cleared before a fresh load starts.
     */
    NetCallback<XLSMarketingList> callback = new NetCallback<XLSMarketingList>() {
        @Override
        public void onRequestSuccess(int statusCode, String header, XLSMarketingList responseData) {
            hideLoad();
            if (responseData != null) {
                if (responseData.marketing_list != null) {
                    marketing_list.addAll(responseData.marketing_list);
                }
                int total = responseData.total;
                // For example, with a total of 25 and pages of 10, the second page leaves 20
                // items, so load stays on and pageNo becomes 2. The third page reaches 25, which
                // turns load off and leaves pageNo unchanged. A total of 0 with no items also
                // turns load off.
                if (marketing_list.size() >= total) {
                    mPullToRefreshRecyclerView.setAllowLoad(false);
                } else {
                    mPullToRefreshRecyclerView.setAllowLoad(true);
                    ++pageNo;
                }
            }
            // This is called with 5 on success and on both failure paths.
            mPullToRefreshRecyclerView.refreshFinish(5);
            mMultiTypeRecyclerViewAdapter.setGroup(marketing_list);
            // Emptiness is judged on this response only, not on the accumulated list. A load-more
            // page with no items therefore sets state 0 even though earlier items are still shown.
            boolean dataEmpty = responseData == null || Utils.isListEmpty(responseData.marketing_list);
            if (dataEmpty) {
                mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(0);
            } else {
                mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(1);
            }
        }

        @Override
        public void onRequestFailure(int statusCode, String header, XLSMarketingList responseData) {
            super.onRequestFailure(statusCode, header, responseData);
            // A server-side failure leaves pageNo and the list unchanged and sets state 2, the
            // same as a call failure.
            mPullToRefreshRecyclerView.refreshFinish(5);
            mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(2);
        }

        @Override
        public void onCallFailure(Call call, IOException error) {
            super.onCallFailure(call, error);
            mPullToRefreshRecyclerView.refreshFinish(5);
            mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(2);
        }
    };

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Performs the same reset as refresh, but without calling showLoad.
        marketing_list.clear();
        pageNo = 0;
        getData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Uses the pageNo advanced by the last successful page. After a failure it is unchanged,
        // so the same page is requested again.
        getData();
    }

    /**
     * Only "0", "1" and "2" move the filter to the page with that index; any other string is
     * ignored. This method does not itself change mSelectedStatus or reload the list. The catch
     * covers calls made before onCreateView has set mTitleFilterView.
     */
    public void setSelectedStatus(String status) {
        try {
            if ("0".equals(status)) {
                mTitleFilterView.setCurPage(0);

            } else if ("1".equals(status)) {
                mTitleFilterView.setCurPage(1);

            } else if ("2".equals(status)) {
                mTitleFilterView.setCurPage(2);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        NetInterface.getMarketingList(mSelectedStatus.state_id, pageNo, callback);
    }
 

    public void refresh() {
        // The catch covers exceptions thrown synchronously, for example from a null
        // mSelectedStatus in getData.
        try {
            marketing_list.clear();
            pageNo = 0;
            showLoad();
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    final void showLoad() {
        // Sets state -1. The callback later replaces it with 0, 1 or 2.
        mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(-1);
    }

    final void hideLoad() {
        // Sets state 1, the same value the success path uses for a non-empty page. The success
        // callback then overwrites it with 0 or 1.
        mPullToRefreshRecyclerView.getPullableRecyclerView().notifyNetState(1);
    }
}
