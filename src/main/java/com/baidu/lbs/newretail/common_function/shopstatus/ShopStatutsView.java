/*
 * Shows a shop's business state as a one-character badge with an optional tip line, and can swap
 * that badge for a loading spinner. update passes the state code from a BeanCShopStatus to
 * refreshStatus, which picks the badge text and drawable for each code. showLoading hides the
 * badge and starts a five-second timer; when it finishes, the timer hides the spinner and asks the
 * ManagerShopStatus singleton to refresh. The isLoading flag and mLoadingTimer are shared by
 * showLoading, refreshStatus and the attach and detach callbacks, which restart or cancel the
 * timer as the view enters or leaves the window.
 */
package com.baidu.lbs.newretail.common_function.shopstatus;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.BeanCShopStatus;
import com.baidu.lbs.uilib.widget.loading.CustomLoader;

public class ShopStatutsView extends LinearLayout implements ObserverShopStatus {
    TextView itemTips;
    TextView itemStatus;
    RelativeLayout statusContainer;
    CustomLoader loadingContainer;
    private Context mContext;
    /**
     * Set only by showLoading; while it is true, refreshStatus leaves the spinner showing and
     * updates only the badge behind it.
     */
    private boolean isLoading;
    /**
     * At most one pending timer: showLoading cancels the old one before creating a new one, and
     * detaching cancels and clears it.
     */
    private CountDownTimer mLoadingTimer;


    public ShopStatutsView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ShopStatutsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ShopStatutsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.shop_status_tv_icon, this);
        itemTips = (TextView) view.findViewById(R.id.shopstatus_view_text);
        itemStatus = (TextView) view.findViewById(R.id.shopstatus_view_icon);
        statusContainer = (RelativeLayout) view.findViewById(R.id.status_container);
        loadingContainer = (CustomLoader) view.findViewById(R.id.loading_container);
    }

    /**
     * Codes other than 1, 2, 3, 4, 6 and 7 (for example "5") fall to default and leave the
     * previous tip and badge unchanged; a null code makes the string switch throw
     * NullPointerException.
     */
    public void refreshStatus(String status) {

        // Skipped during loading, so an incoming state cannot hide the spinner before the timer or
        // a showLoading(false) call does.
        if (!isLoading) {
            statusContainer.setVisibility(VISIBLE);
            loadingContainer.setVisibility(GONE);
        }
        switch (status) {
            case "1"://就休息
                itemTips.setVisibility(View.GONE);
                itemStatus.setText("休");
                itemStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_rest));
                break;
            case "2"://接受预订
                itemTips.setVisibility(VISIBLE);
                itemTips.setText("接受预订");

                itemStatus.setText("休");
                itemStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_rest));
                break;

            case "3"://就营业
                itemTips.setVisibility(View.GONE);
                itemStatus.setText("营");
                itemStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_working));
                break;
            case "4": //就停业
                itemTips.setVisibility(View.GONE);
                itemStatus.setText("停");
                itemStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_stop));
                break;
            case "6": //即将关店
                itemTips.setVisibility(VISIBLE);
                itemTips.setText("即将关店");
                itemStatus.setText("营");
                itemStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_working));
                break;
            // Code 7 looks the same as code 1: no tip and the rest badge.
            case "7":
                itemTips.setVisibility(View.GONE);
                itemStatus.setText("休");
                itemStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_rest));
                break;
            default:
                break;
        }


    }

    /**
     * Passing true restarts the timeout even if loading is already on; passing false only restores
     * the badge and does not cancel a running timer, which still fires later and triggers a
     * refresh.
     */
    public void showLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (isLoading) {
            statusContainer.setVisibility(GONE);
            loadingContainer.setVisibility(VISIBLE);
            // after 5 seconds stop loading and request the status again
            if (mLoadingTimer != null) {
                mLoadingTimer.cancel();
            }
            // The tick interval equals the total, so onTick has nothing to do and only onFinish
            // matters, about 5000 ms after start().
            mLoadingTimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    showLoading(false);
                    ManagerShopStatus.getInstance().refreshStatus();
                }
            }.start();
        } else {
            statusContainer.setVisibility(VISIBLE);
            loadingContainer.setVisibility(GONE);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching nulls the timer, so a view that is re-attached while still flagged as loading
        // gets a fresh five-second timeout.
        if (isLoading && mLoadingTimer == null) {
            showLoading(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLoadingTimer != null) {
            mLoadingTimer.cancel();
            mLoadingTimer = null;
        }
    }

    @Override
    public void update(BeanCShopStatus bean) {
        // Only the proxy business state field of the bean is read here.
        refreshStatus(bean.getProxy_business_state());
    }

}
