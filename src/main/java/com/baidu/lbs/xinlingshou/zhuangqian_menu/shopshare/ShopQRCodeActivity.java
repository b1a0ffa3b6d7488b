/*
 * Shows a shop QR code fetched from the server and lets the user either save it as a PNG or hand
 * it to a share screen. initData requests the share info. On success it stores the thumbnail and
 * QR URLs and loads the QR image as a bitmap into imageViewQR, keeping that bitmap in shareBitmap.
 * The title bar's right button opens a selection popup whose item listener either writes
 * shareBitmap to a file and asks the media scanner to index it, or passes the stored URLs to
 * WXEntryActivity.show. Every method first asks PatchProxy.isSupport with its own numeric id and,
 * when that returns true, runs accessDispatch in place of its body.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShareInfo;
import com.baidu.lbs.xinlingshou.services.wxapi.ShareModel;
import com.baidu.lbs.xinlingshou.services.wxapi.WXEntryActivity;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.AppEnv;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter.SelectStoreQRCodeWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class ShopQRCodeActivity extends BaseTitleActivity {
    /**
     * Static, so one value serves every instance and every anonymous inner class here, each of
     * which passes it to its own PatchProxy checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in createContentView, yet every request callback and the Glide target write to
     * it without a null check, so they rely on createContentView having run first.
     */
    ImageView imageViewQR;
    /**
     * Set only by a successful request with a non-null ShareInfo, together with shareOriginalUrl.
     * Both stay null otherwise, and wxShareImage passes them on as they are.
     */
    String shareThumbUrl;
    String shareOriginalUrl;
    /**
     * Stays null until Glide delivers the decoded bitmap. While it is null, the save option does
     * nothing.
     */
    Bitmap shareBitmap = null;
    /**
     * Holds at most one popup. Each new show dismisses the previous window before this reference
     * is replaced.
     */
    private SelectStoreQRCodeWindow mSelectImgPopWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When isSupport returns true, the dispatched call replaces the whole body, super.onCreate
        // included. The same guard opens every method below.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9789, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9789, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, so a recreated activity fetches the share info again and starts
        // with a null bitmap.
        initData();
    }

    private void initData() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9790, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9790, new Class[0], Void.TYPE);
            return;
        }

        // Of the four outcomes, transport failure, cancellation and server failure each reset the
        // image to img_default_loading. Only a success with a non-null ShareInfo loads the QR
        // image.
        NetInterface.getShareInfo(new NetCallback<ShareInfo>() {
            @Override
            public void onCallFailure(Call call, IOException e) {
                if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9783, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9783, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    return;
                }
                super.onCallFailure(call, e);
                imageViewQR.setImageResource(R.drawable.img_default_loading);
            }

            @Override
            public void onCallCancel(Call call) {
                if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 9784, new Class[]{Call.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 9784, new Class[]{Call.class}, Void.TYPE);
                    return;
                }
                super.onCallCancel(call);
                imageViewQR.setImageResource(R.drawable.img_default_loading);
            }

            @Override
            public void onRequestSuccess(final int requestCode, String responseString, final ShareInfo shareInfo) {
                if (PatchProxy.isSupport(new Object[]{requestCode, responseString, shareInfo}, this, changeQuickRedirect, false, 9785, new Class[]{Integer.TYPE, String.class, ShareInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, responseString, shareInfo}, this, changeQuickRedirect, false, 9785, new Class[]{Integer.TYPE, String.class, ShareInfo.class}, Void.TYPE);
                    return;
                }
                // A success with a null body leaves the current image and the null URLs untouched.
                if (shareInfo != null) {
                    shareThumbUrl = shareInfo.thumbUrl;
                    shareOriginalUrl = shareInfo.qrCodeUrl;
                    // asBitmap makes Glide hand the target a Bitmap that can be kept for saving.
                    // If the load fails, the error drawable is shown, onResourceReady is not
                    // called, and shareBitmap stays null.
                    Glide.with(ShopQRCodeActivity.this).load(shareInfo.qrCodeUrl).asBitmap().placeholder(2130838246).error(R.drawable.img_default_loading).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (PatchProxy.isSupport(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, 9782, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{resource, glideAnimation}, this, changeQuickRedirect, false, 9782, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                                return;
                            }
                            // Keeping the very Bitmap that is displayed means a later save writes
                            // the image the user sees.
                            shareBitmap = resource;
                            imageViewQR.setImageBitmap(resource);
                        }
                    });
                }
            }

            @Override
            public void onRequestFailure(int requestCode, String responseString, final ShareInfo shareInfo) {
                if (PatchProxy.isSupport(new Object[]{requestCode, responseString, shareInfo}, this, changeQuickRedirect, false, 9786, new Class[]{Integer.TYPE, String.class, ShareInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, responseString, shareInfo}, this, changeQuickRedirect, false, 9786, new Class[]{Integer.TYPE, String.class, ShareInfo.class}, Void.TYPE);
                    return;
                }
                super.onRequestFailure(requestCode, responseString, shareInfo);
                imageViewQR.setImageResource(R.drawable.img_default_loading);
                // Only requestCode -409 goes further than the fallback image: it logs and calls
                // LoginManager.cookieExpiredRelogin with this activity. Other failure codes stop
                // after the fallback image.
                if (requestCode == -409) {
                    Log.e("cookieExpiredRelogin", "getShareInfo");
                    LoginManager.getInstance().cookieExpiredRelogin(ShopQRCodeActivity.this);
                }
            }
        });

    }


    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9791, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9791, new Class[0], View.class);
        }
        // Inflated with a null parent and returned to the caller. The image view is looked up here
        // so that the request callbacks can reach it later.
        View view = View.inflate(this, R.layout.shop_qrcode_layout, null);
        imageViewQR = (ImageView) view.findViewById(R.id.shop_qr_code_image);
        return view;
    }


    @Override
    public void completeTitleView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9792, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9792, new Class[0], Void.TYPE);
            return;
        }
        super.completeTitleView();
        // Replaces the right title button's background and click handler. The handler does nothing
        // but open the selection popup.
        mTitle.setRightTextBg(R.drawable.btn_background_share);
        mTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9787, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9787, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                showSelectQRCodePopWindow();
            }
        });
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9793, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9793, new Class[0], String.class);
        }
        return getResources().getString(R.string.wm_zhuangqian_shop_qrcode);
    }

    final void showSelectQRCodePopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9794, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9794, new Class[0], Void.TYPE);
            return;
        }
        // Dismissing first keeps a repeated tap from leaving the earlier popup on screen once the
        // field is overwritten.
        dismissSelectImgPopWindow();
        // A fresh window is built on every tap and anchored to the title bar's root view. The item
        // listener is attached before show.
        mSelectImgPopWindow = new SelectStoreQRCodeWindow(this, mTitle.getRootView());
        mSelectImgPopWindow.setOnItemClickListener(mSelectImgItemClickListener);
        mSelectImgPopWindow.show();
    }

    final void dismissSelectImgPopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9795, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9795, new Class[0], Void.TYPE);
            return;
        }
        if (mSelectImgPopWindow != null) {
            mSelectImgPopWindow.dismiss();
        }
    }

    /**
     * Every click dismisses the popup first, whatever the position. Positions other than 0 and 1
     * do nothing after that.
     */
    private AdapterView.OnItemClickListener mSelectImgItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            if (PatchProxy.isSupport(new Object[]{parent, view, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, 9788, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{parent, view, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, 9788, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                return;
            }
            dismissSelectImgPopWindow();
            // 0: save to gallery, 1: share to WeChat
            if (position == 0) {
                // With no loaded bitmap the save choice just closes the popup without feedback.
                // That happens when the request failed, the image is still loading, or Glide
                // reported an error.
                if (shareBitmap != null) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    // The name is "WaiMaiQRCode_" plus a yyyyMMdd_HHmmss timestamp plus ".png".
                    // Two saves within the same second get the same name, and the later write
                    // replaces the earlier file.
                    String fileName = "WaiMaiQRCode_" + simpleDateFormat.format(new Date(System.currentTimeMillis())) + ".png";
                    saveBitmap(shareBitmap, fileName);
                }
            } else if (1 == position) {
                // Sharing runs even if the request failed, in which case both URLs passed along
                // are null.
                wxShareImage();
            }
        }
    };

    /**
     * Writes into the directory from AppEnv.getWXSharedDir, creating it if missing. Any exception
     * thrown while opening, writing or closing the stream skips the gallery notification and shows
     * waimai_image_not_exist instead.
     */
    final void saveBitmap(Bitmap bitmap, String fileName) {
        if (PatchProxy.isSupport(new Object[]{bitmap, fileName}, this, changeQuickRedirect, false, 9796, new Class[]{Bitmap.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, fileName}, this, changeQuickRedirect, false, 9796, new Class[]{Bitmap.class, String.class}, Void.TYPE);
            return;
        }
        // The result of mkdir is not checked. If the directory still does not exist, the
        // FileOutputStream constructor throws and the catch block handles it.
        File dir = new File(AppEnv.getWXSharedDir());
        if (!dir.exists()) {
            dir.mkdir();
        }
        File myCaptureFile = new File(dir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            // PNG is lossless, so the quality value 90 has no effect. The stream is flushed only
            // when compress reports success and closed either way. The gallery notification on the
            // next line runs either way.
            try {
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                    fos.flush();
                }
            } finally {
                fos.close();
            }
            notifyGalleryNewPic(this, myCaptureFile);
        } catch (Exception e) {
            // For example, an unwritable directory ends up here: the user sees the message and the
            // stack trace is printed.
            AlertMessage.show(R.string.waimai_image_not_exist);
            e.printStackTrace();
        }
    }

    /**
     * The Context argument is used only for the two message strings. The broadcast itself goes out
     * through this activity's own sendBroadcast.
     */
    public void notifyGalleryNewPic(Context context, File picFile) {
        if (PatchProxy.isSupport(new Object[]{context, picFile}, this, changeQuickRedirect, false, 9797, new Class[]{Context.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, picFile}, this, changeQuickRedirect, false, 9797, new Class[]{Context.class, File.class}, Void.TYPE);
            return;
        }
        String filePath = picFile.getPath();
        String imageUri = "file://" + filePath;
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(imageUri)));
        // The shown text is the tips string, then the parent directory path, then the dir string,
        // joined with no separators added.
        AlertMessage.show(context.getString(R.string.image_file_save_success_tips)
                + picFile.getParent()
                + context.getString(R.string.image_file_save_success_dir));
    }

    /**
     * The title, text and link inside the ShareModel are fixed literals. Only the thumbnail and
     * original URLs change with the server response.
     */
    final void wxShareImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9798, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9798, new Class[0], Void.TYPE);
            return;
        }
        WXEntryActivity.show(this,
                new ShareModel(R.drawable.share_wechat,
                        "标题",
                        "分享内容",
                        "http://www.baidu.com"),
                2,
                shareThumbUrl, shareOriginalUrl, true
        );
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9799, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9799, new Class[0], Void.TYPE);
            return;
        }
        // Adds nothing beyond the patch check and the call to the base class.
        super.onDestroy();
    }
}
