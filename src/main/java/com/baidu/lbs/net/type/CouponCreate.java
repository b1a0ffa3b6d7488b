/*
 * Holds the settings of a coupon being created and tells one listener once the form is complete.
 * Each setter stores its value and then calls refreshData, which fires onDataChange only when a
 * listener is set and isDataReady passes, so every setter call after that point fires it again.
 * The fields are public, so writing one directly skips the notification;
 * is_support_conflict_coupoon and the two longer coupon_invalid_days fields have no setter at all.
 */
package com.baidu.lbs.net.type;

import android.util.Log;

import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.util.List;

public class CouponCreate {
    /**
     * isDataReady treats the default 0 as "no rule chosen yet" and reports not ready.
     */
    public int get_rule;  // 券领取规则 1:天天领取 2:新增粉丝领取
    /**
     * The -1 default keeps isDataReady false until setCustomer_type stores another value.
     */
    public int customer_type = -1;  //券使用用户类型 -1统一 1老用户 2新用户 3保底用户(门店专享)
    public int use_direct; //券可用范围 0门店专享 1品牌通用
    /**
     * For supplier accounts a null list blocks readiness; an empty list does not.
     */
    public List<Shop> shop_list; //可用门店ID
    public String activity_name; //券描述名称
    public int activity_type;                     //券类型 1现金券,2满减券
    public long start_time;                      //1498492800 券生效日期 默认可用日期。单位秒
    public long end_time;                      //1523203200 券过期日期 默认失效时间。单位秒
    public int coupon_amount;                 //200 券面额 单位元
    public int coupon_stock_total;          //5000 券总库存(0为不限量)
    public int coupon_stock_day;          //5000 券每天库存(0为不限量)
    public int day_give;      //天天领取每天限领 配合coupon_stock_day使用,默认为为0
    public int fan_limit_amount;      //新增粉丝领取上限
    public int fan_direct;          //新增粉丝首次可领几张
    public int coupon_limit_amount; //满X元使用 单位元
    public int is_receive_invalid;  //是否准许过期领券,0不准许 1准许
    public int is_conflict_activity;  //是否支持与其它官方活动对接,0不支持 1支持
    public int is_support_conflict_coupoon;  //是否支持与其它券叠加,0不支持 1支持
    public int coupon_invalid_days;
    public int coupon_invalid_days_after_activity_day;
    public int coupon_invalid_days_since_getting_day;

    /**
     * Registering a listener does not check readiness itself, so a form that is already complete
     * stays silent until the next setter call; passing null turns callbacks off.
     */
    public void setOnCouponDataChangeListener(OnCouponDataChangeListener onCouponDataChangeListener) {
        this.onCouponDataChangeListener = onCouponDataChangeListener;
    }

    /**
     * Marked transient so it stays out of any serialization that honours the modifier.
     */
    private transient OnCouponDataChangeListener onCouponDataChangeListener;

    public interface OnCouponDataChangeListener {
        void onDataChange();
    }

    /**
     * Runs after every setter; with no listener or incomplete data it does nothing, so callers
     * cannot tell a skipped notification from a sent one.
     */
    private void refreshData() {
        if (onCouponDataChangeListener != null) {
            if (isDataReady()) {
                Log.i("lkk", "list-ready--");
                onCouponDataChangeListener.onDataChange();
            }
        }
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
        refreshData();
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
        refreshData();
    }

    public void setShop_list(List<Shop> shop_list) {
        this.shop_list = shop_list;
        refreshData();
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
        refreshData();
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
        refreshData();
    }

    public void setCoupon_amount(int coupon_amount) {
        this.coupon_amount = coupon_amount;
        refreshData();
    }

    public void setCoupon_stock_total(int coupon_stock_total) {
        this.coupon_stock_total = coupon_stock_total;
        refreshData();
    }

    public void setCoupon_stock_day(int coupon_stock_day) {
        this.coupon_stock_day = coupon_stock_day;
        refreshData();
    }

    public void setDay_give(int day_give) {
        this.day_give = day_give;
        refreshData();
    }

    public void setFan_limit_amount(int fan_limit_amount) {
        this.fan_limit_amount = fan_limit_amount;
        refreshData();
    }

    public void setFan_direct(int fan_direct) {
        this.fan_direct = fan_direct;
        refreshData();
    }

    public void setGet_rule(int get_rule) {
        this.get_rule = get_rule;
        refreshData();
    }

    public void setCoupon_limit_amount(int coupon_limit_amount) {
        this.coupon_limit_amount = coupon_limit_amount;
        refreshData();
    }

    public void setUse_direct(int use_direct) {
        this.use_direct = use_direct;
        refreshData();
    }

    public void setIs_receive_invalid(int is_receive_invalid) {
        this.is_receive_invalid = is_receive_invalid;
        refreshData();
    }

    public void setCoupon_invalid_days(int coupon_invalid_days) {
        this.coupon_invalid_days = coupon_invalid_days;
        refreshData();
    }

    public void setIs_conflict_activity(int is_conflict_activity) {
        this.is_conflict_activity = is_conflict_activity;
        refreshData();
    }

    public void setCustomer_type(int customer_type) {
        this.customer_type = customer_type;
        refreshData();
    }

    /**
     * Example: after setGet_rule(1) the customer_type is still -1, so this returns false; after
     * setCustomer_type(2) it returns true for a non-supplier, and the callback fires.
     */
    public boolean isDataReady() {
        if (get_rule == 0 || customer_type == -1) {
            return false;
        }

        // The account type is read from LoginManager on every call, so the same data can be ready
        // for one login and not for another.
        if (LoginManager.getInstance().isSupplier()) {
            if (shop_list == null) {
                return false;
            }
        }
        return true;
    }
}
