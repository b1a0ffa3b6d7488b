/*
 * Shows photos of a shop credential or shop scene after capture or album selection, prepares and
 * uploads each file, runs a pre-audit recognition request per photo, shows the findings, and hands
 * the results back. The images arrive as JSON in the launching intent. processImages rotates and
 * crops each one on a pool thread and waits on a barrier for all of them; uploadPhotos then sends
 * the batch, and preAudioOcr issues one request per uploaded picture. Each response is stored in
 * ocrResults under its index within the batch. highlightPage turns a response into warning
 * messages by cameraType, marks the thumbnail and, for the picture on screen, updates the result
 * banner and the buttons. The right button returns the results through the callback held by
 * AptitudeCameraUtils and closes the screen; the left button retakes or reselects, and a reselect
 * clears the shared lists so that late responses from the old batch are dropped.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.taobao.windvane.util.ScreenUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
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
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.camera.adapter.AptitudeOcrResultAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.camera.adapter.AptitudeShowPictureAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.camera.model.PreAuditShopOcr;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraModel;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.EditPhotoUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.ItemTouchCallBack;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.manager.UploadPhotoManager;
import com.baidu.lbs.xinlingshou.model.AptitudePicMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.lTracker.LtrackerUtil;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;
import com.valravel.ebai.niceuilib.bq_adapter.LinearLayoutManagerForScrollview;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

import mtopsdk.mtop.domain.MtopResponse;

public class AptitudeShowPictureActivity extends BaseEBaiActivity implements AptitudeShowPictureAdapter.OnItemClickListener {
    /**
     * Every method below first calls AndroidInstantRuntime.support with its own key. When that
     * returns true, the call and its arguments go to ipc$dispatch and the body is skipped; methods
     * that return a value cast and return the dispatched result instead.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Read from the aptitudeType2 intent extra. It is passed to the general image recognition
     * request and back to openCamera on a retake.
     */
    private int aptitudeType;
    private String shopName;
    private AptitudeOcrResultAdapter ocrResultAdapter;
    /**
     * Messages from the most recent showOcrResult call. The expand arrow re-renders from this
     * list, and the upload click reports it, sending an empty string while it is still null.
     */
    private ArrayList<String> errorList;
    private TextView mainLeftButton;
    private TextView mainRightButton;
    private TextView ocrResultText;
    private TextView titleText;
    private TextView ocrErrorTitle;
    private ImageView backButton;
    private ImageView previewImage;
    private ImageView ocrResultIcon;
    private ImageView ocrExpandArrow;
    private LinearLayout bottomContainer;
    private LinearLayout ocrResultContainer;
    private LinearLayout buttonsContainer;
    private RelativeLayout pictureContainer;
    protected Context mContext;
    private RelativeLayout ocrErrorContainer;
    private RelativeLayout topContainer;
    private RecyclerView pictureRecycler;
    private RecyclerView ocrErrorRecycler;
    private RotateAnimation loadingAnimation;
    /**
     * Selects the title, crop ratio, upload category, which pre-audit request is sent and which
     * warning rules highlightPage applies. A value outside 0 to 11 keeps the layout title, gets a
     * 1.334 crop ratio and the shop-head upload category, and produces no warnings.
     */
    private int cameraType;
    /**
     * Compared with the two page constants of AptitudeTakePictureActivity to pick the left button
     * label, how images are prepared, and whether the left button reopens the camera or the album.
     * Any other value skips all of those steps.
     */
    private String sourceState;
    private Integer selectedIndex;
    /**
     * Pictures in display order. Indices here are the same batch indices used as keys in
     * ocrResults, and the workers in processImages replace each item's path in place.
     */
    private List<ImageItem> imageItems;
    private AptitudeShowPictureAdapter pictureAdapter;
    private boolean currentVertical;
    /**
     * Defaults to 1 when the extra is missing, and is forwarded to the camera or album when the
     * user retakes.
     */
    private int maxCount;
    /**
     * Appended to on each successful upload finish and cleared only by a new album pick.
     * Recognition callbacks check membership here and ignore answers for pictures that are no
     * longer listed.
     */
    private List<AptitudePicMo> uploadedPics = new ArrayList(); // 已上传成功的图片
    /**
     * False until the arrow is tapped. Each tap flips it and swaps the error box between a fixed
     * 84 dp height showing one message and wrap-content showing all messages.
     */
    private boolean ocrErrorExpanded = false;
    /**
     * Status text sent with every button click event. showOcrResult and the two error handlers
     * overwrite it, so it reflects the latest outcome.
     */
    private String checkStatus="检测中";
    /**
     * Receives the album result when the user picks again from this screen, and restarts the whole
     * flow on the new files.
     */
    private GalleryFinal.OnHanlderResultCallback ocrCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange,"-522651884")){
                ipChange.ipc$dispatch("-522651884",new Object[]{this,reqeustCode,resultList});
            }else {
                if (resultList != null && resultList.size() > 0) {
                    // Shared state is reset before the new batch is built. Clearing uploadedPics
                    // makes any still-pending recognition callbacks of the previous batch return
                    // early, and clearing ocrResults keeps old entries from counting toward the
                    // upload click.
                    showOcrLoading();
                    imageItems.clear();
                    ocrResults.clear();
                    uploadedPics.clear();
                    for (int i = 0; i < resultList.size(); i++) {
                        PhotoInfo photoInfo = resultList.get(i);
                        if (!TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                            // GIF files are skipped with a toast, and every other entry with a
                            // non-empty path is kept. If every pick is a GIF, the list ends empty
                            // and processImages does nothing, leaving the loading banner shown.
                            if (EditPhotoUtils.getImageState(photoInfo.getPhotoPath()) == CameraModel.ImageStyle.GIF) {
                                AlertMessage.show("请上传以下格式的图片： jpeg, jpg, png, gif(1:1比例)");
                                continue;
                            }
                            // The empty first argument and false flag create a fresh, unselected
                            // item; processImages marks the first one selected when there are
                            // several.
                            ImageItem imageItem = new ImageItem("", photoInfo.getPhotoPath(), false);
                            imageItems.add(imageItem);
                        }
                    }

                    processImages();
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A failure leaves the current batch, its uploads and its results untouched, since
            // clearing happens only on success.
            IpChange ipChange = $ipChange;
            if(AndroidInstantRuntime.support(ipChange, "-1624139404")){
                ipChange.ipc$dispatch("-1624139404",new Object[]{this,requestCode,errorMsg});
            }
        }
    };

    // 按图片位置保存的OCR校验结果
    private HashMap<Integer, PreAuditShopOcr> ocrResults = new HashMap<>();
    /**
     * Set by updateBottomButtons once any stored result carries the error flag, and cleared
     * nowhere in this class, so the insist-upload layout stays from then on.
     */
    boolean isOcrEverError = false;


    @Override
    protected void onResume() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1704188050")){
            ipChange.ipc$dispatch("-1704188050",new Object[]{this});
        }else {
            super.onResume();
        }
    }

    @Override
    protected void onPause() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"307513785")){
            ipChange.ipc$dispatch("307513785",new Object[]{this});
        }else {
            super.onPause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1465205195")){
            ipChange.ipc$dispatch("-1465205195",new Object[]{this,savedInstanceState});
        }else {
            // The views must be bound before setupPictureList, initAnimator and bindClickListeners
            // use them. loadIntentData comes last because it starts image processing, which
            // touches the adapter, the thumbnail strip and the preview.
            super.onCreate(savedInstanceState);
            this.mContext = this;
            StatusBarCompat.setStatusBarColor(((Activity) mContext), Color.parseColor("#000000"));

            setContentView(R.layout.activity_aptitude_show_photo);

            titleText = findViewById(R.id.tv_show_picture_title);
            backButton = findViewById(R.id.iv_picture_edit_back);
            pictureContainer = findViewById(R.id.rv_picture_logo_content);
            previewImage = findViewById(R.id.iv_picture_edit_image);
            pictureRecycler = findViewById(R.id.rv_picture_edit);
            mainLeftButton = findViewById(R.id.tv_picture_left_button);
            mainRightButton = findViewById(R.id.tv_picture_right_button);
            buttonsContainer = findViewById(R.id.ll_buttons_container);
            topContainer = findViewById(R.id.takepic_topcontent);
            bottomContainer = findViewById(R.id.takepic_bottomcontent);
            ocrResultContainer = findViewById(R.id.ll_ocr_result);
            ocrResultIcon = findViewById(R.id.iv_ocr_result);
            ocrResultText = findViewById(R.id.tv_ocr_result);
            ocrExpandArrow = findViewById(R.id.iv_ocr_result_down);
            ocrErrorContainer = findViewById(R.id.rl_ocr_result_error);
            ocrErrorTitle = findViewById(R.id.tv_ocr_result_error_title);
            ocrErrorRecycler = findViewById(R.id.rv_ocr_result_error_result);

            setupPictureList();
            initAnimator();
            bindClickListeners();
            loadIntentData();
        }
    }

    /**
     * Builds the horizontal thumbnail strip with touch support, and sizes the preview box to about
     * four thirds of the screen width in height.
     */
    private void setupPictureList() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-527313674")){
            ipChange.ipc$dispatch("-527313674",new Object[]{this});
        }else {
            final LinearLayoutManagerForScrollview layoutManager = new LinearLayoutManagerForScrollview(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            pictureRecycler.setLayoutManager(layoutManager);
            pictureAdapter = new AptitudeShowPictureAdapter(this);
            loadingAnimation = (RotateAnimation) AnimationUtils
                    .loadAnimation(mContext, R.anim.rotation_loading);
            loadingAnimation.setInterpolator(new LinearInterpolator());

            // ItemTouchHelper gestures on the strip are passed to the adapter, which is registered
            // as the callback's touch listener.
            ItemTouchCallBack callback = new ItemTouchCallBack();
            callback.setOnItemTouchListener(pictureAdapter);
            final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(pictureRecycler);

            pictureAdapter.setOnItemClickListener(this);
            pictureRecycler.setAdapter(pictureAdapter);
            final SimpleItemAnimator animator = (SimpleItemAnimator) pictureRecycler.getItemAnimator();
            // Turns off the cross-fade that the default animator plays when an item is rebound as
            // changed.
            animator.setSupportsChangeAnimations(false);

            final int screenWidth = ScreenUtil.getScreenWidth();
            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) pictureContainer.getLayoutParams();
            // Example: a 1080 px wide screen gives 1080 × 1.333 = 1439.64, which the cast
            // truncates to 1439 px high.
            containerParams.height = (int) (screenWidth * 1.333f);
            pictureContainer.setLayoutParams(containerParams);

            // Height over width: a 2340 × 1080 screen gives about 2.17 and skips the branch, while
            // 1920 × 1080 gives about 1.78 and enters it.
            final double ratio = ScreenUtil.getScreenHeight() * 1.0 / (ScreenUtil.getScreenWidth() * 1.0);
            if (ratio < 1.8) {
                // 小屏适配
                adjustForTallScreen();
            }
        }
    }

    /**
     * Starts an endless linear spin of the result icon, one turn per second around its centre.
     * showOcrLoading calls it again for each new batch, and clearAnimation on the icon in the pass
     * and error paths stops it.
     */
    public void initAnimator() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-365521949")){
            ipChange.ipc$dispatch("-365521949",new Object[]{this});
        }else {
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);

            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(rotateAnimation);

            ocrResultIcon.startAnimation(animationSet);
        }
    }

    /**
     * Reads the launch extras, labels the left button by source, sets the title and starts
     * processing. If the image JSON extra is absent, Gson returns null and processImages skips all
     * work.
     */
    private void loadIntentData() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1386047808")){
            ipChange.ipc$dispatch("-1386047808",new Object[]{this});
        }else {
            final Intent intent = getIntent();
            // The anonymous TypeToken keeps the generic element type, so Gson builds ImageItem
            // objects rather than plain maps.
            imageItems = new Gson().fromJson(intent.getStringExtra("imageBitmapList"), new TypeToken<List<ImageItem>>() {
            }.getType());
            cameraType = intent.getIntExtra("cameraType", 0);
            sourceState = intent.getStringExtra("sourceState");
            currentVertical = intent.getBooleanExtra("currentVertical", false);
            maxCount = intent.getIntExtra("maxCount", 1);
            shopName = intent.getStringExtra("shopName");
            aptitudeType = intent.getIntExtra("aptitudeType2", 0);

            Log.e("CamereAptitude", "AptitudeShowPictureActivity: mCameraType: " + cameraType + " mMaxCount: "+ maxCount + " shopName:"+shopName + " mAptitudeType2:" + aptitudeType);
            Log.e("CamereAptitude", "AptitudeShowPictureActivity: mSourceState: " + sourceState + " mCurrentVertical: "+ currentVertical);

            // Retake from the camera, or pick again from the album; any other source keeps the
            // label from the layout.
            if (AptitudeTakePictureActivity.TAKEPICTUREPAGE.equals(sourceState)) {
                mainLeftButton.setText("重新拍摄");
            } else if (AptitudeTakePictureActivity.ALBUMPAGE.equals(sourceState)) {
                mainLeftButton.setText("重新选图");
            }
            // Only the index is reset here. The select flag on the first item is set later by
            // processImages, and only when there are several images.
            selectedIndex = 0;// 渲染完成后，第一个选中的状态

            setTitleByCameraType();
            processImages();
        }
    }

    /**
     * Types 0 and 1 share the same ID card title, and a value without a case leaves the title from
     * the layout.
     */
    private void setTitleByCameraType(){
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"619421064")){
            ipChange.ipc$dispatch("619421064",new Object[]{this});
        }else {
            if (cameraType == 0) {
                titleText.setText("身份证上传校验");
            } else if (cameraType == 1) {
                titleText.setText("身份证上传校验");
            } else if (cameraType == 2) {
                titleText.setText("行业许可证上传校验");
            } else if (cameraType == 3) {
                titleText.setText("经营许可证上传校验");
            } else if (cameraType == 4) {
                titleText.setText("营业执照上传校验");
            } else if (cameraType == 5) {
                titleText.setText("店铺门脸照上传校验");
            } else if (cameraType == 6) {
                titleText.setText("店内大堂照上传校验");
            }  else if (cameraType == 7) {
                titleText.setText("手持身份证照上传校验");
            } else if (cameraType == 8) {
                titleText.setText("手持营业执照上传校验");
            } else if (cameraType == 9) {
                titleText.setText("个人身份证件上传校验");
            } else if (cameraType == 10) {
                titleText.setText("非法人授权书上传校验");
            } else if (cameraType == 11) {
                titleText.setText("资质原件上传校验");
            }
        }
    }

    private void bindClickListeners() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-180450570")){
            ipChange.ipc$dispatch("-180450570",new Object[]{this});
        }else {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange,"1154053309")){
                        ipChange.ipc$dispatch("1154053309",new Object[]{this,view});
                    }else {
                        onBackPressed();
                    }
                }
            });
            mainRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange,"-856050532")){
                        ipChange.ipc$dispatch("-856050532",new Object[]{this,view});
                    }else {
                        // The click is tracked before anything else, with the current status text
                        // and the last warnings shown.
                        HashMap<String, String> trackerMap = new HashMap<>();
                        trackerMap.put("status",checkStatus);
                        trackerMap.put("errorList",errorList != null ? errorList.toString() : "");
                        LtrackerUtil.viewClick(view, "Page_aptitude_check", "upload", "a2f0g.bx1252068.cx236812.dx360700", trackerMap);

                        // Results go to the callback that AptitudeCameraUtils holds at click time.
                        final AptitudeCameraUtils.OnPictureResultCallback callback = AptitudeCameraUtils.getCallback();
                        if (callback != null) {

                            // The order of precedence is: OCR results when every uploaded picture
                            // has one; otherwise uploaded pictures, each using its OCR result if
                            // present or else wrapped as a model that carries only the URLs and
                            // object key; otherwise start the upload. Nothing happens when no
                            // callback is registered. 1001 is passed as the request code.
                            if (ocrResults.size() > 0 && ocrResults.size() >= uploadedPics.size()) {
                                callback.onSuccess(1001, new ArrayList<PreAuditShopOcr>(ocrResults.values()));
                                finish();
                            } else if (uploadedPics.size() > 0) {
                                final ArrayList<PreAuditShopOcr> models = new ArrayList<>();
                                for (int i = 0; i < uploadedPics.size(); i++) {
                                    AptitudePicMo image = uploadedPics.get(i);
                                    PreAuditShopOcr model = ocrResults.get(i);
                                    if (model == null) {
                                        model = new PreAuditShopOcr();
                                        model.setUrl(image.getElePhotoUrl());
                                        model.setResizeUrl(image.getElePhotoResizeUrl());
                                        model.setObjectKey(image.getObjectKey());
                                    }

                                    models.add(model);
                                }
                                callback.onSuccess(1001, models);
                                finish();
                            } else {
                                // Nothing has been uploaded yet, for instance after an upload that
                                // returned no pictures, so the batch is sent again. The user must
                                // click once more to hand the results back.
                                uploadPhotos();
                            }
                        }
                    }
                }
            });

            mainLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange,"1428812923")){
                        ipChange.ipc$dispatch("1428812923",new Object[]{this,view});
                    }else {
                        // Tracked with the status text only, before either reopen path runs.
                        HashMap<String, String> trackerMap = new HashMap<>();
                        trackerMap.put("status",checkStatus);
                        LtrackerUtil.viewClick(view, "Page_aptitude_check", "retake", "a2f0g.bx1252068.cx236812.dx360708", trackerMap);

                        // From the camera, the screen reopens the camera and closes itself. From
                        // the album, it stays open and ocrCallback restarts the flow here with the
                        // new files.
                        if (AptitudeTakePictureActivity.TAKEPICTUREPAGE.equals(sourceState)) {
                            // 重新拍摄
                            AptitudeCameraUtils.openCamera(mContext, cameraType, maxCount, shopName, aptitudeType, null);
                            finish();
                        } else if (AptitudeTakePictureActivity.ALBUMPAGE.equals(sourceState)) {
                            // 重新选图
                            AptitudeCameraUtils.openAlbum(1001, maxCount, ocrCallback);
                        }
                    }
                }
            });

            ocrExpandArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if(AndroidInstantRuntime.support(ipChange, "-581290918")){
                        ipChange.ipc$dispatch("-581290918",new Object[]{this,view});
                    }else {
                        // The reported status is chosen from the flag before the tap changes it.
                        HashMap<String, String> trackerMap = new HashMap<>();
                        trackerMap.put("status", !ocrErrorExpanded ? "收起" : "展开");
                        LtrackerUtil.viewClick(view, "Page_aptitude_check", "expend", "a2f0g.bx1252068.cx236812.dx360692", trackerMap);

                        // showOcrResult shows this arrow for two or more messages and hides it for
                        // exactly one, so in that state subList(0, 1) has an element to return.
                        if (!ocrErrorExpanded) {
                            final ViewGroup.LayoutParams lp = ocrErrorContainer.getLayoutParams();
                            lp.height = DisplayUtils.dip2px(84);
                            ocrErrorContainer.setLayoutParams(lp);
                            ocrErrorExpanded = true;
                            ocrExpandArrow.setBackgroundResource(R.drawable.arrow_up_white);
                            ocrResultAdapter.setData(errorList.subList(0, 1));
                        } else {
                            final ViewGroup.LayoutParams lp = ocrErrorContainer.getLayoutParams();
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            ocrErrorContainer.setLayoutParams(lp);
                            ocrExpandArrow.setBackgroundResource(R.drawable.arrow_down_white);
                            ocrErrorExpanded = false;
                            ocrResultAdapter.setData(errorList);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, ImageItem item) {
        // Handles a thumbnail tap. It ignores out-of-range positions and the thumbnail that is
        // already selected. Otherwise it loads the image into the preview, recomputes and shows
        // that picture's result, moves the single selection flag to the tapped item, and refreshes
        // the strip.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1768839447")){
            ipChange.ipc$dispatch("1768839447",new Object[]{this,parent,view,position,item});
        }else {
            // 点击预览框的事件
            if (imageItems == null || imageItems.size() <= position) {
                return;
            }
            if (imageItems.get(position).isSelect()) {
                return;
            }
            selectedIndex = position;

            setCurrentPageStyle(item);
            // With currentPage true, the banner and buttons follow the tapped picture. If that
            // picture's result has not arrived, highlightPage returns early and the banner keeps
            // showing the previous picture.
            highlightPage(position, true);

            for (int i = 0; i < imageItems.size(); i++) {
                imageItems.get(i).setSelect(false);
                if (i == position) {
                    imageItems.get(i).setSelect(true);
                }
            }
            // The same list object is handed back to the adapter so the moved selection flag is
            // drawn.
            pictureAdapter.setData(imageItems);
        }
    }
    // 在预览区加载图片
    public void setCurrentPageStyle(ImageItem imageItem) {
        // Loads the item's path into the large preview; an item with a null path leaves the
        // preview as it was.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"532058912")){
            ipChange.ipc$dispatch("532058912",new Object[]{this,imageItem});
        }else {
            if (imageItem.getImagePath() != null) {
                EditPhotoUtils.glideLoadImage((Activity) mContext, mContext, imageItem.getImagePath(), previewImage);
            }
        }

    }

    private void uploadPhotos() {
        // Uploads every item in imageItems with the resize rule attached, then passes the returned
        // picture records to preAudioOcr. It is called from the barrier action on a pool thread,
        // or from the upload click on the UI thread.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"585579532")){
            ipChange.ipc$dispatch("585579532",new Object[]{this});
        }else {
            UploadPhotoManager uploadPhotoManager = new UploadPhotoManager();
            uploadPhotoManager.setResizeForImage("image/resize,m_lfit,h_679,w_469");//缩图不大于原尺寸的边长，限定在指定宽（高）度内。

            // Types 5 and 6 and every type not listed keep the shop-head category; only 0, 1, 4
            // and 11 use the aptitude category.
            String type = MtopService.TYPE_SHOP_HEAD;
            if (cameraType == 5 || cameraType == 6) {
                type = MtopService.TYPE_SHOP_HEAD;
            } else if (cameraType == 0
                    || cameraType == 1
                    || cameraType == 4
                    || cameraType == 11) {
                type = MtopService.TYPE_SHOP_APTITUDE;
            }
            uploadPhotoManager.uploadAptitudePhotos(type, imageItems, false, false,
                    new UploadPhotoManager.AptitudePicsUploadCallback() {
                        @Override
                        public void onUploadStart() {
                            IpChange ipChange = $ipChange;
                            if(AndroidInstantRuntime.support(ipChange,"-828732223")){
                                ipChange.ipc$dispatch("-828732223",new Object[]{this});
                            }else {
                                showLoading();
                            }
                        }

                        @Override
                        public void onUploadFinish(List<AptitudePicMo> picList) {
                            IpChange ipChange = $ipChange;
                            if(AndroidInstantRuntime.support(ipChange,"-1239204923")){
                                ipChange.ipc$dispatch("-1239204923",new Object[]{this,picList});
                            }else {
                                // The confirm button is re-enabled only while nothing from an
                                // earlier batch is stored, checked before this batch is appended.
                                if(uploadedPics.size()<=0){
                                    enableUploadButton();
                                }

                                hideLoading();

                                // An empty or missing list counts as an upload failure. Otherwise
                                // the records are appended, so the click handler can hand them
                                // back even if recognition never answers.
                                if (CollectionUtil.isEmpty(picList)) {
                                    showOssUploadError();
                                } else {
                                    uploadedPics.addAll(picList);

                                    Log.e("CamereAptitude", "mOssList = " + uploadedPics.toString());
                                    preAudioOcr(picList);
                                }
                            }
                        }
                    });

        }
    }

    public void preAudioOcr(List<AptitudePicMo> pics) {
        // Sends one pre-audit request per uploaded picture, with the endpoint chosen by
        // cameraType. Responses may arrive in any order. Each is stored under the picture's index
        // within pics, which highlightPage then treats as the index in imageItems.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"2121100502")){
            ipChange.ipc$dispatch("2121100502",new Object[]{this,pics});
        }else {
            for (int i = 0; i < pics.size(); i++) {
                final AptitudePicMo aptitudePicMo = pics.get(i);

                // Captured copy of the loop index, used both as the key in ocrResults and as the
                // thumbnail index for highlightPage.
                final int finalI = i;
                /**
                 * 这是复写的Mtop数据加载之后的回调函数
                 */
                final MtopDataCallback<PreAuditShopOcr> callback = new MtopDataCallback<PreAuditShopOcr>() {
                    @Override
                    public void onRequestComplete(String errorCode, String errMsg, PreAuditShopOcr data) {
                        IpChange ipChange = $ipChange;
                        if(AndroidInstantRuntime.support(ipChange,"-1580786036")){
                            ipChange.ipc$dispatch("-1580786036",new Object[]{this,errorCode,errMsg,data});
                        }else {
                            // A response for a picture that is no longer in uploadedPics belongs
                            // to a replaced batch and is dropped.
                            if (!uploadedPics.contains(aptitudePicMo)) {
                                return;
                            }
                            if (data != null) {
                                // The response carries only findings, so the upload's URLs and
                                // object key are copied onto it; the click handler sends these
                                // models back as they are.
                                data.setUrl(aptitudePicMo.getElePhotoUrl());
                                data.setResizeUrl(aptitudePicMo.getElePhotoResizeUrl());
                                data.setObjectKey(aptitudePicMo.getObjectKey());

                                // The key is the index within this upload batch. A new album
                                // pick clears these entries before its batch writes them.
                                ocrResults.put(finalI, data);

                                Log.e("CamereAptitude", "preAudioOcr = pos: " + finalI + " OCR model: " + data);

                                // A downgraded response is shown straight away as a pass with no
                                // messages, whatever its index. It skips the per-type rules, the
                                // thumbnail mark and the button update.
                                if (data.isDowngrade()) {
                                    showOcrResult(data, new ArrayList<String>());
                                } else {
                                    // Only the first picture drives the banner and buttons,
                                    // because processing leaves the first image in the preview;
                                    // later pictures only get their thumbnail mark.
                                    if (finalI == 0) {
                                        highlightPage(finalI, true);
                                    } else {
                                        highlightPage(finalI, false);
                                    }
                                }
                            } else {
                                // A completed call without data is shown as a request error, which
                                // also switches the buttons to the insist-upload layout.
                                showOcrRequestError();
                            }
                        }
                    }


                    @Override
                    public void onCallError(int errorCode, MtopResponse response, String errorMsg, Object data) {
                        IpChange ipChange = $ipChange;
                        if(AndroidInstantRuntime.support(ipChange,"-784871147")){
                            ipChange.ipc$dispatch("-784871147",new Object[]{this,errorCode,response,errorMsg,data});
                        }else {
                            // A transport or server error goes to the base handler first. It then
                            // shows the request error, unless a newer batch has already dropped
                            // the picture.
                            super.onCallError(errorCode, response, errorMsg, data);
                            if (!uploadedPics.contains(aptitudePicMo)) {
                                return;
                            }
                            showOcrRequestError();
                        }
                    }
                };

                //判断是不是手持身份证,手持营业执照,非法人授权书
                if (cameraType == 7 || cameraType == 8 || cameraType == 10) {
                    MtopService.preAuditHandHoldId(aptitudePicMo.getObjectKey(), aptitudePicMo.getElePhotoUrl(), callback);
                } else if (cameraType == 5
                        || cameraType == 6) { // 店头图和店内大堂图用同一个接口
                    // Type 6 is sent as indoor and type 5 as door, together with the shop name
                    // from the intent.
                    MtopService.preAuditShopScenario(cameraType == 6 ? "indoor" : "door",
                            aptitudePicMo.getObjectKey(),
                            aptitudePicMo.getElePhotoUrl(),
                            shopName,
                            callback);
                } else {//其他的OCR图片
                    // Every other type, including 9 and 11, uses the general image request with
                    // aptitudeType.
                    MtopService.preAuditAptImageOcr(aptitudePicMo.getObjectKey(), aptitudePicMo.getElePhotoUrl(), aptitudeType, callback);
                }
            }
        }
    }

    // index @0+
    private void highlightPage(int index, boolean currentPage) {

        // Turns the stored result for one batch index into user-facing warnings according to
        // cameraType, and marks that thumbnail passed or failed. When currentPage is true, it also
        // updates the banner and the bottom buttons. sectionHeaderPos is simply a copy of index.
        int sectionHeaderPos = index;
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "2085418324")){
            ipChange.ipc$dispatch("2085418324",new Object[]{this,index,currentPage});
        }else {
            // Results are keyed by their index in the uploaded batch, and this returns when index
            // is outside imageItems or no result has arrived for it.
            if (ocrResults == null || imageItems == null || imageItems.size() <= sectionHeaderPos) {
                return;
            }
            PreAuditShopOcr preAuditShopOcr = ocrResults.get(sectionHeaderPos);
            // Each rule adds at most one message. String flags are compared by calling equals on
            // the literal, so a null flag adds nothing.
            ArrayList<String> errorStrList = new ArrayList<String>();
            if (preAuditShopOcr == null) {
                return;
            } else {
                Log.e("CamereAptitude", "CamereAptitude = " + preAuditShopOcr.toString());

                String haveFrame = preAuditShopOcr.getHaveFrame();
                String haveWaterPrint = preAuditShopOcr.getHaveWaterPrint();
                String sameAptType = preAuditShopOcr.getSameAptType();
                String matchScenario = preAuditShopOcr.getMatchScenario();
                String haveKtlabel = preAuditShopOcr.getHaveKtlabel();
                PreAuditShopOcr.AnalysisAptitudeDetail analysisAptitudeDetail = preAuditShopOcr.getAnalysisAptitudeDetail();

                // Example: type 0 with an empty license number and haveFrame "true" gives two
                // messages, so the error title counts 2 problems and the thumbnail gets "0".
                switch (cameraType) {
                    // 身份证个人
                    case 0:
                        // A missing detail object adds nothing; only a present one with an empty
                        // number counts as incomplete.
                        if (analysisAptitudeDetail != null && TextUtils.isEmpty(analysisAptitudeDetail.getLicenseNumber())) {
                            errorStrList.add("未拍全，请确保证件号、姓名信息清晰可识别");
                        }

                        if ("true".equals(haveWaterPrint)) {
                            errorStrList.add("禁止伪造、水印、公章不全，请上传规范证件");
                        }

                        if ("true".equals(haveFrame)) {
                            errorStrList.add("请拍摄实体证照，禁止摄屏");
                        }

                        if ("false".equals(sameAptType)) {
                            errorStrList.add("您上传的证照内容和您选择的证照类型不一致，请重新上传");
                        }
                        break;
                    // 身份证国徽
                    case 1:
                        // 有效期不全
                        if (analysisAptitudeDetail != null &&
                                TextUtils.isEmpty(analysisAptitudeDetail.getLicenseValidDate())
                                && TextUtils.isEmpty(analysisAptitudeDetail.getLongTermValid()))
                            errorStrList.add("未拍全，请确保证件号、姓名信息清晰可识别");

                        if ("true".equals(haveWaterPrint))
                            errorStrList.add("禁止伪造、水印、公章不全，请上传规范证件");

                        if ("true".equals(haveFrame))
                            errorStrList.add("请拍摄实体证照，禁止摄屏");
                        if ("false".equals(sameAptType))
                            errorStrList.add("您上传的证照内容和您选择的证照类型不一致，请重新上传");
                        break;
                    // 行业许可证
                    case 2:
                    // 经营许可证上传
                    case 3:
                    // 营业执照上传
                    case 4:
                    // Types 2, 3, 4 and 11 share one rule set. A missing detail object never
                    // triggers the incompleteness message.
                    case 11:
                        // 证件信息全部为空时视为未拍全
                        if (analysisAptitudeDetail != null &&
                                TextUtils.isEmpty(analysisAptitudeDetail.getCompanyName())
                                && TextUtils.isEmpty(analysisAptitudeDetail.getLegalRepresentativeName())
                                && TextUtils.isEmpty(analysisAptitudeDetail.getLicenseNumber())
                                && TextUtils.isEmpty(analysisAptitudeDetail.getCompanyRegistrationAddress())
                                && TextUtils.isEmpty(analysisAptitudeDetail.getCompanyRegistrationNumber()))
                            errorStrList.add("未拍全，请确保证件信息清晰可识别、完整不缺边角");

                        if ("true".equals(haveWaterPrint))
                            errorStrList.add("禁止伪造、水印、公章不全，请上传规范证件");

                        if ("true".equals(haveFrame))
                            errorStrList.add("请拍摄实体证照，禁止摄屏");

                        if ("false".equals(sameAptType))
                            errorStrList.add("您上传的证照内容和您选择的证照类型不一致，请重新上传");

                        break;
                    // 门脸照
                    case 5:
                        // For the shop front, a null name matcher skips the signboard check, while
                        // a matcher with empty recognised text triggers it.
                        if ("true".equals(haveKtlabel))
                            errorStrList.add("店招禁止为横幅、贴纸");

                        if (null != preAuditShopOcr.getShopNameMatcher() &&
                                TextUtils.isEmpty(preAuditShopOcr.getShopNameMatcher().getOcrtext()))
                            errorStrList.add("请确保店招清晰、可识别");

                        if ("true".equals(haveWaterPrint))
                            errorStrList.add("禁止水印、公章不全或伪造，请上传规范图片");


                        if ("true".equals(haveFrame))
                            errorStrList.add("请拍摄实景、禁止摄屏");

                        if ("false".equals(matchScenario))
                            errorStrList.add("识别错误，请拍摄指定照片");

                        break;

                    // 店内大堂照
                    case 6:
                        // The lobby photo has no signboard or banner checks, only the watermark,
                        // screen and scene checks.
                        if ("true".equals(haveWaterPrint))
                            errorStrList.add("禁止水印、公章不全或伪造，请上传规范图片");

                        if ("true".equals(haveFrame))
                            errorStrList.add("请拍摄真实照片、禁止摄屏、截屏");

                        if ("false".equals(matchScenario))
                            errorStrList.add("识别错误，请拍摄指定照片");

                        break;
                    // 手持身份证照
                    case 7:
                    // 手持营业执照
                    case 8:
                    // 个人身份证件
                    case 9:
                        // Types 7, 8 and 9 share the watermark, screen and type checks. The
                        // incompleteness check exists only for 7 (ID front and person both
                        // "false") and for 8 (person and licence both "false"), so type 9 never
                        // gets it.
                        String idcardFront = preAuditShopOcr.getIdcardFront();
                        String person = preAuditShopOcr.getPerson();
                        String licence = preAuditShopOcr.getLicence();

                        if (cameraType == 7) {
                            if ("false".equals(idcardFront) && "false".equals(person)) {
                                errorStrList.add("照片未拍全、请确保证件信息清晰可识别");
                            }
                        }
                            // 手持营业执照
                        else if (cameraType == 8) {
                            if ("false".equals(person) && "false".equals(licence)) {
                                errorStrList.add("照片未拍全、请确保证件信息清晰可识别");
                            }

                        }

                        if ("true".equals(haveWaterPrint))
                            errorStrList.add("禁止水印、公章不全或伪造，请上传规范证件");

                        if ("true".equals(haveFrame))
                            errorStrList.add("请拍摄真实证照、禁止摄屏、截屏");

                        if ("false".equals(sameAptType))
                            errorStrList.add("识别错误、请拍摄指定证件");

                        break;

                    // Type 10 is incomplete as soon as the ID front flag alone is "false".
                    case 10:
                        String idcardFront1 = preAuditShopOcr.getIdcardFront();
                        if ("false".equals(idcardFront1)) {
                            errorStrList.add("照片未拍全、请确保证件信息清晰可识别");
                        }
                        if ("true".equals(haveWaterPrint))
                            errorStrList.add("禁止水印、公章不全或伪造，请上传规范证件");

                        if ("true".equals(haveFrame))
                            errorStrList.add("请拍摄真实照片、禁止摄屏、截屏");

                        if ("false".equals(sameAptType))
                            errorStrList.add("识别错误，请拍摄指定照片");


                        break;
                    default:
                        break;
                }

                // The banner comes first, then the thumbnail status, then the buttons. The buttons
                // read the error flag that showOcrResult has just set on this result, so a
                // non-current result never sets that flag here.
                if (currentPage) {
                    showOcrResult(preAuditShopOcr, errorStrList);
                }

                Log.e("CamereAptitude", "errorStrList = " + errorStrList.size() + "  " + errorStrList.toString());

                // Any message marks the thumbnail failed with "0", and no message marks it passed
                // with "1". The strip is refreshed for every index, current or not.
                if (errorStrList.size() > 0) {
                    imageItems.get(index).aiOcrCheckStatus = "0";
                    Log.e("CamereAptitude", "errorStrList = " + 0);
                } else {
                    imageItems.get(index).aiOcrCheckStatus = "1";
                    Log.e("CamereAptitude", "errorStrList = " + 1);
                }

                pictureAdapter.setData(imageItems);

                if (currentPage) {
                    updateBottomButtons();
                }
            }
        }
    }

    private void showOcrLoading() {
        // Shows the in-progress banner in grey, restarts the spinner and hides the error box. It
        // runs when an album pick begins a new batch.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"531452676")){
            ipChange.ipc$dispatch("531452676",new Object[]{this});
        }else {
            ocrResultContainer.setVisibility(View.VISIBLE);
            ocrResultIcon.setBackground(getDrawable(R.drawable.icon_photo_ocr_loading));
            ocrResultText.setText("检测中");
            ocrResultText.setTextColor(getResources().getColor(R.color.COLOR_9A9A9A));
            initAnimator();
            ocrErrorContainer.setVisibility(View.GONE);
        }
    }

    private void showOcrResult(PreAuditShopOcr data, ArrayList<String> errorList) {
        // Renders a result for the picture on screen and records on data whether it had messages,
        // which updateBottomButtons reads later. An empty list shows the green pass banner and
        // stops the spinner. Otherwise the banner is hidden and the error box lists the messages
        // under a title giving their count.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "-584651318")){
            ipChange.ipc$dispatch("-584651318",new Object[]{this,data,errorList});
        }else {
            this.errorList = errorList;

            if (errorList.size() == 0) {
                data.setHasOcrErrorHappened(false);

                ocrResultContainer.setVisibility(View.VISIBLE);
                ocrResultIcon.setBackground(getDrawable(R.drawable.icon_photo_ocr_result));
                ocrResultText.setText("校验通过");
                ocrResultText.setTextColor(getResources().getColor(R.color.COLOR_00B87A));

                ocrResultIcon.clearAnimation();
                ocrErrorContainer.setVisibility(View.GONE);
                checkStatus="检测通过";
            } else {
                // A new adapter is built for each failed result and kept in ocrResultAdapter,
                // where the expand arrow's handler uses it.
                ocrErrorRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                ocrResultAdapter = new AptitudeOcrResultAdapter(mContext);
                ocrErrorRecycler.setAdapter(ocrResultAdapter);
                ocrResultAdapter.setData(errorList);

                data.setHasOcrErrorHappened(true);

                ocrResultContainer.setVisibility(View.GONE);
                ocrErrorContainer.setVisibility(View.VISIBLE);

                ocrErrorTitle.setText("该图有" + errorList.size() + "处异常影响过审率，建议重选");

                final ViewGroup.LayoutParams lp = ocrErrorContainer.getLayoutParams();
                // One message fits the fixed 84 dp box, so the arrow is hidden. Two or more use
                // wrap-content and show the arrow; for example, three messages give a title
                // counting 3 and a box tall enough for all three.
                if (errorList.size() == 1) {
                    lp.height = DisplayUtils.dip2px(84);
                    ocrExpandArrow.setVisibility(View.GONE);
                } else {
                    ocrExpandArrow.setVisibility(View.VISIBLE);
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                ocrErrorContainer.setLayoutParams(lp);

                checkStatus="检测失败";
            }
        }
    }

    private void updateBottomButtons() {
        // Chooses between the normal layout (grey retake button, blue confirm button on the right)
        // and the insist-upload layout by scanning every stored result for the error flag. A
        // result whose flag was never set counts as having no error.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1205737854")){
            ipChange.ipc$dispatch("-1205737854",new Object[]{this});
        }else {
            // 有校验未通过的图片时切换为坚持上传的样式，
            // 两种样式只是按钮顺序和背景颜色调换
            if (ocrResults != null) {
                for (PreAuditShopOcr preAuditShopOcr : ocrResults.values()) {
                    Boolean hasOcrErrorHappened = preAuditShopOcr.getHasOcrErrorHappened();
                    if (hasOcrErrorHappened != null && hasOcrErrorHappened) {
                        isOcrEverError = true;
                    }
                }
                if (isOcrEverError) {
                    insistUpload();
                } else {
                    // 提交
                    mainRightButton.setText("确认上传");
                    // 重新拍摄
                    mainLeftButton.setBackgroundResource(R.drawable.shape_corner_take_picture_gray);
                    mainRightButton.setBackgroundResource(R.drawable.shape_corner_take_picture_lightblue);
                    // 这地方就是间隔的问题
                    LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) mainLeftButton.getLayoutParams();
                    leftParams.leftMargin = 0;
                    mainLeftButton.setLayoutParams(leftParams);
                    LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) mainRightButton.getLayoutParams();
                    rightParams.leftMargin = DisplayUtils.dip2px(12);
                    mainRightButton.setLayoutParams(rightParams);

                    // Removing and re-adding the two buttons fixes their order as retake then
                    // confirm, undoing any swap made by insistUpload. The 12 dp gap sits on
                    // whichever button comes second.
                    buttonsContainer.removeAllViews();
                    buttonsContainer.addView(mainLeftButton);
                    buttonsContainer.addView(mainRightButton);
                }
            }
        }
    }

    public void insistUpload() {
        // Switches to the layout for uploading despite warnings. The confirm button gets the
        // insist text and the grey style, and the retake button turns blue and moves to the second
        // slot.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1812869315")){
            ipChange.ipc$dispatch("-1812869315",new Object[]{this});
        }else {
            // 提交
            mainRightButton.setText("坚持上传");
            // 重新拍摄
            mainLeftButton.setBackgroundResource(R.drawable.shape_corner_take_picture_lightblue);
            mainRightButton.setBackgroundResource(R.drawable.shape_corner_take_picture_gray);
            // 这地方就是间隔的问题
            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) mainLeftButton.getLayoutParams();
            leftParams.leftMargin = DisplayUtils.dip2px(12);
            mainLeftButton.setLayoutParams(leftParams);
            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) mainRightButton.getLayoutParams();
            rightParams.leftMargin = 0;
            mainRightButton.setLayoutParams(rightParams);

            // The order becomes confirm then retake, so the 12 dp left margin set on the retake
            // button is the gap between them.
            buttonsContainer.removeAllViews();
            buttonsContainer.addView(mainRightButton);
            buttonsContainer.addView(mainLeftButton);
        }
    }

    private void showOssUploadError() {
        // Handles an upload that returned no pictures. It stops the spinner, shows the orange
        // error text chosen by source, and moves to the insist-upload layout; with any other
        // source, the text keeps its previous value.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"898425031")){
            ipChange.ipc$dispatch("898425031",new Object[]{this});
        }else {
            checkStatus="检测网络异常-oss";
            ocrResultIcon.clearAnimation();
            ocrResultIcon.setBackground(getDrawable(R.drawable.icon_photo_ocr_result_error));
            if (AptitudeTakePictureActivity.TAKEPICTUREPAGE.equals(sourceState)){
                ocrResultText.setText("检测异常，建议重新拍摄");
            } else if(AptitudeTakePictureActivity.ALBUMPAGE.equals(sourceState)){
                ocrResultText.setText("检测异常，建议重新选图");
            }
            ocrResultText.setTextColor(getResources().getColor(R.color.COLOR_FF9100));
            insistUpload();
        }
    }

    private void showOcrRequestError() {
        // Same presentation as the upload error but with its own status text, for a recognition
        // call that failed or returned no data. It runs once for each failing picture, repeating
        // the same updates each time.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1605832511")){
            ipChange.ipc$dispatch("1605832511",new Object[]{this});
        }else {
            checkStatus="检测网络异常-ocr";
            ocrResultIcon.clearAnimation();
            ocrResultIcon.setBackground(getDrawable(R.drawable.icon_photo_ocr_result_error));
            if (AptitudeTakePictureActivity.TAKEPICTUREPAGE.equals(sourceState)){
                ocrResultText.setText("检测异常，建议重新拍摄");
            } else if(AptitudeTakePictureActivity.ALBUMPAGE.equals(sourceState)){
                ocrResultText.setText("检测异常，建议重新选图");
            }
            ocrResultText.setTextColor(getResources().getColor(R.color.COLOR_FF9100));
            insistUpload();
        }
    }

    private void enableUploadButton() {
        // Re-enables the confirm button. Within this class, it is called only from the upload
        // finish handler, and only when nothing has been stored yet.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1508319487")){
            ipChange.ipc$dispatch("1508319487",new Object[]{this});
        }else {
            setUploadButtonState(true);
        }
    }

    private void setUploadButtonState(boolean enabled) {
        // Enabled means clickable, with the blue background and white text; disabled means not
        // clickable, with the grey background and grey text.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-2060294482")){
            ipChange.ipc$dispatch("-2060294482",new Object[]{this,enabled});
        }else {
            if (enabled) {
                mainRightButton.setClickable(true);
                mainRightButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner_take_picture_lightblue));
                mainRightButton.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                mainRightButton.setClickable(false);
                mainRightButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner_take_picture_gray));
                mainRightButton.setTextColor(Color.parseColor("#979797"));
            }
        }
    }

    // 在线程池中处理每张图片，全部处理完成后开始上传
    private void processImages() {
        // One worker per image prepares its file on the shared cached pool. A CyclicBarrier sized
        // to the image count trips when the last worker arrives, and its action, running on that
        // worker's thread, hides the loading view and starts uploadPhotos. Example: three images
        // need three awaits before the upload begins.
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1186227535")){
            ipChange.ipc$dispatch("-1186227535",new Object[]{this});
        }else {
            // A null or empty list does nothing, so no loading view is shown and no upload starts.
            if (imageItems != null && imageItems.size() > 0) {
                // The thumbnail strip appears only for two or more images, with the first one
                // marked selected; a single image is shown in the preview alone.
                if (imageItems.size() > 1) {
                    imageItems.get(0).setSelect(true);
                    pictureAdapter.setData(imageItems);
                    pictureRecycler.setVisibility(View.VISIBLE);
                } else {
                    pictureRecycler.setVisibility(View.GONE);
                }

                showLoading();

                // The number of parties must equal the number of runnables submitted below,
                // because the action runs only after that many awaits.
                final CyclicBarrier barrier = new CyclicBarrier(imageItems.size(), new Runnable() {
                    @Override
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if(AndroidInstantRuntime.support(ipChange ,"-1591154534")){
                            ipChange.ipc$dispatch("-1591154534",new Object[]{this});
                        }else {
                            // The barrier action runs off the UI thread, so the view call is
                            // posted, while uploadPhotos is called directly on the worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    IpChange ipChange = $ipChange;
                                    if(AndroidInstantRuntime.support(ipChange ,"-1970674585")){
                                        ipChange.ipc$dispatch("-1970674585",new Object[]{this});
                                    }else {
                                        hideLoading();
                                    }
                                }
                            });
                            uploadPhotos();
                        }
                    }
                });

                for (int i = 0; i < imageItems.size(); i++) {
                    final ImageItem model = imageItems.get(i);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            IpChange ipChange = $ipChange;
                            if(AndroidInstantRuntime.support(ipChange,"-182333836")){
                                ipChange.ipc$dispatch("-182333836",new Object[]{this});
                            }else {
                                // Camera shots are rotated and cropped to getCropRatio. For album
                                // files, a path containing Chinese characters is first replaced
                                // through getSolveChinesePath, then the file is trimmed without a
                                // ratio and rotated again. Any other source leaves the path
                                // unchanged.
                                if (AptitudeTakePictureActivity.TAKEPICTUREPAGE.equals(sourceState)) {
                                    final String newRotaImagePath = EditPhotoUtils.handlAangleAndTailorWithRatio(model.getImagePath(), getCropRatio());
                                    model.setImagePath(newRotaImagePath);
                                } else if (AptitudeTakePictureActivity.ALBUMPAGE.equals(sourceState)) {
                                    if (EditPhotoUtils.isHasChinese(model.getImagePath())) {
                                        model.setImagePath(EditPhotoUtils.getSolveChinesePath(model.getImagePath()));
                                    }
                                    final String newRotaImagePath1 = EditPhotoUtils.handlAangleAndTailorWithoutRatio(model.getImagePath());
                                    model.setImagePath(newRotaImagePath1);
                                    final String newRotaImagePath2 = EditPhotoUtils.handlAangle(model.getImagePath());
                                    model.setImagePath(newRotaImagePath2);
                                }

                                // Each finishing worker posts a preview refresh of the first item,
                                // so the preview shows whatever path item 0 holds at that moment.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        IpChange ipChange = $ipChange;
                                        if(AndroidInstantRuntime.support(ipChange,"-1008682047")){
                                            ipChange.ipc$dispatch("-1008682047",new Object[]{this});
                                        }else {
                                            setCurrentPageStyle(imageItems.get(0));
                                        }
                                    }
                                });

                                // Interruption or a broken barrier is only logged, and the worker
                                // then ends without retrying.
                                try {
                                    barrier.await();
                                } catch (BrokenBarrierException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(runnable);
                }
            }
        }
    }

    // 这个地方就是渲染框的高比宽
    private float getCropRatio() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-2102681243")){
            // Examples: type 4 held vertically gives 1.447, and otherwise 0.807. Types 0 and 1
            // give 0.71. Types 5 and 6, and unlisted types such as 7, 8 and 10, give 1.334.
            return ((Float) ipChange.ipc$dispatch("-2102681243",new Object[]{this})).floatValue();
        }else {
            if (cameraType == 5
                    || cameraType == 6) {
                return 1.334F;
            } else if (cameraType == 0
                    || cameraType == 1) {
                return 0.71F;
            } else if (cameraType == 2
                    || cameraType == 3
                    || cameraType == 9) {
                return 0.807F;
            } else if (cameraType == 4) {
                if (currentVertical) {
                    return 1.447F;
                }
                return 0.807F;
            } else if (cameraType == 11) {
                return 1.447F;
            }
            return 1.334F;
        }
    }

    private void adjustForTallScreen() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-2140153962")){
            ipChange.ipc$dispatch("-2140153962",new Object[]{this});
        }else {

        }
    }

    @Override
    protected String getUTPageName() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-2000840129")){
            return (String) ipChange.ipc$dispatch("-2000840129",new Object[]{this});
        }else {
            // Page name for tracking; the click events in this class report the same name.
            return "Page_aptitude_check";
        }
    }

    @Override
    protected String getUTSpm() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"259552129")){
            return (String) ipChange.ipc$dispatch("259552129",new Object[]{this});
        }else {
            // Tracking position prefix; each click event code in this class begins with this
            // value.
            return "a2f0g.bx1252068";
        }
    }
}
