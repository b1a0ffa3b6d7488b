/*
 * Shows a paged, pull-to-refresh list of shops from MtopService.getExpireShop. Each row has a
 * name, an ID and one OfflineRiskItemView per entry in the shop's aptitude list, and a tip shows
 * the expiring-shop total. onCreate and pull-to-refresh request page 1, and load-more requests the
 * next page only while hasMore is set. One shared callback handles every response: page 1 replaces
 * the list, later pages append, and a page shorter than pageSize stops further loading. The right
 * title button stores a dismissal flag keyed on the latest total, then closes the screen, and
 * every finish asks SupplierInfoObservableManager to refetch supplier info.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.order.deal.widget.OfflineRiskItemView;
import com.baidu.lbs.xinlingshou.manager.supplier.SupplierInfoObservableManager;
import com.baidu.lbs.xinlingshou.model.OffLineRiskMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.xinlingshou.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.data.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class OfflineRiskShopsActivity extends BaseTitleActivity{

    PullToRefreshRecyclerView mRecyclerView;
    HeaderFooterRecyclerViewAdapter mHeaderFooterAdapter;
    ComRecyclerViewAdapter<OffLineRiskMo.ListsBean> mInnerAdapter;
    private View headerView;
    private TextView tipsView;

    private List<OffLineRiskMo.ListsBean> shopList;
    /**
     * 1-based number of the page most recently requested; the callback reads it to choose between
     * replacing and appending, so it must still match the response that arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * True only when the last response held exactly pageSize items; it gates loadNextPage and is
     * passed to setAllowLoad.
     */
    private boolean hasMore = true;
    /**
     * Last total_expire from the server; being part of the dismissal key, a new count yields a new
     * key, e.g. shop 123 with 5 shops gives "123/2/5".
     */
    private int totalExpire = 0;

    /**
     * Middle segment of the dismissal key, keeping these flags apart from the "1" keys written by
     * OfflineShopActivity.
     */
    private static final String riskTypeCode = "2";
 
    @Override
    protected View createContentView() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_offline_risk_shop, null);
        tipsView = (TextView) view.findViewById(R.id.item_tips);

        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.pull_to_refresh_recyclerview);

        mInnerAdapter = new ComRecyclerViewAdapter<OffLineRiskMo.ListsBean>(OfflineRiskShopsActivity.this, R.layout.item_offline_risk) {
            @Override
            public void convert(ComViewHolder holder, OffLineRiskMo.ListsBean bean, int position, int viewType) {
                LinearLayout contair = (LinearLayout) holder.getView(R.id.item_container);
                TextView nameView = (TextView) holder.getView(R.id.item_name);
                TextView idView = (TextView) holder.getView(R.id.item_ids);
                nameView.setText(bean.getName());
                idView.setText("ID: " + bean.getWid());

                // Holders are recycled, so rows left from the previously bound shop must be
                // dropped or they would pile up under this one.
                contair.removeAllViews();
                // getAptitude_list() must not be null here, as the for-each loop dereferences it;
                // an empty list just leaves the container empty.
                for (OffLineRiskMo.ListsBean.AptitudeListBean itemBean: bean.getAptitude_list()){
                    OfflineRiskItemView item = new OfflineRiskItemView(mContext);
                    item.setData(itemBean);
                    contair.addView(item);
                }
            }
        };

        mHeaderFooterAdapter = new HeaderFooterRecyclerViewAdapter(OfflineRiskShopsActivity.this, mInnerAdapter);
        headerView = inflater.inflate(R.layout.item_offline_risk_title, null);
        // The header sits above all shop rows; the tip text itself lives in the activity layout,
        // not in this header.
        mHeaderFooterAdapter.addHeaderView(headerView);

        mRecyclerView.setAdapter(mHeaderFooterAdapter);
        // Net state starts at 0 and is set to 1 only after a response with data arrives.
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
        // Remember the dismissal per shop and per number of expiring shops
        SettingsManager.getInstance().putBoolean(LoginManager.getInstance().getShopId() + "/" + riskTypeCode + "/" + totalExpire, true);
        finish();
    }

    private void loadFirstPage() {
        pageIndex = 1;
        // Page 1 shares requestCallback with load-more, so both paths go through the same
        // replace-or-append logic.
        MtopService.getExpireShop(pageIndex, pageSize, requestCallback);
    }

    private void loadNextPage() {
        if (hasMore){
            // Incremented before the request so the callback sees the number of the page it is
            // answering.
            pageIndex ++;
            MtopService.getExpireShop(pageIndex, pageSize, requestCallback);
        }
    }

    private MtopDataCallback<OffLineRiskMo> requestCallback = new MtopDataCallback<OffLineRiskMo>() {
        @Override
        public void onRequestComplete(String code, String msg, OffLineRiskMo data) {
            if(shopList == null){
                shopList = new ArrayList<>();
            }
            // When data is null, the list, the tip and hasMore stay as they were. The refresh
            // indicator finishes and a failed load-more page is handed back.
            if (data != null){
                totalExpire = data.getTotal_expire();
                tipsView.setText("以下" + totalExpire + "家店铺由于资质时间问题面临下线风险");
                if (data.getLists() == null){
                    hasMore = false;
                }else {
                    // With pageSize 20, a 20-item page keeps hasMore true and a 7-item or empty
                    // page sets it false; a last page of exactly 20 costs one more request that
                    // comes back short.
                    if (data.getLists().size() != pageSize){
                        hasMore = false;
                    }else {
                        hasMore = true;
                    }
                }

                // A page-1 response with a null list keeps the old items rather than clearing
                // them.
                if (pageIndex ==1 && data.getLists() != null ) {
                    shopList.clear();
                    shopList.addAll(data.getLists());
                }
                if (pageIndex != 1 && data.getLists() != null) {
                    shopList.addAll(data.getLists());
                }
                // Load-more is disabled as soon as a short page arrives, so onLoadMore is not
                // offered past the end.
                mRecyclerView.setAllowLoad(hasMore);
                mInnerAdapter.setGroup(shopList);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                mRecyclerView.refreshFinish(5);
                mRecyclerView.getPullableRecyclerView().notifyNetState(1);
            } else {
                if (pageIndex > 1) {
                    // E.g. a null reply for page 3 sets pageIndex back to 2, so the next load-more
                    // asks for page 3 again; page 1 never drops below 1.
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
        // Runs on every exit, including the one triggered by the right title button.
        SupplierInfoObservableManager.getInstance().getSupplierInfoNet();
    }

    @Override
    protected String getMidText() {
        return "下线风险店铺";
    }
}
