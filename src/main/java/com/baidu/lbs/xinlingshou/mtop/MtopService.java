/*
 * Static facade that turns app-level calls into gateway requests. Most public methods build one
 * request from their arguments, hand the caller's callback along and return nothing, so results
 * reach the caller only through that callback. A request takes one of two paths. The first is a
 * typed IMTOPDataObject filled through setters and passed to sendRequest. The second is an API
 * name plus a string-to-string map passed to requestMtop, which wraps them in an
 * MtopRequestConfig; queryDeliveryTasks, syncDeliveryLatLng and getCrmConfig build that config
 * inline instead. Both paths end at one shared IMtopService held in a lazily created static field,
 * so no setup call is needed. Several methods read session values from PushManager or LoginManager
 * at call time, and a few stop before sending (null or empty input, a missing device id, no login
 * credentials) without invoking the callback.
 */
package com.baidu.lbs.xinlingshou.mtop;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valravel.ebai.data.TypeUtils;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.alibaba.fastjson.JSONArray;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.model.QualificationSaveMo;
import com.baidu.lbs.xinlingshou.model.ShopBusinessHourMo;
import com.baidu.lbs.xinlingshou.mtop.api.MtopEleNewretailEbaiAutoReplyServiceChangeAutoReplySwitchRequest;
import com.baidu.lbs.xinlingshou.mtop.api.MtopEleNewretailEbaiAutoReplyServiceDelAutoReplyTemplatesRequest;
import com.baidu.lbs.xinlingshou.mtop.api.MtopEleNewretailEbaiAutoReplyServiceGetAutoReplySwitchRequest;
import com.baidu.lbs.xinlingshou.mtop.api.MtopEleNewretailEbaiAutoReplyServiceGetAutoReplyTAllRequest;
import com.baidu.lbs.xinlingshou.mtop.api.MtopEleNewretailEbaiAutoReplyServiceGetAutoReplyTemplatesRequest;
import com.baidu.lbs.xinlingshou.mtop.api.MtopEleNewretailEbaiAutoReplyServiceSaveOrUpdateAutoReplyTRequest;
import com.baidu.lbs.xinlingshou.mtop.api.MtopEleNewretailEbaiAutoReplyServiceUseAutoReplyTemplatesRequest;
import com.baidu.lbs.xinlingshou.mtop.api.MtopEleNewretailGrootMerchantStrategy2CheckSupplierWhiteRequest;
import com.baidu.lbs.xinlingshou.mtop.api.MtopEleNewretailGrootMerchantStrategy2CheckWhiteListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.MtopEleNewretailOpenBosBindShopMtopServiceShopBindInfoRequest;
import com.baidu.lbs.xinlingshou.mtop.api.account.MtopEleNewretailEbaiAccountReadMtopServiceCheckBindPhoneRequest;
import com.baidu.lbs.xinlingshou.mtop.api.account.MtopEleNewretailEbaiAccountReadMtopServiceCheckLoginRequest;
import com.baidu.lbs.xinlingshou.mtop.api.account.MtopEleNewretailEbaiAccountReadMtopServiceGetShopUserInfoRequest;
import com.baidu.lbs.xinlingshou.mtop.api.account.MtopEleNewretailEbaiAccountWriteMtopModifyAccountInfoRequest;
import com.baidu.lbs.xinlingshou.mtop.api.account.MtopEleNewretailEbaiAccountWriteMtopServiceBindPhoneRequest;
import com.baidu.lbs.xinlingshou.mtop.api.account.MtopEleNewretailEbaiAccountWriteMtopServiceValidateVcodeRequest;
import com.baidu.lbs.xinlingshou.mtop.api.account.MtopEleNewretailMerchantNoticeGrayCheckTTSRequest;
import com.baidu.lbs.xinlingshou.mtop.api.account.MtopElemeNewretailShopAdminEbaiShopsetGetUnitSettledGrayRequest;
import com.baidu.lbs.xinlingshou.mtop.api.agoo.MtopEleNewretailMerchantNoticeDevMsgServiceBatchAckMsgRequest;
import com.baidu.lbs.xinlingshou.mtop.api.agoo.MtopEleNewretailMerchantNoticeDevMsgServiceUnreadMsgListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.agoo.MtopEleNewretailMerchantNoticeDeviceServiceBindMultiDeviceRequest;
import com.baidu.lbs.xinlingshou.mtop.api.agoo.MtopEleNewretailMerchantNoticeDeviceServiceGetDeviceIdRequest;
import com.baidu.lbs.xinlingshou.mtop.api.agoo.MtopEleNewretailMerchantNoticeDeviceServiceUnBindMultiDevRequest;
import com.baidu.lbs.xinlingshou.mtop.api.agoo.MtopWdktradeSupplychainDeviceBindPushServiceRequest;
import com.baidu.lbs.xinlingshou.mtop.api.agoo.MtopWdktradeSupplychainDeviceUnBindPushServiceRequest;
import com.baidu.lbs.xinlingshou.mtop.api.bird.MtopEleNewretailEbaiAccountReadMtopGetPrincipalUserInfoRequest;
import com.baidu.lbs.xinlingshou.mtop.api.cancellation.MtopEleNewretailEbaiAccountReadMtopServiceCheckUnRegistryRequest;
import com.baidu.lbs.xinlingshou.mtop.api.cancellation.MtopEleNewretailEbaiAccountReadMtopServiceGetErrorCodeListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.cancellation.MtopEleNewretailEbaiAccountShopCookieServiceGetAccountInfoRequest;
import com.baidu.lbs.xinlingshou.mtop.api.cancellation.MtopEleNewretailEbaiAccountWriteMtopServiceSendVcodeRequest;
import com.baidu.lbs.xinlingshou.mtop.api.cancellation.MtopEleNewretailEbaiAccountWriteMtopServiceUnRegistryUserRequest;
import com.baidu.lbs.xinlingshou.mtop.api.operate.MtopEleNewretailEbaiStoreOperateGetCreditRequest;
import com.baidu.lbs.xinlingshou.mtop.api.common.MtopCommonGettimestampRequest;
import com.baidu.lbs.xinlingshou.mtop.api.common.MtopEleNewretailEbaiCommonMtopServiceIsIncludeIllegalWordRequest;
import com.baidu.lbs.xinlingshou.mtop.api.device.MtopEleNewretailEbaiUaDeviceMtopServiceGetDeviceListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.device.MtopEleNewretailEbaiUaDeviceMtopServiceKickOfflineDeviceRequest;
import com.baidu.lbs.xinlingshou.mtop.api.evaluate.MtopEleNewretailEbaiRateServiceGetAppealHistoryDetailRequest;
import com.baidu.lbs.xinlingshou.mtop.api.evaluate.MtopEleNewretailEbaiRateServiceGetAppealHistoryRequest;
import com.baidu.lbs.xinlingshou.mtop.api.evaluate.MtopEleNewretailEbaiRateServiceGetAppealTypeRequest;
import com.baidu.lbs.xinlingshou.mtop.api.evaluate.MtopEleNewretailEbaiRateServiceRateAppealRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.IMGetShopBuyerOrderListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.IMGrayRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopAlscImpaasGetLoginTokenForEbRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailGetTouchDomainListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeDeviceGetSoundSettingRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeDeviceSaveSoundSettingRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImCreateSessionRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImGetAiAutoReplySettingRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImGetBusyAutoReplyOptionsRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImGetChatInfoRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImGetShopSettingRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImGetimstatusRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImRemoveBusyReplyTemplateRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImSaveBusyReplyTemplateRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImSaveShopAiAutoReplySettingRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImSaveShopImSettingRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImSetChatAuthRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImSetimstatusRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeImSwitchChatStatusRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailMerchantNoticeMtopApiChatQuickenterlistRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailServerExceptionReminderRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeCountAgentCategoryUnreadNumRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeCountAgentUnreadMessageRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeCountCategoryUnreadMessageNumRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeCountFavoriteUnreadMessageNumRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeCountUnreadMessageRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeGetAgentCategoryOneListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeGetBannerListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeGetCategoryOneListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeGetCategoryOneUnitListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeGetCollapseMessageListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeGetFavoriteMessageListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeGetSubscribeCategoryListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeGetUnreadBarListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeSaveSubscribeStatusRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeSetAgentAllReadStatusRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeSetAgentMessageReadStatusRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeSetAllReadStatusRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeSetBannerMessageReadStatusRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeSetMessageFavoriteStatusRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeSetMessageReadStatusRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchNoticeSetSingleDomainMessageRead;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchReadOperationGetGroupAnnouncementRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchReadOperationGetJoinGroupNoticeRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchReadOperationPageGroupAnnouncementRequest;
import com.baidu.lbs.xinlingshou.mtop.api.im.MtopEleNewretailTouchReadOperationReadJoinGroupNoticeRequest;
import com.baidu.lbs.xinlingshou.mtop.api.mine.MtopElemeNewretailShopAdminEbaiCommonPreAuditAptImageOcrRequest;
import com.baidu.lbs.xinlingshou.mtop.api.mine.MtopElemeNewretailShopAdminEbaiCommonPreAuditHandHoldIdRequest;
import com.baidu.lbs.xinlingshou.mtop.api.mine.MtopElemeNewretailShopAdminEbaiCommonPreAuditShopScenarioRequest;
import com.baidu.lbs.xinlingshou.mtop.api.operate.MtopEleNewretailEbaiCommonMtopServiceGetAppHourMasterDataRequest;
import com.baidu.lbs.xinlingshou.mtop.api.operate.MtopEleNewretailEbaiCommonMtopServiceGetAppShopManageDataRequest;
import com.baidu.lbs.xinlingshou.mtop.api.operate.MtopEleNewretailEbaiCommonMtopServiceGetOperationStoreInfoDataRequest;
import com.baidu.lbs.xinlingshou.mtop.api.operate.MtopEleNewretailEbaiMtopServiceCustomizeRequest;
import com.baidu.lbs.xinlingshou.mtop.api.operate.MtopEleNewretailEbaiRoleServiceGetNaTabMenuRequest;
import com.baidu.lbs.xinlingshou.mtop.api.operate.MtopEleNewretailMerchantBindFengNiaoShowRequest;
import com.baidu.lbs.xinlingshou.mtop.api.operate.MtopEleNewretailOrderSellerAppDeliveryQueryActivityRequest;
import com.baidu.lbs.xinlingshou.mtop.api.operate.MtopEleNewretailOrderSellerAppDeliverySupportThirdRequest;
import com.baidu.lbs.xinlingshou.mtop.api.operate.MtopElemeNewretailShopAdminEbaiBaseShopGetFirstOverviewRequestNew;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailGrootMerchantAppMenuClickCenterRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailGrootMerchantAppMenuQueryCenterTagRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailGrootMerchantAppMenuQueryDevelopMenuInfoRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailMerchantNoticeWxuserCountMerchantSubRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackSetStockByOrderRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppCompensateBatchApplyRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryCallDeliveryRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryCallUserByPhoneRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryCancelCancelDeliveryRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryEnquiryTipRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryPreeCallRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryScanFinishPick;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppFrontCheckoutOrderRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerCommonGetOrderOptGrayRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerOrderSettingGetCrmOncallTypeRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerOrderSettingSetCrmOncallTypeRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetAutoConfirmRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetBookingSubTabRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetMapRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetOrderInfoRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetOrderRecordRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailTouchNoticeGetPopDetailRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailTouchNoticeGetUnreadPopListRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopElemeNewretailOrderTabConfigRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest;
import com.baidu.lbs.xinlingshou.mtop.api.order.MtopElemeNewretailShopAdminEbaiTakeoutGetshoptakeoutinfoRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopEleNewretailEbaiDepositOperateServiceGetMerchantDepositRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopEleNewretailEbaiGeneralGrayMtopServiceCheckGrayRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopEleNewretailEbaiRateserviceGetRateUpgradeTipRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopEleNewretailEbaiShopReadMtopServiceGetShopInfoRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopEleNewretailEbaiShopWriteMtopServiceModifyShopStatusRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopEleNewretailEbaiSupplierReadMtopServiceGetSupplierInfoRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopEleNewretailEbaiYellowPromptMtopServiceGetYellowPromptRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopEleNewretailEbaiYellowPromptServiceGetSubAptitudeExpireRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopElemeNewretailShopAdminEbaiCommonGetShopBusinessStateRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopElemeNewretailShopAdminEbaiH5StoreModifyShopPromiseRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopElemeNewretailShopAdminEbaiShopApplyOfflineRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopElemeNewretailShopAdminEbaiShopApplyOnlineRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shop.MtopElemeNewretailShopAdminEbaiShopOperatedMerchantRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shopwindow.MtopEleNewretailEbaiCategoryMtopGetCategoryRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shopwindow.MtopEleNewretailEbaiShopWindowMtopEditShopWindowRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shopwindow.MtopEleNewretailEbaiShopWindowMtopGetShopWindowRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shopwindow.MtopEleNewretailEbaiShopWindowMtopOperateShopWindowRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shopwindow.MtopEleNewretailEbaiShopWindowMtopQueryCountRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shopwindow.MtopEleNewretailEbaiShopWindowMtopQueryShopWindowsRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shopwindow.MtopEleNewretailEbaiSkuMtopGetSkuByCategoryRequest;
import com.baidu.lbs.xinlingshou.mtop.api.shopwindow.MtopEleNewretailEbaiSkuMtopGetSkuByTitleRequest;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.baidu.lbs.xinlingshou.mtop.model.agoo.MsgFeedbackMo;
import com.baidu.lbs.xinlingshou.mtop.model.setting.AttributeMo;
import com.baidu.lbs.xinlingshou.mtop.model.setting.SelfPickSettingMo;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityMo;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.ShopwindowDetailMo;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.valravel.ebai.mtop.IMtopService;
import com.valravel.ebai.mtop.MtopServiceImpl;
import com.valravel.ebai.mtop.entity.MtopRequestConfig;
import com.valravel.ebai.mtop.listener.IMtopListener;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.TimeUtils;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import me.ele.im.base.emoji.network.RequestEmojiBody;
import me.ele.im.base.phrase.requestbody.AddPhraseBody;
import me.ele.im.base.phrase.requestbody.BatchAddPhraseBody;
import me.ele.im.base.phrase.requestbody.DeletePhraseBody;
import me.ele.im.base.phrase.requestbody.QueryPhraseBody;
import me.ele.im.base.phrase.requestbody.UpdatePhraseBody;
import me.ele.im.limoo.network.RequestTokenBody;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MethodEnum;

public class MtopService {
    private static final String TAG = MtopService.class.getSimpleName();

    /**
     * The one gateway client shared by every method here. It is null until getMtopService runs for
     * the first time, either called directly or through sendRequest or requestMtop. It is volatile
     * so the double-checked creation below publishes a fully built instance to other threads.
     */
    private static volatile IMtopService mtopService = null;

    /**
     * Creates the client at most once through double-checked locking. The unlocked null test keeps
     * later calls free of the lock. The second test inside the class lock stops two threads that
     * both saw null from each building a client. The client is built with the string "INNER" and a
     * new CommonHeaderProvider, passed through unchanged.
     */
    public static IMtopService getMtopService() {
        if (mtopService == null) {
            synchronized (MtopService.class) {
                if (mtopService == null) {
                    mtopService = new MtopServiceImpl("INNER", new CommonHeaderProvider());
                }
            }
        }
        // Every caller gets the same instance, so whatever configuration the constructor gave it
        // applies to every request made through this class.
        return mtopService;
    }

    public static void getSystemTime(final Context context, MtopJsonCallback callback) {
        // The timestamp request carries no fields; the server's reply reaches the callback as a
        // JSON result.
        MtopService.sendRequest(context, new MtopCommonGettimestampRequest(), callback);
    }

    public static void getPrivilegeMenu(final Context context, final String uid, MtopJsonCallback callback) {
        MtopEleNewretailEbaiRoleServiceGetNaTabMenuRequest request = new MtopEleNewretailEbaiRoleServiceGetNaTabMenuRequest();
        // Whatever the caller passes as uid goes into the request's tab name field, and is the
        // only value set.
        request.setTabName(uid);
        MtopService.sendRequest(context, request, callback);
    }

    public static void getHotArticleList(final Context context, MtopJsonCallback callback) {
        MtopEleNewretailEbaiCommonMtopServiceGetAppShopManageDataRequest request =
                new MtopEleNewretailEbaiCommonMtopServiceGetAppShopManageDataRequest();
        MtopService.sendRequest(context, request, callback);
    }

    public static void getCustomizeRequest(final Context context, final String apiName, MtopJsonCallback callback) {
        MtopEleNewretailEbaiMtopServiceCustomizeRequest request =
                new MtopEleNewretailEbaiMtopServiceCustomizeRequest();
        // The caller's apiName goes into the request's API_NAME field, and is the only value set
        // before the request travels the usual typed path.
        request.setAPI_NAME(apiName);
        MtopService.sendRequest(context, request, callback);
    }

    public static void getAppHourMasterData(final Context context, MtopJsonCallback callback) {
        MtopEleNewretailEbaiCommonMtopServiceGetAppHourMasterDataRequest request =
                new MtopEleNewretailEbaiCommonMtopServiceGetAppHourMasterDataRequest();
        // Carries no parameters; what comes back depends only on the session the shared client
        // sends with.
        MtopService.sendRequest(context, request, callback);
    }

    public static void getAppOperationGetStoreInfo(final Context context, MtopJsonCallback callback) {
        MtopEleNewretailEbaiCommonMtopServiceGetOperationStoreInfoDataRequest request =
                new MtopEleNewretailEbaiCommonMtopServiceGetOperationStoreInfoDataRequest();
        MtopService.sendRequest(context, request, callback);
    }

    // im 获取状态
    public static void imGetShopImStatusV2(final Context context, MtopJsonCallback callback) {
        // Status read with no parameters; imSetShopImStatusV2 below writes the same pair of
        // values.
        MtopEleNewretailMerchantNoticeImGetimstatusRequest request = new MtopEleNewretailMerchantNoticeImGetimstatusRequest();
        MtopService.sendRequest(context, request, callback);
    }

    // im  设置
    public static void imSetShopImStatusV2(long imType, long status, MtopJsonCallback callback) {
        // From here on, many methods take no Context and pass the application context from
        // AppUtils to sendRequest, so they can be called where no Activity is at hand.
        MtopEleNewretailMerchantNoticeImSetimstatusRequest request = new MtopEleNewretailMerchantNoticeImSetimstatusRequest();
        // imType and status are copied as given; no range check is made here, so the caller must
        // pass values the server accepts.
        request.setImType(imType);
        request.setStatus(status);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void imGetShopSetting(MtopJsonCallback callback) {
        // Reads the IM settings that imSaveShopImSetting writes back with a request the caller has
        // filled.
        MtopEleNewretailMerchantNoticeImGetShopSettingRequest request = new MtopEleNewretailMerchantNoticeImGetShopSettingRequest();
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取小儿在线设置
     *
     * @param callback
     */
    public static void imGetAiAutoReplySetting(MtopJsonCallback callback) {
        // No parameters; the reply is matched to the session the shared client sends with.
        MtopEleNewretailMerchantNoticeImGetAiAutoReplySettingRequest request = new MtopEleNewretailMerchantNoticeImGetAiAutoReplySettingRequest();
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取忙碌设置
     *
     * @param callback
     */
    public static void imGetBusyAutoReplyOptions(MtopJsonCallback callback) {
        // No parameters; the options read here are the ones saveBusyReplyTemplate and
        // removeBusyReplyTemplate change.
        MtopEleNewretailMerchantNoticeImGetBusyAutoReplyOptionsRequest request = new MtopEleNewretailMerchantNoticeImGetBusyAutoReplyOptionsRequest();
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void saveBusyReplyTemplate(long tpl, String content, MtopJsonCallback callback) {
        // tpl and content go on one request. removeBusyReplyTemplate below sends the same tpl
        // alone, so both calls must agree on the tpl value for one template.
        MtopEleNewretailMerchantNoticeImSaveBusyReplyTemplateRequest request = new MtopEleNewretailMerchantNoticeImSaveBusyReplyTemplateRequest();
        request.setTpl(tpl);
        request.setContent(content);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void removeBusyReplyTemplate(long tpl, MtopJsonCallback callback) {
        // Only tpl is set, so the removal is keyed by that number alone.
        MtopEleNewretailMerchantNoticeImRemoveBusyReplyTemplateRequest request = new MtopEleNewretailMerchantNoticeImRemoveBusyReplyTemplateRequest();
        request.setTpl(tpl);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void imSaveShopImSetting(MtopEleNewretailMerchantNoticeImSaveShopImSettingRequest request, MtopJsonCallback callback) {
        // The caller builds and fills the request; this method only routes it through the shared
        // client, so any missing field is the caller's to set.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void imSaveShopAiAutoReplySetting(MtopEleNewretailMerchantNoticeImSaveShopAiAutoReplySettingRequest request,
                                                    MtopJsonCallback callback) {
        // Same pass-through as imSaveShopImSetting: the caller's request is sent exactly as
        // filled.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取入群通知
     */
    public static void getJoinGroupNotice(String imPaasCid, MtopJsonCallback callback) {
        // The conversation id is the only field, so the notice returned belongs to that one
        // conversation.
        MtopEleNewretailTouchReadOperationGetJoinGroupNoticeRequest request = new MtopEleNewretailTouchReadOperationGetJoinGroupNoticeRequest();
        request.setImPaasCid(imPaasCid);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 读取入群公告
     */
    public static void imSaveShopAiAutoReplySetting(String imPaasCid, MtopJsonCallback callback) {
        // The parameter list picks this overload: with a String argument the call resolves here
        // and sends a ReadJoinGroupNotice request for the conversation id, not the settings
        // request the other overload takes.
        MtopEleNewretailTouchReadOperationReadJoinGroupNoticeRequest request = new MtopEleNewretailTouchReadOperationReadJoinGroupNoticeRequest();
        request.setImPaasCid(imPaasCid);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 分页公告列表
     */
    public static void pageGroupAnnouncement(String imPaasCid,int pageIndex,int pageSize,MtopJsonCallback callback){
        MtopEleNewretailTouchReadOperationPageGroupAnnouncementRequest request = new MtopEleNewretailTouchReadOperationPageGroupAnnouncementRequest();
        // Index and size go through unchanged; no default, lower bound or upper bound is applied,
        // so paging rules are the server's.
        request.setImPaasCid(imPaasCid);
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 公告详情
     */
    public static void getGroupAnnouncement(String id, MtopJsonCallback callback){
        MtopEleNewretailTouchReadOperationGetGroupAnnouncementRequest request = new MtopEleNewretailTouchReadOperationGetGroupAnnouncementRequest();
        // The caller's id fills the announcementId field.
        request.setAnnouncementId(id);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    // 获取快捷回复列表
    public static void getAutoReplyTAll(final Context context, long shopId, MtopJsonCallback callback) {
        MtopEleNewretailEbaiAutoReplyServiceGetAutoReplyTAllRequest request =
                new MtopEleNewretailEbaiAutoReplyServiceGetAutoReplyTAllRequest();
        // Here shopId is a long and is always set, unlike the String shopId of the template
        // methods below, which is skipped when empty.
        request.setShopId(shopId);
        MtopService.sendRequest(context, request, callback);
    }

    // 获取自提单设置
    public static void getSelfPickOrderSetting(MtopJsonCallback callback) {
        // Read counterpart of saveSelfPickOrderSetting; no parameters.
        MtopElemeNewretailShopAdminEbaiTakeoutGetshoptakeoutinfoRequest request = new MtopElemeNewretailShopAdminEbaiTakeoutGetshoptakeoutinfoRequest();
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    // 保存自提单设置
    public static void saveSelfPickOrderSetting(SelfPickSettingMo selfPickSetting, MtopJsonCallback callback) {
        // Reads four values from the nested settings model. A null anywhere in the data.shopTrade
        // chain throws NullPointerException before anything is sent, so the caller must pass a
        // fully loaded model.
        MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest saveRequest = new MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest();
        saveRequest.setSelfPickMnyStart(selfPickSetting.data.shopTrade.selfPickMnyStart.value);
        // The booking range is flattened to "start,end"; for example start 1 and end 3 become
        // "1,3".
        saveRequest.setSelfPickBookingRangeStr(selfPickSetting.data.shopTrade.selfPickBookingRangeStr.value.start + "," + selfPickSetting.data.shopTrade.selfPickBookingRangeStr.value.end);
        saveRequest.setAbortTime(selfPickSetting.data.shopTrade.abortTime.value);
        // The time list goes through Utils.getSelfTimesString before it is set, so its wire form
        // is whatever that helper produces.
        saveRequest.setSelfPickTimeList(Utils.getSelfTimesString(selfPickSetting.data.shopTrade.selfPickTimeList.value));
        MtopService.sendRequest(AppUtils.getApplicationContext(), saveRequest, callback);
    }

    /**
     * Central path for typed requests. It makes sure the client exists, then passes the request
     * object and callback to it unchanged.
     */
    public static void sendRequest(final Context context, final IMTOPDataObject request, MtopJsonCallback callback) {
        // getMtopService assigns the static field itself, so the line below can read the field
        // directly once this call returns.
        if (mtopService == null) {
            getMtopService();
        }

        mtopService.sendRequest(request, callback);
    }

    // 修改快捷回复状态：启用禁用
    public static void useAutoReplyTemplates(final Context context, String shopId, long id, long isUsed, MtopJsonCallback callback) {
        // Enables or disables one template by id; isUsed is sent as given. setTemplatesUnused
        // below uses the same request type for a batch.
        MtopEleNewretailEbaiAutoReplyServiceUseAutoReplyTemplatesRequest request = new MtopEleNewretailEbaiAutoReplyServiceUseAutoReplyTemplatesRequest();
        request.setId(id);
        request.setIsUsed(isUsed);
        // shopId 为空时不设置
        if(!TextUtils.isEmpty(shopId)) {
            request.setShopId(shopId);
        }
        MtopService.sendRequest(context, request, callback);
    }

    // 批量修改快捷回复状态：禁用
    public static void setTemplatesUnused(final Context context, String shopId, String ids, long isUsed, MtopJsonCallback callback) {
        // Same request class as useAutoReplyTemplates, but it fills the batch ids string instead
        // of one id and sets shopId even when empty. The ids string is passed through, so its
        // format is set by the caller.
        MtopEleNewretailEbaiAutoReplyServiceUseAutoReplyTemplatesRequest request = new MtopEleNewretailEbaiAutoReplyServiceUseAutoReplyTemplatesRequest();
        request.setIds(ids);
        request.setShopId(shopId);
        request.setIsUsed(isUsed);
        MtopService.sendRequest(context, request, callback);
    }

    // 删除快捷回复记录
    public static void delAutoReplyTemplates(final Context context, String shopId, long autoReplyTemplatesId, MtopJsonCallback callback) {
        // Deletion is keyed by autoReplyTemplatesId, with shopId added only when present.
        MtopEleNewretailEbaiAutoReplyServiceDelAutoReplyTemplatesRequest request =
                new MtopEleNewretailEbaiAutoReplyServiceDelAutoReplyTemplatesRequest();
        request.setAutoReplyTemplatesId(autoReplyTemplatesId);
        // shopId 为空时不设置
        if(!TextUtils.isEmpty(shopId)) {
            request.setShopId(shopId);
        }
        MtopService.sendRequest(context, request, callback);
    }

    // 根据条件来获取快捷回复/黄金话术
    public static void getAutoReplyTemplates(final Context context, String shopId, long templateType, MtopJsonCallback callback) {
        // templateType selects which set of templates comes back; the value is passed unchanged.
        MtopEleNewretailEbaiAutoReplyServiceGetAutoReplyTemplatesRequest request = new MtopEleNewretailEbaiAutoReplyServiceGetAutoReplyTemplatesRequest();
        request.setTemplateType(templateType);
        // shopId 为空时不设置
        if(!TextUtils.isEmpty(shopId)) {
            request.setShopId(shopId);
        }
        MtopService.sendRequest(context, request, callback);
    }

    // 获取智能回复开关的数据
    public static void getAutoReplySwitch(final Context context, long shopId, MtopJsonCallback callback) {
        MtopEleNewretailEbaiAutoReplyServiceGetAutoReplySwitchRequest request =
                new MtopEleNewretailEbaiAutoReplyServiceGetAutoReplySwitchRequest();
        // shopId is a long here and always set, unlike the String shopId of the neighbouring
        // template methods.
        request.setShopId(shopId);
        MtopService.sendRequest(context, request, callback);
    }

    // 编辑快捷回复记录或黄金话术
    public static void UpdateAutoReplyTemplates(final Context context, String shopId, long id, String content, MtopJsonCallback callback) {
        // Shares its request class with saveAutoReplyTemplates. This one sets id and content,
        // while the save sets content, isUsed and templateType without an id.
        MtopEleNewretailEbaiAutoReplyServiceSaveOrUpdateAutoReplyTRequest request = new MtopEleNewretailEbaiAutoReplyServiceSaveOrUpdateAutoReplyTRequest();
        request.setId(id);
        request.setContent(content);
        // shopId 为空时不设置
        if(!TextUtils.isEmpty(shopId)) {
            request.setShopId(shopId);
        }
        MtopService.sendRequest(context, request, callback);
    }

    // 保存快捷回复记录
    public static void saveAutoReplyTemplates(final Context context, String shopId, String content, long isUsed, long templateType, MtopJsonCallback callback) {
        // No id is set, unlike UpdateAutoReplyTemplates; content, isUsed and templateType are
        // taken as given.
        MtopEleNewretailEbaiAutoReplyServiceSaveOrUpdateAutoReplyTRequest request = new MtopEleNewretailEbaiAutoReplyServiceSaveOrUpdateAutoReplyTRequest();
        request.setContent(content);
        request.setIsUsed(isUsed);
        request.setTemplateType(templateType);
        // shopId 为空时不设置
        if(!TextUtils.isEmpty(shopId)) {
            request.setShopId(shopId);
        }
        MtopService.sendRequest(context, request, callback);
    }

    // 更新智能回复开关的数据
    public static void changeAutoReplySwitch(final Context context, String shopId, long isOpen, MtopJsonCallback callback) {
        MtopEleNewretailEbaiAutoReplyServiceChangeAutoReplySwitchRequest request =
                new MtopEleNewretailEbaiAutoReplyServiceChangeAutoReplySwitchRequest();
        // shopId is set even when empty here, unlike the template methods that skip it.
        request.setIsOpen(isOpen);
        request.setShopId(shopId);
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 获取用户的账户信息
     */
    public static void getAccountInfo(MtopJsonCallback callback) {
        MtopEleNewretailEbaiAccountShopCookieServiceGetAccountInfoRequest request =
                new MtopEleNewretailEbaiAccountShopCookieServiceGetAccountInfoRequest();
        // No parameters; the account comes from the current session.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取注销错误列表
     *
     * @param callback
     */
    public static void getCancellationErrorList(MtopJsonCallback callback) {
        MtopEleNewretailEbaiAccountReadMtopServiceGetErrorCodeListRequest request =
                new MtopEleNewretailEbaiAccountReadMtopServiceGetErrorCodeListRequest();
        // No parameters; the error codes listed here can be read before calling checkUnRegistry.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 判断用户是否符合可注销的条件
     *
     * @param callback
     */
    public static void checkUnRegistry(MtopJsonCallback callback) {
        MtopEleNewretailEbaiAccountReadMtopServiceCheckUnRegistryRequest request =
                new MtopEleNewretailEbaiAccountReadMtopServiceCheckUnRegistryRequest();
        // No parameters; checks the account of the current session.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 发送验证码
     *
     * @param phone
     * @param callback
     */
    public static void sendVcode(String phone, MtopJsonCallback callback) {
        MtopEleNewretailEbaiAccountWriteMtopServiceSendVcodeRequest request =
                new MtopEleNewretailEbaiAccountWriteMtopServiceSendVcodeRequest();
        // The type is fixed at 2L here; the four-argument sendVcode further down takes the type
        // from its caller instead.
        request.setPhone(phone);
        request.setType(2L);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 发起注销账号
     *
     * @param type     1 邮箱 2短信验证码
     * @param account  电子邮件的地址
     * @param password 密码
     * @param phone    手机号
     * @param vcode    短信验证码
     * @param callback
     */
    public static void unRegistryUser(int type, String account, String password, String phone, String vcode, MtopJsonCallback callback) {
        MtopEleNewretailEbaiAccountWriteMtopServiceUnRegistryUserRequest request =
                new MtopEleNewretailEbaiAccountWriteMtopServiceUnRegistryUserRequest();
        // All five values are set even when null or empty; per the doc above, which of them matter
        // depends on type.
        request.setType(type);
        request.setAccount(account);
        request.setPassword(password);
        request.setPhone(phone);
        request.setVcode(vcode);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 根据参数，发送验证码
     *
     * @param phone    新手机号
     * @param callback
     */
    public static void sendVcode(Context context, int type, String phone, MtopJsonCallback callback) {
        MtopEleNewretailEbaiAccountWriteMtopServiceSendVcodeRequest request =
                new MtopEleNewretailEbaiAccountWriteMtopServiceSendVcodeRequest();
        // Same request as the one-argument sendVcode, with the caller's type in place of the fixed
        // 2L.
        request.setPhone(phone);
        request.setType(type);
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 根据密码，修改密码
     *
     * @param passwordOld old pass word, encry
     * @param passwordNew new pass word, encry
     * @param callback
     */
    public static void modifyPwByPw(Context context, String passwordOld, String passwordNew, MtopJsonCallback callback) {
        // Sets only the two password fields and leaves type unset. modifyPwByPhone and updatePhone
        // reuse this request class with other fields.
        MtopEleNewretailEbaiAccountWriteMtopModifyAccountInfoRequest request =
                new MtopEleNewretailEbaiAccountWriteMtopModifyAccountInfoRequest();
        request.setPasswordOld(passwordOld);
        request.setPasswordNew(passwordNew);
        MtopService.sendRequest(context, request, callback);
    }


    /**
     * 通过校验手机号修改密码
     *
     * @param type        类型type=1, 通过校验手机号修改密码 password必须传的是加密的值，passwordOld不传
     * @param passwordNew new pass word, encry
     * @param callback
     */
    public static void modifyPwByPhone(Context context, int type, String phone, String vcode, String passwordNew, MtopJsonCallback callback) {
        // Sets type, phone, vcode and the new password; passwordOld stays unset, as the doc above
        // requires for this type.
        MtopEleNewretailEbaiAccountWriteMtopModifyAccountInfoRequest request =
                new MtopEleNewretailEbaiAccountWriteMtopModifyAccountInfoRequest();
        request.setType(type);
        request.setPhone(phone);
        request.setVcode(vcode);
        request.setPasswordNew(passwordNew);

        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 获取用户信息
     *
     * @param context
     */
    public static void getShopUserAccount(Context context, MtopJsonCallback callback) {
        // No parameters; the user comes from the current session.
        MtopEleNewretailEbaiAccountReadMtopServiceGetShopUserInfoRequest request = new
                MtopEleNewretailEbaiAccountReadMtopServiceGetShopUserInfoRequest();
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 获取橱窗数量
     *
     * @param context
     */
    public static void getShopwindowCounts(Context context, MtopJsonCallback callback) {
        // Counts only; getShopwindows fetches the windows themselves.
        MtopEleNewretailEbaiShopWindowMtopQueryCountRequest request = new MtopEleNewretailEbaiShopWindowMtopQueryCountRequest();
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 获取橱窗列表
     *
     * @param context
     */
    public static void getShopwindows(Context context, int pageNum, MtopJsonCallback callback, int... states) {
        MtopEleNewretailEbaiShopWindowMtopQueryShopWindowsRequest request = new MtopEleNewretailEbaiShopWindowMtopQueryShopWindowsRequest();
        // Page size is fixed at 300, so the caller controls only the page number and the state
        // filter.
        request.setPageSize(300L);
        request.setPageNum(pageNum);
        // The varargs array becomes a JSON array: states 1 and 2 give "[1,2]", and no states gives
        // "[]".
        request.setStates(JSON.toJSONString(states));
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 获取指定橱窗
     *
     * @param context
     */
    public static void getShopwindow(Context context, long windowId, MtopJsonCallback callback) {
        MtopEleNewretailEbaiShopWindowMtopGetShopWindowRequest request = new MtopEleNewretailEbaiShopWindowMtopGetShopWindowRequest();
        // The window id is the only field; the reply is that one window's details.
        request.setWindowId(windowId);
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 删除橱窗
     *
     * @param context
     */
    public static void delShopwindow(Context context, long windowId, MtopJsonCallback callback) {
        MtopEleNewretailEbaiShopWindowMtopOperateShopWindowRequest request = new MtopEleNewretailEbaiShopWindowMtopOperateShopWindowRequest();
        request.setWindowId(windowId);
        // The flag "del" is what makes this generic operate request a delete.
        request.setOperateFlag("del");
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 编辑橱窗
     *
     * @param context
     */
    public static void editShopwindow(Context context, ShopwindowDetailMo shopwindowDetail, MtopJsonCallback callback) {
        // A null model returns at once; nothing is sent and the callback is not called.
        if (null == shopwindowDetail) {
            return;
        }
        MtopEleNewretailEbaiShopWindowMtopEditShopWindowRequest request = new MtopEleNewretailEbaiShopWindowMtopEditShopWindowRequest();
        // A null windowId leaves the field unset rather than sending a value, and the Long is
        // unboxed only after the null check.
        Long windowId = shopwindowDetail.getWindowId();
        if (null != windowId) {
            request.setWindowId(windowId);
        }

        request.setWindowName(shopwindowDetail.getWindowName());
        // Both timestamps are formatted by TimeUtils with the pattern "yyyy-MM-dd", so time of day
        // is dropped from the dates.
        request.setShowStartDate(TimeUtils.milliseconds2String(shopwindowDetail.getShowStartTimestamp(), "yyyy-MM-dd"));
        request.setShowEndDate(TimeUtils.milliseconds2String(shopwindowDetail.getShowEndTimestamp(), "yyyy-MM-dd"));
        // The week list is serialized by fastjson into a JSON array string.
        request.setShowWeekList(JSONArray.toJSONString(shopwindowDetail.getShowWeekList()));
        request.setShowStartTime(shopwindowDetail.getShowStartTime());
        request.setShowEndTime(shopwindowDetail.getShowEndTime());

        // The sku list must not be null: the for-each below would throw NullPointerException
        // before sending.
        List<CommodityMo> skuList = shopwindowDetail.getSkuList();
        List<String> skuIdlIST = new ArrayList<>();

        for (CommodityMo commodity : skuList) {
            long itemId = commodity.getItemId();
            // Items whose itemId is -1 are skipped; the rest go in as decimal strings, so item 101
            // becomes "101".
            if (itemId != -1L) {
                skuIdlIST.add(itemId + "");
            }
        }

        // The kept ids become a JSON array of strings, for example ["101","205"]; an empty list
        // gives "[]".
        request.setSkuList(JSONArray.toJSONString(skuIdlIST));
        // The select type is fixed at 1 for every edit sent from here.
        request.setSkuSelectType(1L);

        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 获取商品分类
     *
     * @param context
     */
    public static void getCommodityCategory(Context context, MtopJsonCallback callback) {
        MtopEleNewretailEbaiCategoryMtopGetCategoryRequest request =
                new MtopEleNewretailEbaiCategoryMtopGetCategoryRequest();
        // No parameters; the category ids returned can feed getCommodityByCategory.
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 获取商品列表-根据分类
     *
     * @param context
     */
    public static void getCommodityByCategory(Context context, HashSet<String> categoryIds, MtopJsonCallback callback) {
        MtopEleNewretailEbaiSkuMtopGetSkuByCategoryRequest request =
                new MtopEleNewretailEbaiSkuMtopGetSkuByCategoryRequest();
        // The set becomes a JSON array, in the HashSet's own iteration order, which is not sorted.
        request.setCateIds(JSONArray.toJSONString(categoryIds));
        // Activity data is requested with the goods here and in getCommodityByName.
        request.setQueryActivity(true);
        MtopService.sendRequest(context, request, callback);
    }

    public static void getCommodityByName(Context context, String searchTitle, MtopJsonCallback callback) {
        MtopEleNewretailEbaiSkuMtopGetSkuByTitleRequest request =
                new MtopEleNewretailEbaiSkuMtopGetSkuByTitleRequest();
        // Same activity flag as the category search; only the search title differs.
        request.setQueryActivity(true);
        request.setSearchTitle(searchTitle);
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 是否登录的状态
     *
     * @param context
     */
    public static void checkLogin(final Context context, MtopJsonCallback callback) {
        // Cookies are refreshed first, so the cookie store is updated even when the method returns
        // early for a missing login.
        MtopNetUtil.updateCookies();
        MtopEleNewretailEbaiAccountReadMtopServiceCheckLoginRequest request =
                new MtopEleNewretailEbaiAccountReadMtopServiceCheckLoginRequest();
        try {
            // Only when all three credentials are empty does the method open the login page and
            // return. In that case nothing is sent and the callback is not called; a single
            // non-empty credential is enough to send.
            if (TextUtils.isEmpty(PassManager.getInstance().getWMUss())
                    && TextUtils.isEmpty(PassManager.getInstance().getSToken("recrm"))
                    && TextUtils.isEmpty(URLEncoder.encode(RoleSwitchManager.getInstance().getOuterCookie()))) {
                //跳转登录页
                LoginManager.getInstance().toLogin("", "checkLoginInterface");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 判断手机号是否绑定过其他账号
     *
     * @param phone
     * @param callback
     */
    public static void checkBindPhone(final Context context, String phone, String defaultShopUserId, String shopUserId, MtopJsonCallback callback) {
        MtopEleNewretailEbaiAccountReadMtopServiceCheckBindPhoneRequest request =
                new MtopEleNewretailEbaiAccountReadMtopServiceCheckBindPhoneRequest();
        request.setPhone(phone);
        // Falls back to defaultShopUserId when shopUserId is null or empty, so exactly one of the
        // two ids is sent.
        if (TextUtils.isEmpty(shopUserId)) {
            request.setShopUserId(defaultShopUserId);
        } else {
            request.setShopUserId(shopUserId);
        }

        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 校验登录验证码
     *
     * @param type     type=1, 通过校验手机号修改密码
     *                 type=2,通过短信登录
     *                 type=3, 绑定新手机号码
     *                 type=4, 校验老手机号，注销账号
     *                 type=5, 校验验证码
     * @param code     the validate code for login
     * @param callback
     */
    public static void validateVcode(final Context context, int type, String phone, String code, MtopJsonCallback callback) {
        MtopEleNewretailEbaiAccountWriteMtopServiceValidateVcodeRequest request =
                new MtopEleNewretailEbaiAccountWriteMtopServiceValidateVcodeRequest();
        // type, code and phone are all set as given; the doc above lists the type values.
        request.setType(type);
        request.setCode(code);
        request.setPhone(phone);
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 校验绑定手机号的接口
     *
     * @param type type=1, 通过校验手机号修改密码
     *             type=3, 绑定新手机号码
     * @param code the validate code for login
     */
    public static void bindPhone(final Context context, int type, String phone, String code, MtopJsonCallback callback) {
        MtopEleNewretailEbaiAccountWriteMtopServiceBindPhoneRequest request = new MtopEleNewretailEbaiAccountWriteMtopServiceBindPhoneRequest();
        // The same type, phone and code fields as validateVcode, sent to the bind request.
        request.setType(type);
        request.setPhone(phone);
        request.setCode(code);

        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 企微通知接口
     *
     * @param callback
     */
    public static void getWXUserCount(MtopJsonCallback callback) {
            MtopEleNewretailMerchantNoticeWxuserCountMerchantSubRequest request = new MtopEleNewretailMerchantNoticeWxuserCountMerchantSubRequest();
            //业务类型 100 消息
            request.setBizCode("100");
            // The fixed bizCode is the only field set.
            MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 校验绑定手机号的接口
     *
     * @param type     type=1, 通过校验手机号修改密码
     *                 type=3, 绑定新手机号码
     * @param vcode    the validate code for login
     * @param newPhone 新手机号
     */
    public static void updatePhone(final Context context, int type, String newPhone, String vcode, MtopJsonCallback callback) {
        MtopEleNewretailEbaiAccountWriteMtopModifyAccountInfoRequest request =
                new MtopEleNewretailEbaiAccountWriteMtopModifyAccountInfoRequest();
        // Reuses the account-modify request with type, new phone and code; no password fields are
        // set.
        request.setType(type);
        request.setPhone(newPhone);
        request.setVcode(vcode);
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 获取供应商信息的接口
     */
    public static void getSupplierInfo(MtopJsonCallback callback) {
        MtopEleNewretailEbaiSupplierReadMtopServiceGetSupplierInfoRequest request = new MtopEleNewretailEbaiSupplierReadMtopServiceGetSupplierInfoRequest();
        // No parameters; the supplier comes from the current session.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取门店信息
     *
     * @param callback
     */
    public static void getShopInfo(MtopJsonCallback callback) {
        MtopEleNewretailEbaiShopReadMtopServiceGetShopInfoRequest request =
                new MtopEleNewretailEbaiShopReadMtopServiceGetShopInfoRequest();
        // No parameters; the shop comes from the current session.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取门店营业状态
     */
    public static void getShopBusinessStatus(MtopJsonCallback callback) {
        MtopElemeNewretailShopAdminEbaiCommonGetShopBusinessStateRequest request = new MtopElemeNewretailShopAdminEbaiCommonGetShopBusinessStateRequest();
        // Reads the business state that modifyShopBusinessStatus below changes.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 修改门店营业状态
     *
     * @param shopOpen
     */
    public static void modifyShopBusinessStatus(boolean shopOpen, MtopJsonCallback callback) {
        MtopEleNewretailEbaiShopWriteMtopServiceModifyShopStatusRequest request =
                new MtopEleNewretailEbaiShopWriteMtopServiceModifyShopStatusRequest();
        // The boolean is passed as is; true and false are the only inputs.
        request.setShopOpen(shopOpen);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取申诉列表API
     */
    public static void getAppealHistory(final Context context, String uId, long appealStatus, long curPage, long perPage, MtopJsonCallback callback) {
        MtopEleNewretailEbaiRateServiceGetAppealHistoryRequest request = new MtopEleNewretailEbaiRateServiceGetAppealHistoryRequest();
        // uId fills the shopId field; status and paging values go through unchanged.
        request.setAppealStatus(appealStatus);
        request.setCurPage(curPage);
        request.setPerPage(perPage);
        request.setShopId(uId);
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 获取申诉详情
     */
    public static void getAppealDetail(final Context context, String uId, long rateId, String isOld, MtopJsonCallback callback) {
        MtopEleNewretailEbaiRateServiceGetAppealHistoryDetailRequest request = new MtopEleNewretailEbaiRateServiceGetAppealHistoryDetailRequest();
        request.setRateId(rateId);
        // uId fills the shopId field; isOld is a String passed unchanged.
        request.setShopId(uId);
        request.setIsOld(isOld);
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 获取失败原因
     *
     * @param context
     * @param uId
     * @param callback
     */
    public static void getCommentAppealInfo(final Context context, String uId, MtopJsonCallback callback) {
        MtopEleNewretailEbaiRateServiceGetAppealTypeRequest request = new MtopEleNewretailEbaiRateServiceGetAppealTypeRequest();
        // The shop id is the only field; the reply lists the appeal types for that shop.
        request.setShopId(uId);
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 商家申诉评价
     *
     * @param context
     * @param rateId
     * @param type
     * @param shopId
     * @param reason
     * @param callback
     */
    public static void rateAppeal(final Context context, long rateId, long shopId, String type, String reason, String url, MtopJsonCallback callback) {
        MtopEleNewretailEbaiRateServiceRateAppealRequest request = new MtopEleNewretailEbaiRateServiceRateAppealRequest();
        request.setShopId(rateId);
        request.setRateId(shopId);
        request.setTypeCode(type);
        // The reason text and url string go in unchanged; url fills the urls field, so several
        // addresses must be joined by the caller.
        request.setReason(reason);
        request.setUrls(url);
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 获取文字话术校验执行
     */
    public static void isIncludeIllegalWord(String content, MtopJsonCallback callback) {
        MtopEleNewretailEbaiCommonMtopServiceIsIncludeIllegalWordRequest request = new MtopEleNewretailEbaiCommonMtopServiceIsIncludeIllegalWordRequest();
        // The content string is the only field; the verdict comes back in the callback.
        request.setContent(content);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取登录设备列表
     *
     * @param curDeviceId  当前deviceId
     * @param pageNo       当前所在页数
     * @param pageSize     每页展示数量
     * @param callback     回调函数
     */
    public static void getDeviceList(String curDeviceId, int pageNo, int pageSize, MtopJsonCallback callback) {
        MtopEleNewretailEbaiUaDeviceMtopServiceGetDeviceListRequest request = new MtopEleNewretailEbaiUaDeviceMtopServiceGetDeviceListRequest();
        // The look-back window is fixed at 10 and goes into the beforeDays field.
        long afterDays = 10;
        request.setBeforeDays(afterDays);
        request.setCurDeviceId(curDeviceId);
        request.setValid("null");
        // Page number and size are taken as given, with no defaults.
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);

        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 下线指定设备
     *
     * @param deviceId  需要下线的设备ID
     * @param callback     回调函数
     */
    public static void dropDevice(String deviceId, MtopJsonCallback callback) {
        MtopEleNewretailEbaiUaDeviceMtopServiceKickOfflineDeviceRequest request = new MtopEleNewretailEbaiUaDeviceMtopServiceKickOfflineDeviceRequest();
        // Only the device id is sent; the server picks which session to end.
        request.setDeviceId(deviceId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }


    public static void getUmidDeviceIdByToken(String umidTokens, MtopJsonCallback callback){
        MtopEleNewretailMerchantNoticeDeviceServiceGetDeviceIdRequest request = new
                MtopEleNewretailMerchantNoticeDeviceServiceGetDeviceIdRequest();
        // The token string is passed through as is.
        request.setUmidTokens(umidTokens);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 解除bindItem
     *
     * @param aliasList  deviceID+umidToken的jsonArrayString，约定格式
     * @param callback   回调函数
     */
    public static void unbindDevice(String aliasList, MtopJsonCallback callback) {
        MtopEleNewretailMerchantNoticeDeviceServiceUnBindMultiDevRequest request = new
                MtopEleNewretailMerchantNoticeDeviceServiceUnBindMultiDevRequest();
        // A null or empty alias list is replaced by "[]", so the field always carries a JSON array
        // string.
        request.setAliasList(TextUtils.isEmpty(aliasList) ? "[]" : aliasList);
        // The umid is read from PushManager at call time, so it reflects the push registration
        // current at that moment.
        request.setUmid(PushManager.getInstance().getUmid());
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }


    /**
     * 绑定推送设备
     *
     * @param pushDeviceId  push平台的token
     * @param callback     回调函数
     */
    public static void bindPushDevice(String pushDeviceId, MtopJsonCallback callback) {
        MtopEleNewretailMerchantNoticeDeviceServiceBindMultiDeviceRequest request = new MtopEleNewretailMerchantNoticeDeviceServiceBindMultiDeviceRequest();
        // The push channel is fixed at 1; only the device token and the current umid vary.
        request.setPushChannel(1L);
        request.setPushDeviceId(pushDeviceId);
        request.setUmid(PushManager.getInstance().getUmid());
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取离线消息列表
     *
     * @param requestCount  拉取数量
     * @param callback     回调函数
     */
    public static void getDevMsgUnreadList(int requestCount, MtopJsonCallback callback) {
        MtopEleNewretailMerchantNoticeDevMsgServiceUnreadMsgListRequest request = new MtopEleNewretailMerchantNoticeDevMsgServiceUnreadMsgListRequest();
        // The umid from PushManager fills the deviceId field of this message request.
        request.setDeviceId(PushManager.getInstance().getUmid());
        request.setRequestCount(requestCount);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 推送确认
     *
     * @param list  推送下发的TaskId
     * @param callback      回调函数
     */
    public static void putDevMsgBatchAck(List<MsgFeedbackMo> list, MtopJsonCallback callback) {
        // A null or empty list returns at once; nothing is sent and the callback is not called.
        if (list == null || list.size() <= 0) {
            return;
        }
        MtopEleNewretailMerchantNoticeDevMsgServiceBatchAckMsgRequest request = new MtopEleNewretailMerchantNoticeDevMsgServiceBatchAckMsgRequest();
        request.setDeviceId(PushManager.getInstance().getUmid());
        List<String> body = new ArrayList<>();
        for (MsgFeedbackMo idMo : list) {
            // Entries with an empty taskId are dropped; the rest become "taskId|pushWay", so task
            // "t1" with pushWay 2 gives "t1|2".
            if (!TextUtils.isEmpty(idMo.taskId)) {
                body.add(idMo.taskId + "|" + idMo.pushWay);
            }
        }
        // The kept entries go as a JSON array, for example ["t1|2"]. If every entry was dropped,
        // the array is "[]" and the request is still sent.
        request.setAckList(JSON.toJSONString(body));
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取主账号信息
     *
     * @param callback
     */
    public static void getPrincipalUserInfo(MtopJsonCallback callback) {
        MtopEleNewretailEbaiAccountReadMtopGetPrincipalUserInfoRequest request = new MtopEleNewretailEbaiAccountReadMtopGetPrincipalUserInfoRequest();
        // No parameters; reads the main account tied to the current session.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 功能描述：更新CRM前置接单设置
     *
     * @param crmOncallType
     */
    public static void updateAutoAcceptFront(long crmOncallType, MtopJsonCallback callback) {
        final MtopEleNewretailOrderSellerOrderSettingSetCrmOncallTypeRequest request = new MtopEleNewretailOrderSellerOrderSettingSetCrmOncallTypeRequest();
        request.setCrmOncallType(crmOncallType);
        String umid = PushManager.getInstance().getUmid();
        // Without a umid, the method only shows a toast asking the user to retry. No request is
        // sent and the callback is not called.
        if (TextUtils.isEmpty(umid)) {
            AlertMessage.show("操作失败，请稍后重试");
        } else {
            request.setDeviceId(umid);
            MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
        }
    }

    /**
     * 获取当前接单模式
     *
     * @param callback
     */
    public static void getSellerOncallType(MtopJsonCallback callback) {
        final MtopEleNewretailOrderSellerOrderSettingGetCrmOncallTypeRequest request = new MtopEleNewretailOrderSellerOrderSettingGetCrmOncallTypeRequest();
        // Unlike updateAutoAcceptFront, there is no empty check here: the umid is sent whatever
        // its value.
        request.setDeviceId(PushManager.getInstance().getUmid());
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取配送设置详情
     *
     * @param callback
     */
    public static void queryOrderSetDetail(MtopJsonCallback callback) {
        MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest request = new MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest();
        List<String> serviceTypeList = new ArrayList<>();
        // The service type list holds the single value "30" and is sent as the JSON string ["30"].
        serviceTypeList.add("30");
        request.setServiceType(JSON.toJSONString(serviceTypeList));
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 设置取餐完成前操作
     *
     * @param promiseId
     * @param signAction
     * @param callback
     */
    public static void setAfterPickCallOrderSetSwitch(String promiseId, String signAction, MtopJsonCallback callback) {
        MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest request = new MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest();
        // Both values go through unchanged as Strings.
        request.setPromiseId(promiseId);
        request.setSignAction(signAction);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取云客服 token
     */
    public static void imGetTokenByLimoo(String cid, RequestTokenBody requestTokenBody, MtopJsonCallback callback) {
        MtopAlscImpaasGetLoginTokenForEbRequest request = new MtopAlscImpaasGetLoginTokenForEbRequest();
        // Nine fields are copied from requestTokenBody, which must not be null; the reply carries
        // the token for the caller to use.
        request.setSourceApp(requestTokenBody.sourceApp);
        request.setStartTime(requestTokenBody.startTime);
        request.setDomain(requestTokenBody.domain);
        request.setSysType(requestTokenBody.sysType);
        request.setAppName(requestTokenBody.appName);
        request.setAppVersion(requestTokenBody.appVersion);
        request.setIndustryType(requestTokenBody.industryType);
        request.setUserTypeCode(requestTokenBody.userTypeCode);
        request.setDeviceId(requestTokenBody.deviceId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void getOrderInfo(final String orderId, String pageFrom, MtopJsonCallback callback) {
        final MtopEleNewretailOrderSellerQueryAppServiceGetOrderInfoRequest request
                = new MtopEleNewretailOrderSellerQueryAppServiceGetOrderInfoRequest();
        request.setOrder_id(orderId);
        // The page_from field is set only when pageFrom has text; otherwise only the order id is
        // sent.
        if (!TextUtils.isEmpty(pageFrom)) {
            request.setPage_from(pageFrom);
        }
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void getOrderMap(final String orderId, MtopJsonCallback callback) {
        final MtopEleNewretailOrderSellerQueryAppServiceGetMapRequest request
                = new MtopEleNewretailOrderSellerQueryAppServiceGetMapRequest();
        // Only the order id is sent; the reply carries the order's map data.
        request.setOrder_id(orderId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void scanPick(final String orderId, MtopJsonCallback callback) {
        MtopEleNewretailOrderSellerAppDeliveryScanFinishPick mtopEleNewretailOrderSellerAppDeliveryScanFinishPick
                = new MtopEleNewretailOrderSellerAppDeliveryScanFinishPick();
        mtopEleNewretailOrderSellerAppDeliveryScanFinishPick.setOrder_id(orderId);
        // optSource is fixed at 1, the same value pick sends further down.
        mtopEleNewretailOrderSellerAppDeliveryScanFinishPick.setOptSource(1);
        MtopService.sendRequest(AppUtils.getApplicationContext(), mtopEleNewretailOrderSellerAppDeliveryScanFinishPick, callback);
    }

    /**
     * 新链路隐号
     *
     * @param orderId
     * @param sceneType
     * @param callback
     */
    public static void getCalluserv1(final String orderId, final int sceneType, MtopJsonCallback callback) {
        MtopEleNewretailOrderSellerAppDeliveryCallUserByPhoneRequest sendBody
                = new MtopEleNewretailOrderSellerAppDeliveryCallUserByPhoneRequest();
        sendBody.setOrder_id(orderId);
        // sceneType goes through unchanged next to the order id.
        sendBody.setSceneType(sceneType);
        MtopService.sendRequest(AppUtils.getApplicationContext(), sendBody, callback);
    }

    public static void getPreCallPrice(final String orderId, final String type, MtopJsonCallback callback) {
        MtopEleNewretailOrderSellerAppDeliveryPreeCallRequest requestPrice = new MtopEleNewretailOrderSellerAppDeliveryPreeCallRequest();
        // The caller's type string is passed unchanged alongside the order id.
        requestPrice.setOrderId(orderId);
        requestPrice.setType(type);
        MtopService.sendRequest(AppUtils.getApplicationContext(), requestPrice, callback);
    }

    public static void realCallZhongBao(final String type, final String orderId, final String price, MtopJsonCallback callback) {
        // Shares its request class with realCall below. Here price fills deliveryFee and none of
        // realCall's other fields are set.
        MtopEleNewretailOrderSellerAppDeliveryCallDeliveryRequest callDeliveryRequest = new MtopEleNewretailOrderSellerAppDeliveryCallDeliveryRequest();
        callDeliveryRequest.setType(type);
        callDeliveryRequest.setOrderId(orderId);
        callDeliveryRequest.setDeliveryFee(price);
        MtopService.sendRequest(AppUtils.getApplicationContext(), callDeliveryRequest, callback);
    }

    public static void realCall(final String type, final String orderId, final String tips,
                                final String serviceProductId, final int couponsId, final int warehouseId,
                                final int paymentMethod, final Long finalAmount, final Long basicProductId, MtopJsonCallback callback) {

        MtopEleNewretailOrderSellerAppDeliveryCallDeliveryRequest callDeliveryRequest = new MtopEleNewretailOrderSellerAppDeliveryCallDeliveryRequest();
        callDeliveryRequest.setType(type);
        callDeliveryRequest.setOrderId(orderId);
        // The tips argument fills the TindexId field.
        callDeliveryRequest.setTindexId(tips);
        callDeliveryRequest.setServiceProductId(serviceProductId);
        // Coupon, warehouse and payment values are ints set as given, even when zero.
        callDeliveryRequest.setCouponId(couponsId);
        callDeliveryRequest.setWarehouseId(warehouseId);
        callDeliveryRequest.setPaymentMethod(paymentMethod);
        // finalAmount and basicProductId are boxed Longs, passed to the setters as received.
        callDeliveryRequest.setFinalAmount(finalAmount);
        callDeliveryRequest.setBasicProductId(basicProductId);

        MtopService.sendRequest(AppUtils.getApplicationContext(), callDeliveryRequest, callback);
    }

    public static void cancelDelivery(final String type, final String orderId, MtopJsonCallback callback) {
        MtopEleNewretailOrderSellerAppDeliveryCancelCancelDeliveryRequest cancelCancelDelivery = new MtopEleNewretailOrderSellerAppDeliveryCancelCancelDeliveryRequest();
        // The order id and type are the only two fields.
        cancelCancelDelivery.setOrderId(orderId);
        cancelCancelDelivery.setType(type);
        MtopService.sendRequest(AppUtils.getApplicationContext(), cancelCancelDelivery, callback);
    }

    public static void enquiryTip(final String type, final String orderId, MtopJsonCallback callback) {
        MtopEleNewretailOrderSellerAppDeliveryEnquiryTipRequest enquiryTipRequest = new MtopEleNewretailOrderSellerAppDeliveryEnquiryTipRequest();
        // The order id and type are the only two fields, as in cancelDelivery.
        enquiryTipRequest.setOrderId(orderId);
        enquiryTipRequest.setType(type);
        MtopService.sendRequest(AppUtils.getApplicationContext(), enquiryTipRequest, callback);
    }

    public static void getScanOrderSearchList(final int page, final String order_id, final String order_status, MtopJsonCallback callback) {
        MtopEleNewretailOrderSellerQueryAppServiceGetOrderRecordRequest mtopRequest
                = new MtopEleNewretailOrderSellerQueryAppServiceGetOrderRecordRequest();
        // The order id goes into the keyword field, so the scan result is searched like free text.
        mtopRequest.setKeyword(order_id);
        // The page number becomes a String by concatenation, 3 giving "3"; page size is fixed at
        // "20" and mainOrderGray at "1".
        mtopRequest.setPage(page + "");
        mtopRequest.setPage_size(String.valueOf(20));
        mtopRequest.setOrder_status(order_status);
        mtopRequest.setMainOrderGray(String.valueOf(1));
        MtopService.sendRequest(AppUtils.getApplicationContext(), mtopRequest, callback);
    }

    public static void getAcceptedOrderList(final int page, final int order_status, MtopJsonCallback callback) {
        MtopEleNewretailOrderSellerQueryAppServiceGetAutoConfirmRequest autoConfirmRequest
                = new MtopEleNewretailOrderSellerQueryAppServiceGetAutoConfirmRequest();
        // The page number becomes a String by concatenation, 3 giving "3".
        autoConfirmRequest.setPage(page + "");
        // order_status becomes a String and fills the mainOrderGray field; no status field is set.
        autoConfirmRequest.setMainOrderGray(order_status + "");
        MtopService.sendRequest(AppUtils.getApplicationContext(), autoConfirmRequest, callback);
    }

    public static void checkoutOrder(final String orderId, final String pickUpCode, final String qrCode, MtopJsonCallback callback) {
        MtopEleNewretailOrderSellerAppFrontCheckoutOrderRequest checkoutRequest
                = new MtopEleNewretailOrderSellerAppFrontCheckoutOrderRequest();
        checkoutRequest.setOrder_id(orderId);
        // Pick-up code and QR code are both set as given, so either may be null.
        checkoutRequest.setPickUpCode(pickUpCode);
        checkoutRequest.setQrCode(qrCode);
        MtopService.sendRequest(AppUtils.getApplicationContext(), checkoutRequest, callback);
    }

    public static void clearInventory(final String skuIds, final String orderId, MtopJsonCallback callback) {
        MtopEleNewretailOrderSellerAppBackSetStockByOrderRequest request
                = new MtopEleNewretailOrderSellerAppBackSetStockByOrderRequest();
        request.setOrder_id(orderId);
        // skuIds is a single String passed through, so the caller decides how several ids are
        // joined.
        request.setSkuIds(skuIds);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void getMerchantDeposit(Context context, MtopJsonCallback callback) {
        MtopEleNewretailEbaiDepositOperateServiceGetMerchantDepositRequest request =
                new MtopEleNewretailEbaiDepositOperateServiceGetMerchantDepositRequest();
        // No parameters; the deposit belongs to the current session's merchant.
        MtopService.sendRequest(context, request, callback);
    }

    /**
     * 请求当前用户 是否在 某个 灰度范围
     * @param gray_id   灰度id
     * @param gray_type   灰度code   (枚举 1:城市常量 , 2:商户id常量)
     * @param callback
     */
    public static void checkGrayCity(String gray_id, int gray_type , MtopJsonCallback callback){
        MtopEleNewretailEbaiGeneralGrayMtopServiceCheckGrayRequest request = new MtopEleNewretailEbaiGeneralGrayMtopServiceCheckGrayRequest();
        // gray_type is passed unchanged; the doc above names the two allowed values.
        request.setGrayId(gray_id);
        request.setGrayType(gray_type);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 门店提报上线 申请
     * @param reason    申请理由
     * @param urls      申请理由佐证图片
     * @param callback
     */
    public static void applyOnline(String reason, String urls, MtopJsonCallback callback) {
        MtopElemeNewretailShopAdminEbaiShopApplyOnlineRequest request = new MtopElemeNewretailShopAdminEbaiShopApplyOnlineRequest();
        // The reason fills appealDescription and the image urls fill appealFiles, unchanged.
        request.setAppealDescription(reason);
        request.setAppealFiles(urls);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取地址城市 - 各级行政区域
     * @param type 0:获取所有区域数据 1:获取热门地区
     * @param callback
     */
    public static void getAddressRegion(String type,MtopJsonCallback callback) {
        // The first of the map-based calls. The short requestMtop overload sends it by POST at
        // version "1.0" without encoding.
        Map<String,String> params = new HashMap<>();
        params.put("type",type);
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.common.getCity",params,callback);
    }

    /**
     * 门店配送设置 - 修改IVR电话
     * @param phone IVR电话
     * @param callback
     */
    public static void modifyShopOrderSetIvrPhone(String phone,MtopJsonCallback callback) {
         Map<String,String> params = new HashMap<>();
         // Only ivrPhone is in the map, so this modifyShopTakeout call changes that one setting;
         // the neighbouring methods share the API and each sends its own key.
         params.put("ivrPhone",phone);
         requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout",params,callback);
    }
    /**
     * 门店配送设置 - 修改外卖联系电话
     * @param phones 联系电话列表
     * @param callback
     */
    public static void modifyShopOrderSetUpdateShopPhone(List<String> phones, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The phone list goes as a JSON array string, for example ["123","456"].
        params.put("takeoutAlternatePhone", JSON.toJSONString(phones));
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout", params, callback);
    }

    /**
     * 门店配送设置 - 修改营业时间
     * @param times 时间段列表，如 "10:00-16:00"
     * @param callback
     */
    public static void modifyShopOrderSetOpenTime(List<String> times, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Each entry keeps its "10:00-16:00" form inside the JSON array string sent under
        // takeoutOpenTime.
        params.put("takeoutOpenTime", JSON.toJSONString(times));
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout", params, callback);
    }

    /**
     * 门店配送设置 - 营业外预约开关
     * @param isOpen 0：关闭 1：打开
     * @param callback
     */
    public static void modifyShopOrderSetBookingOrderIsOpen(int isOpen, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The int becomes a String by concatenation, so 1 is sent as "1".
        params.put("nonBusinesshoursBooking", isOpen + "");
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout", params, callback);
    }

    /**
     * 门店配送设置-设置提前安排时间
     * @param eleMinAdvanceOrderDay 设置提前安排几天以后的订单
     * @param eleAdvanceOrderDay 提前几天报单
     * @param callback
     */
    public static void modifyShopOrderSetBookingOrderArrangeTime(String eleMinAdvanceOrderDay, String eleAdvanceOrderDay, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("eleMinAdvanceOrderDay", eleMinAdvanceOrderDay);
        params.put("eleAdvanceOrderDay", eleAdvanceOrderDay);
        // Saving the arrange time also forces out-of-hours booking on with "1", so the switch
        // cannot stay off through this call.
        params.put("nonBusinesshoursBooking", "1");  //营业外预约打开
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout", params, callback);
    }

    /**
     * 修改门店介绍
     * @param desc  门店描述字符串
     * @param callback
     */
    public static void modifyShopOrderSetDesc(String desc, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Only the introduce key is sent through the shared modifyShopTakeout API.
        params.put("introduce", desc);
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout", params, callback);
    }

    /**
     * 修改营业时间(普通)
     * @param list 普通营业时间data
     * @param callback
     */
    public static void modifyShopTakeoutNormalTime(List<ShopBusinessHourMo.NormalBusinessTimeList> list, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // fastjson serializes the list of time objects into one JSON string.
        params.put("normalBusinessTimeList", JSON.toJSONString(list));
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout", params, callback);
    }

    /**
     * 修改营业时间(特殊)
     * @param list  特殊营业时间 data
     * @param callback
     */
    public static void modifyShopTakeoutSpecialTime(List<ShopBusinessHourMo.SpecialBusinessTimeList> list, String specialBusinessTimeStatus
            , MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The list and its status string are sent together in one call; neither is checked here.
        params.put("specialBusinessTimeList", JSON.toJSONString(list));
        params.put("specialBusinessTimeStatus", specialBusinessTimeStatus);
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout", params, callback);
    }

    /**
     * 门店配送设置 - 发票设置
     * @param json
     * @param callback
     */
    public static void modifyShopOrderSetTakeoutInvoice(String json, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The invoice settings are already JSON from the caller and go in unchanged.
        params.put("invoiceSettings", json);
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout", params, callback);
    }

    /**
     * 批量获取图片的URL地址
     * @param fileType 1是企业资质文件，2是门店图片，3是橱窗图片，4是视频文件
     * @param resize 图片像素数组
     * @param list 图片文件名string数组
     * @param callback
     */
    public static void getListFileUrl(String fileType, String resize,List<String> list, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("fileType", fileType);
        // Stays empty when the list is null or empty, and that empty value is still put under
        // fileNameList.
        String fileNameArray = "";
        if (list != null && list.size() > 0) {
            String strHeader = "[";
            // Each file name is wrapped in a JSON string that itself holds an escaped JSON object
            // with fileName and the shared resize value. The name is inserted verbatim, with no
            // escaping.
            String templateBegin = "\"{\\\"fileName\\\":\\\"";
            String templateEnd = "\\\",\\\"resize\\\":\\\"" + resize + "\\\"}\",";
            for (String fileName : list) {
                String item = templateBegin + fileName + templateEnd;
                strHeader = strHeader + item;
            }
            // The loop leaves a trailing comma, and the substring cuts that last character before
            // "]" is added. Files a.jpg and b.jpg give
            // ["{\"fileName\":\"a.jpg\",\"resize\":\"480_480\"}","{...b.jpg...}"].
            fileNameArray = strHeader.substring(0, strHeader.length() - 1) + "]";
        }
        //                "fileNameList":"["{\"fileName\":\"aa.jpg\",\"resize\":\"480_480\"}"]",
        params.put("fileNameList", fileNameArray);
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.common.getListFileUrl", params, callback);

    }

    /**
     * 获取文件上传鉴权
     * @param fileType 1是企业资质文件，2是门店图片，3是橱窗图片，4是视频文件
     * @param callback
     */
    public static void getAppFileSignature(String fileType, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("fileType", fileType);
        // The shop's eleId is read from LoginManager at call time, next to the file type.
        params.put("eleId", LoginManager.getInstance().getEleId());
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.common.getAppFileSignature", params, callback);
    }

    /**
     * 主账号获取未开通店铺列表
     * @param page
     * @param callback
     */
    public static void getSupplierNotOpenShopList(int page, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // Page size is fixed at "10"; only the page number varies.
        params.put("pageSize", "10");
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.chain.getNoOpenShopList", params, callback);
    }

    /**
     * 主账号列出全部店铺
     * @param onlineStatus
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void getSupplierOffLineShopList(String onlineStatus, int page, int pageSize, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The status string and both page values go in as given, the ints via concatenation.
        params.put("onlineStatus", onlineStatus);
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.chain.getShopList", params, callback);
    }

    /**
     * 主账号切换店铺
     * @param switchShopId
     * @param switchShopName
     * @param callback
     */
    public static void SupplierSwichShop(String switchShopId, String switchShopName, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Both the id and the name of the target shop are sent.
        params.put("switchShopId", switchShopId);
        params.put("switchShopName", switchShopName);
        requestMtop("mtop.ele.newretail.ebai.chain.AccountWriteMtopService.switchShop", params, callback);
    }

    /**
     * 获取切换门店列表
     * @param isCache 未使用
     * @param callback
     */
    public static void getShopListV2(boolean isCache, MtopJsonCallback callback) {
        // Sends an empty parameter map; isCache is not read.
        Map<String, String> params = new HashMap<>();
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.chain.getSwitchShop", params, callback);
    }

    /**
     * Mtop调用公共方法
     * @param apiName api 名字
     *@param params Mtop 入参
     */
    public static void requestMtop(String apiName,Map<String,String> params,MtopJsonCallback callback) {
        // Defaults for map-based calls: version "1.0", no encoding, POST, and no extra headers.
        requestMtop(apiName,"1.0",false,true,null,params,callback);
    }

    /**
     * Mtop调用公共方法
     * @param apiName
     * @param apiVersion
     * @param isAuth
     * @param isPost
     * @param headers
     * @param params
     * @param callback
     */
    public static void requestMtop(String apiName, String apiVersion, boolean isAuth, boolean isPost,
                                   Map<String, String> headers, Map<String, String> params, MtopJsonCallback callback) {
        // POST or GET is chosen from the flag through MethodEnum, and isAuth turns on encoding.
        // Headers may be null, as the short overload passes.
        MtopRequestConfig requestConfig = MtopRequestConfig.newBuilder()
                .withApiName(apiName)
                .withApiVersion(apiVersion)
                .withMethod((isPost? MethodEnum.POST: MethodEnum.GET).getMethod())
                .withEncode(isAuth)
                .withHeaders(headers)
                .withParams(params)
                .build();
        // Goes through getMtopService(), so a first call here also creates the shared client.
        getMtopService().sendRequest(requestConfig, callback);
    }

    /**
     * 获取门店配送设置
     * @param callback
     */
    public static void getTakeoutOpenTime(MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Sends an empty map; the shop comes from the session.
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.store.getTakeoutOpenTime",params,callback);
    }

    /**
     * 保存或修改退货点
     * @param returnAddressContractInfo 联系人信息
     * @param returnAddress 退货地址信息
     * @param callback
     */
    public static void modifyShopAttribute(AttributeMo.ShopGroupAttributeList.ReturnAddressContractInfo returnAddressContractInfo
            , AttributeMo.ShopGroupAttributeList.ReturnAddress returnAddress, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // This method serializes with Gson rather than fastjson. Gson leaves null fields out by
        // default, so a null address or contact is omitted from the JSON.
        Gson gson = new Gson();
        AttributeMo.ShopGroupAttributeList shopAttributeModifyMap = new AttributeMo.ShopGroupAttributeList();
        shopAttributeModifyMap.setReturnAddress(returnAddress);
        shopAttributeModifyMap.setReturnAddressContractInfo(returnAddressContractInfo);
        // The two objects are wrapped in a new ShopGroupAttributeList and sent as one JSON string
        // under shopAttributeModifyMap.
        params.put("shopAttributeModifyMap", gson.toJson(shopAttributeModifyMap));
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.common.modifyShopAttribute",params,callback);
    }

    /**
     * 获取首页黄色warning提示
     */
    public static void getYellowPrompt(MtopJsonCallback callback) {
        MtopEleNewretailEbaiYellowPromptMtopServiceGetYellowPromptRequest request = new MtopEleNewretailEbaiYellowPromptMtopServiceGetYellowPromptRequest();
        // No parameters; the prompt is for the current session's shop.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 校验是否到期
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void getExpireShop(int page, int pageSize, MtopJsonCallback callback) {
        MtopEleNewretailEbaiYellowPromptServiceGetSubAptitudeExpireRequest request = new MtopEleNewretailEbaiYellowPromptServiceGetSubAptitudeExpireRequest();
        // Page and page size are set as given.
        request.setPage(page);
        request.setPageSize(pageSize);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 创建im会话
     */
    public static void imCreateSession(String paasCid, int sceneType, MtopJsonCallback callback) {
        MtopEleNewretailMerchantNoticeImCreateSessionRequest request = new MtopEleNewretailMerchantNoticeImCreateSessionRequest();
        request.setSceneType(sceneType);
        // paasCid fills the busiOrderId field next to the scene type.
        request.setBusiOrderId(paasCid);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void imGetUserBuyOrderlist(String cid, String uid, MtopJsonCallback callback) {
        IMGetShopBuyerOrderListRequest request = new IMGetShopBuyerOrderListRequest();
        // cid fills imPaasCid and uid fills busiOrderId.
        request.setImPaasCid(cid);
        request.setBusiOrderId(uid);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 聊天状态开关接口
     *
     * @param status
     */
    public static void imChatStatusSwitch(String status, MtopJsonCallback callback) {
        MtopEleNewretailMerchantNoticeImSwitchChatStatusRequest requestBody = new MtopEleNewretailMerchantNoticeImSwitchChatStatusRequest();
        // The status string is passed as given.
        requestBody.setStatus(status);
        MtopService.sendRequest(AppUtils.getApplicationContext(), requestBody, callback);
    }

    public static void imGetChatInfo(MtopJsonCallback callback) {
        MtopEleNewretailMerchantNoticeImGetChatInfoRequest requestBody = new MtopEleNewretailMerchantNoticeImGetChatInfoRequest();
        // No parameters; reads the chat info for the current session.
        MtopService.sendRequest(AppUtils.getApplicationContext(), requestBody, callback);
    }

    public static void imGetToolbarQuickEnterList(String cprGroup, MtopJsonCallback callback) {
        MtopEleNewretailMerchantNoticeMtopApiChatQuickenterlistRequest request = new MtopEleNewretailMerchantNoticeMtopApiChatQuickenterlistRequest();
        // cprGroup fills the request's cid field.
        request.setCid(cprGroup);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取同主体下-运营授权的店铺列表
     *
     * @param callback
     */
    public static void operatedMerchant(MtopJsonCallback callback) {
        MtopElemeNewretailShopAdminEbaiShopOperatedMerchantRequest request = new MtopElemeNewretailShopAdminEbaiShopOperatedMerchantRequest();
        // No parameters; the shop list is tied to the current session.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 修改预约单限量设置
     *
     * @param orderLimitData
     * @param callback
     */
    public static void modifyShopPromise(List<String> orderLimitData, MtopJsonCallback callback) {
        MtopElemeNewretailShopAdminEbaiH5StoreModifyShopPromiseRequest request = new MtopElemeNewretailShopAdminEbaiH5StoreModifyShopPromiseRequest();
        // modifyShopPromise has three overloads that all build this request type. This one sets
        // only the order limit list, and fields it does not set keep the request's defaults.
        request.setOrderLimitData(orderLimitData);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 修改是否由平台配送
     *
     * @param computing
     * @param callback
     */
    public static void modifyShopPromise(String computing, MtopJsonCallback callback) {
        MtopElemeNewretailShopAdminEbaiH5StoreModifyShopPromiseRequest request = new MtopElemeNewretailShopAdminEbaiH5StoreModifyShopPromiseRequest();
        // This overload sets only the platform-computing flag.
        request.setShipmentPlatformComputing(computing);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 修改切片配送时间
     * @param pickTime
     * @param sliceShipmentTime
     * @param specialShipmentTime
     * @param computing
     * @param callback
     */
    public static void modifyShopPromise(String pickTime, List<String> sliceShipmentTime
            , List<String> specialShipmentTime, String computing
            , int deliveryRange1, int deliveryRange2, MtopJsonCallback callback) {
        MtopElemeNewretailShopAdminEbaiH5StoreModifyShopPromiseRequest request = new MtopElemeNewretailShopAdminEbaiH5StoreModifyShopPromiseRequest();
        // The fullest overload sets pick time, both shipment time lists, the computing flag and
        // both delivery ranges.
        request.setPickTime(pickTime);
        request.setSliceShipmentTime(sliceShipmentTime);
        request.setSpecialShipmentTime(specialShipmentTime);
        request.setShipmentPlatformComputing(computing);
        request.setDeliveryTimeRangeOne(deliveryRange1);
        request.setDeliveryTimeRangeTwo(deliveryRange2);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 查询普通订单数量
     * @param callback
     */
    public static void queryNormalOrderCount(MtopJsonCallback callback) {
        Map<String,String> params = new HashMap<>();
        // Sends an empty map through the short requestMtop path.
        requestMtop("mtop.ele.newretail.order.seller.app.queryNormalOrderCount",params,callback);
    }

    /**
     * 获取云托管系统中该账号的平台信息
     * @param curpage
     * @param perpage
     * @param callback
     */
    public static void getShopApiList(long curpage, long perpage, MtopJsonCallback callback) {
        MtopEleNewretailOpenBosBindShopMtopServiceShopBindInfoRequest request = new MtopEleNewretailOpenBosBindShopMtopServiceShopBindInfoRequest();
        // curpage and perpage go through as longs with no defaults.
        request.setCurpage(curpage);
        request.setPerpage(perpage);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     *  {"1":{"isCourierPayment":"1"},"2":{"week":"1,2,3,4,5,6,7","allDay":"1","beginDate":"","endDate":""}}
     *  新零售：制品时间设置,制品货到付款设置
     * @param productDate
     * @param callback
     */
    public static void modifyShopAttribute(Map<String, Map<String, String>> productDate
            , final MtopDataCallback callback){
        Map<String,String> params = new HashMap<>();
        // The nested map is serialized whole, giving a JSON object keyed as in the example above.
        // The MtopDataCallback is accepted where requestMtop takes an MtopJsonCallback, so it is a
        // subtype of it.
        params.put("shopAttributeModifyMap", JSON.toJSONString(productDate));
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.common.modifyShopAttribute",params,callback);

    }



    public static void getCompensateCouponList(String userId, String orderId, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // shop_id comes from LoginManager at call time; the userId argument is not put in the map.
        params.put("shop_id", LoginManager.getInstance().getEleId());
        params.put("busi_order_id", orderId);
        requestMtop("mtop.ele.newretail.order.seller.app.getCompensateCouponList",params,callback);

    }

    public static void sendCoupon(String shopName, String orderID, String couponID, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The shop id is read from LoginManager, and the coupon id is sent as activity_id.
        params.put("shop_id", LoginManager.getInstance().getEleId());
        params.put("busi_order_id", orderID);
        params.put("activity_id", couponID);
        requestMtop("mtop.ele.newretail.order.seller.app.sendCoupon",params,callback);

    }


    public static void getCancelPrint(String page, String pageSize, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Both paging values are Strings passed unchanged.
        params.put("page", page);
        params.put("pageSize", pageSize);
        requestMtop("mtop.ele.newretail.order.seller.QueryAppService.getCancelPrint",params,callback);

    }

    public static void reportCancelOrder(String orderIdStr, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The caller's orderIdStr is passed unchanged, so its format is the caller's to get right.
        params.put("orderIdStr", orderIdStr);
        requestMtop("mtop.ele.newretail.order.seller.app.back.printCancelOrder",params,callback);
    }

    public static void applyOffline(final int applyReason, final String applyDescription, MtopJsonCallback callback) {
        MtopElemeNewretailShopAdminEbaiShopApplyOfflineRequest request
                = new MtopElemeNewretailShopAdminEbaiShopApplyOfflineRequest();
        // The reason code and description are set as given.
        request.setApplyReason(applyReason);
        request.setApplyDescription(applyDescription);

        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    // ----------------------------- im 快捷回复相关 -----------------------------

    public static void imOnAddPhrase(AddPhraseBody requestBody,MtopDataCallbackV2 callback){
        // The phrase calls copy the same nine identity fields from the request body, which must
        // not be null. The MtopDataCallbackV2 is accepted where requestMtop takes an
        // MtopJsonCallback, so it is a subtype of it.
        Map<String, String> params = new HashMap<>();
        params.put("sourceApp",requestBody.sourceApp);
        params.put("startTime",requestBody.startTime);
        params.put("domain",requestBody.domain);
        params.put("sysType",requestBody.sysType);
        params.put("appName",requestBody.appName);
        params.put("userTypeCode",requestBody.userTypeCode);
        params.put("industryType",requestBody.industryType);
        params.put("deviceId",requestBody.deviceId);
        params.put("userTextType",requestBody.userTextType);
        params.put("content",requestBody.content);
        // userStatus is put in every add call with an empty value.
        params.put("userStatus","");
        requestMtop("mtop.alsc.impaas.addUserTextForEb",params,callback);

    }
    public static void imOnDeletePhrase(DeletePhraseBody requestBody,MtopDataCallbackV2 callback){
        Map<String, String> params = new HashMap<>();
        params.put("sourceApp",requestBody.sourceApp);
        params.put("startTime",requestBody.startTime);
        params.put("domain",requestBody.domain);
        params.put("sysType",requestBody.sysType);
        params.put("appName",requestBody.appName);
        params.put("userTypeCode",requestBody.userTypeCode);
        params.put("industryType",requestBody.industryType);
        params.put("deviceId",requestBody.deviceId);
        params.put("userTextType",requestBody.userTextType);
        // contentId is turned into a String with String.valueOf, so 42 becomes "42".
        params.put("contentId", String.valueOf(requestBody.contentId));
        requestMtop("mtop.alsc.impaas.deleteUserTextForEb",params,callback);

    }
    public static void imOnUpdatePhrase(UpdatePhraseBody requestBody,MtopDataCallbackV2 callback){
        Map<String, String> params = new HashMap<>();
        params.put("sourceApp",requestBody.sourceApp);
        params.put("startTime",requestBody.startTime);
        params.put("domain",requestBody.domain);
        params.put("sysType",requestBody.sysType);
        params.put("appName",requestBody.appName);
        params.put("userTypeCode",requestBody.userTypeCode);
        params.put("industryType",requestBody.industryType);
        params.put("deviceId",requestBody.deviceId);
        params.put("userTextType",requestBody.userTextType);
        params.put("content",requestBody.content);
        // An update sends both the new content and the contentId of the phrase it replaces.
        params.put("contentId", String.valueOf(requestBody.contentId));
        requestMtop("mtop.alsc.impaas.updateUserTextForEb",params,callback);

    }

    public static void imOnBatchAddPhrase(BatchAddPhraseBody requestBody,MtopDataCallbackV2 callback){
        Map<String, String> params = new HashMap<>();
        params.put("sourceApp",requestBody.sourceApp);
        params.put("startTime",requestBody.startTime);
        params.put("domain",requestBody.domain);
        params.put("sysType",requestBody.sysType);
        params.put("appName",requestBody.appName);
        params.put("userTypeCode",requestBody.userTypeCode);
        params.put("industryType",requestBody.industryType);
        params.put("deviceId",requestBody.deviceId);
        params.put("userTextType",requestBody.userTextType);
        // contents goes in as the body holds it; the API name differs from the single add.
        params.put("contents",requestBody.contents);
        params.put("userStatus","");
        requestMtop("mtop.alsc.impaas.initDefaultUserTextForEb",params,callback);

    }
    public static void imOnDonwLoadPhrase(QueryPhraseBody requestBody,MtopDataCallbackV2 callback){
        Map<String, String> params = new HashMap<>();
        params.put("sourceApp",requestBody.sourceApp);
        params.put("startTime",requestBody.startTime);
        params.put("domain",requestBody.domain);
        params.put("sysType",requestBody.sysType);
        params.put("appName",requestBody.appName);
        params.put("userTypeCode",requestBody.userTypeCode);
        params.put("industryType",requestBody.industryType);
        params.put("deviceId",requestBody.deviceId);
        params.put("userTextType",requestBody.userTextType);
        // The query sends the identity fields, the text type and an empty userStatus, but no
        // content.
        params.put("userStatus","");
        requestMtop("mtop.alsc.impaas.queryUserTextForEb",params,callback);

    }

    // ----------------------------- im 表情相关 -----------------------------

    public static void imGetEmojiVersionForEb(RequestEmojiBody requestBody,MtopDataCallbackV2 callback){
        // The two emoji calls send the same ten fields, appVersion and emojiId included; only the
        // API name differs.
        Map<String, String> params = new HashMap<>();
        params.put("sourceApp",requestBody.sourceApp);
        params.put("startTime",requestBody.startTime);
        params.put("domain",requestBody.domain);
        params.put("sysType",requestBody.sysType);
        params.put("appName",requestBody.appName);
        params.put("appVersion",requestBody.appVersion);
        params.put("userTypeCode",requestBody.userTypeCode);
        params.put("industryType",requestBody.industryType);
        params.put("deviceId",requestBody.deviceId);
        params.put("emojiId",requestBody.emojiId);
        requestMtop("mtop.alsc.impaas.getEmojiVersionNewForEb",params,callback);

    }
    public static void imGetEmojiDataForEb(RequestEmojiBody requestBody,MtopDataCallbackV2 callback){
        Map<String, String> params = new HashMap<>();
        params.put("sourceApp",requestBody.sourceApp);
        params.put("startTime",requestBody.startTime);
        params.put("domain",requestBody.domain);
        params.put("sysType",requestBody.sysType);
        params.put("appName",requestBody.appName);
        params.put("appVersion",requestBody.appVersion);
        params.put("userTypeCode",requestBody.userTypeCode);
        params.put("industryType",requestBody.industryType);
        params.put("deviceId",requestBody.deviceId);
        params.put("emojiId",requestBody.emojiId);
        // Same field set as the version call above, sent to the data API.
        requestMtop("mtop.alsc.impaas.getEmojiDataNewForEb",params,callback);

    }
    /**
     *重要消息
     * 重要消息条数
     * @param callback
     */
    public static void getImportantMsg(MtopJsonCallback callback) {

        // No parameters; the reply carries the bar of unread important messages.
        MtopEleNewretailTouchNoticeGetUnreadBarListRequest request = new MtopEleNewretailTouchNoticeGetUnreadBarListRequest();
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);

    }

    /**
     * 设置消息已读状态（消息点击后变成已读）
     * @param messageId
     * @param type
     */
    public static void setMessageReadStatus(long messageId, int type, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeSetMessageReadStatusRequest request = new MtopEleNewretailTouchNoticeSetMessageReadStatusRequest();

        // The message id and its type are both needed to mark one message read.
        request.setMessageId(messageId);
        request.setMessageType(type);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);

    }

    /**
     * 服务商 设置消息已读状态（消息点击后变成已读）
     * @param messageId
     */
    public static void setAgentMessageReadStatus(long messageId, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeSetAgentMessageReadStatusRequest request = new MtopEleNewretailTouchNoticeSetAgentMessageReadStatusRequest();

        // The agent variant needs only the message id, with no type.
        request.setMessageId(messageId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);

    }

    /**
     * 获取子账号订阅的消息列表
     * @param callback
     */
    public static void getShopBindInfo(MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeGetSubscribeCategoryListRequest request = new MtopEleNewretailTouchNoticeGetSubscribeCategoryListRequest();
        // No parameters; saveShopBindInfo below writes one entry back.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 保存子账号订阅的消息
     * @param subscribeStatus
     * @param callback
     */
    public static void saveShopBindInfo(String id, String subscribeStatus, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeSaveSubscribeStatusRequest request = new MtopEleNewretailTouchNoticeSaveSubscribeStatusRequest();

        // id fills msgCategoryId; the status is a String passed as given.
        request.setMsgCategoryId(id);
        request.setSubscribeStatus(subscribeStatus);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     *重要消息
     * 重要消息点开获取二级单元列表
     * @param oneType
     * @param type
     * @param callback
     */
    public static void getCategoryOneUnitList(int oneType, int type, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeGetCategoryOneUnitListRequest request = new MtopEleNewretailTouchNoticeGetCategoryOneUnitListRequest();

        // oneType and the query type are both passed unchanged.
        request.setOneType(oneType);
        request.setQueryType(type);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);

    }

    /**
     *重要消息
     * 重要消息条数列表
     * @param categoryOneId
     * @param type
     * @param pageSize
     * @param callback
     */
    public static void getCollapseMessageList(long categoryOneId, int type, int pageSize, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeGetCollapseMessageListRequest request = new MtopEleNewretailTouchNoticeGetCollapseMessageListRequest();

        request.setQueryType(type);
        request.setCategoryOneId(categoryOneId);
        request.setPageNum(pageSize);
        // Page size is fixed at 20; only the category, query type and the page argument vary.
        request.setSize(20L);

        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 重要消息
     * 获取黄标消息列表
     * @param type
     * @param page
     */
    public static void getFavoriteMessageList(int type, int page, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeGetFavoriteMessageListRequest request = new MtopEleNewretailTouchNoticeGetFavoriteMessageListRequest();

        request.setPageNum(page);
        request.setQueryType(type);
        // Page size is fixed at 20 here as well.
        request.setSize(20L);

        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 收藏消息
     * 接口 点击收藏接口
     * @param messageId
     * @param isFavorite
     * @param callback
     */
    public static void setMessageFavoriteStatus(long messageId, int isFavorite, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeSetMessageFavoriteStatusRequest request = new MtopEleNewretailTouchNoticeSetMessageFavoriteStatusRequest();
        request.setMessageId(messageId);
        // isFavorite is an int passed unchanged.
        request.setIsFavorite(isFavorite);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 重要消息
     * 点击全部已读接口
     * @param oneId
     * @param callback
     */
    public static void setAllReadStatus(long oneId, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeSetAllReadStatusRequest request = new MtopEleNewretailTouchNoticeSetAllReadStatusRequest();
        // Marks read everything under the given first-level category id.
        request.setCategoryOneId(oneId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 服务商 设置全部已读
     * @param oneId
     * @param callback
     */
    public static void setAgentAllReadStatus(long oneId, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeSetAgentAllReadStatusRequest request = new MtopEleNewretailTouchNoticeSetAgentAllReadStatusRequest();
        // Same as setAllReadStatus but through the agent request.
        request.setCategoryOneId(oneId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 重要消息
     * 未读消息数量查询
     *
     * @param callback
     */
    public static void getCountUnreadMessage(MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeCountUnreadMessageRequest request = new MtopEleNewretailTouchNoticeCountUnreadMessageRequest();
        // No parameters; counts unread messages for the current session.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 重要消息列表（接口：最新消息列表）
     * @param id
     * @param type
     * @param page
     */
    public static void getCategoryOneList(Long id, int type, int page, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeGetCategoryOneListRequest request = new MtopEleNewretailTouchNoticeGetCategoryOneListRequest();

        request.setQueryType(type);
        request.setCategoryOneId(id);
        request.setPageNum(page);
        // The size is fixed at 20, given as an int here where the sibling list calls pass 20L.
        request.setSize(20);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 服务商 重要消息 未读消息数量查询
     * @param callback
     */
    public static void getCountUnreadMessageAllStore(MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeCountAgentUnreadMessageRequest request = new MtopEleNewretailTouchNoticeCountAgentUnreadMessageRequest();
        // No parameters; the agent-side count for all stores.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 服务商 重要消息列表（接口：最新消息列表）
     * @param categoryId
     * @param queryType
     * @param pageNum
     * @param callback
     */
    public static void getAgentCategoryOneList(Long categoryId, int queryType, int pageNum, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeGetAgentCategoryOneListRequest request = new MtopEleNewretailTouchNoticeGetAgentCategoryOneListRequest();

        request.setQueryType(queryType);
        request.setCategoryOneId(categoryId);
        request.setPageNum(pageNum);
        // Page size is fixed at 20.
        request.setSize(20L);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 服务商 重要消息 单个未读数量查询
     * @param categoryOneId
     * @param callback
     */
    public static void countAgentCategoryUnreadNum(Long categoryOneId, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeCountAgentCategoryUnreadNumRequest request = new MtopEleNewretailTouchNoticeCountAgentCategoryUnreadNumRequest();

        // The boxed id is handed to the setter as received.
        request.setCategoryOneId(categoryOneId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 重要消息
     * 单个未读数量查询
     * @param categoryOneId
     */
    public static void countCategoryUnreadMessageNum(Long categoryOneId, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeCountCategoryUnreadMessageNumRequest request = new MtopEleNewretailTouchNoticeCountCategoryUnreadMessageNumRequest();

        // The boxed id is handed to the setter as received.
        request.setCategoryOneId(categoryOneId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 重要消息
     * 收藏未读数量查询
     * @param callback
     */
    public static void countFavoriteUnreadMessageNum( MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeCountFavoriteUnreadMessageNumRequest request = new MtopEleNewretailTouchNoticeCountFavoriteUnreadMessageNumRequest();

        // No parameters; counts unread favourites.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 重要消息
     * 头部广告bar
     * @param callback
     */
    public static void getBannerList(MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeGetBannerListRequest request = new MtopEleNewretailTouchNoticeGetBannerListRequest();

        // No parameters; the banner list for the message page.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);

    }

    /**
     * 重要消息
     * 跑马灯点击消息接口
     * @param messageId
     * @param callback
     */
    public static void setBannerMessageReadStatus(long messageId, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeSetBannerMessageReadStatusRequest request = new MtopEleNewretailTouchNoticeSetBannerMessageReadStatusRequest();

        // Only the message id is sent to mark the banner message read.
        request.setMessageId(messageId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 重要消息
     * 获取未读消息弹框列表
     * @param callback
     */
    public static void getUnreadPopList(MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeGetUnreadPopListRequest request = new MtopEleNewretailTouchNoticeGetUnreadPopListRequest();

        // No parameters; the messages returned are read one by one with getPopDetail.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);

    }

    /**
     * 重要消息
     * 弹框阅读
     * @param id
     * @param callback
     */
    public static void getPopDetail(long id, MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeGetPopDetailRequest request = new MtopEleNewretailTouchNoticeGetPopDetailRequest();

        // The message id is the only field.
        request.setMessageId(id);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);

    }

    /**
     * 上传超赔 凭证
     * @param orderId
     * @param urls
     * @param callback
     */
    public static void batchApply(String orderId, String urls, MtopJsonCallback callback) {
        MtopEleNewretailOrderSellerAppCompensateBatchApplyRequest request = new MtopEleNewretailOrderSellerAppCompensateBatchApplyRequest();

        request.setOrderId(orderId);
        // urls fills applyCompensationContext unchanged, so several addresses must be joined by
        // the caller.
        request.setApplyCompensationContext(urls);

        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取materId
     * @param gin
     * @param callback
     */
    public static void getFirstOverviewNew(String gin, MtopJsonCallback callback) {
        MtopElemeNewretailShopAdminEbaiBaseShopGetFirstOverviewRequestNew request = new MtopElemeNewretailShopAdminEbaiBaseShopGetFirstOverviewRequestNew();

        // gin fills the request's source field.
        request.setSource(gin);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取第三方配送商家
     * @param dispatchCallBack
     */
    public static void getDeliverySupportThird(MtopJsonCallback dispatchCallBack) {
        MtopEleNewretailOrderSellerAppDeliverySupportThirdRequest request = new MtopEleNewretailOrderSellerAppDeliverySupportThirdRequest();

        // No parameters; the reply lists the delivery services the shop can call.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, dispatchCallBack);
    }

    /**
     * 获取蜂鸟绑定状态
     * @param fengStatusCallBack
     */
    public static void getBindFengNiaoShow(MtopJsonCallback fengStatusCallBack) {
        MtopEleNewretailMerchantBindFengNiaoShowRequest request = new MtopEleNewretailMerchantBindFengNiaoShowRequest();

        // No parameters; the reply carries the binding state.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, fengStatusCallBack);
    }

    /**
     * 获取呼叫配送使用价格
     * @param dispatchCallBack
     */
    public static void getDeliveryQueryActivity(MtopJsonCallback dispatchCallBack) {
        MtopEleNewretailOrderSellerAppDeliveryQueryActivityRequest request = new MtopEleNewretailOrderSellerAppDeliveryQueryActivityRequest();
        // No parameters; the reply carries the call prices.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, dispatchCallBack);
    }

    /**
     * 获取是否引导商家升级服务商气泡提醒
     * @param callback
     */
    public static void getRateUpgradeTip(MtopJsonCallback callback) {
        MtopEleNewretailEbaiRateserviceGetRateUpgradeTipRequest request = new MtopEleNewretailEbaiRateserviceGetRateUpgradeTipRequest();
        // The tip code is fixed at 1L.
        request.setTipCode(1L);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 获取超赔灰度
     * @param callback
     */
    public static void getOrderOptGray(MtopJsonCallback callback) {
        MtopEleNewretailOrderSellerCommonGetOrderOptGrayRequest request = new MtopEleNewretailOrderSellerCommonGetOrderOptGrayRequest();
        // No parameters; the gray flag comes back in the callback.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * IM-获取IM灰度
     * @param callback
     */
    public static void getIMGray(MtopJsonCallback callback) {
        IMGrayRequest request = new IMGrayRequest();
        // No parameters; the gray flag comes back in the callback.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 是否可以升级App6.0
     */
    public static void getApp6Gray(MtopJsonCallback callback) {
        MtopEleNewretailGrootMerchantStrategy2CheckWhiteListRequest request = new MtopEleNewretailGrootMerchantStrategy2CheckWhiteListRequest();
        // No parameters; the check is made for the current session.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 是否可以升级主账号App6.0
     */
    public static void getApp6GrayForSupplier(MtopJsonCallback callback) {
        MtopEleNewretailGrootMerchantStrategy2CheckSupplierWhiteRequest request = new MtopEleNewretailGrootMerchantStrategy2CheckSupplierWhiteRequest();
        // Supplier variant of getApp6Gray; also sends no parameters.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * IM-设置聊天授权状态
     *
     * @param status
     */
    public static void setChatAuth(String cprGroup, String status, MtopJsonCallback callback) {
        MtopEleNewretailMerchantNoticeImSetChatAuthRequest request = new MtopEleNewretailMerchantNoticeImSetChatAuthRequest();
        // cprGroup fills imPaasCid next to the status.
        request.setImPaasCid(cprGroup);
        request.setStatus(status);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 绑定推送信息
     */
    public static void bindPushService(String device_id, MtopJsonCallback callback) {
        MtopWdktradeSupplychainDeviceBindPushServiceRequest request = new MtopWdktradeSupplychainDeviceBindPushServiceRequest();
        request.setDevice_id(device_id);
        // The caller's device id is sent together with the umid read from PushManager at call
        // time.
        request.setUmid(PushManager.getInstance().getUmid());
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 解绑推送信息
     * @param reserved
     * @param callback
     */
    public static void unBindPushService(String reserved, MtopJsonCallback callback) {
        MtopWdktradeSupplychainDeviceUnBindPushServiceRequest request = new MtopWdktradeSupplychainDeviceUnBindPushServiceRequest();
        // Only the umid is set; the reserved argument is not put on the request.
        request.setUmid(PushManager.getInstance().getUmid());
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * The shop's credit score, shown on the store tab's growth floor.
     */
    public static void getStoreOperateCredit(MtopJsonCallback callback) {
        MtopEleNewretailEbaiStoreOperateGetCreditRequest request = new MtopEleNewretailEbaiStoreOperateGetCreditRequest();
        // No parameters; the score belongs to the current session's shop.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void getBookingSubTab( MtopJsonCallback callback) {
        final MtopEleNewretailOrderSellerQueryAppServiceGetBookingSubTabRequest request
                = new MtopEleNewretailOrderSellerQueryAppServiceGetBookingSubTabRequest();
        // No parameters; the sub-tabs come back in the callback.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }
    public static void getSingleDomainPopDetail(long poiId,  MtopJsonCallback callback) {
        final MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest request = new MtopEleNewretailTouchNoticeGetSingleDomoainPopDetailRequest();
        // The poiId argument fills the messageId field.
        request.setMessageId(poiId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void setSingleDomainMessageRead(long messageId,int   status,MtopJsonCallback callback) {
        MtopEleNewretailTouchNoticeSetSingleDomainMessageRead request = new MtopEleNewretailTouchNoticeSetSingleDomainMessageRead();
        request.setMessageId(messageId);
        // The read status is an int passed unchanged.
        request.setReadStatus(status);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void getAptitudeGray(MtopJsonCallback callback) {
        MtopElemeNewretailShopAdminEbaiShopsetGetUnitSettledGrayRequest request = new MtopElemeNewretailShopAdminEbaiShopsetGetUnitSettledGrayRequest();
        // Platform is fixed at "app".
        request.setPlatform("app");
        // String concatenation turns a null version name into the text "null" instead of throwing.
        request.setVersion(AppUtils.getVersionName() + "");
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 是否开启语音（TTS）的灰度接口
     */
    public static void getTtsGray(MtopJsonCallback callback) {
        MtopEleNewretailMerchantNoticeGrayCheckTTSRequest request = new MtopEleNewretailMerchantNoticeGrayCheckTTSRequest();
        // No parameters; the gray flag comes back in the callback.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }


    /**
     * IM服务降级展示信息接口
     *
     * @param callback
     */
    public static void getServerDowngradeMsg(MtopJsonCallback callback) {
        MtopEleNewretailServerExceptionReminderRequest request = new MtopEleNewretailServerExceptionReminderRequest();
        // No parameters; the reply carries what to show in place of the chat.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void queryCenterTag(MtopJsonCallback callback) {
        MtopEleNewretailGrootMerchantAppMenuQueryCenterTagRequest request = new MtopEleNewretailGrootMerchantAppMenuQueryCenterTagRequest();
        // No parameters; the reply carries the tag data.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void taskTabClickCallBack(MtopJsonCallback callback) {
        MtopEleNewretailGrootMerchantAppMenuClickCenterRequest request = new MtopEleNewretailGrootMerchantAppMenuClickCenterRequest();
        // The bar code is fixed at "page_growthcenter", so the click is always reported for that
        // one tab.
        request.setBarCode("page_growthcenter");
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 请求订单tab的配置信息
     *
     * @param callback
     */
    public static void getOrderTabConfig(MtopJsonCallback callback) {
        MtopElemeNewretailOrderTabConfigRequest request = new MtopElemeNewretailOrderTabConfigRequest();
        // No parameters; the tab configuration comes back in the callback.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 查询开发版菜单信息
     *
     * @param callback
     */
    public static void queryDevelopMenuInfo(MtopJsonCallback callback) {
        MtopEleNewretailGrootMerchantAppMenuQueryDevelopMenuInfoRequest request = new
                MtopEleNewretailGrootMerchantAppMenuQueryDevelopMenuInfoRequest();
        // No parameters; the reply carries the menu info.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void getTouchDomainList(final MtopJsonCallback mtopJsonCallback) {
        MtopEleNewretailGetTouchDomainListRequest requestV2 = new MtopEleNewretailGetTouchDomainListRequest();
        // No parameters; the domain list comes back in the callback.
        MtopService.sendRequest(AppUtils.getApplicationContext(), requestV2, mtopJsonCallback);
    }

    /**
     * 配送任务查询
     * @param listener
     */
    public static void queryDeliveryTasks(IMtopListener listener) {

        Map<String,String> params = new HashMap<>();
        // The device code is the push umid and the store id the login's eleId, both read at call
        // time.
        params.put("deviceCode", PushManager.getInstance().getUmid());
        params.put("storeId", LoginManager.getInstance().getEleId());
        // The config is built inline with no method set, so the builder's default method applies.
        // The reply goes to an IMtopListener rather than an MtopJsonCallback.
        MtopRequestConfig requestConfig = MtopRequestConfig.newBuilder()
                .withApiName("mtop.tc.delivery.operation.app.task.query.page.newretail")
                .withApiVersion("1.0")
                .withParams(params)
                .build();
        getMtopService().sendRequest(requestConfig,listener);
    }

    /**
     * 同步配送位置信息
     * @param orderIds
     * @param latitude
     * @param longitude
     * @param altitude
     * @param callback
     */
    public static void syncDeliveryLatLng(List<String> orderIds, double latitude, double longitude, double altitude, MtopJsonCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Coordinates become decimal text through String.valueOf, so 31.2 is sent as "31.2".
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("altitude", String.valueOf(altitude));
        // The order ids go as a JSON array, for example ["1","2"].
        params.put("orderIds", JSON.toJSONString(orderIds));

        // Built inline with an explicit "POST" method and no encoding flag.
        MtopRequestConfig requestConfig = MtopRequestConfig.newBuilder()
                .withApiName("mtop.ele.newretail.order.seller.app.delivery.syncLocation")
                .withApiVersion("1.0")
                .withMethod("POST")
                .withParams(params)
                .build();
        getMtopService().sendRequest(requestConfig, callback);
    }

    /**
     * 获取客服前置配置
     * @param callback
     */
    public static void getCrmConfig(final MtopJsonCallback callback) {
        // POST with no parameters set on the config.
        MtopRequestConfig requestConfig = MtopRequestConfig.newBuilder()
                .withApiName("mtop.ele.newretail.order.seller.OrderSetting.getCrmConfig")
                .withApiVersion("1.0")
                .withMethod("POST")
                .build();
        getMtopService().sendRequest(requestConfig, callback);
    }

    /**
     * 声音提醒设置-获取声音设置
     * 1 新单提醒设置 2 催单提醒设置
     *
     * @param type
     */
    public static void getSoundSettingFromServer(Integer type, MtopJsonCallback callback) {
        MtopEleNewretailMerchantNoticeDeviceGetSoundSettingRequest request = new MtopEleNewretailMerchantNoticeDeviceGetSoundSettingRequest();
        // umid from PushManager; type is a boxed Integer passed as received.
        request.setUmid(PushManager.getInstance().getUmid());
        request.setType(type);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 声音提醒设置-保存声音设置
     *
     * @param pramsJsonArrayString
     */
    public static void saveSoundSettingServer(String pramsJsonArrayString, MtopJsonCallback callback) {
        MtopEleNewretailMerchantNoticeDeviceSaveSoundSettingRequest request = new MtopEleNewretailMerchantNoticeDeviceSaveSoundSettingRequest();
        // The settings list arrives already as a JSON array string and goes through unchanged.
        request.setUmid(PushManager.getInstance().getUmid());
        request.setDeviceSoundSettingList(pramsJsonArrayString);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /**
     * 营业执照OCR预审接口
     * @param ossObjectName 营业执照图片的对象key值
     * @param url           营业执照图片的url链接
     * @param aptitudeType2 营业执照类型
     * @param callback
     */
    public static void preAuditAptImageOcr(String ossObjectName, String url, int aptitudeType2, MtopJsonCallback callback){
        MtopElemeNewretailShopAdminEbaiCommonPreAuditAptImageOcrRequest request =
                new MtopElemeNewretailShopAdminEbaiCommonPreAuditAptImageOcrRequest();
        // The object key, the url and the licence type are all sent, and none is checked here.
        request.setOssObjectName(ossObjectName);
        request.setUrl(url);
        request.setAptitudeType2(aptitudeType2);
        MtopService.sendRequest(AppUtils.getApplicationContext(),request,callback);
    }

    /**
     * 场景图预审的接口
     * @param ossObjectName
     * @param url
     * @param shopName
     */
    public static void preAuditShopScenario(String scenario, String ossObjectName, String url, String shopName, MtopJsonCallback callback){
        MtopElemeNewretailShopAdminEbaiCommonPreAuditShopScenarioRequest request =
                new MtopElemeNewretailShopAdminEbaiCommonPreAuditShopScenarioRequest();
        // The scenario, object key, url and shop name are set as given.
        request.setScenario(scenario);
        request.setOssObjectName(ossObjectName);
        request.setUrl(url);
        request.setShopName(shopName);
        MtopService.sendRequest(AppUtils.getApplicationContext(),request,callback);
    }

    /**
     * 手持证件照预审的接口
     * @param ossObjectName
     * @param url
     */
    public static void preAuditHandHoldId(String ossObjectName, String url, MtopJsonCallback callback){
        MtopElemeNewretailShopAdminEbaiCommonPreAuditHandHoldIdRequest request =
                new MtopElemeNewretailShopAdminEbaiCommonPreAuditHandHoldIdRequest();
        // Only the object key and the url are sent.
        request.setOssObjectName(ossObjectName);
        request.setUrl(url);
        MtopService.sendRequest(AppUtils.getApplicationContext(),request,callback);
    }

    /**
     * Plain public static Strings, not final, so any caller can reassign them. The ocrAptitude doc
     * points to them as values for its type.
     */
    public static String TYPE_SHOP_HEAD="10";
    public static String TYPE_SHOP_LOGO="20";
    public static String TYPE_SHOP_APTITUDE="30";
    public static String TYPE_SHOP_OTHER="40";

    // ---- order actions on the gateway; every id is the order's own id unless named otherwise ----

    /** The refuse or cancel reasons offered for the order; type is the scene (1 refuse, 2 cancel, ...). */
    public static void shopInitNew(String orderId, int type, MtopJsonCallback callback) {
        // The type argument is sent in the request's sence field.
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerRefuseAndCancelCodeServiceQueryRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerRefuseAndCancelCodeServiceQueryRequest();
        request.setOrder_id(orderId);
        request.setSence(type);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Agrees to the customer's request to cancel the order. */
    public static void orderRefundApply(OrderInfo.OrderBasic orderBasic, MtopJsonCallback callback) {
        // orderBasic must not be null; only its order_id is read.
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackAgreeCancelOrderRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackAgreeCancelOrderRequest();
        request.setOrder_id(orderBasic.order_id);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Refuses the customer's request to cancel the order, with the reason and its code. */
    public static void orderRefundRefuse(OrderInfo.OrderBasic orderBasic, String reason, String reasonCode, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackRefuseCancelOrderRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackRefuseCancelOrderRequest();
        request.setOrder_id(orderBasic.order_id);
        request.setRefuse_reason(reason);
        // The reason code arrives as a String and TypeUtils.parseLong turns it into the long the
        // request takes.
        request.setRefuse_reason_code(TypeUtils.parseLong(reasonCode));
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Agrees to the customer's part refund. */
    public static void agreeUerPartRefund(OrderInfo.OrderBasic orderBasic, MtopJsonCallback callback) {
        // Only the order id is read from orderBasic.
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackUserPartRefundAgreeRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackUserPartRefundAgreeRequest();
        request.setOrder_id(orderBasic.order_id);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void userPartRefundRefuse(OrderInfo.OrderBasic orderBasic, String reason, String reasonCode, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackUserPartRefundRefuseRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackUserPartRefundRefuseRequest();
        request.setOrder_id(orderBasic.order_id);
        request.setRefuse_reason(reason);
        // Same reason-code parsing as orderRefundRefuse.
        request.setRefuse_reason_code(TypeUtils.parseLong(reasonCode));
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Agrees to take the goods back for a refund. */
    public static void userReturnGoodsAgree(OrderInfo.OrderBasic orderBasic, MtopJsonCallback callback) {
        // Only the order id is read from orderBasic.
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackUserReturnGoodsAgreeRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackUserReturnGoodsAgreeRequest();
        request.setOrder_id(orderBasic.order_id);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void userReturnGoodsRefuse(OrderInfo.OrderBasic orderBasic, String reason, String reasonCode, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackUserReturnGoodsRefuseRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackUserReturnGoodsRefuseRequest();
        request.setOrder_id(orderBasic.order_id);
        request.setRefuse_reason(reason);
        // Same reason-code parsing as the other refuse calls.
        request.setRefuse_reason_code(TypeUtils.parseLong(reasonCode));
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Marks a self-delivered order as gone out. */
    public static void selfOrderOut(String orderId, MtopJsonCallback callback) {
        // The order id is the only field.
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliverySelfOrderOutRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliverySelfOrderOutRequest();
        request.setOrder_id(orderId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** The delivery steps of the order. */
    public static void getLogisticsInfoList(String orderId, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryGetLogisticsInfoRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryGetLogisticsInfoRequest();
        // The order id is parsed to a long by TypeUtils, unlike most calls here, which keep it as
        // a String.
        request.setOrderId(TypeUtils.parseLong(orderId));
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Answers the customer's reminder: replyType is the chosen answer, msg its text. */
    public static void replyRemind(String orderId, String shopId, String replyType, String msg, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppFrontRemindReplyRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppFrontRemindReplyRequest();
        request.setOrder_id(orderId);
        // replyType is parsed to a long; orderId and msg go through as Strings.
        request.setReply_type(TypeUtils.parseLong(replyType));
        request.setReply_msg(msg);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Sets the weighed weight of one goods line of the order. */
    public static void updateorderproductv(String orderId, String skuId, String uniqueId, int weight, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppFrontUpdateOrderProductRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppFrontUpdateOrderProductRequest();
        request.setOrder_id(orderId);
        request.setSku_id(skuId);
        request.setUnique_id(uniqueId);
        // The weight becomes decimal text, so 500 is sent as "500".
        request.setFix_weight(String.valueOf(weight));
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Confirms that the shop has seen the order's delivery exception. */
    public static void exceptionOrderIKnow(String orderId, String releaseId, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryConfirmExceptionRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryConfirmExceptionRequest();
        // Only the order id is put on the request.
        request.setOrder_id(orderId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Confirms that the shop has seen the order's cancel. */
    public static void cancelOrderIKnow(String orderId, String releaseId, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackReadCancelOrderRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackReadCancelOrderRequest();
        // Only the order id is put on the request.
        request.setOrder_id(orderId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** The refund of a claim: the order, its reverse order and the refund. */
    public static void getClaimRefundInfo(String orderId, String reverseOrderId, String refundId, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackGetRefundInfoRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackGetRefundInfoRequest();
        // All three ids are Strings set unchanged.
        request.setOrderId(orderId);
        request.setReverseOrderId(reverseOrderId);
        request.setRefundId(refundId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    public static void getClaimTimeLine(String orderId, String reverseOrderId, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppCompensateGetTimelineRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppCompensateGetTimelineRequest();
        // The order id and the reverse order id together select the timeline.
        request.setOrderId(orderId);
        request.setReverseOrderId(reverseOrderId);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** The claim states to filter the claim records by. */
    public static void getOrderClaimStatusList(MtopJsonCallback callback) {
        // No parameters; the states returned can be passed as compensationStatus to
        // getOrderClaimRecordList.
        MtopService.sendRequest(AppUtils.getApplicationContext(), new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerCompensateGetStatusListRequest(), callback);
    }

    /** A page of claim records matching the keyword, time span and state. */
    public static void getOrderClaimRecordList(String keyword, Long startTime, Long endTime, String compensationStatus, int page, int pageSize, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppCompensateGetRecordListRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppCompensateGetRecordListRequest();
        request.setKeyword(keyword);
        // The boxed times go through as received; page and page size are ints.
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        request.setCompensationStatus(compensationStatus);
        request.setPage(page);
        request.setPageSize(pageSize);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Asks compensation for the order: key is the chosen label, desc the shop's description. */
    public static void applyCompensation(String orderId, String key, String desc, String releaseId, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackApplyCompensateRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackApplyCompensateRequest();
        request.setOrder_id(orderId);
        // key fills label and desc fills description, next to the order id.
        request.setLabel(key);
        request.setDescription(desc);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Cancels the order with the reason, the goods lines concerned and the reason's code. */
    public static void cancelOrder(String orderId, String releaseId, String cancelReason, String images, String cancelReasonStatus, String skuList, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppRefundCancelOrderRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppRefundCancelOrderRequest();
        request.setOrder_id(orderId);
        request.setCancel_reason(cancelReason);
        // skuList fills skuIds, and the status string is parsed to a long.
        request.setSkuIds(skuList);
        request.setCancel_reason_status(TypeUtils.parseLong(cancelReasonStatus));
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Refuses the order with the reason's code and the shop's own words. */
    public static void refuseOrder(String orderId, String releaseId, String cancelReasonStatus, String matchCode, String reason, String images, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppRefundRefuseOrderRequest request = new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppRefundRefuseOrderRequest();
        request.setOrder_id(orderId);
        // The reason code is parsed to a long, and the free text fills external_reason.
        request.setCancel_reason_status(TypeUtils.parseLong(cancelReasonStatus));
        request.setExternal_reason(reason);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }
    /** The shop's single attributes with the given names. */
    public static void getShopAttribute(List<String> names, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.MtopElemeNewretailShopAdminEbaiCommonGetShopAttributeRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.MtopElemeNewretailShopAdminEbaiCommonGetShopAttributeRequest();
        // The names go as a JSON array of strings, for example ["a","b"].
        request.setShopSingleAttributeNameList(JSON.toJSONString(names));
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** A page of the shop's order records between the two dates, in the given state. */
    public static void getOrderRecordList(String startTime, String endTime, int page, String shopId, String orderStatus,
                                          String isAsap, String keyword, MtopJsonCallback callback, String from) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetOrderRecordRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetOrderRecordRequest();
        request.setStart_time(startTime);
        request.setEnd_time(endTime);
        // The page int becomes a String; the other filters are Strings set unchanged.
        request.setPage(String.valueOf(page));
        request.setShop_id(shopId);
        request.setOrder_status(orderStatus);
        request.setIs_asap(isAsap);
        request.setKeyword(keyword);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** Whether the shop's request to go offline is pending, passed or refused. */
    public static void applyOfflineStatus(MtopJsonCallback callback) {
        // No parameters; the status is read for the current session.
        MtopService.sendRequest(AppUtils.getApplicationContext(),
                new com.baidu.lbs.xinlingshou.mtop.api.shop.MtopElemeNewretailShopAdminEbaiShopApplyOfflineStatusRequest(), callback);
    }

    /** The shop's reply to a customer's rating of an order. */
    public static void replyOrder(Context context, String shopId, long orderId, long rateId, String content, int rateSourceType, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.evaluate.MtopEleNewretailEbaiRateServiceReplyOrderRateRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.evaluate.MtopEleNewretailEbaiRateServiceReplyOrderRateRequest();
        // The shop id is a String here, while the order and rate ids are longs.
        request.setShopId(shopId);
        request.setOrderId(orderId);
        request.setRateId(rateId);
        request.setContent(content);
        request.setRateSourceType(rateSourceType);
        MtopService.sendRequest(context, request, callback);
    }

    // ---- order cards, detail and after-sale (callers under business/card, business/detail, business/home/order) ----

    private static Map<String, String> orderParams(String... keyValues) {
        // Builds a map from alternating keys and values. A pair whose value is null is skipped,
        // and an odd trailing key is ignored. For example ("a","1","b",null,"c") gives {a=1}.
        Map<String, String> params = new HashMap<>();
        // The i + 1 bound stops the loop before a key that has no value after it.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Dropping null values means an optional argument is left out of the request instead
            // of being sent as null.
            if (keyValues[i + 1] != null) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return params;
    }

    /** 新订单列表 */
    public static void getNewOrderList(int page, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetNewOrderListRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetNewOrderListRequest();
        // Page becomes a String and the page size is fixed at "20".
        request.setPage(String.valueOf(page));
        request.setPageSize("20");
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** 退款单列表 */
    public static void getRefundList(int page, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetRefundListRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetRefundListRequest();
        // Same paging as getNewOrderList, but the size goes into a field named page_size.
        request.setPage(String.valueOf(page));
        request.setPage_size("20");
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** 取消单列表 */
    public static void getCancelList(int page, int pageSize, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetCancelListRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetCancelListRequest();
        // Here page and size are ints taken from the caller, with no fixed size.
        request.setPage(page);
        request.setPage_size(pageSize);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** 仲裁单列表 */
    public static void getArbitrateList(int page, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetArbitrateListRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetArbitrateListRequest();
        // Page size is fixed at "20".
        request.setPage(String.valueOf(page));
        request.setPage_size("20");
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** 催单列表 */
    public static void getNewRemindList(String page, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetRemindListRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerQueryAppServiceGetRemindListRequest();
        // Page arrives as a String and goes through unchanged; size is fixed at "20".
        request.setPage(page);
        request.setPage_size("20");
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** 待配送列表 */
    public static void getToBeDeliveredList(int page, MtopJsonCallback callback) {
        // Paging built through orderParams with a fixed size of "20"; both values are non-null, so
        // both keys are sent.
        requestMtop("mtop.ele.newretail.order.seller.QueryAppService.getToBeDeliveredList",
                orderParams("page", String.valueOf(page), "page_size", "20"), callback);
    }

    /** 配送中列表 */
    public static void getProgressList(int page, MtopJsonCallback callback) {
        // Same fixed paging as getToBeDeliveredList.
        requestMtop("mtop.ele.newretail.order.seller.QueryAppService.getProgressList",
                orderParams("page", String.valueOf(page), "page_size", "20"), callback);
    }

    /** 待拣货列表 */
    public static void getPickList(int page, MtopJsonCallback callback) {
        // Same fixed paging as getToBeDeliveredList.
        requestMtop("mtop.ele.newretail.order.seller.QueryAppService.getPickList",
                orderParams("page", String.valueOf(page), "page_size", "20"), callback);
    }

    /** 异常单列表 */
    public static void getAbnormalList(String page, String pageSize, MtopJsonCallback callback) {
        // Both paging values come from the caller as Strings, and either is left out when null.
        requestMtop("mtop.ele.newretail.order.seller.QueryAppService.getAbnormalList",
                orderParams("page", page, "page_size", pageSize), callback);
    }

    /** 待索赔订单列表 */
    public static void getOrderClaimList(String orderId, int page, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppCompensateGetPendingListRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppCompensateGetPendingListRequest();
        // Page size is fixed at 20.
        request.setOrderId(orderId);
        request.setPage(page);
        request.setPageSize(20);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** 索赔记录 (compensationStatus: 状态, startTime/endTime: yyyy-MM-dd) */
    public static void getCompensationList(int page, String compensationStatus, String startTime, String endTime,
            MtopJsonCallback callback) {
        // Null filters are left out by orderParams, so a null compensationStatus sends no status
        // key at all.
        requestMtop("mtop.ele.newretail.order.seller.app.compensate.getRecordList",
                orderParams("page", String.valueOf(page), "pageSize", "20", "compensationStatus", compensationStatus,
                        "startTime", startTime, "endTime", endTime), callback);
    }

    /** 订单的索赔信息 */
    public static void getCompensationInfo(String elemeOrderId, MtopJsonCallback callback) {
        // The caller's id is sent under the key orderId.
        requestMtop("mtop.ele.newretail.order.seller.app.compensate.getCompensationInfo",
                orderParams("orderId", elemeOrderId), callback);
    }

    /** 接单 */
    public static void confirmOrder(String orderId, String releaseId, boolean autoConfirm, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppFrontConFirmOrderRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppFrontConFirmOrderRequest();
        request.setOrder_id(orderId);
        // The boolean becomes 1 for true and 0 for false.
        request.setAuto_confirm_order(autoConfirm ? 1 : 0);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** 拣货完成 */
    public static void pick(String orderId, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryFinishPickRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryFinishPickRequest();
        request.setOrder_id(orderId);
        // optSource is fixed at 1, the same value scanPick sends.
        request.setOptSource(1);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** 出餐/打包完成 */
    public static void pack(String orderId, String releaseId, MtopJsonCallback callback) {
        // A null releaseId is dropped by orderParams, leaving only order_id.
        requestMtop("mtop.ele.newretail.order.seller.app.front.pack",
                orderParams("order_id", orderId, "waimai_release_id", releaseId), callback);
    }

    /** 商家自配送 */
    public static void sendSelf(String orderId, String releaseId, MtopJsonCallback callback) {
        // Same two keys as pack, and a null releaseId is dropped the same way.
        requestMtop("mtop.ele.newretail.order.seller.app.delivery.sendSelf",
                orderParams("order_id", orderId, "waimai_release_id", releaseId), callback);
    }

    /** 自配送送达 */
    public static void finishSelfDelivery(String elemeOrderId, MtopJsonCallback callback) {
        // The id goes under eleme_order_id; a null id leaves the map empty.
        requestMtop("mtop.ele.newretail.order.seller.app.delivery.finishSelfDelivery",
                orderParams("eleme_order_id", elemeOrderId), callback);
    }

    /** 呼叫平台配送 */
    public static void callPlatform(String orderId, MtopJsonCallback callback) {
        // Only order_id is sent; a null id leaves the map empty.
        requestMtop("mtop.ele.newretail.order.seller.app.delivery.callPlatform", orderParams("order_id", orderId), callback);
    }

    /** 加小费 (type: APOLLO 众包 / PAO_TUI 跑腿) */
    public static void modifyTip(String type, String orderId, String zhongbaoAskPriceCent, String cent,
            MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryModifyTipRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppDeliveryModifyTipRequest();
        request.setType(type);
        request.setOrderId(orderId);
        // Both amounts are Strings set unchanged; the doc above lists the type values.
        request.setZhongbaoAskPriceCent(zhongbaoAskPriceCent);
        request.setCent(cent);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** 商家发起部分退款 */
    public static void partRefundSubmit(String orderId, String releaseId, List<?> refundProducts,
            MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackPartRefundSubmitRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.order.MtopEleNewretailOrderSellerAppBackPartRefundSubmitRequest();
        request.setOrder_id(orderId);
        // A fresh idempotency id is built each call from the order id and the clock, so order 123
        // at 1000 ms gives "123_1000". Two calls in the same millisecond for one order get the
        // same id.
        request.setIdempotentId(orderId + "_" + System.currentTimeMillis());
        // The refund product list is serialized with fastjson, and is_confirm is fixed at 1.
        request.setRefund_products(JSON.toJSONString(refundProducts));
        request.setIs_confirm(1);
        MtopService.sendRequest(AppUtils.getApplicationContext(), request, callback);
    }

    /** 部分退款预览：null 商品表示取可退商品 */
    public static void partRefundPreview(String orderId, String releaseId, List<?> refundProducts,
            MtopJsonCallback callback) {
        // A null product list leaves the refund_products key out through orderParams, so only
        // order_id and any releaseId are sent.
        requestMtop("mtop.ele.newretail.order.seller.app.back.partRefundPreview",
                orderParams("order_id", orderId, "waimai_release_id", releaseId,
                        "refund_products", refundProducts == null ? null : JSON.toJSONString(refundProducts)), callback);
    }

    /** 预订单列表 (tab: 预订单子页签) */
    public static void getBookingOrderList(String startTime, String endTime, int page, int tab, MtopJsonCallback callback) {
        // Page size is fixed at "20"; the tab int becomes a String.
        requestMtop("mtop.ele.newretail.order.seller.QueryAppService.getBookingOrderList",
                orderParams("startTime", startTime, "endTime", endTime, "page", String.valueOf(page),
                        "page_size", "20", "tab", String.valueOf(tab)), callback);
    }

    /** 预订单搜索 */
    public static void getBookingOrderSearchList(String startTime, String endTime, String keyword, MtopJsonCallback callback) {
        // The date range and keyword are left out where null.
        requestMtop("mtop.ele.newretail.order.seller.QueryAppService.searchBookingOrderList",
                orderParams("startTime", startTime, "endTime", endTime, "keyword", keyword), callback);
    }

    /** 预订单数量 */
    public static void queryBookingOrderCount(MtopJsonCallback callback) {
        // A new empty map is passed, so no parameters are sent.
        requestMtop("mtop.ele.newretail.order.seller.app.queryBookingOrderCount", new HashMap<String, String>(), callback);
    }

    /** 历史订单 */
    public static void getHisOrderList(String startTime, String endTime, int offset, String shopId, String phone,
            String keyword, MtopJsonCallback callback) {
        // offset becomes a String, and any null filter among shopId, phone and keyword is left
        // out.
        requestMtop("mtop.ele.newretail.order.seller.QueryAppService.getHisOrderList",
                orderParams("startTime", startTime, "endTime", endTime, "offset", String.valueOf(offset),
                        "shopId", shopId, "phone", phone, "keyword", keyword), callback);
    }

    /** 门店能否开店 */
    public static void checkOpen(MtopJsonCallback callback) {
        // No parameters; the answer comes back in the callback.
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.store.checkOpen", new HashMap<String, String>(), callback);
    }

    /** 门店能否上线 */
    public static void checkOnline(MtopJsonCallback callback) {
        // No parameters, like checkOpen.
        requestMtop("mtop.eleme.newretail.shop.admin.ebai.h5.store.checkOnline", new HashMap<String, String>(), callback);
    }

    // ---- shop settings, qualifications and ratings (callers under business/home/mine and shop/operate) ----

    private static final String SHOP_ADMIN = "mtop.eleme.newretail.shop.admin.ebai.";

    /** Reads the text of an uploaded qualification picture (type: TYPE_SHOP_APTITUDE and the others). */
    public static void ocrAptitude(String type, String ossObjectName, String level2, MtopJsonCallback callback) {
        // SHOP_ADMIN is a fixed prefix joined to a relative name, so this call's full API name
        // ends in "aptitude.ocrAptitude". Null arguments are left out through orderParams.
        requestMtop(SHOP_ADMIN + "aptitude.ocrAptitude",
                orderParams("type", type, "ossObjectName", ossObjectName, "level2", level2), callback);
    }

    /** The qualification types a shop of the business must have. */
    public static void mustAptitudeType(String businessId, MtopJsonCallback callback) {
        // One key, sent only when businessId is not null.
        requestMtop(SHOP_ADMIN + "aptitude.mustAptitudeType", orderParams("businessId", businessId), callback);
    }

    /** The shop's qualifications being audited or refused. */
    public static void getQualificationAuditAndReject(String shopId, MtopJsonCallback callback) {
        // One key, sent only when shopId is not null.
        requestMtop(SHOP_ADMIN + "aptitude.getAuditAndReject", orderParams("shopId", shopId), callback);
    }

    /** The shop's kinds of qualification. */
    public static void getShopAptitudeType(String shopId, MtopJsonCallback callback) {
        // One key, sent only when shopId is not null.
        requestMtop(SHOP_ADMIN + "aptitude.getShopAptitudeType", orderParams("shopId", shopId), callback);
    }

    /** The shop's qualifications. */
    public static void queryShopAptitudeInfo(String shopId, MtopJsonCallback callback) {
        // Read counterpart of modifyAptitudeInfo.
        requestMtop(SHOP_ADMIN + "aptitude.queryShopAptitudeInfo", orderParams("shopId", shopId), callback);
    }

    /** Saves the shop's qualifications (sent as JSON). */
    public static void modifyAptitudeInfo(String shopId, List<QualificationSaveMo> aptitudes, MtopJsonCallback callback) {
        // The list is serialized with fastjson into one JSON string under aptitudeList.
        requestMtop(SHOP_ADMIN + "aptitude.modifyAptitudeInfo",
                orderParams("shopId", shopId, "aptitudeList", JSON.toJSONString(aptitudes)), callback);
    }

    /** Sends the shop's changed qualifications to be audited, with the shop's sales contact. */
    public static void applyAudit(String shopId, String saleId, MtopJsonCallback callback) {
        // saleId is left out when null.
        requestMtop(SHOP_ADMIN + "aptitude.applyAudit", orderParams("shopId", shopId, "saleId", saleId), callback);
    }

    /** The business scopes of a second-level shop category. */
    public static void getBusinessScope(String level2, MtopJsonCallback callback) {
        // One key, sent only when level2 is not null.
        requestMtop(SHOP_ADMIN + "aptitude.getBusinessScope", orderParams("level2", level2), callback);
    }

    /** A page of the scopes suggested for a scope code. */
    public static void getRecommandedScope(int pageNum, int pageSize, String code, MtopJsonCallback callback) {
        // The page values become Strings, and code is left out when null.
        requestMtop(SHOP_ADMIN + "aptitude.getRecommandedScope", orderParams("pageNum", String.valueOf(pageNum),
                "pageSize", String.valueOf(pageSize), "code", code), callback);
    }

    /** The shop's basic details. */
    public static void queryShopBasicDetail(String shopId, MtopJsonCallback callback) {
        // Read counterpart of modifyShopBasicDetail.
        requestMtop(SHOP_ADMIN + "shop.queryShopBasicDetail", orderParams("shopId", shopId), callback);
    }

    /** Saves the given basic details of the shop. */
    public static void modifyShopBasicDetail(String shopId, HashMap<String, String> details, MtopJsonCallback callback) {
        // The caller's map is copied, so it is not changed. Details must not be null, since the
        // HashMap copy constructor would throw.
        Map<String, String> params = new HashMap<>(details);
        // Put after the copy, so this shopId replaces any shopId key already in details.
        params.put("shopId", shopId);
        requestMtop(SHOP_ADMIN + "shop.modifyShopBasicDetail", params, callback);
    }

    /** Saves the shop's takeout logos, the wide and the square one (address, hash and object key each). */
    public static void modifyShopTradeDetail(String shopId, String logoUrl, String logoHash, String logoObjectKey,
            String squareLogoUrl, String squareLogoHash, String squareLogoObjectKey, MtopJsonCallback callback) {
        // Six logo values plus the shop id; each null one is dropped by orderParams.
        requestMtop(SHOP_ADMIN + "shop.modifyShopTradeDetail", orderParams("shopId", shopId, "takeoutLogoUrl", logoUrl,
                "takeoutLogoHash", logoHash, "takeoutLogoObjectKey", logoObjectKey, "takeoutLogoSquareUrl", squareLogoUrl,
                "takeoutLogoSquareHash", squareLogoHash, "takeoutLogoSquareObjectKey", squareLogoObjectKey), callback);
    }

    /** The shop's main categories. */
    public static void getShopCategory(String shopId, MtopJsonCallback callback) {
        // One key, sent only when shopId is not null.
        requestMtop(SHOP_ADMIN + "shop.getShopCategory", orderParams("shopId", shopId), callback);
    }

    /** The categories a shop in the city can be filed under. */
    public static void getShopCategorys(String shopId, String cityId, MtopJsonCallback callback) {
        // cityId is left out when null.
        requestMtop(SHOP_ADMIN + "shop.getShopCategorys", orderParams("shopId", shopId, "cityId", cityId), callback);
    }

    /** The business forms of a category. */
    public static void getShopBusinessForm(String shopId, String categoryId, MtopJsonCallback callback) {
        // categoryId is left out when null.
        requestMtop(SHOP_ADMIN + "shop.getShopBusinessForm", orderParams("shopId", shopId, "categoryId", categoryId), callback);
    }

    /** The shop's order and delivery settings. */
    public static void queryShopSetDetail(String eleId, MtopJsonCallback callback) {
        // Keyed by eleId here rather than shopId.
        requestMtop(SHOP_ADMIN + "h5.store.queryShopSetDetail", orderParams("eleId", eleId), callback);
    }

    /** Saves the packing charge: its kind and its price. */
    public static void modifyShopOrderSetPackingCharges(String shopId, String takeoutBoxType, String takeoutBoxPrice,
            MtopJsonCallback callback) {
        // Shares the modifyShopTakeout API with the other setting writers; each sends only its own
        // keys.
        requestMtop(SHOP_ADMIN + "h5.store.modifyShopTakeout", orderParams("shopId", shopId,
                "takeoutBoxType", takeoutBoxType, "takeoutBoxPrice", takeoutBoxPrice), callback);
    }

    /** Saves the shop's notice to customers. */
    public static void modifyShopOrderSetNotice(String notice, MtopJsonCallback callback) {
        // Only takeoutAnnouncement is sent, and it is left out when null, which leaves the map
        // empty.
        requestMtop(SHOP_ADMIN + "h5.store.modifyShopTakeout", orderParams("takeoutAnnouncement", notice), callback);
    }

    /** Turns calling crowd-sourced riders on their own on (1) or off (0). */
    public static void modifyAutoCallZhongbaoSet(int isOpen, MtopJsonCallback callback) {
        // The int becomes decimal text, so 1 is sent as "1".
        requestMtop(SHOP_ADMIN + "h5.store.modifyShopTakeout", orderParams("autoCallZhongbao", String.valueOf(isOpen)), callback);
    }

    /** Turns errand delivery on (1) or off (0). */
    public static void modifyRunErrandsInfo(int isOpen, MtopJsonCallback callback) {
        // The int becomes decimal text under runErrands.
        requestMtop(SHOP_ADMIN + "h5.store.modifyShopTakeout", orderParams("runErrands", String.valueOf(isOpen)), callback);
    }

    /**
     * A page of the customers' ratings of the shop (or of one store of a supplier), filtered by
     * reply state, rating and content.
     */
    public static void getCommentList(Context context, String shopId, int isReplied, int rateType, int rateContentType,
            String rateSourceType, int curPage, int perPage, MtopJsonCallback callback) {
        com.baidu.lbs.xinlingshou.mtop.api.evaluate.MtopEleNewretailEbaiRateServiceGetRateByParamRequest request =
                new com.baidu.lbs.xinlingshou.mtop.api.evaluate.MtopEleNewretailEbaiRateServiceGetRateByParamRequest();
        // shopId is a String; the filters are ints except rateSourceType, which is a String.
        request.setShopId(shopId);
        request.setIsReplied(isReplied);
        request.setRateType(rateType);
        request.setRateContentType(rateContentType);
        request.setRateSourceType(rateSourceType);
        request.setCurPage(curPage);
        request.setPerPage(perPage);
        // Uses the caller's context path instead of the application context.
        MtopService.sendRequest(context, request, callback);
    }

    /** A gateway call that a Flutter page asks for: path is the API's name. */
    public static void requestFlutter(String host, String path, HashMap<String, String> params, MtopJsonCallback callback) {
        // path is used as the API name and host is not read. A null map is replaced by an empty
        // one, and the call goes by POST at version "1.0".
        requestMtop(path, params == null ? new HashMap<String, String>() : params, callback);
    }
}
