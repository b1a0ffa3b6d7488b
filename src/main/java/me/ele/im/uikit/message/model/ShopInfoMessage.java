/*
 * Turns a received custom message into a shop card for display. The constructor parses the
 * content's JSON data string with Gson into a temporary ShopInfoMessage, then copies its fields
 * onto this instance, including the inherited link lists and extra map. When the message is null,
 * the data is empty or parsing hits a syntax error, the fields keep their defaults.
 * getShowOriginPrice formats the original price for display.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.JsonSyntaxException;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.internal.Utils;

public class ShopInfoMessage extends CustomMessage {
    private static transient IpChange $ipChange;

    private String shopId;

    private String shopIcon;

    private String shopName;

    private String saleCount;

    private String goodEvaluationRate;

    private String realPrice;

    private String originPrice;

    /**
     * Passes message type 12 to CustomMessage and sets a 40 dp square icon quality before any
     * parsing, so the quality is set even when the content is empty. The content is cast to
     * EIMCustomContentImpl without a check, so any other content type throws here.
     */
    public ShopInfoMessage(MemberInfo messageFrom, EIMMessage eimMessage ) {
        super(messageFrom, eimMessage, 12);
        final int dp2px = Utils.dp2px(AppContext.singleton().getContext(), 40.0F);
        iconQuality = new EIMImageLoaderAdapter.Quality(dp2px, dp2px);

        if (eimMessage != null) {
            final EIMCustomContentImpl content = (EIMCustomContentImpl) eimMessage.getContent();
            final String data = content.getData();

            ShopInfoMessage shopInfoMessage = null;
            if (!TextUtils.isEmpty(data)) {
                try {
                    // Gson fills the temporary instance by field name. Only JsonSyntaxException is
                    // caught, so other runtime failures propagate out of the constructor.
                    shopInfoMessage = GsonUtils.singleton().fromJson(data, ShopInfoMessage.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (shopInfoMessage != null) {
                        this.shopId = shopInfoMessage.getShopId();
                        this.shopIcon = shopInfoMessage.getShopIcon();
                        this.shopName = shopInfoMessage.getShopName();
                        this.saleCount = shopInfoMessage.getSaleCount();
                        this.goodEvaluationRate = shopInfoMessage.getGoodEvaluationRate();
                        this.realPrice = shopInfoMessage.getRealPrice();
                        this.originPrice = shopInfoMessage.getOriginPrice();
                        // targetUrls, urlDispatchModels and extra are inherited fields, copied by
                        // reference from the parsed instance.
                        this.targetUrls = shopInfoMessage.getTargetUrls();
                        this.urlDispatchModels = shopInfoMessage.urlDispatchModels;
                        this.extra = shopInfoMessage.getExtra();
                }
            }
        }
    }

    public String getShopId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2025993594")) {
            return (String) change.ipc$dispatch("2025993594", new Object[]{this});
        }
        return shopId;
    }

    public String getShopIcon() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2081150168")) {
            return (String) change.ipc$dispatch("2081150168", new Object[]{this});
        }
        return shopIcon;
    }

    public String getShopName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1430541802")) {
            return (String) change.ipc$dispatch("1430541802", new Object[]{this});
        }
        return shopName;
    }

    public String getSaleCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1184068245")) {
            return (String) change.ipc$dispatch("1184068245", new Object[]{this});
        }
        return saleCount;
    }

    public String getGoodEvaluationRate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "97390114")) {
            return (String) change.ipc$dispatch("97390114", new Object[]{this});
        }
        return goodEvaluationRate;
    }

    public String getRealPrice() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "577583192")) {
            return (String) change.ipc$dispatch("577583192", new Object[]{this});
        }
        return realPrice;
    }

    public String getOriginPrice() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-408042672")) {
            return (String) change.ipc$dispatch("-408042672", new Object[]{this});
        }
        return originPrice;
    }

    /**
     * Adds the yen sign unless the value already starts with it. null or "" gives "", "12.5" gives
     * "¥12.5", and "¥12.5" is returned unchanged. Only a leading sign counts, so " ¥12.5" with a
     * leading space becomes "¥ ¥12.5".
     */
    public String getShowOriginPrice() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1328459885")) {
            return (String) change.ipc$dispatch("-1328459885", new Object[]{this});
        }
        if (TextUtils.isEmpty(originPrice)) {
            return "";
        }

        if (originPrice.startsWith("¥")) {
            return originPrice;
        }

        return "¥" + originPrice;
    }
}
