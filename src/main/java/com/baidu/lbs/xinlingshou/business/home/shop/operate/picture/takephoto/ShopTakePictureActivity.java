/*
 * Runs a camera screen that collects product pictures from camera shots and from the photo album,
 * up to maxLimit, shows them in a horizontal strip and passes them on as JSON. The starting list,
 * the limit and the return mode come from the launching intent. Each shot is written to a file on
 * a background thread and then added to the shared pictures list on the main thread. Album picks
 * return through galleryCallback and are added to the same list. Every add is checked against
 * maxLimit, and the next-step button serializes the list either back to the caller or into the
 * edit screen. Every method first offers its call to $ipChange and runs its own body only when no
 * replacement is registered for its key.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.takephoto;

import android.Manifest;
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
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.ShopTakeEditPictureActivity;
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
import java.util.HashMap;
import java.util.List;

/**
 * Full-screen capture activity; it also receives aspect-ratio choices as an AspectRatioFragment
 * listener.
 */
public class ShopTakePictureActivity extends BaseTitleActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        AspectRatioFragment.Listener {
    /**
     * Static dispatch handle checked at the top of every method; when AndroidInstantRuntime
     * supports a method's key, the call and its arguments are forwarded here and the local body is
     * skipped.
     */
    private static transient IpChange $ipChange;
    private static final int initialValue = 1;
    /**
     * Index into the parallel arrays flashModes and flashIcons, always 0 or 1; kept across pause
     * so onResume can apply it again.
     */
    private int flashIndex = 0;
    /**
     * Set on the first missing-permission resume so the camera permission request and dialog
     * happen at most once per screen instance.
     */
    private boolean cameraPermissionRequested;

    /**
     * Static reference to the most recently created screen; onDestroy clears it only if it still
     * points to the instance being destroyed.
     */
    public static ShopTakePictureActivity instance;
    private RelativeLayout contentLayout;
    private ImageView shutterButton;
    private ImageView backView;
    private TextView nextStepText;
    private TextView cameraLimitText;
    private RecyclerView pictureRecyclerView;
    protected Context mContext;
    private ImageView openBulbView;
    private TextView titleNumText;
    private RelativeLayout albumLayout;

    private ShopTakePictureAdapter pictureAdapter;
    /**
     * The working list of pictures shared by the capture, album, adapter-close and next-step
     * paths; it is changed only on the main thread.
     */
    private List<CameraModel> pictures;
    /**
     * When true, the next-step button returns the list to the caller as a result instead of
     * opening the edit screen.
     */
    private boolean isSecondPhoto;

    /**
     * Flash values passed to cameraView.setFlash, chosen by flashIndex.
     */
    private static final int[] flashModes = {
            0,
            1,
    };

    /**
     * Button icons matching flashModes by position; index 0 pairs with the closed-bulb icon and is
     * logged as flash_OFF.
     */
    private static final int[] flashIcons = {
            R.drawable.icon_close_flash_bulb,
            R.drawable.icon_open_flash_bulb
    };
    private CameraView cameraView;
    /**
     * Maximum number of pictures; defaults to 6 and is replaced by the "maxLimit" intent extra.
     */
    private int maxLimit = 6;
    private RelativeLayout topContent;
    private RelativeLayout bottomContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1256465496")) {
            change.ipc$dispatch("1256465496", new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
            mContext = this;

            instance = this;
            // Paints the status bar black to match the camera screen.
            StatusBarCompat.setStatusBarColor(((Activity) mContext), Color.parseColor("#000000"));
            setContentView(R.layout.activity_shop_take_photo);
            cameraView = (CameraView) findViewById(R.id.cv_take_picture_camera);
            shutterButton = (ImageView) findViewById(R.id.fb_take_picture_action);
            contentLayout = (RelativeLayout) findViewById(R.id.rv_take_picture_content);
            openBulbView = (ImageView) findViewById(R.id.iv_take_picture_open_bulb);
            backView = (ImageView) findViewById(R.id.iv_take_picture_back);
            albumLayout = (RelativeLayout) findViewById(R.id.rv_take_picture_album);
            nextStepText = findViewById(R.id.tv_take_picture_next_step);
            cameraLimitText = findViewById(R.id.tv_take_picture_camera_limit);
            pictureRecyclerView = findViewById(R.id.rv_take_picture);
            titleNumText = findViewById(R.id.tv_take_picture_title_num);
            topContent = findViewById(R.id.takepic_topcontent);
            bottomContent = findViewById(R.id.takepic_bottomcontent);

            // Makes the preview container as tall as the screen is wide, so the camera area is
            // square.
            int screenWidth = ScreenUtil.getScreenWidth();
            LinearLayout.LayoutParams contentYy = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            contentYy.height = screenWidth;
            contentLayout.setLayoutParams(contentYy);

            // Tightens the chrome on screens with a height-to-width ratio under 1.8. For example,
            // 1080x1920 gives 1.78 and is compacted, while 1080x2340 gives about 2.17 and keeps
            // the layout values.
            if ((double) ScreenUtil.getScreenHeight() * 1.0 / ((double) ScreenUtil.getScreenWidth() * 1.0) < 1.8D) {
                adjustLayoutForShortScreen();
            }

            // The order matters: initDataFromIntent creates pictureAdapter and the pictures list,
            // which bindListeners uses right away, so swapping the calls would fail on a null
            // adapter.
            initDataFromIntent();
            bindListeners();
        }
    }

    /**
     * Shrinks margins, padding and the strip height so the square preview, the strip and the
     * controls still fit on a shorter screen.
     */
    private void adjustLayoutForShortScreen() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1833210349")) {
            change.ipc$dispatch("-1833210349", new Object[]{this});
        } else {
            LinearLayout.LayoutParams topPar = (LinearLayout.LayoutParams) topContent.getLayoutParams();
            topPar.bottomMargin = DisplayUtils.dip2px(1.0F);
            topContent.setLayoutParams(topPar);
            topContent.setPadding(DisplayUtils.dip2px(15.0F), DisplayUtils.dip2px(10.0F), DisplayUtils.dip2px(15.0F), DisplayUtils.dip2px(10.0F));

            LinearLayout.LayoutParams recyclerPar = (LinearLayout.LayoutParams) pictureRecyclerView.getLayoutParams();
            // The picture strip is fixed at 60dp tall on these screens.
            recyclerPar.height = DisplayUtils.dip2px(60.0F);
            pictureRecyclerView.setLayoutParams(recyclerPar);

            LinearLayout.LayoutParams numPar = (LinearLayout.LayoutParams) titleNumText.getLayoutParams();
            numPar.topMargin = DisplayUtils.dip2px(10.0F);
            numPar.bottomMargin = DisplayUtils.dip2px(10.0F);
            titleNumText.setLayoutParams(numPar);

            LinearLayout.LayoutParams bottomPar = (LinearLayout.LayoutParams) bottomContent.getLayoutParams();
            bottomPar.bottomMargin = DisplayUtils.dip2px(10.0F);
            bottomContent.setLayoutParams(bottomPar);
        }
    }

    @Override
    protected void onResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1882015275")) {
            change.ipc$dispatch("1882015275", new Object[]{this});
        } else {
            super.onResume();
            // The camera starts only with CAMERA permission. Otherwise the request, made once per
            // screen, uses code 88 and a dialog is shown. The stored flash mode is re-applied on
            // every start, so the user's choice survives pause and resume.
            if (!isGranted(Manifest.permission.CAMERA)) {
                if (!cameraPermissionRequested) {
                    cameraPermissionRequested = true;
                    requestPermissions(88, new String[]{Manifest.permission.CAMERA});
                    permissionDialog("P_CAMERA");
                }
            } else {
                cameraView.start();
                cameraView.setFlash(flashModes[flashIndex]);
            }
        }
    }

    @Override
    protected void onPause() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1254481756")) {
            change.ipc$dispatch("1254481756", new Object[]{this});
        } else {
            // Stops the camera before the superclass pause, so the device camera is released
            // whenever the screen leaves the foreground; onResume starts it again.
            cameraView.stop();
            super.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "231408536")) {
            change.ipc$dispatch("231408536", new Object[]{this});
        } else {
            super.onDestroy();
            // Compares before clearing, so a newer screen that has already replaced instance is
            // not wiped out.
            if (instance == this) {
                instance = null;
            }
            // Ends the capture-saving thread. quitSafely, on API 18 and later, lets messages
            // already due run first, while quit drops everything still pending; the field is
            // nulled so a later call would make a fresh thread.
            if (backgroundHandler != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    backgroundHandler.getLooper().quitSafely();
                } else {
                    backgroundHandler.getLooper().quit();
                }
                backgroundHandler = null;
            }
        }
    }

    private Handler backgroundHandler;
    /**
     * Lazily starts a single HandlerThread and reuses it, so the saves of all shots run one at a
     * time in the order they were posted.
     */
    private Handler getBackgroundHandler() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1812606763")) {
            return (Handler) change.ipc$dispatch("-1812606763", new Object[]{this});
        } else {
            if (backgroundHandler == null) {
                HandlerThread thread = new HandlerThread("background");
                thread.start();
                backgroundHandler = new Handler(thread.getLooper());
            }
            return backgroundHandler;
        }
    }

    private void initDataFromIntent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2094811779")) {
            change.ipc$dispatch("-2094811779", new Object[]{this});
        } else {
            Intent intent = getIntent();
            // The limit and the return mode fall back to 6 and false when the launcher leaves them
            // out.
            this.maxLimit = intent.getIntExtra("maxLimit", 6);
            this.isSecondPhoto = intent.getBooleanExtra("isSecondphoto", false);
            String picStr = intent.getStringExtra("imageBitmapList");
            Gson gson = new Gson();
            // Parses the starting list from JSON; a missing extra leaves pictures null, which the
            // branch below turns into an empty list so later size() calls work.
            this.pictures = gson.fromJson(picStr, new TypeToken<List<CameraModel>>() {}.getType());
            LinearLayoutManagerForScrollview layoutManager = new LinearLayoutManagerForScrollview(this);
            // Horizontal strip of thumbnails under the preview.
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            this.pictureRecyclerView.setLayoutManager(layoutManager);
            this.pictureAdapter = new ShopTakePictureAdapter(this);
            this.pictureRecyclerView.setAdapter(pictureAdapter);
            ((SimpleItemAnimator) this.pictureRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            if (this.pictures != null && this.pictures.size() > 0) {
                // A non-empty starting list is filtered and replaces pictures; see
                // pictureH5Processing.
                pictureH5Processing(this.pictures);
            } else {
                this.pictures = new ArrayList<>();
            }
        }
    }

    private void bindListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1280834765")) {
            change.ipc$dispatch("-1280834765", new Object[]{this});
        } else {
            if (cameraView != null) {
                cameraView.addCallback(new CameraView.Callback() {
                    @Override
                    public void onCameraOpened(CameraView cameraView) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-455008415")) {
                            change.ipc$dispatch("-455008415", new Object[]{this, cameraView});
                        }
                    }

                    @Override
                    public void onCameraClosed(CameraView cameraView) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "2043427108")) {
                            change.ipc$dispatch("2043427108", new Object[]{this, cameraView});
                        }
                    }

                    @Override
                    public void onPictureTaken(CameraView cameraView, final byte[] data) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "879096419")) {
                            change.ipc$dispatch("879096419", new Object[]{this, cameraView, data});
                        } else {
                            // Drops the shot when the list is already full when the image bytes
                            // arrive.
                            if (pictures.size() >= maxLimit) {
                                return;
                            }
                            if (null != data) {
                                // File writing is moved off the main thread; the list is not
                                // touched here.
                                getBackgroundHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        IpChange change = $ipChange;
                                        if (AndroidInstantRuntime.support(change, "-1329948989")) {
                                            change.ipc$dispatch("-1329948989", new Object[]{this});
                                        } else {
                                            // When the save returns no file or an empty path,
                                            // nothing is posted and the shot is lost without
                                            // notice.
                                            File savedFile = EditPhotoUtils.saveByteToFile(data);
                                            final String originalPath = savedFile == null ? null : savedFile.getPath();
                                            if (!TextUtils.isEmpty(originalPath)) {
                                                // Switches back to the main thread, because the
                                                // list, the adapter and the views may only be
                                                // changed there.
                                                Handler handler = new Handler(Looper.getMainLooper());
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        IpChange change = $ipChange;
                                                        if (AndroidInstantRuntime.support(change, "-60249008")) {
                                                            change.ipc$dispatch("-60249008", new Object[]{this});
                                                        } else {
                                                            // The limit is checked again because several shots
                                                            // can be saving at once. With maxLimit 6, 5 pictures
                                                            // held and two quick taps, both shots pass the first
                                                            // check at size 5, but only the first one posted is
                                                            // added and the second is dropped here at size 6.
                                                            if (!TextUtils.isEmpty(originalPath) && pictures != null && originalPath != null && pictures.size() < maxLimit) {
                                                                nextStepText.setVisibility(View.VISIBLE);
                                                                // A camera shot starts with its initial path equal
                                                                // to its saved original path.
                                                                CameraModel model = new CameraModel(CameraModel.SourceState.TAKEPICTUREPAGE, originalPath);
                                                                model.setInitialPath(originalPath);
                                                                pictures.add(model);
                                                                pictureAdapter.setData(pictures);
                                                                updateTitleCount(pictures);
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
            albumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1911362265")) {
                        change.ipc$dispatch("1911362265", new Object[]{this, v});
                    } else {
                        // The album only opens while there is room; otherwise the limit tip is
                        // shown.
                        if (pictures.size() < maxLimit) {
                            // Both storage permissions are required. If either is missing, the
                            // gallery opens from the permission callback; otherwise it opens at
                            // once.
                            if (!isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                requestPermissions(66, new ManageGetPhotoFromCameraOrAlbum.CallBack() {

                                            @Override
                                            public void onPermissionCallback() {
                                                IpChange change = $ipChange;
                                                if (AndroidInstantRuntime.support(change, "851808744")) {
                                                    change.ipc$dispatch("851808744", new Object[]{this});
                                                } else {
                                                    // Remaining slots set the multi-select maximum; for
                                                    // example, maxLimit 6 with 2 pictures allows 4 more
                                                    // picks.
                                                    GalleryFinal.openGalleryMuti(1001, createGalleryConfig(maxLimit - pictures.size()), galleryCallback);
                                                }
                                            }
                                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                // The explanation dialog is shown together with the request, under
                                // the "WRITE_EXTERNAL_STORAGE" key.
                                permissionDialog("WRITE_EXTERNAL_STORAGE");
                            } else {
                                // createGalleryConfig runs before openGalleryMuti, because
                                // argument evaluation comes first, so GalleryFinal is always set
                                // up with the current slot count before it opens.
                                GalleryFinal.openGalleryMuti(1001, createGalleryConfig(maxLimit - pictures.size()), galleryCallback);
                            }
                            // The openAlbum event is sent whether or not the permission was
                            // already granted.
                            UTUtil.sendControlEventInPage("Page_goodsTakePhoto", "openAlbum", "a2f0g.b74775072");
                        } else {
                            showLimitTip();
                        }
                    }
                }
            });
            // The adapter reports the list left after a thumbnail is closed.
            this.pictureAdapter.setOnShopTakePictureClickListener(new ShopTakePictureAdapter.OnShopTakePictureClickListener() {
                @Override
                public void onCloseClick(List<CameraModel> pictureList) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-598560471")) {
                        change.ipc$dispatch("-598560471", new Object[]{this, pictureList});
                    } else {
                        // A non-empty list becomes the working list and keeps the next-step
                        // button; an empty one hides the button.
                        if (pictureList != null && pictureList.size() > 0) {
                            pictures = pictureList;
                            nextStepText.setVisibility(View.VISIBLE);
                        } else {
                            nextStepText.setVisibility(View.GONE);
                        }
                        updateTitleCount(pictureList);
                    }
                }
            });

            if (shutterButton != null) {
                shutterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-2108845417")) {
                            change.ipc$dispatch("-2108845417", new Object[]{this, v});
                        } else {
                            // The next-step button is shown before capture; the shot itself
                            // arrives later through onPictureTaken.
                            nextStepText.setVisibility(View.VISIBLE);
                            // The limit is checked at tap time and again when the shot arrives,
                            // since shots are added asynchronously.
                            if (pictures.size() < maxLimit) {
                                if (cameraView != null) {
                                    cameraView.takePicture();
                                }
                            } else {
                                showLimitTip();
                            }
                        }
                    }
                });
            }
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "176018038")) {
                        change.ipc$dispatch("176018038", new Object[]{this, v});
                    } else {
                        onBackPressed();
                    }
                }
            });
            openBulbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1834085803")) {
                        change.ipc$dispatch("-1834085803", new Object[]{this, v});
                    } else {
                        if (cameraView != null) {
                            // Toggles between the two flash entries, applies the new mode at once
                            // and swaps the icon, then logs the new state.
                            flashIndex = flashIndex == 0 ? 1 : 0;
                            cameraView.setFlash(flashModes[flashIndex]);
                            openBulbView.setBackground(mContext.getResources().getDrawable(flashIcons[flashIndex]));
                            if (flashIndex == 0) {
                                UTUtil.sendControlEventInPage("Page_goodsTakePhoto", "flash_OFF", "a2f0g.b74775072");
                            } else {
                                UTUtil.sendControlEventInPage("Page_goodsTakePhoto", "flash_ON", "a2f0g.b74775072");
                            }
                        }
                    }
                }
            });

            nextStepText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "450777652")) {
                        change.ipc$dispatch("450777652", new Object[]{this, v});
                    } else {
                        // Does nothing while the list is empty.
                        if (pictures != null && pictures.size() > 0) {
                            if (isSecondPhoto) {
                                Intent intent = new Intent();
                                Gson gson = new Gson();
                                // In return mode, the whole list goes back as the
                                // "imageBitmapList" JSON result and the screen closes.
                                String picStr = gson.toJson(pictures);
                                intent.putExtra("imageBitmapList", picStr);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // Otherwise the first picture is marked selected and the list is
                                // handed to the edit screen under the same "imageBitmapList" key.
                                pictures.get(0).setSelect(true);
                                Intent nextIntent = new Intent(mContext, ShopTakeEditPictureActivity.class);
                                // NEW_TASK is added because the intent is started from the
                                // mContext reference.
                                nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("`sourceStyle`", ShopTakeEditPictureActivity.SOURCE.WEBTAKEPICTURE);
                                nextIntent.putExtras(mBundle);
                                nextIntent.putExtra("isFromTakePhoto", true);
                                Gson gson = new Gson();
                                String picStr = gson.toJson(pictures);
                                nextIntent.putExtra("imageBitmapList", picStr);
                                startActivity(nextIntent);
                                // This screen closes once the edit screen is launched, so going
                                // back from editing does not return here.
                                finish();
                            }
                            // The nextAction event carries the picture count and is sent after
                            // finish() in both branches; finish only schedules the close, so the
                            // code still runs.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("count", String.valueOf(pictures.size()));
                            UTUtil.sendControlEventInPage("Page_goodsTakePhoto", "nextAction", "a2f0g.b74775072", params);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onAspectRatioSelected(AspectRatio ratio) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "574091763")) {
            change.ipc$dispatch("574091763", new Object[]{this, ratio});
        } else {
            if (cameraView != null) {
                Toast.makeText(this, ratio.toString(), Toast.LENGTH_SHORT).show();
                cameraView.setAspectRatio(ratio);
            }
        }
    }

    /**
     * Writes the header prompt. An empty list shows the bare prompt, a full list adds "(n/max)"
     * with one character in red, and any other count adds "(n/max)" in the default color.
     */
    private void updateTitleCount(List<CameraModel> picture) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-64741642")) {
            change.ipc$dispatch("-64741642", new Object[]{this, picture});
        } else {
            if (picture.size() == 0) {
                titleNumText.setText("拍摄不同角度的商品图片，利于商品售卖");
            } else if (pictures.size() == maxLimit) {
                String titleStr = "拍摄不同角度的商品图片，利于商品售卖 (" + pictures.size() + "/" + maxLimit + ") ";
                SpannableStringBuilder style = new SpannableStringBuilder(titleStr);
                // The prompt plus " (" fills indices 0 to 19, so span 20 to 21 colors the first
                // digit of the count. With 6 of 6 the text is 25 characters long, so the length
                // check passes and the "6" after the bracket turns red.
                if (titleStr.length() > 21) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#F53F3F")), 20, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleNumText.setText(style);
                } else {
                    titleNumText.setText(titleStr);
                }
            } else {
                titleNumText.setText("拍摄不同角度的商品图片，利于商品售卖 (" + pictures.size() + "/" + maxLimit + ") ");
            }
        }
    }

    /**
     * Tick listener for the shared MyCountDownTimer; it is created once and reused, so
     * removeListener gets the same instance that was added.
     */
    MyCountDownTimer.OnCountDownListener countDownListener;
    /**
     * Ticks counted since the tip was last shown; it is reset on each show so repeated taps
     * restart the display time.
     */
    int currSecond = 0;
    /**
     * Number of timer ticks the limit tip stays visible.
     */
    int showSeconds = 2;

    private void showLimitTip() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1238335655")) {
            change.ipc$dispatch("-1238335655", new Object[]{this});
        } else {
            // The tip text includes the current maxLimit.
            cameraLimitText.setText("最多上传" + maxLimit + "张图片");
            cameraLimitText.setVisibility(View.VISIBLE);
            currSecond = 0;
            if (countDownListener == null) {
                countDownListener = new MyCountDownTimer.OnCountDownListener() {
                    @Override
                    public void onCountDown() {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1655375350")) {
                            change.ipc$dispatch("1655375350", new Object[]{this});
                        } else {
                            currSecond ++;
                            // After showSeconds ticks the tip hides, the counter resets and the
                            // listener detaches from the timer.
                            if (currSecond >= showSeconds) {
                                cameraLimitText.setVisibility(View.GONE);
                                currSecond = 0;
                                MyCountDownTimer.getInstance().removeListener(countDownListener);
                            }
                        }
                    }
                };
            }
            MyCountDownTimer.getInstance().addListener(countDownListener);
        }
    }

    /**
     * Rebuilds the working list from pictures passed in by the launcher. Entries with an empty
     * original path are dropped. GIFs are kept only when getImageProportion accepts them, and a
     * format alert is shown otherwise. All other images are kept as plain entries. Every kept
     * entry is re-created with the TAKEPICTUREPAGE source and no initial path, and the result
     * replaces pictures rather than adding to it.
     */
    public void pictureH5Processing(List<CameraModel> list) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1404018842")) {
            change.ipc$dispatch("-1404018842", new Object[]{this, list});
        } else {
            List<CameraModel> filterPictures = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CameraModel picture = list.get(i);
                if (!TextUtils.isEmpty(picture.getOriginalPath())) {
                    if (EditPhotoUtils.getImageState(picture.getOriginalPath()) == CameraModel.ImageStyle.GIF) {
                        if (EditPhotoUtils.getImageProportion(picture.getOriginalPath())) {
                            filterPictures.add(new CameraModel(CameraModel.SourceState.TAKEPICTUREPAGE, picture.getOriginalPath(), CameraModel.ImageStyle.GIF));
                        } else {
                            AlertMessage.show("请上传以下格式的图片： jpeg, jpg, png, gif(1:1比例)");
                        }
                    } else {
                        filterPictures.add(new CameraModel(CameraModel.SourceState.TAKEPICTUREPAGE, picture.getOriginalPath()));
                    }
                }
            }
            this.pictures = filterPictures;
            pictureAdapter.setData(this.pictures);
            updateTitleCount(this.pictures);
            // The next-step button is shown even when filtering left nothing.
            nextStepText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the album settings (preview, in-gallery camera, rotation and a selection cap of
     * maxSelectSize) and initializes GalleryFinal globally with them. Each call therefore replaces
     * any earlier gallery setup. The returned FunctionConfig is the same one passed to init.
     */
    private FunctionConfig createGalleryConfig(int maxSelectSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "865474281")) {
            return (FunctionConfig) change.ipc$dispatch("865474281", new Object[]{this, maxSelectSize});
        } else {
            ThemeConfig theme = new ThemeConfig.Builder().build();
            GlideImageLoader imageLoader = new GlideImageLoader();

            // The edit-photo cache folder is built from an empty path string.
            File albumCache = new File("");
            FunctionConfig.Builder builder = new FunctionConfig.Builder();
            builder.setEnablePreview(true);
            builder.setEnableCamera(true);
            builder.setEnableRotate(true);
            builder.setMutiSelectMaxSize(maxSelectSize);
            FunctionConfig functionConfig = builder.build();
            CoreConfig coreConfig = new CoreConfig.Builder(AppUtils.getApplicationContext(), imageLoader, theme)
                    .setFunctionConfig(functionConfig)
                    .setEditPhotoCacheFolder(albumCache)
                    .build();
            GalleryFinal.init(coreConfig);
            return functionConfig;
        }
    }


    /**
     * Receives album picks. A non-empty result is appended through pictureGalleryProcessing, while
     * an empty result or a failure changes nothing.
     */
    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-835429778")) {
                change.ipc$dispatch("-835429778", new Object[]{this, reqeustCode, resultList});
            } else {
                if (resultList != null && resultList.size() > 0) {
                    pictureGalleryProcessing(resultList);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1555984818")) {
                change.ipc$dispatch("-1555984818", new Object[]{this, requestCode, errorMsg});
            }
        }
    };

    /**
     * Appends album picks to the existing list, using the same empty-path and GIF-proportion
     * filters as pictureH5Processing. Entries are tagged with the ALBUMPAGE source. Non-GIF picks
     * also record their path as the initial path, while GIF picks do not.
     */
    public void pictureGalleryProcessing(List<PhotoInfo> list) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1539297919")) {
            change.ipc$dispatch("-1539297919", new Object[]{this, list});
        } else {
            for (int i = 0; i < list.size(); i++) {
                PhotoInfo photoInfo = list.get(i);
                if (!TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                    if (EditPhotoUtils.getImageState(photoInfo.getPhotoPath()) == CameraModel.ImageStyle.GIF) {
                        if (EditPhotoUtils.getImageProportion(photoInfo.getPhotoPath())) {
                            CameraModel gifModel = new CameraModel(CameraModel.SourceState.ALBUMPAGE, photoInfo.getPhotoPath(), CameraModel.ImageStyle.GIF);
                            pictures.add(gifModel);
                        } else {
                            AlertMessage.show("请上传以下格式的图片： jpeg, jpg, png, gif(1:1比例)");
                        }
                    } else {
                        CameraModel model = new CameraModel(CameraModel.SourceState.ALBUMPAGE, photoInfo.getPhotoPath());
                        model.setInitialPath(photoInfo.getPhotoPath());
                        pictures.add(model);
                    }
                }
            }
            // The adapter, the header count and the next-step button are refreshed once, after the
            // whole batch is added.
            pictureAdapter.setData(pictures);
            updateTitleCount(this.pictures);
            nextStepText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View createContentView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1409659699")) {
            return (View) change.ipc$dispatch("1409659699", new Object[]{this});
        } else {
            return null;
        }
    }

    @Override
    protected String getMidText() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1923545928")) {
            return (String) change.ipc$dispatch("1923545928", new Object[]{this});
        } else {
            return null;
        }
    }

    @Override
    protected String getUTPageName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1101898436")) {
            return (String) change.ipc$dispatch("-1101898436", new Object[]{this});
        } else {
            return "Page_goodsTakePhoto";
        }
    }

    @Override
    protected String getUTSpm() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1945434524")) {
            return (String) change.ipc$dispatch("-1945434524", new Object[]{this});
        } else {
            return "a2f0g.b74775072";
        }
    }
}
