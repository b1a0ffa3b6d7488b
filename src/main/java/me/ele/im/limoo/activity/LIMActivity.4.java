package me.ele.im.limoo.activity;

import android.text.TextUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.conversation.EIMConversationImpl;
import me.ele.im.base.material.EIMCouponsCallBack;
import me.ele.im.base.material.EIMGroupActivityCallBack;
import me.ele.im.base.material.EIMMaterialCallBack;
import me.ele.im.base.material.MaterialData;
import me.ele.im.base.material.RequestCouponsBody;
import me.ele.im.base.material.RequestGroupActivityBody;
import me.ele.im.base.material.RequestMaterialBody;
import me.ele.im.base.material.RequestToolBarBody;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.limoo.activity.emoticon.EmoticonPanel;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.bean.ShortCutBean;
import me.ele.im.uikit.bean.ShortCutBeanType4;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.message.Utils;
import me.ele.im.uikit.negativerating.NegativeRatingManager;
import me.ele.im.uikit.phrase.OnEditPhraseListener;
import me.ele.im.uikit.phrase.OnSendPhraseListener;
import me.ele.im.uikit.shortcut.MeterialShortCutBean;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.shortcut.ShortCutPanel;
import me.ele.im.uikit.voice.VoiceController;
import me.ele.im.uikit.widget.RichInputBar;

public class LIMActivity extends BaseIMActivity implements EmoticonPanel.OnEmoticonListener, IAddAtTextListener, ConversationStatusManager.Listener, ActivityResultDelegate, DialogDelegate, IMServiceDelegate, OnEditPhraseListener, OnSendPhraseListener, OnSendAtTextListener, VoiceController.OnSendVoiceListener, RichInputBar.OnSendTextListener, RichInputBar.OnTextChangeListener {

    /**
     * Every method first asks AndroidInstantRuntime whether a patch is registered for its id
     * string. If so, the call is sent to ipc$dispatch and the body below is skipped. Each id must
     * stay unique per method.
     */
    private static transient IpChange $ipChange;

    private boolean isSlience = false;

    /**
     * Default shop id passed to the shortcut panel when none has been set.
     */
    private String shopid = "0";
    private String chatType;
    private String conversationId;
    private String conversationType;
    private String eimUserId;
    private ShortCutPanel mShorCutPanel;

    private MessageController messageController;

    private String scene;
    private String industryType;

    private boolean loadGroupActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1490392156")) {
            return ((Boolean) ipChange.ipc$dispatch("-1490392156", new Object[]{this})).booleanValue();
        }

        // Returns true only when a request was actually sent. It returns false when there is no
        // loader, no owner id, or reading the current conversation throws, and no callback will
        // follow.
        if (mGroupActivityToolBarLoader == null) {
            return false;
        }
        String shopId = null;
        String conversationType = null;
        try {
            shopId = EIMConvManager.getInstance().getConversation().getOwnerId();
            conversationType = EIMConvManager.getInstance().getConversation().getConversationType();
            if (TextUtils.isEmpty(shopId)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        // The owner id's first two characters are dropped before the request is built, so "ab123"
        // is sent as "123". The owner id is only checked for emptiness, and this call sits outside
        // the try block.
        RequestGroupActivityBody body = RequestGroupActivityBody.createBody(this, shopId.substring(2), conversationType, conversationId);
        mGroupActivityToolBarLoader.load(body, new EIMGroupActivityCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(JSONObject data) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1220530950")) {
                    ipChange.ipc$dispatch("1220530950", new Object[]{this, data});
                    return;
                }
                // When the code is not "SUCCESS" or cardList is absent, nothing is changed: the
                // old entry stays and the panel is not hidden.
                if (data != null && "SUCCESS".equals(data.get("code")) && data.get("cardList") != null) {
                    Utils.parseGroupActivityJson(data, eimUserId, conversationId, new EIMRequestCallback<ShortCutBean>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onSuccess(ShortCutBean result) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-832552059")) {
                                ipChange.ipc$dispatch("-832552059", new Object[]{this, result});
                                return;
                            }
                            // Any earlier group-activity entry is removed first, so a repeated
                            // load replaces that entry instead of adding a second one. A null
                            // result still clears the old entry, then hides the panel if nothing
                            // is left.
                            delGroupActivityShortCutData();
                            if (result != null) {
                                insertShortCutData(Collections.singletonList(result));
                            } else {
                                hideShorCutPanelIfEmpty();
                            }
                        }

                        @Override
                        public void onFailed(String code, String msg) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1250667687")) {
                                ipChange.ipc$dispatch("1250667687", new Object[]{this, code, msg});
                                return;
                            }
                            delGroupActivityShortCutData();
                            hideShorCutPanelIfEmpty();
                        }
                    });
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1063036498")) {
                    ipChange.ipc$dispatch("-1063036498", new Object[]{this, errorCode, message});
                    return;
                }
                hideShorCutPanelIfEmpty();
            }
        });
        return true;
    }

    private void delCouponShortCutData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1430001849")) {
            ipChange.ipc$dispatch("-1430001849", new Object[]{this});
            return;
        }
        if (mShorCutPanel != null) {
            mShorCutPanel.delCouponShortCutData();
        }
    }

    private void delGroupActivityShortCutData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1584160559")) {
            ipChange.ipc$dispatch("1584160559", new Object[]{this});
            return;
        }
        if (mShorCutPanel != null) {
            mShorCutPanel.delGroupActivityShortCutData();
        }
    }

    private boolean loadCouponsShorCut() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1645756803")) {
            return ((Boolean) ipChange.ipc$dispatch("1645756803", new Object[]{this})).booleanValue();
        }

        if (mCouponsToolBarLoader == null) {
            return false;
        }

        String shopId = null;
        String conversationType = null;
        try {
            shopId = EIMConvManager.getInstance().getConversation().getOwnerId();
            conversationType = EIMConvManager.getInstance().getConversation().getConversationType();
            if (TextUtils.isEmpty(shopId)) {
                return false;
            }
            // An empty conversation type is reported as an error, and no coupon request is sent.
            if (TextUtils.isEmpty(conversationType)) {
                reportError(EIMConvManager.getInstance().getConversation());
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        final String cid = conversationId;
        // The owner id loses its first two characters here as well, for example "ab123" becomes
        // "123". This value and cid are captured before the asynchronous load, so the request and
        // its callback use one pair.
        final String ownerId = shopId.substring(2);
        RequestCouponsBody body = RequestCouponsBody.createBody(this, ownerId, conversationType, cid);
        mCouponsToolBarLoader.load(body, new EIMCouponsCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(JSONObject data) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2104855323")) {
                    ipChange.ipc$dispatch("-2104855323", new Object[]{this, data});
                    return;
                }

                // The previous coupon entry is cleared before parsing. An empty or unparsable
                // response therefore removes a stale coupon shortcut instead of leaving it shown.
                delCouponShortCutData();

                List<ShortCutBean> parseList = parseJson(data);
                if (parseList != null && parseList.size() > 0) {
                    insertShortCutData(parseList);
                } else {
                    hideShorCutPanelIfEmpty();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-712236561")) {
                    ipChange.ipc$dispatch("-712236561", new Object[]{this, Integer.valueOf(errorCode), message});
                    return;
                }
                hideShorCutPanelIfEmpty();
            }

            private List<ShortCutBean> parseJson(JSONObject originData) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "933358667")) {
                    return (List) ipChange.ipc$dispatch("933358667", new Object[]{this, originData});
                }

                List<ShortCutBean> list = new ArrayList<>();
                if (originData == null) {
                    return list;
                }

                // Every malformed case returns an empty list, never null: a null response, a
                // missing mistData, or an empty or missing "list". A Throwable while reading
                // "list" or "unGainCount" does the same.
                JSONObject mistData = originData.getJSONObject("mistData");
                if (mistData == null) {
                    return list;
                }
                int unGainCount;
                try {
                    JSONArray shopsArray = mistData.getJSONArray("list");
                    if (shopsArray == null || shopsArray.size() == 0) {
                        return list;
                    }
                    // If "unGainCount" is missing, fastjson's getIntValue yields 0, so no red
                    // point is shown.
                    unGainCount = mistData.getIntValue("unGainCount");
                } catch (Throwable e) {
                    return list;
                }
                // At most one coupon entry is built, whatever the number of shops in "list".
                ShortCutBean shortCutBean = new ShortCutBean();
                shortCutBean.desc = "可领红包";
                shortCutBean.msgType = 2;

                shortCutBean.actionUrl = createShowCouponUrl();
                shortCutBean.iconUrl = "";
                shortCutBean.titleColor = "#242424";
                shortCutBean.bgColor = "#fff";
                shortCutBean.bgFrameColor = "#fff";
                // The red point shows only for a positive count; zero or a negative count leaves
                // it off.
                if (unGainCount > 0) {
                    shortCutBean.beShowRedPoint = true;
                } else {
                    shortCutBean.beShowRedPoint = false;
                }
                list.add(shortCutBean);
                return list;
            }
        });
        return true;
    }

    /**
     * 上报会话类型为空的错误
     */
    private void reportError(EIMConversation conver) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-815432494")) {
            ipChange.ipc$dispatch("-815432494", new Object[]{this, conver});
            return;
        }
        // A null conversation is not reported.
        if (conver == null) {
            return;
        }
        try {
            final HashMap<String, String> dimensionMap = new HashMap<>();
            dimensionMap.put("errorType", "conversationType");

            HashMap<String, Object> measureMap = new HashMap<>();
            measureMap.put("cid", conver.getId());
            // This assumes the conversation is an EIMConversationImpl. A failed cast or a null AIM
            // conversation is caught below, so reporting never throws.
            measureMap.put("extension", ((EIMConversationImpl) conver).getAimConversation().getExtension());
            // Each report logs the count conversationType=1 under "limoo_error_report", with the
            // cid and the conversation extension as measures.
            Apf2Utils.logCustomAddTags("limoo_error_report", new HashMap<String, Number>() {
                {
                    put("conversationType", 1);
                }
            }, dimensionMap, measureMap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建红包地址
     */
    private String createShowCouponUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1224613800")) {
            return (String) ipChange.ipc$dispatch("1224613800", new Object[]{this});
        }
        String url = "";
        try {
            String eleStoreId = "";
            // The store id comes from MemberManager's owner id, not from the conversation, and
            // loses its first two characters. With no owner id, eleStoreId is empty.
            if (!TextUtils.isEmpty(MemberManager.INT().getOwnerId())) {
                eleStoreId = MemberManager.INT().getOwnerId().substring(2);
            }

            // String.format writes a null field as the text "null" in the URL.
            url = String.format("eleme://imshowcoupon?cid=%s&eleStoreId=%s&industryType=%s&conversationType=%s&cardSceneCode=availableCoupons", conversationId, eleStoreId, industryType, conversationType);
        } catch (Exception e) {

        }
        return url;
    }

    private boolean loadPreSaleShortCut() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1351704318")) {
            return ((Boolean) ipChange.ipc$dispatch("-1351704318", new Object[]{this})).booleanValue();
        }
        if (mPreSaleToolBarLoader == null) {
            return false;
        }

        // No pre-sale request is sent without an IM shop id. False tells the caller that no
        // callback will follow.
        String imShopId = MemberManager.INT().getImShopId();
        if (TextUtils.isEmpty(imShopId)) {
            return false;
        }

        RequestToolBarBody body = RequestToolBarBody.createBody(this, industryType, imShopId, conversationId);
        mPreSaleToolBarLoader.load(body, new EIMMaterialCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(List<JSONObject> data) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2050290739")) {
                    ipChange.ipc$dispatch("2050290739", new Object[]{this, data});
                    return;
                }

                List<ShortCutBean> parseList = parseJson(data);
                if (parseList != null && parseList.size() > 0) {
                    insertShortCutData(parseList);
                } else {
                    hideShorCutPanelIfEmpty();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1233772602")) {
                    ipChange.ipc$dispatch("-1233772602", new Object[]{this, Integer.valueOf(errorCode), message});
                    return;
                }
                hideShorCutPanelIfEmpty();
            }

            private List<ShortCutBean> parseJson(List<JSONObject> originData) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1098500853")) {
                    return (List) ipChange.ipc$dispatch("-1098500853", new Object[]{this, originData});
                }

                List<ShortCutBean> list = new ArrayList<>();
                if (originData == null || originData.size() == 0) {
                    return list;
                }
                // Only the first element of the response is read, so at most one pre-sale entry is
                // produced. Any later elements are ignored.
                JSONObject data = originData.get(0);
                if (data == null) {
                    return list;
                }
                // These locals come from the response and shadow the activity fields of the same
                // names. The URL therefore carries the server's industryType and conversationType.
                String imShopId = data.getString("imShopId");
                String industryType = data.getString("industryType");
                String conversationType = data.getString("conversationType");
                String fromSource = data.getString("fromSource");
                ShortCutBean shortCutBean = new ShortCutBean();
                shortCutBean.desc = "进群领券";
                shortCutBean.msgType = 2;
                // Only an id longer than two characters gets an action URL; otherwise actionUrl
                // keeps its default. For "ab12345" the URL gets shopid=12345 and roleType=ab.
                if (!TextUtils.isEmpty(imShopId) && imShopId.length() > 2) {
                    shortCutBean.actionUrl = String.format("eleme://imcheckvipgroup?shopid=%s&roleType=%s&industryType=%s&conversationType=%s&fromSource=%s", imShopId.substring(2), imShopId.substring(0, 2), industryType, conversationType, fromSource);
                }

                shortCutBean.iconUrl = "https://gw.alicdn.com/imgextra/i1/O1CN01sOaKBx1x4DN3TpgSz_!!6000000006389-2-tps-33-27.png";
                shortCutBean.titleColor = "#242424";
                shortCutBean.bgColor = "#fff";
                shortCutBean.bgFrameColor = "#fff";
                list.add(shortCutBean);
                return list;
            }
        });
        return true;
    }

    private void loadNewShortCutData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1162519010")) {
            ipChange.ipc$dispatch("-1162519010", new Object[]{this});
            return;
        }
        // Without a material loader, only the DIY shortcuts are loaded.
        if (mToolBarLoader == null) {
            loadDIYShortCut();
            return;
        }

        RequestMaterialBody body = RequestMaterialBody.createBody(this, "TOOLBAR", industryType, scene, conversationId);
        mToolBarLoader.load("mtop.alsc.impaas.queryMaterialListWithRule", body, new EIMMaterialCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onFail(int errorCode, String message) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-882972665")) {
                    ipChange.ipc$dispatch("-882972665", new Object[]{this, Integer.valueOf(errorCode), message});
                    return;
                }
                // A false result means the DIY load started nothing that could later fill the
                // panel, so the panel is checked and hidden here instead.
                if (!loadDIYShortCut()) {
                    hideShorCutPanelIfEmpty();
                }
            }

            @Override
            public void onSuccess(List<JSONObject> originList) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1893876620")) {
                    ipChange.ipc$dispatch("-1893876620", new Object[]{this, originList});
                    return;
                }
                List<ShortCutBean> parseList = parseJson(originList);
                if (parseList != null && parseList.size() > 0) {
                    // The material list is applied before the DIY load starts. In this branch the
                    // DIY result is not checked, because the panel already has entries.
                    setShortCutData(parseList);
                    loadDIYShortCut();
                    return;
                }

                if (!loadDIYShortCut()) {
                    hideShorCutPanelIfEmpty();
                }
            }

            private List<ShortCutBean> parseJson(List<JSONObject> originList) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2013119146")) {
                    return (List) ipChange.ipc$dispatch("2013119146", new Object[]{this, originList});
                }

                List<ShortCutBean> list = new ArrayList<>();
                if (originList == null || originList.size() == 0) {
                    return list;
                }

                // Null entries are skipped. Only toolbar materials with non-empty data and a
                // non-empty title become entries, and they keep the server's order.
                for (JSONObject object : originList) {
                    if (object == null) {
                        continue;
                    }
                    MaterialData data = MaterialData.parse(object.toJSONString());
                    if (data != null && !TextUtils.isEmpty(data.data) && data.isToolBar()) {
                        MeterialShortCutBean bean = MeterialShortCutBean.parse(data.data);
                        if (bean == null || TextUtils.isEmpty(bean.getTitle())) {
                            continue;
                        } else if (bean.getActionType() == 1) {
                            ShortCutBean shortCutBean = new ShortCutBean();
                            shortCutBean.desc = bean.getTitle();
                            shortCutBean.msgType = 1;
                            shortCutBean.msgContent = bean.getContent();
                            shortCutBean.extension = bean.getExtension();
                            shortCutBean.iconUrl = bean.getIcon();
                            shortCutBean.titleColor = bean.getTitleColor();
                            shortCutBean.bgColor = bean.getBgColor();
                            shortCutBean.bgFrameColor = bean.getBgFrameColor();
                            list.add(shortCutBean);
                        } else if (bean.getActionType() == 2) {
                            ShortCutBean shortCutBean = new ShortCutBean();
                            shortCutBean.desc = bean.getTitle();
                            shortCutBean.msgType = 2;
                            shortCutBean.actionUrl = bean.getActionUrl();
                            shortCutBean.iconUrl = bean.getIcon();
                            shortCutBean.titleColor = bean.getTitleColor();
                            shortCutBean.bgColor = bean.getBgColor();
                            shortCutBean.bgFrameColor = bean.getBgFrameColor();
                            list.add(shortCutBean);
                        } else if (bean.getActionType() == 4) {
                            ShortCutBeanType4 shortCutBean = new ShortCutBeanType4();
                            shortCutBean.desc = bean.getTitle();
                            shortCutBean.msgType = 4;
                            shortCutBean.requestUri = bean.getActionRequestUri();
                            shortCutBean.paramExtension = bean.getActionParamExtension();
                            shortCutBean.requestType = bean.getActionRequestType();
                            shortCutBean.dialogTitle = bean.getActionDialogTitle();
                            shortCutBean.dialogContent = bean.getActionDialogContent();
                            shortCutBean.dialogCancel = bean.getActionDialogCancel();
                            shortCutBean.dialogConfirm = bean.getActionDialogConfirm();
                            shortCutBean.iconUrl = bean.getIcon();
                            shortCutBean.titleColor = bean.getTitleColor();
                            shortCutBean.bgColor = bean.getBgColor();
                            shortCutBean.bgFrameColor = bean.getBgFrameColor();
                            // Only type 4 entries carry the activity's industryType.
                            shortCutBean.industryType = industryType;
                            list.add(shortCutBean);
                        }
                    }
                }
                return list;
            }
        });
    }

    private void initShortCutPanel() {
        boolean enableShowAtPanel;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1744091398")) {
            ipChange.ipc$dispatch("-1744091398", new Object[]{this});
            return;
        }
        // The @ panel is enabled only when the intent allows it and NegativeRatingManager reports
        // no negative rating.
        if (mShorCutPanel != null) {
            if (!isEnableShowAtPanel(getIntent())) {
                enableShowAtPanel = false;
            } else if (NegativeRatingManager.getInstance().isNegativeRating()) {
                enableShowAtPanel = false;
            } else {
                enableShowAtPanel = true;
            }
            mShorCutPanel.setupInputFunction(messageController, MemberManager.INT(), isSlience, enableShowAtPanel, this, chatType, shopid);
            mShorCutPanel.updateMemberNames();
            boolean isShow = isShowShortCut(getIntent());

            // The panel is silenced and hidden only when both the @ panel is disabled and the
            // intent does not ask for shortcuts. Either one alone keeps it visible.
            if (!enableShowAtPanel && !isShow) {
                mShorCutPanel.setSilence(true);
                mShorCutPanel.hide();
            }
        }
    }

    /**
     * Does nothing when the panel has not been created. All shortcut callbacks reach the panel
     * through these guarded helpers.
     */
    private void insertShortCutData(List<ShortCutBean> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1974432074")) {
            ipChange.ipc$dispatch("1974432074", new Object[]{this, list});
            return;
        }
        if (mShorCutPanel != null) {
            mShorCutPanel.insertShortCutData(list);
        }
    }

    /**
     * Does nothing when the panel is null. The material load uses this to set the panel's list,
     * while the other loaders use insertShortCutData.
     */
    private void setShortCutData(List<ShortCutBean> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1922277881")) {
            ipChange.ipc$dispatch("-1922277881", new Object[]{this, list});
            return;
        }
        if (mShorCutPanel != null) {
            mShorCutPanel.setShortCutData(list);
        }
    }

}
