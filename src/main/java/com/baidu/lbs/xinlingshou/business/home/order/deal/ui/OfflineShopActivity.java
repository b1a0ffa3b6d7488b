/*
 * Shows a paged, pull-to-refresh list of shop names from MtopService.getSupplierOffLineShopList,
 * with a tip giving the server's total count. Pull-to-refresh and onCreate request page 1, and
 * load-more requests the next page only while hasMore is set. One callback handles every response:
 * it replaces or appends rows, updates hasMore, and shows an end-of-list footer once a page comes
 * back shorter than pageSize. The right title button saves a dismissal flag keyed on shop ID, type
 * code and the latest total, then closes; every finish asks SupplierInfoObservableManager to
 * refetch supplier info.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.supplier.SupplierInfoObservableManager;
import com.baidu.lbs.xinlingshou.model.SupShopCloseBean;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.xinlingshou.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineShopActivity extends BaseTitleActivity{

    PullToRefreshRecyclerView mRecyclerView;
    private HeaderFooterRecyclerViewAdapter headerFooterAdapter;
    ComRecyclerViewAdapter<SupShopCloseBean.Bean> mInnerAdapter;
    /**
     * End-of-list footer, built in code rather than inflated; it is visible only while hasMore is
     * false.
     */
    private TextView emptyFooterView;
    private TextView tipsView;
    private List<SupShopCloseBean.Bean> shopList;
    /**
     * 1-based number of the page last requested; the callback relies on it to decide whether a
     * response replaces or extends shopList.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set only from response size: true when a page held exactly pageSize items.
     */
    private boolean hasMore = true;
    /**
     * Latest total from the server; it forms the last segment of the dismissal key, so a different
     * count leads to a fresh key.
     */
    private int totalShops = 0;

    /**
     * Key segment that separates these flags from the "2" keys stored by OfflineRiskShopsActivity.
     */
    private static final String shopTypeCode = "1";
    
    @Override
    protected View createContentView() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_offline_shop, null);
        tipsView = (TextView) view.findViewById(R.id.item_tips);

        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.pull_to_refresh_recyclerview);

        mInnerAdapter = new ComRecyclerViewAdapter<SupShopCloseBean.Bean>(OfflineShopActivity.this, R.layout.item_offline) {
            @Override
            public void convert(ComViewHolder holder, SupShopCloseBean.Bean bean, int position, int viewType) {
                TextView nameView = (TextView) holder.getView(R.id.item_name);
                nameView.setText(bean.getName());
            }
        };
        headerFooterAdapter = new HeaderFooterRecyclerViewAdapter(OfflineShopActivity.this, mInnerAdapter);
        // The footer gets 10dp margins top and bottom, full width, and centred text.
        emptyFooterView = new TextView(this);
        emptyFooterView.setTextColor(getResources().getColor(R.color.gray_99A0AD));
        emptyFooterView.setText("没有更多店铺啦");
        emptyFooterView.setTextSize(14);
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        footerParams.bottomMargin = DisplayUtils.dip2px(10);
        footerParams.topMargin = DisplayUtils.dip2px(10);
        footerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        emptyFooterView.setLayoutParams(footerParams);
        emptyFooterView.setGravity(Gravity.CENTER);
        // Added once; later responses only toggle its visibility instead of adding or removing it.
        headerFooterAdapter.addFooterView(emptyFooterView);
        mRecyclerView.setAdapter(headerFooterAdapter);
        // Net state stays 0 until a response with data switches it to 1.
        mRecyclerView.getPullableRecyclerView().notifyNetState(0);
        mRecyclerView.setOnRefreshListener(refreshListener);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shopList = new ArrayList<>();
        loadFirstPage();
        mTitle.setRightText("不再提示");
        mTitle.setRightTextColor(getResources().getColor(R.color.red_F52B4B));
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Remember the dismissal per shop and per number of offline shops
        SettingsManager.getInstance().putBoolean(LoginManager.getInstance().getShopId() + "/" + shopTypeCode + "/" + totalShops, true);
        finish();
    }

    private void loadFirstPage() {
        pageIndex = 1;
        // Both requests pass the same first argument; only the page number changes between them.
        MtopService.getSupplierOffLineShopList("0", pageIndex, pageSize, requestCallback);
    }

    private void loadNextPage() {
        if (hasMore){
            // Raised before sending so the callback sees the page it is answering; a null reply
            // lowers it again.
            pageIndex ++;
            MtopService.getSupplierOffLineShopList("0", pageIndex, pageSize, requestCallback);
        }
    }

    private MtopDataCallback<SupShopCloseBean> requestCallback = new MtopDataCallback<SupShopCloseBean>() {
        @Override
        public void onRequestComplete(String code, String msg, SupShopCloseBean data) {
            if(shopList == null){
                shopList = new ArrayList<>();
            }
            // A null response leaves the list, the tip and the footer untouched. It ends the refresh
            // indicator and hands back a failed load-more page.
            if (data != null){
                // The tip uses the server total, not the number of rows loaded so far.
                totalShops = data.getTotal();
                tipsView.setText("共" + totalShops + "家店铺未上线");
                if (data.getShopList() == null){
                    hasMore = false;
                }else {
                    // E.g. with pageSize 20, a 20-item page keeps hasMore true; 12 items or an
                    // empty list set it false and end paging.
                    if (data.getShopList().size() != pageSize){
                        hasMore = false;
                    }else {
                        hasMore = true;
                    }
                }

                // A page-1 response with a null list leaves the previously shown rows in place.
                if (pageIndex ==1 && data.getShopList()!= null ) {
                    shopList.clear();
                    shopList.addAll(data.getShopList());
                }

                if (pageIndex != 1 && data.getShopList() != null) {
                    shopList.addAll(data.getShopList());
                }
                // A full page hides the footer and a short or missing page shows it, so the footer
                // appears exactly when load-more is turned off below.
                if (hasMore){
                    emptyFooterView.setVisibility(View.GONE);
                }else{
                    emptyFooterView.setVisibility(View.VISIBLE);
                }
                mRecyclerView.setAllowLoad(hasMore);
                mInnerAdapter.setGroup(shopList);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                mRecyclerView.refreshFinish(5);
                mRecyclerView.getPullableRecyclerView().notifyNetState(1);
            } else {
                if (pageIndex > 1) {
                    // E.g. a null reply for page 4 resets pageIndex to 3, so the next load-more
                    // retries page 4; page 1 is never reduced.
                    pageIndex--;
                }
                mRecyclerView.refreshFinish(5);
            }

        }
    };

    private PullToRefreshLayout.OnRefreshListener refreshListener
            = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout view) {
            loadFirstPage();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout view) {
            loadNextPage();
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Runs after every exit, including the one from the right title button.
        SupplierInfoObservableManager.getInstance().getSupplierInfoNet();
    }

    @Override
    protected String getMidText() {
        return "未上线店铺";
    }

}
