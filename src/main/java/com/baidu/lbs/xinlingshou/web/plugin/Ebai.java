/*
 * Exposes native app features to web pages through the WindVane JS bridge: execute matches the
 * action string, reads its JSON params, calls an app manager or opens a native screen, and answers
 * through the WVCallBackContext it was given. The photo, album and aptitude actions work in two
 * steps: the branch saves its callback in mCallback and its limits in albumNum, mCameraType,
 * mShopName and mAptitudeTyp2, and a picker, camera or edit screen later calls one of the callback
 * fields, which builds JSON and completes mCallback. Album picks go through a second native page
 * before a reply is sent. Upload results are also saved in SettingsManager under BuildBrandPic and
 * BuildBrandVideo, and rebuildCommodity later returns and clears them. execute returns true for
 * each action it takes, and false for unknown actions or when the merchant promotion guide is
 * switched off.
 */
package com.baidu.lbs.xinlingshou.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.other.ELEPayActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.camera.AptitudeCameraUtils;
import com.baidu.lbs.xinlingshou.business.home.mine.camera.model.PreAuditShopOcr;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.commodity.CommodityCameraUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraModel;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.EditPhotoUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.video.VideoPlayActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.video.VideoRecorder;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db.SingleDomainRawDataDbManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.gloable.DuConstant;
import com.baidu.lbs.xinlingshou.im.chat.IMChatLauncher;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.PaganiniManager;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.utils.LocationUtils;
import com.baidu.lbs.xinlingshou.utils.MapHelper;
import com.baidu.lbs.xinlingshou.web.WebBehavior;
import com.baidu.lbs.xinlingshou.web.utils.UploadImageUtil;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.galleryfinal.CoreConfig;
import com.valravel.ebai.galleryfinal.FunctionConfig;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.ThemeConfig;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;
import com.valravel.ebai.image.GlideImageLoader;
import com.valravel.ebai.image.ImagePickHelper;
import com.valravel.ebai.niceuilib.ActivityResultCallbackRegistry;
import com.valravel.ebai.niceuilib.BasePermissionActivity;
import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.notification.AppNotification;
import com.valravel.ebai.notification.model.NotificationSettings;
import com.valravel.ebai.permission.PermissionCompat;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.web.WebViewUtils;
import com.facebook.react.bridge.Arguments;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.AppName.AppNameType;
import me.ele.im.base.entity.MsgTargetUrl2;
import me.ele.im.base.industry.IndustryType;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.MessageUtils;
import me.ele.im.uikit.message.model.ShopInfoBean;
import me.ele.paganini.Paganini;
import me.ele.pay.PayEnv;
import me.ele.pay.PayManager;
import me.ele.pay.model.ClientMeta;
import me.ele.pay.model.OrderBrief;
import me.ele.pay.model.PayEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext and mWebView are inherited from WVApiPlugin. The fields below are shared across calls,
 * so one plugin instance carries state from an action to the result callback that finishes it
 * later.
 */
public class Ebai extends WVApiPlugin {

    /**
     * Callback of the latest photo, album, aptitude or goods-camera action. Every result callback
     * field completes this one, so starting a second such action before the first returns means
     * the second page gets the result of whichever picker finishes.
     */
    private WVCallBackContext mCallback;
    /**
     * Dispatches one bridge call. Returning true only means the action was taken, not that a reply
     * was sent: several branches, such as bindFNAccountResult or the removeSingleDomain actions,
     * never call the callback at all.
     */
    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {

        if (mWebView.getContext() != null && mWebView.getContext() instanceof WebBehavior) {
            System.out.println("ssssss");
        }

        // Device and notification details are built in getDeviceInfo, which replies on its own and
        // reports any failure as an error.
        if ("getDeviceInfo".equals(action)) {
            getDeviceInfo(params, callback);
            return true;
        } else if ("jumpCShopPage".equals(action)) {
            // Opens a shop page in another installed app through a deep link. When the package
            // checked by DeviceUtils.isInstalled is missing, a toast is shown and the same text
            // goes back as the error.
            try {
                if (DeviceUtils.isInstalled("me.ele")) {
                    Intent intent = new Intent();
                    // The page address is already percent-encoded, so it survives as the value of
                    // the url query parameter of the deep link. The shop id is appended raw as its
                    // last part.
                    String urlRequest =
                            "https%3A%2F%2Fh5.shop.example%2Fnewretail%2Fp%2Fshop%2F%3Fid%3D"
                                    + LoginManager.getInstance().getShopId();
                    intent.setData(Uri.parse("eleme://web?url=" + urlRequest));
                    // NEW_TASK is needed because the activity is started from the application
                    // context rather than from an Activity; Android rejects such a start without
                    // this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getApplicationContext().startActivity(intent);
                    callback.success();
                } else {
                    String error = "您还未安装优选app";
                    AlertMessage.show(error);
                    callback.error(error);
                }
            } catch (Exception e) {
                // Any exception here is only logged, and in that case the page receives neither
                // success nor error.
                e.printStackTrace();
            }
            return true;

        } else if ("bindFNAccountResult".equals(action)) {
            // Both account-result actions only forward a fixed code 0 to GlobalEvent and never
            // reply to the page.
            GlobalEvent.bindHBirdAcountResult(0);
            return true;
        } else if ("investFNAccountResult".equals(action)) {
            GlobalEvent.investHBirdAcountResult(0);
            return true;
        } else if ("getUmid".equals(action)) {
            // Answers with whatever PushManager holds as umid, even when that value is empty; this
            // action has no error branch.
            WVResult wvResult = new WVResult();
            wvResult.addData("umid", PushManager.getInstance().getUmid());
            callback.success(wvResult);
            return true;
        } else if ("userSessionExpired".equals(action)) {
            // reason stays empty when params are empty, the JSON is invalid or the key is missing
            // (getString throws and is caught), and in each of those cases the default re-login
            // text is shown. The first argument to showTiChuOtherDialog is always 1 here.
            String reason = "";
            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    reason = jsonObject.getString("reason");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OrderLooperManager.getInstance().showTiChuOtherDialog(1,
                        TextUtils.isEmpty(reason) ? "登录状态无效，请重新登录" : reason);
            } else {
                OrderLooperManager.getInstance().showTiChuOtherDialog(1,
                        "登录状态无效，请重新登录");
            }
            return true;
        } else if ("selectCommodityCard".equals(action)) {
            // Expects {"list":[{goodsId, goodsIcon, goodsName, saleCount, goodEvaluationRate,
            // realPrice, originPrice, targetUrls}]}. Every item is sent as its own shop-info
            // message, and every listed key is required because getString and getJSONArray throw
            // when one is absent. A failure midway aborts the loop, but items sent before it stay
            // sent.
            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    JSONArray array = jsonObject.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String goodsId = object.getString("goodsId");
                        String goodsIcon = object.getString("goodsIcon");
                        String goodsName = object.getString("goodsName");
                        String saleCount = object.getString("saleCount");
                        String goodEvaluationRate = object.getString("goodEvaluationRate");
                        String realPrice = object.getString("realPrice");
                        String originPrice = object.getString("originPrice");
                        List<MsgTargetUrl2> targetUrls = new ArrayList<>();
                        JSONArray array1 = object.getJSONArray("targetUrls");
                        if (array1 != null) {
                            try {
                                // The org.json array is printed and parsed again with Gson so each
                                // element can be mapped onto MsgTargetUrl2. A failure here only
                                // keeps the URLs read so far, and the card is still sent.
                                Gson gson = new Gson();
                                JsonParser parser = new JsonParser();
                                JsonArray Jarray = parser.parse(array1.toString()).getAsJsonArray();

                                for (JsonElement companyElement : Jarray) {
                                    MsgTargetUrl2 c = gson.fromJson(companyElement, MsgTargetUrl2.class);
                                    targetUrls.add(c);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        ShopInfoBean model = new ShopInfoBean(goodsId, goodsIcon, goodsName,
                                saleCount, goodEvaluationRate, realPrice, originPrice, null, targetUrls, null);

                        // Extras for the message: both display names are set to the same
                        // restaurant name, and industry, app name and message source are fixed for
                        // this app.
                        Map<String, String> map = new HashMap<>();
                        map.put("imsdk_self_show_name", EbaiIMUtils.getRestaurantName());
                        map.put("imsdk_other_show_name", EbaiIMUtils.getRestaurantName());
                        map.put("imsdk_role_name", "商家");
                        map.put("industryType", IndustryType.NEW_RETAIL.name);
                        map.put("appName", AppNameType.EB.name);
                        map.put("current_msg_source", AppNameType.EB.name);
                        // Goes to the conversation currently held in
                        // EbaiIMManager.currConversationId, so the card lands in whatever chat is
                        // open at the time.
                        MessageUtils.sendShopInfo(EbaiIMManager.getEimRoleUserId(), EbaiIMManager.currConversationId, model, map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String error = "参数异常，请稍后再试";
                    AlertMessage.show(error);
                    callback.error(error);
                    return true;
                }
            } else {
                String error = "参数异常，请稍后再试";
                AlertMessage.show(error);
                callback.error(error);
                return true;
            }
            // Success is reported once, and only after every item in list has been sent.
            callback.success();
            return true;
        } else if ("openIMDetail".equals(action)) {
            // The whole params object is passed to the IM launcher unchanged. Invalid JSON is only
            // logged and the page gets no reply.
            try {
                JSONObject jsonObject = new JSONObject(params);
                IMChatLauncher.get().launchFromWV(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if ("getShopId".equals(action)) {
            // The value sent back under the key shopId comes from getEleId. An empty value gives
            // an error with no data.
            String shopid = LoginManager.getInstance().getEleId();

            WVResult result = new WVResult();
            if (!TextUtils.isEmpty(shopid)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("shopId", shopid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.setData(jsonObject);
                callback.success(result);
                return true;
            } else {
                callback.error();
                return true;
            }
        } else if ("getToken".equals(action)) {
            // Same pattern as getShopId: a non-empty value is wrapped in a one-key object, and an
            // empty one gives a bare error.
            String token = ShopInfoNewManager.getInstance().getToken();

            WVResult result = new WVResult();
            if (!TextUtils.isEmpty(token)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("token", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.setData(jsonObject);
                callback.success(result);
                return true;
            } else {
                callback.error();
                return true;
            }
        } else if ("getAuthCookie".equals(action)) {

            // A null cookie becomes "", so the empty check below sends the page to the error
            // branch.
            String authCookie = RoleSwitchManager.getInstance().getOuterCookie();
            authCookie = authCookie == null ? "" : authCookie;
            WVResult result = new WVResult();
            if (!TextUtils.isEmpty(authCookie)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("authCookie", authCookie);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.setData(jsonObject);
                callback.success(result);
                return true;
            } else {
                callback.error();
                return true;
            }
        } else if ("getUmidToken".equals(action)) {
            // The token is read through Paganini with the plugin context, and null is treated as
            // empty so it gives an error.
            String umidToken = Paganini.getInstance(mContext).getUmidToken();
            umidToken = umidToken == null ? "" : umidToken;
            WVResult result = new WVResult();

            if(!TextUtils.isEmpty(umidToken)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("umidToken",umidToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.setData(jsonObject);
                callback.success(result);
                return true;
            }else {
                callback.error();
                return true;
            }
        } else if ("getMiniWua".equals(action)) {
            // miniWua and wua below follow the same pattern, answering {"miniWua":…} or {"wua":…},
            // or an error when the manager returns an empty value.
            String miniWua = PaganiniManager.getInstance().getMiniWua();

            WVResult result = new WVResult();

            if(!TextUtils.isEmpty(miniWua)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("miniWua",miniWua);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.setData(jsonObject);
                callback.success(result);
                return true;
            }else {
                callback.error();
                return true;
            }
        } else if ("getWua".equals(action)) {
            String wua = PaganiniManager.getInstance().getWua();

            WVResult result = new WVResult();

            if(!TextUtils.isEmpty(wua)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("wua",wua);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.setData(jsonObject);
                callback.success(result);
                return true;
            }else {
                callback.error();
                return true;
            }
        } else if ("takePhotoAndCut".equals(action)) {
            // The four crop and no-crop photo actions only save the callback and open a picker.
            // The reply comes later from mTakeImageCallback (cropped) or mTakeImageCallbackNoCrop,
            // and nothing comes back if the permission is missing.
            mCallback = callback;
            takeImageFromCamera();
            return true;
        } else if ("choosePhotoAndCut".equals(action)) {
            mCallback = callback;
            takeImageFromCallery();
            return true;
        } else if ("takePhotoAndNoCut".equals(action)) {
            mCallback = callback;
            takeImageFromCameraNoCut();
            return true;
        } else if ("choosePhotoAndNoCut".equals(action)) {
            mCallback = callback;
            takeImageFromCalleryNoCut();
            return true;
        } else if ("login".equals(action)) {

            // Success is reported right after relogin starts, not after the user has logged in
            // again. "H5ToLogin" is passed to reLogin as a tag.
            LoginManager.getInstance().reLogin("H5ToLogin");
            callback.success();
            return true;
        } else if ("requestOtherWay".equals(action)) {
            // Invalid JSON gives an error. Otherwise the payment page is launched and success is
            // reported at once; the payment outcome goes to the host Activity as an activity
            // result, not to this callback.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == jsonObject) {
                callback.error();
            } else {
                callElePay(jsonObject);
                callback.success();
            }
            return true;
        } else if ("scanCode".equals(action) || "qrCode".equals(action)) {
            // Scanning is left to the hosting WebBehavior, which receives the callback. A host
            // that is not a WebBehavior means no reply at all.
            if (mWebView.getContext() != null && mWebView.getContext() instanceof WebBehavior) {
                ((WebBehavior) mWebView.getContext()).startQrScanner(callback);
            }
            return true;
        } else if ("bindPhoneNumber".equals(action)) {

            // On invalid params jsonObject stays null, and that null is passed on to
            // toBindPhonePage with the callback.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mWebView.getContext() != null && mWebView.getContext() instanceof WebBehavior) {
                ((WebBehavior) mWebView.getContext()).toBindPhonePage(jsonObject, callback);
            }
            return true;
        } else if ("takePhoto".equals(action)) {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // As with bindPhoneNumber, parsing failures hand a null object to the host, and only a
            // WebBehavior host ever replies.
            if (mWebView.getContext() != null && mWebView.getContext() instanceof WebBehavior) {
                ((WebBehavior) mWebView.getContext()).takePhoto(jsonObject, callback);
            }
            return true;

        } else if ("getShopUserInfo".equals(action)) {
            // Returns the stored shop user info string as is, together with the current wall-clock
            // time in milliseconds.
            WVResult result = new WVResult();
            result.addData("time", System.currentTimeMillis());
            result.addData("result", SettingsManager.getInstance().getString(DuConstant.KEY_SHOP_USER_INFO));
            callback.success(result);
            return true;

        } else if ("getEnvironment".equals(action)) {
            WVResult result = new WVResult();
            // projectEnvLabel is "mc-sys-aenv=" plus the stored isolate value, or "" when none is
            // stored. For example, isolate "x" gives "mc-sys-aenv=x".
            String isolateEnv = SharedPrefManager.getInstance().getString("isolate", "");

            String projectEnvLabel = !TextUtils.isEmpty(isolateEnv) ? "mc-sys-aenv=" + isolateEnv : "";

            result.addData("projectEnvLabel", projectEnvLabel);

            // myEnvironmentType defaults to 2, so a fresh install reports "release". Type 1 gives
            // "daily" and 3 gives "debug", and any other value leaves env out of the result.
            int type = SettingsManager.getInstance().getInt("myEnvironmentType", 2);
            if (type == 1) {
                result.addData("env", "daily");
            } else if (type == 2) {
                result.addData("env", "release");
            } else if (type == 3) {
                result.addData("env", "debug");
            }
            callback.success(result);
            return true;

        } else if ("takePhotoWithGoodsWithoutEdit".equals(action)) {
            mCallback = callback;
            // maxCount becomes 1 when the key is absent, while cameraRemind and cameraDes stay
            // null unless given. Without camera permission only a permission request is raised and
            // the page is not answered; the camera result arrives through
            // mNewTakeImageUploadCallback.
            Integer maxCount = 0;

            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    maxCount = jsonObject.has("maxCount") ? jsonObject.getInt("maxCount") : 1;
                    String cameraRemind = null, cameraDes = null;
                    if (jsonObject.has("cameraRemind")) {
                        cameraRemind = jsonObject.getString("cameraRemind");
                    }
                    if (jsonObject.has("cameraDes")) {
                        cameraDes = jsonObject.getString("cameraDes");
                    }
                    if (!PermissionCompat.isGranted(AppUtils.getApplicationContext(), Manifest.permission.CAMERA)) {
                        GlobalEvent.requestPCamera();
                    } else {
                        CommodityCameraUtils.openCamera(REQUEST_CODE_CAMERA, mContext, maxCount, cameraRemind, cameraDes, mNewTakeImageUploadCallback);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            return true;


        } else if ("takePhotoWithGoods".equals(action)) {
            mCallback = callback;
            // maxCount is required here: getInt throws when it is missing, and the exception is
            // only logged. Photos taken are answered through mTakeImageUploadCallback.
            Integer maxCount = 0;

            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    maxCount = jsonObject.getInt("maxCount");
                    if (!PermissionCompat.isGranted(AppUtils.getApplicationContext(), Manifest.permission.CAMERA)) {
                        GlobalEvent.requestPCamera();
                    } else {
                        CameraUtils.openCamera(REQUEST_CODE_CAMERA, mContext, maxCount, mTakeImageUploadCallback);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            return true;


        } else if ("albumWithGoods".equals(action)) {
            mCallback = callback;
            // albumNum is set only when storage permission is granted, and the result callback
            // uses it as the upper bound. initGalleryFinalConfig(maxCount) re-initialises
            // GalleryFinal with that selection limit just before the picker opens.
            Integer maxCount = 0;

            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    maxCount = jsonObject.getInt("maxCount");
                    if (!PermissionCompat.isGranted(AppUtils.getApplicationContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        GlobalEvent.requestPStorage();
                    } else {
                        albumNum = maxCount;
                        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, initGalleryFinalConfig(maxCount), mTakeImageAlumCallback);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }

            return true;
        } else if ("editPhotoWithGoods".equals(action)) {
            // Each entry of data must carry url, because getString throws and aborts the whole
            // list. Empty URLs are skipped, and if none remain no edit page opens. The edit result
            // comes back through mTakeImageUploadCallback, and param errors only show a toast
            // without an error reply.
            mCallback = callback;

            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<CameraModel> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String url = jsonObject1.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            CameraModel cameraModel = new CameraModel(CameraModel.SourceState.PREVIEWPAGE, url);
                            list.add(cameraModel);

                        }

                    }
                    if ((list.size() > 0)) {
                        CameraUtils.openEditPage(REQUEST_CODE_CAMERA, mContext, list, mTakeImageUploadCallback);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String error = "参数异常，请稍后再试";
                    AlertMessage.show(error);
                }


            } else {
                String error = "参数异常，请稍后再试";
                AlertMessage.show(error);

            }

            return true;


        } else if ("showMerchantPromotionGuide".equals(action)) {
            if (!TextUtils.isEmpty(params)) {
                try {
                    // A stored "0" makes execute return false, so the bridge treats the action as
                    // not handled.
                    String klPartner = SettingsManager.getInstance().getString("isAllowShowMerchantPromotionGuide");
                    if ("0".equals(klPartner)) {
                        return false;
                    }
                    // The dialog opens only while the guide flag is empty or "0". When it does not
                    // open, the page gets no reply.
                    String isMerchantPromotionGuide = SettingsManager.getInstance().getString("isMerchantPromotionGuide");
                    if (TextUtils.isEmpty(isMerchantPromotionGuide) || "0".equals(isMerchantPromotionGuide)) {
                        toOpenDialog(mWebView, mContext, "openDialog", params, callback);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            return true;


        } else if ("getSingleDomainMessageWithPageCode".equals(action)) {
            if (!TextUtils.isEmpty(params)) {
                // fastjson parses the params into a plain Map. Only a String under
                // singleDomainCode goes on; anything else is never answered.
                Map params1 = JSON.parseObject(params, Map.class);
                if (params1 != null) {
                    String pageCode = (String) params1.get("singleDomainCode");
                    if (pageCode != null) {
                        // The database read runs on the cached pool so it does not block the
                        // caller. Its result is then posted to the main looper so the callback
                        // runs on the UI thread.
                        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
                            String[] result = SingleDomainRawDataDbManager.getInstance().getSingleDomainRawMsg(pageCode);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    WVResult wvResult = new WVResult();
                                    wvResult.addData("result", result);
                                    callback.success(wvResult);
                                }
                            });
                        });

                    }
                }
            }

            return true;
        } else if ("removeSingleDomainMessageWithPageCode".equals(action)) {
            if (!TextUtils.isEmpty(params)) {
                Map params1 = JSON.parseObject(params, Map.class);
                if (params1 != null) {
                    String pageCode = (String) params1.get("singleDomainCode");
                    if (pageCode != null) {
                        // Deletion runs on the pool and is fire-and-forget: the page never gets
                        // success or error.
                        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
                            SingleDomainRawDataDbManager.getInstance().removeSingleDomainRawMsgByPageCode(pageCode);
                        });

                    }
                }
            }
            return true;
        } else if ("removeSingleDomainMessageWithMids".equals(action)) {
            if (!TextUtils.isEmpty(params)) {
                Map params1 = JSON.parseObject(params, Map.class);
                if (params1 != null) {
                    String mids = (String) params1.get("mids");
                    if (!TextUtils.isEmpty(mids)) {
                        // mids is a comma-separated list, so "a,b" becomes ["a","b"]. Like the
                        // page-code removal, deletion is done on the pool with no reply.
                        String[] ids = mids.split(",");
                        if (ids != null && ids.length > 0) {
                            ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
                                SingleDomainRawDataDbManager.getInstance().removeSingleDomainRawMsgByIds(ids);
                            });

                        }
                    }
                }
            }
            return true;
        } else if ("openSystemWebView".equals(action)) {

            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    // webUrl is required (getString throws otherwise) and is handed to
                    // start3rdPartyApp. No reply is sent in any case.
                    String url = jsonObject.getString("webUrl");
                    if (!TextUtils.isEmpty(url)) {
                        JumpByUrlManager.start3rdPartyApp(url);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return true;
        } else if ("turnUpVideo".equals(action)) {
            if (!TextUtils.isEmpty(params)) {
                try {
                    Map params1 = JSON.parseObject(params, Map.class);
                    // A missing uploadUrl is reported through success with success:false and a
                    // message, not through error, so the page has to check the success field.
                    if (params1 == null || TextUtils.isEmpty((String) params1.get("uploadUrl"))) {
                        WVResult result = new WVResult();
                        result.addData("success", false);
                        result.addData("message", "uploadUrl不能为空");
                        callback.success(result);
                        return true;
                    }
                    // The casts unbox the values fastjson parsed. A missing or non-Integer
                    // maxDuration or maxSize throws, and the catch below turns that into an error
                    // reply carrying the exception message.
                    int maxDuration = (int) params1.get("maxDuration");
                    int maxSize = (int) params1.get("maxSize");
                    String uploadUrl = (String) params1.get("uploadUrl");
                    VideoRecorder.openCameraRecordVideo(mContext, maxDuration, maxSize, uploadUrl, new VideoRecorder.VideoUploadCallback() {
                        @Override
                        public void onUploadFinish(String objectKey) {
                            // An empty objectKey is neither success nor failure, so the page is
                            // never answered. Otherwise data is {"videoId": objectKey}.
                            if (!TextUtils.isEmpty(objectKey)) {
                                WVResult result = new WVResult();
                                result.addData("success", true);
                                result.addData("message", "上传成功");
                                Map data = new HashMap();
                                data.put("videoId", objectKey);
                                result.addData("data", new JSONObject(data));
                                callback.success(result);
                            }
                        }

                        @Override
                        public void onUploadFailed(String msg) {

                            // The toast is posted to the main looper so it is shown on the UI
                            // thread whatever thread reports the failure.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    AlertMessage.showShort(msg);
                                }
                            });

                            // Each failed upload is recorded with its message and the device
                            // manufacturer and model before the error goes back to the page.
                            Trackers.timingBuilder("videoFailed", 1)
                                    .extra("errorMessage", msg)
                                    .tag("manufacturer", android.os.Build.MANUFACTURER)
                                    .tag("model", android.os.Build.MODEL)
                                    .module("VideoRecorder")
                                    .log();

                            WVResult wvResult = new WVResult();
                            wvResult.addData("success", false);
                            wvResult.addData("message", msg);
                            callback.error(wvResult);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    WVResult wvResult = new WVResult();
                    wvResult.addData("success", false);
                    wvResult.addData("message", ex.getMessage());
                    callback.error(wvResult);
                }

            }

            return true;
        } else if ("selectVideoFromAlbum".equals(action)) {
            if (!TextUtils.isEmpty(params)) {
                // Same validation as turnUpVideo, but here the casts are not inside a try block.
                Map params1 = JSON.parseObject(params, Map.class);
                if (params1 == null || TextUtils.isEmpty((String) params1.get("uploadUrl"))) {
                    WVResult result = new WVResult();
                    result.addData("success", false);
                    result.addData("message", "uploadUrl不能为空");
                    callback.success(result);
                    return true;
                }
                int maxDuration = (int) params1.get("maxDuration");
                int maxSize = (int) params1.get("maxSize");
                String uploadUrl = (String) params1.get("uploadUrl");

                VideoRecorder.openAlbum(mContext, maxDuration, maxSize, uploadUrl, new VideoRecorder.VideoUploadCallback() {
                    @Override
                    public void onUploadFinish(String objectKey) {
                        if (!TextUtils.isEmpty(objectKey)) {
                            WVResult result = new WVResult();
                            result.addData("success", true);
                            result.addData("message", "上传成功");
                            Map data = new HashMap();
                            data.put("videoId", objectKey);
                            result.addData("data", new JSONObject(data));
                            // The same {"videoId":…} map is saved as Gson JSON under
                            // BuildBrandVideo, where rebuildCommodity later reads it and then
                            // clears it.
                            String BuildBrandVideo = new Gson().toJson(data);
                            SettingsManager.getInstance().putString("BuildBrandVideo", BuildBrandVideo);
                            callback.success(result);
                        }

                    }

                    @Override
                    public void onUploadFailed(String msg) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                AlertMessage.showShort(msg);
                            }
                        });


                        Trackers.timingBuilder("videoFailed", 1)
                                .extra("errorMessage", msg)
                                .tag("manufacturer", android.os.Build.MANUFACTURER)
                                .tag("model", android.os.Build.MODEL)
                                .module("VideoRecorder")
                                .log();
                        WVResult wvResult = new WVResult();
                        wvResult.addData("success", false);
                        wvResult.addData("message", msg);
                        callback.error(wvResult);
                    }
                });
            }

            return true;
        } else if ("playVideo".equals(action)) {
            if (!TextUtils.isEmpty(params)) {
                try {
                    Map params1 = JSON.parseObject(params, Map.class);
                    if (params1 != null) {
                        String url = (String) params1.get("url");
                        if (!TextUtils.isEmpty(url)) {
                            // NEW_TASK lets the player start even when mContext is not an
                            // Activity. A map with an empty url opens nothing and sends no reply.
                            Intent intent = new Intent(mContext, VideoPlayActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", url);
                            mContext.startActivity(intent);
                        }
                    } else {
                        // Only a params string that fastjson parses to null reaches this reply,
                        // which uses success with success:false.
                        WVResult result = new WVResult();
                        result.addData("success", false);
                        result.addData("message", "url不能为空");
                        callback.success(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return true;
        } else if ("getLocation".equals(action)) {

            // The host context must be a BasePermissionActivity, or the cast throws. Without
            // fine-location permission a rationale dialog is shown and a request is made with code
            // 66, whose callback starts the location lookup.
            BasePermissionActivity fragmentActivity = (BasePermissionActivity) mContext;
            boolean isAllow = fragmentActivity.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!isAllow) {
                fragmentActivity.permissionDialog("P_ACCESS_FINE_LOCATION");
                fragmentActivity.requestPermissions(
                        66,
                        new ManageGetPhotoFromCameraOrAlbum.CallBack() {
                            public void onPermissionCallback() {
                                getLocationForUtils(callback);
                            }
                        },
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                );
            } else {
                getLocationForUtils(callback);
            }


            return true;
        } else if ("firstOperateDismiss".equals(action)) {
            // Dismissing the first-operation view is left to a WebBehavior host, which receives
            // the callback.
            if (mWebView.getContext() != null && mWebView.getContext() instanceof WebBehavior) {
                ((WebBehavior) mWebView.getContext()).firstOperateDismiss(callback);
            }
            return true;
        } else if ("firstOperateRefresh".equals(action)) {
            // Only raises the refresh event, and the page gets no reply.
            GlobalEvent.setMsgFirstOperateRefresh();
            return true;
        } else if ("rebuildCommodity".equals(action)) {
            if (!TextUtils.isEmpty(params)) {
                // params must be non-empty, but its content is not read. The reply is built from
                // the stored BuildBrand values.
                getRebuildShop(params, callback);
            }
            return true;
        } else if ("openMapNavigation".equals(action)) {
            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    // optDouble returns NaN for a missing or non-numeric key, so such values go to
                    // LatLng unchanged. Navigation opens only when DuApp has a top activity.
                    double latitude = jsonObject.optDouble("latitude");
                    double longitude = jsonObject.optDouble("longitude");
                    String address = jsonObject.optString("address");
                    Activity activity = DuApp.topActivity();
                    if (activity != null) {
                        MapHelper.showNavigation(activity, new LatLng(latitude, longitude), address);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // success:true is sent in every case, including when parsing failed or no activity was
            // available.
            WVResult result = new WVResult();
            result.addData("success", true);
            callback.success(result);
            return true;
        } else if ("takePhotoWithAptitude".equals(action)) {
            mCallback = callback;
            // cameraType is required, and maxCount updates albumNum only when present, otherwise
            // the count from an earlier action stays. shopName and aptitudeTyp2 stay local here
            // because the camera page receives them directly.
            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    int cameraType = jsonObject.getInt("cameraType");
                    String shopName = "";
                    int aptitudeTyp2 = 0;
                    if (jsonObject.has("maxCount")) {
                        albumNum = jsonObject.getInt("maxCount");
                    }
                    if (jsonObject.has("shopName")) {
                        shopName = jsonObject.getString("shopName");
                    }
                    if (jsonObject.has("aptitudeTyp2")) {
                        aptitudeTyp2 = jsonObject.getInt("aptitudeTyp2");
                    }
                    Log.e("CamereAptitude", "cameraType:" + cameraType + " shopName:" + shopName + " aptitudeTyp2:" + aptitudeTyp2);
                    if (!PermissionCompat.isGranted(AppUtils.getApplicationContext(), Manifest.permission.CAMERA)) {
                        GlobalEvent.requestPCamera();
                    } else {
                        AptitudeCameraUtils.openCamera(mContext, cameraType, albumNum, shopName, aptitudeTyp2, mAptitudeTakeImageUploadCallback);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            return true;
        } else if ("albumWithAptitude".equals(action)) {
            mCallback = callback;
            // The album variant saves cameraType, shopName and aptitudeTyp2 in fields because
            // mAptitudeTakeImageAlumCallback needs them after the picker returns. Fields keep
            // their earlier values when a key is absent.
            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    mCameraType = jsonObject.getInt("cameraType");
                    if (jsonObject.has("maxCount")) {
                        albumNum = jsonObject.getInt("maxCount");
                    }
                    if (jsonObject.has("shopName")) {
                        mShopName = jsonObject.getString("shopName");
                    }
                    if (jsonObject.has("aptitudeTyp2")) {
                        mAptitudeTyp2 = jsonObject.getInt("aptitudeTyp2");
                    }
                    Log.e("CamereAptitude", "mCameraType:" + mCameraType + " shopName:" + mShopName + " aptitudeTyp2:" + mAptitudeTyp2);
                    if (!PermissionCompat.isGranted(AppUtils.getApplicationContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        GlobalEvent.requestPStorage();
                    } else {
                        AptitudeCameraUtils.openAlbum(REQUEST_CODE_GALLERY, albumNum, mAptitudeTakeImageAlumCallback);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            return true;
        } else {
            // An unknown action returns false, so the bridge does not treat it as handled by this
            // plugin.
            return false;
        }
    }

    /**
     * Nothing in this class reassigns it, so both config builders pass new File("") as the
     * edit-photo cache folder.
     */
    private String mImgCameraDir = "";
    /**
     * Request codes handed to the pickers. The camera code is also reused for CameraUtils edit and
     * album pages.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Upper bound on how many pictures may be picked, shared by albumWithGoods,
     * takePhotoWithAptitude and albumWithAptitude. The album callbacks do nothing when the
     * selection holds more than this many pictures.
     */
    private int albumNum = 0;
    private String mShopName = "";
    private int mAptitudeTyp2 = 0;
    private int mCameraType;

    /**
     * Gathers whatever earlier uploads stored: the picture and video strings are parsed with
     * fastjson so they nest as JSON, while the scan value is passed as a string. After the reply
     * all three keys are cleared, so a second call returns an empty object. An exception before
     * then gives an error and leaves the stored values in place.
     */
    private void getRebuildShop(String params, WVCallBackContext callback) {
        WVResult result = new WVResult();
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(SettingsManager.getInstance().getString("BuildBrandPic", ""))) {
                jsonObject.put("buildBrandPic", JSON.parse(SettingsManager.getInstance().getString("BuildBrandPic", "")));
            }
            if (!TextUtils.isEmpty(SettingsManager.getInstance().getString("BuildBrandVideo", ""))) {
                jsonObject.put("buildBrandVideo", JSON.parse(SettingsManager.getInstance().getString("BuildBrandVideo", "")));
            }
            if (!TextUtils.isEmpty(SettingsManager.getInstance().getString("BuildBrandScan", ""))) {
                jsonObject.put("buildBrandScan", SettingsManager.getInstance().getString("BuildBrandScan", ""));

            }

            result.setData(jsonObject);

            callback.success(result);
            SettingsManager.getInstance().putString("BuildBrandPic", null);
            SettingsManager.getInstance().putString("BuildBrandVideo", null);
            SettingsManager.getInstance().putString("BuildBrandScan", null);

        } catch (Exception e) {
            callback.error(result);
        }
    }

    /**
     * Answers with utdid, brand in lower case, model and notificationEnabled as "1" or "0". Each
     * core channel sound-type entry is then added at top level, so a channel key equal to one of
     * those names would replace it.
     */
    private void getDeviceInfo(String params, WVCallBackContext callback) {
        WVResult result = new WVResult();
        try {
            NotificationSettings settings = AppNotification.get().getNotificationSettings();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("utdid", settings.deviceInfo.utdid);
            jsonObject.put("brand", TextUtils.isEmpty(settings.deviceInfo.brand) ? "" : settings.deviceInfo.brand.toLowerCase());
            jsonObject.put("model", settings.deviceInfo.model);
            jsonObject.put("notificationEnabled", settings.isNotificationEnabled() ? "1" : "0");
            if (settings.coreChannelSoundTypes != null && !settings.coreChannelSoundTypes.isEmpty()) {
                for (Map.Entry<String, String> item : settings.coreChannelSoundTypes.entrySet()) {
                    jsonObject.put(item.getKey(), item.getValue());
                }
            }

            result.setData(jsonObject);

            callback.success(result);

        } catch (Exception e) {
            callback.error(result);
        }
    }

    /**
     * The listener is set before start so that a location delivered as soon as updates begin is
     * not missed. Each fix that reaches the listener calls success with latitude and longitude.
     */
    private void getLocationForUtils(WVCallBackContext callback) {
        LocationUtils.setLocationListener((latitude, longitude) -> {
            WVResult result = new WVResult();
            JSONObject object = new JSONObject();
            try {
                object.put("latitude", latitude);
                object.put("longitude", longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.setData(object);
            callback.success(result);
        });
        LocationUtils.start();
    }


    /**
     * The pay environment follows the platform scheme: "https" selects PRODUCTION and any other
     * scheme selects ALTA. Headers, order brief and entry are all built from the page's JSON
     * through WebViewUtils.getValue.
     */
    private void callElePay(JSONObject jsonObject) {
        if ("https".equals(PlatformEnvManager.URL_PASS_SCHEME)) {
            PayManager.setEnv(PayEnv.PRODUCTION);
        } else {
            PayManager.setEnv(PayEnv.ALTA);
        }
        PayManager.setWechatAppId("YOUR_WECHAT_APP_ID");
        // 构建clientMeta
        Map<String, String> headers = new HashMap<>(); // 加入额外的http header
        // xShard from the page is sent as the X-Shard HTTP header on every pay request made with
        // this client meta.
        headers.put("X-Shard", WebViewUtils.getValue(jsonObject, "xShard"));

        PayManager.setClientMeta(ClientMeta.newBuilder().setHttpHeaders(headers).build());

        // 构造PayEntry
        List<OrderBrief> list = new ArrayList<>();
        // A single brief is built, and merchantOrderId is used both in that brief and on the entry
        // itself.
        list.add(new OrderBrief(
                WebViewUtils.getValue(jsonObject, "partnerId"),
                WebViewUtils.getValue(jsonObject, "merchantOrderId")));

        PayEntry.Builder builder = new PayEntry.Builder();
        PayEntry payEntry = builder
                .userId(WebViewUtils.getValue(jsonObject, "userId"))
                .merchantId(WebViewUtils.getValue(jsonObject, "merchantId"))
                .merchantOrderId(WebViewUtils.getValue(jsonObject, "merchantOrderId"))
                .orderBriefList(list)
                .build();

        // 启动支付页面
        ((Activity) mContext).startActivityForResult(
                new Intent(mContext, ELEPayActivity.class).putExtra("pay_entry", payEntry),
                130);
    }

    /**
     * Without camera permission the user gets a toast and a permission request, and the page is
     * not answered. Otherwise the camera opens with the default config, whose selection limit is
     * 8.
     */
    private void takeImageFromCamera() {
        if (!PermissionCompat.isGranted(AppUtils.getApplicationContext(), Manifest.permission.CAMERA)) {
            AlertMessage.show("请开启优选零售商家版的相机权限");
            GlobalEvent.requestPCamera();
        } else {
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, initGalleryFinalConfig(), mTakeImageCallback);
        }
    }

    /**
     * Gallery variant of the same check, based on storage permissions. One picture is chosen, and
     * the result goes to the cropping callback.
     */
    private void takeImageFromCallery() {
        if (!PermissionCompat.isGranted(AppUtils.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AlertMessage.show("请开启优选零售商家版的存储空间权限");
            GlobalEvent.requestPStorage();
        } else {
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, initGalleryFinalConfig(), mTakeImageCallback);
        }

    }

    /**
     * The no-crop variants differ only in the callback: mTakeImageCallbackNoCrop encodes the file
     * itself instead of cropping it first.
     */
    private void takeImageFromCameraNoCut() {
        if (!PermissionCompat.isGranted(AppUtils.getApplicationContext(), Manifest.permission.CAMERA)) {
            AlertMessage.show("请开启优选零售商家版的相机权限");
            GlobalEvent.requestPCamera();
        } else {
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, initGalleryFinalConfig(), mTakeImageCallbackNoCrop);
        }
    }

    private void takeImageFromCalleryNoCut() {
        if (!PermissionCompat.isGranted(AppUtils.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AlertMessage.show("请开启优选零售商家版的存储空间权限");
            GlobalEvent.requestPStorage();
        } else {
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, initGalleryFinalConfig(), mTakeImageCallbackNoCrop);
        }

    }

    /**
     * Rebuilds the whole GalleryFinal setup each time, so the next picker uses this selection
     * limit. The call sits inside the open call's argument list, so GalleryFinal.init runs before
     * the picker opens.
     */
    private FunctionConfig initGalleryFinalConfig(int maxCount) {
        ThemeConfig theme = new ThemeConfig.Builder()
                .build();

        GlideImageLoader imageLoader = new GlideImageLoader();
        File sdcard = new File(mImgCameraDir);
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        builder.setEnablePreview(true);
        builder.setEnableCamera(true);
        builder.setEnableRotate(true);
        builder.setMutiSelectMaxSize(maxCount);
        FunctionConfig functionConfig = builder.build();
        CoreConfig config = new CoreConfig.Builder(AppUtils.getApplicationContext(), imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .setEditPhotoCacheFolder(sdcard)
                .setPerfWatcher(new GalleryPerfWatcher())
                .build();
        GalleryFinal.init(config);
        return functionConfig;
    }

    /**
     * Same setup as the counted overload, with the selection limit fixed at 8.
     */
    private FunctionConfig initGalleryFinalConfig() {
        ThemeConfig theme = new ThemeConfig.Builder()
                .build();

        GlideImageLoader imageLoader = new GlideImageLoader();
        File sdcard = new File(mImgCameraDir);
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        builder.setEnablePreview(true);
        builder.setEnableCamera(true);
        builder.setEnableRotate(true);
        builder.setMutiSelectMaxSize(8);
        FunctionConfig functionConfig = builder.build();
        CoreConfig config = new CoreConfig.Builder(AppUtils.getApplicationContext(), imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .setEditPhotoCacheFolder(sdcard)
                .setPerfWatcher(new GalleryPerfWatcher())
                .build();
        GalleryFinal.init(config);
        return functionConfig;
    }

    /**
     * Each non-empty path goes through EditPhotoUtils.handlAangleAndTailorWithRatio with 1.33 and
     * is encoded to Base64. ".jpeg" files use imgFile2Base64Str and other types use
     * file2Base64Str, and the type loses its dot, so ".png" becomes "png". The reply is
     * {"result":[{"url":…,"type":…}]}.
     */
    private CommodityCameraUtils.OnHanlderResultCallback
            mNewTakeImageUploadCallback = new CommodityCameraUtils.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, ArrayList<String> list) {

            JSONArray dataArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i);
                if(!TextUtils.isEmpty(path)) {
                    String path2 = EditPhotoUtils.handlAangleAndTailorWithRatio(path,1.33f);

                    Map param2 = new HashMap();

                    String type = UploadImageUtil.getFileType(path2);
                    if (!".jpeg".equals(type)) {
                        param2.put("url", UploadImageUtil.file2Base64Str(path2));
                    } else {
                        param2.put("url", UploadImageUtil.imgFile2Base64Str(path2));
                    }
                    param2.put("type", type != null ? type.replace(".", "") : "");

                    JSONObject jsonObject1 = new JSONObject(param2);
                    dataArray.put(jsonObject1);
                }
            }
            WVResult result = new WVResult();
            result.addData("result", dataArray);
            mCallback.success(result);


        }

        // Failure or cancel goes back as an error with msg PIC_CANCEL.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            WVResult result = new WVResult();
            result.addData("msg", "PIC_CANCEL");
            mCallback.error(result);
        }
    };

    /**
     * Collects the upload path of each model into [{"url":…}] and skips null models or empty
     * paths. The array text is also saved under BuildBrandPic for rebuildCommodity. Failure sends
     * no reply.
     */
    private CameraUtils.OnHanlderResultCallback
            mTakeImageUploadCallback = new CameraUtils.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<CameraModel> list) {
            JSONArray dataArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                CameraModel path = list.get(i);
                if (path != null && !TextUtils.isEmpty(path.getUploadPath())) {
                    String path2 = path.getUploadPath();

                    Map param2 = new HashMap();
                    param2.put("url", path2);
                    JSONObject jsonObject1 = new JSONObject(param2);
                    dataArray.put(jsonObject1);
                }

            }

            String BuildBrandPic = dataArray.toString();
            SettingsManager.getInstance().putString("BuildBrandPic", BuildBrandPic);
            WVResult result = new WVResult();
            result.addData("result", dataArray);
            mCallback.success(result);

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * Checks album picks before the edit page opens. A GIF is kept only when getImageProportion
     * accepts it, otherwise a toast lists the allowed formats. Other images record their initial
     * path. The page opens only for 1 to albumNum items, so with albumNum 3 a selection of 4 does
     * nothing and the page is not answered.
     */
    private GalleryFinal.OnHanlderResultCallback
            mTakeImageAlumCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> list) {
            if (list == null || list.size() <= 0) {
                return;
            }
            List<CameraModel> mSelectList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PhotoInfo photoInfo = list.get(i);
                if (!TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                    if (EditPhotoUtils.getImageState(photoInfo.getPhotoPath()) == CameraModel.ImageStyle.GIF) {
                        if (EditPhotoUtils.getImageProportion(photoInfo.getPhotoPath())) {
                            CameraModel info = new CameraModel(CameraModel.SourceState.ALBUMPAGE, photoInfo.getPhotoPath(), CameraModel.ImageStyle.GIF);
                            mSelectList.add(info);
                        } else {
                            AlertMessage.show("请上传以下格式的图片： jpeg, jpg, png, gif(1:1比例)");
                        }
                    } else {
                        CameraModel info = new CameraModel(CameraModel.SourceState.ALBUMPAGE, photoInfo.getPhotoPath());
                        info.setInitialPath(photoInfo.getPhotoPath());
                        mSelectList.add(info);
                    }

                }
            }
            if ((mSelectList.size() > 0) && (albumNum >= mSelectList.size())) {
                CameraUtils.openAlbum(REQUEST_CODE_CAMERA, mContext, mSelectList, albumNum, mTakeImageUploadCallback);
            }


        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * Each OCR result is turned into JSON with Gson, then parsed again as an org.json object so it
     * can go into the reply array. A JSONException is rethrown unchecked. Failure sends no reply.
     */
    private AptitudeCameraUtils.OnPictureResultCallback mAptitudeTakeImageUploadCallback = new AptitudeCameraUtils.OnPictureResultCallback() {
        @Override
        public void onSuccess(int code, List<PreAuditShopOcr> list) {
            JSONArray dataArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                PreAuditShopOcr path = list.get(i);
                try {
                    JSONObject jsonObject1 = new JSONObject(GsonUtils.singleton().toJson(path));
                    dataArray.put(jsonObject1);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            Log.e("CamereAptitude", "result" + dataArray.toString());
            WVResult result = new WVResult();
            result.addData("result", dataArray);
            mCallback.success(result);
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };
    /**
     * Only the first picked photo is used. A non-zero angle read from the file is written back
     * with setPicAngle on the same path, and then the file is encoded. The reply has type with its
     * dot, for example ".jpeg", next to the Base64 result.
     */
    private GalleryFinal.OnHanlderResultCallback
            mTakeImageCallbackNoCrop = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> list) {
            if (list == null || list.size() == 0) {
                return;
            }
            //单图
            List<String> paths = new ArrayList<String>();
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i).getPhotoPath();
                paths.add(path);
            }


            if (paths.size() > 0) {
                String path = paths.get(0);
                int degress = UploadImageUtil.readPicAngle(path);
                if (degress != 0) {
                    //存在角度
                    UploadImageUtil.setPicAngle(path, degress);
                }
                WVResult result = new WVResult();

                String type = UploadImageUtil.getFileType(path);
                result.addData("type", type);

                if (!".jpeg".equals(type)) {
                    result.addData("result", UploadImageUtil.file2Base64Str(path));
                } else {
                    result.addData("result", UploadImageUtil.imgFile2Base64Str(path));
                }
                mCallback.success(result);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            WVResult result = new WVResult();
            result.addData("msg", "PIC_CANCEL");
            mCallback.error(result);
        }
    };

    /**
     * Crops the first photo to 600 by 600 through ImagePickHelper. Only the crop hooks reply: on
     * success the angle is read from the original file and applied to the cropped file, which is
     * then encoded with imgFile2Base64Str whatever its type. A crop failure sends PIC_CANCEL.
     */
    private GalleryFinal.OnHanlderResultCallback
            mTakeImageCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> list) {
            if (list == null || list.size() == 0) {
                return;
            }
            //单图
            List<String> paths = new ArrayList<String>();
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i).getPhotoPath();
                paths.add(path);
            }

            if (paths.size() > 0) {
                ImagePickHelper mHelper = new ImagePickHelper();
                mHelper.setImgLoadCallback(new ImagePickHelper.ImgLoadCallback() {
                    @Override
                    public void onLoadSuccess(int onlyUrl, String savePath) {

                    }

                    @Override
                    public void onLoadFail() {

                    }

                    @Override
                    public void onTransCodeSuccess(String savePath) {

                    }

                    @Override
                    public void onTransCodeFail() {

                    }

                    @Override
                    public void onCropSuccess(String savePath) {
                        if (paths.size() > 0) {
                            String path = paths.get(0);
                            int degress = UploadImageUtil.readPicAngle(path);
                            if (degress != 0) {
                                //存在角度
                                UploadImageUtil.setPicAngle(savePath, degress);
                            }
                        }

                        WVResult result = new WVResult();
                        result.addData("result", UploadImageUtil.imgFile2Base64Str(savePath));
                        mCallback.success(result);
                    }

                    @Override
                    public void onCropFail() {
                        WVResult result = new WVResult();
                        result.addData("msg", "PIC_CANCEL");
                        mCallback.error(result);
                    }
                });
                mHelper.crop4WindVane(600, 600, paths.get(0));
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            WVResult result = new WVResult();
            result.addData("msg", "PIC_CANCEL");
            mCallback.error(result);
        }
    };

    /**
     * Aptitude album picks reject every GIF with a toast and wrap other paths as ImageItem. With 1
     * to albumNum items the shop picture page opens with the saved camera type, shop name and
     * aptitudeTyp2, and its result goes to mAptitudeTakeImageUploadCallback.
     */
    private GalleryFinal.OnHanlderResultCallback mAptitudeTakeImageAlumCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> list) {
            if (list == null || list.size() <= 0) {
                return;
            }
            List<ImageItem> mSelectListItem = new ArrayList<ImageItem>();
            for (int i = 0; i < list.size(); i++) {
                PhotoInfo photoInfo = list.get(i);
                if (!TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                    if (EditPhotoUtils.getImageState(photoInfo.getPhotoPath()) == CameraModel.ImageStyle.GIF) {
                        AlertMessage.show("请上传以下格式的图片： jpeg, jpg, png, gif(1:1比例)");
                    } else {
                        ImageItem info = new ImageItem("", photoInfo.getPhotoPath(), false);
                        mSelectListItem.add(info);
                    }

                }
            }
            if ((mSelectListItem.size() > 0) && (albumNum >= mSelectListItem.size())) {
                AptitudeCameraUtils.openShopPicturePage(mContext, mCameraType, albumNum, mShopName, mAptitudeTyp2, mSelectListItem, mAptitudeTakeImageUploadCallback);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Opens a React Native dialog component and answers through the host's activity-result
     * registry. The handler is registered before the activity starts so the result always finds
     * it. A host that does not implement ActivityResultCallbackRegistry gets an immediate error.
     */
    public static void toOpenDialog(IWVWebView mWebView, Context mContext, String name, String params, final WVCallBackContext callback) {
        // The result lands in 49152 to 65534 so it stays apart from small request codes. For
        // example, a hash whose absolute value is 100000 gives 100000 % 16383 = 1702, plus 49152 =
        // 50854. Uptime is mixed in so repeated calls get different codes.
        int uniqueRequestCode = Math.abs((name + SystemClock.uptimeMillis()).hashCode()) % 16383 + 49152;
        WVResult result = new WVResult();
        if (mWebView.getContext() instanceof ActivityResultCallbackRegistry) {
            ((ActivityResultCallbackRegistry) (mWebView.getContext())).register(
                    new ActivityResultCallbackRegistry.CallbackOnce() {
                        @Override
                        public boolean handleResult(int requestCode, int resultCode, Intent data) {
                            // Results with other request codes are left alone by returning false.
                            if (requestCode != uniqueRequestCode) {
                                return false;
                            }
                            // Cancel is reported as an error with {"message":"user
                            // cancel","code":"CANCEL"}.
                            if (resultCode == Activity.RESULT_CANCELED) {
                                result.addData("error", new JSONObject(new HashMap<String, String>() {{
                                    put("message", "user cancel");
                                    put("code", "CANCEL");
                                }}));
                                callback.error(result);
                            } else {
                                // A "result" bundle is converted through React Native Arguments
                                // into JSON, returned as success, and marks the guide as shown in
                                // SharedPrefManager. Any other outcome reads an "error" bundle
                                // instead.
                                if (data.hasExtra("result")) {
                                    Bundle bundle = data.getBundleExtra("result");
                                    result.addData("result", new JSONObject(Arguments.fromBundle(bundle).toHashMap()));
                                    callback.success(result);
                                    SharedPrefManager.getInstance().putBoolean("isMerchantPromotionGuide", true);
                                } else {
                                    Bundle bundle = data.getBundleExtra("error");
                                    result.addData("error", new JSONObject(Arguments.fromBundle(bundle).toHashMap()));
                                    callback.error(result);
                                }
                            }
                            return true;
                        }
                    }
            );
            // The handler is already registered when params fail to parse, and in that case the
            // error includes the raw params text.
            Map paramMap = JSON.parseObject(params, Map.class);
            String componentName;
            if (paramMap == null) {
                result.addData("error", "not a valid JSON object '" + params + "'");
                callback.error(result);
            } else {
                // name selects the component, and props default to an empty map. maskDismiss
                // defaults to false and, when present, must be a Boolean because of the cast.
                componentName = (String) paramMap.get("name");
                Map props = (Map) paramMap.get("props");
                Bundle options = new Bundle();
                if (props == null) {
                    props = new HashMap();
                }

                boolean maskDismiss = false;
                if (paramMap.containsKey("maskDismiss")) {
                    maskDismiss = (Boolean) paramMap.get("maskDismiss");
                }
                options.putBoolean("maskDismiss", maskDismiss);

                // The unique request code is passed here so the handler registered above matches
                // this launch's result.
                ReactNativeMainBundleContainerUtil.startActivity(mWebView.getContext(), componentName, true, (Map) props, options, 0, uniqueRequestCode);
            }
        } else {
            // The error text includes the context's toString so the page can see which host lacked
            // the registry.
            result.addData("error", mContext + " doesn't implement ActivityResultCallbackRegistry");
            callback.error(result);
        }
    }



}
