/*
 * Shows a dialog-styled chooser offering cancel, pick from gallery, take a photo and, when
 * requested, a net-gallery entry, then reports the outcome to a caller-supplied listener. Callers
 * go through startPhotoChoose, which stores the listener in a static field and passes the
 * net-gallery flag as an Intent extra; onCreate reads that extra before wiring the buttons. Camera
 * and gallery results both arrive in mTakeImageCallback, which turns the PhotoInfo list into file
 * paths, hands them to the listener with the request code, and closes the chooser. The static
 * listener is shared state: a later startPhotoChoose replaces it and onDestroy clears it. Every
 * method first asks PatchProxy whether a replacement for its numeric id is registered; when one
 * is, the call is dispatched there and the method's own body is skipped.
 */
package com.baidu.lbs.services.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valravel.ebai.galleryfinal.CoreConfig;
import com.valravel.ebai.galleryfinal.FunctionConfig;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.ThemeConfig;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;

import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.GlideImageLoader;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoUtilActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static because it is set in startPhotoChoose before this activity instance exists, and an
     * Intent carries only extras, not arbitrary listener objects; read by the callbacks and
     * cleared in onDestroy.
     */
    static OnPhotoChosenListener mOnPhotoChosenListener;
    /**
     * Intent extra key written by startPhotoChoose and read by initIntent, defaulting to false
     * when absent.
     */
    private static final String NET_GALLERY_BUTTON = "has_button";
    /**
     * Request codes are passed to GalleryFinal and come back unchanged in OnPhotoChosen, so the
     * receiver can tell a camera result (1000) from a gallery result (1001).
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private String mImgCameraDir = "";
    /**
     * Drives two things: whether the net-gallery entry is shown, and whether the gallery opens in
     * single or multi selection mode.
     */
    private boolean hasNetGalleryButton;

    private TextView mCancelTv;
    private TextView mPickTv;
    private TextView mTakeTv;
    private TextView mTvNetGallery;

    /**
     * Shared by the camera and gallery paths; the request code it receives is whichever one was
     * passed to the open call.
     */
    private GalleryFinal.OnHanlderResultCallback mTakeImageCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (PatchProxy.isSupport(new Object[]{new Integer(reqeustCode), resultList}, this,
                    changeQuickRedirect, false, 5620, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(reqeustCode), resultList}, this,
                        changeQuickRedirect, false, 5620, new Class[]{Integer.TYPE, List.class}, Void.TYPE);
                return;
            }

            // A null or empty result returns without calling finish, so the chooser stays open and
            // the user can pick again.
            if (resultList == null || resultList.size() == 0) {
                return;
            }

            // Paths keep the order GalleryFinal returned them in, e.g. three selected photos give
            // a three-element list in selection order.
            final ArrayList<String> imagePaths = new ArrayList<String>();
            for (int i = 0; i < resultList.size(); i++) {
                imagePaths.add(resultList.get(i).getPhotoPath());
            }
            if (imagePaths.size() > 0) {
                notifyPhotoChosenListener(imagePaths, reqeustCode);
            }
            // Runs after the listener call, so the listener is invoked while this activity and the
            // static reference are still alive.
            finish();
        }

        // Failures are ignored; the chooser simply remains on screen.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, 5621, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this,
                    changeQuickRedirect, false, 5621, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ico_choose_photo_dialog);
        // Must run before the visibility check on mTvNetGallery below, because it sets
        // hasNetGalleryButton.
        initIntent();
        mCancelTv = (TextView) findViewById(R.id.tv_cancel);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this,
                        changeQuickRedirect, false, 5616, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this,
                            changeQuickRedirect, false, 5616, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                finish();
            }
        });
        mPickTv = (TextView) findViewById(R.id.tv_pick);
        mPickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this,
                        changeQuickRedirect, false, 5617, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this,
                            changeQuickRedirect, false, 5617, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                takeImageFromCallery(false);
            }
        });
        mTakeTv = (TextView) findViewById(R.id.tv_take);
        mTakeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this,
                        changeQuickRedirect, false, 5618, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this,
                            changeQuickRedirect, false, 5618, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                takeImageFromCamera(false);
            }
        });
        mTvNetGallery = (TextView) findViewById(R.id.tv_gallery);
        // Without the flag the entry is hidden and gets no click listener at all.
        if (!hasNetGalleryButton) {
            mTvNetGallery.setVisibility(View.GONE);
        } else {
            mTvNetGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this,
                            changeQuickRedirect, false, 5619, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this,
                                changeQuickRedirect, false, 5619, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Tells the caller the net-gallery entry was chosen, then closes without
                    // delivering any photo paths.
                    if (mOnPhotoChosenListener != null) {
                        mOnPhotoChosenListener.OnNetGalleryClick();
                    }
                    finish();
                }
            });
        }
        // A tap outside the dialog-styled window closes the chooser.
        setFinishOnTouchOutside(true);
    }

    /**
     * Every close path here (cancel, a delivered result, the net-gallery entry) goes through this
     * override, so the fade-out animation is applied consistently.
     */
    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[]{}, this,
                changeQuickRedirect, false, 5622, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this,
                    changeQuickRedirect, false, 5622, new Class[]{}, Void.TYPE);
            return;
        }
        super.finish();
        overridePendingTransition(R.anim.dialog_fade_in, R.anim.dialog_fade_out);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this,
                changeQuickRedirect, false, 5623, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this,
                    changeQuickRedirect, false, 5623, new Class[]{}, Void.TYPE);
            return;
        }
        // Clearing the static reference stops the class from holding the caller's listener, which
        // may reference an Activity, after this chooser is gone.
        mOnPhotoChosenListener = null;
        super.onDestroy();
    }

    private void initIntent() {
        if (PatchProxy.isSupport(new Object[]{}, this,
                changeQuickRedirect, false, 5624, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this,
                    changeQuickRedirect, false, 5624, new Class[]{}, Void.TYPE);
            return;
        }
        hasNetGalleryButton = getIntent().getBooleanExtra(NET_GALLERY_BUTTON, false);
    }

    public static void startPhotoChoose(Context context, OnPhotoChosenListener onPhotoChosenListener, boolean hasNetGallery) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy argument array.
        if (PatchProxy.isSupport(new Object[]{context, onPhotoChosenListener, new Byte(hasNetGallery ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 5625, new Class[]{Context.class, OnPhotoChosenListener.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, onPhotoChosenListener, new Byte(hasNetGallery ? (byte) 1 : (byte) 0)}, null,
                    changeQuickRedirect, true, 5625, new Class[]{Context.class, OnPhotoChosenListener.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Overwrites any listener left from an earlier call that has not yet been cleared by
        // onDestroy.
        mOnPhotoChosenListener = onPhotoChosenListener;
        Intent intent = new Intent();
        // Required because context may be a non-Activity context, and starting an activity from
        // one needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(NET_GALLERY_BUTTON, hasNetGallery);
        intent.setClass(context, ChoosePhotoUtilActivity.class);
        context.startActivity(intent);
        // Only an Activity can override its transition, so other contexts get the default
        // animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.dialog_fade_in, R.anim.dialog_fade_out);
        }
    }

    final void notifyPhotoChosenListener(ArrayList<String> imagePaths, int reqeustCode) {
        if (PatchProxy.isSupport(new Object[]{imagePaths, new Integer(reqeustCode)}, this,
                changeQuickRedirect, false, 5626, new Class[]{ArrayList.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imagePaths, new Integer(reqeustCode)}, this,
                    changeQuickRedirect, false, 5626, new Class[]{ArrayList.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // When the listener is null (never set or already cleared), the paths are dropped
        // silently.
        if (mOnPhotoChosenListener != null) {
            mOnPhotoChosenListener.OnPhotoChosen(imagePaths, reqeustCode);
        }
    }

    /**
     * Rebuilds the GalleryFinal setup on every open: preview on, in-gallery camera on,
     * multi-select capped at 8, with the application context and a Glide-based loader rather than
     * this activity.
     */
    private FunctionConfig initGalleryFinalConfig(boolean hasToZoomTab) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasToZoomTab ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 5627, new Class[]{Boolean.TYPE}, FunctionConfig.class)) {
            return (FunctionConfig) PatchProxy.accessDispatch(new Object[]{new Byte(hasToZoomTab ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 5627, new Class[]{Boolean.TYPE}, FunctionConfig.class);
        }
        ThemeConfig theme = new ThemeConfig.Builder().build();
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        File file = new File(mImgCameraDir);
        FunctionConfig.Builder configBuilder = new FunctionConfig.Builder();
        configBuilder.setEnablePreview(true);
        configBuilder.setEnableCamera(true);
        configBuilder.setMutiSelectMaxSize(8);
        FunctionConfig functionConfig = configBuilder.build();
        CoreConfig coreConfig = new CoreConfig.Builder(DuApp.getAppContext(), glideImageLoader, theme)
                .setFunctionConfig(functionConfig)
                .setEditPhotoCacheFolder(file)
                .build();
        // Replaces GalleryFinal's global setup right before the open call that follows in the
        // caller, and returns the same FunctionConfig so that call uses matching options.
        GalleryFinal.init(coreConfig);
        return functionConfig;
    }

    final void takeImageFromCamera(boolean hasToZoomTab) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasToZoomTab ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 5628, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasToZoomTab ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 5628, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Only checks the permission; no request is made here, so a missing grant ends in the
        // alert below.
        boolean camera = Utils.checkPermission(this, Manifest.permission.CAMERA);
        if (camera) {
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, initGalleryFinalConfig(hasToZoomTab), mTakeImageCallback);
        } else {
            // Shows an alert message instead of opening the camera; the chooser stays open.
            AlertMessage.show("请开启相机权限");
        }
    }


    final void takeImageFromCallery(boolean hasToZoomTab) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasToZoomTab ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 5629, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasToZoomTab ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 5629, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        FunctionConfig functionConfig = initGalleryFinalConfig(hasToZoomTab);
        // With the net-gallery entry shown the gallery allows a single photo; otherwise
        // multi-select up to the 8 set in initGalleryFinalConfig.
        if (hasNetGalleryButton) {
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mTakeImageCallback);
        } else {
            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mTakeImageCallback);
        }
    }

    /**
     * OnPhotoChosen receives the chosen file paths and the request code (1000 or 1001);
     * OnNetGalleryClick fires when the net-gallery entry is tapped.
     */
    public interface OnPhotoChosenListener {

        void OnPhotoChosen(ArrayList<String> uriList, int reqeustCode);

        void OnNetGalleryClick();
    }


}
