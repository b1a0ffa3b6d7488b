/*
 * Shows a dialog-styled screen where the user takes a photo or picks images from the gallery, then
 * hands the chosen file paths back to a caller. Callers go through startPhotoChoose, which stores
 * their listener in a static field and launches this screen with a flag that decides whether a
 * network-gallery entry is shown. onCreate wires the views only once camera and storage
 * permissions are held. The gallery and camera actions re-initialise GalleryFinal through
 * buildFunctionConfig and open it with resultCallback. On success the paths and request code go to
 * the listener and the screen closes, using the same dialog animation pair it opened with.
 */
package com.baidu.lbs.xinlingshou.services.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.valravel.ebai.galleryfinal.CoreConfig;
import com.valravel.ebai.galleryfinal.FunctionConfig;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.ThemeConfig;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;
import com.valravel.ebai.image.GlideImageLoader;
import com.valravel.ebai.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoUtilActivity extends BaseEBaiActivity {
    /**
     * Written by startPhotoChoose and read by readHasButtonExtra. If one side renames it,
     * hasButton silently stays false.
     */
    private static final String HAS_BUTTON_KEY = "has_button";
    private static transient IpChange $ipChange;

    /**
     * Cleared in onDestroy of the closing screen that was opened with it, so this static field does
     * not keep the caller alive after the screen closes.
     */
    private static OnPhotoChosenListener photoChosenListener;
    /**
     * Initialised when the instance is constructed, which happens after startPhotoChoose has set
     * the static field. It therefore records which listener this screen was opened for, and
     * onDestroy compares against it.
     */
    private final OnPhotoChosenListener startListener = photoChosenListener;


    private TextView netGalleryView;

    private TextView closeView;
    private TextView pickPicView;
    private TextView takePicView;
    /**
     * Read from the launch intent in initViews. It shows or hides the network-gallery entry and
     * makes openGallery use single selection when true and multi selection when false.
     */
    private boolean hasButton;
    /**
     * Passed to GalleryFinal and returned unchanged to OnPhotoChosen, so listeners tell a camera
     * result (1000) from a gallery result (1001).
     */
    private final int cameraRequestCode = 1000;
    private final int galleryRequestCode = 1001;

    private String editCacheFolderPath = "";

    /**
     * OnPhotoChosen receives the non-empty list of paths plus the request code. OnNetGalleryClick
     * fires when the network-gallery entry is tapped, just before the screen closes.
     */
    public interface OnPhotoChosenListener {
        public void OnPhotoChosen(ArrayList<String> uriPath, int requestCode);

        public void OnNetGalleryClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "612158033")) {
            $ipChange.ipc$dispatch("612158033", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_photo_choose_list);
        // Views are set up only when all three permissions are already held. Otherwise they are
        // asked for: onPermissionGranted sets the views up later, and onPermissionReject closes the screen.
        if (isGranted(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            initViews();
        } else {
            requestPermissions(1, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    private void initViews() {
        if (AndroidInstantRuntime.support($ipChange, "-156410706")) {
            $ipChange.ipc$dispatch("-156410706", new Object[]{this});
            return;
        }
        // Must run before the hasButton check below. Otherwise the field still holds its default
        // false and the entry is always hidden.
        readHasButtonExtra();

        closeView = findViewById(R.id.choose_photo_util_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1157059518")) {
                    $ipChange.ipc$dispatch("-1157059518", new Object[]{this, v});
                    return;
                }
                finish();
            }
        });
        pickPicView = findViewById(R.id.pick_pic);
        pickPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "1127803937")) {
                    $ipChange.ipc$dispatch("1127803937", new Object[]{this, v});
                    return;
                }
                // Whether the gallery allows one or several photos is decided inside openGallery
                // from the hasButton field.
                openGallery(false);
            }
        });

        takePicView = findViewById(R.id.take_pic);
        takePicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-882299904")) {
                    $ipChange.ipc$dispatch("-882299904", new Object[]{this, v});
                    return;
                }
                openCamera(false);
            }
        });
        netGalleryView = (TextView) findViewById(R.id.tv_net_gallery);
        if (!this.hasButton) {
            netGalleryView.setVisibility(View.GONE);
        } else {
            netGalleryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "1402563551")) {
                        $ipChange.ipc$dispatch("1402563551", new Object[]{this, v});
                        return;
                    }
                    // The static listener may never have been given, or may already have been
                    // cleared by another instance's onDestroy.
                    if (photoChosenListener != null) {
                        photoChosenListener.OnNetGalleryClick();
                    }
                    finish();
                }
            });
        }
        // A touch outside the dialog closes it through the overridden finish, so the closing
        // animation still plays.
        this.setFinishOnTouchOutside(true);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (AndroidInstantRuntime.support($ipChange, "277488580")) {
            $ipChange.ipc$dispatch("277488580", new Object[]{this, new Integer(requestCode)});
            return;
        }
        initViews();
    }

    @Override
    public void onPermissionReject() {
        if (AndroidInstantRuntime.support($ipChange, "653371025")) {
            $ipChange.ipc$dispatch("653371025", new Object[]{this});
            return;
        }
        finish();
    }


    @Override
    public void finish() {
        if (AndroidInstantRuntime.support($ipChange, "915174411")) {
            $ipChange.ipc$dispatch("915174411", new Object[]{this});
            return;
        }
        super.finish();
        // Applied after super.finish so the transition belongs to this close. It uses the same
        // pair that startPhotoChoose applies when opening.
        this.overridePendingTransition(R.anim.dialog_view_in_anim,
                R.anim.dialog_view_out_anim);
    }

    @Override
    protected void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "-1471650351")) {
            $ipChange.ipc$dispatch("-1471650351", new Object[]{this});
            return;
        }
        // Clears only on a real close, not on recreation where the next instance still needs the
        // listener, and only if no newer caller has replaced it. Example: screen A opens with L1,
        // then a second startPhotoChoose sets L2. When A is destroyed, L2 differs from L1, so L2
        // is kept.
        if (isFinishing() && photoChosenListener == startListener) {
            photoChosenListener = null;
        }
        super.onDestroy();
    }


    private void readHasButtonExtra() {
        if (AndroidInstantRuntime.support($ipChange, "886038962")) {
            $ipChange.ipc$dispatch("886038962", new Object[]{this});
            return;
        }
        this.hasButton = getIntent().getBooleanExtra(HAS_BUTTON_KEY, false);
    }

    public static void startPhotoChoose(Context context, OnPhotoChosenListener listener, boolean hasButton) {
        if (AndroidInstantRuntime.support($ipChange, "1483507035")) {
            $ipChange.ipc$dispatch("1483507035", new Object[]{context, listener, new Boolean(hasButton)});
            return;
        }
        // Set before startActivity so the new instance's startListener captures this listener.
        photoChosenListener = listener;
        Intent intent = new Intent();
        // Needed when the context is not an Activity, such as an application context. The open
        // animation is applied only when it is an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(HAS_BUTTON_KEY, hasButton);
        intent.setClass(context, ChoosePhotoUtilActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.dialog_view_in_anim,
                    R.anim.dialog_view_out_anim);
        }
    }

    /**
     * With no listener registered, results are dropped silently and the screen still closes.
     */
    private void notifyPhotoChosen(ArrayList<String> uriPath, int requestCode) {
        if (AndroidInstantRuntime.support($ipChange, "2132600886")) {
            $ipChange.ipc$dispatch("2132600886", new Object[]{this, uriPath, new Integer(requestCode)});
            return;
        }
        if (photoChosenListener != null) {
            photoChosenListener.OnPhotoChosen(uriPath, requestCode);
        }
    }

    /**
     * Rebuilds and re-runs GalleryFinal.init on every call, so each camera or gallery open starts
     * with this image loader, theme and edit cache folder. It returns the function config that the
     * open call also receives.
     */
    private FunctionConfig buildFunctionConfig(boolean hasButton) {
        if (AndroidInstantRuntime.support($ipChange, "-755111969")) {
            return (FunctionConfig) $ipChange.ipc$dispatch("-755111969", new Object[]{this, new Boolean(hasButton)});
        }
        ThemeConfig themeConfig = new ThemeConfig.Builder()
                .build();
        GlideImageLoader imageLoader = new GlideImageLoader();

        File editPhotoCacheFolder = new File(editCacheFolderPath);

        final FunctionConfig.Builder configBuilder = new FunctionConfig.Builder();
        configBuilder.setEnablePreview(true);
        configBuilder.setEnableCamera(true);
        // Caps multi-selection at 8 photos.
        configBuilder.setMutiSelectMaxSize(8);
        configBuilder.setEnableRotate(true);
        FunctionConfig functionConfig = configBuilder.build();

        CoreConfig coreConfig = new CoreConfig.Builder(AppUtils.getApplicationContext(), imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setEditPhotoCacheFolder(editPhotoCacheFolder)
                .build();
        GalleryFinal.init(coreConfig);
        return functionConfig;
    }

    private void openCamera(boolean hasButton) {
        if (AndroidInstantRuntime.support($ipChange, "-680526229")) {
            $ipChange.ipc$dispatch("-680526229", new Object[]{this, new Boolean(hasButton)});
            return;
        }
        // 缺少相机权限时先申请
        if (isGranted(Manifest.permission.CAMERA) == false) {
            permissionDialog("P_CAMERA");
            return;
        }
        // A missing read or write storage permission leads to the storage dialog. Both checks run
        // because the single | does not short-circuit.
        if (!isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) | !isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionDialog("P_READ_EXTERNAL_STORAGE");
        } else {
            // buildFunctionConfig runs as an argument, so GalleryFinal is initialised before
            // openCamera starts.
            GalleryFinal.openCamera(cameraRequestCode, buildFunctionConfig(hasButton), resultCallback);
        }
    }

    private void openGallery(boolean hasButton) {
        if (AndroidInstantRuntime.support($ipChange, "-886807962")) {
            $ipChange.ipc$dispatch("-886807962", new Object[]{this, new Boolean(hasButton)});
            return;
        }
        FunctionConfig functionConfig = buildFunctionConfig(hasButton);
        // Single selection when the network-gallery entry is shown, multi selection otherwise.
        if (this.hasButton){
            GalleryFinal.openGallerySingle(galleryRequestCode, functionConfig, resultCallback);
        }else {
            GalleryFinal.openGalleryMuti(galleryRequestCode, functionConfig, resultCallback);
        }

    }

    /**
     * Shared by the camera and gallery flows; the request code tells them apart.
     */
    private GalleryFinal.OnHanlderResultCallback resultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> photoList) {
            if (AndroidInstantRuntime.support($ipChange, "240791535")) {
                $ipChange.ipc$dispatch("240791535", new Object[]{this, new Integer(requestCode), photoList});
                return;
            }
            // A null or empty list does nothing and leaves the screen open.
            if (photoList != null && photoList.size() != 0) {
                ArrayList<String> photoPath = new ArrayList<>();
                for (int i = 0; i < photoList.size(); i++){
                    photoPath.add(photoList.get(i).getPhotoPath());
                }
                if (photoPath.size() > 0){
                    notifyPhotoChosen(photoPath, requestCode);
                }
                // Closes only after the listener has been notified.
                finish();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            if (AndroidInstantRuntime.support($ipChange, "1900545935")) {
                $ipChange.ipc$dispatch("1900545935", new Object[]{this, new Integer(requestCode), errorMsg});
                return;
            }
        }
    };
}
