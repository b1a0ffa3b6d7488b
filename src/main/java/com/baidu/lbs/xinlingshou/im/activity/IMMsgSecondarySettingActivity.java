/*
 * Shows a pull-to-refresh list of subscription categories loaded with MtopService.getShopBindInfo.
 * The loading indicator is shown before each request and hidden on both success and error, and a
 * non-empty categoryOneDTOList is handed to the adapter. The adapter's refresh-click callback
 * re-runs the same request. Pull-to-refresh and load-more are turned off, so that callback is the
 * only way to fetch again.
 */
package com.baidu.lbs.xinlingshou.im.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.im.adapter.IMSecondarySettingAdapter;
import com.baidu.lbs.xinlingshou.im.model.IMSubscribeCategoryList;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;

import java.util.HashMap;

import mtopsdk.mtop.domain.MtopResponse;

public class IMMsgSecondarySettingActivity extends BaseTitleActivity {

    private PullToRefreshRecyclerView recyclerView;
    private IMSecondarySettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews has to run before initData because the adapter field it creates is
        // dereferenced in the request callback.
        initViews();
        initData();
        initListeners();
        HashMap<String, String> extraMap = new HashMap<>();
        // The boolean is turned into "true" or "false" by string concatenation, because the
        // property map only holds strings.
        extraMap.put("isSupplier", LoginManager.getInstance().isSupplier() + "");
        UTUtil.sendFragmentComPageProperties(this, "Page_ShopNotificationCenterSetting", "a2f0g.b85062155", extraMap);
    }

    @Override
    protected String getMidText() {
        return "订阅消息设置";
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_im_secondary_setting, null);
    }

    private void initData() {
        getData();
    }

    private void initViews() {
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.rv_msg_secondary_setting);
        adapter = new IMSecondarySettingAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // A refresh click on the adapter goes through reloadData, which is the same getData
        // request as the first load.
        adapter.setOnRefreshClickListener(() -> reloadData());
        // Both gestures are off, so the list itself never starts a reload.
        recyclerView.setAllowRefresh(false);
        recyclerView.setAllowLoad(false);
    }

    private void reloadData() {
        getData();
    }

    public void getData() {
        showLoading();
        MtopService.getShopBindInfo(new MtopDataCallback<IMSubscribeCategoryList>() {

            @Override
            public void onRequestComplete(String apiName, String v, IMSubscribeCategoryList response) {
                hideLoading();
                // A null response or an empty category list leaves the adapter as it was, so a
                // failed-looking but successful call shows no new rows.
                if (null != response && !CollectionUtil.isEmpty(response.categoryOneDTOList)) {
                    adapter.addData(response.categoryOneDTOList);
                }

            }

            @Override
            public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                // The indicator is hidden before the inherited error handling runs, so it is
                // cleared on failure too.
                hideLoading();
                super.onCallError(i, mtopResponse, s, o);
            }
        });
    }

    private void initListeners() {
    }
}
