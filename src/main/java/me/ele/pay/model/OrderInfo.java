/*
 * Holds the parameters of one payment order, with JSON field names set through Gson's
 * SerializedName, and moves them in three ways: Gson serialization of the fields, an Android
 * Parcel written by writeToParcel and read back through CREATOR and the protected constructor, and
 * a flat key-value Map built by toMap. The parcel path depends on the constructor reading fields
 * in exactly the order writeToParcel writes them. Callers fill the object through setters, while
 * source, backUrl and returnUrl start with defaults and have no setters.
 */
package me.ele.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class OrderInfo implements Parcelable {
    /**
     * Initial values for backUrl and returnUrl. Neither field has a setter, so an instance made
     * with new keeps these values, and only the parcel constructor can replace them.
     */
    public static final String BACK_URL = "http://pay_cancel/";
    public static final String RETURN_URL = "http://pay_success/";
    /**
     * Defaults to "APP" and, like the two URL fields, has no setter; it is still written to the
     * parcel and put in toMap.
     */
    @SerializedName(value = "source") private String source = "APP";
    @SerializedName(value = "backUrl") private String backUrl = BACK_URL;
    @SerializedName(value = "returnUrl") private String returnUrl = RETURN_URL;
    /**
     * 签名方式，固定MD5
     */
    @SerializedName(value = "signMethod") private final String signMethod = "MD5";

    public String getPaySendTime() {
        return paySendTime;
    }

    public void setPaySendTime(String paySendTime) {
        this.paySendTime = paySendTime;
    }

    public void setPayTypeWhiteList(String payTypeWhiteList) {
        this.payTypeWhiteList = payTypeWhiteList;
    }

    public void setPayTypeBlackList(String payTypeBlackList) {
        this.payTypeBlackList = payTypeBlackList;
    }

    /**
     * 订单名称
     */
    @SerializedName(value = "orderName") private String orderName;
    /**
     * 渠道黑名单
     */
    @SerializedName(value = "payTypeBlackList") private String payTypeBlackList;
    /**
     * 渠道白名单
     */
    @SerializedName(value = "payTypeWhiteList") private String payTypeWhiteList;
    @SerializedName(value = "sign") private String sign;
    @SerializedName(value = "merchantOrderNo") private String merchantOrderNo;
    @SerializedName(value = "merchantId") private String merchantId;
    /**
     * Kept as an int: it crosses the parcel through writeInt and readInt, and toMap boxes it to
     * Integer.
     */
    @SerializedName(value = "orderAmount") private int orderAmount;
    @SerializedName(value = "subMerchantId") private String subMerchantId;
    @SerializedName(value = "orderDesc") private String orderDesc;
    @SerializedName(value = "showMsg") private String showMsg;
    @SerializedName(value = "merchantData") private String merchantData;
    @SerializedName(value = "currency") private String currency;
    @SerializedName(value = "notifyUrl") private String notifyUrl;
    @SerializedName(value = "productId") private String productId;
    @SerializedName(value = "userId") private String userId;
    @SerializedName(value = "sellerId") private String sellerId;
    /**
     * Stored as an int even though getTimeoutMilliseconds returns long; the getter only widens it,
     * so values above Integer.MAX_VALUE can never be held.
     */
    @SerializedName(value = "timeoutMilliseconds") private int timeoutMilliseconds;
    @SerializedName(value = "buyerId") private String buyerId;
    @SerializedName(value = "paySendTime") private String paySendTime;

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getPayTypeBlackList() {
        return payTypeBlackList;
    }

    public String getPayTypeWhiteList() {
        return payTypeWhiteList;
    }

    public String getSign() {
        return sign;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getSubMerchantId() {
        return subMerchantId;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public String getMerchantData() {
        return merchantData;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getUserId() {
        return userId;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setSubMerchantId(String subMerchantId) {
        this.subMerchantId = subMerchantId;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setMerchantData(String merchantData) {
        this.merchantData = merchantData;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setTimeoutMilliseconds(int timeoutMilliseconds) {
        this.timeoutMilliseconds = timeoutMilliseconds;
    }

    public long getTimeoutMilliseconds() {
        return timeoutMilliseconds;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }


    /**
     * Leaves each field at its declared default: source "APP", the two URL constants, signMethod
     * "MD5", null for the other strings and zero for orderAmount and timeoutMilliseconds.
     */
    public OrderInfo() {
    }

    /**
     * Rebuilds an instance by reading 20 strings and 2 ints in the same order writeToParcel writes
     * them. Parcel values carry no names, so a read that is moved, added or removed shifts every
     * later value into the wrong field. signMethod is not read and stays "MD5".
     */
    protected OrderInfo(Parcel in) {
        backUrl = in.readString();
        buyerId = in.readString();
        currency = in.readString();
        merchantData = in.readString();
        merchantId = in.readString();
        merchantOrderNo = in.readString();
        notifyUrl = in.readString();
        // Read as an int because writeToParcel sends orderAmount through the int overload of
        // write.
        orderAmount = in.readInt();
        orderDesc = in.readString();
        orderName = in.readString();
        paySendTime = in.readString();
        payTypeBlackList = in.readString();
        payTypeWhiteList = in.readString();
        productId = in.readString();
        returnUrl = in.readString();
        sellerId = in.readString();
        sign = in.readString();
        source = in.readString();
        subMerchantId = in.readString();
        userId = in.readString();
        showMsg = in.readString();
        timeoutMilliseconds = in.readInt();
    }

    /**
     * @see Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the contract with the Parcel constructor; a field added here must be read
        // at the same position there. The flags argument is ignored, and showMsg is written even
        // though toMap leaves it out.
        write(out, backUrl);
        write(out, buyerId);
        write(out, currency);
        write(out, merchantData);
        write(out, merchantId);
        write(out, merchantOrderNo);
        write(out, notifyUrl);
        write(out, orderAmount);
        write(out, orderDesc);
        write(out, orderName);
        write(out, paySendTime);
        write(out, payTypeBlackList);
        write(out, payTypeWhiteList);
        write(out, productId);
        write(out, returnUrl);
        write(out, sellerId);
        write(out, sign);
        write(out, source);
        write(out, subMerchantId);
        write(out, userId);
        write(out, showMsg);
        write(out, timeoutMilliseconds);
    }

    /**
     * The overload is picked at compile time from the argument's static type: String fields go to
     * writeString, which also takes null, and the two int fields go to writeInt.
     */
    private void write(Parcel out, String value) {
        out.writeString(value);
    }

    private void write(Parcel out, int value) {
        out.writeInt(value);
    }

    /**
     * Copies 21 fields into a new raw HashMap whose keys match the SerializedName values; showMsg
     * and signMethod are left out. Null fields become null entries instead of being skipped, and
     * the two ints are boxed to Integer. Each call builds a fresh map, so changing it does not
     * change this object.
     */
    public Map toMap() {
        Map map = new HashMap();
        map.put("backUrl", backUrl);
        map.put("buyerId", buyerId);
        map.put("currency", currency);
        map.put("merchantData", merchantData);
        map.put("merchantId", merchantId);
        map.put("merchantOrderNo", merchantOrderNo);
        map.put("notifyUrl", notifyUrl);
        map.put("orderAmount", orderAmount);
        map.put("orderDesc", orderDesc);
        map.put("orderName", orderName);
        map.put("paySendTime", paySendTime);
        map.put("timeoutMilliseconds", timeoutMilliseconds);
        map.put("payTypeBlackList", payTypeBlackList);
        map.put("payTypeWhiteList", payTypeWhiteList);
        map.put("productId", productId);
        map.put("returnUrl", returnUrl);
        map.put("sellerId", sellerId);
        map.put("sign", sign);
        map.put("source", source);
        map.put("subMerchantId", subMerchantId);
        map.put("userId", userId);
        return map;
    }

    /**
     * @see Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Always returns "MD5", since the field is final; it is neither written to the parcel nor
     * included in toMap.
     */
    public String getSignMethod() {
        return signMethod;
    }

    /**
     * Required by Parcelable to rebuild instances: createFromParcel hands the parcel to the
     * protected constructor, and newArray returns a typed array of the given size whose entries
     * are null.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
