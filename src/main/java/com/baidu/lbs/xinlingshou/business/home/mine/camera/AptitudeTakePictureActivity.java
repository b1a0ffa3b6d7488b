/*
 * Runs a full-screen camera screen for photographing one kind of document and hands the images on
 * to AptitudeShowPictureActivity. The cameraType extra read in setupCameraType chooses the prompt
 * text, the frame background and the frame height ratio. The image can come from the shutter,
 * where CameraView's onPictureTaken writes the bytes to a file on a background HandlerThread, or
 * from the album, where GalleryFinal results arrive in resultCallback and go to
 * pictureGalleryProcessing. Both paths add ImageItem entries to the shared imageItems list,
 * serialize it with Gson into the next screen's intent, start that screen and finish this one.
 * Every method first offers its call to $ipChange and skips its own body when ipc$dispatch takes
 * it.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.taobao.windvane.util.ScreenUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.camera.base.AspectRatio;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.camera.cameraView.CameraView;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraModel;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.EditPhotoUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.takephoto.AspectRatioFragment;
import com.baidu.lbs.xinlingshou.services.lTracker.LtrackerUtil;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;
import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts the camera view and its controls, and keeps the state read from the launching intent until
 * the captured or picked images are passed on.
 */
public class AptitudeTakePictureActivity extends BaseTitleActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        AspectRatioFragment.Listener {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Parallel to flashIcons, both indexed by flashMode: index 0 gives flash value 0 and the
     * closed-bulb icon, index 1 gives flash value 1 and the open-bulb icon.
     */
    private static final int[] flashModes = {0, 1};
    private static final int[] flashIcons = {
            R.drawable.icon_close_flash_bulb_aptitude,
            R.drawable.icon_open_flash_bulb_aptitude,
    };

    /**
     * Set to the most recently created instance in onCreate; onDestroy clears it if it still
     * points there.
     */
    public static AptitudeTakePictureActivity instance;
    /**
     * Makes onResume request the camera permission at most once for each activity instance, so
     * returning from a denied dialog does not ask again in a loop.
     */
    private boolean cameraPermissionRequested;
    /**
     * Sent as the sourceState extra so the next screen can tell a shutter capture ("1") from an
     * album pick ("2").
     */
    public static String TAKEPICTUREPAGE = "1";
    public static String ALBUMPAGE = "2";
    private CameraView cameraView;
    private ImageView takePictureButton;
    private RelativeLayout albumLayout;
    private ImageView flashButton;
    private ImageView backView;
    protected Context mContext;
    /**
     * Index into flashModes and flashIcons, toggled between 0 and 1 by the flash button and
     * reapplied to the camera on every resume.
     */
    private int flashMode = 0;
    /**
     * Created lazily by getBackgroundHandler and quit in onDestroy; stays null until the first
     * picture is taken.
     */
    private Handler backgroundHandler;
    private TextView topTitleView;
    private TextView contentTitleView;
    private RelativeLayout topContentLayout;
    private RelativeLayout contentLayout;
    private View contentBackground;
    private RelativeLayout verticalLayout;
    private TextView verticalTextView;
    /**
     * True while the license frame is in the tall layout; flipped only by the verticalLayout
     * toggle and forwarded as currentVertical after a shutter capture.
     */
    private boolean vertical = false;
    private RelativeLayout bottomLayout;
    /**
     * Read from the intent in setupCameraType, defaulting to 0; it picks the prompt and frame, and
     * is forwarded unchanged to the next screen.
     */
    private int cameraType = 0;
    /**
     * Collects the images for the next screen; created in setupCameraType, so the click handlers
     * that read its size depend on that call having run.
     */
    private List<ImageItem> imageItems;
    /**
     * Upper bound for imageItems; the shutter and album buttons do nothing once the list size
     * reaches it. Defaults to 1 when the extra is missing.
     */
    private int maxCount;
    /**
     * Read from the "aptitudeType2" extra and written back under the same key when the next screen
     * is launched.
     */
    private int aptitudeType;
    private String shopName;

    /**
     * Views are looked up first because setupCameraType writes text, backgrounds and layout params
     * into them, and that call must come before bindListeners so imageItems exists before any
     * button can be clicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1110214507")) {
            change.ipc$dispatch("1110214507", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        instance = this;
        StatusBarCompat.setStatusBarColor((Activity) mContext, Color.parseColor("#000000"));
        setContentView(R.layout.activity_aptitude_take_photo);
        cameraView = findViewById(R.id.cv_take_picture_camera);
        takePictureButton = findViewById(R.id.fb_take_picture_action);
        albumLayout = findViewById(R.id.rv_take_picture_album);
        flashButton = findViewById(R.id.iv_take_picture_open_bulb);
        backView = findViewById(R.id.iv_take_picture_back);
        topTitleView = findViewById(R.id.tv_top_content_title);
        contentTitleView = findViewById(R.id.tv_picture_content_title);
        topContentLayout = findViewById(R.id.takepic_topcontent);
        contentLayout = findViewById(R.id.rv_take_picture_content);
        contentBackground = findViewById(R.id.v_picture_content_bg);
        verticalLayout = findViewById(R.id.rv_take_picture_vertical);
        verticalTextView = findViewById(R.id.tv_take_picture_vertica);
        bottomLayout = findViewById(R.id.takepic_bottomcontent);

        // Reads the intent extras and sizes the frame for the chosen document type.
        setupCameraType();

        bindListeners();
    }

    /**
     * Returns null; the layout is set by onCreate itself through setContentView.
     */
    @Override
    protected View createContentView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-78687418")) {
            return (View) change.ipc$dispatch("-78687418", new Object[]{this});
        }
        return null;
    }

    /**
     * Page name for tracking; the click events in bindListeners send the same string.
     */
    @Override
    protected String getUTPageName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1326693705")) {
            return (String) change.ipc$dispatch("1326693705", new Object[]{this});
        }
        return "Page_aptitude_camera";
    }

    /**
     * Spm prefix for tracking; each click event in bindListeners extends this value with its own
     * suffix.
     */
    @Override
    protected String getUTSpm() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1708715465")) {
            return (String) change.ipc$dispatch("-1708715465", new Object[]{this});
        }
        return "a2f0g.bx1252060";
    }

    @Override
    protected void onResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1511117320")) {
            change.ipc$dispatch("-1511117320", new Object[]{this});
            return;
        }
        super.onResume();

        // The camera starts only once permission is granted; while it is missing, the first
        // resume of this screen asks for it and shows the dialog.
        if (!isGranted(Manifest.permission.CAMERA)) {
            if (!cameraPermissionRequested) {
                cameraPermissionRequested = true;
                requestPermissions(88, new String[]{Manifest.permission.CAMERA});
                permissionDialog("P_CAMERA");
            }
        } else {
            // Runs on every resume, so an aspect ratio chosen through onAspectRatioSelected is
            // replaced by 16:9 the next time the screen returns. The saved flash mode is reapplied
            // after start because the camera is stopped in onPause.
            cameraView.setAspectRatio(AspectRatio.parse("16:9"));
            cameraView.start();
            cameraView.setFlash(flashModes[flashMode]);
        }
    }

    @Override
    protected void onPause() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1903015441")) {
            change.ipc$dispatch("-1903015441", new Object[]{this});
            return;
        }
        // The camera is stopped before the superclass pause, matching the start in onResume, so
        // the device is released while the screen is hidden.
        cameraView.stop();
        super.onPause();
    }

    /**
     * Releases the static instance reference and the background thread.
     */
    @Override
    protected void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1876486805")) {
            change.ipc$dispatch("-1876486805", new Object[]{this});
            return;
        }
        super.onDestroy();
        // The check keeps a newer instance, created before this one is destroyed, from having its
        // reference cleared.
        if (instance == this) {
            instance = null;
        }
        if (backgroundHandler != null) {
            // quitSafely, available from API 18, lets already queued save tasks finish; older
            // devices fall back to quit, which drops pending messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                backgroundHandler.getLooper().quitSafely();
            } else {
                backgroundHandler.getLooper().quit();
            }
            // Cleared so a later getBackgroundHandler call would start a fresh thread instead of
            // posting to a dead looper.
            backgroundHandler = null;
        }
    }

    /**
     * Returns a handler on a single "background" HandlerThread, started on the first call; later
     * calls reuse it, so file saves run one at a time off the UI thread.
     */
    private Handler getBackgroundHandler() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1048260456")) {
            return (Handler) change.ipc$dispatch("1048260456", new Object[]{this});
        }
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    /**
     * Configures the screen from the intent extras: stores the counts and names, creates the empty
     * imageItems list, then chooses the prompt, frame and ratio from cameraType.
     */
    private void setupCameraType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1192977078")) {
            change.ipc$dispatch("-1192977078", new Object[]{this});
            return;
        }
        Intent intent = getIntent();
        cameraType = intent.getIntExtra("cameraType", 0);
        maxCount = intent.getIntExtra("maxCount", 1);
        shopName = intent.getStringExtra("shopName");
        aptitudeType = intent.getIntExtra("aptitudeType2", 0);
        Log.e("CamereAptitude", "AptitudeTakePictureActivity: cameraType: " + cameraType + " mMaxCount: " + maxCount + " shopName: " + shopName + " aptitudeTyp2: " + aptitudeType);

        // Default frame ratio of height to usable width; types 5, 6, 7, 8, 10 and any value
        // outside 0 to 11 keep it, since their branches set no ratio.
        float ratio = 1.334f;
        imageItems = new ArrayList<>();
        // Each branch sets the prompt texts and frame background. Branches that hide
        // contentTitleView also fix the top bar at 44dp with weight 0, so it no longer stretches
        // to fill space.
        if (cameraType == 0) {
            topTitleView.setText("请拍摄身份证人像面");
            contentTitleView.setText("请将身份证人像面清晰、完整地置于取景框内");
            contentBackground.setBackgroundResource(R.drawable.icon_camera_type_zero);
            ratio = 0.71f;
        } else if (cameraType == 1) {
            topTitleView.setText("请拍摄身份证国徽面");
            contentTitleView.setText("请将身份证国徽面清晰、完整地置于取景框内");
            contentBackground.setBackgroundResource(R.drawable.icon_camera_type_one);
            ratio = 0.71f;
        } else if (cameraType == 2) {
            topTitleView.setText("请拍摄行业许可证");
            contentTitleView.setText("请将行业许可证清晰、完整地置于取景框内");
            contentBackground.setBackgroundResource(R.drawable.icon_camera_type_two);
            ratio = 0.807f;
        } else if (cameraType == 3) {
            topTitleView.setText("请拍摄经营许可证");
            contentTitleView.setText("请将经营许可证清晰、完整地置于取景框内");
            contentBackground.setBackgroundResource(R.drawable.icon_camera_type_two);
            ratio = 0.807f;
        } else if (cameraType == 4) {
            topTitleView.setText("请拍摄营业执照");
            contentTitleView.setText("请将营业执照清晰、完整地置于取景框内");
            contentBackground.setBackgroundResource(R.drawable.icon_camera_type_two);
            // Only the business-license type shows the portrait/landscape toggle; every other type
            // leaves verticalLayout as the layout defines it.
            verticalLayout.setVisibility(View.VISIBLE);
            ratio = 0.807f;
        } else if (cameraType == 5) {
            topTitleView.setText("请拍摄店铺门脸照");
            contentTitleView.setVisibility(View.GONE);
            LinearLayout.LayoutParams topViewLayoutParams = (LinearLayout.LayoutParams) topContentLayout.getLayoutParams();
            topViewLayoutParams.weight = 0;
            topViewLayoutParams.height = DisplayUtils.dip2px(44);
            topContentLayout.setLayoutParams(topViewLayoutParams);
            contentBackground.setBackgroundResource(R.drawable.icon_camera_type_five);
        } else if (cameraType == 6) {
            topTitleView.setText("请拍摄店内大堂照");
            contentTitleView.setVisibility(View.GONE);
            LinearLayout.LayoutParams topViewLayoutParams = (LinearLayout.LayoutParams) topContentLayout.getLayoutParams();
            topViewLayoutParams.weight = 0;
            topViewLayoutParams.height = DisplayUtils.dip2px(44);
            topContentLayout.setLayoutParams(topViewLayoutParams);
            contentBackground.setBackgroundResource(R.drawable.icon_camera_type_six);
        } else if (cameraType == 7) {
            topTitleView.setText("请拍摄手持身份证照");
            contentTitleView.setVisibility(View.GONE);
            LinearLayout.LayoutParams topViewLayoutParams = (LinearLayout.LayoutParams) topContentLayout.getLayoutParams();
            topViewLayoutParams.weight = 0;
            topViewLayoutParams.height = DisplayUtils.dip2px(44);
            topContentLayout.setLayoutParams(topViewLayoutParams);
            contentBackground.setBackgroundResource(R.drawable.icon_camera_type_seven);
        } else if (cameraType == 8) {
            topTitleView.setText("请拍摄手持营业执照");
            contentTitleView.setVisibility(View.GONE);
            LinearLayout.LayoutParams topViewLayoutParams = (LinearLayout.LayoutParams) topContentLayout.getLayoutParams();
            topViewLayoutParams.weight = 0;
            topViewLayoutParams.height = DisplayUtils.dip2px(44);
            topContentLayout.setLayoutParams(topViewLayoutParams);
            contentBackground.setBackgroundResource(R.drawable.icon_camera_type_eight);
        } else if (cameraType == 9) {
            topTitleView.setText("请拍摄个人身份证件");
            contentTitleView.setText("请将个人身份证件清晰、完整地置于取景框内");
            contentBackground.setBackgroundResource(R.drawable.icon_camera_type_nine);
            ratio = 0.807f;
        } else if (cameraType == 10) {
            topTitleView.setText("请拍摄非法人授权书");
            contentTitleView.setVisibility(View.GONE);
            LinearLayout.LayoutParams topViewLayoutParams = (LinearLayout.LayoutParams) topContentLayout.getLayoutParams();
            topViewLayoutParams.weight = 0;
            topViewLayoutParams.height = DisplayUtils.dip2px(44);
            topContentLayout.setLayoutParams(topViewLayoutParams);
            contentBackground.setBackgroundResource(R.drawable.icon_camera_type_ten);
        } else if (cameraType == 11) {
            topTitleView.setText("请正确拍摄资质原件");
            contentTitleView.setText("请将资质原件清晰、完整地置于取景框内");
            contentBackground.setBackgroundResource(R.drawable.icon_camera_type_eleven);
            ratio = 1.447f;
        }
        // Frame height is the screen width minus 24dp of margin, times the ratio. Example: a 1080
        // px wide screen where dip2px(24) gives 72 and type 0 with ratio 0.71 gives (1080 - 72) *
        // 0.71 = 715.68, truncated to 715 px.
        int width = ScreenUtil.getScreenWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.height = (int) ((width - DisplayUtils.dip2px(24)) * ratio);
        contentLayout.setLayoutParams(layoutParams);
        // Height over width of the screen; a 1920x1080 screen gives about 1.78, below 1.8, so the
        // bottom bar is compacted, while 2340x1080 gives about 2.17 and keeps the layout as
        // inflated.
        double rate = ScreenUtil.getScreenHeight() * 1.0 / (ScreenUtil.getScreenWidth() * 1.0);
        if (rate < 1.8) {
            adjustBottomLayout();
        }
    }

    /**
     * On shorter screens, gives the bottom bar fixed 36dp/16dp padding, lets it wrap its content
     * and centers it vertically, so the controls still fit under the taller frame.
     */
    private void adjustBottomLayout() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "820689312")) {
            change.ipc$dispatch("820689312", new Object[]{this});
            return;
        }
        bottomLayout.setPadding(DisplayUtils.dip2px(36), DisplayUtils.dip2px(16), DisplayUtils.dip2px(36), DisplayUtils.dip2px(16));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        bottomLayout.setLayoutParams(layoutParams);
    }

    /**
     * Wires the camera callback and the five buttons; all click events except flash are sent to
     * LtrackerUtil with the page name from getUTPageName.
     */
    private void bindListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-874103680")) {
            change.ipc$dispatch("-874103680", new Object[]{this});
            return;
        }
        if (cameraView != null) {
            cameraView.addCallback(new CameraView.Callback() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onCameraOpened(CameraView cameraView) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-763017677")) {
                        change.ipc$dispatch("-763017677", new Object[]{this, cameraView});
                    }
                }

                // Delivers the JPEG bytes from the camera; null data is ignored, leaving the
                // screen open for another try.
                @Override
                public void onPictureTaken(CameraView cameraView, final byte[] data) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1234939061")) {
                        change.ipc$dispatch("1234939061", new Object[]{this, cameraView, data});
                        return;
                    }
                    if (data != null) {
                        // Saving to disk and building the intent run on the background thread,
                        // keeping file I/O off the UI thread.
                        getBackgroundHandler().post(new Runnable() {
                            private static transient /* synthetic */ IpChange $ipChange;

                            @Override
                            public void run() {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "1604472469")) {
                                    change.ipc$dispatch("1604472469", new Object[]{this});
                                    return;
                                }
                                // Save the captured bytes to a file
                                File savedFile = EditPhotoUtils.saveByteToFile(data);
                                String imgUrl = savedFile == null ? null : savedFile.getPath();
                                // When saveByteToFile returns null or an empty path, nothing is
                                // added and the screen stays open.
                                if (!TextUtils.isEmpty(imgUrl) && imgUrl != null && imageItems != null) {
                                    // A shutter capture is marked selected (true) when added,
                                    // unlike album picks, which are added unselected.
                                    ImageItem imageItem = new ImageItem("", imgUrl, true);
                                    imageItems.add(imageItem);
                                    Intent intent = new Intent(mContext, AptitudeShowPictureActivity.class);
                                    // The whole list, not only the new item, is serialized into
                                    // "imageBitmapList", so the next screen receives every image
                                    // gathered so far along with the original intent extras.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Gson gson = new Gson();
                                    String imgs = gson.toJson(imageItems);
                                    intent.putExtra("imageBitmapList", imgs);
                                    intent.putExtra("cameraType", cameraType);
                                    intent.putExtra("sourceState", TAKEPICTUREPAGE);
                                    intent.putExtra("currentVertical", vertical);
                                    intent.putExtra("maxCount", maxCount);
                                    intent.putExtra("shopName", shopName);
                                    intent.putExtra("aptitudeType2", aptitudeType);
                                    startActivity(intent);
                                    // This screen finishes once the preview is launched, so going
                                    // back from the preview does not return here.
                                    finish();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onCameraClosed(CameraView cameraView) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1735417846")) {
                        change.ipc$dispatch("1735417846", new Object[]{this, cameraView});
                    }
                }
            });
        }

        // Opens the album only while fewer than maxCount images are held; without storage
        // permission it first requests it.
        albumLayout.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-612314553")) {
                    change.ipc$dispatch("-612314553", new Object[]{this, v});
                    return;
                }
                LtrackerUtil.viewClick(v, "Page_aptitude_camera", "album", "a2f0g.bx1252060.cx236820.dx360716", null);
                if (imageItems.size() < maxCount) {
                    //判断是否具有权限
                    if (!isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // When the permission request succeeds, this callback opens the album with
                        // request code 1001; results come back through resultCallback.
                        ManageGetPhotoFromCameraOrAlbum.CallBack callBack = new ManageGetPhotoFromCameraOrAlbum.CallBack() {
                            private static transient /* synthetic */ IpChange $ipChange;

                            @Override
                            public void onPermissionCallback() {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "-686933930")) {
                                    change.ipc$dispatch("-686933930", new Object[]{this});
                                    return;
                                }
                                AptitudeCameraUtils.openAlbum(1001, maxCount, resultCallback);
                            }
                        };
                        // Request code 66 covers both storage permissions together; the dialog is
                        // shown alongside the system request.
                        requestPermissions(66, callBack, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        permissionDialog("WRITE_EXTERNAL_STORAGE");
                    } else {
                        // Permission already held, so the album opens at once with the same
                        // request code and limit as the callback path.
                        AptitudeCameraUtils.openAlbum(1001, maxCount, resultCallback);
                    }
                }
            }
        });

        if (takePictureButton != null) {
            takePictureButton.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1672548902")) {
                        change.ipc$dispatch("1672548902", new Object[]{this, v});
                        return;
                    }
                    LtrackerUtil.viewClick(v, "Page_aptitude_camera", "take_photo", "a2f0g.bx1252060.cx236820.dx360724", null);
                    // Ignores taps once maxCount images are held. The shutter press only starts
                    // the capture; the result arrives later in onPictureTaken.
                    if (imageItems.size() < maxCount && cameraView != null) {
                        cameraView.takePicture();
                        // Shrinks the button to 80% around its center over 100 ms as feedback for
                        // the press.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(100);
                        // Fill-after keeps the button at its shrunk size after the animation ends
                        // rather than snapping back.
                        scaleAnimation.setFillAfter(true);
                        AnimationSet animationSet = new AnimationSet(true);
                        animationSet.addAnimation(scaleAnimation);
                        takePictureButton.startAnimation(animationSet);
                    }
                }
            });
        }

        // Records the tap, then leaves through the normal back handling.
        backView.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-337554939")) {
                    change.ipc$dispatch("-337554939", new Object[]{this, v});
                    return;
                }
                LtrackerUtil.viewClick(v, "Page_aptitude_camera", "back", "a2f0g.bx1252060.cx236820.dx360740", null);
                onBackPressed();
            }
        });

        // Flips flashMode between 0 and 1, applies the new flash value to the camera and swaps the
        // icon to match; the tap is not tracked.
        flashButton.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1947308516")) {
                    change.ipc$dispatch("1947308516", new Object[]{this, v});
                    return;
                }
                if (cameraView != null) {
                    //切换闪光灯模式
                    flashMode = flashMode == 0 ? 1 : 0;
                    cameraView.setFlash(flashModes[flashMode]);
                    flashButton.setBackground(mContext.getResources().getDrawable(flashIcons[flashMode]));
                }
            }
        });

        // Switches the business-license frame between landscape (ratio 0.807, stretching top bar)
        // and portrait (ratio 1.447, 44dp top bar), then resizes the frame.
        verticalLayout.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-62795325")) {
                    change.ipc$dispatch("-62795325", new Object[]{this, v});
                    return;
                }
                HashMap<String, String> args = new HashMap<>();
                // The status sent is the toggle text before the flip, so it shows which layout the
                // user asked for.
                args.put("status", vertical ? "切换竖版" : "切换横版");
                LtrackerUtil.viewClick(v, "Page_aptitude_camera", "change_vertical", "a2f0g.bx1252060.cx236820.dx360732", args);
                float ratio;
                // Going back to landscape restores weight 1 with height 0, so the top bar again
                // takes the space left over by its weighted layout.
                if (vertical) {
                    ratio = 0.807f;
                    LinearLayout.LayoutParams topViewLayoutParams = (LinearLayout.LayoutParams) topContentLayout.getLayoutParams();
                    topViewLayoutParams.weight = 1;
                    topViewLayoutParams.height = 0;
                    topContentLayout.setLayoutParams(topViewLayoutParams);
                    contentBackground.setBackgroundResource(R.drawable.icon_camera_type_two);
                    vertical = false;
                    verticalTextView.setText("切换竖版");
                } else {
                    ratio = 1.447f;
                    LinearLayout.LayoutParams topViewLayoutParams = (LinearLayout.LayoutParams) topContentLayout.getLayoutParams();
                    topViewLayoutParams.weight = 0;
                    topViewLayoutParams.height = DisplayUtils.dip2px(44);
                    topContentLayout.setLayoutParams(topViewLayoutParams);
                    contentBackground.setBackgroundResource(R.drawable.icon_camera_type_three);
                    vertical = true;
                    verticalTextView.setText("切换横版");
                }
                // Same height formula as setupCameraType. Example: switching to portrait on a 1080
                // px screen where dip2px(24) gives 72 gives 1008 * 1.447 = 1458.576, so 1458 px.
                int width = ScreenUtil.getScreenWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.height = (int) ((width - DisplayUtils.dip2px(24)) * ratio);
                contentLayout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Applies a ratio picked in AspectRatioFragment and toasts its text; onResume resets it to
     * 16:9 on the next resume.
     */
    @Override
    public void onAspectRatioSelected(AspectRatio ratio) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-557598970")) {
            change.ipc$dispatch("-557598970", new Object[]{this, ratio});
            return;
        }
        if (cameraView != null) {
            Toast.makeText(this, ratio.toString(), Toast.LENGTH_SHORT).show();
            cameraView.setAspectRatio(ratio);
        }
    }

    /**
     * Receives album results; only a non-null, non-empty list moves on to
     * pictureGalleryProcessing.
     */
    private GalleryFinal.OnHanlderResultCallback resultCallback = new GalleryFinal.OnHanlderResultCallback() {
        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "871506315")) {
                change.ipc$dispatch("871506315", new Object[]{this, reqeustCode, resultList});
                return;
            }
            if (resultList != null && resultList.size() > 0) {
                pictureGalleryProcessing(resultList);
            }
        }

        // A failure is not acted on here beyond the dispatch check, so the screen stays as it was.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1867906517")) {
                change.ipc$dispatch("-1867906517", new Object[]{this, requestCode, errorMsg});
            }
        }
    };

    /**
     * Returns null, so no middle title text is supplied.
     */
    @Override
    protected String getMidText() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1777294939")) {
            return (String) change.ipc$dispatch("1777294939", new Object[]{this});
        }
        return null;
    }

    /**
     * Adds each usable album photo to imageItems and opens the preview when the list ends up
     * non-empty.
     */
    public void pictureGalleryProcessing(List<PhotoInfo> resultList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1248239950")) {
            change.ipc$dispatch("1248239950", new Object[]{this, resultList});
            return;
        }
        for (int i = 0; i < resultList.size(); i++) {
            PhotoInfo photoInfo = resultList.get(i);
            // Entries with an empty path are skipped silently.
            if (!TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                // A GIF is rejected with an alert and not added; other photos in the same result
                // are still processed.
                if (EditPhotoUtils.getImageState(photoInfo.getPhotoPath()) == CameraModel.ImageStyle.GIF) {
                    //gif图片不支持，提示用户选择其他格式图片
                    AlertMessage.show("请上传以下格式的图片： jpeg, jpg, png, gif(1:1比例)");
                } else {
                    // Album photos are added unselected; selection is set on the first list entry
                    // below.
                    ImageItem imageItem = new ImageItem("", photoInfo.getPhotoPath(), false);
                    imageItems.add(imageItem);
                }
            }
        }

        // If every picked file was a GIF and nothing was held before, the list stays empty and the
        // screen stays open.
        if (imageItems != null && imageItems.size() > 0) {
            Intent intent = new Intent(mContext, AptitudeShowPictureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Gson gson = new Gson();
            // The first entry is marked selected before serializing. Example: picking three photos
            // where one is a GIF adds two entries, and the first of them is selected.
            imageItems.get(0).setSelect(true);
            String imgs = gson.toJson(imageItems);
            intent.putExtra("imageBitmapList", imgs);
            intent.putExtra("cameraType", cameraType);
            // Unlike the shutter path, this intent carries no currentVertical extra, and its
            // sourceState marks an album pick.
            intent.putExtra("sourceState", ALBUMPAGE);
            intent.putExtra("maxCount", maxCount);
            intent.putExtra("shopName", shopName);
            intent.putExtra("aptitudeType2", aptitudeType);
            startActivity(intent);
            finish();
        }
    }
}
