/*
 * Builds the rows of a shop settings page from shop data loaded over Mtop and hands them to a view
 * through the UI interface. initVariables starts two requests. The shop detail response is stored
 * in ShopInfoNewManager and then triggers a third request for shop attributes. Each successful
 * non-null response calls initView, which rebuilds the whole row list from the manager and from
 * the fields the other responses filled. Each add method appends one CustomItem whose type mixes a
 * constant with a running counter and whose click action closes over presenter state, so clicks
 * read the data current at that moment. openAutoZhongbao and openAutoBirdRun send the auto call
 * switches and report back through updateIsOpen.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.bird.BirdRunErrandManager;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ReturnAddressActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.AuditState;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.ApplyOfflineStatusMo;
import com.baidu.lbs.xinlingshou.model.DeliveryBusinessTimeList;
import com.baidu.lbs.xinlingshou.model.ShopBusinessHourMo;
import com.baidu.lbs.xinlingshou.model.ShopSettingDetailNew;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.mtop.model.setting.AttributeMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;
import com.taobao.orange.OrangeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

/**
 * Presenter for the UI view, reached only through getView(). The row list is rebuilt from scratch
 * on every initView; updateIsOpen is the only call here that changes a single row, by its
 * position.
 */
public class ShopBusinessPresenter extends BasePresenter<ShopBusinessPresenter.UI> {

    private static final int QUALIFICATION_ADDRESS_REQUEST_CODE = 8;
    private ShopInfoNewManager mDetailNewManager;
    /**
     * 门店基本信息
     **/
    private ShopSettingDetailNew shopSettingDetail;
    private ShopBusinessHourMo shopBusinessHourMo;
    /**
     * Null until the offline status response arrives; initView adds the contract termination row
     * only once it is set.
     */
    private ApplyOfflineStatusMo applyOfflineStatusMo;
    /**
     * Null until the attribute response arrives or updateReturnAddressModel supplies one; the
     * address and distribution rows depend on it.
     */
    private AttributeMo attributeMo;
    /**
     * Running counter used in each row's type. initView zeroes it before each group, and every add
     * method increments it only after its early-return checks pass. Skipped rows therefore leave
     * no gap: for a supplier the QR row is skipped without consuming a number.
     */
    private int offset;
    /**
     * Holds the out-of-business protection row from the latest build; each initView replaces it.
     */
    private CustomItem outOfBisProtectItem;
    /**
     * Refilled with the two invoice choices each time the invoice row is clicked.
     */
    private List invoiceList = new ArrayList();

    /**
     * Position of the run-errand switch row, written on each click of that row before either the
     * dialog or the request.
     */
    public int birdAutoSetPosition;

    /**
     * Caches the ShopInfoNewManager singleton; initView reads the same singleton again through
     * getInstance().
     */
    public ShopBusinessPresenter(@NonNull UI ui) {
        super(ui);
        mDetailNewManager = ShopInfoNewManager.getInstance();
    }

    /**
     * Shows loading and fires two independent requests whose callbacks can run in either order.
     * Only the detail request hides loading and reports failure; the offline status request
     * changes nothing on error. initAttributeInfo is chained after the detail so its rows are
     * built once a detail exists.
     */
    public void initVariables() {
        getView().showLoading();
        MtopService.queryShopSetDetail(LoginManager.getInstance().getEleId(),
            new MtopDataCallback<ShopSettingDetailNew>() {

                @Override
                public void onRequestComplete(String apiName, String version, ShopSettingDetailNew shopDetailNew) {
                    getView().hideLoading();
                    // A null detail hides loading but builds no list and shows no failure.
                    if (shopDetailNew == null) {
                        return;
                    }
                    // Stored before initView, which reads the detail back from the manager rather
                    // than from this parameter.
                    mDetailNewManager.setShopSettingDetail(shopDetailNew);
                    initView();

                    initAttributeInfo();

                }

                @Override
                public void onCallError(int statusCode, MtopResponse response, String errorMessage,
                    Object errorStackObj) {
                    super.onCallError(statusCode, response, errorMessage, errorStackObj);
                    getView().hideLoading();
                    getView().onRefreshViewFail();
                }
            });

        // If this answers before the detail, initView returns early unless the manager already
        // holds a detail, and the offline row appears on a later rebuild.
        MtopService.applyOfflineStatus(new MtopDataCallback<ApplyOfflineStatusMo>() {
            @Override
            public void onRequestComplete(String apiName, String version, ApplyOfflineStatusMo result) {
                if (result == null) {
                    return;
                }
                applyOfflineStatusMo = result;
                initView();
            }

            @Override
            public void onCallError(int statusCode, MtopResponse response, String errorMessage,
                                    Object errorStackObj) {
                super.onCallError(statusCode, response, errorMessage, errorStackObj);
            }
        });
    }

    /**
     * 获取门店扩展属性
     */
    public void initAttributeInfo() {
        // Requests five attribute keys in one call; the result feeds the return address,
        // distribution guarantee and QR rows. On error attributeMo keeps its previous value and no
        // rebuild happens.
        getView().showLoading();
        List<String> attributeKeys = new ArrayList<>();
        attributeKeys.add("returnAddress");
        attributeKeys.add("expensiveProduct");
        attributeKeys.add("shopQRCodeUrl");
        attributeKeys.add("shopQRCodeUrlParameter");
        attributeKeys.add("returnAddressContractInfo");
        MtopService.getShopAttribute(attributeKeys, new MtopDataCallback<AttributeMo>() {

            @Override
            public void onRequestComplete(String apiName, String version, AttributeMo result) {
                // Loading is hidden even for a null result, which leaves the previous attributeMo
                // in place.
                getView().hideLoading();
                if (result == null) {
                    return;
                }
                attributeMo = result;
                initView();
            }

            @Override
            public void onCallError(int statusCode, MtopResponse response, String errorMessage, Object errorStackObj) {
                super.onCallError(statusCode, response, errorMessage, errorStackObj);
                getView().hideLoading();
            }
        });
    }

    /**
     * 初始化页面显示内容
     */
    public void initView() {
        // Both models are read from the singleton on every rebuild. Without a detail nothing is
        // built or shown.
        shopSettingDetail = ShopInfoNewManager.getInstance().getShopSettingDetail();
        shopBusinessHourMo = ShopInfoNewManager.getInstance().getShopBusinessHourMo();
        if (shopSettingDetail == null) {
            return;
        }
        // Rows are appended in display order, and offset is zeroed at the start of each group, so
        // the low part of a type counts within its group. Example: a non-supplier gets 0x101,
        // 0x202 and 0x13 for the first three rows.
        List<CustomItem> list = new ArrayList<CustomItem>();
        offset = 0;
        addShopInfoAndQualifyItem(list, ResUtil.getStringRes(R.string.tv_shop_info_qualification));
        addShopIDItem(list, ResUtil.getStringRes(R.string.tv_shop_id));
        addTwoCodeItem(list, ResUtil.getStringRes(R.string.tv_shop_qr_code));
        offset = 0;
        // isDowngrading "true" selects the older open-time row, which passes the raw value to its
        // page. Any other value, including null, selects the row that opens the business-hours
        // page.
        if ("true".equals(shopSettingDetail.isDowngrading)) {
            addOpenTimeItem(list, "营业时间");
        } else {
            addOpenTimeItemNew(list, "营业时间");
        }
        addOutOfBisProtectItem(list, ResUtil.getStringRes(R.string.tv_out_of_bis_protect));
        addOpenRemindItem(list, ResUtil.getStringRes(R.string.shop_open_remind));

        // Orange config flag with default "0". Only "1" drops the delivery, auto call and
        // distribution guarantee rows.
        boolean isMineInRnOnline = "1".equals(OrangeConfig.getInstance().getConfig("react_native_namespace", "mine_in_react", "0"));
        if (!isMineInRnOnline) {
            addEleSendItem(list, ResUtil.getStringRes(R.string.item_elm_send));
            // runErrandsGray picks the run-errand switch row over the crowdsourcing one. Exactly
            // one of them is tried, and either may still add nothing.
            if (shopSettingDetail.runErrandsGray) {
                addBirdCallOrderItem(list, "跑腿自动呼单");
            } else {
                addCallOrderItem(list, "众包自动呼单");
            }

        }
        offset = 0;
        addInvoiceModifyItem(list, ResUtil.getStringRes(R.string.tv_offer_invoice));
        addWrapperCostItem(list, ResUtil.getStringRes(R.string.tv_package_fee));
        offset = 0;
        addNoticeItem(list, ResUtil.getStringRes(R.string.tv_shop_notice));
        addPhoneServerItem(list, ResUtil.getStringRes(R.string.tv_server));
        offset = 0;
        if (!isMineInRnOnline) {
            // The distribution row needs the attribute response, its global expensive product
            // entry marked "true", and a group attribute list, which addDistributionGuarantee
            // reads without its own null check.
            if (attributeMo != null && attributeMo.getGlobal() != null && attributeMo.getGlobal().getExpensiveProductFrist() != null && attributeMo.getGlobal().getExpensiveProductFrist().isShow.equals("true") && attributeMo.getShopGroupAttributeList() != null) {
                addDistributionGuarantee(list, ResUtil.getStringRes(R.string.tv_distribution_guarantee), attributeMo);
            }
        }
        // The address row depends only on the attribute response having arrived.
        if (attributeMo != null) {
            addAddressServerItem(list, ResUtil.getStringRes(R.string.tv_address));
        }

        // The offline row needs ableShow "true" and, inside addOfflineApply, a service package.
        if (applyOfflineStatusMo != null) {
            if (applyOfflineStatusMo.getAbleShow().equals("true")) {
                addOfflineApply(list, "申请解除合作");
            }
        }

        // A null view receives nothing, and the built list is dropped.
        if (getView() == null) {
            return;
        }
        getView().showView(list);
    }

    /**
     * Adds the contract termination row; without a service package nothing is added and offset is
     * untouched. The click reads the status at click time. "1", "2" or "4" only shows the status
     * description. Any other status opens the cancellation page, and a null status does nothing.
     */
    private boolean addOfflineApply(List<CustomItem> list, String title) {
        if (shopSettingDetail.servicePackage == null) {
            return false;
        }
        CustomItem item = new CustomItem();
        item.setType(0x10 | ++offset);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (applyOfflineStatusMo.getApplyStatus() != null) {
                    if (applyOfflineStatusMo.getApplyStatus().equals("1") || applyOfflineStatusMo.getApplyStatus().equals("2") ||
                            applyOfflineStatusMo.getApplyStatus().equals("4")) {
                        if (applyOfflineStatusMo.getApplyStatusDesc() != null) {
                            AlertMessage.show(applyOfflineStatusMo.getApplyStatusDesc());
                        }
                        return;
                    }

                    getView().gotoCancellation(context, applyOfflineStatusMo);
                }

            }
        });
        // The status description also rides on the row as arg1, with the dark text colour as arg2.
        item.arg1 = applyOfflineStatusMo.getApplyStatusDesc();
        item.arg2 = R.color.black_292D33;
        return list.add(item);
    }

    /**
     * 添加店铺信息和认证信息
     */
    private boolean addShopInfoAndQualifyItem(List<CustomItem> list, String title) {
        // auditStatus is concatenated with "" so AuditState.getState gets its string form. arg0
        // flags a rejected audit, either REFUSE or ONLINE_REFUSE.
        final AuditState auditState = AuditState.getState(shopSettingDetail.auditStatus + "");
        CustomItem item = new CustomItem();
        item.setType(0x100 | ++offset);
        item.arg0 = auditState == AuditState.REFUSE || auditState == AuditState.ONLINE_REFUSE;
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                getView().gotoQualification(context);
            }
        });
        return list.add(item);
    }

    /**
     * 添加店铺ID
     */
    private boolean addShopIDItem(List<CustomItem> list, String title) {
        // arg1 holds the ID captured now, while the click copies shopSettingDetail.wid as it is at
        // click time.
        final String shopIDStr = shopSettingDetail.wid;
        CustomItem item = new CustomItem();
        item.arg1 = shopIDStr;
        item.setType(0x200 | ++offset);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", shopSettingDetail.wid);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        return list.add(item);
    }

    /**
     * 添加二维码
     */
    private boolean addTwoCodeItem(List<CustomItem> list, String title) {
        // Suppliers get no QR row, and the return comes before offset is incremented.
        if (LoginManager.getInstance().isSupplier()) {
            return false;
        }
        // The map rides on the row as its tag and comes back into onAction. Sign values become
        // strings such as "1". Keys whose source is null are left out, so the view then receives
        // null for them.
        HashMap<String, String> tag = new HashMap<String, String>();
        if (shopSettingDetail.servicePackage != null) {
            tag.put("baidu", shopSettingDetail.servicePackage.baiduSign + "");
            tag.put("ele", shopSettingDetail.servicePackage.eleSign + "");
        }
        if (shopSettingDetail.qrcode != null) {
            tag.put("baiduUrl", shopSettingDetail.qrcode.getBaidu());
            tag.put("eleUrl", shopSettingDetail.qrcode.getEle());
        }

        CustomItem item = new CustomItem();
        item.setType(0x10 | ++offset);
        item.setTitle(title);
        item.setTag(tag);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                HashMap<String, String> item = (HashMap<String, String>) tag;
                // attributeMo is read at click time and is still null if the attribute response
                // has not arrived.
                getView().gotoTwoCode(context, item.get("baidu"), item.get("ele"),
                    item.get("baiduUrl"), item.get("eleUrl"), attributeMo);
            }
        });
        return list.add(item);
    }

    /**
     * 营业时间
     */
    private boolean addOpenTimeItem(List<CustomItem> list, String title) {
        // Both values are captured now, so later changes to the detail reach this row only through
        // a rebuild.
        final ShopSettingDetailNew.TakeoutOpenTimeBean openTimeBean = shopSettingDetail.takeoutOpenTime;
        final String deliveryOpenTime = createDeliveryOpenTime(shopSettingDetail.deliveryBusinessTimeList);
        CustomItem item = new CustomItem();
        item.setType(0x10 | ++offset);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                // Without an open-time bean the page opens as the row shows it: not global, empty.
                getView().gotoOpenTime(context, openTimeBean != null ? openTimeBean.isglobal : 0,
                    openTimeBean != null ? openTimeBean.value : "", deliveryOpenTime);
            }
        });
        // arg0 is true only for isglobal 1, which selects font_color_main_m as arg2. Every other
        // case, including a missing bean, gets font_color_main_n, and a missing bean also gets an
        // empty value.
        item.arg0 = openTimeBean != null && 1 == openTimeBean.isglobal;
        item.arg1 = openTimeBean != null ? openTimeBean.value : "";
        item.arg2 = !(Boolean) item.arg0 ? R.color.font_color_main_n : R.color.font_color_main_m;
        // arg4 carries the delivery hours text from createDeliveryOpenTime, empty when there is
        // none.
        item.arg4 = deliveryOpenTime;
        return list.add(item);
    }

    /**
     * 营业时间
     */
    private boolean addOpenTimeItemNew(List<CustomItem> list, String title) {
        final ShopSettingDetailNew.TakeoutOpenTimeBean openTimeBean = shopSettingDetail.takeoutOpenTime;
        final ShopSettingDetailNew.TakeoutOpenTimeBean2 openTimeBean2 = shopSettingDetail.takeoutOpenTime2;
        CustomItem item = new CustomItem();
        // Uses the 0x800 type group rather than the 0x10 of the older open-time row.
        item.setType(0x800 | ++offset);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                // With no takeoutOpenTime bean the click does nothing; otherwise the page is told
                // whether isglobal is 1.
                if (openTimeBean != null) {
                    if (openTimeBean != null && 1 == openTimeBean.isglobal) {
                        getView().gotoBusinessHours(context, true);
                    } else {
                        getView().gotoBusinessHours(context, false);
                    }
                }
            }
        });

        // The value text comes from takeoutOpenTime2; an empty description becomes "", and a
        // missing bean leaves arg1 unset.
        if (openTimeBean2 != null) {
            item.arg1 = !TextUtils.isEmpty(openTimeBean2.curTakeoutOpenTimeDesc)
                ? openTimeBean2.curTakeoutOpenTimeDesc : "";
        }
        return list.add(item);
    }

    /**
     * Joins delivery hours per entry: desc, the label, then each start-end range followed by a
     * full-width comma, with the last comma removed. Entries are separated by a newline, with none
     * after the last. Only the first entry's range list is checked for emptiness, so a later empty
     * entry keeps just its label. Example: entry A with 08:00-12:00 and 14:00-20:00, plus entry B
     * with no ranges, gives "A营业时间：08:00-12:00，14:00-20:00\nB营业时间：". A null or empty list gives
     * "".
     */
    private String createDeliveryOpenTime(List<DeliveryBusinessTimeList> list) {
        if (list != null && list.size() > 0) {
            if (list.get(0).productBusinessTimeDTOList == null ||
                list.get(0).productBusinessTimeDTOList.size() <= 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                DeliveryBusinessTimeList b = list.get(i);
                List<DeliveryBusinessTimeList.ProductBusinessTimeDTOListBean> l = b.productBusinessTimeDTOList;
                sb.append(b.desc + "营业时间：");
                if (l != null && !l.isEmpty()) {
                    for (DeliveryBusinessTimeList.ProductBusinessTimeDTOListBean bTime : l) {
                        sb.append(bTime.startDate + "-" + bTime.endDate + "，");
                    }
                    // Drops the comma after the final range; the non-empty check above means a
                    // label is never cut.
                    sb.deleteCharAt(sb.length() - 1);
                }
                if (i < list.size() - 1) {
                    sb.append("\n");
                }
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 开店提醒
     */
    private boolean addOpenRemindItem(List<CustomItem> list, String title) {


        // The click tracks the event, then asks the view to start the system alarms screen. Any
        // exception from that, such as no app handling the action, is caught, and the user is told
        // to set an alarm by hand.
        CustomItem item = new CustomItem();
        item.setType(0x400 | ++offset);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                UTUtil.sendControlEventInPage("Page_ShopSetting", "RemindBusiness", "a2f0g.13067759");
                try {
                    Intent i = new Intent("android.intent.action.SHOW_ALARMS");
                    getView().startAc(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    AlertMessage.show("暂时无法跳转，请自行设置系统闹钟，感谢");
                }
            }
        });
        // Unlike most rows, arg2 here holds a description string, not a colour resource.
        item.arg0 = false;
        item.arg2 = ResUtil.getStringRes(R.string.shop_open_remind_des);
        return list.add(item);
    }

    /**
     * 添加饿单配送配置按钮
     */
    private boolean addEleSendItem(List<CustomItem> list, String title) {

        // No service package means no delivery row. The click opens the web page only when eleSign
        // is 1; the URL is chosen by environment and passed to the webview route under key_url.
        final ShopSettingDetailNew.ServicePackageBean serverPackage = shopSettingDetail.servicePackage;
        if (serverPackage == null) {
            return false;
        }
        CustomItem item = new CustomItem();
        item.setType(0x10 | ++offset);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                UTUtil.sendControlEventInPage("Page_ShopSetting", "EleDelivery", "a2f0g.13067759");
                if (1 != serverPackage.eleSign) {
                    AlertMessage.show("服务包不在有效期，请确认签署生效后访问");
                } else {
                    String eleUrl = H5UrlManager.getInstance().getEleSendSettingUrlByEnv();
                    ERouter.getInstance().build("/container/webview")
                        .withCharSequence("key_url", eleUrl).navigation();
                }
            }
        });
        item.arg1 = "";
        item.arg2 = R.color.black_292D33;
        return list.add(item);
    }

    /**
     * 自动呼单
     */
    private boolean addCallOrderItem(List<CustomItem> list, String title) {
        // No row when the auto call data is missing, isAllow is not "1", or the user is a
        // supplier. All of these checks come before offset is incremented.
        if (shopSettingDetail.autoCallOrder == null) {
            return false;
        }

        boolean isOpen = "1".equals(shopSettingDetail.autoCallOrder.isAllow);
        if (!isOpen || LoginManager.getInstance().isSupplier()) {
            return false;
        }

        final ShopSettingDetailNew.AutoCallOrderBean autoCallOrder = shopSettingDetail.autoCallOrder;
        if (autoCallOrder == null) {
            return false;
        }
        // openStatus "1" puts the switch on through arg1.
        boolean open = "1".equals(shopSettingDetail.autoCallOrder.openStatus);
        CustomItem item = new CustomItem();

        item.setType(0x40 | ++offset);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                // args[0] must be a map from the view holding ISOPEN as a Boolean and POSITION as
                // an Integer: the requested state and the row position. Turning off goes through
                // the view's dialog, while turning on sends the request at once.
                HashMap<String, Object> item = (HashMap<String, Object>) args[0];
                boolean setOpen = (boolean) item.get("ISOPEN");
                int setPosition = (int) item.get("POSITION");
                if (!setOpen) {
                    getView().showAutoZhongbaoDialog(setPosition, setOpen);
                } else {
                    openAutoZhongbao(setPosition, setOpen);
                }

            }
        });
        item.arg0 = autoCallOrder != null && "0".equals(autoCallOrder.isAllow);
        item.arg1 = open;
        item.arg2 = "若开启该功能，接单后系统将自动为您呼叫骑手";
        return list.add(item);
    }

    /**
     * Same checks as the crowdsourcing row, read from runErrandsSwitch, plus runErrandsGray, which
     * initView has already required before calling this.
     */
    private boolean addBirdCallOrderItem(List<CustomItem> list, String title) {
        if (shopSettingDetail.runErrandsSwitch == null) {
            return false;
        }

        boolean isOpen = "1".equals(shopSettingDetail.runErrandsSwitch.isAllow);
        if (!isOpen || LoginManager.getInstance().isSupplier() || !shopSettingDetail.runErrandsGray) {
            return false;
        }

        final ShopSettingDetailNew.AutoCallOrderBean autoCallOrder = shopSettingDetail.runErrandsSwitch;
        if (autoCallOrder == null) {
            return false;
        }
        boolean open = "1".equals(shopSettingDetail.runErrandsSwitch.openStatus);
        CustomItem item = new CustomItem();

        item.setType(0x40 | ++offset);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                HashMap<String, Object> item = (HashMap<String, Object>) args[0];
                boolean setOpen = (boolean) item.get("ISOPEN");
                int setPosition = (int) item.get("POSITION");
                // Recorded on every click, before either branch.
                birdAutoSetPosition = setPosition;
                if (!setOpen) {
                    getView().showAutoBirdRunDialog(setPosition, setOpen);
                } else {
                    // Turning on passes the click's context so the request can open account
                    // binding when needed.
                    openAutoBirdRun(context, setPosition, setOpen);
                }

            }
        });
        item.arg0 = autoCallOrder != null && "0".equals(autoCallOrder.isAllow);
        item.arg1 = open;
        item.arg2 = "自动呼单使用收入抵扣方式支付配送费，使用价格最低的配送服务";
        return list.add(item);
    }

    /**
     * 添加修改发票按钮
     */
    private boolean addInvoiceModifyItem(List<CustomItem> list, String title) {
        CustomItem item = new CustomItem();
        item.setType(0x10 | ++offset);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {

                // Clearing first keeps the list at exactly the two choices however often the row
                // is clicked; the dialog receives the whole detail.
                invoiceList.clear();
                invoiceList.add("不支持线上开票");
                invoiceList.add("支持开票");

                getView().dialogInvoiceModify(context, shopSettingDetail);

            }
        });

        // Value text maps invoice codes; for example "3" shows 扫码开票, and any string other than "2"
        // to "5" shows 去设置. With no settings or no value, arg1 stays unset and only the colour is
        // given.
        if (shopSettingDetail.invoiceSettings != null
            && shopSettingDetail.invoiceSettings.value != null) {

            String invoiceSettings = shopSettingDetail.invoiceSettings.value;
            switch (invoiceSettings) {
                case "2":
                    item.arg1 = "纸质发票";
                    break;
                case "3":
                    item.arg1 = "扫码开票";
                    break;
                case "4":
                    item.arg1 = "人工开具电子发票";
                    break;
                case "5":
                    item.arg1 = "不支持线上开票";
                    break;
                default:
                    item.arg1 = "去设置";
                    break;
            }
        }
        item.arg2 = R.color.title_top;
        return list.add(item);
    }

    /**
     * Logs the toggle with switch and is_api, using "0" for is_api when no shop detail is held,
     * then sends 1 or 0. Success hides loading, tells the user, records the flag in
     * ShopInfoNewManager and flips the row at position. Failure leaves both the row and the flag
     * unchanged.
     */
    public void openAutoZhongbao(int position, boolean open) {
        HashMap<String, String> params = new HashMap<>();
        params.put("switch", open ? "1" : "0");
        if (ShopInfoDetailManager.getInstance().getShopInfoDetail() == null) {
            params.put("is_api", "0");
        } else {
            params.put("is_api", ShopInfoDetailManager.getInstance().getShopInfoDetail().isApi ? "1" : "0");
        }
        UTUtil.sendControlEventInPage("Page_OrderNewFragment", "ZhongBaoAuto", "a2f0g.13056939",params);
        MtopService.modifyAutoCallZhongbaoSet(open ? 1 : 0, new MtopNetCallback<Void>() {
            @Override
            public void onRequestSuccess(String apiName, String version, Void result) {
                getView().hideLoading();
                getView().showMessage(open ? "已开启众包自动呼单" : "已关闭众包自动呼单");
                ShopInfoNewManager.getInstance().setZhongbaoAutoCall(open);
                getView().updateIsOpen(position, open);
            }

            @Override
            public void onCallError(int statusCode, MtopResponse response, String errorMessage, Object errorStackObj) {
                super.onCallError(statusCode, response, errorMessage, errorStackObj);
                getView().hideLoading();
                getView().showMessage("修改失败");
            }
        });
    }

    /**
     * Uses the same tracking, then sends the run-errand switch. The outcome comes from the code
     * and message inside the data object of the JSON text, not from whether the transport call
     * succeeded.
     */
    public void openAutoBirdRun(Context mContext, int position, boolean open) {
        HashMap<String, String> params = new HashMap<>();
        params.put("switch", open ? "1" : "0");
        if (ShopInfoDetailManager.getInstance().getShopInfoDetail() == null) {
            params.put("is_api", "0");
        } else {
            params.put("is_api", ShopInfoDetailManager.getInstance().getShopInfoDetail().isApi ? "1" : "0");
        }
        UTUtil.sendControlEventInPage("Page_OrderNewFragment", "ZhongBaoAuto", "a2f0g.13056939",params);
        MtopService.modifyRunErrandsInfo(open ? 1 : 0, new MtopJsonCallback() {
            @Override
            public void onCallCached(MtopCacheEvent cacheEvent, BaseOutDo baseOutDo, Object o) {
                getView().hideLoading();
            }

            @Override
            public void onCallSuccess(int statusCode, MtopResponse response, BaseOutDo baseOutDo, String data, Object object) {
                getView().hideLoading();
                // If parsing fails, the code stays "" and the last branch runs with whatever
                // message was read, possibly "".
                String errorCode = "";
                String errorMsg = "";
                try {
                    JSONObject result = new JSONObject(data).getJSONObject("data");
                    errorCode = result.getString("code");
                    errorMsg = result.getString("message");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Code "0" sets the same manager flag that the crowdsourcing switch uses, then
                // flips the row.
                if ("0".equals(errorCode)) {
                    getView().showMessage(open ? "已开启跑腿自动呼单" : "已关闭跑腿自动呼单");
                    ShopInfoNewManager.getInstance().setZhongbaoAutoCall(open);
                    getView().updateIsOpen(position, open);
                } else if ("1006".equals(errorCode)) {//账号未绑定
                    getView().showMessage(errorMsg);
                    BirdRunErrandManager.getInstance().gotoBindBirdAccount(mContext);
                } else{
                    getView().hideLoading();
                    getView().showMessage(errorMsg);
                }
            }

            @Override
            public void onCallError(int statusCode, MtopResponse response, String errorMessage, Object errorStackObj) {
                // A failed call hides loading, adds no message of its own and leaves the row
                // unchanged.
                super.onCallError(statusCode, response, errorMessage, errorStackObj);
                getView().hideLoading();
            }
        });
    }

    /**
     * isGlobal is true only for an announcement with isglobal 1 and is stored as both tag and
     * arg0. arg3 is always true for this row.
     */
    private boolean addNoticeItem(List<CustomItem> list, String title) {
        final ShopSettingDetailNew.AnnouncementBean announcementBean = shopSettingDetail.announcement;
        final boolean isGlobal = announcementBean != null && 1 == announcementBean.isglobal;
        CustomItem item = new CustomItem();
        item.setType(0x10 | ++offset);
        item.setTitle(title);
        item.setTag(isGlobal);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                // Without an announcement the page opens not global and empty, to write one.
                getView().gotoNotice(context, announcementBean != null ? announcementBean.isglobal : 0,
                    announcementBean != null ? announcementBean.value : "");

            }
        });
        item.arg0 = isGlobal;
        item.arg3 = true;
        return list.add(item);
    }

    /**
     * Carries the same flags as the notice row, taken from the introduce bean; the click passes
     * that bean's isglobal and value to gotoDescribe.
     */
    private boolean addShopDescItem(List<CustomItem> list, String title) {

        final ShopSettingDetailNew.IntroduceBean introduceBean = shopSettingDetail.introduce;
        final boolean isGlobal = introduceBean != null && 1 == introduceBean.isglobal;

        CustomItem item = new CustomItem();
        item.setType(0x10 | ++offset);
        item.setTitle(title);
        item.setTag(isGlobal);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {

                getView().gotoDescribe(context, introduceBean.isglobal, introduceBean.value);
            }
        });
        item.arg0 = isGlobal;
        item.arg3 = true;
        return list.add(item);
    }

    /**
     * Without a box price bean the row has only its title and action. Example: type "0" with price
     * 1.5 gives 按订单收(1.5元/单); an unknown or null type leaves the text empty.
     */
    private boolean addWrapperCostItem(List<CustomItem> list, String title) {
        final ShopSettingDetailNew.TakeoutBoxPriceBean takeoutBoxPriceBean = shopSettingDetail.takeoutBoxPrice;
        CustomItem item = new CustomItem();
        item.setType(0x10 | ++offset);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                getView().gotoWrapperCost(context);
            }
        });
        if (takeoutBoxPriceBean != null) {
            item.arg0 = takeoutBoxPriceBean != null && 1 == takeoutBoxPriceBean.isglobal;
            String strFee = "";
            if (takeoutBoxPriceBean.takeoutBoxType != null) {
                switch (takeoutBoxPriceBean.takeoutBoxType) {//餐盒类型(0：按单收,1：按量收,2：按单+量收)
                    case "0":
                        strFee = "按订单收(" + takeoutBoxPriceBean.takeoutBoxPrice + "元/单)";
                        break;
                    case "1":
                        strFee = "按商品收";
                        break;
                    case "2":
                        strFee = "按订单(" + takeoutBoxPriceBean.takeoutBoxPrice + "元/单)+商品收";
                        break;
                    default:
                        break;
                }
            }

            item.arg1 = strFee;
            item.arg2 = R.color.font_color_main_n;
        }

        return list.add(item);
    }

    /**
     * Kept in outOfBisProtectItem, with fixed values: arg0 false, arg1 去设置 and the normal text
     * colour.
     */
    private boolean addOutOfBisProtectItem(List<CustomItem> list, String title) {
        CustomItem item = new CustomItem();
        this.outOfBisProtectItem = item;
        item.setType(0x10 | ++offset);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                getView().gotoOutOfBisProtect(context);
            }
        });
        item.arg0 = false;
        item.arg1 = "去设置";
        item.arg2 = R.color.font_color_main_n;
        return list.add(item);
    }

    /**
     * Only the first number is shown as arg1; an empty or missing list leaves the text unset. The
     * click reads shopSettingDetail at click time, so the phone page receives any list set by
     * updatePhoneList.
     */
    private boolean addPhoneServerItem(List<CustomItem> list, String title) {
        final ShopSettingDetailNew.TakeoutAlternatePhoneBean takeoutAlternatePhoneBean = shopSettingDetail.takeoutAlternatePhone;
        final boolean isGlobal = takeoutAlternatePhoneBean != null && 1 == takeoutAlternatePhoneBean.isglobal;
        CustomItem item = new CustomItem();
        item.setType(0x10 | ++offset);
        item.setTitle(title);
        item.setTag(isGlobal);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                if (shopSettingDetail.takeoutAlternatePhone != null) {
                    getView().gotoPhoneServer(context, shopSettingDetail.takeoutAlternatePhone);
                } else {
                    AlertMessage.show("数据异常，请稍后再试");
                }
            }
        });
        item.arg0 = isGlobal;

        if (takeoutAlternatePhoneBean != null && takeoutAlternatePhoneBean.value != null && !CollectionUtil.isEmpty(takeoutAlternatePhoneBean.value)) {
            item.arg1 = takeoutAlternatePhoneBean.value.get(0);
            item.arg2 = R.color.font_color_main_n;
        }
        return list.add(item);
    }

    /**
     * The caller has already checked getShopGroupAttributeList. arg1 is empty when
     * getIsOpenAccCodePickGoods is "1", 去设置 for any other value, and unset when that value or the
     * expensive product entry is missing.
     */
    private boolean addDistributionGuarantee(List<CustomItem> list, String title, AttributeMo attributeMo) {
        CustomItem item = new CustomItem();
        item.setType(0x10 | ++offset);
        item.setTitle(title);
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                getView().distributionGuarantee(context);
            }
        });
        if (attributeMo.getShopGroupAttributeList().getExpensiveProduct() != null) {
            if (attributeMo.getShopGroupAttributeList().getExpensiveProduct().getIsOpenAccCodePickGoods() != null) {
                if (attributeMo.getShopGroupAttributeList().getExpensiveProduct().getIsOpenAccCodePickGoods().equals("1")) {
                    item.arg1 = "";
                } else {
                    item.arg1 = "去设置";
                }
            }
        }
        item.arg2 = R.color.title_top;
        item.arg4 = ResUtil.getStringRes(R.string.shop_distribution);
        return list.add(item);
    }

    /**
     * The tag is always true for this row.
     */
    private boolean addAddressServerItem(List<CustomItem> list, String title) {
        CustomItem item = new CustomItem();
        item.setType(0x10 | ++offset);
        item.setTitle(title);
        item.setTag(true);
        // Without the group attribute list or return address the row has no value text. The four
        // parts are joined with no separator, so "Zhejiang" + "Hangzhou" + "Xihu" + "No. 1" gives
        // "ZhejiangHangzhouXihuNo. 1".
        if (attributeMo.getShopGroupAttributeList() != null
            && attributeMo.getShopGroupAttributeList().getReturnAddress() != null) {
            item.arg1 = attributeMo.getShopGroupAttributeList().getReturnAddress().getReturnAddressProvinceName()
                + attributeMo.getShopGroupAttributeList().getReturnAddress().getReturnAddressCityName()
                + attributeMo.getShopGroupAttributeList().getReturnAddress().getReturnAddressDistrictName()
                + attributeMo.getShopGroupAttributeList().getReturnAddress().getReturnAddressDetailAddress();
        }

        item.arg2 = R.color.font_color_main_n;
        item.setAction(new CustomItem.ItemAction() {

            @Override
            public void onAction(Context context, Object tag, Object... args) {
                // Opens ReturnAddressActivity for a result with request code 200, so context must
                // be an Activity. attributeMo is the field as it is at click time.
                ReturnAddressActivity.startForResult(200, ((Activity) context), attributeMo);
            }
        });
        return list.add(item);
    }

    /**
     * Replaces the phone list on the detail object this presenter last read, and only when both it
     * and the phone bean exist. The list is not rebuilt, so the row text changes only on the next
     * initView.
     */
    public void updatePhoneList(ArrayList arrayLists) {

        if (shopSettingDetail != null) {
            if (shopSettingDetail.takeoutAlternatePhone != null) {
                shopSettingDetail.takeoutAlternatePhone.value = arrayLists;
            }
        }


    }

    /**
     * A null argument is ignored. Like updatePhoneList it does not rebuild: the address row text
     * updates after the next initView, while clicks on the QR and address rows use the new model
     * at once.
     */
    public void updateReturnAddressModel(AttributeMo attributeMo) {
        if (attributeMo != null) {
            this.attributeMo = attributeMo;
        }

    }

    /**
     * Only delegates to BasePresenter.
     */
    @Override
    public void onDestory() {
        super.onDestory();
    }

    /**
     * Callbacks the presenter drives. showView always gets a freshly built full list; showLoading
     * and hideLoading surround the detail and attribute requests; updateIsOpen changes one switch
     * row by its list position. The goto methods open the pages behind individual rows.
     */
    public static interface UI {

        void showView(List<CustomItem> list);

        void hideLoading();

        void showLoading();

        void dialogInvoiceModify(Context context, ShopSettingDetailNew shopSettingDetail);

        void updateIsOpen(int position, boolean open);

        void startAc(Intent intent);


        void gotoOutOfBisProtect(Context context);

        void gotoQualification(Context context);

        void gotoFinish();

        void gotoBusinessHours(Context context, boolean isglobal);

        void gotoTwoCode(Context context, String baiduSign, String eleSign, String baiduTwoCode, String eleTwoCode, AttributeMo mo);

        void gotoPhoneServer(Context context, ShopSettingDetailNew.TakeoutAlternatePhoneBean value);

        void gotoOpenTime(Context context, int isglobal, String value, String deliveryOpenTime);

        void gotoNotice(Context context, int isglobal, String value);

        void gotoDescribe(Context context, int isglobal, String value);

        void gotoWrapperCost(Context context);

        void updateWrapperCost(final int position, final String value);

        void distributionGuarantee(Context context);

        void onRefreshViewFail();

        void gotoBack(boolean isCancel, Object result);

        void gotoCancellation(Context context, ApplyOfflineStatusMo statusMo);

        void showMessage(String message);

        void showAutoZhongbaoDialog(int position, boolean open);

        void showAutoBirdRunDialog(int position, boolean open);
    }
}
