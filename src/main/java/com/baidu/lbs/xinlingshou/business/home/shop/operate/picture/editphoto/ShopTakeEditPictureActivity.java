/*
 * Prepares, edits and uploads a batch of product photos that arrive as JSON under the
 * "imageBitmapList" extra, with one photo selected at a time for a square preview. processImages
 * first normalizes every photo on pool threads and uses a CyclicBarrier to hide the loading
 * spinner once all tasks report in. The thumbnail strip, crop, beauty, retake and white-cutout
 * actions all read and change the shared cameraModels list at currentIndex. Each change then goes
 * through setCurrentPageStyle, which picks the overlay, enables or greys the edit buttons, picks
 * the display path from the cutout state and re-checks the upload button. Upload passes every
 * display path to UploadPhotoManager and reports the list through the CameraUtils callback before
 * the screen finishes.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.taobao.windvane.util.ScreenUtil;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.beautyimage.ShoptakeBeautyImageActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.takephoto.ShopTakePictureActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.ucrop.UCrop;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.manager.UploadPhotoManager;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.net.http.StringPizzaCallback;
import com.baidu.lbs.xinlingshou.services.lTracker.LtrackerUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.NetWorkUtils;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.niceuilib.bq_adapter.LinearLayoutManagerForScrollview;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

import okhttp3.Call;

/**
 * Description:图片编辑页：由商品拍照、本地相册跳转而来；自带裁剪、压缩功能，
 * 单个图片美化，智能抠白功能
 */
public class ShopTakeEditPictureActivity extends BaseActivity implements ShopPictureEditAdapter.OnItemClickListener {

    /***
     * 调用来源所用的枚举
     */
    public enum SOURCE {
        /**
         * Values that callers pass under the "sourceStyle" extra; readIntentData stores whichever
         * one arrives in sourceStyle.
         */
        WEBTAKEPICTURE,
        WEBEDIT
    }

    /**
     * Patch hook checked at the top of most methods here: when AndroidInstantRuntime.support
     * accepts that method's key, the call goes to ipc$dispatch with this and the arguments, and
     * the rest of the body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    private ImageView backButton;    // 返回按钮
    /**
     * 按住后查看原图，用于对比抠白、美化等效果
     */
    private ImageView comparativeButton;
    /**
     * 主内容区：图片展示区
     */
    private ImageView pictureImage;
    /**
     * 图片展示区容器，用于设置图片大小
     */
    private RelativeLayout logoContent;
    /**
     * ===============遮罩容器===============
     */
    private RelativeLayout bigLoadContent;    // 载入容器
    private ImageView bigLoadImage;    // 载入动画
    /**
     * Overlay over the large image, made visible only by setCurrentPageStyle for a photo in the
     * UNQUAlIFIED state; its retake, delete and edit buttons act on the photo at currentIndex.
     */
    private RelativeLayout qualifiedContent; // 不合格布局
    private TextView qualifiedDesc; // 不合格描述
    private TextView qualifiedPhotoButton; // 重拍按钮
    private TextView qualifiedDelButton; // 删除按钮
    private TextView qualifiedEditButton; // 编辑按钮

    /**
     * ======================底部编辑按钮=================
     */
    private LinearLayout editorButton;    // 裁剪按钮容器
    private LinearLayout beautyButton;    // 美化按钮容器
    private LinearLayout keyingButton;    // 智能抠白按钮
    private ImageView editorIcon;    // 裁剪按钮
    private ImageView beautyIcon;    // 美化按钮
    /**
     * Its background is switched between the blue and gray cutout icons by setCurrentPageStyle, so
     * it shows whether the selected photo currently displays its cutout image.
     */
    private ImageView keyingIcon;    // 智能抠白按钮
    /**
     * ========================上传按钮=======================
     */
    private TextView uploadButton; // 上传按钮

    /**
     * =======================图片数据列表======================
     */
    private RecyclerView recyclerView;

    /**
     * These containers, with dragHint below, get tighter margins and padding from
     * adjustShortScreenLayout when the screen is less than 1.8 times as tall as it is wide.
     */
    private RelativeLayout topContent;

    private RelativeLayout bottomContent;

    private TextView dragHint;

    private ShopPictureEditAdapter pictureAdapter;
    /**
     * Loaded once in setupRecyclerView with a linear interpolator so the spin runs at a steady
     * speed. It is started on bigLoadImage for the LOADING state and cleared for the other states
     * and in onDestroy.
     */
    private RotateAnimation loadingAnimation;

    protected Context mContext;

    /**
     * Central state read by every handler. The delete callback and the beauty "apply all" result
     * replace the whole list, a retake replaces one element, and background tasks and network
     * callbacks change elements in place by position.
     */
    private List<CameraModel> cameraModels;    // 图片数据源

    /**
     * Index into cameraModels of the selected photo. Handlers check size() > currentIndex before
     * calling get. It is reset to 0 on load and whenever the selected photo is deleted.
     */
    private Integer currentIndex;
    /**
     * Stored from the "sourceStyle" extra in readIntentData; no other code shown here reads it.
     */
    private SOURCE sourceStyle;
    /**
     * The beauty and retake codes tell onActivityResult which screen returned. The crop result has
     * its own branch keyed on a separate code.
     */
    private static final int BEAUTY_REQUEST_CODE = 10;    // 美化请求code
    private static final int RETAKE_REQUEST_CODE = 11;    // 重拍code

    @Override
    protected void onResume() {
        if (AndroidInstantRuntime.support($ipChange, "-1113947752")) {
            $ipChange.ipc$dispatch("-1113947752", new Object[]{this});
            return;
        }
        super.onResume();
        // Reports this page as resumed to LtrackerUtil under the "Page_goodsPhotoEdit" name;
        // onPause sends the matching pause report.
        LtrackerUtil.activityOnPageResume(this, "Page_goodsPhotoEdit",
                "a2f0g.b78351938", null);
    }

    @Override
    protected void onPause() {
        if (AndroidInstantRuntime.support($ipChange, "742195791")) {
            $ipChange.ipc$dispatch("742195791", new Object[]{this});
            return;
        }
        super.onPause();
        LtrackerUtil.activityOnPagePause(this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "279400395")) {
            $ipChange.ipc$dispatch("279400395", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        // The status bar is painted black to match the dark editing layout.
        StatusBarCompat.setStatusBarColor((Activity) mContext, Color.parseColor("#000000"));
        setContentView(R.layout.activity_shop_take_edit);
        //顶部
        backButton = (ImageView) findViewById(R.id.iv_picture_edit_back);
        comparativeButton = (ImageView) findViewById(R.id.iv_picture_edit_comparative);
        logoContent = (RelativeLayout) findViewById(R.id.rv_picture_logo_content);
        pictureImage = (ImageView) findViewById(R.id.iv_picture_edit_image);
        bigLoadContent = (RelativeLayout) findViewById(R.id.rl_picture_edit_big_load_content);
        bigLoadImage = (ImageView) findViewById(R.id.iv_picture_edit_big_load);
        recyclerView = (RecyclerView) findViewById(R.id.rv_picture_edit);
        qualifiedContent = (RelativeLayout) findViewById(R.id.tv_picture_edit_qualified_content);
        qualifiedDesc = (TextView) findViewById(R.id.tv_picture_edit_qualified_desc);
        qualifiedPhotoButton = (TextView) findViewById(R.id.tv_picture_edit_qualified_photo);
        qualifiedDelButton = (TextView) findViewById(R.id.tv_picture_edit_qualified_del);
        qualifiedEditButton = (TextView) findViewById(R.id.tv_picture_edit_qualified_edit);
        editorButton = (LinearLayout) findViewById(R.id.ll_picture_edit_editor);
        beautyButton = (LinearLayout) findViewById(R.id.ll_picture_edit_beauty);
        keyingButton = (LinearLayout) findViewById(R.id.ll_picture_edit_keying);
        editorIcon = (ImageView) findViewById(R.id.iv_picture_edit_editor);
        beautyIcon = (ImageView) findViewById(R.id.iv_picture_edit_beauty);
        keyingIcon = (ImageView) findViewById(R.id.iv_picture_edit_keying);
        uploadButton = (TextView) findViewById(R.id.tv_picture_edit_upload);
        topContent = (RelativeLayout) findViewById(R.id.takepic_topcontent);
        bottomContent = (RelativeLayout) findViewById(R.id.takepic_bottomcontent);
        dragHint = (TextView) findViewById(R.id.tv_picture_edit_drag);
        // The order matters: the views must be found before setupRecyclerView sizes them,
        // bindListeners needs the adapter created there, and readIntentData runs processImages,
        // which uses both the adapter and the views.
        setupRecyclerView();
        bindListeners();
        readIntentData();
    }

    @Override
    protected void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "1845835211")) {
            $ipChange.ipc$dispatch("1845835211", new Object[]{this});
            return;
        }
        super.onDestroy();
        // After teardown the loading overlay is hidden and any running spin is stopped, so the
        // animation does not stay attached to bigLoadImage.
        bigLoadContent.setVisibility(View.GONE);
        if (bigLoadImage.getAnimation() != null) {
            bigLoadImage.clearAnimation();
        }
    }

    /**
     * 初始化Recyclerview
     */
    private void setupRecyclerView() {
        if (AndroidInstantRuntime.support($ipChange, "1426370976")) {
            $ipChange.ipc$dispatch("1426370976", new Object[]{this});
            return;
        }
        // Thumbnails sit in a single horizontal row, and the bars below the large image keep a
        // fixed height.
        LinearLayoutManagerForScrollview layoutManager = new
                LinearLayoutManagerForScrollview(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        //初始化Recyclerview的适配器
        pictureAdapter = new ShopPictureEditAdapter(ShopTakeEditPictureActivity.this);
        //旋转动画
        loadingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mContext,
                R.anim.redpacket_rotate);
        LinearInterpolator lir = new LinearInterpolator();
        loadingAnimation.setInterpolator(lir);

        // Item touch events from the ItemTouchHelper are passed on to the adapter, which acts as
        // the callback's listener.
        ItemTouchCallBack touchCallBack = new ItemTouchCallBack();
        touchCallBack.setOnItemTouchListener(pictureAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(touchCallBack);
        helper.attachToRecyclerView(recyclerView);
        // Thumbnail taps arrive in onItemClick on this activity.
        pictureAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(pictureAdapter);

        //关闭change动画，防止notifyItemChanged时页面闪白
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        DisplayMetrics dm = new DisplayMetrics();
        int screenWidth = ScreenUtil.getScreenWidth();
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) logoContent.getLayoutParams();
        // Making the image container as tall as the screen is wide gives a square preview; for
        // example, a 1080 px wide screen gets a 1080 x 1080 px area.
        bannerParams.height = screenWidth;
        logoContent.setLayoutParams(bannerParams);
        // Adding 0.0 forces floating-point division. A 1920 x 1080 screen gives about 1.78, which
        // is below 1.8, so the tighter layout is applied; a 2340 x 1080 screen gives about 2.17
        // and keeps the layout from the XML.
        if (0.0 + ScreenUtil.getScreenHeight() / (0.0 + ScreenUtil.getScreenWidth()) < 1.8) {
            adjustShortScreenLayout();
        }
    }

    private void adjustShortScreenLayout() {
        if (AndroidInstantRuntime.support($ipChange, "-696580800")) {
            $ipChange.ipc$dispatch("-696580800", new Object[]{this});
            return;
        }
        //dip2px为工具类方法，将dp转化为像素
        LinearLayout.LayoutParams topLayout = (LinearLayout.LayoutParams) topContent.getLayoutParams();
        // On short screens every spacing around the square image is cut down so the strip, the
        // hint and the bottom buttons still fit below it.
        topLayout.bottomMargin = DisplayUtils.dip2px(1);
        topContent.setPadding(DisplayUtils.dip2px(15), DisplayUtils.dip2px(10), DisplayUtils.dip2px(15),
                DisplayUtils.dip2px(10));
        topContent.setLayoutParams(topLayout);

        LinearLayout.LayoutParams recyclerViewLayout = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The thumbnail strip is fixed at 60 dp high in the short-screen layout.
        recyclerViewLayout.height = DisplayUtils.dip2px(60);
        recyclerView.setLayoutParams(recyclerViewLayout);

        LinearLayout.LayoutParams dragLayout = (LinearLayout.LayoutParams) dragHint.getLayoutParams();
        dragLayout.topMargin = DisplayUtils.dip2px(10);
        dragLayout.bottomMargin = DisplayUtils.dip2px(10);
        dragHint.setLayoutParams(dragLayout);

        LinearLayout.LayoutParams bottomLayout = (LinearLayout.LayoutParams) bottomContent.getLayoutParams();
        bottomLayout.bottomMargin = DisplayUtils.dip2px(10);
        bottomContent.setLayoutParams(bottomLayout);

    }

    private void readIntentData() {
        if (AndroidInstantRuntime.support($ipChange, "-795807510")) {
            $ipChange.ipc$dispatch("-795807510", new Object[]{this});
            return;
        }
        Intent intent = getIntent();
        // The photos arrive as a JSON array of CameraModel objects. When the extra is absent, Gson
        // returns null for the null string, and processImages then leaves the page empty.
        cameraModels = new Gson().fromJson(intent.getStringExtra("imageBitmapList"),
                new TypeToken<List<CameraModel>>() {
                }.getType());
        // The value is read with getSerializable, so callers must put a SOURCE enum value under
        // "sourceStyle".
        sourceStyle = (SOURCE) intent.getExtras().getSerializable("sourceStyle");
        // Starting at 0 matches processImages, which marks the first photo as selected and shows
        // it.
        currentIndex = 0;
        processImages();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        if (AndroidInstantRuntime.support($ipChange, "-939540448")) {
            $ipChange.ipc$dispatch("-939540448", new Object[]{this});
            return;
        }
        // The adapter calls this after a thumbnail's close control is used. It passes the list
        // with the photo already removed, plus the removed model.
        pictureAdapter.setOnShopTakePictureClickListener(new ShopPictureEditAdapter.OnShopTakePictureClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onCloseClick(List<CameraModel> cameraModelList, CameraModel cameraModel) {
                if (AndroidInstantRuntime.support($ipChange, "-247427799")) {
                    $ipChange.ipc$dispatch("-247427799", new Object[]{this, cameraModelList, cameraModel});
                    return;
                }
                // A non-empty list is kept as the new source. If nothing is left, the screen is
                // closed through onBackPressed below.
                if (cameraModelList != null && cameraModelList.size() > 0) {
                    // 删除图片后
                    cameraModels = cameraModelList;
                    // When the removed photo was the selected one, selection moves to the first
                    // remaining photo and the large image is redrawn for it.
                    if (cameraModel.isSelect()) {
                        if (cameraModels != null && cameraModels.size() > 0) {
                            currentIndex = 0;
                            cameraModels.get(0).setSelect(true);
                            setCurrentPageStyle(cameraModels.get(0));
                        }
                    } else {
                        // Otherwise currentIndex is found again, because removing an earlier item
                        // shifts positions. For example, with the selected photo at 3, deleting
                        // item 1 makes it 2. If several items were flagged, the last one wins; if
                        // none is flagged, the index stays as it was.
                        for (int i = 0; i < cameraModels.size(); i++) {
                            if (cameraModels.get(i).isSelect()) {
                                currentIndex = i;
                            }
                        }
                    }
                    // The removed photo may have been the only one still loading, so the upload
                    // button state is checked again.
                    refreshUploadState();
                    UTUtil.sendControlEventInPage("Page_goodsPhotoEdit", "deletePhoto", "a2f0g.b78351938");
                    return;
                }
                // 没有图片了，直接关闭当前界面
                onBackPressed();
            }
        });

        //  顶部-﹥返回按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "1687115206")) {
                    $ipChange.ipc$dispatch("1687115206", new Object[]{this, v});
                    return;
                }
                onBackPressed();
            }
        });

        //  顶部-﹥按住对比原图
        comparativeButton.setOnTouchListener(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (AndroidInstantRuntime.support($ipChange, "-1356674251")) {
                    return (boolean) $ipChange.ipc$dispatch("-1356674251", new Object[]{this, v, event});
                }
                // A guard used by every handler: it does nothing when the list is empty or
                // currentIndex is past its end.
                if (cameraModels != null && cameraModels.size() > 0 && cameraModels.size() > currentIndex) {
                    CameraModel model = cameraModels.get(currentIndex);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // While the button is held, the large image shows the original path;
                            // on release it shows the display path again, which may be the cutout,
                            // cropped or beautified version.
                            EditPhotoUtils.glideLoadImage((Activity) mContext, mContext, model.getOriginalPath(),
                                    pictureImage);
                            break;
                        case MotionEvent.ACTION_UP:
                            EditPhotoUtils.glideLoadImage((Activity) mContext, mContext, model.getDisplayPath(),
                                    pictureImage);
                            break;
                    }
                    // This tracking event is sent for every touch event received, including moves,
                    // not only for the press.
                    UTUtil.sendControlEventInPage("Page_goodsPhotoEdit", "contrast",
                            "a2f0g.b78351938");
                }
                // Returning true consumes the press, so this listener also receives the matching
                // ACTION_UP that restores the edited image.
                return true;
            }
        });

        //  编辑按钮，使用ucrop进行裁剪
        editorButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "1961874820")) {
                    $ipChange.ipc$dispatch("1961874820", new Object[]{this, v});
                    return;
                }
                if (cameraModels != null && cameraModels.size() > 0 && cameraModels.size() > currentIndex) {
                    CameraModel model = cameraModels.get(currentIndex);
                    if (model != null) {
                        // Cropping starts from the initial path, which for album photos is only
                        // rotated and not trimmed. Once a cutout succeeds, the cutout image shown
                        // as the display path is cropped instead.
                        String path = model.getInitialPath();
                        if (model.getCutoutState() == CameraModel.CutoutState.SUCCESSCUTCOT) {
                            path = model.getDisplayPath();
                        }
                        if (!TextUtils.isEmpty(path)) {
                            if (path.indexOf("file://") == -1) {
                                path = "file://" + path;
                            }
                            // The crop writes into a new empty file from EditPhotoUtils, and
                            // onActivityResult compresses the result and stores it on the current
                            // photo.
                            UCrop uCrop = UCrop.of(Uri.parse(path), Uri.fromFile(EditPhotoUtils.createNewEmptyFile()));
                            // configureCrop applies the square starting ratio and free-style
                            // resizing before the crop screen is started with this activity as the
                            // result receiver.
                            configureCrop(uCrop).start(ShopTakeEditPictureActivity.this);
                        }
                    }
                    // The tap is tracked even when no crop starts because the path is empty.
                    UTUtil.sendControlEventInPage("Page_goodsPhotoEdit", "tailor", "a2f0g.b78351938");
                }
            }
        });

        //  美化按钮 ，跳转到图片美化页面
        beautyButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-48229021")) {
                    $ipChange.ipc$dispatch("-48229021", new Object[]{this, v});
                    return;
                }
                if (cameraModels != null && cameraModels.size() > 0 && cameraModels.size() > currentIndex) {
                    CameraModel model = cameraModels.get(currentIndex);
                    if (model != null) {
                        Intent intent = new Intent(mContext, ShoptakeBeautyImageActivity.class);
                        Gson gson = new Gson();
                        // The beauty screen gets the whole list, the selected model and its index.
                        // Its result either replaces the whole list or only the selected photo's
                        // path, depending on its "isApplyAll" flag.
                        intent.putExtra("imageBitmapList", gson.toJson(cameraModels));
                        intent.putExtra("cameraModel", gson.toJson(model));
                        intent.putExtra("index", currentIndex);
                        startActivityForResult(intent, BEAUTY_REQUEST_CODE);
                        UTUtil.sendControlEventInPage("Page_goodsPhotoEdit", "filter", "a2f0g.b78351938");
                    }
                }
            }
        });

        //  底部上传按钮
        uploadButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-2058332862")) {
                    $ipChange.ipc$dispatch("-2058332862", new Object[]{this, v});
                    return;
                }
                // The upload starts first; the tap is tracked with the photo count afterwards, and
                // only when the list is not empty.
                takePhotoImageUpload();
                if (cameraModels != null && cameraModels.size() > 0) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("count", String.valueOf(cameraModels.size()));
                    UTUtil.sendControlEventInPage("Page_goodsPhotoEdit", "confirmUpload",
                            "a2f0g.b78351938", map);
                }
            }
        });

        //  不合格 -﹥ 重拍按钮
        qualifiedPhotoButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "226530593")) {
                    $ipChange.ipc$dispatch("226530593", new Object[]{this, v});
                    return;
                }
                // The camera screen opens for a single photo (maxLimit 1). The first photo it
                // returns replaces the unqualified one at currentIndex, so the rest of the edit
                // state is kept.
                Intent intent = new Intent(mContext, ShopTakePictureActivity.class);
                intent.putExtra("maxLimit", 1);
                intent.putExtra("isSecondphoto", true);
                startActivityForResult(intent, RETAKE_REQUEST_CODE);
                UTUtil.sendControlEventInPage("Page_goodsPhotoEdit", "againTakePhoto", "a2f0g.b78351938");
            }
        });
        //  不合格 -﹥ 删除
        qualifiedDelButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1783573248")) {
                    $ipChange.ipc$dispatch("-1783573248", new Object[]{this, v});
                    return;
                }
                // Delete from the unqualified overlay removes the current photo and moves
                // selection to the first remaining one, or closes the screen when none is left.
                if (cameraModels != null && cameraModels.size() > 0 && cameraModels.size() > currentIndex) {
                    CameraModel model = cameraModels.get(currentIndex);
                    // The photo is removed only when it is flagged as selected. If it is not, the
                    // tap is only tracked.
                    if (model.isSelect()) {
                        cameraModels.remove(model);
                        if (cameraModels.size() > 0) {
                            currentIndex = 0;
                            cameraModels.get(0).setSelect(true);
                            setCurrentPageStyle(cameraModels.get(0));
                            // The adapter is given the shortened list; setData is used here, not a
                            // single-item notify, because positions shift.
                            pictureAdapter.setData(cameraModels);
                        } else {
                            onBackPressed();
                        }
                    }
                    UTUtil.sendControlEventInPage("Page_goodsPhotoEdit", "deletePhoto",
                            "a2f0g.b78351938");
                } else {
                    // With no valid photo at currentIndex, the screen simply closes.
                    onBackPressed();
                }
            }
        });
        //  智能抠白
        keyingButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "207805650")) {
                    $ipChange.ipc$dispatch("207805650", new Object[]{this, v});
                    return;
                }
                if (cameraModels != null && cameraModels.size() > 0 && cameraModels.size() > currentIndex) {
                    CameraModel model = cameraModels.get(currentIndex);
                    // 点击抠白，判断是否已经缓存了抠白图片，有缓存不再请求接口
                    if (model.getCutoutState() == CameraModel.CutoutState.NOCUTOUT && model.getCutoutPath() == null) {
                        // 标记为抠图中，此时不允许点击底部按钮
                        model.setCutoutState(CameraModel.CutoutState.INCUTCOT);
                        // While the state is INCUTCOT, setCurrentPageStyle below greys out the
                        // edit buttons if CameraModel.isEditButtonCanClick rejects that state. The
                        // request callbacks later set SUCCESSCUTCOT or reset to NOCUTOUT.
                        onUploadWithWhite(model, currentIndex);
                    } else {
                        // 如果有抠白缓存，切换是否使用抠白图片即可
                        model.setCutoutState(model.getCutoutState() == CameraModel.CutoutState.SUCCESSCUTCOT ?
                                CameraModel.CutoutState.NOTUSECUTCOT
                                : CameraModel.CutoutState.SUCCESSCUTCOT);
                        HashMap<String, String> map = new HashMap<>();
                        if (model.getCutoutState() == CameraModel.CutoutState.SUCCESSCUTCOT) {
                            map.put("count", "1");
                            AlertMessage.showShort("已完成智能抠图");
                        } else {
                            map.put("count", "0");
                            AlertMessage.showShort("已取消智能抠图");
                        }
                        UTUtil.sendControlEventInPage("Page_goodsPhotoEdit",
                                "cutout",
                                "a2f0g.b78351938",
                                map);
                    }
                    // 刷新大图，小图,数据
                    setCurrentPageStyle(model);
                    // setCurrentPageStyle has already picked the display path from the new state,
                    // so the upload check and the thumbnail redraw both see the updated model.
                    refreshUploadState();
                    pictureAdapter.notifyItemChanged(currentIndex);
                    // The list already holds this same model object; the set keeps the slot at
                    // currentIndex pointing at it.
                    cameraModels.set(currentIndex, model);
                }
            }
        });

    }

    /**
     * Tapping a thumbnail makes that photo current: the index moves, the large image and buttons
     * are redrawn, and only the tapped item keeps the selected flag.
     */
    @Override
    public void onItemClick(RecyclerView parent, View view,
                            int position, CameraModel cameraModel) {
        if (AndroidInstantRuntime.support($ipChange, "625435721")) {
            $ipChange.ipc$dispatch("625435721", new Object[]{this, parent, view, position, cameraModel});
            return;
        }
        // Positions past the end are ignored, and tapping the photo that is already selected does
        // nothing, so the large image is not reloaded.
        if (cameraModels != null && cameraModels.size() > position) {
            // 已选中的图片不再处理
            if (cameraModels.get(position).isSelect()) {
                return;
            }
            // currentIndex is updated before the redraw so every button handler then works on the
            // tapped photo.
            currentIndex = position;
            // 每次点击小图 都需要判断数据,加载
            setCurrentPageStyle(cameraModel);
            //点击开始重新排列选中状态
            for (int i = 0; i < cameraModels.size(); i++) {
                cameraModels.get(i).setSelect(false);
                if (i == position) {
                    cameraModels.get(i).setSelect(true);
                }
            }
            // setData pushes the new selection flags to the strip. The unqualified overlay is
            // hidden after setCurrentPageStyle, so it ends up hidden even for a photo that call
            // marked UNQUAlIFIED.
            pictureAdapter.setData(cameraModels);
            qualifiedContent.setVisibility(View.GONE);
        }

    }

    /**
     * Brings every view that depends on one photo in line with it: the loading and unqualified
     * overlays, whether the edit buttons respond, the cutout icon, the display path and the large
     * image. It ends with the upload button check. It writes the display path back into the model,
     * so callers that set a path must store it as the cutout or original path first.
     */
    public void setCurrentPageStyle(CameraModel cameraModel) {
        if (AndroidInstantRuntime.support($ipChange, "-443539124")) {
            $ipChange.ipc$dispatch("-443539124", new Object[]{this, cameraModel});
            return;
        }
        // 大图加载状态
        switch (CameraModel.getLargeImageState(cameraModel)) {
            // NORMAL hides both overlays and stops the spinner.
            case NORMAL:
                qualifiedContent.setVisibility(View.GONE);
                bigLoadContent.setVisibility(View.GONE);
                bigLoadImage.clearAnimation();
                break;
            // LOADING shows the spinning loader and hides the unqualified overlay.
            case LOADING:
                bigLoadContent.setVisibility(View.VISIBLE);
                bigLoadImage.startAnimation(loadingAnimation);
                qualifiedContent.setVisibility(View.GONE);
                break;
            // UNQUAlIFIED shows the reason from the model; when the reason is empty, the text from
            // the XML or from an earlier photo stays in place.
            case UNQUAlIFIED:
                qualifiedContent.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cameraModel.getUnqualifiedReason())) {
                    qualifiedDesc.setText(cameraModel.getUnqualifiedReason());
                }
                bigLoadContent.setVisibility(View.GONE);
                bigLoadImage.clearAnimation();
                break;
        }
        // 底部编辑按钮是否可以点击
        if (CameraModel.isEditButtonCanClick(cameraModel)) {
            // Disabled buttons are drawn at 50% alpha and made non-clickable rather than hidden,
            // so the bottom layout does not shift.
            editorButton.setAlpha(1f);
            beautyButton.setAlpha(1f);
            keyingButton.setAlpha(1f);
            editorButton.setClickable(true);
            beautyButton.setClickable(true);
            keyingButton.setClickable(true);
        } else {
            editorButton.setAlpha(0.5f);
            beautyButton.setAlpha(0.5f);
            keyingButton.setAlpha(0.5f);
            editorButton.setClickable(false);
            beautyButton.setClickable(false);
            keyingButton.setClickable(false);
        }
        // 是显示抠图还是原图
        if (cameraModel.getCutoutState() == CameraModel.CutoutState.SUCCESSCUTCOT) {
            // The display path is taken from the cutout path only in the SUCCESSCUTCOT state;
            // every other state, including NOTUSECUTCOT and INCUTCOT, shows the original path.
            keyingIcon.setBackground(mContext.getResources().getDrawable(R.drawable.icon_take_picture_key_blue));
            cameraModel.setDisplayPath(cameraModel.getCutoutPath());
        } else {
            keyingIcon.setBackground(mContext.getResources().getDrawable(R.drawable.icon_take_picture_key_gray));
            cameraModel.setDisplayPath(cameraModel.getOriginalPath());
        }
        // When no display path is known yet, the large image is left as it was and not cleared.
        if (cameraModel.getDisplayPath() != null) {
            EditPhotoUtils.glideLoadImage((Activity) mContext, mContext, cameraModel.getDisplayPath(), pictureImage);
        }
        refreshUploadState();
    }

    /**
     * 刷新照片列表状态，
     * 如果所有照片都处于加载完成状态，则置上传按钮正常状态
     */
    private void refreshUploadState() {
        if (AndroidInstantRuntime.support($ipChange, "1426057001")) {
            $ipChange.ipc$dispatch("1426057001", new Object[]{this});
            return;
        }
        // The upload button is enabled only when every photo passes
        // CameraModel.isEditButtonCanClick or is a GIF. For example, three photos with one still
        // being cut out keep it disabled until that cutout ends. An empty list leaves the flag
        // true.
        boolean allLoadFinish = true;
        for (int i = 0; i < cameraModels.size(); i++) {
            CameraModel localPhotoModel = cameraModels.get(i);
            if (!(CameraModel.isEditButtonCanClick(localPhotoModel) || localPhotoModel.imageStyle == CameraModel
                    .ImageStyle.GIF)) {
                allLoadFinish = false;
            }

        }
        setUploadEnabled(allLoadFinish);
    }

    /**
     * Switches the upload button between the clickable light-blue style and the non-clickable gray
     * style with gray text.
     */
    private void setUploadEnabled(boolean enabled) {
        if (AndroidInstantRuntime.support($ipChange, "-2079760188")) {
            $ipChange.ipc$dispatch("-2079760188", new Object[]{this, enabled});
            return;
        }
        if (enabled) {
            uploadButton.setClickable(true);
            uploadButton.setBackground(mContext.getResources().getDrawable(R.drawable
                    .shape_corner_take_picture_lightblue));
            uploadButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            uploadButton.setClickable(false);
            uploadButton.setBackground(mContext.getResources().getDrawable(R.drawable
                    .shape_corner_take_picture_gray));
            uploadButton.setTextColor(Color.parseColor("#979797"));
        }
    }

    /**
     * Sets a 1:1 starting frame and turns on free-style cropping, so the user can drag the frame
     * away from square. Returns the configured instance ready to start.
     */
    private UCrop configureCrop(UCrop cropInstance) {
        if (AndroidInstantRuntime.support($ipChange, "954772560")) {
            return (UCrop) $ipChange.ipc$dispatch("954772560", new Object[]{this, cropInstance});
        }
        cropInstance = cropInstance.withAspectRatio(1f, 1f);
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(true);
        return cropInstance.withOptions(options);
    }

    /**
     * 点击智能抠白按钮时，先压缩并上传当前图片，接口返回抠图后的url，再下载该图片保存到本地，
     * 作为当前显示的图片并标记抠图状态。抠图结果缓存在CameraModel中，再次点击时直接切换使用，不再请求接口
     *
     * @param model
     * @param position
     */
    public void onUploadWithWhite(CameraModel model, final int position) {
        if (AndroidInstantRuntime.support($ipChange, "-1792953937")) {
            $ipChange.ipc$dispatch("-1792953937", new Object[]{this, model, position});
            return;
        }

        // Uploads the photo at position to the cutout service and stores the returned image as
        // that photo's cutout. The position is captured in the callbacks, so they update whatever
        // model sits at that index when the response arrives.
        if (cameraModels != null && cameraModels.size() > position) {
            // The photo's display path is uploaded, which is the cropped or beautified image the
            // user currently sees.
            String path = cameraModels.get(position).getDisplayPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if (path.indexOf("file://") != -1) {
                path = path.replace("file://", "");
            }
            // Compression runs synchronously before the request is sent. The sizes and times
            // measured around it feed the tracking logs in every callback.
            final long startWhiteTime = SystemClock.elapsedRealtime();
            final long compressBeforeSize = new File(path).length();
            final String result = EditPhotoUtils.compressedSizeImagePath(path);

            //压缩时间
            final long compressTime = SystemClock.elapsedRealtime() - startWhiteTime;
            //压缩后的大小
            final long compressAfterSize = new File(result).length();

            // Timing of the network call starts after compression, so interfaceTime does not
            // include compressTime.
            final long startInterfaceTime = SystemClock.elapsedRealtime();
            NetInterface.uploadWithWhite(result, new StringPizzaCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestSuccess(int statusCode, String message, String responseString) {
                    if (AndroidInstantRuntime.support($ipChange, "-1193745078")) {
                        $ipChange.ipc$dispatch("-1193745078", new Object[]{this, statusCode, message, responseString});
                        return;
                    }
                    // The response is ignored once the screen is finishing or destroyed.
                    // isDestroyed only exists from API 17, so older systems check isFinishing
                    // alone.
                    if (ShopTakeEditPictureActivity.this != null && !ShopTakeEditPictureActivity.this.isFinishing() &&
                            (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || ! ShopTakeEditPictureActivity.this.isDestroyed())) {
                        //抠图接口耗时
                        final long interfaceTime = SystemClock.elapsedRealtime() - startInterfaceTime;
                        // Download timing starts here, right after the cutout call returned.
                        final long interfaceEndTime = SystemClock.elapsedRealtime();
                        // The response body is treated as an image URL that Glide downloads as a
                        // Bitmap.
                        Glide.with(ShopTakeEditPictureActivity.this).load(responseString).asBitmap().into(new
                                SimpleTarget<Bitmap>() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                                            glideAnimation) {
                                        if (AndroidInstantRuntime.support($ipChange, "-1459251957")) {
                                            $ipChange.ipc$dispatch("-1459251957", new Object[]{this, resource,
                                                    glideAnimation});
                                            return;
                                        }
                                        // The downloaded bitmap is written to a new empty file,
                                        // which is compressed again. The compressed copy becomes
                                        // both the cutout and the display path.
                                        String saveFilePath = EditPhotoUtils.writeToFile(resource, String.valueOf
                                                (EditPhotoUtils
                                                        .createNewEmptyFile()));
                                        String secondResult = EditPhotoUtils.compressedSizeImagePath(saveFilePath);
                                        // A failed write gives no path, which is handled like a
                                        // failed download.
                                        if (secondResult == null) {
                                            onLoadFailed(null, null);
                                            return;
                                        }
                                        // 下载抠图后图片的耗时
                                        final long downloadHttpTime = SystemClock.elapsedRealtime() - interfaceEndTime;
                                        //下载的图片压缩后的大小
                                        final long downloadSize = new File(secondResult).length();

                                        // The list may have shrunk while the request was running,
                                        // so the position is checked again before it is used.
                                        if (cameraModels != null && cameraModels.size() > 0 && cameraModels.size() >
                                                position) {
                                            // 将指定的position的列表中的图片替换
                                            cameraModels.get(position).setCutoutState(CameraModel.CutoutState
                                                    .SUCCESSCUTCOT);
                                            cameraModels.get(position).setCutoutPath(secondResult);
                                            cameraModels.get(position).setDisplayPath(secondResult);
                                            // The thumbnail is redrawn right away. The large image
                                            // is only updated when this photo is still the
                                            // selected one, because the user may have switched
                                            // photos meanwhile.
                                            pictureAdapter.notifyItemChanged(position);
                                            // 如果当前列表数据被选中，大图标识需要更新
                                            if (cameraModels.get(position).isSelect()) {
                                                setCurrentPageStyle(cameraModels.get(position));
                                            }
                                            refreshUploadState();
                                            // Total time runs from before compression to now. For
                                            // example, 200000 compressed bytes over 4000 ms give a
                                            // cutImageSpeed of 50 bytes per ms; downloadSpeed
                                            // divides the downloaded size by the call time plus
                                            // the download time only.
                                            final long time = SystemClock.elapsedRealtime() - startWhiteTime;
                                            //上传速度 单位毫秒
                                            final float cutImageSpeed = compressAfterSize / (float) time;
                                            //下载速度
                                            final float downloadSpeed = downloadSize / (float) (interfaceTime +
                                                    downloadHttpTime);
                                            //记录log
                                            Trackers.traceBuilder("goodsCutImageLog_custom")
                                                    .field("time", time)
                                                    .field("compressTime", compressTime)
                                                    .field("interfaceTime", interfaceTime)
                                                    .field("downloadHttpTime", downloadHttpTime)
                                                    .field("compressBeforeSize", compressBeforeSize)
                                                    .field("compressAfterSize", compressAfterSize)
                                                    .field("downloadSize", downloadSize)
                                                    .field("cutImageSpeed", cutImageSpeed)
                                                    .field("downloadSpeed", downloadSpeed)
                                                    .field("success", 1)
                                                    .tag("brand", Build.BRAND)
                                                    .tag("model", Build.MODEL)
                                                    .tag("networkState", NetWorkUtils.getNetworkType(AppUtils
                                                            .getApplicationContext()))
                                                    .log();
                                            // Records a success count of 1 with no extra
                                            // arguments; the failure paths record 0 with the
                                            // measured values.
                                            AnswersUtil.recordGoodsCutImageBuried(1L, null);
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        // A failed download, or a write that yields no path,
                                        // resets the state to NOCUTOUT. The cutout path is not set
                                        // on this path, so the next tap on the cutout button sends
                                        // a fresh request.
                                        super.onLoadFailed(e, errorDrawable);
                                        if (cameraModels != null && cameraModels.size() > position) {
                                            cameraModels.get(position).setCutoutState(CameraModel.CutoutState
                                                    .NOCUTOUT);
                                            pictureAdapter.notifyItemChanged(position);
                                            if (cameraModels.get(position).isSelect()) {
                                                setCurrentPageStyle(cameraModels.get(position));
                                            }
                                            refreshUploadState();
                                        }
                                    }
                                });
                    }
                }

                @Override
                public void onRequestFailure(int statusCode, String message, String responseString) {
                    if (AndroidInstantRuntime.support($ipChange, "1515291601")) {
                        $ipChange.ipc$dispatch("1515291601", new Object[]{this, statusCode, message, responseString});
                        return;
                    }
                    super.onRequestFailure(statusCode, message, responseString);
                    // When the server answers with an error, the state goes back to NOCUTOUT so
                    // the buttons are enabled again and the next tap retries.
                    if (cameraModels != null && cameraModels.size() > 0 && cameraModels.size() > position) {
                        pictureAdapter.notifyItemChanged(position);
                        cameraModels.get(position).setCutoutState(CameraModel.CutoutState.NOCUTOUT);
                        // 如果当前列表数据被选中，大图标识需要更新
                        if (cameraModels.get(position).isSelect()) {
                            setCurrentPageStyle(cameraModels.get(position));
                        }
                        refreshUploadState();
                        // Both durations are measured at failure time, so they show how long the
                        // failed attempt took.
                        final long interfaceTime = SystemClock.elapsedRealtime() - startInterfaceTime;
                        final long time = SystemClock.elapsedRealtime() - startWhiteTime;
                        //上传速度 单位毫秒
                        final float cutImageSpeed = compressAfterSize / (float) time;
                        //记录log
                        Trackers.traceBuilder("goodsCutImageLog_custom")
                                .field("time", time)
                                .field("compressTime", compressTime)
                                .field("interfaceTime", interfaceTime)
                                .field("compressBeforeSize", compressBeforeSize)
                                .field("compressAfterSize", compressAfterSize)
                                .field("success", 0)
                                .field("cutImageSpeed", cutImageSpeed)
                                .tag("brand", Build.BRAND)
                                .tag("model", Build.MODEL)
                                .tag("networkState", NetWorkUtils.getNetworkType(AppUtils.getApplicationContext()))
                                .tag("message", message)
                                .log();
                        // The same measurements are also sent to AnswersUtil with a result of 0,
                        // including the server message.
                        HashMap<String, Object> arguments = new HashMap<>();
                        arguments.put("compressBeforeSize", compressBeforeSize);
                        arguments.put("compressAfterSize", compressAfterSize);
                        arguments.put("time", time);
                        arguments.put("compressTime", compressTime);
                        arguments.put("interfaceTime", interfaceTime);
                        arguments.put("cutImageSpeed", cutImageSpeed);
                        arguments.put("brand", Build.BRAND);
                        arguments.put("model", Build.MODEL);
                        arguments.put("networkState", NetWorkUtils.getNetworkType(AppUtils.getApplicationContext()));
                        arguments.put("message", message);
                        AnswersUtil.recordGoodsCutImageBuried(0L, arguments);
                    }

                }

                @Override
                public void onCallFailure(Call call, IOException e) {
                    if (AndroidInstantRuntime.support($ipChange, "-1874127610")) {
                        $ipChange.ipc$dispatch("-1874127610", new Object[]{this, call, e});
                        return;
                    }
                    super.onCallFailure(call, e);
                    // A transport failure, such as no network, resets the photo the same way as a
                    // server error.
                    if (cameraModels != null && cameraModels.size() > 0 && cameraModels.size() > position) {
                        pictureAdapter.notifyItemChanged(position);
                        cameraModels.get(position).setCutoutState(CameraModel.CutoutState.NOCUTOUT);
                        // 如果当前列表数据被选中，大图标识需要更新
                        if (cameraModels.get(position).isSelect()) {
                            CameraModel model = cameraModels.get(position);
                            // For the selected photo, the image style is also cleared. From then
                            // on, refreshUploadState no longer treats it as a GIF.
                            model.cutoutState = CameraModel.CutoutState.NOCUTOUT;
                            model.imageStyle = null;
                            setCurrentPageStyle(model);
                        }
                        refreshUploadState();
                        final long interfaceTime = SystemClock.elapsedRealtime() - startInterfaceTime;
                        final long time = SystemClock.elapsedRealtime() - startWhiteTime;
                        //上传速度 单位毫秒
                        final float cutImageSpeed = compressAfterSize / (float) time;
                        //记录log
                        Trackers.traceBuilder("goodsCutImageLog_custom")
                                .field("time", time)
                                .field("compressTime", compressTime)
                                .field("interfaceTime", interfaceTime)
                                .field("compressBeforeSize", compressBeforeSize)
                                .field("compressAfterSize", compressAfterSize)
                                .field("success", 0)
                                .field("cutImageSpeed", cutImageSpeed)
                                .tag("brand", Build.BRAND)
                                .tag("model", Build.MODEL)
                                .tag("networkState", NetWorkUtils.getNetworkType(AppUtils.getApplicationContext()))
                                .tag("message", e.getMessage())
                                .log();
                        HashMap<String, Object> arguments = new HashMap<>();
                        arguments.put("compressBeforeSize", compressBeforeSize);
                        arguments.put("compressAfterSize", compressAfterSize);
                        arguments.put("time", time);
                        arguments.put("compressTime", compressTime);
                        arguments.put("interfaceTime", interfaceTime);
                        arguments.put("cutImageSpeed", cutImageSpeed);
                        arguments.put("brand", Build.BRAND);
                        arguments.put("model", Build.MODEL);
                        arguments.put("networkState", NetWorkUtils.getNetworkType(AppUtils.getApplicationContext()));
                        arguments.put("message", e.getMessage());
                        AnswersUtil.recordGoodsCutImageBuried(0L, arguments);
                    }
                }
            });
        }
    }


    /**
     * 点击上传按钮，上传
     */
    public void takePhotoImageUpload() {
        if (AndroidInstantRuntime.support($ipChange, "-320268397")) {
            $ipChange.ipc$dispatch("-320268397", new Object[]{this});
            return;
        }
        // The start time is captured before the upload lists are built, so the total-time log
        // includes that preparation.
        final long startUploadTime = SystemClock.elapsedRealtime();
        Log.e("test", "点击上传按钮");
        List<CameraUploadModel> cameraUploadModels = new ArrayList<>();
        List<ImageItem> imageItems = new ArrayList<>();
        // One ImageItem and one CameraUploadModel are built per photo in list order, each pairing
        // the model with its item. The manager gets both lists, and the success callback returns
        // cameraModels.
        for (int i = 0; i < cameraModels.size(); i++) {
            String path = cameraModels.get(i).getDisplayPath();
            if (!TextUtils.isEmpty(path) && path.indexOf("file://") != -1) {
                path = path.replace("file://", "");
            }
            // GIF photos are flagged on their ImageItem from the model's image style.
            ImageItem imageItem = new ImageItem("", path, true, cameraModels.get(i).imageStyle == CameraModel
                    .ImageStyle.GIF);
            imageItems.add(imageItem);
            CameraUploadModel cameraUploadModel = new CameraUploadModel();
            cameraUploadModel.setCameraModel(cameraModels.get(i));
            cameraUploadModel.setImageItem(imageItem);
            cameraUploadModels.add(cameraUploadModel);
        }
        UploadPhotoManager uploadPhotoManager = new UploadPhotoManager();
        uploadPhotoManager.uploadNewVarieties(imageItems, cameraUploadModels, new UploadPhotoManager
                .ManagerUploadListAndTimeCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onUploadStart() {
                if (AndroidInstantRuntime.support($ipChange, "-1722711735")) {
                    $ipChange.ipc$dispatch("-1722711735", new Object[]{this});
                    return;
                }
                // The manager signals the start of upload, and the full-screen loading indicator
                // is shown until onUploadEnd.
                showLoading();
            }

            @Override
            public void onUploadEnd(List<String> result, List<MonitorModel> monitorModelList) {
                if (AndroidInstantRuntime.support($ipChange, "-1070302318")) {
                    $ipChange.ipc$dispatch("-1070302318", new Object[]{this, result, monitorModelList});
                    return;
                }
                Log.e("test", "上传完成");
                hideLoading();
                // The receiver and its request code are read from CameraUtils. When no callback is
                // set, nothing is reported and this screen stays open.
                CameraUtils.OnHanlderResultCallback call = CameraUtils.getCallback();
                int requestCode = CameraUtils.getRequestCode();
                if (call != null) {
                    if (result != null && result.size() > 0) {
                        //上传日志记录
                        if (monitorModelList != null && monitorModelList.size() > 0) {
                            // Total upload time is logged only when the manager returned per-image
                            // monitoring data.
                            long totaltime = SystemClock.elapsedRealtime() - startUploadTime;
                            Trackers.traceBuilder("goodsUploadImageTotalLog_custom")
                                    .field("totalTime", totaltime)
                                    .tag("uploadNum", String.valueOf(monitorModelList.size()))
                                    .tag("brand", Build.BRAND)
                                    .tag("model", Build.MODEL)
                                    .tag("networkState", NetWorkUtils.getNetworkType(AppUtils
                                            .getApplicationContext()))
                                    .tag("uploadList", monitorModelList.toString())
                                    .log();
                        }
                        // On success the receiver gets the edited models, the working files under
                        // EditPhotoUtils.getFilePath are deleted, and the screen finishes. An
                        // empty or null result reports a failure and keeps the screen open so the
                        // user can try again.
                        call.onHanlderSuccess(requestCode, cameraModels);
                        EditPhotoUtils.deleteFile(EditPhotoUtils.getFilePath());
                        finish();
                    } else {
                        call.onHanlderFailure(requestCode, "获取图片失败!");
                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AndroidInstantRuntime.support($ipChange, "-424651722")) {
            $ipChange.ipc$dispatch("-424651722", new Object[]{this, requestCode, resultCode, data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the beauty, retake and crop screens are ignored, and
        // the photos stay as they were.
        if (resultCode == RESULT_OK) {
            // The beauty screen returns either the whole edited list or a single path for the
            // current photo.
            if (requestCode == BEAUTY_REQUEST_CODE) {
                // 美化页面直接返回
                if (data.getBooleanExtra("isApplyAll", true)) {
                    // When "isApplyAll" is true, which is also the default if the flag is missing,
                    // the list from the beauty screen replaces the local one.
                    cameraModels = new Gson().fromJson(data.getStringExtra("imageBitmapList"),
                            new TypeToken<List<CameraModel>>() {
                            }.getType());
                    // Each returned display path is kept as the cutout path or the original path,
                    // depending on the photo's cutout state, so the later redraw in
                    // setCurrentPageStyle picks the beautified image.
                    for (int i = 0; i < cameraModels.size(); i++) {
                        CameraModel camera = cameraModels.get(i);
                        if (camera.getCutoutState() == CameraModel.CutoutState.SUCCESSCUTCOT) {
                            camera.setCutoutPath(camera.getDisplayPath());
                        } else {
                            camera.setOriginalPath(camera.getDisplayPath());
                        }
                    }
                    pictureAdapter.setData(cameraModels);
                    // The index is checked against the new list, which may have a different
                    // length.
                    if (cameraModels != null && cameraModels.size() > 0 && cameraModels.size() > currentIndex) {
                        setCurrentPageStyle(cameraModels.get(currentIndex));
                    }
                    refreshUploadState();
                } else {
                    // 美化完成后重新设置当前选中数据
                    String path = data.getStringExtra("path");
                    // Otherwise only the current photo changes; the path goes to the cutout or
                    // original slot, depending on its state, and to the display path.
                    if (cameraModels != null && cameraModels.size() > 0 && cameraModels.size() > currentIndex) {
                        CameraModel camera = cameraModels.get(currentIndex);
                        if (camera.getCutoutState() == CameraModel.CutoutState.SUCCESSCUTCOT) {
                            camera.setCutoutPath(path);
                        } else {
                            camera.setOriginalPath(path);
                        }
                        camera.setDisplayPath(path);
                        pictureAdapter.notifyItemChanged(currentIndex);
                        setCurrentPageStyle(camera);
                    }
                }
            } else if (requestCode == RETAKE_REQUEST_CODE) {
                //点击不合格照片重拍按钮后，调用拍摄页面返回。保持编辑页面状态，将当前选中的照片替换为新拍摄的照片
                List<CameraModel> cameraModels = new Gson().fromJson(data.getStringExtra
                                ("imageBitmapList"),
                        new TypeToken<List<CameraModel>>() {
                        }.getType());
                // The retake result is a list whose first element replaces the photo at
                // currentIndex. It is flagged as selected, so the strip keeps its place and
                // selection.
                qualifiedContent.setVisibility(View.GONE);
                cameraModels.get(0).setSelect(true);
                this.cameraModels.set(currentIndex, cameraModels.get(0));
                pictureAdapter.setData(this.cameraModels);
                setCurrentPageStyle(this.cameraModels.get(currentIndex));
            } else if (requestCode == 69) {
                // 如果是裁剪返回，需要设置裁剪后选中的图片为当前图片
                String cropPath = EditPhotoUtils.compressedSizeImagePath(String.valueOf(UCrop.getOutput(data)));
                // The cropped and compressed file replaces the cutout path when a cutout is in
                // use. Otherwise it replaces both the original and the initial path, so the next
                // crop starts from the cropped image.
                if (cameraModels != null && cameraModels.size() > 0 && cameraModels.size() > currentIndex) {
                    CameraModel camera = cameraModels.get(currentIndex);
                    if (camera.getCutoutState() == CameraModel.CutoutState.SUCCESSCUTCOT) {
                        camera.setCutoutPath(cropPath);
                    } else {
                        camera.setOriginalPath(cropPath);
                        camera.setInitialPath(cropPath);
                    }
                    camera.setDisplayPath(cropPath);
                    pictureAdapter.notifyItemChanged(currentIndex);
                    setCurrentPageStyle(camera);
                }
            }

        }
    }

    /**
     * Selects and shows the first photo at once, then normalizes every photo on a pool thread
     * while a loading indicator is shown. Each branch rewrites the original, display and, where
     * set, the initial path of its model.
     */
    private void processImages() {
        if (AndroidInstantRuntime.support($ipChange, "1051790023")) {
            $ipChange.ipc$dispatch("1051790023", new Object[]{this});
            return;
        }
        // With no photos, this returns before the loading indicator is shown and before a barrier
        // is made; CyclicBarrier would reject zero parties.
        if (cameraModels != null && cameraModels.size() > 0) {
            cameraModels.get(0).setSelect(true);
            setCurrentPageStyle(cameraModels.get(0));
            pictureAdapter.setData(cameraModels);
        } else {
            return;
        }
        // The barrier has one party per photo and its action runs once all tasks have called
        // await. For example, with three photos the third await runs the action, which hides the
        // loading indicator.
        showLoading();
        // 所有图片处理完成后隐藏loading
        final CyclicBarrier cyclicBarrier = new CyclicBarrier(cameraModels.size(), new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "643954721")) {
                    $ipChange.ipc$dispatch("643954721", new Object[]{this});
                    return;
                }
                // The barrier action runs on the pool thread that arrived last, so hideLoading is
                // posted to the UI thread.
                Runnable runnable = new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "-1514328530")) {
                            $ipChange.ipc$dispatch("-1514328530", new Object[]{this});
                            return;
                        }
                        hideLoading();
                    }
                };
                ShopTakeEditPictureActivity.this.runOnUiThread(runnable);
            }
        });
        // Each photo gets its own task; the model captured as final is the same object the list
        // holds, so its path changes are visible to the UI.
        for (int i = 0; i < cameraModels.size(); i++) {
            final CameraModel model = cameraModels.get(i);

            Runnable runnable = new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "-1163499742")) {
                        $ipChange.ipc$dispatch("-1163499742", new Object[]{this});
                        return;
                    }
                    // 处理gif图片
                    if (model.imageStyle == CameraModel.ImageStyle.GIF) {
                        // A GIF is compressed into a new GIF file, and that file becomes both its
                        // original and its display path. On an IOException the paths stay
                        // unchanged, and the task still reaches the barrier.
                        try {
                            String gifHandlePath = String.valueOf(EditPhotoUtils.compressGifBitmap(model
                                            .getOriginalPath(),
                                    EditPhotoUtils.createNewEmptyGifFile()));
                            model.setOriginalPath(gifHandlePath);
                            model.setDisplayPath(gifHandlePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (model.sourceState == CameraModel.SourceState.TAKEPICTUREPAGE) {
                        // 拍照的图片传递过来的均为原始图片,需要压缩裁剪
                        String takePhotoPath = EditPhotoUtils.handlAangleAndTailor(model.getOriginalPath());
                        // A photo from the camera is rotated and trimmed once, and the result is
                        // used as its original, display and initial path.
                        model.setOriginalPath(takePhotoPath);
                        model.setDisplayPath(takePhotoPath);
                        model.setInitialPath(takePhotoPath);
                    } else if (model.sourceState == CameraModel.SourceState.ALBUMPAGE) {
                        // 本地相册需要判断角度并进行压缩裁剪，
                        // 中文转译
                        if (EditPhotoUtils.isHasChinese(model.getOriginalPath())) {
                            // An album path containing Chinese characters is first replaced by the
                            // path that getSolveChinesePath returns, before it is processed.
                            model.setOriginalPath(EditPhotoUtils.getSolveChinesePath(model.getOriginalPath()));
                        }
                        String albumPath = EditPhotoUtils.handlAangleAndTailor(model.getOriginalPath());
                        model.setOriginalPath(albumPath);
                        model.setDisplayPath(albumPath);
                        // For album photos, the initial path is only rotated, while the original
                        // and display paths are also trimmed. Crops therefore start from the
                        // fuller image.
                        String tailorPath = EditPhotoUtils.handlAangle(model.getInitialPath());
                        model.setInitialPath(tailorPath);
                    } else if (model.sourceState == CameraModel.SourceState.PREVIEWPAGE) {
                        // 相册预览界面
                        if (ShopTakeEditPictureActivity.this != null &&
                                !ShopTakeEditPictureActivity.this.isFinishing()
                                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || ! ShopTakeEditPictureActivity.this.isDestroyed())) {
                            // A photo from the preview screen is re-saved through Glide on the UI
                            // thread. The Glide callback updates the model later, after this task
                            // has already reached the barrier.
                            Runnable updateRunnable = new Runnable() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void run() {
                                    if (AndroidInstantRuntime.support($ipChange, "983687407")) {
                                        $ipChange.ipc$dispatch("983687407", new Object[]{this});
                                        return;
                                    }
                                    Glide.with(ShopTakeEditPictureActivity.this).load(model.getOriginalPath()).asBitmap
                                            ().into(new
                                            SimpleTarget<Bitmap>() {
                                                private static transient IpChange $ipChange;

                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super
                                                        Bitmap> glideAnimation) {
                                                    if (AndroidInstantRuntime.support($ipChange, "1318355931")) {
                                                        $ipChange.ipc$dispatch("1318355931", new Object[]{this,
                                                                resource, glideAnimation});
                                                        return;
                                                    }
                                                    // The decoded bitmap is written to a new empty file,
                                                    // and that file becomes the photo's original,
                                                    // display and initial path.
                                                    String saveFilePath = EditPhotoUtils.writeToFile(resource,
                                                            String.valueOf(EditPhotoUtils
                                                                    .createNewEmptyFile()));
                                                    model.setOriginalPath(saveFilePath);
                                                    model.setDisplayPath(saveFilePath);
                                                    model.setInitialPath(saveFilePath);
                                                }
                                            });
                                }
                            };
                            ShopTakeEditPictureActivity.this.runOnUiThread(updateRunnable);
                        }
                    }
                    // Every branch ends here, so each photo counts once toward the barrier.
                    // Interrupt and broken-barrier exceptions are only printed.
                    try {
                        cyclicBarrier.await();
                    } catch (BrokenBarrierException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            // Tasks run on the shared cached pool from ThreadPoolExecutorManager.
            ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(runnable);
        }
    }


}
