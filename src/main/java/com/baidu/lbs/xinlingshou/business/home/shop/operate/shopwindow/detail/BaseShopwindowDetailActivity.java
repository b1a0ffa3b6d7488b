/*
 * Base activity for shop-window detail screens. It reads the window id from the intent, lets the
 * subclass build its views, then requests the window detail through MtopService and passes the
 * outcome to subclass hooks. onCreate fixes the order: title setup, getIntentData, initView,
 * loadDetail. As a result, initView runs before any result can arrive, and mDetailData is assigned
 * before onGetShopwindowData is called. A loading indicator is shown for the request and hidden on
 * success and in both failure callbacks.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.detail;

import android.content.Intent;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.ShopwindowDetailMo;

import mtopsdk.mtop.domain.MtopResponse;

public abstract class BaseShopwindowDetailActivity extends BaseTitleActivity {

    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Intent extra key that holds the window id as a long.
     */
    public static final String WINDOW_ID = "windowId";
    public static final String SHOP_ID = "shopId";

    /**
     * -1 marks an id that was not supplied; loadDetail still sends whatever value is here.
     */
    protected long mWindowId = -1;
    protected long mShopId = -1;

    /**
     * Result of the request. It is assigned before onGetShopwindowData runs and holds whatever
     * model the callback delivered, possibly null.
     */
    protected ShopwindowDetailMo mDetailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "463070823")) {
            $ipChange.ipc$dispatch("463070823", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        set44Title();
        getIntentData();
        initView();
        loadDetail();
    }

    protected void getIntentData() {
        if (AndroidInstantRuntime.support($ipChange, "980477446")) {
            $ipChange.ipc$dispatch("980477446", new Object[]{this});
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves the id at -1.
            mWindowId = intent.getLongExtra(WINDOW_ID, -1);
        }
    }

    /**
     * Runs after getIntentData and before the request, so a subclass can create the adapters and
     * views that onGetShopwindowData later fills.
     */
    protected abstract void initView();


    private void loadDetail() {
        if (AndroidInstantRuntime.support($ipChange, "2036685362")) {
            $ipChange.ipc$dispatch("2036685362", new Object[]{this});
            return;
        }
        showLoading();
        MtopService.getShopwindow(mContext, mWindowId, new MtopDataCallback<ShopwindowDetailMo>() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onRequestComplete(String traceId, String data, ShopwindowDetailMo shopwindowDetailMo) {
                if (AndroidInstantRuntime.support($ipChange, "761548479")) {
                    $ipChange.ipc$dispatch("761548479", new Object[]{this, traceId, data, shopwindowDetailMo});
                    return;
                }
                // Stored first so the subclass hook can read mDetailData. The raw data string is
                // passed as well, for use when the model is null.
                mDetailData = shopwindowDetailMo;
                onGetShopwindowData(traceId, data);
                hideLoading();
            }

            @Override
            public void onRequestBizFailed(int errorCode, MtopResponse errorResponse, String errorMsg, String tag) {
                if (AndroidInstantRuntime.support($ipChange, "1332923681")) {
                    $ipChange.ipc$dispatch("1332923681", new Object[]{this, errorCode, errorResponse, errorMsg, tag});
                    return;
                }
                // Business failures only run the superclass handling and hide the loading
                // indicator; no subclass hook is called here.
                super.onRequestBizFailed(errorCode, errorResponse, errorMsg, tag);
                hideLoading();
            }

            @Override
            public void onRequestOtherFailed(int method, MtopResponse mtopResponse, String tag, String errorMsg) {
                if (AndroidInstantRuntime.support($ipChange, "-1780122978")) {
                    $ipChange.ipc$dispatch("-1780122978", new Object[]{this, method, mtopResponse, tag, errorMsg});
                    return;
                }
                super.onRequestOtherFailed(method, mtopResponse, tag, errorMsg);
                hideLoading();
                // Other failures hide the indicator and then call onGetShopwindowDataFailed, which
                // does nothing unless a subclass overrides it.
                onGetShopwindowDataFailed(method, mtopResponse, tag, errorMsg);
            }
        });
    }

    protected abstract void onGetShopwindowData(String traceId, String data);

    protected void onGetShopwindowDataBizFailed(int errorCode, MtopResponse errorResponse, String errorMsg, String tag) {
        if (AndroidInstantRuntime.support($ipChange, "-385243555")) {
            $ipChange.ipc$dispatch("-385243555", new Object[]{this, errorCode, errorResponse, errorMsg, tag});
        }
    }

    protected void onGetShopwindowDataFailed(int method, MtopResponse mtopResponse, String tag, String errorMsg) {
        if (AndroidInstantRuntime.support($ipChange, "-1534598498")) {
            $ipChange.ipc$dispatch("-1534598498", new Object[]{this, method, mtopResponse, tag, errorMsg});
        }
    }

}
