/*
 * Shares a picture file to WeChat through the WeChat open SDK, using one instance whose IWXAPI is
 * created and registered under WECHAT_APP_ID when the instance is built. A caller gets a
 * ShareContentPicture from getShareContentPicture and passes it with a scene value to
 * shareByWebchat, which acts only on the picture share way and calls sharePicture. sharePicture
 * decodes the file, wraps the bitmap in a media message and sends a SendMessageToWX request.
 * setHandler and handleIntent pass incoming WeChat intents to the SDK together with the stored
 * IWXAPIEventHandler; handleIntent uses whatever handler setHandler last stored, which is null
 * before any call.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.services.wxapi.WXEntryActivity;
import com.valravel.ebai.image.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends picture shares through the WeChat SDK. The singleton keeps the application Context of
 * the Context it was first created with.
 */
public class WechatShareManager {
    private static transient  IpChange $ipChange;
    /**
     * Share-way codes returned by ShareContent.getShareWay; shareByWebchat sends only for
     * WECHAT_SHARE_PIC, and every other value returns without sending.
     */
    public static final int WECHAT_SHARE_TEXT = 1;
    public static final int WECHAT_SHARE_PIC = 2;
    public static final int WECHAT_SHARE_WEBPAGE = 3;
    public static final int WECHAT_SHARE_VIDEO = 4;

    /**
     * Scene values; the share methods copy the given type unchanged into req.scene.
     */
    public static final int WECHAT_SHARE_TYPE_TALK = 0;
    public static final int WECHAT_SHARE_TYPE_FRIENDS = 1;
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private Context context;
    private IWXAPIEventHandler handler;
    private IWXAPI api;

    private static WechatShareManager instance;

    private WechatShareManager(Context context) {
        // Only the application context is kept, so the long-lived instance holds no reference to
        // an activity that was passed in.
        this.context = context.getApplicationContext();
        initWxApi();
    }

    /**
     * Only the first call's context is used, through its application context. Later calls ignore
     * their argument.
     */
    public static WechatShareManager getInstance(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "1473249747")) {
            return (WechatShareManager)$ipChange.ipc$dispatch("1473249747", new Object[] { context });
        }

        if (null == instance) {
            synchronized (WechatShareManager.class) {
                if (null == instance) {
                    instance = new WechatShareManager(context);
                }
            }
        }
        return instance;
    }

    public void setHandler(IWXAPIEventHandler handler) {
        if (AndroidInstantRuntime.support($ipChange, "1033312374")) {
            $ipChange.ipc$dispatch("1033312374", new Object[] { this, handler });
            return;
        }

        // Stored for later handleIntent calls, and also used right away to handle the activity's
        // current intent.
        this.handler = handler;
        // The handler is cast to WXEntryActivity and its intent is handled, so the handler must be
        // that activity, or this throws ClassCastException.
        api.handleIntent(((WXEntryActivity) handler).getIntent(), handler);
    }

    public void handleIntent(Intent intent) {
        if (AndroidInstantRuntime.support($ipChange, "1748020855")) {
            $ipChange.ipc$dispatch("1748020855", new Object[] { this, intent });
            return;
        }

        api.handleIntent(intent, handler);
    }

    private void initWxApi() {
        if (AndroidInstantRuntime.support($ipChange, "1779670030")) {
            $ipChange.ipc$dispatch("1779670030", new Object[] { this });
            return;
        }

        // initWxApi is private and called only from the constructor, so api is null here on that
        // one call; registerApp runs every time this method runs.
        if (null == api) {
            api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true);
        }
        api.registerApp(WECHAT_APP_ID);
    }

    public void shareByWebchat(ShareContent content, int type) {
        if (AndroidInstantRuntime.support($ipChange, "-1126792707")) {
            $ipChange.ipc$dispatch("-1126792707", new Object[] { this, content, type });
            return;
        }

        // The text case has an empty branch, so text content sends nothing through this method.
        int shareWay = content.getShareWay();
        switch (shareWay) {
            case WECHAT_SHARE_TEXT:
                break;
            case WECHAT_SHARE_PIC:
                sharePicture(content, type);
                break;
            default:
                break;
        }

    }

    /**
     * resoucePath becomes the picture file path and extInfoKey becomes picResourceThumb, which
     * sharePicture never reads.
     */
    public ShareContent getShareContentPicture(String resoucePath, String extInfoKey) {
        if (AndroidInstantRuntime.support($ipChange, "-4135038")) {
            return (ShareContent)$ipChange.ipc$dispatch("-4135038", new Object[] { this, resoucePath, extInfoKey });
        }

        return new ShareContentPicture(resoucePath, extInfoKey);
    }

    public void sharePicture(ShareContent content, int type) {
        if (AndroidInstantRuntime.support($ipChange, "1891452724")) {
            $ipChange.ipc$dispatch("1891452724", new Object[] { this, content, type });
            return;
        }

        // decodeFile gives null when the path cannot be decoded; the method then returns quietly
        // with no request sent and no report to the caller.
        Bitmap bmp = BitmapFactory.decodeFile(content.getPicResource());
        if (bmp == null) {
            return;
        }
        WXImageObject imageObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        // The thumbnail bytes come from the same full bitmap through ImageUtils.bitmap2Bytes; the
        // content's thumbnail path is not used.
        msg.thumbData = com.valravel.ebai.image.ImageUtils.bitmap2Bytes(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // With a clock value of 123 milliseconds the transaction would be "imgshareappdata123".
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        // The type goes into req.scene unchanged and is not checked against WECHAT_SHARE_TYPE_TALK
        // or WECHAT_SHARE_TYPE_FRIENDS.
        req.scene = type;
        api.sendReq(req);
    }

    @Deprecated
    public void sharePicture(Bitmap bmp, byte[] thumbBytes, int type) {
        if (AndroidInstantRuntime.support($ipChange, "945997")) {
            $ipChange.ipc$dispatch("945997", new Object[] { this, bmp, thumbBytes, type });
            return;
        }

        // Unlike the ShareContent overload, the caller supplies both the bitmap and the thumbnail
        // bytes, and the result of sendReq is only printed to standard output.
        WXImageObject imageObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        msg.thumbData = thumbBytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        req.scene = type;
        boolean sendSuccess = api.sendReq(req);
        System.out.println(sendSuccess);
    }

    private String buildTransaction(final String type) {
        if (AndroidInstantRuntime.support($ipChange, "754136392")) {
            return (String)$ipChange.ipc$dispatch("754136392", new Object[] { this, type });
        }

        // The conditional binds before the concatenation: a null type yields only the time in
        // milliseconds, and any other type yields type followed by that time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
            + System.currentTimeMillis();
    }

    /**
     * Private, so code outside this class reaches content objects only through the ShareContent
     * type returned by getShareContentPicture.
     */
    private abstract class ShareContent {
        protected abstract int getShareWay();
        protected abstract String getTitle();
        protected abstract String getContent();
        protected abstract String getUrl();
        protected abstract String getPicResource();
        protected abstract String getPicResourceThumb();
    }

    /**
     * An inner class, so every instance belongs to a WechatShareManager; getShareContentPicture
     * creates one on the singleton.
     */
    public class ShareContentPicture extends ShareContent {
        private static transient  IpChange $ipChange;

        private String picResource;
        private String picResourceThumb;

        public ShareContentPicture(String picResource, String picResourceThumb) {
            this.picResource = picResource;
            this.picResourceThumb = picResourceThumb;
        }

        @Override
        protected int getShareWay() {
            if (AndroidInstantRuntime.support($ipChange, "839255065")) {
                return ((Integer)$ipChange.ipc$dispatch("839255065", new Object[] { this })).intValue();
            }

            // Fixed to the picture code, which is the one value shareByWebchat acts on.
            return WechatShareManager.WECHAT_SHARE_PIC;
        }

        @Override
        protected String getTitle() {
            if (AndroidInstantRuntime.support($ipChange, "-919730268")) {
                return (String)$ipChange.ipc$dispatch("-919730268", new Object[] { this });
            }

            // The title, content and url getters of a picture share all return null.
            return null;
        }

        @Override
        protected String getContent() {
            if (AndroidInstantRuntime.support($ipChange, "1940775685")) {
                return (String)$ipChange.ipc$dispatch("1940775685", new Object[] { this });
            }

            return null;
        }

        @Override
        protected String getUrl() {
            if (AndroidInstantRuntime.support($ipChange, "59909499")) {
                return (String)$ipChange.ipc$dispatch("59909499", new Object[] { this });
            }

            return null;
        }

        @Override
        protected String getPicResource() {
            if (AndroidInstantRuntime.support($ipChange, "-875773884")) {
                return (String)$ipChange.ipc$dispatch("-875773884", new Object[] { this });
            }

            return picResource;
        }

        @Override
        protected String getPicResourceThumb() {
            if (AndroidInstantRuntime.support($ipChange, "239948200")) {
                return (String)$ipChange.ipc$dispatch("239948200", new Object[] { this });
            }

            return picResourceThumb;
        }
    }
}
