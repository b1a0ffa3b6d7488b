/*
 * Shows a fixed, read-only list of logistics entries handed in through the "logisticsInfoList"
 * intent extra as a JSON string. initReceivedData parses that string with Gson into logisticsList,
 * and onCreate builds the adapter and calls showLogistics. Pull-to-refresh and load-more are both
 * turned off, so nothing is fetched here.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.order.deal.adapter.OrderLogisticsAdapter;
import com.baidu.lbs.xinlingshou.model.OrderLogisticsInfoMo;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OrderLogisticsActivity extends BaseTitleActivity {

    private PullToRefreshRecyclerView logisticsView;
    private OrderLogisticsAdapter logisticsAdapter;
    private List<OrderLogisticsInfoMo.LogisticsInfoResponse> logisticsList;

    @Override
    protected View createContentView() {
        // Reuses a layout whose recycler has the id rv_announcement, which onCreate looks up.
        return View.inflate(this, R.layout.activity_im_group_announcement, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logisticsView = (PullToRefreshRecyclerView) findViewById(R.id.rv_announcement);
        logisticsAdapter = new OrderLogisticsAdapter(mContext);
        logisticsView.setAdapter(logisticsAdapter);
        // Refresh and load-more are off because the whole list arrives with the intent.
        logisticsView.setAllowRefresh(false);
        logisticsView.setAllowLoad(false);
        // Shows nothing unless initReceivedData has already filled logisticsList.
        showLogistics();
    }

    @Override
    protected void initReceivedData() {
        super.initReceivedData();
        Intent i = getIntent();
        Gson g = new Gson();
        // The TypeToken keeps the generic element type so Gson builds LogisticsInfoResponse
        // objects; a missing extra yields null, and the list then stays empty.
        logisticsList = g.fromJson(i.getStringExtra("logisticsInfoList"), new TypeToken<List<OrderLogisticsInfoMo.LogisticsInfoResponse>>() {
        }.getType());
    }

    private void showLogistics(){
        if (logisticsList != null && logisticsList.size() > 0){
            // Clearing first keeps a repeated call from duplicating rows; a null or empty list
            // leaves the adapter untouched.
            logisticsAdapter.clearData();
            logisticsAdapter.addData(logisticsList);
        }
    }

    @Override
    protected String getMidText() {
        return "物流信息";
    }
}
