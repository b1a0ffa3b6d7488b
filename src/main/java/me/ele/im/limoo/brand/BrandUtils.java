/*
 * Static helpers for a brand chat screen, with no shared state between calls. They read intent
 * extras with defaults and load host-supplied callback and loader classes by name through
 * EIMClassLoader, using the custom-data bundle from the intent. Picked media flows from
 * handleMediaResult to sendImageFromSelectDiy, which sends an unrotated image directly through the
 * MessageController. A rotated image is rotated, downsampled and JPEG-compressed on an executor
 * thread, and the callback receives the new file on the UI thread. Other helpers derive a shop id
 * from conversation members, log page tracking, open location and image preview screens, and
 * request a bottom-bar URL to open.
 */
package me.ele.im.limoo.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.material.EIMCommonCallBack;
import me.ele.im.base.material.RequestCommonBody;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.limoo.LIMRouter;
import me.ele.im.location.ShowLocateActivity;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.EIMNavigationCallback;
import me.ele.im.uikit.EIMPopAction;
import me.ele.im.uikit.EIMPopUpCallBack;
import me.ele.im.uikit.ImagePreviewActivity;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.camera.CameraUtils;
import me.ele.im.uikit.conversation.ConversationInfo;
import me.ele.im.uikit.internal.ExecutorManager;
import me.ele.im.uikit.internal.SystemUIUtils;
import me.ele.im.uikit.internal.UI;

public class BrandUtils {

    /**
     * Works only on API 21 and above; older devices and a null window are left untouched. The
     * flags let content draw under a transparent status bar, and setLightStatusBar(window, true)
     * is applied on top. Any Throwable is swallowed, so styling failure never reaches the caller.
     */
    public static void setTranslucentStatusBar(Window window) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != window) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                SystemUIUtils.setStatusBarColor(window, Color.TRANSPARENT);
                SystemUIUtils.setLightStatusBar(window, true);
            }
        } catch (Throwable throwable) {
        }
    }

    public static String getStringExtra(Intent intent, String desc) {
        return getStringExtra(intent, desc, "");
    }

    /**
     * The result is never null. An absent key, an empty key, an intent without extras, or an extra
     * that is not a String (getStringExtra yields null) all become "". A null defValue also
     * becomes "".
     */
    public static String getStringExtra(Intent intent, String desc, String defValue) {
        if (null != intent && !TextUtils.isEmpty(desc) && null != intent.getExtras() && intent.hasExtra(desc)) {
            return getNonNullString(intent.getStringExtra(desc));
        }
        return getNonNullString(defValue);
    }

    /**
     * Same guards as getStringExtra; a missing key or null intent returns defValue untouched.
     */
    public static boolean getBooleanExtra(Intent intent, String desc, boolean defValue) {
        if (null != intent && !TextUtils.isEmpty(desc) && null != intent.getExtras() && intent.hasExtra(desc)) {
            return intent.getBooleanExtra(desc, defValue);
        }
        return defValue;
    }

    /**
     * Returns null when the intent, the key or the extras are missing; otherwise the stored
     * Serializable as is.
     */
    public static Serializable getSerializableExtra(Intent intent, String desc) {
        if (null != intent && !TextUtils.isEmpty(desc) && null != intent.getExtras() && intent.hasExtra(desc)) {
            return intent.getSerializableExtra(desc);
        }

        return null;
    }

    public static int getIntExtra(Intent intent, String desc) {
        return getIntExtra(intent, desc, 0);
    }

    /**
     * Checks only intent and key for null, unlike the other readers; an empty key is still looked
     * up, and Intent.getIntExtra falls back to defValue when it is absent.
     */
    public static int getIntExtra(Intent intent, String desc, int defValue) {
        if (null != intent && null != desc) {
            return intent.getIntExtra(desc, defValue);
        }

        return defValue;
    }

    /**
     * 旋转并压缩图片后发送
     *
     * @param degree
     * @param imagePath
     * @param activity
     * @param sendImageCallBack
     */
    public static void rotatingImageAndSend(final int degree, final String imagePath,
                                            final Activity activity, final IMSendImageCallBack sendImageCallBack) {
        // Weak references let the queued task finish without holding the callback or activity
        // alive; if either is collected, the result is dropped.
        final WeakReference<IMSendImageCallBack> callBackRef =
            new WeakReference<IMSendImageCallBack>(sendImageCallBack);
        final WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);

        ExecutorManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Decoding, rotating and compressing run on the executor thread, keeping the heavy
                // bitmap work off the UI thread.
                final File file = saveCompressBitmap(degree, imagePath, activityRef);
                if (file != null) {
                    UI.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may be gone or finishing by the time the background
                            // work completes, so the callback is skipped then.
                            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                                return;
                            }
                            if (callBackRef.get() == null) {
                                return;
                            }
                            IMSendImageCallBack callBack = callBackRef.get();
                            callBack.sendImage(file);
                        }
                    });
                } else {
                    UI.showToast(activity, "发送图片失败");
                }
            }
        });
    }

    /**
     * Returns null when decoding fails; otherwise it compresses to JPEG at quality 80 and returns
     * whatever CameraUtils.save produces for those bytes.
     */
    public static File saveCompressBitmap(int degree, String imagePath,
                                          WeakReference<? extends Activity> activityRef) {
        Bitmap bitmap = decodeSampledBitmap(degree, imagePath);
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        File file = CameraUtils.save(baos.toByteArray(), activityRef);
        return file;
    }

    private static Bitmap decodeSampledBitmap(int degree, String imagePath) {
        try {
            // 根据BitmapFactory的解码地址 decodeFile()方法获取Bitmap实例，在获取前设置Options的
            // inJustDecodeBounds属性值为true，这样就不会占用内存，仅仅是获取Bitmap图像实际宽高，我们只用其值
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass: with inJustDecodeBounds set, only outWidth and outHeight are filled and
            // no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            // 获取Bitmap的压缩值
            options.inSampleSize = calculateInSampleSize(options);
            // Second pass: the flag must be cleared, or decodeFile would again return no bitmap.
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            // Rotation is applied after downsampling, so it works on the smaller bitmap.
            bitmap = CameraUtils.rotaingImageView(degree, bitmap);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options) {
        // Scales both sides toward a 1024 target and takes the larger ratio. Adding 0.5 before
        // rounding pushes ratios up: 4000x3000 gives round(4.41)=4 and round(3.43)=3, so 4;
        // exactly 1024 gives round(1.5)=2. A 500x500 image gives 1, and unknown (zero) bounds give
        // round(0.5)=1. BitmapFactory rounds non-power-of-two sample sizes down to a power of two,
        // so 3 acts like 2.
        final int width = options.outWidth;
        final int height = options.outHeight;
        final int reqWidth = 1024;
        final int reqHeight = 1024;
        // 根据原始图的大小和目标大小计算压缩值
        int inSampleSize =
            Math.max(Math.round((float) width / (float) reqWidth + 0.5f), Math.round((float) height
                / (float) reqHeight + 0.5f));
        return inSampleSize;
    }

    /**
     * Logs one render page view under the custom metric "limoo_render_pv", with a fixed cost of 0
     * and a fixed detail string.
     */
    public static void trackPageRenderPv() {
        Apf2Utils.logCustom("limoo_render_pv", new HashMap<String, Number>() {
            {
                put("pv", 1);
                put("pv_cost", 0);
            }
        }, new HashMap<String, Object>() {
            {
                put("detail", "Page View");
            }
        });
    }

    public static void showLocateActivity(Activity activity, LatLng location, String suggestTitle, String suggestAddress) {
        // Without a live activity or a location nothing is opened; title and address may still be
        // null and are passed through as is.
        if (activity == null || activity.isFinishing() || location == null) {
            return;
        }

        Intent intent = new Intent(activity, ShowLocateActivity.class);
        intent.putExtra("location", location);
        intent.putExtra("suggest_title", suggestTitle);
        intent.putExtra("suggest_address", suggestAddress);
        activity.startActivity(intent);
    }

    /**
     * Returns the input list itself (possibly null) when it is empty or cid is empty. Otherwise it
     * returns a new list with only the members whose group id equals cid; null entries are
     * skipped, and the result may be empty.
     */
    public static List<EIMGroupMember> getCurCidMember(List<EIMGroupMember> members, String cid) {
        if (CollectionUtils.isEmpty(members)) {
            return members;
        }
        if (TextUtils.isEmpty(cid)) {
            return members;
        }
        List<EIMGroupMember> results = new ArrayList<>();
        for (EIMGroupMember member : members) {
            if (member == null) {
                continue;
            }
            if (cid.equals(member.getGroupId())) {
                results.add(member);
            }
        }
        return results;
    }

    /**
     * True only when exactly one member is added and its id starts with "9". A null list, any
     * other size, a null member, an empty id or any exception gives false.
     */
    public static boolean isAddRobot(List<EIMGroupMember> addMembers) {
        try {
            if (addMembers != null && addMembers.size() == 1) {
                if (addMembers.get(0) == null) {
                    return false;
                }
                EIMGroupMember eimGroupMember = addMembers.get(0);
                if (TextUtils.isEmpty(eimGroupMember.getId())) {
                    return false;
                }
                String id = eimGroupMember.getId();
                if (id.startsWith("9")) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * For extra-large groups the owner id is examined; otherwise the first member whose id
     * qualifies wins. An id qualifies if it starts with "3" and is longer than three characters.
     * Its first two characters are dropped, so "3012345" yields "12345". Returns "" when nothing
     * qualifies or on exception.
     */
    public static String resetShopId(ConversationInfo conversation) {
        String shopId = "";
        try {
            if (conversation != null && conversation.getRawConversation() != null) {
                EIMConversation rawConversation = conversation.getRawConversation();
                if (rawConversation.isExtraLargeGroup()) {
                    String ownerId = rawConversation.getOwnerId();
                    if (!TextUtils.isEmpty(ownerId)) {
                        if (ownerId.startsWith("3") && ownerId.length() > 3) {
                            shopId = ownerId.substring(2);
                        }
                    }
                } else {
                    List<EIMGroupMember> eimGroupMembers = rawConversation.getEimGroupMembers();
                    if (eimGroupMembers != null && eimGroupMembers.size() > 0) {
                        for (EIMGroupMember eimGroupMember : eimGroupMembers) {
                            if (eimGroupMember == null || eimGroupMember.getId() == null) {
                                continue;
                            }
                            String id = eimGroupMember.getId();
                            if (id.startsWith("3") && id.length() > 3) {
                                shopId = id.substring(2);
                                return shopId;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shopId;
    }

    public static void trackPageDisappear(Activity activity, String pageActivityName, String pagePath, String spmC, String bizType, String shopId) {
        if (activity != null) {
            // Starts from the default tracking map for spmC and adds biz type and shop id; nothing
            // is tracked without an activity.
            Map<String, String> ctrlParams = EIMUTManager.getDefaultMap(spmC);
            ctrlParams.put("lbehavor_biztype", bizType);
            ctrlParams.put("shopid", shopId);
            EIMUTManager.getInstance().trackPageDisappear(activity, pageActivityName,pagePath,ctrlParams);
        }
    }

    /**
     * 打开大图详情页面
     *
     * @param activity
     * @param url
     * @param width
     * @param height
     */
    public static void openIMagePreviewPage(BrandIMActivity activity, String url, int width, int height) {
        // Copies the four adapter and class-loader extras from the current screen's intent, so the
        // preview screen resolves the same host-supplied classes. The URL and image size are then
        // added.
        if (activity == null || activity.isFinishing() || url == null) {
            return;
        }
        Intent limooIntent = activity.getIntent();
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra("me.ele.im.extra.CLASS_LOADER", limooIntent.getStringExtra("me.ele.im.extra.CLASS_LOADER"));
        intent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", limooIntent.getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER"));
        intent.putExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER", limooIntent.getStringExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER"));
        intent.putExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK", limooIntent.getStringExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK"));
        intent.putExtra("me.ele.im.PREVIEW.IMAGE_URL", url);
        intent.putExtra("me.ele.im.PREVIEW.IMAGE_WIDTH", width);
        intent.putExtra("me.ele.im.PREVIEW.IMAGE_HEIGHT", height);
        activity.startActivity(intent);
    }

    public static void handleMediaResult(final Intent result, final MessageController messageController, final Activity fromActivity,
                                         final IMSendImageCallBack sendImageCallBack) {
        // Expects a "type" string and a "result" string list in the extras; types other than
        // "image" and "video" are ignored.
        if (messageController == null || result == null || result.getExtras() == null || fromActivity == null) {
            return;
        }
        String type = result.getExtras().getString("type");
        List<String> resultList = result.getExtras().getStringArrayList("result");
        if (resultList == null || resultList.isEmpty()) {
            return;
        }
        if ("image".equals(type)) {
            // Each image entry is a file path, and each one is sent separately.
            for (String filePath : resultList) {
                sendImageFromSelectDiy(filePath, messageController, fromActivity, sendImageCallBack);
            }
        } else if ("video".equals(type)) {
            for (String videoJsonString : resultList) {
                // Each video entry is a JSON string with path, coverPath and duration; entries
                // that parse to null are skipped.
                JSONObject json = JSONObject.parseObject(videoJsonString);
                if (json != null) {
                    String videoPath = (String) json.get("path");
                    String coverPath = (String) json.get("coverPath");
                    // Duration goes through its string form, so both a JSON number and a numeric
                    // string parse. The conversion happens before the path check.
                    long videoDuration = Long.parseLong("" + json.get("duration"));
                    if (videoPath == null) {
                        continue;
                    }
                    // A null path is skipped before this point, because the video is sent as a
                    // file URI built from it.
                    messageController.sendVideoMessage(Uri.fromFile(new File(videoPath)), coverPath, videoDuration);
                }
            }
        }

    }


    private static void sendImageFromSelectDiy(String filePath, final MessageController messageController, final Activity fromActivity,
                                               final IMSendImageCallBack sendImageCallBack) {

        if (TextUtils.isEmpty(filePath) || fromActivity == null || messageController == null) {
            return;
        }
        int degree = CameraUtils.readPictureDegree(filePath);
        if (degree == 0) {
            if (!filePath.startsWith("file://")) {
                filePath = "file://" + filePath;
            }
            messageController.sendImageMessage(Uri.parse(filePath));
        } else {
            rotatingImageAndSend(degree, filePath, fromActivity, sendImageCallBack);
        }
    }

    public static void setUpShowPopUp(Context context, Intent intent, EIMClassLoader eimClassLoader) {
        if (context == null || intent == null || eimClassLoader == null) {
            return;
        }

        // The pop-up class name comes from the SHOW_POP extra and is loaded with the custom-data
        // bundle. An empty name, a load or instantiation failure, or a null instance quietly shows
        // nothing.
        String callback = intent.getStringExtra("me.ele.im.extra.SHOW_POP");
        EIMPopUpCallBack eimPopUpCallBack = null;
        Bundle customData = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");

        if (TextUtils.isEmpty(callback)) {
            return;
        }
        try {
            Class clazz = eimClassLoader.loadClass(customData, callback);
            eimPopUpCallBack = (EIMPopUpCallBack) clazz.newInstance();
            if (eimPopUpCallBack == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        // Actions reported back by the pop-up are accepted but ignored.
        eimPopUpCallBack.onShowPop(context, customData, new EIMPopAction() {
            @Override
            public void action(int code, Object object) {

            }
        });
    }

    /**
     * Returns null when no class name is given or the loader is null. Any load, cast or
     * instantiation failure is rethrown as RuntimeException, including a null intent, unlike the
     * other loaders here.
     */
    public static EIMNavigationCallback getMenuCallback(EIMClassLoader eimClassLoader, Intent intent) {
        EIMNavigationCallback limooNavigationCallback = null;
        try {
            Bundle customData = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
            String callback = intent.getStringExtra("me.ele.im.extra.NAVIGATION_CALLBACK");
            if (!TextUtils.isEmpty(callback) && eimClassLoader != null) {
                limooNavigationCallback = (EIMNavigationCallback) eimClassLoader.loadClass(customData, callback).newInstance();
            }
        } catch (Exception lostEx) {
            throw new RuntimeException(lostEx);
        }
        return limooNavigationCallback;
    }

    public static void requestBottomScheme(final Context context, EIMBrandBottomLoader loader, String brandServiceId,
                                           String brandId, int type) {
        // Only types 100 and 101 are handled; any other type, or a missing context, loader or
        // service id, sends no request.
        if (context == null || loader == null || brandServiceId == null || !(type == 100 || type == 101)) {
            return;
        }

        // Type 100 selects the member-center query and reads "memberShipUrl" from the reply; type
        // 101 selects the nearby-shop query and reads "scheme".
        final boolean isPersonCenter = type == 100;
        String apiName = (isPersonCenter ? "mtop.alsc.member.prod.member.membercenter.url.query" : "mtop.alsc.impaas.queryNearbyShopAddressForWithAuth");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", type);
        paramMap.put("app", "eleme");

        // brandId is sent under the key "industryType".
        paramMap.put("industryType", brandId);
        paramMap.put("brandServiceId", brandServiceId);
        RequestCommonBody requestBody = RequestCommonBody.createBody(context, paramMap, apiName);

        EIMCommonCallBack callBack = new EIMCommonCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                String key = isPersonCenter ? "memberShipUrl" : "scheme";
                String traderUrl = null;
                if (result != null) {
                    traderUrl = result.getString(key);
                }
                // A non-empty URL is handed to LIMRouter to open; an empty one falls through to
                // the same toast as a failed request.
                if (!TextUtils.isEmpty(traderUrl)) {
                    LIMRouter.excuteScheme(context, traderUrl, null);
                } else {
                    error();
                }
            }

            @Override
            public void onFail(JSONObject result) {
                error();
            }

            private void error() {
                // Each request type shows its own error text.
                UI.showToast(context, isPersonCenter ? "出错了，请重试" : "附近暂无店铺，换个地址试试");
            }
        };
        loader.load(requestBody, callBack);
    }

    /**
     * Returns null when the extra is absent; load, cast and instantiation errors, including a null
     * intent, are printed rather than thrown, and also give null.
     */
    public static EIMBrandBottomLoader setupBrandBottomLoader(Intent intent, EIMClassLoader eimClassLoader) {
        EIMBrandBottomLoader loader = null;
        try {
            Bundle customData = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
            String loaderClaz = intent.getStringExtra("me.ele.im.extra.EXTRA_BRAND_BOTTOM_LOADER");
            if (!TextUtils.isEmpty(loaderClaz)) {
                Class bottomLoader = eimClassLoader.loadClass(customData, loaderClaz);
                loader = (EIMBrandBottomLoader) bottomLoader.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loader;
    }

    public static String getConversationTypeFromBusiness(EIMConversation eimConversation) {

        String type = "";
        try {
            if (eimConversation != null) {
                // The business remote ext is read with "" as its default. An empty or unparsable
                // string, or one without "conversation_type", leaves the result "".
                JSONObject jsonObject = JSONObject.parseObject(eimConversation.getRemoteExtFromBussiness(""));
                if (jsonObject != null && jsonObject.containsKey("conversation_type")) {
                    type = jsonObject.getString("conversation_type");
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return type;
    }

    /**
     * Maps null to "" so callers of getStringExtra never need a null check.
     */
    public static String getNonNullString(String input) {
        return input == null ? "" : input;
    }
}
