/*
 * Lists the payment methods and ties each one to four things: the payment API that performs it, an
 * optional result handler, and an enabled and a disabled icon id. The Gson names equal the
 * constant names, so a JSON string such as "QQ_PAY" maps to that constant. Static helpers group
 * the three Alipay-family methods and turn a name back into one of them.
 */
package me.ele.pay.model;

import com.baidu.lbs.xinlingshou.R;
import com.google.gson.annotations.SerializedName;

import me.ele.pay.thirdparty.AlipayApi;
import me.ele.pay.thirdparty.CmbPayApi;
import me.ele.pay.thirdparty.ElemePayApi;
import me.ele.pay.thirdparty.FakePayApi;
import me.ele.pay.thirdparty.IPayApi;
import me.ele.pay.thirdparty.IResultHandler;
import me.ele.pay.thirdparty.QQPayApi;
import me.ele.pay.thirdparty.WeixinApi;

/**
 * 支付方式，每种方式对应其支付接口、结果处理器和图标
 */
public enum PayMethod {
    @SerializedName("INTERNAL_ACCT") INTERNAL_ACCT(ElemePayApi.getInstance(), null, R.drawable.pay_icon_balance, R
            .drawable.pay_icon_balance_disabled),
    @SerializedName("GCARD_PAY") GCARD_PAY(ElemePayApi.getInstance(), null, R.drawable.pay_icon_gcard, R.drawable
            .pay_icon_gcard_disabled),
    @SerializedName("ALI_PAY") ALI_PAY(AlipayApi.getInstance(), null, R.drawable.pay_icon_alipay, R.drawable
            .pay_icon_alipay_disable),
    /**
     * PROMOTION_PAY gets its own new FakePayApi instance and reuses the Alipay icons.
     */
    @SerializedName("PROMOTION_PAY") PROMOTION_PAY(new FakePayApi(), null, R.drawable.pay_icon_alipay, R.drawable
            .pay_icon_alipay_disable),
    @SerializedName("HUABEI_PAY") HUABEI_PAY(AlipayApi.getInstance(), null, R.drawable.pay_icon_huabei, R.drawable
            .pay_icon_huabei_disable),
    /**
     * Both icon ids are the same, so ANTC_PAY looks alike when enabled or disabled.
     */
    @SerializedName("ANTC_PAY") ANTC_PAY(AlipayApi.getInstance(), null, R.drawable.pay_icon_loan, R.drawable
            .pay_icon_loan),
    @SerializedName("WEIXIN_PAY") WEIXIN_PAY(WeixinApi.getInstance(), null, R.drawable.pay_icon_wechat, R.drawable
            .pay_icon_wechat_disable),
    @SerializedName("QQ_PAY") QQ_PAY(QQPayApi.getInstance(), null, R.drawable.pay_icon_qq, R.drawable
            .pay_icon_qq_disable),
    /**
     * CMB_PAY is the only method with a result handler; one CmbPayApi instance serves as both its
     * API and its handler, and every other constant passes null.
     */
    @SerializedName("CMB_PAY") CMB_PAY(CmbPayApi.getInstance(), CmbPayApi.getInstance(), R.drawable.pay_icon_cmb, R
            .drawable.pay_icon_cmb_disable),;

    private IPayApi api;
    private int icon;
    private int iconDisabled;
    private IResultHandler resultHandler;


    /**
     * Zero is the field default, so an unset disabled icon falls back to the enabled one.
     */
    public int getIconDisabled() {
        return iconDisabled != 0 ? iconDisabled : icon;
    }

    public int getIcon() {
        return icon;
    }

    public IPayApi getApi() {
        return api;
    }

    public IResultHandler getResultHandler() {
        return resultHandler;
    }


    /**
     * Compares by identity, so it holds only while ElemePayApi.getInstance returns the same object
     * on each call; that makes it true for INTERNAL_ACCT and GCARD_PAY.
     */
    public boolean isNativePay() {
        return api == ElemePayApi.getInstance();
    }

    /**
     * Leaves iconDisabled at zero, so getIconDisabled returns icon.
     */
    PayMethod(IPayApi api, IResultHandler resultHandler, int icon) {
        this.api = api;
        this.icon = icon;
        this.resultHandler = resultHandler;
    }

    PayMethod(IPayApi api, IResultHandler resultHandler, int icon, int iconDisabled) {
        this.api = api;
        this.icon = icon;
        this.iconDisabled = iconDisabled;
        this.resultHandler = resultHandler;
    }

    /**
     * PROMOTION_PAY is not counted despite its Alipay icons, and a null argument returns false.
     */
    public static boolean isAlipay(PayMethod payMethod) {
        return payMethod == ALI_PAY || payMethod == HUABEI_PAY || payMethod == ANTC_PAY;
    }

    /**
     * Needs an exact constant name; any other, e.g. "WEIXIN_PAY" or "ali_pay", falls through to
     * ALI_PAY, and a null name throws NullPointerException.
     */
    public static PayMethod getAliPayMethod(String payMethodName) {
        if (payMethodName.equals(PayMethod.ALI_PAY.name())) {
            return ALI_PAY;
        } else if (payMethodName.equals(PayMethod.HUABEI_PAY.name())) {
            return HUABEI_PAY;
        } else if (payMethodName.equals(PayMethod.ANTC_PAY.name())) {
            return ANTC_PAY;
        }
        return ALI_PAY;
    }
}
