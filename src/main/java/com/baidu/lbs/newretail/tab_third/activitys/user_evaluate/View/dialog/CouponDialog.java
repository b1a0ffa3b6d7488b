/*
 * Shows a dialog of three coupon slots, lets the user pick one amount, and passes that choice to
 * the presenter. The constructor builds the dialog and the ordered slot list. setCouponLimit must
 * then run before the dialog is shown, because it fills the slots from the list of amounts and
 * installs the OK handler. Clicking an enabled slot stores its index in mSelect and restyles the
 * slots through refreshCoupon. OK sends the amount at that index, with the stored ids and
 * platform, to the presenter's sendCoupon and then closes the dialog.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.dialog;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$ContractUserEvaluatePresenter;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract;
import com.baidu.lbs.widget.dialog.CustomDialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog {

    /**
     * Each method first asks PatchProxy.isSupport, under its own method number, whether a
     * replacement is registered through this field; if so, accessDispatch forwards the call and
     * the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    UserEvaluateContract$ContractUserEvaluatePresenter mPresenter;
    CustomDialogUtil mUtil;
    int mPlatform;
    /**
     * Index of the chosen slot; its initial 0 matches the focus that setCouponLimit gives slot 0.
     */
    int mSelect;
    private String mPrice;
    private ViewCoupon mCouponFrist;
    private ViewCoupon mCouponSecond;
    private ViewCoupon mCouponThird;
    private Context mContext;
    /**
     * Set only by setCouponLimit; refreshCoupon and the OK handler read it, so a slot click or OK
     * before that call has no list to read.
     */
    List<String> mLimits;
    private List<ViewCoupon> coupons;
    String mCommentId;
    String mOrderId;
    String mWaimaiReleaseId;
    public CouponDialog(Context context, int platform, UserEvaluateContract$ContractUserEvaluatePresenter presenter) {
        mContext = context;
        mPlatform = platform;
        mPresenter = presenter;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5342, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5342, new Class[0], Void.TYPE);
            return;
        }
        mUtil = new CustomDialogUtil(mContext);
        mUtil.setTitle("选择商家券");
        View view = View.inflate(mContext, R.layout.layout_dialog_coupon, null);
        mCouponFrist = (ViewCoupon) view.findViewById(R.id.coupon_first);
        mCouponSecond = (ViewCoupon) view.findViewById(R.id.coupon_second);
        mCouponThird = (ViewCoupon) view.findViewById(R.id.coupon_third);
        mUtil.setContentView(view);
        // List order is the slot index used by setCouponLimit, the click listeners and
        // refreshCoupon, so first, second and third must stay in this order.
        coupons = new ArrayList<>();
        coupons.add(mCouponFrist);
        coupons.add(mCouponSecond);
        coupons.add(mCouponThird);

    }

    /**
     * Example: limits ["3","8"] make slots 0 and 1 show 3 and 8 and take clicks, while slot 2
     * shows the fallback "10" and is disabled.
     */
    public void setCouponLimit(String commentId, List<String> limits, String orderId, String waimaiReleaseId) {
        if (PatchProxy.isSupport(new Object[]{commentId, limits, orderId, waimaiReleaseId}, this, changeQuickRedirect, false, 5343, new Class[]{String.class, List.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentId, limits, orderId, waimaiReleaseId}, this, changeQuickRedirect, false, 5343, new Class[]{String.class, List.class, String.class, String.class}, Void.TYPE);
            return;
        }
        mLimits = limits;
        mCommentId = commentId;
        mOrderId = orderId;
        mWaimaiReleaseId = waimaiReleaseId;
        // Only three slots exist, so entries past index 2 in limits are never shown or sendable.
        for (int i = 0; i < 3; i++) {
            if (limits.size() > i) {
                coupons.get(i).setPrice(limits.get(i));
                coupons.get(i).setVisibility(View.VISIBLE);
                coupons.get(i).setOnClickListener(new OnCouponClickListener(i));
            } else {
                // slots without a limit still show a fixed price, but disabled
                coupons.get(i).setPrice(i == 1 ? "5" : "10");
                coupons.get(i).setVisibility(View.VISIBLE);
                coupons.get(i).setMode(ViewCoupon.MODE.disable);
            }
        }

        // Applied after the loop, so slot 0 ends up focused even when the list is empty and the
        // loop disabled it.
        coupons.get(0).setMode(ViewCoupon.MODE.focus);
        mUtil.setOkClickListener(new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 5340, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 5340, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // mSelect is either 0 or the index of a slot that got a click listener; with no
                // limits there is no entry at 0, so nothing is sent.
                if (mSelect < mLimits.size()) {
                    // Sends the amount string itself, not the slot index, together with the ids
                    // kept from setCouponLimit.
                    mPresenter.sendCoupon(mLimits.get(mSelect), mCommentId, mOrderId, mPlatform, mWaimaiReleaseId);
                }
                // Closes the dialog whether or not anything was sent.
                dismiss();
            }
        });
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5344, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5344, new Class[0], Void.TYPE);
        } else {
            mUtil.show();
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5345, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5345, new Class[0], Void.TYPE);
        } else {
            mUtil.dismiss();
        }
    }

    /**
     * Resets every slot that has a limit to normal first, so only selectIndex ends up focused.
     */
    final void refreshCoupon(int selectIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(selectIndex)}, this, changeQuickRedirect, false, 5346, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(selectIndex)}, this, changeQuickRedirect, false, 5346, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Stops at the limit count, so disabled fallback slots keep their disabled look; with
        // limits ["3","8"] and selectIndex 1, slots 0 and 1 turn normal, then slot 1 turns
        // focused.
        for (int i = 0; i < coupons.size() && i < mLimits.size(); i++) {
            coupons.get(i).setMode(ViewCoupon.MODE.normal);
        }
        coupons.get(selectIndex).setMode(ViewCoupon.MODE.focus);
    }

    /**
     * One instance per enabled slot; it holds that slot's fixed index.
     */
    public class OnCouponClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int pos;

        public OnCouponClickListener(int pos) {
            this.pos = pos;
        }

        /**
         * Returns the slot index given to the constructor, not an amount.
         */
        public int getPrice() {
            return pos;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5341, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5341, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // The index is stored before restyling, so a later OK sends the amount of the slot
            // that was last clicked.
            mSelect = pos;
            refreshCoupon(pos);
        }
    }

}
