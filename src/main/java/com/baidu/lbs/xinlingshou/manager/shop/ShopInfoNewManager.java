/*
 * Keeps one shared, in-memory copy of a shop's data: account info, the gray-city flag, deposit,
 * agent operator info, basic detail, order settings, shop settings and business hours.
 * refreshShopAccountInfo, getMerchantDeposit and operatedMerchant send requests through
 * MtopService and store the results from asynchronous callbacks. refreshShopAccountInfo chains
 * into checkGrayCity once usable account data arrives, and operatedMerchant notifies the single
 * OnChangeListener. Other data is pushed in by setters, then read or patched in place by small
 * accessors that fall back to an empty string, null, false or -1 when the backing object is
 * missing. Every method first offers its call to the static $ipChange hook and runs its own body
 * only when that hook does not take it.
 */
package com.baidu.lbs.xinlingshou.manager.shop;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.gloable.DuConstant;
import com.baidu.lbs.xinlingshou.model.AgentOperatorInfo;
import com.baidu.lbs.xinlingshou.model.DepositInfo;
import com.baidu.lbs.xinlingshou.model.LimitOrderSettingMo;
import com.baidu.lbs.xinlingshou.model.OnlineStatusInfo;
import com.baidu.lbs.xinlingshou.model.OrderSettingDetailNew;
import com.baidu.lbs.xinlingshou.model.PickTimeBean;
import com.baidu.lbs.xinlingshou.model.ShopBasicDetailNew;
import com.baidu.lbs.xinlingshou.model.ShopBusinessHourMo;
import com.baidu.lbs.xinlingshou.model.ShopInfoMo;
import com.baidu.lbs.xinlingshou.model.ShopSettingDetailNew;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AppUtils;

import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

/**
 * Reached only through getInstance, because the constructor is private. Cached state lasts until a
 * setter replaces it or clearAll drops part of it, so readers must cope with null objects before
 * the first fetch or set.
 */
public class ShopInfoNewManager {
    /**
     * Hook checked at the top of each method with a fixed string key. When
     * AndroidInstantRuntime.support accepts the key, ipc$dispatch receives the call and its
     * arguments, and its result is returned instead of running the body.
     */
    private static transient IpChange $ipChange;

    /**
     * Holds only one listener, so a later assignment here or through setOnChangeListener replaces
     * the earlier one.
     */
    public OnChangeListener onChangeListener;

    /**
     * Called by operatedMerchant after agent operator data has been stored.
     */
    public interface OnChangeListener {
        void OnChangeListener();
    }

    /**
     * Written only by getMerchantDeposit's callbacks. It is nulled on a business failure and left
     * unchanged when a completed response carries no data.
     */
    private DepositInfo depositInfo;

    /**
     * Set by refreshShopAccountInfo, only when the user phone is present, or by
     * setShopAccountInfo. It supplies the city id for checkGrayCity and the values behind
     * getToken, getOuterAuthLogin and getShopRole.
     */
    private ShopInfoMo shopAccountInfo;
    private AgentOperatorInfo agentOperatorInfo;
    private ShopBasicDetailNew.ShopBasicBean shopBasicDetail;
    /**
     * Never fetched by this class; it arrives through setOrderSettingDetail. The setters below
     * change its fields in place, so anyone holding the same object sees the edits.
     */
    private OrderSettingDetailNew orderSettingDetail;
    /**
     * Supplied through setShopSettingDetail and patched in place by the shop-setting setters, in
     * the same way as orderSettingDetail.
     */
    private ShopSettingDetailNew shopSettingDetail;
    private boolean checkGray = false;//当前城市是否是灰度城市

    /**
     * Replaced with a new SharedPrefManager each time operatedMerchant receives a non-empty URL.
     */
    private SharedPrefManager sharedPrefManager;

    private ShopBusinessHourMo shopBusinessHourMo;
    private static ShopInfoNewManager instance;

    private ShopInfoNewManager() {
    }

    /**
     * Synchronized, so concurrent first calls cannot create two instances. The instance is created
     * lazily on the first call that the hook does not take.
     */
    public static synchronized ShopInfoNewManager getInstance() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2107649616")) {
            return (ShopInfoNewManager) ipChange.ipc$dispatch("-2107649616", new Object[0]);
        }
        if (instance == null) {
            instance = new ShopInfoNewManager();
        }
        return instance;
    }

    //------------------------------------------------数据获取----------------------------------------------------------------------

    /**
     * 刷新用户账号信息并存储到本地
     */
    public void refreshShopAccountInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1300388637")) {
            ipChange.ipc$dispatch("-1300388637", new Object[]{this});
            return;
        }
        // The request returns at once. Fields change only later, inside the callbacks, so reading
        // getShopAccountInfo right after this call may still give the previous value.
        MtopService.getShopUserAccount(AppUtils.getApplicationContext(), new MtopNetCallback<ShopInfoMo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestSuccess(String apiCode, String action, ShopInfoMo data) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1482810831")) {
                    ipChange2.ipc$dispatch("1482810831", new Object[]{this, apiCode, action, data});
                } else if (data != null && data.getUserPhone() != null) {
                    shopAccountInfo = data;
                    // The gray check has to run after the assignment because it reads the city id
                    // from the account info just stored.
                    checkGrayCity();
                }
            }

            @Override
            protected void onRequestComplete(String apiCode, String action, Object ret, String data, String msg) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1138765147")) {
                    ipChange2.ipc$dispatch("-1138765147", new Object[]{this, apiCode, action, ret, data, msg});
                    return;
                }
                super.onRequestComplete(apiCode, action, ret, data, msg);
                // Takes the object nested at data.data; for {"data":{"data":{"x":1}}} the stored
                // string is {"x":1}. A null body or a missing key throws into the catch, and the
                // previously saved value stays in settings.
                try {
                    JSONObject obj = new JSONObject(data)
                            .getJSONObject("data")
                            .getJSONObject("data");
                    // This write does not depend on onRequestSuccess accepting the response, so
                    // the saved JSON can be newer than shopAccountInfo.
                    SettingsManager.getInstance().putString(DuConstant.KEY_SHOP_USER_INFO, obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing while shopAccountInfo is null. Otherwise it sends the account's city id with
     * the argument 1, and the result arrives later through the callback.
     */
    public void checkGrayCity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1914212391")) {
            ipChange.ipc$dispatch("1914212391", new Object[]{this});
        } else if (shopAccountInfo != null) {
            MtopService.checkGrayCity(shopAccountInfo.getCityId(), 1, new MtopNetCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestSuccess(String apiCode, String action, Object data) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1569678396")) {
                        ipChange2.ipc$dispatch("1569678396", new Object[]{this, apiCode, action, data});
                    } else {
                        // Any success sets the flag to true; the response data itself is not
                        // inspected.
                        checkGray = true;
                    }
                }

                @Override
                public void onRequestBizFailed(int retCode, MtopResponse mtopResponse, String action, String msg) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1915273661")) {
                        ipChange2.ipc$dispatch("1915273661", new Object[]{this, retCode, mtopResponse, action, msg});
                        return;
                    }
                    // A business failure resets the flag. Outcomes that reach neither override
                    // leave checkGray as it was.
                    checkGray = false;
                }
            });
        }
    }

    /**
     * Stays false until a gray-city check succeeds. Because the check runs asynchronously after
     * the account refresh, an early read can be stale.
     */
    public boolean isCheckGray() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-80137120")) {
            return ((Boolean) ipChange.ipc$dispatch("-80137120", new Object[]{this})).booleanValue();
        }
        return checkGray;
    }

    /**
     * Runs asynchronously. A completed response with null data keeps the previous depositInfo,
     * while a business failure clears it, so getDepositInfo can then return null.
     */
    public void getMerchantDeposit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2097133293")) {
            ipChange.ipc$dispatch("2097133293", new Object[]{this});
        } else {
            MtopService.getMerchantDeposit(AppUtils.getApplicationContext(), new MtopDataCallback<DepositInfo>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String requestApi, String api, DepositInfo data) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-851042247")) {
                        ipChange2.ipc$dispatch("-851042247", new Object[]{this, requestApi, api, data});
                    } else if (data != null) {
                        depositInfo = data;
                    }
                }

                @Override
                public void onRequestBizFailed(int retCode, MtopResponse response, String action, String msg) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1704001026")) {
                        ipChange2.ipc$dispatch("-1704001026", new Object[]{this, Integer.valueOf(retCode), response, action, msg});
                        return;
                    }
                    depositInfo = null;
                }
            });
        }
    }

    /**
     * Fetches agent operator data. Non-null data is stored, its URL is saved under "operation_url"
     * when it is not empty, and then the listener is notified.
     */
    public void operatedMerchant() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1323708379")) {
            ipChange.ipc$dispatch("-1323708379", new Object[]{this});
        } else {
            MtopService.operatedMerchant(new MtopDataCallback<AgentOperatorInfo>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String requestApi, String api, AgentOperatorInfo data) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1279467917")) {
                        ipChange2.ipc$dispatch("1279467917", new Object[]{this, requestApi, api, data});
                    } else if (data != null) {
                        agentOperatorInfo = data;
                        if (!TextUtils.isEmpty(agentOperatorInfo.getUrl())) {
                            // The URL is written to shared preferences so it is kept on disk as
                            // well as in memory.
                            sharedPrefManager = new SharedPrefManager(AppUtils.getApplicationContext());
                            sharedPrefManager.putString("operation_url", agentOperatorInfo.getUrl());
                        }
                        // The listener fires for any non-null response, even one whose URL was
                        // empty and therefore not saved.
                        if (onChangeListener != null) {
                            onChangeListener.OnChangeListener();
                        }
                    }
                }
            });
        }
    }


    /**
     * Returns true only when ableShow is exactly the lowercase string "true". For example, "True"
     * or "1" gives false, and so does missing data.
     */
    public boolean getAgentOperator() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20756094")) {
            return ((Boolean) ipChange.ipc$dispatch("20756094", new Object[]{this})).booleanValue();
        } else if (agentOperatorInfo == null || TextUtils.isEmpty(agentOperatorInfo.getAbleShow())) {
            return false;
        } else {
            return agentOperatorInfo.getAbleShow().equals("true");
        }
    }

    /**
     * Reads agentOperatorInfo without checking it, so call this only after operatedMerchant has
     * stored data, for example when getAgentOperator returns true.
     */
    public String getAgentUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2057926045")) {
            return (String) ipChange.ipc$dispatch("-2057926045", new Object[]{this});
        }
        return agentOperatorInfo.getUrl();
    }

    public ShopBasicDetailNew.ShopBasicBean getShopBasicDetail() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "101582229")) {
            return (ShopBasicDetailNew.ShopBasicBean) ipChange.ipc$dispatch("101582229", new Object[]{this});
        }
        return shopBasicDetail;
    }


    /**
     * Sends the apply-online request with two empty string arguments. Call errors go to the base
     * callback's onCallError, and nothing is stored in this class.
     */
    public void applyOnline() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "489647740")) {
            ipChange.ipc$dispatch("489647740", new Object[]{this});
        } else {
            MtopService.applyOnline("", "", new MtopDataCallback<OnlineStatusInfo>() {
                private static transient IpChange $ipChange;

                @Override
                public void onCallError(int retCode, MtopResponse response, String errorMsg, Object extra) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1872729227")) {
                        ipChange2.ipc$dispatch("1872729227", new Object[]{this, Integer.valueOf(retCode), response, errorMsg, extra});
                    } else {
                        super.onCallError(retCode, response, errorMsg, extra);
                    }
                }

                @Override
                public void onRequestComplete(String requestApi, String api, OnlineStatusInfo data) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1907509958")) {
                        ipChange2.ipc$dispatch("-1907509958", new Object[]{this, requestApi, api, data});
                    }
                }
            });
        }
    }

    public void setShopBasicDetail(ShopBasicDetailNew.ShopBasicBean shopBasicDetail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7264063")) {
            ipChange.ipc$dispatch("7264063", new Object[]{this, shopBasicDetail});
            return;
        }
        this.shopBasicDetail = shopBasicDetail;
    }

    public ShopInfoMo getShopAccountInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1695946554")) {
            return (ShopInfoMo) ipChange.ipc$dispatch("-1695946554", new Object[]{this});
        }
        return shopAccountInfo;
    }

    public void setShopAccountInfo(ShopInfoMo shopAccountInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1561251256")) {
            ipChange.ipc$dispatch("1561251256", new Object[]{this, shopAccountInfo});
            return;
        }
        this.shopAccountInfo = shopAccountInfo;
    }

    public DepositInfo getDepositInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-229710473")) {
            return (DepositInfo) ipChange.ipc$dispatch("-229710473", new Object[]{this});
        }
        return depositInfo;
    }

    /**
     * Never returns null: a missing account and a null or empty token both give "", and otherwise
     * the account's token is returned unchanged.
     */
    public String getToken() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1123059050")) {
            return (String) ipChange.ipc$dispatch("-1123059050", new Object[]{this});
        }
        String token;
        if (shopAccountInfo != null) {
            token = shopAccountInfo.getEleSoaToken();
        } else {
            token = "";
        }
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        return token;
    }

    /**
     * Follows the same rule as getToken: a missing account or an empty or null value becomes "",
     * so callers need only an isEmpty check.
     */
    public String getOuterAuthLogin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-436789729")) {
            return (String) ipChange.ipc$dispatch("-436789729", new Object[]{this});
        }
        String json;
        if (shopAccountInfo != null) {
            json = shopAccountInfo.getOuterAuthLogin();
        } else {
            json = "";
        }
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        return json;
    }

    /**
     * When LoginManager reports a supplier, the result is always "3", whatever the account holds.
     * For other users it is the account's role, and "3" is used only while shopAccountInfo is
     * null.
     */
    public String getShopRole() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1505458629")) {
            return (String) ipChange.ipc$dispatch("1505458629", new Object[]{this});
        }
        if (!LoginManager.getInstance().isSupplier() && shopAccountInfo != null) {
            return shopAccountInfo.getShopRole();
        }
        return "3";
    }

    /**
     * Returns null both when settings are missing and when the settings carry no announcement.
     */
    public ShopSettingDetailNew.AnnouncementBean getShopAnnouncement() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1832368912")) {
            return (ShopSettingDetailNew.AnnouncementBean) ipChange.ipc$dispatch("-1832368912", new Object[]{this});
        }
        if (shopSettingDetail != null) {
            return shopSettingDetail.announcement;
        }
        return null;
    }

    /**
     * Returns null in the same two cases as getShopAnnouncement, with introduce in place of
     * announcement.
     */
    public ShopSettingDetailNew.IntroduceBean getShopDescription() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1187184685")) {
            return (ShopSettingDetailNew.IntroduceBean) ipChange.ipc$dispatch("1187184685", new Object[]{this});
        }
        if (shopSettingDetail != null) {
            return shopSettingDetail.introduce;
        }
        return null;
    }

    /**
     * Replaces the whole settings object. The patch methods further down only edit fields of
     * whatever object is stored here.
     */
    public void setShopSettingDetail(ShopSettingDetailNew shopSettingDetail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "910103459")) {
            ipChange.ipc$dispatch("910103459", new Object[]{this, shopSettingDetail});
            return;
        }
        this.shopSettingDetail = shopSettingDetail;
    }

    public ShopSettingDetailNew getShopSettingDetail() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1432497661")) {
            return (ShopSettingDetailNew) ipChange.ipc$dispatch("1432497661", new Object[]{this});
        }
        return shopSettingDetail;
    }

    public void setShopBusinessHourMo(ShopBusinessHourMo shopBusinessHourMo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1629233879")) {
            ipChange.ipc$dispatch("1629233879", new Object[]{this, shopBusinessHourMo});
            return;
        }
        this.shopBusinessHourMo = shopBusinessHourMo;
    }

    public ShopBusinessHourMo getShopBusinessHourMo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2010346307")) {
            return (ShopBusinessHourMo) ipChange.ipc$dispatch("2010346307", new Object[]{this});
        }
        return shopBusinessHourMo;
    }

    /**
     * Copies value into eleMinAdvanceOrderDay and enValue into eleAdvanceOrderDay. Nothing changes
     * when the order settings or their advanceOrder part are missing.
     */
    public void setBookingOrderArrangeTimeNew(String value, String enValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1033440819")) {
            ipChange.ipc$dispatch("1033440819", new Object[]{this, value, enValue});
            return;
        }
        if (orderSettingDetail != null && orderSettingDetail.advanceOrder != null) {
            orderSettingDetail.advanceOrder.eleMinAdvanceOrderDay = value;
            orderSettingDetail.advanceOrder.eleAdvanceOrderDay = enValue;
        }
    }

    /**
     * Like setBookingOrderArrangeTimeNew, this is silently skipped unless both orderSettingDetail
     * and advanceOrder exist.
     */
    public void setBookingOrderIsOpenNew(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1262211614")) {
            ipChange.ipc$dispatch("-1262211614", new Object[]{this, value});
            return;
        }
        if (orderSettingDetail != null && orderSettingDetail.advanceOrder != null) {
            orderSettingDetail.advanceOrder.nonBusinesshoursBooking = value;
        }
    }


    public void setOrderSettingDetail(OrderSettingDetailNew orderSettingDetail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1246084921")) {
            ipChange.ipc$dispatch("-1246084921", new Object[]{this, orderSettingDetail});
            return;
        }
        this.orderSettingDetail = orderSettingDetail;
    }

    public OrderSettingDetailNew getOrderSettingDetail() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1902474477")) {
            return (OrderSettingDetailNew) ipChange.ipc$dispatch("-1902474477", new Object[]{this});
        }
        return orderSettingDetail;
    }

    /**
     * True only when takeoutOncallType equals 2. A value of 1, or missing order settings, gives
     * false.
     */
    public boolean isBackAccept() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1234093512")) {
            return ((Boolean) ipChange.ipc$dispatch("-1234093512", new Object[]{this})).booleanValue();
        } else if (orderSettingDetail != null) {
            return 2 == orderSettingDetail.takeoutOncallType;
        } else {
            return false;
        }
    }

    /**
     * Returns "" only when the order settings are missing. If the object exists with bdName unset,
     * the result is that field's value, which may be null.
     */
    public String getBackAcceptBdName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1344824619")) {
            return (String) ipChange.ipc$dispatch("-1344824619", new Object[]{this});
        } else if (orderSettingDetail != null) {
            return orderSettingDetail.bdName;
        } else {
            return "";
        }
    }

    /**
     * Uses the same fallback as getBackAcceptBdName, applied to bdPhone.
     */
    public String getBackAcceptBdPhone() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-323827174")) {
            return (String) ipChange.ipc$dispatch("-323827174", new Object[]{this});
        } else if (orderSettingDetail != null) {
            return orderSettingDetail.bdPhone;
        } else {
            return "";
        }
    }

    /**
     * Returns "" when the order settings are missing; otherwise it returns ivrPhone as stored,
     * which may be null.
     */
    public String getShopIvrPhone() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-605729960")) {
            return (String) ipChange.ipc$dispatch("-605729960", new Object[]{this});
        } else if (orderSettingDetail != null) {
            return orderSettingDetail.ivrPhone;
        } else {
            return "";
        }
    }

    /**
     * The new phone number is dropped if no order settings are loaded yet.
     */
    public void setShopIvrPhone(String phone) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1199878522")) {
            ipChange.ipc$dispatch("-1199878522", new Object[]{this, phone});
        } else if (orderSettingDetail != null) {
            orderSettingDetail.ivrPhone = phone;
        }

    }

    /**
     * True only when limitOrder.show equals 1. Any other number, a missing limitOrder or missing
     * settings all give false.
     */
    public boolean getLimitOrderShow() {
        IpChange ipChange = $ipChange;
        boolean show = false;
        if (AndroidInstantRuntime.support(ipChange, "2091194075")) {
            return ((Boolean) ipChange.ipc$dispatch("2091194075", new Object[]{this})).booleanValue();
        }
        if (orderSettingDetail != null && orderSettingDetail.limitOrder != null) {
            if (1 == orderSettingDetail.limitOrder.show) {
                show = true;
            }
            return show;
        }
        return false;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * cached settings.
     */
    public void setLimitOrderData(List<LimitOrderSettingMo.OrderLimitdataBean> orders) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1489765487")) {
            ipChange.ipc$dispatch("1489765487", new Object[]{this, orders});
            return;
        }
        if (orderSettingDetail != null && orderSettingDetail.limitOrder != null) {
            orderSettingDetail.limitOrder.orderLimitData = orders;
        }
    }

    /**
     * Both null checks lead to null, so the result is either the stored pickTime or null.
     */
    public PickTimeBean getPickTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-201655501")) {
            return (PickTimeBean) ipChange.ipc$dispatch("-201655501", new Object[]{this});
        } else if (orderSettingDetail == null || orderSettingDetail.pickTime == null) {
            return null;
        } else {
            return orderSettingDetail.pickTime;
        }
    }

    /**
     * Returns the delivery time part of the order settings, or null when either object is missing.
     */
    public OrderSettingDetailNew.DeliveryTimeDTO getDeliveryTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "893384779")) {
            return (OrderSettingDetailNew.DeliveryTimeDTO) ipChange.ipc$dispatch("893384779", new Object[]{this});
        } else if (orderSettingDetail == null || orderSettingDetail.deliveryTimeDTO == null) {
            return null;
        } else {
            return orderSettingDetail.deliveryTimeDTO;
        }
    }

    /**
     * Returns null, not "", when the settings or their delivery service type are missing, unlike
     * the string getters that return "".
     */
    public String getDeliveryType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1947647623")) {
            return (String) ipChange.ipc$dispatch("1947647623", new Object[]{this});
        } else if (orderSettingDetail == null || orderSettingDetail.deliveryServiceType == null) {
            return null;
        } else {
            return orderSettingDetail.deliveryServiceType;
        }
    }

    /**
     * Drops only the four detail objects. Account info, deposit, the gray flag, business hours and
     * the listener survive, so account-based getters keep returning the old values.
     */
    public void clearAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1786752473")) {
            ipChange.ipc$dispatch("1786752473", new Object[]{this});
            return;
        }
        shopSettingDetail = null;
        shopBasicDetail = null;
        orderSettingDetail = null;
        agentOperatorInfo = null;
    }

    /**
     * Changes takeoutOpenTime.value in the cached settings only. The update is ignored if the
     * settings or the takeoutOpenTime part are absent.
     */
    public void setShopOpenTimes(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "254009843")) {
            ipChange.ipc$dispatch("254009843", new Object[]{this, value});
            return;
        }
        if (shopSettingDetail != null && shopSettingDetail.takeoutOpenTime != null) {
            shopSettingDetail.takeoutOpenTime.value = value;
        }
    }

    /**
     * Writes the notice into announcement.value, so getShopAnnouncement returns the edited text
     * afterwards.
     */
    public void setShopNotice(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-362936681")) {
            ipChange.ipc$dispatch("-362936681", new Object[]{this, value});
            return;
        }
        if (shopSettingDetail != null && shopSettingDetail.announcement != null) {
            shopSettingDetail.announcement.value = value;
        }
    }

    /**
     * Writes into introduce.value, so getShopDescription returns the edited text afterwards.
     */
    public void setShopDesc(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-866961282")) {
            ipChange.ipc$dispatch("-866961282", new Object[]{this, value});
            return;
        }
        if (shopSettingDetail != null && shopSettingDetail.introduce != null) {
            shopSettingDetail.introduce.value = value;
        }
    }

    /**
     * Returns "" when the settings or takeoutOpenTime are missing. Otherwise it returns the stored
     * value, including one set earlier by setShopOpenTimes.
     */
    public String getShopOpenTimes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-762810653")) {
            return (String) ipChange.ipc$dispatch("-762810653", new Object[]{this});
        } else if (shopSettingDetail == null || shopSettingDetail.takeoutOpenTime == null) {
            return "";
        } else {
            return shopSettingDetail.takeoutOpenTime.value;
        }
    }


    /**
     * Stores the flag as a string: true becomes "1" and false becomes "0".
     */
    public void setZhongbaoAutoCall(boolean value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1083100956")) {
            ipChange.ipc$dispatch("1083100956", new Object[]{this, Boolean.valueOf(value)});
            return;
        }
        if (shopSettingDetail != null && shopSettingDetail.autoCallOrder != null) {
            shopSettingDetail.autoCallOrder.openStatus = value ? "1" : "0";
        }
    }

    /**
     * Uses the same boolean-to-"1"/"0" encoding as setZhongbaoAutoCall, this time for the invoice
     * value.
     */
    public void setTakeoutInvoice(boolean value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-521062465")) {
            ipChange.ipc$dispatch("-521062465", new Object[]{this, Boolean.valueOf(value)});
            return;
        }
        if (shopSettingDetail != null && shopSettingDetail.takeoutInvoice != null) {
            shopSettingDetail.takeoutInvoice.value = value ? "1" : "0";
        }
    }

    /**
     * Returns -1 when the data is missing, so callers can tell "no settings" apart from any stored
     * isglobal value.
     */
    public int getShopOpenTimeGlobal() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1868737430")) {
            return ((Integer) ipChange.ipc$dispatch("-1868737430", new Object[]{this})).intValue();
        } else if (shopSettingDetail == null || shopSettingDetail.takeoutOpenTime == null) {
            return -1;
        } else {
            return shopSettingDetail.takeoutOpenTime.isglobal;
        }
    }

    /**
     * Sets box type and price together and skips both when takeoutBoxPrice is absent, so the pair
     * can never be half-updated here.
     */
    public void setTakeoutBoxPrice(String boxType, String price) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-979704418")) {
            ipChange.ipc$dispatch("-979704418", new Object[]{this, boxType, price});
            return;
        }
        if (shopSettingDetail != null && shopSettingDetail.takeoutBoxPrice != null) {
            shopSettingDetail.takeoutBoxPrice.takeoutBoxType = boxType;
            shopSettingDetail.takeoutBoxPrice.takeoutBoxPrice = price;
        }
    }

    /**
     * Returns "" when the settings or takeoutBoxPrice are missing; otherwise it returns the type
     * as stored.
     */
    public String getTakeoutBoxType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1567608311")) {
            return (String) ipChange.ipc$dispatch("1567608311", new Object[]{this});
        } else if (shopSettingDetail == null || shopSettingDetail.takeoutBoxPrice == null) {
            return "";
        } else {
            return shopSettingDetail.takeoutBoxPrice.takeoutBoxType;
        }
    }

    public String getTakeoutBoxPrice() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1385433886")) {
            return (String) ipChange.ipc$dispatch("-1385433886", new Object[]{this});
        } else if (shopSettingDetail == null || shopSettingDetail.takeoutBoxPrice == null) {
            return "";
        } else {
            return shopSettingDetail.takeoutBoxPrice.takeoutBoxPrice;
        }
    }

    /**
     * Reads takeoutBoxUpperBound. No method in this class sets that field, so it changes only when
     * a new settings object is supplied.
     */
    public String getTakeoutBoxMaxPrice() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-809837438")) {
            return (String) ipChange.ipc$dispatch("-809837438", new Object[]{this});
        } else if (shopSettingDetail == null || shopSettingDetail.takeoutBoxPrice == null) {
            return "";
        } else {
            return shopSettingDetail.takeoutBoxPrice.takeoutBoxUpperBound;
        }
    }

    /**
     * Sets the sales id through the bean's own setter and does nothing before setShopBasicDetail
     * has supplied a bean.
     */
    public void setSaleId(String saleId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1312583741")) {
            ipChange.ipc$dispatch("-1312583741", new Object[]{this, saleId});
            return;
        }
        if (shopBasicDetail != null) {
            shopBasicDetail.setSalesId(saleId);
        }
    }

    /**
     * Returns "" without basic detail; otherwise it returns whatever the bean's getSalesId gives.
     */
    public String getSaleId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1937001093")) {
            return (String) ipChange.ipc$dispatch("-1937001093", new Object[]{this});
        } else if (shopBasicDetail != null) {
            return shopBasicDetail.getSalesId();
        } else {
            return "";
        }
    }

    /**
     * Returns "" without basic detail; otherwise it returns the bean's audit status unchanged.
     */
    public String getAuditStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1991303370")) {
            return (String) ipChange.ipc$dispatch("1991303370", new Object[]{this});
        } else if (shopBasicDetail != null) {
            return shopBasicDetail.getAuditStatus();
        } else {
            return "";
        }
    }


    /**
     * Has the same effect as assigning the public onChangeListener field. Passing null stops the
     * notifications from operatedMerchant.
     */
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2132281299")) {
            ipChange.ipc$dispatch("2132281299", new Object[]{this, onChangeListener});
            return;
        }
        this.onChangeListener = onChangeListener;
    }

}
