/*
 * Gson-mapped, Serializable holder for an order card message. It has two parts, sendCard and
 * needSendCard, each bound to its JSON key by @SerializedName. The nested NeedSendCard keeps its
 * picture URL, total quantity, total price and items all as strings.
 */
package me.ele.im.uikit.message.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * $CARD订单消息
 *
 */
public class IMCardOderInfo implements Serializable {
    @SerializedName("sendCard")
    private TemplateTextBean sendCard;
    @SerializedName("needSendCard")
    private NeedSendCard needSendCard;

    public TemplateTextBean getSendCard() {
        return sendCard;
    }

    public NeedSendCard getNeedSendCard() {
        return needSendCard;
    }

    /**
     * Sets sendCard despite the different name; Gson fills fields by reflection from the
     * annotations, so this setter's name has no effect on parsing.
     */
    public void setTemplateTextBean(TemplateTextBean sendCard) {
        this.sendCard = sendCard;
    }

    public void setNeedSendCard(NeedSendCard needSendCard) {
        this.needSendCard = needSendCard;
    }

    /**
     * All four values are plain strings, so quantity and price arrive as text and any arithmetic
     * needs parsing by the caller.
     */
    public static class NeedSendCard implements Serializable {
        /**
         * skuPicUrl : 商品图片地址
         * totalQuantity : 左下角共几份
         * totalPay : 订单总价格
         * items : 订单的商品信息
         */
        @SerializedName("skuPicUrl")
        private String skuPicUrl;
        @SerializedName("totalQuantity")
        private String totalQuantity;
        @SerializedName("totalPay")
        private String totalPay;
        /**
         * The order items come as one string, not a list; splitting or parsing it is left to the
         * reader.
         */
        @SerializedName("items")
        private String items;

        public String getSkuPicUrl() {
            return skuPicUrl;
        }

        public void setSkuPicUrl(String skuPicUrl) {
            this.skuPicUrl = skuPicUrl;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public String getTotalPay() {
            return totalPay;
        }

        public void setTotalPay(String totalPay) {
            this.totalPay = totalPay;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
        }
    }

}
