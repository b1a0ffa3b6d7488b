/*
 * Static helpers that send text, images, links and mini-program cards to WeChat through one IWXAPI
 * kept in a static field. Each share method first calls ensureApi, which creates and registers the
 * API on first use and registers a receiver that registers the app again on a refresh broadcast.
 * It then calls checkWxInstalled, which reports a failure to the callback and stops the share when
 * WeChat is missing. Next it builds a SendMessageToWX.Req through newRequest and fills in a
 * message; where an image has to be loaded, Glide fetches it and the request is sent from Glide's
 * callback, so Callback.onFinish can run after the share method has returned.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.web.utils.ImageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeixinShare {
    private static transient  IpChange $ipChange;
    /**
     * Used whenever the caller passes a null or empty app id.
     */
    public final static String DEFAULT_WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Created only once, so the app id of the first ensureApi call stays in use, and later calls
     * with another id still use this API.
     */
    private static IWXAPI api;

    public interface Callback {
        void onFinish(boolean success, String errMsg);
    }

    /**
     * Must run before checkWxInstalled and before any send, since both read the static api.
     */
    private static void ensureApi(Context context, String appId) {
        if (AndroidInstantRuntime.support($ipChange, "-1214389327")) {
            $ipChange.ipc$dispatch("-1214389327", new Object[] { context, appId });
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            appId = DEFAULT_WX_APP_ID;
        }
        final String appIdConst = appId;
        // The receiver is registered on the application context so it is not tied to an activity
        // passed in by a caller.
        final Context c = context.getApplicationContext();
        if (api == null) {
            synchronized (WeixinShare.class) {
                api = WXAPIFactory.createWXAPI(c, appId, true);
                api.registerApp(appId);

                // On the refresh broadcast the app is registered again with the app id captured
                // when the API was created.
                c.registerReceiver(new BroadcastReceiver() {
                    private static transient  IpChange $ipChange;

                    @Override
                    public void onReceive(final Context context, final Intent intent) {
                        if (AndroidInstantRuntime.support($ipChange, "1496393259")) {
                            $ipChange.ipc$dispatch("1496393259", new Object[] { this, context, intent });
                            return;
                        }

                        api.registerApp(appIdConst);
                    }
                }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
        }
    }

    /**
     * Sends the full bitmap as the image, with no thumbnail, and returns the sendReq result; req
     * is expected to carry its scene and transaction from newRequest already.
     */
    private static boolean sendBitmapRequest(SendMessageToWX.Req req, Bitmap bmp) {
        if (AndroidInstantRuntime.support($ipChange, "-937462257")) {
            return ((Boolean)$ipChange.ipc$dispatch("-937462257", new Object[] { req, bmp })).booleanValue();
        }

        WXMediaMessage msg = new WXMediaMessage();
        WXImageObject object = new WXImageObject(bmp);
        msg.mediaObject = object;
        req.message = msg;
        return api.sendReq(req);
    }

    /**
     * @param context
     * @param imgUri
     * 图片路径
     * @param scene
     * 参考WXScene中选择
     * @param appId
     * @param callback
     */
    public static void shareImage(final Context context, final String imgUri, final int scene,
        String appId, final Callback callback) {
        if (AndroidInstantRuntime.support($ipChange, "236334308")) {
            $ipChange.ipc$dispatch("236334308", new Object[] { context, imgUri, scene, appId, callback });
            return;
        }

        // ensureApi runs first because checkWxInstalled calls api.isWXAppInstalled.
        ensureApi(context, appId);
        if (!checkWxInstalled(callback)) {
            return;
        }

        final SendMessageToWX.Req request = newRequest(scene);
        if (imgUri.startsWith("https://") || imgUri.startsWith("http://")) {
            // 来自网络
            Glide.with(context).load(imgUri).asBitmap().into(new SimpleTarget<Bitmap>() {
                private static transient  IpChange $ipChange;

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (AndroidInstantRuntime.support($ipChange, "-1861623597")) {
                        $ipChange.ipc$dispatch("-1861623597", new Object[] { this, resource, glideAnimation });
                        return;
                    }

                    if (resource == null) {
                        callback.onFinish(false, imgUri + " can not decode to Bitmap.");
                    } else {
                        callback.onFinish(sendBitmapRequest(request, resource), "");
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    callback.onFinish(false, imgUri + " can not decode to Bitmap.");
                }
            });
        } else {
            // 来自本地文件
            String imgPath = imgUri.startsWith("file://") ? imgUri.substring(7) : imgUri;
            // Decoding happens on the calling thread, and a null result ends the share with a
            // failure message.
            Bitmap bmp = BitmapFactory.decodeFile(imgPath);
            if (bmp == null) {
                callback.onFinish(false, imgPath + " can not decode to Bitmap.");
            } else {
                callback.onFinish(sendBitmapRequest(request, bmp), "");
            }
        }
    }

    /**
     * @param context
     * @param text
     * 文本
     * @param scene
     * 参考WXScene中选择
     * @param appId
     * @param callback
     */
    public static void shareText(final Context context, final String text, int scene,
        String appId, Callback callback) {
        if (AndroidInstantRuntime.support($ipChange, "-614864468")) {
            $ipChange.ipc$dispatch("-614864468", new Object[] { context, text, scene, appId, callback });
            return;
        }

        ensureApi(context, appId);
        if (!checkWxInstalled(callback)) {
            return;
        }
        SendMessageToWX.Req req = newRequest(scene);
        WXMediaMessage msg = new WXMediaMessage();
        // The text is set both as the message description and as the text object's content.
        msg.description = text;

        WXTextObject textObj = new WXTextObject(text);
        msg.mediaObject = textObj;
        req.message = msg;
        // errMsg is empty even when sendReq returns false; only the boolean tells the caller about
        // failure.
        callback.onFinish(api.sendReq(req), "");
    }

    /**
     * @param context
     * @param url
     * 链接
     * @param title
     * 标题
     * @param desc
     * 描述
     * @param imgUri
     * 图片路径,网络或者本地
     * @param scene
     * 参考WXScene中选择
     * @param appId
     * @param callback
     */
    public static void shareLink(Context context, final String url, final String title, String desc,
        String imgUri, int scene, String appId, final Callback callback) {
        if (AndroidInstantRuntime.support($ipChange, "-1183856031")) {
            $ipChange.ipc$dispatch("-1183856031",
                new Object[] { context, url, title, desc, imgUri, scene, appId, callback });
            return;
        }

        ensureApi(context, appId);
        if (!checkWxInstalled(callback)) {
            return;
        }
        final SendMessageToWX.Req request = newRequest(scene);
        final WXMediaMessage message = new WXMediaMessage();
        message.title = title;
        message.description = desc;
        WXWebpageObject webObject = new WXWebpageObject(url);
        message.mediaObject = webObject;
        // The message is attached before any image load, so a thumbnail set later in Glide's
        // callback ends up on the same request.
        request.message = message;
        // Without an image the link is sent at once with no thumbnail. With an image, the link is
        // sent only after Glide answers, and a null bitmap or a failed load still sends it without
        // a thumbnail.
        if (!TextUtils.isEmpty(imgUri)) {
            Glide.with(context).load(imgUri).asBitmap().into(new SimpleTarget<Bitmap>() {
                private static transient  IpChange $ipChange;

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (AndroidInstantRuntime.support($ipChange, "-1346103148")) {
                        $ipChange.ipc$dispatch("-1346103148", new Object[] { this, resource, glideAnimation });
                        return;
                    }

                    if (resource != null) {
                        // The limit argument is 32 * 1024 = 32768, and the resized bitmap becomes
                        // the link's thumbnail.
                        message.setThumbImage(ImageUtil.resizeImage(resource, 32 * 1024));  // 限制为32k
                    }
                    callback.onFinish(api.sendReq(request), "");
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A failed load still sends the link, only without a thumbnail.
                    callback.onFinish(api.sendReq(request), "");
                }
            });
        } else {
            callback.onFinish(api.sendReq(request), "");
        }
    }

    /**
     * @param context
     * @param title
     * 标题
     * @param description
     * 描述
     * @param path
     * 页面路径
     * @param imgUrl
     * 图片地址
     * @param userName
     * 原始ID
     * @param showShareTicket
     * @param appId
     * @param callback
     */
    public static void shareMiniProgram(Context context, final String title,
        final String description, final String url, String userName,
        final String path, final String imgUrl, boolean showShareTicket,
        int miniProgramType, String appId, final Callback callback) {
        if (AndroidInstantRuntime.support($ipChange, "1825569438")) {
            $ipChange.ipc$dispatch("1825569438",
                new Object[] { context, title, description, url, userName, path, imgUrl,
                    showShareTicket, miniProgramType, appId, callback });
            return;
        }

        ensureApi(context, appId);
        if (!checkWxInstalled(callback)) {
            return;
        }
        // The scene is always WXSceneSession; this method takes no scene argument.
        final SendMessageToWX.Req req = newRequest(SendMessageToWX.Req.WXSceneSession);
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = url;
        miniProgram.miniprogramType = miniProgramType;
        // An empty userName falls back to a fixed placeholder id.
        miniProgram.userName = TextUtils.isEmpty(userName) ? "YOUR_MINI_PROGRAM_ID" : userName;
        miniProgram.path = path;
        final WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.description = description;
        req.message = message;
        // When imgUrl is empty, nothing is sent and the callback receives false.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                private static transient  IpChange $ipChange;

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (AndroidInstantRuntime.support($ipChange, "-830582699")) {
                        $ipChange.ipc$dispatch("-830582699", new Object[] { this, resource, glideAnimation });
                        return;
                    }

                    if (resource != null) {
                        // Passes 128 * 1024 = 131072 as the limit, four times the limit shareLink
                        // uses.
                        message.setThumbImage(ImageUtil.resizeImage(resource, 128 * 1024));  // 限制为128k
                    }
                    callback.onFinish(api.sendReq(req), "");
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    callback.onFinish(false, imgUrl + " can not decode to Bitmap.");
                }
            });
        } else {
            callback.onFinish(false, "imgUrl is empty");
        }
    }

    private static SendMessageToWX.Req newRequest(int scene) {
        if (AndroidInstantRuntime.support($ipChange, "1275186946")) {
            return (SendMessageToWX.Req)$ipChange.ipc$dispatch("1275186946", new Object[] { scene });
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = scene;
        // The transaction is the current time in milliseconds as a string, for example "123" at
        // 123 milliseconds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        return req;
    }

    private static boolean checkWxInstalled(Callback cb) {
        if (AndroidInstantRuntime.support($ipChange, "-711844437")) {
            return ((Boolean)$ipChange.ipc$dispatch("-711844437", new Object[] { cb })).booleanValue();
        }

        // Needs ensureApi to have run first, as each share method does. When WeChat is missing,
        // the callback gets false with a message and the caller stops.
        if (!api.isWXAppInstalled()) {
            cb.onFinish(false, "wechat is not installed");
            return false;
        }
        return true;
    }
}
