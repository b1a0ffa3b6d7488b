/*
 * One selectable payment option as sent by the server. It also holds client UI state, stored under
 * the "ui_state_" names so Gson reads and writes that state with the rest. Amount getters pass raw
 * values through BalanceUtil.transfer, and the disabled, collapsed and text getters derive display
 * values from the raw fields, with fallbacks.
 */
package me.ele.pay.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.ele.pay.thirdparty.IPayApi;
import me.ele.pay.util.BalanceUtil;

public class PaymentType {

    @SerializedName("payCode")
    private PayMethod payMethod;

    @SerializedName("payCodeTitle")
    private String payCodeTitle;

    @SerializedName("payCodeDesc")
    private String payCodeDesc;

    @SerializedName("marketingDesc")
    private String marketingDesc;

    @SerializedName("acctAmount")
    private long acctAmount;

    @SerializedName("paidBalance")
    private long paidBalance;

    @SerializedName("invalid")
    private boolean invalid = false;

    @SerializedName("collapsed")
    private boolean collapsed;

    @SerializedName("marketingInfoList")
    private MarketingInfo[] marketingInfoList;

    @SerializedName("alipayAccount")
    String alipayAccount;

    @SerializedName("promotionInfoList")
    private List<BankPromotionInfo> promotionInfoList;

    @SerializedName("payCodeTips")
    private String payCodeTips;

    @SerializedName("promotionTips")
    private String promotionTips;

    @SerializedName("confirmPayButtonMsg")
    private String confirmPayButtonMsg;

    public static class MarketingInfo {
        @SerializedName("marketingDesc")
        private String marketingDesc;

        @SerializedName("marketingColor")
        private String marketingColor;

        public String getMarketingDesc() {
            return marketingDesc;
        }

        public String getMarketingColor() {
            return marketingColor;
        }


    }

    @SerializedName("lastUsed")
    private boolean lastUsed;

    // UI States
    @SerializedName("ui_state_payAmount")
    private long uiPayAmount;

    @SerializedName("ui_state_selected")
    private boolean uiSelected;

    /**
     * Throws NullPointerException when payMethod is null, e.g. when payCode was missing.
     */
    public IPayApi getApi() {
        return payMethod.getApi();
    }

    /**
     * A native option whose converted balance is zero or less stays disabled even while invalid is
     * false, so setDisabled(false) alone cannot enable it.
     */
    public boolean isDisabled() {
        return invalid || (isNativePay() && getBalance() <= 0);
    }

    public PayMethod getPayMethod() {
        return payMethod;
    }

    public String getPayMethodTitle() {
        return payCodeTitle;
    }

    /**
     * True when the list has at least one entry or the single marketingDesc is non-empty; either
     * source is enough.
     */
    public boolean hasMarketingInfo() {
        return (marketingInfoList != null && marketingInfoList.length != 0) ||
                (!TextUtils.isEmpty(marketingDesc));
    }

    public long getBalance() {
        return BalanceUtil.transfer(acctAmount);
    }

    public long getPaidBalance() {
        return BalanceUtil.transfer(paidBalance);
    }

    public long getPayAmount() {
        return BalanceUtil.transfer(uiPayAmount);
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    /**
     * An option marked lastUsed is never shown collapsed, whatever the server's collapsed flag
     * says.
     */
    public boolean isCollapsed() {
        return collapsed && !lastUsed;
    }

    /**
     * Null becomes an empty string so callers can display it directly.
     */
    public String getPayMethodDesc() {
        return payCodeDesc == null ? "" : payCodeDesc;
    }

    public String getMarketingDesc() {
        return marketingDesc;
    }

    public MarketingInfo[] getMarketingInfoList() {
        return marketingInfoList;
    }

    /**
     * Overwrites the server's invalid flag, but the balance rule in isDisabled still applies.
     */
    public void setDisabled(boolean disabled) {
        invalid = disabled;
    }

    public void setPayAmount(long amount) {
        uiPayAmount = amount;
    }

    public boolean isSelected() {
        return uiSelected;
    }

    /**
     * Deselecting clears uiPayAmount to 0, while selecting keeps any amount already set.
     */
    public void setSelected(boolean selected) {
        uiSelected = selected;
        if (!selected) {
            uiPayAmount = 0L;
        }
    }

    public void setLastUsed(boolean flag) {
        lastUsed = flag;
    }

    /**
     * Matches the two constants directly rather than comparing API instances as
     * PayMethod.isNativePay does.
     */
    public boolean isNativePay() {
        return payMethod == PayMethod.INTERNAL_ACCT || payMethod == PayMethod.GCARD_PAY;
    }

    public List<BankPromotionInfo> getBankPromotionInfoList() {
        return promotionInfoList;
    }

    /**
     * Null or empty text falls back to the default "确认支付" label.
     */
    public String getConfirmPayButtonMsg() {
        return TextUtils.isEmpty(confirmPayButtonMsg) ? "确认支付" : confirmPayButtonMsg;
    }

    public String getPayCodeTips() {
        return payCodeTips;
    }

    public String getPromotionTips() { return promotionTips; }
}
