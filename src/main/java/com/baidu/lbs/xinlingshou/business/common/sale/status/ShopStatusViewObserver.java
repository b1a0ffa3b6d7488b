/*
 * Shows a shop's business status as a colored label, and offers two optional actions: a link for
 * applying to go back online and a notice about a forced closure. The class is a status observer:
 * update() receives a status model plus online-appeal info, then refreshes the label, the apply
 * link and the closure notice. showLoading() hides the label behind a loader and starts a 5 s
 * timer; when the timer ends it asks ShopStatusObservableManager to refresh. The loader stays up
 * until refreshStatus runs while isLoading is false. Attach and detach events stop and restart
 * that timer.
 */
package com.baidu.lbs.xinlingshou.business.common.sale.status;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.tools.OnlineAppealActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopOnlineApplyActivity;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.OnlineStatusInfo;
import com.baidu.lbs.xinlingshou.model.PopTipMo;
import com.baidu.lbs.xinlingshou.model.ShopStatusMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CheckOnlineMo;
import com.baidu.lbs.xinlingshou.widget.popwindow.PopWindowPickTimeTip;
import com.valravel.ebai.widget.baseui.loading.CustomLoader;

import java.util.ArrayList;
import java.util.List;

import me.ele.map.assembly.utils.ToastUtil;

import mtopsdk.mtop.domain.MtopResponse;

public class ShopStatusViewObserver extends LinearLayout implements ShopStatusObserver {

    /**
     * Kept from the constructor; used for inflating the layout, drawables, toasts and starting
     * activities.
     */
    private Context mContext;
    private TextView itemStatus;
    /**
     * Set only by showLoading; it survives detaching, so onAttachedToWindow can resume a pending
     * load.
     */
    private boolean isLoading;
    private CountDownTimer mLoadingTimer;
    private CustomLoader loadingContainer;
    private TextView tvOnlineApply;

    private PopWindowPickTimeTip mTipPopWindow;
    private TextView mTvAbnormalProtection;

    /**
     * Set by the latest update() call; intentAppeal reads it when the apply link is clicked, so it
     * may be null before the first update.
     */
    private OnlineStatusInfo onlineStatusInfo;
    /**
     * Non-null only while the last status had lockValid == 1; the notice's click handler shows
     * nothing when it is empty.
     */
    private String lockReason;

    public ShopStatusViewObserver(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ShopStatusViewObserver(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ShopStatusViewObserver(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.view_shop_status, this);
        itemStatus = view.findViewById(R.id.item_status);
        loadingContainer = view.findViewById(R.id.loading_container);
        tvOnlineApply = view.findViewById(R.id.tv_online_apply);
        mTvAbnormalProtection = view.findViewById(R.id.tv_abnormal_protection);

        // The rules popup is built on the first click with text and then reused. Each click
        // replaces its single entry with the current lockReason. The popup is anchored to this
        // layout, which View.inflate returns because it is passed as the root.
        mTvAbnormalProtection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(lockReason)) {
                    List<PopTipMo> list = new ArrayList<>();
                    list.add(new PopTipMo("", lockReason));
                    if (mTipPopWindow == null) {
                        mTipPopWindow = new PopWindowPickTimeTip(mContext, view);
                        mTipPopWindow.setTitle("店铺强制置休规则说明");
                        mTipPopWindow.setClose("我知道了");
                    }
                    mTipPopWindow.setData(list);
                    mTipPopWindow.show();
                }
            }
        });

        tvOnlineApply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each click sends a fresh checkOnline request. A result whose ableOnline is
                // "false" opens the apply screen with the result as JSON. Any other result, a null
                // result, or an error falls back to intentAppeal.
                MtopService.checkOnline(new MtopDataCallback<CheckOnlineMo>() {
                    @Override
                    public void onRequestComplete(String code, String msg, CheckOnlineMo checkOnlineMo) {
                        if (checkOnlineMo != null && checkOnlineMo.getAbleOnline().equals("false")) {
                            Intent intent = new Intent(mContext, ShopOnlineApplyActivity.class);
                            intent.putExtra("checkOnlineMo", JSON.toJSONString(checkOnlineMo));
                            v.getContext().startActivity(intent);
                        } else {
                            intentAppeal(v);
                        }
                    }

                    @Override
                    public void onCallError(int code, MtopResponse response, String msg, Object data) {
                        super.onCallError(code, response, msg, data);
                        intentAppeal(v);
                    }
                });

            }
        });
    }

    /**
     * Decides from the last OnlineStatusInfo. If ableApply is "true", it opens the appeal screen
     * when needAppeal is "true" and otherwise applies online directly. Any other value shows the
     * reason as a toast. It does nothing if update() has not yet supplied info.
     */
    private void intentAppeal(View v) {
        if (onlineStatusInfo == null) {
            return;
        }

        if (onlineStatusInfo.getAbleApply().equals("true")) {
            if (onlineStatusInfo.getNeedAppeal().equals("true")) {
                Intent intent = new Intent(mContext, OnlineAppealActivity.class);
                v.getContext().startActivity(intent);
            } else {
                ShopInfoNewManager.getInstance().applyOnline();
            }
        } else {
            ToastUtil.showToast(mContext, onlineStatusInfo.getReason(), true);
        }

    }

    /**
     * Converts the server code into an internal state, then into a label and a background. Several
     * codes share one display: "0" maps to 0 and "7" maps to 1, both green; "2" maps to 3 and "5"
     * maps to 4, both yellow. An unknown code leaves state at -1 and keeps the previous label. A
     * null status throws NullPointerException in the String switch.
     */
    public void refreshStatus(String status) {
        // While loading, the loader stays visible and only the hidden label's text changes
        // underneath it.
        if (!isLoading) {
            itemStatus.setVisibility(VISIBLE);
            loadingContainer.setVisibility(GONE);
        }
        int state = -1;
        switch (status) {
        case "0":
            state = 0;
            break;
        case "1":
            state = 2;
            break;
        case "2":
            state = 3;
            break;
        case "3":
            state = 5;
            break;
        case "4":
            state = 6;
            break;
        case "5":
            state = 4;
            break;
        case "6":
            // 仅接受预定
            state = 7;
            break;
        case "7":
            state = 1;
            break;
        default:
            break;
        }

        switch (state) {

        case 0:
        case 1:
            itemStatus.setText("营业中");
            itemStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_green));
            break;

        case 2:
            itemStatus.setText("长期停业");
            itemStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_red));
            break;
        case 3:
        case 4:
            itemStatus.setText("休息中");
            itemStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_yellow));
            break;

        case 5:
            itemStatus.setText("非营业时间");
            itemStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_yellow));
            break;

        case 6:
            itemStatus.setText("即将关店");
            itemStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_green));
            break;
        case 7:
            itemStatus.setText("仅接受预订");
            itemStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_yellow));
            break;
        default:
            break;
        }

    }

    /**
     * Passing false only clears the flag. The label becomes visible again on the next
     * refreshStatus call, which onFinish triggers indirectly through the manager's refresh.
     */
    public void showLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (isLoading) {
            itemStatus.setVisibility(GONE);
            loadingContainer.setVisibility(VISIBLE);

            // Each call with true replaces the previous 5 s timer, which does nothing on ticks. When
            // it finishes, it ends loading and asks the observable manager to refresh the status.
            if (mLoadingTimer != null) {
                mLoadingTimer.cancel();
            }
            mLoadingTimer = new CountDownTimer(5000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    showLoading(false);
                    ShopStatusObservableManager.getInstance().refreshStatus();
                }
            }.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mLoadingTimer is null here only after onDetachedFromWindow cleared it, so a load cut off
        // by detaching restarts with a full new 5 s timer.
        if (isLoading && mLoadingTimer == null) {
            showLoading(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops onFinish from firing on a detached view. isLoading is left set on
        // purpose so that reattaching can resume.
        if (mLoadingTimer != null) {
            mLoadingTimer.cancel();
            mLoadingTimer = null;
        }
    }

    /**
     * The parameter hides the field of the same name. The link is visible only when the info is
     * non-null and ableShow is "true", and its text comes from applyStatusDesc.
     */
    private void updateOnlineAppealStatus(OnlineStatusInfo onlineStatusInfo) {
        if (onlineStatusInfo != null && onlineStatusInfo.getAbleShow().equals("true")) {
            tvOnlineApply.setVisibility(VISIBLE);
            tvOnlineApply.setText(onlineStatusInfo.getApplyStatusDesc());
        } else {
            tvOnlineApply.setVisibility(GONE);
        }
    }

    private void updateAbnormalProtectionStatus(ShopStatusMo shopStatusMo) {
        // A null model leaves the notice and lockReason exactly as the previous update set them.
        if (shopStatusMo == null) {
            return;
        }

        if (shopStatusMo.getLockValid() == 1) {
            mTvAbnormalProtection.setVisibility(VISIBLE);
            mTvAbnormalProtection.setText(shopStatusMo.getLockRemark());

            lockReason = shopStatusMo.getLockReason();
        } else {
            mTvAbnormalProtection.setVisibility(GONE);

            lockReason = null;
        }
    }

    @Override
    public void update(ShopStatusMo status, OnlineStatusInfo onlineStatusInfo) {
        // The label is refreshed first. The info is stored before the link is updated, so a later
        // click on the link sees the same info that set its visibility.
        refreshStatus(status.getCBusinessState());
        this.onlineStatusInfo = onlineStatusInfo;
        ShopStatusViewObserver.this.updateOnlineAppealStatus(onlineStatusInfo);
        ShopStatusViewObserver.this.updateAbnormalProtectionStatus(status);
    }
}
