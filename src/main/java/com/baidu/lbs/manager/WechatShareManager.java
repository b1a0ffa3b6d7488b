/*
 * Shares pictures to WeChat through a singleton wrapping the OpenSDK IWXAPI. The constructor keeps
 * the application context, and init creates the API and registers APP_ID with it. Callers get
 * content from getShareContentPicture and pass it with a scene to shareByWebchat, which sends only
 * picture content. sharePicture decodes the file, wraps the bitmap in a WXImageObject message with
 * thumbnail bytes, and sends the request. setHandler stores the handler that handleIntent later
 * passes to the API along with each incoming intent.
 */
package com.baidu.lbs.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.lbs.xinlingshou.services.wxapi.WXEntryActivity;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatShareManager {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Share-way codes returned by getShareWay; shareByWebchat acts only on WECHAT_SHARE_PIC.
     */
    public static final int WECHAT_SHARE_TEXT = 1;
    public static final int WECHAT_SHARE_PIC = 2;
    public static final int WECHAT_SHARE_WEBPAGE = 3;
    public static final int WECHAT_SHARE_VIDEO = 4;
    /**
     * Scene values copied into SendMessageToWX.Req.scene: 1 for friends, 0 for talk.
     */
    public static final int WECHAT_SHARE_TYPE_FRIENDS = 1;
    public static final int WECHAT_SHARE_TYPE_TALK = 0;
    private static WechatShareManager mInstance;
    private IWXAPI mIWXApi;
    private Context mContext;
    private IWXAPIEventHandler handler;
    public static ChangeQuickRedirect changeQuickRedirect;

    private WechatShareManager(Context context) {
        // Keeping the application context stops the singleton from holding on to an Activity.
        this.mContext = context.getApplicationContext();
        init();
    }

    /**
     * The context is used only on the first call, through its application context. Contexts
     * passed later are ignored.
     */
    public static WechatShareManager getInstance(Context context) {
        // A patch installed for this method returns its own instance in place of the one created
        // below.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 1389, new Class[]{Context.class}, WechatShareManager.class)) {
            return (WechatShareManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 1389, new Class[]{Context.class}, WechatShareManager.class);
        }
        if (mInstance == null) {
            mInstance = new WechatShareManager(context);
        }
        return mInstance;
    }

    public void setHandler(IWXAPIEventHandler handler) {
        if (PatchProxy.isSupport(new Object[]{handler}, this, changeQuickRedirect, false, 1390, new Class[]{IWXAPIEventHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{handler}, this, changeQuickRedirect, false, 1390, new Class[]{IWXAPIEventHandler.class}, Void.TYPE);
        } else {
            this.handler = handler;
            // The handler must be a WXEntryActivity, or this cast throws ClassCastException. Its
            // launching intent is passed along with the handler.
            mIWXApi.handleIntent(((WXEntryActivity) handler).getIntent(), handler);
        }
    }

    public void handleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 1391, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 1391, new Class[]{Intent.class}, Void.TYPE);
        } else {
            // Uses the handler from the last setHandler call; a handleIntent made before any
            // setHandler passes a null handler.
            mIWXApi.handleIntent(intent, handler);

        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1392, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1392, new Class[0], Void.TYPE);
            return;
        }
        if (mIWXApi == null) {
            // The API is created only once; registerApp runs on each init, but init is called only
            // from the constructor.
            mIWXApi = WXAPIFactory.createWXAPI(mContext, APP_ID, true);
        }
        mIWXApi.registerApp(APP_ID);
    }

    public void shareByWebchat(WechatShareManager$ShareContent content, int wechatShareType) {
        if (PatchProxy.isSupport(new Object[]{content, new Integer(wechatShareType)}, this, changeQuickRedirect, false, 1393, new Class[]{WechatShareManager$ShareContent.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, new Integer(wechatShareType)}, this, changeQuickRedirect, false, 1393, new Class[]{WechatShareManager$ShareContent.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Case 2 is WECHAT_SHARE_PIC; the text, webpage and video ways return without sending.
        switch (content.getShareWay()) {
            case 2:
                sharePicture(content, wechatShareType);
                return;
            default:
                return;
        }
    }

    public WechatShareManager$ShareContent getShareContentPicture(String picUrl, String picUrlThumb) {
        if (PatchProxy.isSupport(new Object[]{picUrl, picUrlThumb}, this, changeQuickRedirect, false, 1394, new Class[]{String.class, String.class}, WechatShareManager$ShareContent.class)) {
            return (WechatShareManager$ShareContent) PatchProxy.accessDispatch(new Object[]{picUrl, picUrlThumb}, this, changeQuickRedirect, false, 1394, new Class[]{String.class, String.class}, WechatShareManager$ShareContent.class);
        }
        // The new content is tied to this manager and reports WECHAT_SHARE_PIC, so it takes the
        // picture branch in shareByWebchat.
        return new WechatShareManager$ShareContentPicture(this, picUrl, picUrlThumb);
    }

    public void sharePicture(WechatShareManager$ShareContent content, int wechatShareType) {
        if (PatchProxy.isSupport(new Object[]{content, new Integer(wechatShareType)}, this, changeQuickRedirect, false, 1395, new Class[]{WechatShareManager$ShareContent.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, new Integer(wechatShareType)}, this, changeQuickRedirect, false, 1395, new Class[]{WechatShareManager$ShareContent.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A null bitmap, from a missing or undecodable file, ends the share silently and sends no
        // request.
        Bitmap bmp = BitmapFactory.decodeFile(content.getPicResource());
        if (bmp == null) {
            return;
        }
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The thumbnail bytes come from the full bitmap through Utils.Bitmap2Bytes; the content's
        // thumbnail path is not read here.
        msg.thumbData = Utils.Bitmap2Bytes(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        // Takes the share type as given, so it should be WECHAT_SHARE_TYPE_TALK or
        // WECHAT_SHARE_TYPE_FRIENDS.
        req.scene = wechatShareType;
        mIWXApi.sendReq(req);
    }

    @Deprecated
    public void sharePicture(Bitmap bmp, byte[] thumbData, int wechatShareType) {
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        req.scene = wechatShareType;
        boolean isSend = mIWXApi.sendReq(req);
        System.out.println(isSend);
    }

    private String buildTransaction(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 1396, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 1396, new Class[]{String.class}, String.class);
        }
        // The current time in milliseconds is appended to the type, so a time of 1234 gives
        // "imgshareappdata1234"; a null type gives just the digits.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
