/*
 * Shows a shop's three business states (open, temporary rest, suspended), highlights the one the
 * shared ShopInfoDetailManager currently reports, and asks that manager to switch states when a
 * row is tapped. On creation the activity registers a listener with the manager, draws all three
 * icons unselected, and then marks the current status. Taps only send the request and do not
 * repaint. When the manager later reports a status different from the one recorded at creation,
 * the listener closes the page. The listener is removed in onDestroy.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.mobstat.StatService;

/**
 * The three rows use the same item layout, so every row has the same child ids and the fields
 * below are bound one row at a time.
 */
public class ActivityShopBusinessStatus extends BaseTitleActivity {
    private ImageView mShopStatusNormal;
    private ImageView mShopStatusStop;
    private ImageView mShopStatusPause;
    private TextView mNormalText;
    private TextView mNormalTextSub;
    private TextView mPauseText;
    private TextView mPauseTextSub;
    private TextView mStopText;
    private TextView mStoplTextSub;
    private ImageView mCheckboxNormal;
    private ImageView mCheckboxPause;
    private ImageView mCheckboxStop;
    private Resources mRes;

    // 店铺状态：1-正常营业 3-临时休息 9-暂停营业
    String mShopStatus;

    /**
     * Obtained in initManager during onCreate; both listeners reach the manager through this
     * field, so they must not fire before that call.
     */
    ShopInfoDetailManager mShopInfoDetailManager;

    /**
     * A static nested class holding an explicit activity reference, rather than an anonymous inner
     * class; its lifetime is bounded by the addListener and removeListener pair.
     */
    private static class ShopInfoDetailListener implements ShopInfoDetailManager.ShopInfoDetailUpdateListener {
        final ActivityShopBusinessStatus activityShopBusinessStatus;

        ShopInfoDetailListener(ActivityShopBusinessStatus activityShopBusinessStatus) {
            this.activityShopBusinessStatus = activityShopBusinessStatus;
        }


        @Override
        public void onShopInfoDetailUpdate() {
            // 店铺状态发生变化后关闭页面
            ShopInfoDetail shopInfoDetail = activityShopBusinessStatus.mShopInfoDetailManager.getShopInfoDetail();
            // A missing detail or shopBasic is ignored, so the page stays open.
            if (shopInfoDetail !=  null && shopInfoDetail.shopBasic != null) {
                String shopStatus = shopInfoDetail.shopBasic.serv_status;
                // Compares against the status recorded by updateStatusSelected at creation. For
                // example, if the page opened on "1" and the user tapped the "3" row, an update
                // carrying "3" closes the page. An update that still carries "1", such as after
                // tapping the already selected row, leaves it open. A null reported status is also
                // ignored.
                if (shopStatus == null || shopStatus.equals(activityShopBusinessStatus.mShopStatus)) {
                    return;
                }
                activityShopBusinessStatus.finish();
            }
        }

        @Override
        public void onShopInfoFail(int errorCode) {
            // Only -409 triggers the relogin flow; every other error code is silently dropped.
            if (errorCode == -409) {
                LoginManager.getInstance().cookieExpiredRelogin(activityShopBusinessStatus);
                Log.e("cookieExpiredRelogin", "mShopInfoDetailUpdateListener");
            }
        }


    }

    /**
     * Created at field initialisation so the same instance can be passed to both addListener and
     * removeListener.
     */
    private ShopInfoDetailManager.ShopInfoDetailUpdateListener mShopInfoDetailUpdateListener = new ShopInfoDetailListener(this);


    private static class ViewClickListener implements View.OnClickListener {

        final ActivityShopBusinessStatus activity;

        ViewClickListener(ActivityShopBusinessStatus activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Each case only requests the new status and logs a statistics event; the checkmarks
            // change only when the page is reopened, because a successful change closes it through
            // the update listener.
            switch (v.getId()){

                case R.id.status_nomal_item:
                    // 设置店铺状态为 1（正常营业）
                    activity.mShopInfoDetailManager.setShopInfoStatus("1");
                    StatService.onEvent(activity, "shop_business", "正常营业");
                    break;

                case R.id.status_pause_item:
                    // 设置店铺状态为 3（临时休息）
                    activity.mShopInfoDetailManager.setShopInfoStatus("3");
                    StatService.onEvent(activity, "shop_business", "临时休息");
                    break;

                case R.id.status_stop_item:
                    // 设置店铺状态为 9（暂停营业）
                    activity.mShopInfoDetailManager.setShopInfoStatus("9");
                    StatService.onEvent(activity, "shop_business", "暂停营业");
                    break;

                // The back arrow closes the page without sending any status request.
                case R.id.title_left_image:
                    activity.finish();
                    break;
            }
        }
    }

    @Override
    public String getMidText() {
        return getResources().getString(R.string.a_sb_title);
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(this,R.layout.activity_shop_business_status,null);
        mRes = getResources();
        // Each child lookup is made on its own row view rather than on contentView, because a
        // lookup on contentView would return the first row's views for all three.
        View statusNomalItem = contentView.findViewById(R.id.status_nomal_item);
        View statusPauseltem = contentView.findViewById(R.id.status_pause_item);
        View statusStopItem = contentView.findViewById(R.id.status_stop_item);
        mNormalText = (TextView)statusNomalItem.findViewById(R.id.status_tv);
        mPauseText = (TextView)statusPauseltem.findViewById(R.id.status_tv);
        mStopText = (TextView)statusStopItem.findViewById(R.id.status_tv);
        mNormalTextSub = (TextView)statusNomalItem.findViewById(R.id.status_tv_sub);
        mPauseTextSub = (TextView)statusPauseltem.findViewById(R.id.status_tv_sub);
        mStoplTextSub = (TextView)statusStopItem.findViewById(R.id.status_tv_sub);

        mCheckboxNormal = (ImageView)statusNomalItem.findViewById(R.id.select_check);
        mCheckboxPause = (ImageView)statusPauseltem.findViewById(R.id.select_check);
        mCheckboxStop = (ImageView)statusStopItem.findViewById(R.id.select_check);
        mShopStatusNormal = (ImageView)statusNomalItem.findViewById(R.id.shop_business_status);
        mShopStatusPause = (ImageView)statusPauseltem.findViewById(R.id.shop_business_status);
        mShopStatusStop = (ImageView)statusStopItem.findViewById(R.id.shop_business_status);
        // Each row gets its own listener instance, but all three dispatch on the clicked row's id.
        statusNomalItem.setOnClickListener(new ViewClickListener(this));
        statusPauseltem.setOnClickListener(new ViewClickListener(this));
        statusStopItem.setOnClickListener(new ViewClickListener(this));

        // Only the main titles are recoloured later; these subtitles keep their layout colour in
        // every state.
        mNormalText.setText(R.string.shop_business_normal);
        mPauseText.setText(R.string.shop_business_pause);
        mStopText.setText(R.string.shop_business_stop);
        mNormalTextSub.setText(R.string.shop_business_normal_sub);
        mPauseTextSub.setText(R.string.shop_business_pause_sub);
        mStoplTextSub.setText(R.string.shop_business_stop_sub);


        return contentView;
    }

    private void initManager() {
        mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
        mShopInfoDetailManager.addListener(mShopInfoDetailUpdateListener);
    }

    /**
     * Uses view fields that are assigned only in createContentView, so that method must already
     * have run or these calls fail on null.
     */
    private void initShopStatusIcon() {
        mShopStatusNormal.setBackgroundResource(R.drawable.shop_business_nomal_off);
        mShopStatusPause.setBackgroundResource(R.drawable.shop_business_pause_off);
        mShopStatusStop.setBackgroundResource(R.drawable.shop_business_status_stop_off);


    }

    private void updateStatusSelected() {
        // Reset to "" so that a missing detail selects nothing. If serv_status itself is null,
        // mShopStatus becomes null.
        mShopStatus = "";
        ShopInfoDetail shopInfoDetail = mShopInfoDetailManager.getShopInfoDetail();
        if (shopInfoDetail != null && shopInfoDetail.shopBasic != null) {
            mShopStatus = shopInfoDetail.shopBasic.serv_status;
            }

        // The literal is the receiver, so a null mShopStatus simply fails every test and falls
        // through to the no-selection branch. Any code other than "1", "3" or "9" does the same.
        if ("1".equalsIgnoreCase(mShopStatus)) {
            setStatusNomalSelected();
        } else if ("3".equalsIgnoreCase(mShopStatus)) {
            setStatusPauseSelected();
        } else if ("9".equalsIgnoreCase(mShopStatus)) {
            setStatusStopSelected();
        } else {
            setStatusNullSelected();
        }
    }

    /**
     * 设置营业状态，正常营业选中
     */
    private void setStatusNomalSelected() {
        // Each setter rewrites all three rows, not just the chosen one, so switching states never
        // leaves a stale checkmark or colour behind.
        mShopStatusNormal.setBackgroundResource(R.drawable.shop_business_normal_on);
        mNormalText.setTextColor(Color.parseColor("#00CCAA"));
        mCheckboxNormal.setVisibility(View.VISIBLE);
        mShopStatusPause.setBackgroundResource(R.drawable.shop_business_pause_off);
        mPauseText.setTextColor(Color.parseColor("#999999"));
        mCheckboxPause.setVisibility(View.GONE);
        mShopStatusStop.setBackgroundResource(R.drawable.shop_business_status_stop_off);
        mStopText.setTextColor(Color.parseColor("#999999"));
        mCheckboxStop.setVisibility(View.GONE);
    }

    /**
     * 设置营业状态, 暂停营业选中
     */
    private void setStatusStopSelected() {
        mShopStatusNormal.setBackgroundResource(R.drawable.shop_business_nomal_off);
        mNormalText.setTextColor(Color.parseColor("#999999"));
        mCheckboxNormal.setVisibility(View.GONE);
        mShopStatusPause.setBackgroundResource(R.drawable.shop_business_pause_off);
        mPauseText.setTextColor(Color.parseColor("#999999"));
        mCheckboxPause.setVisibility(View.GONE);
        mShopStatusStop.setBackgroundResource(R.drawable.shop_business_status_stop_on);
        // The stop state uses its own accent colour. The other two unselected rows fall back to
        // the shared grey also used in setStatusNullSelected.
        mStopText.setTextColor(Color.parseColor("#FF2D4B"));
        mCheckboxStop.setVisibility(View.VISIBLE);
    }

    /**
     * 设置营业状态，临时休息选中
     */
    private void setStatusPauseSelected() {
        mShopStatusNormal.setBackgroundResource(R.drawable.shop_business_nomal_off);
        mNormalText.setTextColor(Color.parseColor("#999999"));
        mCheckboxNormal.setVisibility(View.GONE);
        mShopStatusPause.setBackgroundResource(R.drawable.shop_business_pause_on);
        mPauseText.setTextColor(Color.parseColor("#FF9500"));
        mCheckboxPause.setVisibility(View.VISIBLE);
        mShopStatusStop.setBackgroundResource(R.drawable.shop_business_status_stop_off);
        mStopText.setTextColor(Color.parseColor("#999999"));
        mCheckboxStop.setVisibility(View.GONE);
    }

    /**
     * 设置营业状态，3项均不选中
     */
    private void setStatusNullSelected() {
        mShopStatusNormal.setBackgroundResource(R.drawable.shop_business_nomal_off);
        mNormalText.setTextColor(Color.parseColor("#999999"));
        mCheckboxNormal.setVisibility(View.GONE);
        mShopStatusPause.setBackgroundResource(R.drawable.shop_business_pause_off);
        mPauseText.setTextColor(Color.parseColor("#999999"));
        mCheckboxPause.setVisibility(View.GONE);
        mShopStatusStop.setBackgroundResource(R.drawable.shop_business_status_stop_off);
        mStopText.setTextColor(Color.parseColor("#999999"));
        mCheckboxStop.setVisibility(View.GONE);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The manager must exist before updateStatusSelected reads from it, and
        // the icons are reset before the current status overrides one of them.
        initManager();
        initShopStatusIcon();
        updateStatusSelected();
    }

    private void destoryListener() {
        mShopInfoDetailManager.removeListener(mShopInfoDetailUpdateListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initManager, so that later manager updates no longer
        // call finish or relogin on this destroyed activity.
        destoryListener();
    }

}
