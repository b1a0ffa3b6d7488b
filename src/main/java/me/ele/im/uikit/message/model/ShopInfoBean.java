/*
 * Holds the display and navigation fields of a shop card that is sent as a custom message, and
 * moves them in and out by key. parseFrom reads the card from a string-keyed map: getString reads
 * each text field, and getTargetUrls and getMsgTargetUrl2s read the two link lists. It then builds
 * the bean with the ten-argument constructor and no extra map. getValueJson writes the same keys
 * back into a fastjson JSONObject. Every method first checks the static $ipChange hook; when
 * AndroidInstantRuntime reports support for that method's key, the method returns what
 * ipc$dispatch yields instead of running its own body.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.entity.MsgTargetUrl2;

public class ShopInfoBean extends BaseSendCustomBean implements Serializable {
    /**
     * The hook is shared by all instances and methods; when it does not report support for a
     * method's key, that method runs its own body.
     */
    private static transient IpChange $ipChange;

    private String shopId;

    private String shopIcon;

    private String shopName;

    /**
     * saleCount and goodEvaluationRate hold ready-to-show labelled text, as the sample in
     * getTestJson shows, rather than bare numbers.
     */
    private String saleCount;

    private String goodEvaluationRate;

    /**
     * Prices are kept as strings as well, and nothing in this class parses or compares them.
     */
    private String realPrice;

    private String originPrice;

    /**
     * A second list of link models, kept apart from the inherited targetUrls and read from and
     * written to the "urlDispatchModels" key.
     */
    private List<MsgTargetUrl2> urlDispatchModels;


    /**
     * Leaves urlDispatchModels null. The lists and the extra map are stored by reference, so later
     * changes the caller makes to them show through the bean.
     */
    public ShopInfoBean(String shopId, String shopIcon, String shopName, String saleCount, String goodEvaluationRate, String realPrice, String originPrice, List<MsgTargetUrl> targetUrls, Map<String, String> extra) {
        this.shopId = shopId;
        this.shopIcon = shopIcon;
        this.shopName = shopName;
        this.saleCount = saleCount;
        this.goodEvaluationRate = goodEvaluationRate;
        this.realPrice = realPrice;
        this.originPrice = originPrice;
        this.extra = extra;
        this.targetUrls = targetUrls;
    }

    /**
     * parseFrom uses this constructor with a null extra map; msgTargetUrl2s becomes
     * urlDispatchModels.
     */
    public ShopInfoBean(String shopId, String shopIcon, String shopName, String saleCount, String goodEvaluationRate, String realPrice, String originPrice, List<MsgTargetUrl> targetUrls, List<MsgTargetUrl2> msgTargetUrl2s, Map<String, String> extra) {
        this.shopId = shopId;
        this.shopIcon = shopIcon;
        this.shopName = shopName;
        this.saleCount = saleCount;
        this.goodEvaluationRate = goodEvaluationRate;
        this.realPrice = realPrice;
        this.originPrice = originPrice;
        this.extra = extra;
        this.targetUrls = targetUrls;
        this.urlDispatchModels = msgTargetUrl2s;
    }

    /**
     * Text entries that are missing or are not strings become "", and link entries that are
     * missing or are not lists become null. A null map therefore yields a bean whose seven strings
     * are all "" and whose two lists are null. The catch turns any other exception into a null
     * return, so callers must handle null.
     */
    public static ShopInfoBean parseFrom(HashMap<String, Object> hashMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1574364487")) {
            return (ShopInfoBean) change.ipc$dispatch("-1574364487", new Object[]{hashMap});
        }
        try {
            String shopId = getString(hashMap, "shopId");
            String shopIcon = getString(hashMap, "shopIcon");
            String shopName = getString(hashMap, "shopName");
            String saleCount = getString(hashMap, "saleCount");
            String goodEvaluationRate = getString(hashMap, "goodEvaluationRate");
            String realPrice = getString(hashMap, "realPrice");
            String originPrice = getString(hashMap, "originPrice");
            final List<MsgTargetUrl> targetUrls = getTargetUrls(hashMap);
            List<MsgTargetUrl2> urlDispatchModels = getMsgTargetUrl2s(hashMap);

            // extra is passed as null, so a parsed bean has no extra map until setExtra is called.
            return new ShopInfoBean(shopId, shopIcon, shopName, saleCount, goodEvaluationRate, realPrice, originPrice, targetUrls, urlDispatchModels, null);
        }catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the "targetUrlList" entry cast to List. The cast checks only that the value is a
     * List and not its elements, so a mismatch shows up only where an element is used as
     * MsgTargetUrl. A null map or a non-list value ends in the catch and gives null.
     */
    private static List<MsgTargetUrl> getTargetUrls(HashMap<String, Object> hashMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1715245791")) {
            return (List<MsgTargetUrl>) change.ipc$dispatch("1715245791", new Object[]{hashMap});
        }
        try {
            if (hashMap.containsKey("targetUrlList") ) {
                return (List<MsgTargetUrl>)hashMap.get("targetUrlList");
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same rules as getTargetUrls, applied to the "urlDispatchModels" key.
     */
    private static List<MsgTargetUrl2> getMsgTargetUrl2s(HashMap<String, Object> hashMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "426043958")) {
            return (List<MsgTargetUrl2>) change.ipc$dispatch("426043958", new Object[]{hashMap});
        }
        try {
            if (hashMap.containsKey("urlDispatchModels") ) {
                return (List<MsgTargetUrl2>)hashMap.get("urlDispatchModels");
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns "" when the map is null, the key is empty or absent, or the value is not a String,
     * because the failed cast is caught. A key that is present with a null value returns null, not
     * "". Example: {"shopName": 5} gives "", while {"shopName": null} gives null.
     */
    private static String getString(HashMap<String, Object> map, String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1450355634")) {
            return (String) change.ipc$dispatch("1450355634", new Object[]{map, key});
        }
        if (map != null && !TextUtils.isEmpty(key)) {
            if (map.containsKey(key)) {
                try {
                    return (String) map.get(key);
                } catch (Exception e) {
                }
            }
        }
        return "";
    }

    /**
     * Uses the same keys parseFrom reads, with the inherited targetUrls written under
     * "targetUrlList" rather than "targetUrls". The extra map is not written.
     */
    public JSONObject getValueJson() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "799256689")) {
            return (JSONObject) change.ipc$dispatch("799256689", new Object[]{this});
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopId", shopId);
        jsonObject.put("shopIcon", shopIcon);
        jsonObject.put("shopName", shopName);
        jsonObject.put("saleCount", saleCount);
        jsonObject.put("goodEvaluationRate", goodEvaluationRate);
        jsonObject.put("realPrice", realPrice);
        jsonObject.put("originPrice", originPrice);
        jsonObject.put("targetUrlList", targetUrls);
        jsonObject.put("urlDispatchModels", urlDispatchModels);
        return jsonObject;
    }

    /**
     * Returns a fixed sample card built with the same keys as getValueJson. It has a single
     * MsgTargetUrl in "targetUrlList" and no "urlDispatchModels" entry.
     */
    public static JSONObject getTestJson() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2006241958")) {
            return (JSONObject) change.ipc$dispatch("2006241958", new Object[0]);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopId", "100000258350735449");
        jsonObject.put("shopIcon", "https://img.example/3/04/7a627e0925dfb28f46882fec6c674jpeg.jpeg?x-oss-process=image/format,webp/quality,q_100");
        jsonObject.put("shopName", "龙虾排(3个)");
        jsonObject.put("saleCount", "月售 100+");
        jsonObject.put("goodEvaluationRate", "好评率 100%");
        jsonObject.put("realPrice", "5.28");
        jsonObject.put("originPrice", "0");
        List<MsgTargetUrl> targetUrls = new ArrayList<>();

        targetUrls.add(new MsgTargetUrl(10, "eleme://wm_food_detail?item_id=100000258350735449&restaurant_id=E14212256157191591574&food_identities=%5B%7B%22sku_id%22%3A%22100000397158770777%22%7D%5D&dyPoolCoupon=1"));
        jsonObject.put("targetUrlList", targetUrls);
        return jsonObject;
    }

    /**
     * After the hook check, the getters and setters below only read or write the matching field;
     * none of them validates or copies the value.
     */
    public String getShopId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "66718641")) {
            return (String) change.ipc$dispatch("66718641", new Object[]{this});
        }
        return shopId;
    }

    public String getShopIcon() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "413595983")) {
            return (String) change.ipc$dispatch("413595983", new Object[]{this});
        }
        return shopIcon;
    }

    public String getShopName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-237012383")) {
            return (String) change.ipc$dispatch("-237012383", new Object[]{this});
        }
        return shopName;
    }

    public String getSaleCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1029496062")) {
            return (String) change.ipc$dispatch("1029496062", new Object[]{this});
        }
        return saleCount;
    }

    public String getGoodEvaluationRate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1008421337")) {
            return (String) change.ipc$dispatch("1008421337", new Object[]{this});
        }
        return goodEvaluationRate;
    }

    public String getRealPrice() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "423011009")) {
            return (String) change.ipc$dispatch("423011009", new Object[]{this});
        }
        return realPrice;
    }

    public String getOriginPrice() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1371944825")) {
            return (String) change.ipc$dispatch("1371944825", new Object[]{this});
        }
        return originPrice;
    }

    public void setShopId(String shopId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "673185869")) {
            change.ipc$dispatch("673185869", new Object[]{this, shopId});
            return;
        }
        this.shopId = shopId;
    }

    public void setShopIcon(String shopIcon) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "54245743")) {
            change.ipc$dispatch("54245743", new Object[]{this, shopIcon});
            return;
        }
        this.shopIcon = shopIcon;
    }

    public void setShopName(String shopName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1360222877")) {
            change.ipc$dispatch("1360222877", new Object[]{this, shopName});
            return;
        }
        this.shopName = shopName;
    }

    public void setSaleCount(String saleCount) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-115598024")) {
            change.ipc$dispatch("-115598024", new Object[]{this, saleCount});
            return;
        }
        this.saleCount = saleCount;
    }

    public void setGoodEvaluationRate(String goodEvaluationRate) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1154283813")) {
            change.ipc$dispatch("1154283813", new Object[]{this, goodEvaluationRate});
            return;
        }
        this.goodEvaluationRate = goodEvaluationRate;
    }

    public void setUrlDispatchModels(List<MsgTargetUrl2> urlDispatchModels) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "754076468")) {
            change.ipc$dispatch("754076468", new Object[]{this, urlDispatchModels});
            return;
        }
        this.urlDispatchModels = urlDispatchModels;
    }

    /**
     * May return null, for example after the nine-argument constructor or when the parsed map
     * lacked the key.
     */
    public List<MsgTargetUrl2> getUrlDispatchModels() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-706713552")) {
            return (List<MsgTargetUrl2>) change.ipc$dispatch("-706713552", new Object[]{this});
        }
        return urlDispatchModels;
    }

    public void setRealPrice(String realPrice) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1736765483")) {
            change.ipc$dispatch("-1736765483", new Object[]{this, realPrice});
            return;
        }
        this.realPrice = realPrice;
    }

    public void setOriginPrice(String originPrice) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1575632669")) {
            change.ipc$dispatch("1575632669", new Object[]{this, originPrice});
            return;
        }
        this.originPrice = originPrice;
    }

    /**
     * Returns the inherited extra map, which is null for beans made by parseFrom.
     */
    @Override
    public Map<String, String> getExtra() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1110338319")) {
            return (Map<String, String>) change.ipc$dispatch("1110338319", new Object[]{this});
        }
        return extra;
    }

    @Override
    public void setExtra(Map<String, String> extra) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "294683487")) {
            change.ipc$dispatch("294683487", new Object[]{this, extra});
            return;
        }
        this.extra = extra;
    }

    /**
     * Includes the seven text fields and targetUrls; urlDispatchModels and extra are not part of
     * the string.
     */
    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "479727768")) {
            return (String) change.ipc$dispatch("479727768", new Object[]{this});
        }
        return "ShopInfoBean{" +
                "shopId=" + shopId +
                "," + "shopIcon=" + shopIcon +
                "," + "shopName=" + shopName +
                "," + "saleCount=" + saleCount +
                "," + "goodEvaluationRate=" + goodEvaluationRate +
                "," + "realPrice=" + realPrice +
                "," + "originPrice=" + originPrice +
                "," + "targetUrls=" + targetUrls +
                '}';
    }
}
