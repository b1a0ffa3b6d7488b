/*
 * Holds the display data for one auto-consult item, either a plain text content or a set of
 * product fields: shop icon, shop name, sales count, good-evaluation rate, real price and original
 * price. Each of the two constructors fills one group and leaves the other group null, and the
 * setters can fill any field later. Every getter and setter first checks
 * AndroidInstantRuntime.support with its own key and, when that is true, forwards to
 * change.ipc$dispatch and does not touch the field.
 */
package me.ele.im.uikit.message.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AutoConsultItemData {
    private transient static IpChange $ipChange;
    private String shopIcon;
    private String shopName;
    /**
     * The count, the rate and both prices are kept as strings exactly as given, with no parsing or
     * formatting here.
     */
    private String saleCount;
    private String goodEvaluationRate;
    private String realPrice;
    private String originPrice;
    private String content;

    /**
     * Builds a text item in which all six product fields stay null.
     */
    public AutoConsultItemData(String content) {
        this.content = content;
    }

    /**
     * Builds a product item in which content stays null until setContent is called.
     */
    public AutoConsultItemData(String shopIcon, String shopName, String saleCount, String goodEvaluationRate, String realPrice, String originPrice) {
        this.shopIcon = shopIcon;
        this.shopName = shopName;
        this.saleCount = saleCount;
        this.goodEvaluationRate = goodEvaluationRate;
        this.realPrice = realPrice;
        this.originPrice = originPrice;
    }

    /**
     * Returns null for an item built by the six-argument constructor unless setContent has been
     * called.
     */
    public String getContent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1932572445")) {
            return (String) change.ipc$dispatch("1932572445", new Object[]{this});
        }
        return content;
    }

    public void setContent(String content) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1836049927")) {
            change.ipc$dispatch("-1836049927", new Object[]{this, content});
            return;
        }

        this.content = content;
    }

    /**
     * Returns null for an item built by the one-argument text constructor unless setShopIcon has
     * been called.
     */
    public String getShopIcon() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-698165087")) {
            return (String) change.ipc$dispatch("-698165087", new Object[]{this});
        }
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-50609059")) {
            change.ipc$dispatch("-50609059", new Object[]{this, shopIcon});
            return;
        }

        this.shopIcon = shopIcon;
    }

    public String getShopName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1348773453")) {
            return (String) change.ipc$dispatch("-1348773453", new Object[]{this});
        }
        return shopName;
    }

    public void setShopName(String shopName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1255368075")) {
            change.ipc$dispatch("1255368075", new Object[]{this, shopName});
            return;
        }

        this.shopName = shopName;
    }

    /**
     * Returns the count string unchanged, so any number formatting is left to the caller.
     */
    public String getSaleCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "924641260")) {
            return (String) change.ipc$dispatch("924641260", new Object[]{this});
        }
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "928870410")) {
            change.ipc$dispatch("928870410", new Object[]{this, saleCount});
            return;
        }

        this.saleCount = saleCount;
    }

    /**
     * Returns the rate exactly as stored, with no range check or percent handling here.
     */
    public String getGoodEvaluationRate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "890088107")) {
            return (String) change.ipc$dispatch("890088107", new Object[]{this});
        }
        return goodEvaluationRate;
    }

    public void setGoodEvaluationRate(String goodEvaluationRate) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1780920979")) {
            change.ipc$dispatch("1780920979", new Object[]{this, goodEvaluationRate});
            return;
        }

        this.goodEvaluationRate = goodEvaluationRate;
    }

    /**
     * Returns the price string as given; nothing here compares it with originPrice.
     */
    public String getRealPrice() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "318156207")) {
            return (String) change.ipc$dispatch("318156207", new Object[]{this});
        }
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-692297049")) {
            change.ipc$dispatch("-692297049", new Object[]{this, realPrice});
            return;
        }

        this.realPrice = realPrice;
    }

    public String getOriginPrice() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-609272089")) {
            return (String) change.ipc$dispatch("-609272089", new Object[]{this});
        }
        return originPrice;
    }

    /**
     * Replaces the stored original price, which may be null; nothing here checks it.
     */
    public void setOriginPrice(String originPrice) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "287450479")) {
            change.ipc$dispatch("287450479", new Object[]{this, originPrice});
            return;
        }

        this.originPrice = originPrice;
    }

}
