/*
 * Shows a full-screen, swipeable gallery of image paths or URLs and lets the user browse, delete,
 * send or save them. Callers such as startPreview put the paths, start index and mode flags into
 * the intent, and onCreate reads those flags to decide which controls appear. onShowLocalPhoto
 * then fills ViewAdapter, which keeps a list of paths and a matching list of prebuilt
 * ZoomImageViews. Closing, back, send and delete all end in onFinish or onAddFinish, which set a
 * "result" extra and finish. Saving runs requestPermissions, then onSaveAfterPermission, which
 * loads the current bitmap, then saveImage, which writes the file on an io thread and reports the
 * outcome on the main thread.
 */
package me.ele.im.uikit.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMBitmapCallback;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.camera.PermissionUtils;
import me.ele.im.uikit.camera.ZoomImageView;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.internal.UI;

/**
 * Which controls appear depends on three intent flags: SELECT_STATE shows the page counter and the
 * send label, BE_PREVIEW hides the send button and the delete control, and BUTTON_SHOW switches to
 * save mode.
 */
public class PreviewPictureActivity extends BaseIMActivity implements View.OnClickListener {

    /**
     * When AndroidInstantRuntime.support accepts this field for a method's id, that method passes
     * its arguments to ipc$dispatch and returns without running its own body. Every method below
     * opens with this same check.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Intent extra keys are package-visible, so only classes in this package can build the intent
     * with them. BUTTON_SHOW below is public so callers elsewhere can turn on save mode.
     */
    static String PIC_PATHS = "PreviewPictureActivity.pic.path";
    static String SELECT_STATE = "PreviewPictureActivity.select.state";
    static String SELECT_INDEX = "PreviewPictureActivity.select.index";
    static String BE_PREVIEW = "PreviewPictureActivity.be.preview";
    /**
     * When this flag is true, onCreate hides the title and footer bars and shows the save button,
     * and each ZoomImageView receives it through setSingleClose.
     */
    public static final String BUTTON_SHOW = "PreviewPictureActivity.buttonShow";


    private TextView mTvIndex, mTvUse;
    private ViewPager mPhotoViewPager;
    private ViewAdapter mAdapter;
    private View mDelView;
    private View mDelViewIcon;
    /**
     * When true, the use/send button is hidden and the delete control is made invisible, even in
     * select state.
     */
    private boolean bePreViewOnly = false;
    /**
     * Assigned only in onCreate when BUTTON_SHOW is true, so pictureDownload, the permission
     * result and saveImage all rely on save mode having been requested.
     */
    private View mSavePic;
    private ProgressBar mSaveProgressBar;

    /**
     * Opens the viewer in select state and preview-only mode. paths must really be an ArrayList,
     * because the cast below throws otherwise. For example, selectIndex 2 with paths [a, b, c]
     * opens on c, shows "3/3", and shows neither send nor delete.
     */
    public static void startPreview(Context context, int selectIndex, List<String> paths, String imageLoaderAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1585537521")) {
            ipChange.ipc$dispatch("-1585537521", new Object[]{context, new Integer(selectIndex), paths, imageLoaderAdapter});
            return;
        }
        Intent it = new Intent();
        it.setClass(context, PreviewPictureActivity.class);
        it.putExtra(SELECT_STATE, true);
        it.putExtra(BE_PREVIEW, true);
        it.putExtra(SELECT_INDEX, selectIndex);
        it.putStringArrayListExtra(PIC_PATHS, (ArrayList<String>) paths);
        // The image loader adapter name is stored under its own literal key rather than under one
        // of the constants above.
        it.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", imageLoaderAdapter);

        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "530352272")) {
            ipChange.ipc$dispatch("530352272", new Object[]{this, savedInstanceState});
            return;
        }
        // Window features must be requested before setContentView adds content, so this call and
        // the fullscreen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_preview_picture);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        mPhotoViewPager = (ViewPager) findViewById(R.id.photo_viewPager);
        mAdapter = new ViewAdapter(this);
        mTvIndex = (TextView) findViewById(R.id.tv_page_index);
        mTvUse = (TextView) findViewById(R.id.tv_use_photo);
        mDelView = findViewById(R.id.photo_del);
        mDelViewIcon = findViewById(R.id.photo_del_icon);
        bePreViewOnly = getIntent().getBooleanExtra(BE_PREVIEW, false);
        if (bePreViewOnly) {
            mTvUse.setVisibility(View.GONE);
        } else {
            mTvUse.setVisibility(View.VISIBLE);
        }
        // Save mode is independent of the select and preview flags; it only hides the bars and
        // wires the save button.
        boolean show = getIntent().getBooleanExtra(BUTTON_SHOW, false);

        if (show) {
            findViewById(R.id.title_layout).setVisibility(View.GONE);
            findViewById(R.id.foot_layout).setVisibility(View.GONE);
            mSavePic = findViewById(R.id.iv_save);
            mSaveProgressBar = findViewById(R.id.progress_indicator);
            mSavePic.setVisibility(View.VISIBLE);
            mSaveProgressBar.setVisibility(View.GONE);
            // Wires the save button only after mSavePic and mSaveProgressBar have been found,
            // because pictureDownload dereferences mSavePic.
            pictureDownload();
        }
        //关闭浏览大图
        findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "601929187")) {
                    ipChange.ipc$dispatch("601929187", new Object[]{this, v});
                    return;
                }
                // In select state the close button returns the adapter's current paths with beSend
                // false, so the caller sees any deletions without sending. Otherwise the activity
                // finishes without setting a result.
                boolean select = getIntent().getBooleanExtra(SELECT_STATE, false);
                if (select) {
                    if (mAdapter != null) {
                        onFinish(mAdapter.getCloneSelectPaths(), false);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

            }
        });

        // With a null or empty list the pager never receives an adapter, and the activity shows
        // only the static chrome.
        ArrayList<String> mPhotoPathList = getIntent().getStringArrayListExtra(PIC_PATHS);
        if (mPhotoPathList != null && mPhotoPathList.size() > 0) {
            onShowLocalPhoto(mPhotoPathList);
        }
    }

    public void pictureDownload() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-60321051")) {
            ipChange.ipc$dispatch("-60321051", new Object[]{this});
            return;
        }
        // With no bitmap loader there is no way to fetch the image for saving, so the save button
        // is hidden instead of wired.
        if (null != mBitmapLoader) {
            mSavePic.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1408174654")) {
                        ipChange.ipc$dispatch("-1408174654", new Object[]{this, v});
                        return;
                    }
                    // Disabling the button blocks repeated saves while one is in flight. It is
                    // made clickable again when permission is refused, and in saveImage's onNext
                    // and onError.
                    mSavePic.setClickable(false);
                    requestPermissions();
                }
            });
        } else {
            mSavePic.setVisibility(View.GONE);
        }
    }

    /**
     * Saves straight away when both storage permissions are held. Otherwise it asks for both under
     * request code 1, which onRequestPermissionsResult matches, and shows the permission
     * explanation view while the system dialog is up.
     */
    private void requestPermissions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "64126026")) {
            ipChange.ipc$dispatch("64126026", new Object[]{this});
            return;
        }
        if (PermissionUtils.isPermissionRead(this) && PermissionUtils.isPermissionWrite(this)) {
            onSaveAfterPermission();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            showPermissionView(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Takes the path at the pager's current position from the original PIC_PATHS list in the
     * intent and asks mBitmapLoader for its bitmap. The save itself starts in the loader's
     * callback, on whatever thread the loader uses.
     */
    private void onSaveAfterPermission() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "848716860")) {
            ipChange.ipc$dispatch("848716860", new Object[]{this});
            return;
        }
        try {
            if (null != mBitmapLoader) {
                int removeIndex = mPhotoViewPager.getCurrentItem();
                ArrayList<String> mPhotoPathList = getIntent().getStringArrayListExtra(PIC_PATHS);
                String path = mPhotoPathList.get(removeIndex);
                mBitmapLoader.loadBitmap(path, new EIMBitmapCallback() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void setBitmap(Bitmap bitmap) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "2074730053")) {
                            ipChange.ipc$dispatch("2074730053", new Object[]{this, bitmap});
                            return;
                        }
                        saveImage(bitmap);
                    }
                });
            }
        } catch (Exception e) {
            // A failure here, such as an index outside the intent list, is only logged, and no
            // save is attempted.
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1420281320")) {
            ipChange.ipc$dispatch("-1420281320", new Object[]{this, new Integer(requestCode), permissions, grantResults});
            return;
        }
        try {
            // The explanation view shown by requestPermissions is hidden first, whatever the
            // outcome.
            hidePermissionView();
            // Both read and write must be held before saving, so a missing write permission is
            // treated as a refusal.
            if (requestCode == 1) {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && PermissionUtils.isPermissionRead(this) && PermissionUtils.isPermissionWrite(this)) {
                    onSaveAfterPermission();
                } else {
                    // Re-enabling the button lets the user try again after a refusal, and the
                    // toast asks them to turn on read/write permission.
                    mSavePic.setClickable(true);
                    UI.showToast(this, "请先开启读写权限");
                }
                // Results for other request codes are ignored, and super is not called.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress bar, then writes the bitmap on an io thread and delivers the saved path
     * on the main thread. The emitter never signals completion; it emits one value, either the
     * saved path or an empty string, so onNext handles both success and a failed write.
     */
    private void saveImage(final Bitmap bitmap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-907376479")) {
            ipChange.ipc$dispatch("-907376479", new Object[]{this, bitmap});
            return;
        }
        mSaveProgressBar.setVisibility(View.VISIBLE);
        Observable.create(new ObservableOnSubscribe<String>() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1253500047")) {
                    ipChange.ipc$dispatch("1253500047", new Object[]{this, emitter});
                    return;
                }
                // The name is a fixed prefix, the current epoch milliseconds and ".png", so saves
                // made in different milliseconds never share a file name.
                String fileName = "ele-" + System.currentTimeMillis() + ".png";
                String filePath = AppUtils.saveImage(bitmap, fileName);
                // 如果文件存储失败，返回空
                if (!TextUtils.isEmpty(filePath)) {
                    emitter.onNext(filePath);
                } else {
                    UI.showToast(PreviewPictureActivity.this, "图片保存失败", 2000L);
                    // Emitting an empty string instead of an error still routes through onNext,
                    // which hides the progress bar and re-enables the button.
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onSubscribe(Disposable d) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-918405284")) {
                            ipChange.ipc$dispatch("-918405284", new Object[]{this, d});
                            return;
                        }

                    }

                    @Override
                    public void onNext(final String path) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1175965287")) {
                            ipChange.ipc$dispatch("1175965287", new Object[]{this, path});
                            return;
                        }
                        // 如果文件存储成功
                        if (!TextUtils.isEmpty(path)) {
                            // 通知相册更新
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                    .parse("file://" + path)));

                            // 提示用户已将图片下载到了某个目录
                            UI.showToast(PreviewPictureActivity.this, String.format("图片已保存至%s", path), 2000L);
                        }
                        // Re-enabled whether or not the save succeeded. onError does the same.
                        mSavePic.setClickable(true);
                        mSaveProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1269839453")) {
                            ipChange.ipc$dispatch("-1269839453", new Object[]{this, e});
                            return;
                        }
                        e.printStackTrace();
                        UI.showToast(PreviewPictureActivity.this, "图片保存失败", 2000L);
                        mSavePic.setClickable(true);
                        mSaveProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "997283927")) {
                            ipChange.ipc$dispatch("997283927", new Object[]{this});
                            return;
                        }

                    }
                });
    }


    /**
     * setData runs before setAdapter so the pager reads the right count when it attaches. The page
     * listener is added before setCurrentItem so that a jump away from page 0 reaches
     * onPageSelected, and ViewPager clamps the start index to the adapter's range.
     */
    private void onShowLocalPhoto(final ArrayList<String> paths) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "398833870")) {
            ipChange.ipc$dispatch("398833870", new Object[]{this, paths});
            return;
        }

        mAdapter.setData(paths);
        mPhotoViewPager.setAdapter(mAdapter);
        mPhotoViewPager.addOnPageChangeListener(mPageListener);

        int select = getIntent().getIntExtra(SELECT_INDEX, 0);
        mPhotoViewPager.setCurrentItem(select);

        final boolean selectState = getIntent().getBooleanExtra(SELECT_STATE, false);
        if (selectState) {
            mTvIndex.setVisibility(View.VISIBLE);
            mTvIndex.setText(getShowIndex(select));
        } else {
            mTvIndex.setVisibility(View.GONE);
        }

        // The tag passes selectState into the click handler below, and a missing tag makes the
        // click a no-op.
        mTvUse.setTag(selectState);
        mTvUse.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-858655426")) {
                    ipChange.ipc$dispatch("-858655426", new Object[]{this, v});
                    return;
                }
                if (v.getTag() == null) {
                    return;
                }
                // In select state, send returns every remaining path with beSend true. Otherwise
                // the button returns only the first path of the list passed in: with paths [a, b],
                // tapping on page b still returns a.
                boolean use = (Boolean) v.getTag();
                if (use) {
                    if (mAdapter != null) {
                        onFinish(mAdapter.getCloneSelectPaths(), true);
                    } else {
                        finish();
                    }
                } else {
                    if (paths != null && paths.size() > 0) {
                        onAddFinish(paths.get(0));
                    }
                }
            }
        });
        // Sets the button label from the initial count. onDelPreViewPicture calls refresh again
        // after each removal.
        refresh(selectState, paths != null ? paths.size() : 0);

        // Delete is offered only when selecting and not in preview-only mode, so screens opened
        // through startPreview never show it. INVISIBLE keeps the control's layout space.
        if (selectState && !bePreViewOnly) {
            mDelView.setVisibility(View.VISIBLE);
            mDelViewIcon.setVisibility(View.VISIBLE);
            mDelView.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1426208029")) {
                        ipChange.ipc$dispatch("1426208029", new Object[]{this, v});
                        return;
                    }
                    onDelPreViewPicture(v.getContext());
                }
            });
        } else {
            mDelView.setVisibility(View.INVISIBLE);
            mDelViewIcon.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * When only one image is left, deleting ends the screen with an empty list and beSend false,
     * so the pager never becomes empty. Otherwise the current page is removed from both adapter
     * lists, and notifyDataSetChanged rebuilds every page because getItemPosition returns
     * POSITION_NONE. ViewPager clamps its position during that call: deleting page index 2 of 3
     * leaves position 1, the label "2/2" and the button "发送(2)".
     */
    private void onDelPreViewPicture(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1113618079")) {
            ipChange.ipc$dispatch("1113618079", new Object[]{this, context});
            return;
        }

        if (mAdapter.getCount() == 1) {
            onFinish(new ArrayList<String>(), false);
            return;
        }
        int removeIndex = mPhotoViewPager.getCurrentItem();
        mAdapter.removeHash(removeIndex);
        mAdapter.notifyDataSetChanged();
        refreshIndexTv();
        refresh(true, mAdapter.getCount());
    }

    /**
     * Both branches set the same color and background; only the text differs. It reads "选择" when
     * not selecting, and otherwise shows the count, so count 3 gives "发送(3)".
     */
    private void refresh(boolean select, int count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1633849407")) {
            ipChange.ipc$dispatch("1633849407", new Object[]{this, new Boolean(select), new Integer(count)});
            return;
        }
        if (!select) { //选择还是预览状态
            mTvUse.setText("选择");
            mTvUse.setTextColor(Color.WHITE);
            mTvUse.setBackgroundResource(R.drawable.im_6dp_solid_blue_rect);
        } else {
            mTvUse.setText("发送(" + count + ")");
            mTvUse.setTextColor(Color.WHITE);
            mTvUse.setBackgroundResource(R.drawable.im_6dp_solid_blue_rect);
        }
    }

    /**
     * Puts a single String under "result", while onFinish puts a string list under the same key,
     * so the caller must know which mode it launched to read the right type.
     */
    private void onAddFinish(String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1711016448")) {
            ipChange.ipc$dispatch("1711016448", new Object[]{this, path});
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result", path);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * paths must be an ArrayList because of the cast. beSend tells the caller whether to send the
     * images or only take the updated selection.
     */
    private void onFinish(List<String> paths, boolean beSend) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "759423190")) {
            ipChange.ipc$dispatch("759423190", new Object[]{this, paths, new Boolean(beSend)});
            return;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("result", (ArrayList<String>) paths);
        intent.putExtra("beSend", beSend);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Back always returns the adapter's current list with beSend false and consumes the key, in
     * every mode. mAdapter is created in onCreate, so it is set by the time keys arrive.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1396032550")) {
            return ((Boolean) ipChange.ipc$dispatch("1396032550", new Object[]{this, new Integer(keyCode), event})).booleanValue();
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish(mAdapter.getCloneSelectPaths(), false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called after a deletion, when the pager may already have shifted its current item, so the
     * label is rebuilt from getCurrentItem rather than from the old index.
     */
    private void refreshIndexTv() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-40281690")) {
            ipChange.ipc$dispatch("-40281690", new Object[]{this});
            return;
        }
        if (mTvIndex != null) {
            int select = mPhotoViewPager.getCurrentItem();
            mTvIndex.setText(getShowIndex(select));
        }
    }

    /**
     * Converts a zero-based position to a one-based label over the adapter's current count.
     * Position 0 of 4 gives "1/4".
     */
    private String getShowIndex(int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1839304925")) {
            return (String) ipChange.ipc$dispatch("1839304925", new Object[]{this, new Integer(index)});
        }
        return (index + 1) + "/" + mAdapter.getCount();
    }

    /**
     * Only onPageSelected does any work. It updates the counter and resets the newly shown page's
     * zoom by indexing mViewList, so it relies on that list matching the pager's positions.
     */
    private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onPageScrollStateChanged(int state) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1335912150")) {
                ipChange.ipc$dispatch("1335912150", new Object[]{this, new Integer(state)});
                return;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "222177653")) {
                ipChange.ipc$dispatch("222177653", new Object[]{this, new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)});
                return;
            }
        }

        @Override
        public void onPageSelected(int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1626651041")) {
                ipChange.ipc$dispatch("1626651041", new Object[]{this, new Integer(position)});
                return;
            }
            if (mTvIndex != null) {
                mTvIndex.setText(getShowIndex(position));
            }
            mAdapter.getCurrentImageView(position).toInitialScale();
        }
    };

    /**
     * mData and mViewList are parallel: the view at index i shows the path at index i, and setData
     * and removeHash always change both together. As an inner class it reads the activity's intent
     * and mImageLoader.
     */
    public class ViewAdapter extends PagerAdapter {

        private static transient /* synthetic */ IpChange $ipChange;

        private Context mContext;

        private List<String> mData = new ArrayList<String>();
        /**
         * Views are built once in setData and reused across instantiateItem and destroyItem
         * instead of being inflated per page.
         */
        private List<ZoomImageView> mViewList = new ArrayList<ZoomImageView>();

        public ViewAdapter(Context context) {
            mContext = context;
        }

        /**
         * Throws IndexOutOfBoundsException when pos is outside mViewList.
         */
        public ZoomImageView getCurrentImageView(int pos) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-229856669")) {
                return (ZoomImageView) ipChange.ipc$dispatch("-229856669", new Object[]{this, new Integer(pos)});
            }
            return mViewList.get(pos);
        }

        /**
         * Clears both lists, then skips empty entries, so pages are counted only for non-empty
         * paths: [a, "", b] gives two pages, a and b. Every image load starts here at once, not
         * when a page scrolls into view.
         */
        public void setData(List<String> paths) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1020862410")) {
                ipChange.ipc$dispatch("-1020862410", new Object[]{this, paths});
                return;
            }
            mData.clear();
            mViewList.clear();
            if (paths == null || paths.isEmpty()) {
                return;
            }
            for (String path : paths) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                mData.add(path);
                ZoomImageView image = new ZoomImageView(mContext);
                image.setSingleClose(getIntent().getBooleanExtra(BUTTON_SHOW, false));
                loadImage(path, image);
                mViewList.add(image);
            }
        }

        /**
         * Returns a fresh list, so a caller that changes the result cannot change the adapter. An
         * adapter with no data yields an empty list, never null.
         */
        public List<String> getCloneSelectPaths() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1349715295")) {
                return (List) ipChange.ipc$dispatch("-1349715295", new Object[]{this});
            }
            List<String> newList = new ArrayList<String>();
            if (mData == null || mData.isEmpty()) {
                return newList;
            }

            for (String path : mData) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                newList.add(path);
            }
            return newList;
        }

        private void loadImage(final String path, final ImageView imageView) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1864845248")) {
                ipChange.ipc$dispatch("1864845248", new Object[]{this, path, imageView});
                return;
            }
            if (TextUtils.isEmpty(path)) {
                return;
            }
            String realPath = path;
            if (!path.startsWith("http://") && !path.startsWith("https://") && !path.startsWith("file://")) {
                realPath = "file://" + path;
            }
            if (mImageLoader != null) {
                mImageLoader.loadImage(realPath, imageView, new EIMImageLoaderAdapter.Quality(DimenUtil.getScreenWidth(), DimenUtil.getScreenHeight()), EIMImageLoaderAdapter.PREVIEW);
            }
        }

        /**
         * Removes the same index from both lists. An out-of-range index throws inside the try
         * block, and the exception is only logged.
         */
        public void removeHash(int index) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "975252316")) {
                ipChange.ipc$dispatch("975252316", new Object[]{this, new Integer(index)});
                return;
            }
            try {
                mData.remove(index);
                mViewList.remove(index);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getCount() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1253206131")) {
                return ((Integer) ipChange.ipc$dispatch("1253206131", new Object[]{this})).intValue();
            }
            // The page count comes from mData, so it matches mViewList only while the two lists
            // stay parallel.
            return mData == null ? 0 : mData.size();
        }

        /**
         * Adds the prebuilt view to the container and returns that same view as the page key,
         * which isViewFromObject then compares by identity. A position past the list yields null
         * and no view is added.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "125887938")) {
                return ipChange.ipc$dispatch("125887938", new Object[]{this, container, new Integer(position)});
            }
            try {
                if (mViewList != null && position < mViewList.size()) {
                    container.addView(mViewList.get(position));
                    return mViewList.get(position);
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }

        }

        /**
         * Detaches the view from the pager but leaves it in mViewList, so it can be added again
         * when the page returns.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "800869980")) {
                ipChange.ipc$dispatch("800869980", new Object[]{this, container, new Integer(position), object});
                return;
            }
            if (object != null) {
                container.removeView((View) object);
            }
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged destroy and re-create all live pages.
         * This is needed because a removal shifts every later page down by one index.
         */
        @Override
        public int getItemPosition(Object object) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1931467538")) {
                return ((Integer) ipChange.ipc$dispatch("-1931467538", new Object[]{this, object})).intValue();
            }
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "316929329")) {
                return ((Boolean) ipChange.ipc$dispatch("316929329", new Object[]{this, view, object})).booleanValue();
            }
            return view == object;
        }

    }

    /**
     * Supplies no IM service delegate to the base activity.
     */
    @Override
    protected IMServiceDelegate getIMServiceDelegate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1749410318")) {
            return (IMServiceDelegate) ipChange.ipc$dispatch("-1749410318", new Object[]{this});
        }
        return null;
    }

    /**
     * Never registered as a listener in this class; each control here gets its own anonymous
     * listener.
     */
    @Override
    public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1372815056")) {
            ipChange.ipc$dispatch("1372815056", new Object[]{this, v});
            return;
        }
    }
}
