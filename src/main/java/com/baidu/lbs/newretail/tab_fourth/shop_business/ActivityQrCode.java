/*
 * Shows a shop QR code on one of two tabs, loads each tab's image with Glide and caches the
 * bitmaps, and saves the one on screen as a PNG file that the media scanner is then asked to
 * index. createContentView inflates the layout and calls initUi. initUi reads the two sign extras,
 * wires the presenter and views, and calls initTitle and then refresh. refresh asks the presenter
 * for the codes, and refreshQrCode, part of the view interface registered with that presenter,
 * takes the resulting ShareInfo. The save button stays disabled until the bitmap for the current
 * tab arrives, and onClick writes shareBitmap out through saveBitmap and notifyGalleryNewPic.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business;
import com.baidu.lbs.newretail.tab_fourth.shop_business.view.ViewQrCode$UiViewOrCode;
import com.baidu.lbs.widget.TitleTopItemWrapView$OnTitleSelectedListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.net.type.ShareInfo;
import com.baidu.lbs.newretail.tab_fourth.shop_business.presenter.PresenterQrCode;
import com.baidu.lbs.newretail.tab_fourth.shop_business.view.ViewQrCode;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.TitleTopItemWrapView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.AppEnv;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityQrCode extends BaseTitleActivity implements View.OnClickListener, ViewQrCode$UiViewOrCode {

    /**
     * Robust patch hook shared by the class: each method first asks PatchProxy.isSupport about it
     * and, when that returns true, hands the call to accessDispatch instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView mImgQrCode;
    ImageView mImgLoading;
    TextView mTvLoading;
    private PresenterQrCode mPresenterOrCode;
    Button mBtnSave;
    /**
     * shareBitmap is the bitmap on screen and the only one the save button writes; EleShareBitmap
     * and BdShareBitmap cache the tab 0 and tab 1 images so a tab switch reuses them instead of
     * loading again.
     */
    Bitmap shareBitmap = null;
    Bitmap EleShareBitmap = null;
    Bitmap BdShareBitmap = null;
    public static final int REQUEST_CODE_ELE = 0;
    public static final int RESULT_CODE_BAIDU = 1;
    /**
     * Index of the shown tab: 0 uses the eleme_qrCodeUrl and EleShareBitmap pair, 1 uses
     * baidu_qrCodeUrl and BdShareBitmap; refreshQrCode and both current-tab load callbacks branch
     * on it.
     */
    int mCurTab = 0;
    private TitleTopItemWrapView mViewTitleTopTab;
    /**
     * Sign extras from the launching intent; initTitle compares them with the strings "1" and "0",
     * and refresh needs at least one to be non-empty.
     */
    private String mBaiduSign;
    private String mElmSign;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3504, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3504, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3505, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3505, new Class[0], Void.TYPE);
        } else {
            super.onResume();
        }
    }

    /**
     * On a tab tap, records the index first so that refreshQrCode and any pending load callback
     * see the new tab, moves the tab highlight, then asks the presenter again; refreshQrCode then
     * shows the cached bitmap or starts a load.
     */
    private TitleTopItemWrapView$OnTitleSelectedListener mTitleSelectListener
            = new TitleTopItemWrapView$OnTitleSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTitleSelected(int index) {
            if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 3503, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 3503, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            mCurTab = index;
            setTab(mCurTab);
            refresh();
        }
    };

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3506, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3506, new Class[0], View.class);
        }
        // initUi must run before the view is returned because it binds every view field and starts
        // the first load.
        View view = View.inflate(this, R.layout.list_qr_code_layout, null);
        initUi(view);
        return view;
    }

    private void initUi(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3507, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3507, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Extras are read before initTitle and refresh, since both depend on the two sign values.
        Intent intent = getIntent();
        mBaiduSign = intent.getStringExtra("baidu_sign");
        mElmSign = intent.getStringExtra("elm_sign");
        mPresenterOrCode = new PresenterQrCode();
        mPresenterOrCode.setmUiViewOrCode(this);
        mImgQrCode = (ImageView) view.findViewById(R.id.img_qr_code);
        mImgLoading = (ImageView) view.findViewById(R.id.img_qrcode_loading);
        mTvLoading = (TextView) view.findViewById(R.id.tv_qrcode_loading);
        mBtnSave = (Button) view.findViewById(R.id.btn_bottom_common);
        mBtnSave.setOnClickListener(this);
        // Disabled until a current-tab load callback enables it, so nothing can be saved before an
        // image exists; onClick also checks shareBitmap for null.
        mBtnSave.setEnabled(false);
        mViewTitleTopTab = (TitleTopItemWrapView) view.findViewById(R.id.view_title_top);
        // initTitle runs before refresh because it sets mCurTab, which decides where the result of
        // that first request is shown.
        initTitle();
        refresh();
    }

    final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3508, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3508, new Class[0], Void.TYPE);
        } else if (!Utils.isEmpty(mElmSign) || !Utils.isEmpty(mBaiduSign)) {
            mPresenterOrCode.getOrCode();
        }
    }

    @Override
    public String getMidText() {
        return "店铺二维码";
    }

    private void initTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3509, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3509, new Class[0], Void.TYPE);
            return;
        }
        String[] titles = {
                getString(R.string.qr_code_header_eleme),
                getString(R.string.qr_code_header_baidu)
        };
        mViewTitleTopTab.setTitle(titles);
        mViewTitleTopTab.setOnTitleSelectedListener(mTitleSelectListener);
        // The tab bar shows only when both signs are non-empty and neither is "0"; for example
        // mElmSign "1" with mBaiduSign "0" hides it, and so does an empty mBaiduSign.
        if (Utils.isEmpty(mElmSign) || Utils.isEmpty(mBaiduSign)) {
            mViewTitleTopTab.setVisibility(View.GONE);
        } else {
            if (!Utils.isEmpty(mElmSign) && !Utils.isEmpty(mBaiduSign)) {
                if (!"0".equals(mElmSign) && !"0".equals(mBaiduSign)) {
                    mViewTitleTopTab.setVisibility(View.VISIBLE);
                } else {
                    mViewTitleTopTab.setVisibility(View.GONE);
                }
            }
        }

        // Picks the starting tab: 0 if mElmSign is "1", otherwise 1 if mBaiduSign is "1",
        // otherwise mCurTab keeps its value (0 on first entry); for example mElmSign "0" and
        // mBaiduSign "1" give tab 1.
        if (!Utils.isEmpty(mElmSign) && "1".equals(mElmSign)) {
            mCurTab = 0;
        } else if (!Utils.isEmpty(mBaiduSign) && "1".equals(mBaiduSign)) {
            mCurTab = 1;
        }

        mViewTitleTopTab.setCurPage(mCurTab);
    }

    @Override
    public void refreshQrCode(ShareInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 3510, new Class[]{ShareInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 3510, new Class[]{ShareInfo.class}, Void.TYPE);
            return;
        }
        // Skips all work once the activity is finishing, so no Glide load is started for it and no
        // view is touched.
        if (isFinishing()) {
            return;
        }
        //根据mCurTab来调整二维码界面
        switch (mCurTab) {
            case 0: {
                // Loads only when tab 0 has no cached bitmap and a URL is present; otherwise the
                // else branch shows whatever is cached.
                if (EleShareBitmap == null && !Utils.isEmpty(info.eleme_qrCodeUrl)) {
                    Glide.with(this)
                            .load(info.eleme_qrCodeUrl)
            .asBitmap()
                            .placeholder(R.drawable.list_bg)
                            .error(R.drawable.list_error)
                            .into(new SimpleTarget<Bitmap>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResourceReady(Bitmap loadedBitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (PatchProxy.isSupport(new Object[]{loadedBitmap, glideAnimation}, this, changeQuickRedirect, false, 3499, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{loadedBitmap, glideAnimation}, this, changeQuickRedirect, false, 3499, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                                        return;
                                    }
                                    // Caches the result before the tab check so a later switch
                                    // back to tab 0 finds it; the early return keeps a late result
                                    // from replacing the other tab's image after the user
                                    // switched.
                                    EleShareBitmap = loadedBitmap;
                                    if (mCurTab != 0) {
                                        return;
                                    }
                                    mBtnSave.setEnabled(true);
                                    mBtnSave.setBackgroundResource(R.drawable.button_shape);
                                    shareBitmap = loadedBitmap;
                                    mImgQrCode.setVisibility(View.VISIBLE);
                                    mImgLoading.setVisibility(View.GONE);
                                    mTvLoading.setVisibility(View.GONE);
                                    mImgQrCode.setImageBitmap(loadedBitmap);
                                }
                            });
                    // Prefetches the tab 1 image into its cache only, touching no views, so
                    // switching to tab 1 later takes the cached branch without a visible load.
                    if (BdShareBitmap == null && !Utils.isEmpty(info.baidu_qrCodeUrl)) {
                        Glide.with(this)
                                .load(info.baidu_qrCodeUrl)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onResourceReady(Bitmap loadedBitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (PatchProxy.isSupport(new Object[]{loadedBitmap, glideAnimation}, this, changeQuickRedirect, false, 3500, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{loadedBitmap, glideAnimation}, this, changeQuickRedirect, false, 3500, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                                            return;
                                        }
                                        BdShareBitmap = loadedBitmap;
                                    }
                                });
                    }
                } else {
                    // Also reached when the cache is empty and eleme_qrCodeUrl is empty: the image
                    // is then cleared and shareBitmap becomes null, so tapping save writes
                    // nothing.
                    mImgQrCode.setVisibility(View.VISIBLE);
                    mImgLoading.setVisibility(View.GONE);
                    mTvLoading.setVisibility(View.GONE);
                    mImgQrCode.setImageBitmap(EleShareBitmap);
                    shareBitmap = EleShareBitmap;
                }
                break;
            }
            case 1: {
                // Mirror of tab 0 with the roles of the two URLs and caches swapped.
                if (BdShareBitmap == null && !Utils.isEmpty(info.baidu_qrCodeUrl)) {
                    Glide.with(this)
                            .load(info.baidu_qrCodeUrl)
            .asBitmap()
                            .placeholder(R.drawable.list_bg)
                            .error(R.drawable.list_error)
                            .into(new SimpleTarget<Bitmap>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResourceReady(Bitmap loadedBitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (PatchProxy.isSupport(new Object[]{loadedBitmap, glideAnimation}, this, changeQuickRedirect, false, 3501, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{loadedBitmap, glideAnimation}, this, changeQuickRedirect, false, 3501, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                                        return;
                                    }
                                    // Cached first for the same reason as the tab 0 callback; the
                                    // mCurTab check drops the display update if the user has moved
                                    // to tab 0.
                                    BdShareBitmap = loadedBitmap;
                                    if (mCurTab != 1) {
                                        return;
                                    }
                                    mBtnSave.setEnabled(true);
                                    mBtnSave.setBackgroundResource(R.drawable.button_shape);
                                    shareBitmap = loadedBitmap;
                                    mImgQrCode.setVisibility(View.VISIBLE);
                                    mImgLoading.setVisibility(View.GONE);
                                    mTvLoading.setVisibility(View.GONE);
                                    mImgQrCode.setImageBitmap(loadedBitmap);
                                }
                            });
                    // Prefetch of the tab 0 image into EleShareBitmap only, so switching to tab 0
                    // later shows it straight from the cache.
                    if (EleShareBitmap == null && !Utils.isEmpty(info.eleme_qrCodeUrl)) {
                        Glide.with(this)
                                .load(info.eleme_qrCodeUrl)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onResourceReady(Bitmap loadedBitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (PatchProxy.isSupport(new Object[]{loadedBitmap, glideAnimation}, this, changeQuickRedirect, false, 3502, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{loadedBitmap, glideAnimation}, this, changeQuickRedirect, false, 3502, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                                            return;
                                        }
                                        EleShareBitmap = loadedBitmap;
                                    }
                                });
                    }
                } else {
                    // With BdShareBitmap still null and an empty baidu_qrCodeUrl this clears the
                    // image and sets shareBitmap to null.
                    mImgQrCode.setVisibility(View.VISIBLE);
                    mImgLoading.setVisibility(View.GONE);
                    mTvLoading.setVisibility(View.GONE);
                    mImgQrCode.setImageBitmap(BdShareBitmap);
                    shareBitmap = BdShareBitmap;
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3511, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3511, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bottom_common: {
                // No bitmap for the current tab means the tap does nothing and no message is
                // shown.
                if (null != shareBitmap) {
                /*
                生成文件名称
                 */
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    // Formatted in the device's default time zone at one-second resolution, so two
                    // saves within the same second get the same name and the second write replaces
                    // the first file.
                    String strDate = formatter.format(curDate);
                    // The file name is "EbaiQRCode_" + yyyyMMdd + "_" + HHmmss + ".png". Here HH
                    // is the 24-hour clock field.
                    saveBitmap(shareBitmap, "EbaiQRCode_" + strDate + ".png");
                }
                break;
            }
        }
    }

    public void setTab(int tab) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tab)}, this, changeQuickRedirect, false, 3512, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, 3512, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (tab >= 2 && tab < 0) {
            return;
        }
        // Only moves the tab bar highlight; the listener updates mCurTab and calls refresh itself.
        mViewTitleTopTab.setCurPage(tab);
    }

    /**
     * 保存Bitmap到本地文件
     *
     * @param fileName String
     */
    private void saveBitmap(Bitmap bitmap, String fileName) {
        if (PatchProxy.isSupport(new Object[]{bitmap, fileName}, this, changeQuickRedirect, false, 3513, new Class[]{Bitmap.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, fileName}, this, changeQuickRedirect, false, 3513, new Class[]{Bitmap.class, String.class}, Void.TYPE);
            return;
        }
        // Files go to the directory from AppEnv.getWXSharedDir; mkdir creates only the last path
        // level, so if a parent is missing the stream open below throws and the warning message is
        // shown.
        final String SD_PATH = AppEnv.getWXSharedDir();

        File dirFile = new File(SD_PATH);
        if (!dirFile.exists()) {    // 检测目录是否存在
            dirFile.mkdir();    // 不存在则创建目录
        }
        File myCaptureFile = new File(dirFile, fileName);
        try {
            // Opening the stream creates the file or truncates an existing one with the same name.
            FileOutputStream fileOutputStream = new FileOutputStream(myCaptureFile);
            try {
                // PNG is lossless, so the quality value 90 has no effect; flush runs only when
                // compress reports success, while close always runs in the finally block.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)) {
                    fileOutputStream.flush();
                }
            } finally {
                fileOutputStream.close();
            }

            // Reached only after the stream closed without an exception; any failure in opening,
            // writing or closing skips the gallery update and shows the write-failure message
            // instead.
            notifyGalleryNewPic(this, myCaptureFile);
        } catch (Exception e) {
            AlertMessage.show(R.string.operation_share_wraning_write);
            e.printStackTrace();
        }
    }

    /**
     * 更新图库
     *
     * @param context Context
     * @param file    File
     */
    public void notifyGalleryNewPic(Context context, File file) {
        if (PatchProxy.isSupport(new Object[]{context, file}, this, changeQuickRedirect, false, 3514, new Class[]{Context.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, file}, this, changeQuickRedirect, false, 3514, new Class[]{Context.class, File.class}, Void.TYPE);
            return;
        }
        String path = file.getPath();
        Uri uri = Uri.parse("file://" + path);
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        sendBroadcast(scannerIntent);
        AlertMessage.show(R.string.operation_share_wraning_success_wirte);
    }
}
