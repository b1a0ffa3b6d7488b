/*
 * Lets the user adjust the hue, saturation and brightness of one photo with three seek bars and
 * see the result live. It then returns either that one edited photo or the whole photo list with
 * the same filter applied. The intent supplies the current photo and the list as JSON, and a
 * compressed copy of the photo is decoded into sourceBitmap. Each bar move updates the shared
 * fields one, two and three and redraws filteredBitmap from sourceBitmap through setBeautyBitmap.
 * A reset button restores neutral values, a press-and-hold view shows the unedited photo, and a
 * toggle decides whether confirming filters every non-GIF photo in the list. Confirming writes
 * files on a background thread, then sets the result and finishes.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.beautyimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.taobao.windvane.util.ScreenUtil;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraModel;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.EditPhotoUtils;
import com.baidu.lbs.xinlingshou.services.lTracker.LtrackerUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public class ShoptakeBeautyImageActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * When this static holder is set and supports a method's key, each method here hands its whole
     * call to it and skips its own body; otherwise the body runs as written.
     */
    private static transient IpChange $ipChange;

    /**
     * Held down to compare against the unedited photo; see the touch listener set in
     * bindListeners.
     */
    ImageView shop_beauty_comparative;
    ImageView shop_beauty_img;
    SeekBar shop_beauty_tonal;
    TextView shop_beauty_tonal_num;
    SeekBar shop_beauty_saturation;
    TextView shop_beauty_saturation_num;
    SeekBar shop_beauty_brightness;
    TextView shop_beauty_brightness_num;
    ImageView shop_beauty_reset;
    RelativeLayout shop_beauty_rotating_content;
    ImageView shop_beauty_rotating;
    ImageView shop_beauty_back;
    ImageView shop_beauty_sure;
    private RelativeLayout resetContentLayout;
    private RelativeLayout bottomContentLayout;
    private LinearLayout progressContentLayout;

    /**
     * Toggled by tapping shop_beauty_rotating_content and read on the confirm thread, where it
     * chooses between rewriting the photos in the list and returning one path.
     */
    private boolean applyToAll;
    /**
     * Same object as sourceBitmap once loaded; shown while comparing, and on release when no value
     * is changed.
     */
    private Bitmap originalBitmap;
    /**
     * Compressed decode of the current photo and the fixed input of every redraw, so edits never
     * stack on top of earlier ones.
     */
    private Bitmap sourceBitmap;
    /**
     * Mutable bitmap of the same size and config as sourceBitmap, redrawn in place on each bar
     * change and written to a file on confirm when only this photo is edited; stays null if the
     * source could not be decoded.
     */
    private Bitmap filteredBitmap;
    private Integer index;
    /**
     * Photo list from the intent; on confirm with applyToAll, entries may get new display paths
     * and the list is sent back as JSON.
     */
    private List<CameraModel> cameraModels;
    /**
     * The photo being edited; its display path feeds the preview and is returned as is when
     * nothing is changed.
     */
    private CameraModel cameraModel;
    /**
     * two and three both equal progress / (max - 100), so they are 1 at progress 100 with a max of
     * 200. Several checks below treat one being 0 and the other two being 1 as no edit.
     */
    float one = 0;//色调
    float two = 1;//亮度
    float three = 1;//饱和度

    /**
     * Reports the page as shown to the tracker; onPause reports it hidden, so the two calls stay
     * paired over the activity's lifetime.
     */
    @Override
    protected void onResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1457734038")) {
            change.ipc$dispatch("1457734038", new Object[]{this});
        } else {
            super.onResume();
            LtrackerUtil.activityOnPageResume(this, "Page_PhotoFilter", "a2f0g.b81520776", null);
        }
    }

    @Override
    protected void onPause() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1794984593")) {
            change.ipc$dispatch("1794984593", new Object[]{this});
        } else {
            super.onPause();
            LtrackerUtil.activityOnPagePause(this, null);
        }
    }

    /**
     * Views are looked up first because adjustMargins and the listeners use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1276976371")) {
            change.ipc$dispatch("-1276976371", new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#000000"));
            setContentView(R.layout.activity_shop_beauty_image);
            shop_beauty_comparative = (ImageView) findViewById(R.id.shop_beauty_comparative);
            shop_beauty_img = (ImageView) findViewById(R.id.shop_beauty_img);
            shop_beauty_tonal = (SeekBar) findViewById(R.id.shop_beauty_tonal);
            shop_beauty_tonal_num = (TextView) findViewById(R.id.shop_beauty_tonal_num);
            shop_beauty_saturation = (SeekBar) findViewById(R.id.shop_beauty_saturation);
            shop_beauty_saturation_num = (TextView) findViewById(R.id.shop_beauty_saturation_num);
            shop_beauty_brightness = (SeekBar) findViewById(R.id.shop_beauty_brightness);
            shop_beauty_brightness_num = (TextView) findViewById(R.id.shop_beauty_brightness_num);
            shop_beauty_rotating_content = (RelativeLayout) findViewById(R.id.shop_beauty_rotating_content);
            shop_beauty_reset = (ImageView) findViewById(R.id.shop_beauty_reset);
            shop_beauty_rotating = (ImageView) findViewById(R.id.shop_beauty_rotating);
            shop_beauty_back = (ImageView) findViewById(R.id.shop_beauty_back);
            shop_beauty_sure = (ImageView) findViewById(R.id.shop_beauty_sure);

            resetContentLayout = (RelativeLayout) findViewById(R.id.shop_beauty_reset_content);
            bottomContentLayout = (RelativeLayout) findViewById(R.id.shop_bottom_content);
            progressContentLayout = (LinearLayout) findViewById(R.id.progress_content);

            /**
             * 设置图片
             */
            int screenWidth = ScreenUtil.getScreenWidth();
            // getLayoutParams gives the view's own params object, so the top margin set in
            // adjustMargins and the height set below end up on the same object, which is then set
            // back.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shop_beauty_img.getLayoutParams();
            // Height over width below 1.8 counts as a short screen. 1080 by 1920 gives about 1.78,
            // so the image box becomes 972 pixels tall with tighter margins; 1080 by 2340 gives
            // about 2.17 and keeps a square 1080 box.
            if ((ScreenUtil.getScreenHeight() * 1.0 / (ScreenUtil.getScreenWidth() * 1.0) < 1.8)) {
                // 屏幕较短时缩小图片并收紧边距
                adjustMargins();
                layoutParams.height = (int) (screenWidth * 0.9);
            } else {
                layoutParams.height = screenWidth;
            }
            shop_beauty_img.setLayoutParams(layoutParams);
            // Must run before bindListeners, since every handler bound there reads the bitmaps and
            // models filled here.
            loadIntentData();
            bindListeners();
        }
    }

    /**
     * Moves the image down to 38 dp from the top and sets a 10 dp bottom margin on the progress,
     * reset and bottom rows, so the controls fit on short screens. Each params object is set back
     * on its view so the layout picks up the change.
     */
    private void adjustMargins() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-771072066")) {
            change.ipc$dispatch("-771072066", new Object[]{this});
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shop_beauty_img.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dip2px(38);
            shop_beauty_img.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams progressLayoutParams = (RelativeLayout.LayoutParams) progressContentLayout.getLayoutParams();
            progressLayoutParams.bottomMargin = DisplayUtils.dip2px(10);
            progressContentLayout.setLayoutParams(progressLayoutParams);

            RelativeLayout.LayoutParams resetLayoutParams = (RelativeLayout.LayoutParams) resetContentLayout.getLayoutParams();
            resetLayoutParams.bottomMargin = DisplayUtils.dip2px(10);
            resetContentLayout.setLayoutParams(resetLayoutParams);

            RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) bottomContentLayout.getLayoutParams();
            bottomLayoutParams.bottomMargin = DisplayUtils.dip2px(10);
            bottomContentLayout.setLayoutParams(bottomLayoutParams);

        }
    }

    /**
     * Reads the photo list and the current photo as JSON with Gson, the TypeToken keeping the
     * list's element type. The file scheme prefix is stripped because the loaders below take a
     * plain file path.
     */
    private void loadIntentData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1775874280")) {
            change.ipc$dispatch("1775874280", new Object[]{this});
        } else {
            Intent intent = getIntent();
            Gson gson = new Gson();
            cameraModels = gson.fromJson(intent.getStringExtra("imageBitmapList"),
                new TypeToken<List<CameraModel>>() {
                }.getType());
            cameraModel = gson.fromJson(intent.getStringExtra("cameraModel"), CameraModel.class);
            index = intent.getIntExtra("index", 0);
            String path = cameraModel.getDisplayPath();
            if (path != null) {
                if (path.indexOf("file://") != -1) {
                    path = path.replace("file://", "");
                }
                // The preview is first loaded from the full path, while filtering works on the
                // compressed copy decoded next.
                EditPhotoUtils.glideLoadImage((Activity) mContext, mContext, path, shop_beauty_img);

                sourceBitmap = EditPhotoUtils.getBitmap(EditPhotoUtils.compressedSizeImagePath(path));
                // If decoding fails, originalBitmap and filteredBitmap stay null; setBeautyBitmap
                // then draws nothing and just returns the null source.
                if (null != sourceBitmap) {
                    originalBitmap = sourceBitmap;
                    // createBitmap with a size and config gives a mutable bitmap, which the Canvas
                    // in setBeautyBitmap needs in order to draw into it.
                    filteredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                        sourceBitmap.getConfig());
                }
            }

        }
    }

    /**
     * All three bars share this activity as listener, and onProgressChanged tells them apart by
     * view id.
     */
    private void bindListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "248271134")) {
            change.ipc$dispatch("248271134", new Object[]{this});
        } else {
            shop_beauty_tonal.setOnSeekBarChangeListener(this);
            shop_beauty_saturation.setOnSeekBarChangeListener(this);
            shop_beauty_brightness.setOnSeekBarChangeListener(this);
            //重置
            shop_beauty_reset.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1600787739")) {
                        change.ipc$dispatch("-1600787739", new Object[]{this, v});
                    } else {
                        // Each following setProgress that changes a bar fires onProgressChanged,
                        // which recomputes that value from progress 100 and redraws
                        // filteredBitmap; the unfiltered source is then shown directly.
                        one = 0;
                        two = 1;
                        three = 1;
                        shop_beauty_tonal.setProgress(100);
                        shop_beauty_saturation.setProgress(100);
                        shop_beauty_brightness.setProgress(100);
                        shop_beauty_tonal_num.setText("0");
                        shop_beauty_saturation_num.setText("0");
                        shop_beauty_brightness_num.setText("0");
                        shop_beauty_img.setImageBitmap(sourceBitmap);
                        UTUtil.sendControlEventInPage("Page_PhotoFilter", "reset", "a2f0g.b81520776");
                    }
                }
            });
            //是否全部应用
            shop_beauty_rotating_content.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "684075716")) {
                        change.ipc$dispatch("684075716", new Object[]{this, v});
                    } else {
                        // Flipping the flag only swaps the icon and, when turned on, shows a
                        // notice; no image is touched until confirm.
                        applyToAll = !applyToAll;
                        if (applyToAll) {
                            AlertMessage.showShort("效果已应用到全部图片");
                            shop_beauty_rotating.setBackground(getResources().getDrawable(R.drawable.icon_take_photo_beauty_sure));
                            UTUtil.sendControlEventInPage("Page_PhotoFilter", "allUse", "a2f0g.b81520776");
                        } else {
                            shop_beauty_rotating.setBackground(getResources().getDrawable(R.drawable.icon_take_photo_beauty_check));
                        }
                    }
                }
            });
            //返回
            shop_beauty_back.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1326028125")) {
                        change.ipc$dispatch("-1326028125", new Object[]{this, v});
                    } else {
                        // Leaves through the normal back path, so this handler sets no result.
                        onBackPressed();
                    }
                }
            });

            //完成
            shop_beauty_sure.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange clickChange = $ipChange;
                    if (AndroidInstantRuntime.support(clickChange, "958835330")) {
                        clickChange.ipc$dispatch("958835330", new Object[]{this, v});
                    } else {
                        // Controls are disabled before the thread starts so the values and bitmaps
                        // it reads cannot change under it; the thread ends by finishing the
                        // activity.
                        shop_beauty_sure.setEnabled(false);
                        shop_beauty_reset.setEnabled(false);
                        shop_beauty_tonal.setEnabled(false);
                        shop_beauty_saturation.setEnabled(false);
                        shop_beauty_brightness.setEnabled(false);
                        // File decoding and writing run off the main thread; setResult and finish
                        // are called from this thread at the end.
                        new Thread() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void run() {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "-586105833")) {
                                    change.ipc$dispatch("-586105833", new Object[]{this});
                                } else {
                                    // The three current values go out with the completion event as
                                    // strings, for example 5.0, 1.5 and 1.0 after moving hue and
                                    // brightness to 150 with a max of 200.
                                    HashMap<String, String> arg = new HashMap<>();
                                    arg.put("inputAngleValueChange", String.valueOf(one));
                                    arg.put("inputBrightnessValueChange", String.valueOf(two));
                                    arg.put("inputSaturationValueChange", String.valueOf(three));
                                    UTUtil.sendControlEventInPage("Page_PhotoFilter", "complete", "a2f0g.b81520776", arg);
                                    if (applyToAll) {
                                        // When no value is changed, no file is rewritten, but
                                        // the list is still returned.
                                        if (one != 0 || two != 1 || three != 1) {
                                            // Each non-GIF photo is decoded at full size from its
                                            // own file, drawn through the current filter into a
                                            // fresh mutable bitmap of its size, and saved to a new
                                            // empty file. A model's display path changes only when
                                            // decoding succeeds and the write gives a non-empty
                                            // path; GIFs and failures keep their old path.
                                            for (int i = 0; i < cameraModels.size(); i++) {
                                                CameraModel model = cameraModels.get(i);
                                                if (model.imageStyle != CameraModel.ImageStyle.GIF) {
                                                    String displayPath = model.getDisplayPath();
                                                    if (displayPath != null) {
                                                        if (displayPath.indexOf("file://") != -1) {
                                                            displayPath = displayPath.replace("file://", "");
                                                        }
                                                        Bitmap backBitmap = BitmapFactory.decodeFile(displayPath);
                                                        if (backBitmap != null) {
                                                            //生成新图
                                                            Bitmap blankBitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(),
                                                                backBitmap.getConfig());
                                                            Bitmap result = setBeautyBitmap(blankBitmap, backBitmap);
                                                            String path = EditPhotoUtils.writeToFile(result, String.valueOf(EditPhotoUtils.createNewEmptyFile()));
                                                            if (!TextUtils.isEmpty(path)) {
                                                                // The prefix is put back so the stored path carries
                                                                // the file scheme, like the paths stripped above.
                                                                if (path.indexOf("file://") == -1) {
                                                                    path = "file://" + path;
                                                                }
                                                                model.setDisplayPath(path);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // The whole list goes back as JSON, edited or not,
                                        // together with the flag.
                                        Gson gson = new Gson();
                                        Intent responseIntent = new Intent();
                                        responseIntent.putExtra("imageBitmapList", gson.toJson(cameraModels));
                                        responseIntent.putExtra("isApplyAll", applyToAll);
                                        setResult(RESULT_OK, responseIntent);
                                        finish();
                                    } else {
                                        Intent responseIntent = new Intent();
                                        responseIntent.putExtra("isApplyAll", applyToAll);
                                        // With neutral values, the current photo's display path is
                                        // returned unchanged, prefix included if it had one, and
                                        // no file is written.
                                        if (one == 0 && two == 1 && three == 1) {
                                            responseIntent.putExtra("path", cameraModel.getDisplayPath());
                                        } else {
                                            // Saves the preview bitmap, so the result has the
                                            // compressed size of sourceBitmap, not that of the
                                            // full file. The path extra is set only when the write
                                            // gives a non-empty path without the prefix; otherwise
                                            // the result carries only the flag.
                                            String path = EditPhotoUtils.writeToFile(filteredBitmap, String.valueOf(EditPhotoUtils.createNewEmptyFile()));
                                            if (!TextUtils.isEmpty(path) && path.indexOf("file://") == -1) {
                                                responseIntent.putExtra("path", "file://" + path);
                                            }
                                        }

                                        setResult(RESULT_OK, responseIntent);
                                        finish();
                                    }

                                }
                            }
                        }.start();

                    }
                }
            });

            //对比
            shop_beauty_comparative.setOnTouchListener(new View.OnTouchListener() {
                private static transient IpChange $ipChange;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "369192177")) {
                        return (Boolean) change.ipc$dispatch("369192177", new Object[]{this, view, motionEvent});
                    }
                    // Returning true for every event keeps this view receiving the gesture, so the
                    // release arrives after the press. When no current photo was parsed, nothing
                    // happens, but the event is still consumed.
                    if (cameraModel != null) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Pressing shows the unedited image; releasing restores the
                                // filtered one, or the original when no value is changed.
                                shop_beauty_img.setImageBitmap(originalBitmap);

                                break;
                            case MotionEvent.ACTION_UP:
                                if (one == 0 && two == 1 && three == 1) {
                                    shop_beauty_img.setImageBitmap(originalBitmap);
                                } else {
                                    shop_beauty_img.setImageBitmap(filteredBitmap);
                                }
                                break;
                        }
                        // The tracking event goes out for each event handled here, moves included.
                        UTUtil.sendControlEventInPage("Page_PhotoFilter", "contrast", "a2f0g.b81520776");
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Runs for user drags and for setProgress calls alike. Only the moved bar's value is
     * recomputed, but the redraw uses all three and starts again from sourceBitmap.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1470509968")) {
            change.ipc$dispatch("1470509968", new Object[]{this, seekBar, Integer.valueOf(progress), Boolean.valueOf(fromUser)});
        } else {
            int id = seekBar.getId();
            if (id == R.id.shop_beauty_tonal) {
                //色调
                int indexA = progress - 100;
                // Hue offset from the middle divided by ten gives degrees: progress 150 shows 50
                // on the label and gives 5.0 degrees, and progress 0 gives -10.
                one = indexA * 10.0F / 100.0F;
                shop_beauty_tonal_num.setText(String.valueOf(indexA));
            } else if (id == R.id.shop_beauty_saturation) {
                //饱和度
                int num = progress - 100;
                // num + 100 is just progress, so the value is progress over max minus 100. With a
                // max of 200, progress 50 shows -50 and gives 0.5, half saturation, and progress 0
                // gives 0, grayscale.
                three = (float) (num + 100) / (seekBar.getMax() - 100);
                shop_beauty_saturation_num.setText(String.valueOf(num));
            } else if (id == R.id.shop_beauty_brightness) {
                //亮度
                int brightValue = progress - 100;
                // Same scaling as saturation: progress 150 with a max of 200 shows 50 and
                // multiplies each color channel by 1.5.
                two = (float) (brightValue + 100) / (seekBar.getMax() - 100);
                shop_beauty_brightness_num.setText(String.valueOf(brightValue));
            }
            // The returned bitmap is the same filteredBitmap object redrawn in place, or the null
            // source when a bitmap is missing.
            filteredBitmap = setBeautyBitmap(filteredBitmap, sourceBitmap);
            shop_beauty_img.setImageBitmap(filteredBitmap);
        }
    }

    /**
     * Draws sourceBitmap onto the first bitmap through one color matrix built from one, two and
     * three, and returns that bitmap. The source is drawn at the origin without scaling, and both
     * callers pass a target of the source's size. Used for the live preview and, on confirm, for
     * each photo in the list.
     */
    public Bitmap setBeautyBitmap(Bitmap filteredBitmap, Bitmap sourceBitmap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1963588025")) {
            return (Bitmap) change.ipc$dispatch("1963588025", new Object[]{this, filteredBitmap, sourceBitmap});
        }
        if (filteredBitmap != null && sourceBitmap != null) {
            Paint paint = new Paint();
            Canvas canvas = new Canvas(filteredBitmap);
            //色调
            ColorMatrix hueMatrix = new ColorMatrix();
            // Hue rotation by one degrees; at 0 this is the identity.
            hueMatrix.setRotate(0, one);
            hueMatrix.setRotate(1, one);
            hueMatrix.setRotate(2, one);
            //亮度
            ColorMatrix luminanceMatrix = new ColorMatrix();
            // Scales red, green and blue by two and leaves alpha as it is; 1 is the identity.
            luminanceMatrix.setScale(two, two, two, 1);
            //饱和度
            ColorMatrix saturationMatrix = new ColorMatrix();
            saturationMatrix.setSaturation(three);
            // postConcat places each matrix after the ones already added, so a color passes
            // through saturation, then brightness, then hue. At one 0 and two and three 1, the
            // product is the identity and the source is copied unchanged.
            ColorMatrix imageMatrix = new ColorMatrix();
            imageMatrix.postConcat(saturationMatrix);
            imageMatrix.postConcat(luminanceMatrix);
            imageMatrix.postConcat(hueMatrix);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(imageMatrix);
            paint.setColorFilter(filter);
            canvas.drawBitmap(sourceBitmap, new Matrix(), paint);
            return filteredBitmap;
        }
        // When either bitmap is null, nothing is drawn and the source comes back unchanged.
        return sourceBitmap;
    }


    /**
     * Nothing is needed at drag start or end, because onProgressChanged already redraws on every
     * change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1548024804")) {
            change.ipc$dispatch("-1548024804", new Object[]{this, seekBar});
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2025100000")) {
            change.ipc$dispatch("-2025100000", new Object[]{this, seekBar});
        }
    }

}
