/*
 * Searches claim records with a search bar above an OrderClaimRecordListView that stays hidden
 * until there is a query. If the screen was opened with an "orderId" extra, that id fills the
 * search box and is searched at once. Otherwise each search click shows the list and reloads it
 * for the typed key. Every query uses status "CLAIM_ALL" and a time window from TimesUtil's
 * ninety-day timestamp to today's timestamp.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.card.claim.view.OrderClaimRecordListView;
import com.baidu.lbs.xinlingshou.im.groupchat.IMGroupSearchTitleBar;
import com.baidu.lbs.xinlingshou.utils.TimesUtil;

public class ClaimSearchActivity extends BaseTitleActivity {
    private OrderClaimRecordListView orderClaimListRecordView;
    private IMGroupSearchTitleBar mTitleBar;
    private String mOrderId;

    @Override
    protected View createContentView() {
        return View.inflate(this, R.layout.activity_claim_record_search, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar(Color.parseColor("#f5f6f7"));
        mTitle.setBackgroundColor(Color.parseColor("#f5f7fa"));
        mTitle.getmDividerView().setVisibility(View.GONE);

        mTitleBar = (IMGroupSearchTitleBar) findViewById(R.id.im_group_search_title_bar);
        orderClaimListRecordView = (OrderClaimRecordListView) findViewById(R.id.order_claim_record_lv);

        initData();
        initListener();
    }

    @Override
    protected void initReceivedData() {
        super.initReceivedData();

        // initData checks mOrderId after this, and a null value means the screen opens with no
        // search running.
        mOrderId = getIntent().getStringExtra("orderId");

    }

    private void initData() {
        orderClaimListRecordView.setEmptyText("未找到匹配的索赔订单");
        mTitleBar.tv_imGroup_search.setVisibility(View.GONE);
        mTitleBar.ed_imGroup_search.setHint("序号/订单编号/手机号");
        // Hidden at first so the empty-state text "未找到匹配的索赔订单" does not show before any search has
        // run.
        orderClaimListRecordView.setVisibility(View.GONE);
        orderClaimListRecordView.mCanPullFromStart = false;

        if (mOrderId != null) {
            mTitleBar.setSearchKey(mOrderId);
            orderClaimListRecordView.setVisibility(View.VISIBLE);
            // Uses the same arguments as the search listener, so an order id passed in behaves
            // like a key the user typed.
            orderClaimListRecordView.refreshDataWithSearch(mOrderId, "CLAIM_ALL",TimesUtil.getNinetyTimeStamp(),TimesUtil.getTodayTimeStamp());
        }
    }

    private void initListener() {
        mTitleBar.setOnSearchClick(new IMGroupSearchTitleBar.OnSearchClick() {
            @Override
            public void onSearchClick(String searchKey) {
                orderClaimListRecordView.setVisibility(View.VISIBLE);
                // Each click reloads the list with the new key. The end of the time window is
                // recomputed on every search.
                orderClaimListRecordView.refreshDataWithSearch(searchKey, "CLAIM_ALL",TimesUtil.getNinetyTimeStamp(),TimesUtil.getTodayTimeStamp());
            }
        });
    }

    @Override
    protected String getMidText() {
        return "索赔单搜索";
    }

}
