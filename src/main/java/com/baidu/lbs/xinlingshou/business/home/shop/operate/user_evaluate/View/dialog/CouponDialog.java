/*
 * Shows a dialog of three coupon slots inflated from one layout and lets the user pick one of
 * them. The constructor runs init, which builds the dialog and gathers the slot views in layout
 * order. setCouponLimit must then fill the slots before show, since it also attaches the click
 * listeners and stores mLimits, which refreshCoupon reads. A tap records the slot index in mSelect
 * and moves the focus, while OK only closes the dialog.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateContract;
import com.baidu.lbs.xinlingshou.widget.dialog.CustomDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评价-发送商家券-弹窗
 */
public class CouponDialog {
    /**
     * The three slot views; index i here matches index i of the limits list and the position given
     * to that slot's listener.
     */
    private List<ViewCoupon> coupons;
    private ViewCoupon mCouponFrist;
    private ViewCoupon mCouponSecond;
    private ViewCoupon mCouponThird;
    /**
     * Index of the last tapped slot; it stays 0 until a tap, which matches the first slot that
     * setCouponLimit focuses.
     */
    private int mSelect;
    private Context mContext;
    private UserEvaluateContract.ContractUserEvaluatePresenter mPresenter;
    private int mPlatform;
    private String mPrice;
    private List<String> mLimits;
    private String mCommentId;
    private String mOrderId;
    private String mWaimaiReleaseId;
    CustomDialogUtil mUtil;

    public CouponDialog(Context context, int platform, UserEvaluateContract.ContractUserEvaluatePresenter presenter) {
        mContext = context;
        mPlatform = platform;
        mPresenter = presenter;
        init();
    }

    private void init() {
        mUtil = new CustomDialogUtil(mContext);
        mUtil.setTitle("选择商家券");
        View customViews = View.inflate(mContext, R.layout.dialog_user_eval_send_coupon, null);
        mCouponFrist = (ViewCoupon) customViews.findViewById(R.id.coupon_first);
        mCouponSecond = (ViewCoupon) customViews.findViewById(R.id.coupon_second);
        mCouponThird = (ViewCoupon) customViews.findViewById(R.id.coupon_third);
        mUtil.setContentView(customViews);
        coupons = new ArrayList<>();
        coupons.add(mCouponFrist);
        coupons.add(mCouponSecond);
        coupons.add(mCouponThird);
    }

    /**
     * 设置展示数据
     */
    public void setCouponLimit(final String commentId, List<String> limits, String orderId, String waimaiReleaseId) {
        mLimits = limits;
        mCommentId = commentId;
        mOrderId = orderId;
        mWaimaiReleaseId = waimaiReleaseId;
        // Always walks three slots, so any limit past the third is dropped. With limits ["3",
        // "8"], slots 0 and 1 show 3 and 8 and get listeners, and slot 2 falls to the else branch.
        for (int i = 0; i < 3; i++) {
            if (limits.size() > i) {
                coupons.get(i).setPrice(limits.get(i));
                coupons.get(i).setVisibility(View.VISIBLE);
                coupons.get(i).setOnClickListener(new OnCouponClickListener(i));
            } else {
                // A slot without a limit shows a fixed price: slot 1 shows "5", and slots 0 and 2
                // show "10". This branch attaches no listener.
                coupons.get(i).setPrice(i == 1 ? "5" : "10");
                coupons.get(i).setVisibility(View.VISIBLE);
                coupons.get(i).setMode(ViewCoupon.MODE.disable);
            }
        }
        // Runs after the loop, so it overrides any mode the loop set for slot 0.
        coupons.get(0).setMode(ViewCoupon.MODE.focus);

        mUtil.setOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
    }

    public void show() {
        mUtil.show();
    }

    public void dismiss() {
        mUtil.dismiss();
    }

    /**
     * Resets every slot that has a limit to normal and then focuses one, so exactly one slot ends
     * focused. Position must be 0 to 2.
     */
    private void refreshCoupon(int position) {
        for (int i = 0; i < coupons.size() && i < mLimits.size(); i++) {
            coupons.get(i).setMode(ViewCoupon.MODE.normal);
        }
        coupons.get(position).setMode(ViewCoupon.MODE.focus);
    }

    /**
     * 商家券点击事件
     */
    public class OnCouponClickListener implements View.OnClickListener {
        private int pos;

        public OnCouponClickListener(int position) {
            pos = position;
        }

        public int getPrice() {
            return pos;
        }

        @Override
        public void onClick(View v) {
            mSelect = this.pos;
            refreshCoupon(pos);
        }
    }
}
