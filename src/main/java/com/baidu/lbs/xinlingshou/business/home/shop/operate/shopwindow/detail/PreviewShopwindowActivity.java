/*
 * Preview screen for a recommended shop window, built on BaseShopwindowDetailActivity. The base
 * class reads the window id from the WINDOW_ID extra and fetches the detail. This subclass shows
 * the window name, effective date range, display weekdays, display hours and the recommended
 * commodities. createContentView looks up the views, initView builds a CommodityPreviewAdapter
 * with a count header, and onGetShopwindowData fills everything from mDetailData.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.detail;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityMo;
import com.valravel.ebai.niceuilib.bq_adapter.LinearLayoutManagerForScrollview;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.util.List;

/**
 * 预览橱窗 信息
 */
public class PreviewShopwindowActivity extends BaseShopwindowDetailActivity {

    private static transient /* synthetic */ IpChange $ipChange;

    TextView mTvWindowName;
    TextView mTvEffectDate;
    TextView mTvShowWeek;
    TextView mTvShowTime;

    private RecyclerView recyclerView;
    private CommodityPreviewAdapter adapter;


    /**
     * Also sets the window name in bold. The RecyclerView found here is the one initView
     * configures, so it must be assigned before initView runs.
     */
    @Override
    protected View createContentView() {
        if (AndroidInstantRuntime.support($ipChange, "114060510")) {
            return (View) $ipChange.ipc$dispatch("114060510", new Object[]{this});
        }
        View layout = getLayoutInflater().inflate(R.layout.activity_shopwindow_preview, null);
        mTvWindowName = (TextView) layout.findViewById(R.id.tv_window_name);
        mTvWindowName.setTypeface(Typeface.DEFAULT_BOLD);
        mTvEffectDate = (TextView) layout.findViewById(R.id.tv_effect_date_value);
        mTvShowWeek = (TextView) layout.findViewById(R.id.tv_show_week_value);
        mTvShowTime = (TextView) layout.findViewById(R.id.tv_show_time_value);
        recyclerView = (RecyclerView) layout.findViewById(R.id.rv_commodity_list);
        return layout;
    }

    @Override
    protected String getMidText() {
        if (AndroidInstantRuntime.support($ipChange, "-1349808141")) {
            return (String) $ipChange.ipc$dispatch("-1349808141", new Object[]{this});
        }
        return getResources().getString(R.string.commodity_recommend_detail);
    }

    @Override
    protected void initView() {
        if (AndroidInstantRuntime.support($ipChange, "-1983057449")) {
            $ipChange.ipc$dispatch("-1983057449", new Object[]{this});
            return;
        }
        // The header is created before any data arrives and stays empty until onGetShopwindowData
        // sets its count.
        adapter = new CommodityPreviewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManagerForScrollview(PreviewShopwindowActivity.this));
        headerView = new TextView(PreviewShopwindowActivity.this);
        headerView.setTextColor(getResources().getColor(R.color.gray_99A0AD));
        headerView.setTextSize(14);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtils.dip2px(15), DisplayUtils.dip2px(15), DisplayUtils.dip2px(15), DisplayUtils.dip2px(15));
        headerView.setLayoutParams(params);
        adapter.addHeaderView(headerView);
        // This manager replaces the LinearLayoutManagerForScrollview set above, so the vertical
        // LinearLayoutManager is the one in effect.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PreviewShopwindowActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * 橱窗商品数量
     */
    private TextView headerView;

    @Override
    protected void onGetShopwindowData(String traceId, String data) {
        if (AndroidInstantRuntime.support($ipChange, "-1152588565")) {
            $ipChange.ipc$dispatch("-1152588565", new Object[]{this, traceId, data});
            return;
        }
        // A null model means the request produced no parsed detail. In that case the raw data
        // string is shown as a message and no views are filled.
        if (mDetailData == null) {
            AlertMessage.show(data);
            return;
        }

        mTvWindowName.setText(mDetailData.getWindowName());
        // The start and end date strings are joined with 至.
        mTvEffectDate.setText(mDetailData.getShowStartDateStr() + "至" + mDetailData.getShowEndDateStr());
        mTvShowWeek.setText(mDetailData.getShowWeekStr());
        // Hours 0 to 24 cover the whole day and show 全天展示. Any other pair, for example 8 and 20,
        // shows the start and end time strings joined by 至.
        String showTime = mDetailData.getShowStartTime() == 0
                && mDetailData.getShowEndTime() == 24
                ? "全天展示" : (mDetailData.getShowStartTimeStr() + "至" + mDetailData.getShowEndTimeStr());
        mTvShowTime.setText(showTime);

        List<CommodityMo> skuList = mDetailData.getSkuList();
        // An empty or null list hides the RecyclerView, header included. Otherwise, for example, 5
        // items give 推荐商品（共5个） and are added to the adapter.
        if (skuList != null && skuList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            headerView.setText("推荐商品（共" + skuList.size() + "个）");
            adapter.addData(skuList);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

    }


}
