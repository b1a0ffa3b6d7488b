/*
 * Shows a bottom sheet for sharing to WeChat, either to a chat or to the timeline, and receives
 * WeChat's reply to each send request. A caller starts it through show(), which packs the share
 * data into intent extras; onCreate reads them, registers the WeChat API and wires both buttons to
 * WXShared. Type 1 shares a web page built from ShareModel, with its images fetched by
 * MyShareAsyncTask. Type 2 downloads a thumbnail and a large QR image in MyAsyncTask, then hands
 * them to WechatShareManager. Both tasks hold the activity weakly and read and write its fields,
 * then show and dismiss the same loading dialog.
 */
package com.baidu.lbs.xinlingshou.services.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.manager.WechatShareManager;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppEnvUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WXEntryActivity extends BaseEBaiActivity implements IWXAPIEventHandler {
    /**
     * Key for the parcelable ShareModel in the extras bundle; initData reads it back with the same
     * key.
     */
    private static final String SHARE_MODEL = "share_model";
    /**
     * Edge length in pixels of the square thumbnail that MyShareAsyncTask scales the remote icon
     * to.
     */
    private static final int THUMB_SIZE = 100;//微信分享图标的缩略图
    private IWXAPI mIWXAPI;
    /**
     * Minimum value of getWXAppSupportAPI() that WXShared requires before it allows a timeline
     * share.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;// 微信朋友圈sdk的最低版本

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WXPackageName = "com.tencent.mm"; // 微信的包名

    private ShareModel mShareModel; //普通分享的数据模型内容
    /**
     * Chat-button shares also use these values; any other value, including the default 0 from
     * initData, makes both buttons do nothing.
     */
    private int mType;//分享的数据类型 1-普通网页分享，2-二维码图片分享
    private String mThumbUrl; //缩略图地址
    private String mOriginalUrl;
    /**
     * Written by MyShareAsyncTask on its background thread and read in its onPostExecute.
     */
    private Bitmap mThumbBitmap;
    private WechatShareManager mWechatShareManager; //二维码微信分享类
    private Dialog mLoadingDialog;
    /**
     * When true, a chat-button QR share also writes the large image to disk; it defaults to true
     * here and in initData.
     */
    private boolean savePic = true;


    /**
     * @param shareModel  普通分享的数据模型
     * @param type        分享的数据类型
     *                    1-普通网页分享
     *                    2-二维码图片分享
     * @param thumbUrl    缩略图地址
     * @param originalUrl 二维码大图url
     * @param save        是否保存二维码大图
     */
    public static void show(Context context, ShareModel shareModel, int type, String thumbUrl, String originalUrl, boolean save) {
        // The extra keys written here, including the "thumbURl" spelling, must match the keys read
        // in initData, or the fields stay null or default.
        Intent intent = new Intent();
        intent.setClass(context, WXEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(SHARE_MODEL, shareModel);
        intent.putExtras(bundle);
        intent.putExtra("type", type);
        intent.putExtra("thumbURl", thumbUrl);
        intent.putExtra("originalUrl", originalUrl);
        intent.putExtra("isSave", save);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before initAction, so the share fields are filled before handleIntent can
        // dispatch a callback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin_share);
        initData();
        initAction();
        View wxCircle = findViewById(R.id.tv_weixin_circle);
        View wxFriend = findViewById(R.id.tv_weixin_friend);
        wxCircle.setOnClickListener(new WXShared());
        wxFriend.setOnClickListener(new WXShared());
        // createLoadingDialog already calls show(), so the dialog is visible as soon as the sheet
        // opens.
        mLoadingDialog = createLoadingDialog(this);
        mWechatShareManager = WechatShareManager.getInstance(this);
        // The share manager receives this activity as its handler, so its results can reach this
        // activity.
        mWechatShareManager.setHandler(this);

    }

    private void initAction() {
        // handleIntent passes a WeChat callback carried by the launching intent to onReq or
        // onResp.
        mIWXAPI = WXAPIFactory.createWXAPI(this, APP_ID, true);
        mIWXAPI.registerApp(APP_ID);
        mIWXAPI.handleIntent(getIntent(), this);
    }

    /**
     * 获取的数据
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getIntExtra("type", 0);
            mThumbUrl = intent.getStringExtra("thumbURl");
            mOriginalUrl = intent.getStringExtra("originalUrl");
            savePic = intent.getBooleanExtra("isSave", true);
            // getExtras returns every extra, including the primitive ones above, so SHARE_MODEL is
            // only one key in it.
            Bundle bundle = intent.getExtras();
            if (bundle != null)
                mShareModel = (ShareModel) bundle.get(SHARE_MODEL);



        }
    }

    private void sharePicture(int type, String thumbBitmapUrl, String bitmapUrl) {
        // type 1 comes from the timeline button and type 0 from the chat button; MyAsyncTask's
        // onPostExecute branches on it.
        new MyAsyncTask(this, type, thumbBitmapUrl, bitmapUrl).execute();
    }

    /**
     * Static so that MyAsyncTask can call it without an activity reference; it returns the
     * thumbnail bytes handed to WechatShareManager.
     */
    private static byte[] bitmap2Bytes(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.PNG, options, baos);
        // 逐步降低JPEG质量，直到足够小或质量降到10为止
        while (baos.toByteArray().length > 32 && options != 10) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    private void showLoadingDialog() {
        // Checking isShowing keeps a second task from showing the dialog again. The try block
        // absorbs exceptions from show(), such as one thrown after the window has gone.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            try {
                mLoadingDialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            try {
                mLoadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 保存二维码大图
     */
    private void saveBitmap(Bitmap bitmap, String bitName) {
        try {
            showLoadingDialog();
            File localFile = new File(AppEnvUtils.getWXSharedDir());
            // Writing only goes ahead if the directory already exists or mkdirs creates it;
            // otherwise nothing is saved and no message is shown.
            if (localFile.exists() || localFile.mkdirs()) {

                FileOutputStream fos = null;
                File file = new File(localFile, bitName);
                fos = new FileOutputStream(file);
                // The stream is flushed and closed only when compress reports success. The gallery
                // is notified in either case.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                    fos.flush();
                    fos.close();
                }
                //通知图库更新
                notifyGalleryNewPic(file);
            }
        } catch (Exception e) {
            AlertMessage.show(R.string.bitmap_save_failed);
            e.printStackTrace();
        } finally {
            dismissLoadingDialog();
        }
    }

    private void notifyGalleryNewPic(File file) {
        String filePath = file.getPath();
        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        // Shows the weixin_share string after the broadcast is sent.
        AlertMessage.show(getString(R.string.weixin_share));
    }

    /**
     * 分享微信的方法
     *
     * @param isTimelineCb true-分享给好友，false-分享到朋友圈
     */
    private void shareWeixin(final boolean isTimelineCb) {

        // Without a ShareModel the web page cannot be built, so a toast is shown and no task
        // starts.
        if (mShareModel == null) {
            Toast.makeText(this, "分享失败，数据不完整", Toast.LENGTH_SHORT).show();
            return;
        }
        new MyShareAsyncTask(this, isTimelineCb).execute();


    }


    private String buildTransaction() {
        // Gives each request a unique transaction string from the current time in milliseconds,
        // prefixed with "webpage".
        return "webpage" + System.currentTimeMillis();
    }

    /**
     * 把bitmap转换bytearray
     */
    private byte[] bmpToByteArray(final Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on size. The caller passes a
        // 100x100 scaled bitmap, which keeps the output small.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this intent instead of the one that first
        // launched the activity.
        setIntent(intent);
        mIWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every result code shows a toast and then finish() closes the sheet; codes other than the
        // three listed show a generic message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "发送取消", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "发送被拒绝", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "发送返回", Toast.LENGTH_SHORT).show();
                break;
        }
        finish();

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes, such as one on the dimmed area outside the
        // buttons, closes the sheet.
        finish();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 as the enter animation gives the activity below no animation, while this sheet
        // plays weixin_bottom_out on exit.
        overridePendingTransition(0, R.anim.weixin_bottom_out);
    }


    /**
     * This nested name hides android.graphics.BitmapFactory, so the platform class must be written
     * with its full name inside this file.
     */
    public static class BitmapFactory {
        private static Bitmap getBitmapFromURL(String url) {
            // Returns null when the connection or the read throws an IOException; it can also
            // return null when decoding fails.
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = decodeStream(input);
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }


        private static Bitmap decodeStream(InputStream is) {
            android.graphics.BitmapFactory.Options opt = new android.graphics.BitmapFactory.Options();
            // The decoded bitmap is tagged with the medium density baseline.
            opt.inDensity = DisplayMetrics.DENSITY_MEDIUM;
            // ARGB_8888 keeps full colour and alpha at 4 bytes per pixel.
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // Returns null if the stream does not hold a decodable image; callers check for null
            // before use.
            return android.graphics.BitmapFactory.decodeStream(is, null, opt);
        }
    }

    public Dialog createLoadingDialog(Context context) {
        // Any Throwable during creation is caught and printed, so this can return null;
        // showLoadingDialog and dismissLoadingDialog check for that.
        Dialog loadingDialog = null;
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.wm_dialog_loading, null);
            loadingDialog = new Dialog(context, com.baidu.lbs.xinlingshou.R.style.form_dialog_style);
            loadingDialog.setCancelable(true);// 可以用“返回键”取消
            // Back can cancel the dialog, but a touch outside it does not.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(v, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingDialog.show();
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return loadingDialog;
    }

    /**
     * 微信分享的异步请求数据
     */
    public static class MyShareAsyncTask extends AsyncTask<Void, Void, Void> {

        private final boolean isFriend;
        private final WeakReference<WXEntryActivity> weakReference;

        /**
         * Remote icon from ShareModel; when non-null, its scaled bytes become thumbData for the
         * message.
         */
        private Bitmap shareBitmap;

        private MyShareAsyncTask(WXEntryActivity activity, boolean isFriend) {
            weakReference = new WeakReference<>(activity);
            this.isFriend = isFriend;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WXEntryActivity activity = weakReference.get();
            if (activity != null) {
                activity.showLoadingDialog();
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            WXEntryActivity activity = weakReference.get();
            if (activity != null) {
                // All three of url, title and content must be non-empty, or the share fails with a
                // message and no request is sent.
                if (!TextUtils.isEmpty(activity.mShareModel.getUrl()) && !TextUtils.isEmpty(activity.mShareModel.getTitle())
                        && !TextUtils.isEmpty(activity.mShareModel.getContent())) {
                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = activity.mShareModel.getUrl();

                    WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
                    mediaMessage.title = activity.mShareModel.getTitle();
                    mediaMessage.description = activity.mShareModel.getContent();
                    if (activity.mThumbBitmap != null) {
                        mediaMessage.setThumbImage(activity.mThumbBitmap);
                    }
                    // This assignment runs after setThumbImage, so when the icon was downloaded
                    // its bytes replace whatever thumbData held before.
                    if (shareBitmap != null) {
                        mediaMessage.thumbData = activity.bmpToByteArray(Bitmap.createScaledBitmap(shareBitmap, THUMB_SIZE, THUMB_SIZE, true));
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = activity.buildTransaction();
                    req.message = mediaMessage;
                    //设置发送给好友还是朋友圈
                    req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    activity.mIWXAPI.sendReq(req);
                } else {
                    AlertMessage.show("分享失败，数据不完整");
                }
                activity.dismissLoadingDialog();
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            WXEntryActivity activity = weakReference.get();
            // If the activity has already been collected, nothing is downloaded, and onPostExecute
            // will also find it null.
            if (activity == null) {
                return null;
            }
            //获取缩略图
            activity.mThumbBitmap = BitmapFactory.getBitmapFromURL(activity.mThumbUrl);

            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(activity.mShareModel.getRemoteIcon())
                        .openConnection();
                InputStream is = connection.getInputStream();
                shareBitmap = BitmapFactory.decodeStream(is);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed icon download leaves only the thumbnail from mThumbUrl, if any, on the
                // message.
                shareBitmap = null;
            }
            return null;
        }
    }

    /**
     * 微信专用二维码分享的异步请求数据
     */
    public static class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<WXEntryActivity> weakReference;
        private final int shareType;
        private final String thumbBitmapUrl;
        /**
         * URL of the large QR image; it is passed in rather than read from the activity when the
         * task runs.
         */
        private final String mOriginalUrl;
        private Bitmap thumbBitmap;
        private Bitmap originalBitmap;

        private MyAsyncTask(WXEntryActivity activity, int shareType, String thumbBitmapUrl, String mOriginalUrl) {
            this.weakReference = new WeakReference<>(activity);
            this.shareType = shareType;
            this.thumbBitmapUrl = thumbBitmapUrl;
            this.mOriginalUrl = mOriginalUrl;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WXEntryActivity activity = weakReference.get();
            if (activity != null) {
                activity.showLoadingDialog();
            }
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            WXEntryActivity activity = weakReference.get();
            if (activity != null) {
                // Both images must be present. Otherwise no share happens and the sheet stays
                // open, and the dialog is only dismissed.
                if (thumbBitmap != null && originalBitmap != null) {
                    final byte[] thumbData = bitmap2Bytes(thumbBitmap);
                    // Type 1 comes from the timeline button and type 0 from the chat button; only
                    // type 0 can save the image.
                    if (shareType == 1) {
                        activity.mWechatShareManager.sharePicture(originalBitmap, thumbData, 1);
                        activity.finish();
                    } else if (shareType == 0) {
                        // Example: a save made at 14:05:09 gets a name of the form
                        // WaiMaiQRCode_yyyyMMdd_140509.png, made unique to the second.
                        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
                        if (activity.savePic) {//保存二维码大图
                            // saveBitmap runs before sharePicture, so a failed save shows its
                            // message but does not stop the share.
                            activity.saveBitmap(originalBitmap, "WaiMaiQRCode_" + time + ".png");
                        }
                        activity.mWechatShareManager.sharePicture(originalBitmap, thumbData, 0);
                        activity.finish();
                    }
                }
                activity.dismissLoadingDialog();
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Both downloads share one try block, so a failure in either clears both bitmaps and
            // onPostExecute skips the share.
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(thumbBitmapUrl)
                        .openConnection();
                InputStream is = connection.getInputStream();
                thumbBitmap = BitmapFactory.decodeStream(is);

                HttpURLConnection connection2 = (HttpURLConnection) new URL(mOriginalUrl)
                        .openConnection();
                InputStream is2 = connection2.getInputStream();
                originalBitmap = BitmapFactory.decodeStream(is2);


            } catch (Exception e) {
                e.printStackTrace();
                thumbBitmap = null;
                originalBitmap = null;
            }
            return null;
        }
    }


    /**
     * 微信分享类
     */
    public class WXShared implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The installed-package check comes first, so neither button does anything without
            // WeChat except show a toast.
            if (DeviceUtils.isInstalled(WXPackageName)) {
                switch (view.getId()) {
                    case R.id.tv_weixin_circle:
                        // Only the timeline button checks the supported API level; the chat button
                        // shares without it.
                        if (mIWXAPI.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
                            if (1 == mType) {//分享普通信息
                                shareWeixin(false);
                            } else if (2 == mType) {
                                sharePicture(1, mThumbUrl, mOriginalUrl);
                            }
                        } else {
                            Toast.makeText(WXEntryActivity.this, "该版本不支持朋友圈分享， 请更新", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case R.id.tv_weixin_friend:
                        if (1 == mType) {//分享普通信息
                            shareWeixin(true);
                        } else if (2 == mType) {
                            sharePicture(0, mThumbUrl, mOriginalUrl);
                        }
                        break;
                }
            } else {
                Toast.makeText(WXEntryActivity.this, "请确认已安装微信", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
