/*
 * Runs a product photo screen that collects up to maxLimit pictures from the camera or the gallery
 * and returns their file paths to the callback held by CommodityCameraUtils. onCreate sizes the
 * preview, then initData reads the intent extras and builds the thumbnail adapter, and only then
 * does setListeners wire the buttons. Camera bytes are written to a file on a background
 * HandlerThread, and the main looper then appends a CameraModel to selectedModels and refreshes
 * the thumbnails and title. Gallery picks skip that list and finish the page at once. In every
 * method, when AndroidInstantRuntime.support accepts the method's key, the call is forwarded to
 * $ipChange.ipc$dispatch and the body is skipped.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.taobao.windvane.util.ScreenUtil;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.camera.base.AspectRatio;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.camera.cameraView.CameraView;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraModel;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.EditPhotoUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.takephoto.AspectRatioFragment;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.takephoto.ShopTakePictureAdapter;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.galleryfinal.CoreConfig;
import com.valravel.ebai.galleryfinal.FunctionConfig;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.ThemeConfig;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;
import com.valravel.ebai.image.GlideImageLoader;
import com.valravel.ebai.niceuilib.bq_adapter.LinearLayoutManagerForScrollview;
import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for AspectRatioFragment choices and declares the permission-result
 * callback. The page ends through the next-step button or through a gallery pick, and both pass
 * their paths to CommodityCameraUtils rather than calling setResult.
 */
public class CommodityTakePictureActivity extends BaseTitleActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback,
        AspectRatioFragment.Listener {

    /**
     * Checked at the top of each method, including those of the anonymous inner classes, before
     * any of the method's own code runs.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private CameraView cameraView;
    private ImageView actionButton;
    private RelativeLayout contentLayout;
    private ImageView flashButton;
    private ImageView backButton;
    private RelativeLayout albumLayout;
    private TextView nextStepText;
    private TextView cameraLimitText;
    private RecyclerView thumbnailList;
    private TextView titleNumText;
    private RelativeLayout topContent;
    private RelativeLayout bottomContent;
    private TextView cameraRemindText;

    /**
     * Read only through flashIndex and passed to cameraView.setFlash. Entry i here and entry i in
     * flashBulbIcons must describe the same state, since one index selects both.
     */
    private static final int[] flashModes = new int[]{
            0,
            1
    };

    /**
     * Index 0 shows the closed-bulb icon and index 1 the open-bulb icon, matching the "flash_OFF"
     * and "flash_ON" events sent for those indices.
     */
    private static final int[] flashBulbIcons = new int[]{
            R.drawable.icon_close_flash_bulb,
            R.drawable.icon_open_flash_bulb
    };

    /**
     * Stays in the field across pause and resume, so onResume can apply the same flash mode again
     * after the camera restarts.
     */
    private int flashIndex = 0;
    private ShopTakePictureAdapter adapter; //缩略图adapter

    /**
     * Pictures currently on the page, kept at or below maxLimit. It is replaced as a whole by
     * pictureH5Processing and by a non-empty list from the adapter's delete callback, and appended
     * to only on the main thread.
     */
    private List<CameraModel> selectedModels;
    /**
     * Default cap, overwritten in initData from the "maxLimit" extra, which has the same default.
     */
    private int maxLimit = 6;
    protected Context mContext;
    private boolean isSecondPhoto; //是否第二张
    private String remindMessage; //拍摄轻提示
    private String descriptionText; //拍摄描述文字

    /**
     * Created lazily by getBackgroundHandler and shut down in onDestroy. Its one thread runs
     * picture saves in the order the shots arrive.
     */
    private Handler backgroundHandler; //拍摄返回处理
    /**
     * Instance state, so the camera permission is requested at most once per activity object. A
     * recreated activity asks again.
     */
    private boolean cameraPermissionRequested;

    /**
     * Static handle to the latest live screen. It stays set until that same object is destroyed.
     */
    public static CommodityTakePictureActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "933825621")) {
            ipChange.ipc$dispatch("933825621", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        // Points the static field at the newest instance. onDestroy clears it if it still points here.
        instance = this;
        StatusBarCompat.setStatusBarColor((Activity) mContext, Color.parseColor("#000000"));
        setContentView(R.layout.activity_commodity_take_photo);
        cameraView = (CameraView) findViewById(R.id.cv_take_picture_camera);
        actionButton = (ImageView) findViewById(R.id.fb_take_picture_action);
        contentLayout = (RelativeLayout) findViewById(R.id.rv_take_picture_content);
        flashButton = (ImageView) findViewById(R.id.iv_take_picture_open_bulb);
        backButton = (ImageView) findViewById(R.id.iv_take_picture_back);
        albumLayout = (RelativeLayout) findViewById(R.id.rv_take_picture_album);
        nextStepText = (TextView) findViewById(R.id.tv_take_picture_next_step);
        cameraLimitText = (TextView) findViewById(R.id.tv_take_picture_camera_limit);
        thumbnailList = (RecyclerView) findViewById(R.id.rv_take_picture);
        titleNumText = (TextView) findViewById(R.id.tv_take_picture_title_num);
        topContent = (RelativeLayout) findViewById(R.id.takepic_topcontent);
        bottomContent = (RelativeLayout) findViewById(R.id.takepic_bottomcontent);
        cameraRemindText = (TextView) findViewById(R.id.tv_take_picture_camera_remind);
        // The preview area's height is 4/3 of the screen width. For a 1080 px wide screen, 1080 ×
        // 1.3333 = 1439.96, which the cast truncates to 1439 px.
        int width = ScreenUtil.getScreenWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.height = (int) (width * 1.3333f);
        contentLayout.setLayoutParams(layoutParams);

        // 屏幕高宽比小于1.8时，压缩顶部和底部布局
        double ratio = (ScreenUtil.getScreenHeight() * 1.0) / (ScreenUtil.getScreenWidth() * 1.0);
        // For example, 1920 / 1080 ≈ 1.78 takes the compact layout, while 2340 / 1080 ≈ 2.17 keeps
        // the layout from the XML.
        if (ratio < 1.8) {
            adjustLayoutForShortScreen();
        }

        // initData must run before setListeners, because setListeners registers on the adapter
        // that initData creates. Swapping the two calls would hit a null adapter.
        initData();
        setListeners();
    }

    /**
     * 为高宽比较小的屏幕调整布局
     */
    private void adjustLayoutForShortScreen() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1494951286")) {
            ipChange.ipc$dispatch("1494951286", new Object[]{this});
            return;
        }

        // 调整 topContent 边距
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topContent.getLayoutParams();
        // Each cast here assumes the view's parent is a LinearLayout. A different parent type in
        // the layout file would throw ClassCastException on short screens only.
        topParams.bottomMargin = DisplayUtils.dip2px(1.0f);
        topContent.setLayoutParams(topParams);

        topContent.setPadding(
                DisplayUtils.dip2px(15.0f),
                DisplayUtils.dip2px(10.0f),
                DisplayUtils.dip2px(15.0f),
                DisplayUtils.dip2px(10.0f)
        );

        // 调整缩略图列表高度
        LinearLayout.LayoutParams thumbParams = (LinearLayout.LayoutParams) thumbnailList.getLayoutParams();
        // A fixed 60 dp strip replaces whatever height the layout XML gives the thumbnail list.
        thumbParams.height = DisplayUtils.dip2px(60.0f);
        thumbnailList.setLayoutParams(thumbParams);

        // 调整 titleNumText 边距
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleNumText.getLayoutParams();
        titleParams.topMargin = DisplayUtils.dip2px(10.0f);
        titleParams.bottomMargin = DisplayUtils.dip2px(10.0f);
        titleNumText.setLayoutParams(titleParams);

        // 调整 bottomContent 边距
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomContent.getLayoutParams();
        bottomParams.bottomMargin = DisplayUtils.dip2px(10.0f);
        bottomContent.setLayoutParams(bottomParams);
    }

    @Override
    protected void onResume() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2140844722")) {
            ipChange.ipc$dispatch("-2140844722", new Object[]{this});
            return;
        }
        super.onResume();
        // Permission is checked on every resume, so granting it in settings and coming back starts
        // the camera. The request, made once per screen, uses code 88.
        if (!isGranted("android.permission.CAMERA")) {
            // Once the request has been made, later resumes without the permission leave the
            // preview stopped and do not ask again.
            if (!cameraPermissionRequested) {
                cameraPermissionRequested = true;
                // Request code 88 belongs to the camera; the album uses 66. permissionDialog runs
                // right after the request, with a key naming the permission.
                requestPermissions(88, new String[]{"android.permission.CAMERA"});
                permissionDialog("P_CAMERA");
            }
        } else {
            // The flash mode is set after start, so the choice kept in flashIndex is applied again
            // each time the camera comes back from onPause.
            cameraView.start();
            cameraView.setFlash(flashModes[flashIndex]);
        }
    }

    @Override
    protected void onPause() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-676403239")) {
            ipChange.ipc$dispatch("-676403239", new Object[]{this});
            return;
        }
        // The camera is released before the base class pauses, and onResume starts it again.
        cameraView.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "76800213")) {
            ipChange.ipc$dispatch("76800213", new Object[]{this});
            return;
        }
        super.onDestroy();
        // A newer instance may already have replaced the static field, so it is cleared only when
        // it still refers to this object.
        if (instance == this) {
            instance = null;
        }
        if (backgroundHandler != null) {
            // On API 18 and above, quitSafely lets save tasks that are already due finish. Before
            // that, quit drops any pending messages. The field is nulled so a later call would
            // build a fresh thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                backgroundHandler.getLooper().quitSafely();
            } else {
                backgroundHandler.getLooper().quit();
            }
            backgroundHandler = null;
        }
    }

    private Handler getBackgroundHandler() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1830135122")) {
            return (Handler) ipChange.ipc$dispatch("1830135122", new Object[]{this});
        }
        // A single thread is made on first use, so back-to-back shots are saved one after another
        // and never in parallel.
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    /**
     * UI数据初始化
     *
     */
    private void initData() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1822704480")) {
            ipChange.ipc$dispatch("-1822704480", new Object[]{this});
            return;
        }
        Intent intent = getIntent();
        //最多上传图片张数,如6张
        maxLimit = intent.getIntExtra("maxLimit", 6);
        isSecondPhoto = intent.getBooleanExtra("isSecondphoto", false);
        // Gson returns null for a null string, so a missing "imageBitmapList" extra ends up in the
        // empty-list branch below.
        String jsonString = intent.getStringExtra("imageBitmapList");
        Gson gson = new Gson();
        selectedModels = gson.fromJson(jsonString, new TypeToken<List<CameraModel>>() {
        }.getType());

        remindMessage = intent.getStringExtra("cameraRemind");
        descriptionText = intent.getStringExtra("cameraDes");

        //缩略图配置
        LinearLayoutManagerForScrollview layoutManager = new LinearLayoutManagerForScrollview(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        thumbnailList.setLayoutManager(layoutManager);
        adapter = new ShopTakePictureAdapter(this);
        thumbnailList.setAdapter(adapter);
        ((SimpleItemAnimator) thumbnailList.getItemAnimator()).setSupportsChangeAnimations(false);
        // A non-empty list from the caller goes through pictureH5Processing, which filters it. A
        // null or empty list becomes a new ArrayList, so later size() calls never meet null.
        if (selectedModels != null && selectedModels.size() > 0) {
            pictureH5Processing(selectedModels);
        } else {
            selectedModels = new ArrayList<>();
        }
        // The remind and description extras replace the layout's text only when they are
        // non-empty. updateTitle later keeps the description in place of the count.
        if (!TextUtils.isEmpty(remindMessage)) {
            cameraRemindText.setText(remindMessage);
        }
        if (!TextUtils.isEmpty(descriptionText)) {
            titleNumText.setText(descriptionText);
        }

    }

    private void setListeners() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1282523350")) {
            ipChange.ipc$dispatch("1282523350", new Object[]{this});
            return;
        }

        // 【拍摄、拍摄后图片显示的地方】
        if (cameraView != null) {
            // Added only when the view exists. Results from cameraView.takePicture arrive in
            // onPictureTaken.
            cameraView.addCallback(new CameraView.Callback() {

                @Override
                public void onPictureTaken(CameraView cameraView, final byte[] data) {
                    final IpChange ipChange1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange1, "520965408")) {
                        ipChange1.ipc$dispatch("520965408", new Object[]{this, cameraView, data});
                        return;
                    }

                    // This is a first check, on arrival. Several shots can be saving at once, so
                    // the main-thread step checks the count again before adding. For example, with
                    // a limit of 6 and 5 held, two quick shots both pass here, and only the first
                    // one saved is added.
                    if (selectedModels.size() >= maxLimit) {
                        // 当拍摄的数量超出最大值【比如6张】
                        return;
                    }
                    if ((data != null)) {
                        // 【1. 后台保存图片】
                        getBackgroundHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                final IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "1034133312")) {
                                    ipChange.ipc$dispatch("1034133312", new Object[]{this});
                                    return;
                                }
                                // 将二进制拍摄结果保存为一张图片，并返回路径
                                File savedFile = EditPhotoUtils.saveByteToFile(data);
                                // When saving fails, saveByteToFile's null gives a null path, and
                                // the picture is silently dropped.
                                final String originalPath = savedFile == null ? null : savedFile.getPath();
                                if (!TextUtils.isEmpty(originalPath)) {
                                    // 【2. 显示该图片】
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            final IpChange ipChange = $ipChange;
                                            if (AndroidInstantRuntime.support(ipChange, "-214857331")) {
                                                ipChange.ipc$dispatch("-214857331", new Object[]{this});
                                                return;
                                            }
                                            // 保存数据到列表中
                                            if (!TextUtils.isEmpty(originalPath) && selectedModels != null && originalPath != null
                                                    && selectedModels.size() < maxLimit) {
                                                nextStepText.setVisibility(View.VISIBLE);
                                                // Camera shots are tagged TAKEPICTUREPAGE, and their
                                                // initial path starts equal to the saved file's
                                                // path.
                                                CameraModel cameraModel = new CameraModel(CameraModel.SourceState.TAKEPICTUREPAGE, originalPath);
                                                cameraModel.setInitialPath(originalPath);
                                                selectedModels.add(cameraModel);
                                                adapter.setData(selectedModels);
                                                updateTitle(selectedModels);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }

                @Override
                public void onCameraOpened(CameraView cameraView) {
                    final IpChange ipChange1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange1, "-30800546")) {
                        ipChange1.ipc$dispatch("-30800546", new Object[]{this, cameraView});
                        return;
                    }
                }

                @Override
                public void onCameraClosed(CameraView cameraView) {
                    final IpChange ipChange1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange1, "-1827332319")) {
                        ipChange1.ipc$dispatch("-1827332319", new Object[]{this, cameraView});
                        return;
                    }

                }
            });
        }

        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "499460732")) {
                    ipChange1.ipc$dispatch("499460732", new Object[]{this, v});
                    return;
                }
                // The album opens only while there is room left. The gallery may then pick
                // maxLimit minus the current count, for example 6 − 2 = 4.
                if (selectedModels.size() < maxLimit) {
                    if (!isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // Code 66 is the storage request. When the permission callback fires, the
                        // gallery opens with the remaining count computed at that moment.
                        requestPermissions(66, new ManageGetPhotoFromCameraOrAlbum.CallBack() {
                            @Override
                            public void onPermissionCallback() {
                                final IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "2135487243")) {
                                    ipChange.ipc$dispatch("2135487243", new Object[]{this});
                                    return;
                                }
                                // Request code 1001 goes to the gallery, but galleryCallback does
                                // not read the code it gets back.
                                GalleryFinal.openGalleryMuti(1001, createGalleryConfig(maxLimit - selectedModels.size()), galleryCallback);
                            }

                        }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                        permissionDialog("WRITE_EXTERNAL_STORAGE");
                    } else {
                        GalleryFinal.openGalleryMuti(1001, createGalleryConfig(maxLimit - selectedModels.size()), galleryCallback);
                    }
                    //相册点击埋点
                    UTUtil.sendControlEventInPage("Page_goodsTakePhoto", "openAlbum", "a2f0g.b74775072");
                } else {
                    showLimitHint();
                }
            }
        });

        //缩略图删除回调，返回当前拍摄列表
        adapter.setOnShopTakePictureClickListener(new ShopTakePictureAdapter.OnShopTakePictureClickListener() {
            @Override
            public void onCloseClick(List<CameraModel> selectList) {
                final IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "-226268148")) {
                    ipChange1.ipc$dispatch("-226268148", new Object[]{this, selectList});
                    return;
                }
                if (selectList != null && selectList.size() > 0) {
                    selectedModels = selectList;
                    nextStepText.setVisibility(View.VISIBLE);
                } else {
                    nextStepText.setVisibility(View.GONE);
                }
                updateTitle(selectList);
            }
        });

        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final IpChange ipChange1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange1, "774220346")) {
                        ipChange1.ipc$dispatch("774220346", new Object[]{this, v});
                        return;
                    }
                    // 显示下一步的按钮
                    nextStepText.setVisibility(View.VISIBLE);
                    if (selectedModels.size() < maxLimit) {
                        if (cameraView != null) {
                            // 【拍摄按钮点击事件】
                            cameraView.takePicture();
                        }
                    } else {
                        showLimitHint();
                    }
                }
            });
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "-1235883495")) {
                    ipChange1.ipc$dispatch("-1235883495", new Object[]{this, v});
                    return;
                }
                onBackPressed();
            }
        });

        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "1048979960")) {
                    ipChange1.ipc$dispatch("1048979960", new Object[]{this, v});
                    return;
                }
                if (cameraView != null) {
                    // Toggles between indices 0 and 1, then sets the camera mode and the bulb icon
                    // from the same index so the two stay in step.
                    flashIndex = flashIndex == 0 ? 1 : 0;
                    cameraView.setFlash(flashModes[flashIndex]);
                    flashButton.setBackground(mContext.getResources().getDrawable(flashBulbIcons[flashIndex]));
                    if (flashIndex == 0) {
                        UTUtil.sendControlEventInPage("Page_goodsTakePhoto", "flash_OFF", "a2f0g.b74775072");
                    } else {
                        UTUtil.sendControlEventInPage("Page_goodsTakePhoto", "flash_ON", "a2f0g.b74775072");
                    }
                }
            }
        });

        nextStepText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "-961123881")) {
                    ipChange1.ipc$dispatch("-961123881", new Object[]{this, v});
                    return;
                }
                // The callback and request code are read from CommodityCameraUtils when the button
                // is tapped. With no callback the paths are dropped, but the page still finishes.
                CommodityCameraUtils.OnHanlderResultCallback callback = CommodityCameraUtils.getCallback();
                int requestCode = CommodityCameraUtils.getRequestCode();
                if (callback != null) {
                    ArrayList<String> pathList = new ArrayList<>();
                    if (selectedModels != null && selectedModels.size() > 0) {
                        for (CameraModel model : selectedModels) {
                            // Only each model's original path is returned, and it is the same
                            // order as the thumbnails. An empty selection returns an empty list.
                            pathList.add(model.getOriginalPath());
                        }
                    }
                    callback.onHanlderSuccess(requestCode, pathList);
                }
                CommodityTakePictureActivity.this.finish();
            }
        });

    }

    @Override
    public void onAspectRatioSelected(AspectRatio ratio) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "998299632")) {
            ipChange.ipc$dispatch("998299632", new Object[]{this, ratio});
            return;
        }
        if (cameraView != null) {
            // Shows the ratio's toString, then asks the camera to use that ratio.
            Toast.makeText(this, ratio.toString(), Toast.LENGTH_SHORT).show();
            cameraView.setAspectRatio(ratio);
        }
    }

    /**
     * Counts ticks from MyCountDownTimer since the limit hint appeared. With showSeconds at 2, the
     * hint hides on the second tick.
     */
    int currSecond = 0;
    int showSeconds = 2;
    MyCountDownTimer.OnCountDownListener countDownListener;

    private void updateTitle(List<CameraModel> selectedModels) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1290294579")) {
            ipChange.ipc$dispatch("1290294579", new Object[]{this, selectedModels});
            return;
        }
        // A non-empty description from the intent always wins over the count text.
        if (!TextUtils.isEmpty(descriptionText)) {
            titleNumText.setText(descriptionText);
        } else {
            // The empty check uses the argument, but the count below reads the field, so the two
            // lists can differ after a delete that leaves nothing.
            if (selectedModels.size() == 0) {
                titleNumText.setText("拍摄不同角度的商品图片，利于商品售卖");
            } else if (this.selectedModels.size() == maxLimit) {
                String numText = "拍摄不同角度的商品图片，利于商品售卖" + " (" + this.selectedModels.size() + "/" + maxLimit + ") ";
                SpannableStringBuilder style = new SpannableStringBuilder(numText);
                // The prompt is 18 characters and " (" adds 2, so index 20 holds the first digit
                // of the count. At 6 of 6 the text is 25 characters long, and the span colors the
                // "6" before the slash #F53F3F.
                if (numText.length() > 21) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#F53F3F")), 20, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleNumText.setText(style);
                } else {
                    titleNumText.setText(numText);
                }
            } else {
                // Below the limit the count is shown plainly, for example " (3/6) ", with no
                // colored span.
                titleNumText.setText("拍摄不同角度的商品图片，利于商品售卖" + " (" + this.selectedModels.size() + "/" + maxLimit + ") ");
            }
        }
    }


    private void showLimitHint() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1132552252")) {
            ipChange.ipc$dispatch("1132552252", new Object[]{this});
            return;
        }
        // Each call restarts the count at zero, so tapping again at the limit keeps the hint
        // visible for the full showSeconds ticks.
        cameraLimitText.setText("最多上传" + maxLimit + "张图片");
        cameraLimitText.setVisibility(View.VISIBLE);
        currSecond = 0;
        // One listener object is made and reused, so removeListener inside it takes off the same
        // object that addListener registered.
        if (countDownListener == null) {
            countDownListener = new MyCountDownTimer.OnCountDownListener() {
                @Override
                public void onCountDown() {
                    final IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-484901709")) {
                        ipChange.ipc$dispatch("-484901709", new Object[]{this});
                        return;
                    }

                    currSecond += 1;
                    if (currSecond >= showSeconds) {
                        cameraLimitText.setVisibility(View.GONE);
                        currSecond = 0;

                        // Once the hint hides, the listener takes itself off the timer and stops
                        // receiving ticks until the next showLimitHint.
                        MyCountDownTimer.getInstance().removeListener(countDownListener);
                    }
                }
            };
        }
        MyCountDownTimer.getInstance().addListener(countDownListener);
    }


    /**
     * 转化h5拍照数据
     */
    public void pictureH5Processing(List<CameraModel> photoInfos) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-589301149")) {
            ipChange.ipc$dispatch("-589301149", new Object[]{this, photoInfos});
            return;
        }
        List<CameraModel> pathList = new ArrayList<>();

        // Entries with an empty path are dropped. GIFs are kept only when getImageProportion
        // accepts them; otherwise an alert lists the allowed formats and the GIF is skipped. Other
        // images are rebuilt as TAKEPICTUREPAGE models without setInitialPath.
        for (int i = 0; i < photoInfos.size(); i++) {
            CameraModel models = photoInfos.get(i);
            if (!(TextUtils.isEmpty(models.getOriginalPath()))) {
                if (EditPhotoUtils.getImageState(models.getOriginalPath()) == CameraModel.ImageStyle.GIF) {
                    if (EditPhotoUtils.getImageProportion(models.getOriginalPath())) {
                        CameraModel model = new CameraModel(CameraModel.SourceState.TAKEPICTUREPAGE, models.getOriginalPath(), CameraModel.ImageStyle.GIF);
                        pathList.add(model);
                    } else {
                        AlertMessage.show("请上传以下格式的图片： jpeg, jpg, png, gif(1:1比例)");
                    }
                } else {
                    CameraModel model = new CameraModel(CameraModel.SourceState.TAKEPICTUREPAGE, models.getOriginalPath());
                    pathList.add(model);
                }
            }
        }
        // The filtered list replaces the field entirely. For example, three incoming entries where
        // one GIF fails leave two thumbnails and a title of (2/6).
        selectedModels = pathList;
        adapter.setData(selectedModels);
        if (selectedModels.size() > 0) {
            nextStepText.setVisibility(View.VISIBLE);
        }
        updateTitle(selectedModels);
    }

    /**
     * 相册选图回调
     */
    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            final IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1348985071")) {
                ipChange.ipc$dispatch("-1348985071", new Object[]{this, reqeustCode, resultList});
                return;
            }
            // A null or empty pick list is ignored and the page stays open. Anything picked ends
            // the page through pictureGalleryProcessing.
            if ((resultList != null) && (resultList.size() > 0)) {
                pictureGalleryProcessing(resultList);
            }
        }

        // A gallery failure leaves the page as it was, with no message.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            final IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1161382351")) {
                ipChange.ipc$dispatch("-1161382351", new Object[]{this, requestCode, errorMsg});
                return;
            }
        }
    };

    /**
     * The parameter hides the field of the same name; it is the number of pictures still allowed,
     * which becomes the gallery's multi-select cap.
     */
    private FunctionConfig createGalleryConfig(int maxLimit) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1800034572")) {
            return (FunctionConfig) ipChange.ipc$dispatch("1800034572", new Object[]{this, maxLimit});
        }

        //配置主题并初始化
        ThemeConfig theme = new ThemeConfig.Builder()
                .build();
        GlideImageLoader imageLoader = new GlideImageLoader();
        File cacheDir = new File("");

        //配置功能
        FunctionConfig.Builder functionBuilder = new FunctionConfig.Builder();
        functionBuilder.setEnablePreview(true);
        functionBuilder.setEnableCamera(true);
        functionBuilder.setEnableRotate(true);
        functionBuilder.setMutiSelectMaxSize(maxLimit);
        FunctionConfig functionConfig = functionBuilder.build();

        //配置imageloader
        final CoreConfig coreConfig = new CoreConfig.Builder(AppUtils.getApplicationContext(), imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .setEditPhotoCacheFolder(cacheDir)
                .build();
        // GalleryFinal is initialised again each time the album opens, so the global config always
        // carries the current remaining count.
        GalleryFinal.init(coreConfig);

        // The same config goes both into the global CoreConfig and into openGalleryMuti.
        return functionConfig;
    }

    /**
     * Gallery picks skip the thumbnail list. The paths of pictures already in selectedModels go
     * back to the callback, followed by the gallery paths. The page then closes.
     */
    public void pictureGalleryProcessing(List<PhotoInfo> photoInfos) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-283449180")) {
            ipChange.ipc$dispatch("-283449180", new Object[]{this, photoInfos});
            return;
        }
        // Captured pictures come first and gallery paths follow, and empty gallery paths are
        // skipped. For example, 2 taken and 3 picked give 5 paths.
        ArrayList<String> imagePathList = new ArrayList<>();
        for (CameraModel model : selectedModels) {
            imagePathList.add(model.getOriginalPath());
        }
        for (int i = 0; i < photoInfos.size(); i++) {
            PhotoInfo photoInfo = photoInfos.get(i);
            if (!TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                imagePathList.add(photoInfo.getPhotoPath());
            }
        }

        CommodityCameraUtils.OnHanlderResultCallback callback = CommodityCameraUtils.getCallback();
        int requestCode = CommodityCameraUtils.getRequestCode();

        // With no callback the collected paths are dropped, but finish still runs.
        if (callback != null) {
            callback.onHanlderSuccess(requestCode, imagePathList);
        }
        finish();

    }

    /**
     * Returns no view, since onCreate installs the layout itself with setContentView.
     */
    @Override
    protected View createContentView() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2070589904")) {
            return (View) ipChange.ipc$dispatch("-2070589904", new Object[]{this});
        }
        return null;
    }

    @Override
    protected String getMidText() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1600906053")) {
            return (String) ipChange.ipc$dispatch("1600906053", new Object[]{this});
        }
        return null;
    }

    @Override
    protected String getUTPageName() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-729606113")) {
            return (String) ipChange.ipc$dispatch("-729606113", new Object[]{this});
        }
        // The same page name is used in every UTUtil.sendControlEventInPage call in this class.
        return "Page_goodsTakePhoto";
    }

    @Override
    protected String getUTSpm() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-806106719")) {
            return (String) ipChange.ipc$dispatch("-806106719", new Object[]{this});
        }
        // The same value is passed as the last argument of each control event sent from this page.
        return "a2f0g.b74775072";
    }
}
