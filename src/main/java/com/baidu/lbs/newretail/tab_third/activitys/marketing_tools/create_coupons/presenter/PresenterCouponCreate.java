/*
 * Collects the coupon form's inputs from the view, validates them and sends a create-coupon
 * request. The view pushes each selection or raw text through the setters. These store enums
 * directly and parse numeric text into ints, using -1 when the text is not an integer.
 * createCoupon first runs check, which stops at the first failing rule and reports it to the view
 * through a toast and, for numeric fields, showErrText. When every rule passes, the enum choices
 * are translated into the request's string codes and NetInterface.createCoupon is called with a
 * callback that reports success back to the view.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.presenter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CouponActivityInfo;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.ContractCouponCreate$CouponLimit;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.ContractCouponCreate$CustomerType;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.ContractCouponCreate$ErrType;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.ContractCouponCreate$Platform;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.ContractCouponCreate$PresenterContractCouponCreate;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.ContractCouponCreate$Threshold;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.ContractCouponCreate$Time;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.ContractCouponCreate$ViewContractCouponCreate;
import com.baidu.lbs.util.Util;

import java.io.IOException;

import okhttp3.Call;

public class PresenterCouponCreate implements ContractCouponCreate$PresenterContractCouponCreate {
    /**
     * View that receives toasts, field errors and the success result; only the public constructor
     * sets it.
     */
    ContractCouponCreate$ViewContractCouponCreate mViewContract;
    private ContractCouponCreate$Platform mPlatform = ContractCouponCreate$Platform.all;
    private ContractCouponCreate$CustomerType mCustomerType = ContractCouponCreate$CustomerType.all;
    /**
     * -1 means no date has been chosen yet; check rejects it before any request is built.
     */
    private long mStartTime = -1;
    private long mEndTime = -1;
    private ContractCouponCreate$Threshold mThreShold = ContractCouponCreate$Threshold.nil;
    /**
     * Numeric fields hold -1 until valid integer text arrives, and check's tests that require
     * these values to be above zero catch -1.
     */
    private int mThresholdAmount = -1;
    private int mCouponPrice = -1;
    private int mCouponValidTime = -1;
    private ContractCouponCreate$CouponLimit mCouponLimit = ContractCouponCreate$CouponLimit.total;
    private int mCouponAmount = -1;

    /**
     * Not callable outside the class, so outside code must use the public constructor, which is
     * the one that sets the view.
     */
    private PresenterCouponCreate() {
    }

    public PresenterCouponCreate(ContractCouponCreate$ViewContractCouponCreate viewContract) {
        mViewContract = viewContract;
    }

    @Override
    public void setPlatform(ContractCouponCreate$Platform p) {
        mPlatform = p;
    }

    @Override
    public void setCustomerType(ContractCouponCreate$CustomerType customerType) {
        mCustomerType = customerType;
    }

    @Override
    public void setTime(ContractCouponCreate$Time time, long ms) {
        // A null time throws NullPointerException from the enum switch; each non-null value
        // updates exactly one bound.
        switch (time) {
            case start:
                mStartTime = ms;
                break;
            case end:
                mEndTime = ms;
                break;
        }
    }

    @Override
    public long getStartTime() {
        return 0;
    }

    @Override
    public long getEndTime() {
        return 0;
    }

    @Override
    public void setThreshold(ContractCouponCreate$Threshold threshold) {
        mThreShold = threshold;
    }

    @Override
    public void setThresholdAmount(String thresholdAmount) {
        // Text that Util.isInt rejects resets the field to -1 instead of keeping the previous
        // value, so invalid input invalidates the field. For example, "abc" gives -1 and "30"
        // gives 30.
        if (Util.isInt(thresholdAmount)) {
            this.mThresholdAmount = Integer.parseInt(thresholdAmount);
        } else {
            this.mThresholdAmount = -1;
        }
    }

    @Override
    public void setCouponPrice(String couponPrice) {
        // Same parse-or-minus-one rule as setThresholdAmount; for example, "abc" gives -1.
        if (Util.isInt(couponPrice)) {
            this.mCouponPrice = Integer.parseInt(couponPrice);
        } else {
            this.mCouponPrice = -1;
        }
    }

    @Override
    public void setCouponValidTime(String couponValidTime) {
        // Same parse-or-minus-one rule; the value counts days and check accepts 1 to 30.
        if (Util.isInt(couponValidTime)) {
            this.mCouponValidTime = Integer.parseInt(couponValidTime);
        } else {
            this.mCouponValidTime = -1;
        }
    }

    @Override
    public void setCouponLimit(ContractCouponCreate$CouponLimit couponLimit) {
        this.mCouponLimit = couponLimit;
    }

    @Override
    public void setCouponAmount(String couponAmount) {
        // Same parse-or-minus-one rule; check accepts a count of 1 to 99999.
        if (Util.isInt(couponAmount)) {
            this.mCouponAmount = Integer.parseInt(couponAmount);
        } else {
            this.mCouponAmount = -1;
        }
    }

    @Override
    public void createCoupon() {
        // Nothing is sent when check fails, because check has already shown the reason to the
        // view.
        if (check()) {
            String usProp = "0";
            // Platform code: all gives "0", ele gives "2", and any other value, including baidu,
            // falls to "1".
            if (mPlatform == ContractCouponCreate$Platform.all) {
                usProp = "0";
            } else if (mPlatform == ContractCouponCreate$Platform.ele) {
                usProp = "2";
            } else {
                usProp = "1";
            }

            String minSpend = null;
            // minSpend stays null only for nil, which check has already rejected. exist sends the
            // parsed amount as text, so a threshold of 15 becomes "15".
            if (mThreShold == ContractCouponCreate$Threshold.non) {
                minSpend = "0";
            } else if (mThreShold == ContractCouponCreate$Threshold.exist) {
                minSpend = "" + mThresholdAmount;
            }

            String userTag = null;
            // User tag code: all gives "0", news gives "1", eleVip gives "3".
            if (mCustomerType == ContractCouponCreate$CustomerType.all) {
                userTag = "0";
            } else if (mCustomerType == ContractCouponCreate$CustomerType.news) {
                userTag = "1";
            } else if (mCustomerType == ContractCouponCreate$CustomerType.eleVip) {
                userTag = "3";
            }

            // Limit rule code: total gives "2" and everyDay gives "1"; the two later arguments
            // test this string.
            String amountRule = "2";
            if (mCouponLimit == ContractCouponCreate$CouponLimit.total) {
                amountRule = "2";
            } else {
                amountRule = "1";
            }
            // Dates go through Util.msTime2YMDCross. The count fills the argument slot that
            // matches the rule, and the other slot gets null. For example, total with 100 coupons
            // sends "100" and then null, while everyDay sends null and then "100".
            NetInterface.createCoupon(
                    usProp,
                    Util.msTime2YMDCross(mStartTime),
                    Util.msTime2YMDCross(mEndTime),
                    minSpend,
                    userTag,
                    mCouponPrice + "",
                    mCouponValidTime + "",
                    amountRule,
                    amountRule.equals("2") ? mCouponAmount + "" : null,
                    amountRule.equals("1") ? mCouponAmount + "" : null,
                    mCouponCreateCallback
            );
        }
    }

    @Override
    public boolean check() {
        // Rules run in a fixed order, and the first failure returns false, so the user sees one
        // message at a time.
        if (mStartTime == -1) {
            mViewContract.toast("请选择活动开始日期");
            return false;
        }

        if (mEndTime == -1) {
            mViewContract.toast("请选择活动结束日期");
            return false;
        }

        // Equal start and end dates pass; only an end earlier than the start is rejected.
        if (mEndTime < mStartTime) {
            mViewContract.toast("结束日期不能早于开始日期");
            return false;
        }

        if (mThreShold == ContractCouponCreate$Threshold.nil) {
            mViewContract.toast("请选择用券门槛");
            return false;
        }

        // 如果选择具有门槛时
        if (mThreShold == ContractCouponCreate$Threshold.exist && mThresholdAmount <= 0) {
            mViewContract.toast("请输入门槛金额");
            mViewContract.showErrText(ContractCouponCreate$ErrType.threshold);
            return false;
        }
        // The coupon price must be 1 to 500 inclusive: 0 or -1 fails here, and 501 fails the next
        // test.
        if (mCouponPrice <= 0) {
            mViewContract.toast("请输入代金券金额");
            mViewContract.showErrText(ContractCouponCreate$ErrType.price);
            return false;
        }
        if (mCouponPrice > 500) {
            mViewContract.toast("代金券金额须小于500元");
            mViewContract.showErrText(ContractCouponCreate$ErrType.price);
            return false;
        }

        // The validity period must be positive here; its upper bound of 30 is tested after the
        // price-versus-threshold rule.
        if (mCouponValidTime <= 0 ) {
            mViewContract.toast("使用有效期应大于0");
            mViewContract.showErrText(ContractCouponCreate$ErrType.validTime);
            return false;
        }

        // Runs only when both amounts are known to be positive. A price equal to the threshold
        // passes: with a threshold of 20, a price of 20 passes and a price of 25 fails.
        if (mThreShold == ContractCouponCreate$Threshold.exist && mCouponPrice > 0 && mThresholdAmount > 0 && mCouponPrice > mThresholdAmount ) {
            mViewContract.showErrText(ContractCouponCreate$ErrType.price);
            mViewContract.toast("代金券金额须小于门槛金额");
            return false;
        }

        // Validity upper bound: 30 days passes and 31 fails.
        if(mCouponValidTime > 30){
            mViewContract.showErrText(ContractCouponCreate$ErrType.validTime);
            mViewContract.toast("使用有效期不得大于30天");
            return false;
        }
        // The message depends on the limit mode; a mode that is neither value gets no message but
        // still fails.
        if (mCouponAmount <= 0) {
            if (mCouponLimit == ContractCouponCreate$CouponLimit.everyDay) {
                mViewContract.showErrText(ContractCouponCreate$ErrType.amount);
                mViewContract.toast("请输入每日数量");
                return false;
            } else if (mCouponLimit == ContractCouponCreate$CouponLimit.total) {
                mViewContract.showErrText(ContractCouponCreate$ErrType.amount);
                mViewContract.toast("请输入发券总数限制");
                return false;
            }
            return false;
        }

        // Together with the test above, the accepted count range is 1 to 99999 inclusive.
        if (mCouponAmount > 99999) {
            mViewContract.showErrText(ContractCouponCreate$ErrType.amount);
            mViewContract.toast("代金券最大数量为99999");
            return false;
        }

        return true;
    }


    /**
     * Callback for the create request. On success it forwards item.activity_state to the view as
     * the created id. The failure and cancel overrides only defer to NetCallback's own handling.
     */
    private NetCallback<CouponActivityInfo> mCouponCreateCallback = new NetCallback<CouponActivityInfo>() {
        @Override
        public void onRequestSuccess(int code, String msg, CouponActivityInfo item) {
            mViewContract.onCreateSuccess(item.activity_state);
        }

        @Override
        public void onRequestFailure(int code, String msg, CouponActivityInfo item) {
            super.onRequestFailure(code, msg, item);

        }

        @Override
        public void onCallCancel(Call call) {
            super.onCallCancel(call);
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            super.onCallFailure(call, e);
        }
    };
}
