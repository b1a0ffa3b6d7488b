/*
 * Shows a shop's takeout phone and opening hours and opens the screens that edit them. onCreate
 * registers a listener with the ShopInfoDetailManager singleton and then reads its cached detail
 * once. Each later update notification re-runs the same read, and onDestroy unregisters the
 * listener. The read copies trade values into fields and writes the phone and hours into the text
 * views bound in createContentView, so those views must exist before any data arrives. Taps on the
 * phone row or the hours row start the matching edit activity.
 */
package com.baidu.lbs.xinlingshou.onlineshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager.ShopInfoDetailUpdateListener;
import com.baidu.lbs.net.type.ShopInfoBasic;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopConnectPhoneActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopOpenTimeActivity;

public class OnlineShopBusnessActivity extends BaseTitleActivity {
    private TextView mShopPhone;
    private TextView mOpenTimeText;
    private View mShopBusinessPhoneContainer;
    private View mOpenTimes;
    private String mTakeoutPhone = "";
    private String mTakeoutPhoneIsglobal = "";
    private String mOrderTimeIsglobal = "";
    private String mShopTimes = "";
    private String mDispatchTimeIsglobal = "";
    private String mShopDispatchTimes = "";

    private ShopInfoDetailManager mShopInfoDetailManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is added before the first read, so an update that completes after onCreate
        // still re-runs initData.
        initManager();
        initData();
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(this, R.layout.fragment_shopdetail_business, null);
        mOpenTimeText = (TextView) contentView.findViewById(R.id.open_time_text);
        mShopPhone = (TextView) contentView.findViewById(R.id.status_tips);
        mShopBusinessPhoneContainer = contentView.findViewById(R.id.shop_business_phone_container);
        mOpenTimes = contentView.findViewById(R.id.ope_time);
        // Both rows share one listener that dispatches on view id.
        mOpenTimes.setOnClickListener(mOnClickListener);
        mShopBusinessPhoneContainer.setOnClickListener(mOnClickListener);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The singleton manager holds the anonymous listener, which references this activity;
        // removing it stops callbacks into a destroyed screen.
        mShopInfoDetailManager.removeListener(mShopInfoDetailListener);
    }

    @Override
    public String getMidText() {
        return getResources().getString(R.string.shop_business_info);
    }

    private void initManager() {
        mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
        mShopInfoDetailManager.addListener(mShopInfoDetailListener);
    }

    /**
     * Returns without changes while the manager has no detail yet or the detail lacks its basic or
     * trade part, leaving fields and labels as they were.
     */
    final void initData() {
        ShopInfoDetail shopInfoDetail = mShopInfoDetailManager.getShopInfoDetail();
        if (shopInfoDetail == null) {
            return;
        }
        ShopInfoBasic shopInfoBasic = shopInfoDetail.shopBasic;
        ShopInfoTrade shopInfoTrade = shopInfoDetail.shopTrade;
        if (shopInfoBasic == null || shopInfoTrade == null) {
            return;
        }
        // Without a phone entry, the previously read phone and its flag stay in place.
        if (shopInfoTrade.takeoutPhone != null) {
            mTakeoutPhone = shopInfoTrade.takeoutPhone.value;
            mTakeoutPhoneIsglobal = shopInfoTrade.takeoutPhone.isglobal;
        }
        //门店营业时间
        if (shopInfoTrade.takeoutOpenTime != null) {
            String shopTakeoutTime = shopInfoTrade.takeoutOpenTime.value;
            mOrderTimeIsglobal = shopInfoTrade.takeoutOpenTime.isglobal;
            // An empty value stores the 00:00-00:00 placeholder in mShopTimes but leaves the
            // label's current text, so the placeholder is not shown here.
            if (TextUtils.isEmpty(shopTakeoutTime)) {
                shopTakeoutTime = "00:00-00:00";
            } else {
                mOpenTimeText.setText(shopTakeoutTime);
            }
            mShopTimes = shopTakeoutTime;
            mShopPhone.setText(mTakeoutPhone);
        }

        // Dispatch time follows the same placeholder rule but is only stored, not shown on this
        // screen.
        if (shopInfoTrade.takeoutDispatchTime != null) {
            String dispatchTime = shopInfoTrade.takeoutDispatchTime.value;
            mDispatchTimeIsglobal = shopInfoTrade.takeoutDispatchTime.isglobal;
            if (TextUtils.isEmpty(dispatchTime)) {
                dispatchTime = "00:00-00:00";
            }
            mShopDispatchTimes = dispatchTime;
        }

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids other than the two rows fall through and do nothing.
            switch (v.getId()) {
            case R.id.shop_business_phone_container:
                Intent changephone = new Intent();
                changephone.setClass(OnlineShopBusnessActivity.this, ShopConnectPhoneActivity.class);
                startActivity(changephone);
                break;
            case R.id.ope_time:
                Intent opetime = new Intent(OnlineShopBusnessActivity.this, ShopOpenTimeActivity.class);
                startActivity(opetime);
                break;
            default:
                break;
            }
        }
    };

    private ShopInfoDetailUpdateListener mShopInfoDetailListener = new ShopInfoDetailUpdateListener() {
        @Override
        public void onShopInfoDetailUpdate() {
            // Re-reads the manager's current detail, so each successful update repaints the
            // labels.
            initData();
        }

        @Override
        public void onShopInfoFail(final int bizErrorCode) {
            // cookie expired
            if (bizErrorCode == -409) {
                // Only this error code triggers a re-login with this activity as context; any
                // other failure is ignored and the screen keeps its last data.
                LoginManager.getInstance().cookieExpiredRelogin(OnlineShopBusnessActivity.this);
                Log.e("cookieExpiredRelogin", "mShopInfoDetailListener");
            }
        }
    };

}
