/*
 * Lets the user pick local images, and MP4 videos unless a remote switch bans them, from a
 * three-column grid, then returns the picks to the caller as an activity result. Once read and
 * write storage permission is held or granted, scanLocalPicture queries MediaStore on a worker
 * pool, groups items by parent folder name, sorts them newest first and posts a PictureEvent to
 * SelectHandler, which installs the data on the main thread and then starts cover generation.
 * resolveCover writes one video's first-frame JPEG per task and records it in fileMap, which
 * onCreate restores from SharedPreferences JSON and onStop saves back. The selection lives in
 * GroupAdapter.mSelectPaths, and preview screens hand paths back that either replace it, toggle it
 * or are sent straight on.
 */
package me.ele.im.uikit.picture;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.ele.im.base.emoji.network.Utils;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.base.utils.MediaFileUtil;
import me.ele.im.base.utils.UI;
import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.video.PreviewVideoActivity;
import me.ele.im.uikit.video.VideoUtils;
import me.ele.privacy.error.InvokeOriginalMethodException;

import p.r.o.x.y.PrivacyApi;

/**
 * 聊天界面选择照片 UI
 */
public class SelectPictureActivity extends BaseIMActivity implements View.OnClickListener {

    /**
     * Message.what that SelectHandler treats as a finished scan; its obj must be a PictureEvent or
     * the message is dropped.
     */
    public static final int PIC_MESSAGE_ID = 90001;
    // 生成视频封面消息ID
    public static final int RESOLVE_COVER_MESSAGE_ID = 90002;

    /**
     * Main-looper handler used here only for the delayed flag resets: 300 ms for mBeClickItemIng
     * and 500 ms for beClickArea and doubleClick.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Used when startPreview is started for a result; its result either sends the returned list or
     * replaces the selection with it.
     */
    public static final int REQUEST_CODE_SELECT_PRE = 102;
    /**
     * Request code for the single-image preview of an unselected item; a returned path is toggled
     * in the selection.
     */
    public static final int REQUEST_CODE_NO_SELECT_PRE = 103;
    /**
     * Request code for the single-video preview; only a result flagged beSend finishes this screen
     * with the video.
     */
    public static final int REQUEST_CODE_SINGLE_VIDEO_PLAY = 104;

    /**
     * Matched in onRequestPermissionsResult to tell the storage request apart from requests the
     * base class may make.
     */
    private static final int REQUEST_PERMISSIONS_SELECT = 0x0011;
    /**
     * Upper bound on selected paths, enforced in addOrDelSelectPath; getView also greys out
     * unselected cells once the count reaches it.
     */
    private static final int MAX_SELECT_VALUE = 9;
    /**
     * SharedPreferences file and key under which fileMap is stored as a JSON object of video path
     * to cover path.
     */
    private static final String SP_NAME_THUMBNAILS = "me.ele.im.thumbnails";
    private static final String KEY_THUMBNAIL = "key_thumbnail";

    /**
     * Grid showing the current album; its adapter is replaced by resetGridView once the scan
     * result arrives.
     */
    GridView mGroupGridView;
    GroupAdapter mGridAdapter;
    private TextView mTvUsePhoto;
    // 预览按钮
    private TextView mPreTv;
    /**
     * Album name (parent folder name) to its items, both taken from the PictureEvent; null until
     * the scan message is handled, so getAllGroup returns null before then.
     */
    HashMap<String, List<ItemMedia>> mGruopMap;
    /**
     * Every scanned item, newest first; reinstalled when the recent-items album is chosen.
     */
    List<ItemMedia> mAllpaths;
    private static final String TAG = SelectPictureActivity.class.getSimpleName();
    /**
     * grid 坑位宽度
     */
    private int mItemWidth;

    /**
     * popwindow选择相册的view
     */
    private SelectPhotoPathPopView mPathView;

    /**
     * 多个相册选择的Popup
     */
    private PopupWindow morePopup;

    // 选择相册下拉列表按钮
    private TextView mPathSelect;

    /**
     * True when the last tap on a select area left at least one image path selected; while true,
     * tapping a video cell shows a toast instead of opening the video. Reset to false on album
     * switch.
     */
    private boolean isImage = false;

    /**
     * Video paths that have no cached cover yet; resolveCover always works on the head entry. It
     * is appended on the scan thread and read and shrunk by cover tasks, hence the copy-on-write
     * list.
     */
    private CopyOnWriteArrayList<String> coverTaskFiles;

    /**
     * Despite the name this pool keeps 3 core threads and grows to 5 once its 50-slot queue is
     * full; it runs the scan and every cover task and is shut down in onDestroy.
     */
    private ExecutorService mSingleThread;

    /**
     * Video path to cover JPEG path; a concurrent map because cover threads write it while getView
     * reads it on the main thread.
     */
    private Map<String, String> fileMap = new ConcurrentHashMap<>();

    private SharedPreferences store;

    // 静态内部类+弱引用持有Activity，避免内存泄露
    private SelectHandler mHandler = new SelectHandler(this);

    /**
     * Set for 500 ms after a touch-up on a cell's select area so that the grid's item click from
     * the same gesture does not also open a preview.
     */
    private boolean beClickArea = false;

    /**
     * Set for 500 ms after an accepted item click so a quick second tap does not launch a second
     * preview.
     */
    private boolean doubleClick = false;

    /**
     * This screen supplies no IM service delegate to the base class.
     */
    @Override
    protected IMServiceDelegate getIMServiceDelegate() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, and the views must exist before
        // refresh(0) styles the buttons.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_select_picture);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Created before checkReadPermission so the scan task can queue videos into it as soon as
        // it runs.
        this.coverTaskFiles = new CopyOnWriteArrayList<>();

        mGroupGridView = (GridView) findViewById(R.id.gridView);
        // 计算每个格子的宽度
        mItemWidth = (DimenUtil.getScreenWidth() - DimenUtil.dip2px(12 * 3)) / 3;
        // Worked example for the width above: on a 1080 px wide screen where dip2px(36) is 108,
        // each cell is (1080 - 108) / 3 = 324 px, which getView and loadImage also use.
        mGroupGridView.setColumnWidth(mItemWidth);
        // This first adapter is never attached to the grid; it only keeps mGridAdapter non-null
        // until resetGridView installs the real one.
        mGridAdapter = new GroupAdapter(this);
        mGroupGridView.setOnItemClickListener(onItemClickListener);

        mPathSelect = (TextView) findViewById(R.id.tv_path_select);
        mPathSelect.setOnClickListener(this);
        mTvUsePhoto = (TextView) findViewById(R.id.tv_use_photo);
        mTvUsePhoto.setOnClickListener(this);
        mPreTv = (TextView) findViewById(R.id.tv_retake_photo);
        mPreTv.setOnClickListener(this);

        // Starts the send and preview buttons in their zero-selection style.
        refresh(0);

        ThreadFactory threadFactory = Utils.newThreadFactory("picture load Thread");
        // With 5 threads busy and 50 tasks waiting, a further execute is refused by the executor's
        // default abort policy with a RejectedExecutionException.
        mSingleThread = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(50), threadFactory);

        // Must follow the pool creation because scanLocalPicture submits to mSingleThread straight
        // away when permission is already held.
        checkReadPermission();

        findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Private preferences file holding the cover cache between sessions.
        store = this.getSharedPreferences(SP_NAME_THUMBNAILS, MODE_PRIVATE);

        String json = store.getString(KEY_THUMBNAIL, null);
        // A missing or empty value leaves fileMap as the empty map from its initializer.
        if (json != null && !json.isEmpty()) {
            try {
                // Parses the stored JSON into a map; malformed JSON is logged and the cache simply
                // starts empty.
                Map<String, String> restored = GsonUtils.singleton().fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
                if (restored != null) {
                    fileMap = new ConcurrentHashMap<>(restored);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        // Saves the whole cover map as JSON each time the screen stops; apply() writes
        // asynchronously, and any failure is only logged.
        try {
            if (store != null) {
                store.edit()
                        .putString(KEY_THUMBNAIL, GsonUtils.singleton().toJson(fileMap))
                        .apply();
            }
        } catch (Exception e) {
            EIMLogUtil.w(TAG, "[update sp:]" + e.getMessage());
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // shutdown lets running and queued tasks finish but rejects new ones; resolveCover checks
        // isShutdown before submitting.
        if (mSingleThread != null) {
            mSingleThread.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Dispatches the three bottom and header buttons by view id.
        int id = view.getId();
        if (id == R.id.tv_use_photo) {
            sendSelectImages();
        } else if (id == R.id.tv_path_select) {
            // The album button toggles the popup: a second tap closes it.
            if (isShowPopWindow()) {
                hidePopupWindow();
            } else {
                onShowSelecPath(view);
            }
        } else if (id == R.id.tv_retake_photo) {
            // Opens the preview of the current selection starting at its first entry; does nothing
            // when nothing is selected.
            previewPhoto(0);
        }
    }

    /**
     * 发送照片
     */
    private void sendSelectImages() {
        // The adapter is only checked for null; an empty selection shows a toast and stays on the
        // screen.
        if (null == mGridAdapter) {
            return;
        }
        if (mGridAdapter.getSelectCount() == 0) {
            UI.showToast(this, "请选择图片～");
            return;
        }
        List<String> sendPaths = mGridAdapter.getCloneSelectPaths();
        if (sendPaths == null || sendPaths.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        // The cast holds because getCloneSelectPaths always builds an ArrayList.
        intent.putStringArrayListExtra("result", (ArrayList<String>) sendPaths);
        intent.putExtra("type", "image");
        // Result carries the selected paths under "result" with type "image"; the screen closes
        // right after.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 预览图片
     */
    private void previewPhoto(String path) {
        // Opens a one-image preview in non-selection mode; its result comes back under
        // REQUEST_CODE_NO_SELECT_PRE and toggles that path.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = getIntent();
        Intent previewIntent = new Intent();
        previewIntent.setClass(this, PreviewPictureActivity.class);
        List<String> sendPaths = new ArrayList<>();
        sendPaths.add(path);
        previewIntent.putExtra(PreviewPictureActivity.SELECT_STATE, false);
        previewIntent.putStringArrayListExtra(PreviewPictureActivity.PIC_PATHS, (ArrayList<String>) sendPaths);

        // The class-loader and image-loader extras from the launching intent are passed through so
        // the preview can load images the same way.
        String classloaderName = intent.getStringExtra("me.ele.im.extra.CLASS_LOADER");
        previewIntent.putExtra("me.ele.im.extra.CLASS_LOADER", classloaderName);
        previewIntent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", intent.getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER"));
        startActivityForResult(previewIntent, REQUEST_CODE_NO_SELECT_PRE);
    }

    // 预览大图
    private void previewPhoto(int index) {
        // index is the position within the selection, not within the grid; nothing opens when the
        // selection is empty.
        if (null == mGridAdapter) {
            return;
        }
        if (mGridAdapter.getSelectCount() == 0) {
            return;
        }
        List<String> sendPaths = mGridAdapter.getCloneSelectPaths();
        if (sendPaths == null || sendPaths.isEmpty()) {
            return;
        }

        Intent intent = getIntent();
        SelectPictureActivity.startPreview(SelectPictureActivity.this, intent, index, sendPaths);
    }

    /**
     * Static so that other activities can open the selection preview with their own intent extras
     * copied over.
     */
    public static void startPreview(Activity activity, Intent intent, int index, List<String> sendPaths) {
        Intent previewIntent = new Intent();
        previewIntent.setClass(activity, PreviewPictureActivity.class);
        previewIntent.putExtra(PreviewPictureActivity.SELECT_STATE, true);
        previewIntent.putExtra(PreviewPictureActivity.SELECT_INDEX, index);
        previewIntent.putStringArrayListExtra(PreviewPictureActivity.PIC_PATHS, (ArrayList<String>) sendPaths);

        previewIntent.putExtra("me.ele.im.extra.CLASS_LOADER", intent.getStringExtra("me.ele.im.extra.CLASS_LOADER"));
        previewIntent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", intent.getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER"));
        previewIntent.putExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK", intent.getStringExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK"));

        // This activity is itself a BaseIMActivity, so calls from here take this branch and start
        // the preview without asking for a result; other activities get REQUEST_CODE_SELECT_PRE
        // back.
        if (activity instanceof BaseIMActivity) {
            previewIntent.putExtra("PreviewPictureActivity.buttonShow", true);
            previewIntent.putExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER", intent.getStringExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER"));
            activity.startActivity(previewIntent);
        } else {
            activity.startActivityForResult(previewIntent, REQUEST_CODE_SELECT_PRE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed previews leave the selection as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_PRE) {//预览已选照片逻辑处理
            if (null != data && null != data.getExtras()) {
                Bundle extras = data.getExtras();
                // A missing result list ends handling with no change.
                ArrayList<String> selectedPaths = extras.getStringArrayList("result");
                if (null == selectedPaths) {
                    return;
                }
                boolean beSend = false;
                if (data.getExtras() != null) {
                    beSend = data.getExtras().getBoolean("beSend", false);
                }

                // beSend true forwards the list as this screen's own result; otherwise the
                // returned list becomes the new selection and the grid and button count are
                // redrawn.
                if (beSend) {//发送操作
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("result", selectedPaths);
                    intent.putExtra("type", "image");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    mGridAdapter.resetSelectPath(selectedPaths);
                    mGridAdapter.notifyDataSetChanged();
                    refresh(selectedPaths.size());
                }
            }
        } else if (requestCode == REQUEST_CODE_NO_SELECT_PRE) { //预览没选中照片逻辑处理
            if (null != data) {
                String path = data.getStringExtra("result");
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // Toggles the returned path; a refusal at the nine-item cap is not reported here,
                // and refresh shows whatever count results.
                mGridAdapter.addOrDelSelectPath(path);
                mGridAdapter.notifyDataSetChanged();
                refresh(mGridAdapter.getSelectCount());
            }
        } else if (requestCode == REQUEST_CODE_SINGLE_VIDEO_PLAY) {
            if (null != data && null != data.getExtras()) {
                String path = data.getExtras().getString("result");
                long duration = data.getExtras().getLong("duration");
                if (path == null) {
                    return;
                }
                // coverPath stays empty when no cover has been generated for this video yet.
                String coverPath = "";
                if (fileMap != null && fileMap.containsKey(path)) {
                    coverPath = fileMap.get(path);
                }


                // Packs the video into one JSON string, for example
                // {"path":"/dcim/a.mp4","duration":12000,"coverPath":""}, sent as a one-element
                // list with type "video".
                JSONObject info = new JSONObject();
                info.put("path", path);
                info.put("duration", duration);
                info.put("coverPath", coverPath);

                String result = info.toJSONString();

                boolean beSend = false;
                if (data.getExtras() != null) {
                    beSend = data.getExtras().getBoolean("beSend", false);
                }

                // Without beSend the video result is dropped and the screen stays open.
                if (beSend) {//发送操作
                    Intent intent = new Intent();

                    ArrayList<String> items = new ArrayList<>();
                    items.add(result);

                    intent.putStringArrayListExtra("result", items);
                    intent.putExtra("type", "video");
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open album popup instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowPopWindow()) {
            hidePopupWindow();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is showing, any touch reaching this activity's window only dismisses it
        // and is consumed, so the grid underneath gets no click.
        if (isShowPopWindow()) {
            hidePopupWindow();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断pop窗口是否打开
     *
     * @return
     */
    public boolean isShowPopWindow() {
        if (null != morePopup) {
            return morePopup.isShowing();
        }
        return false;
    }

    /**
     * 关闭pop窗口
     */
    public void hidePopupWindow() {
        if (null != morePopup) {
            morePopup.dismiss();
        }
    }

    /**
     * 显示选择相册的popwindow
     *
     * @param view
     */
    private void onShowSelecPath(View view) {
        // The popup view is built once; its album list is read from getAllGroup on the first open
        // only, so it is empty if that happens before the scan result arrives.
        if (null == mPathView) {
            mPathView = new SelectPhotoPathPopView(this);
            mPathView.setData(getAllGroup());
            // Picking an album swaps the grid data and closes the popup.
            mPathView.setListener(new SelectPhotoPathPopView.onPathSelect() {
                @Override
                public void onClick(String data) {
                    onRefreshAdapter(data);
                    hidePopupWindow();
                }

            });
        }
        // The popup window is also created once and reused for later opens.
        if (null == morePopup) {
            morePopup = new PopupWindow(mPathView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopup.setOutsideTouchable(false);
        }
        // Shifts the popup left by 100 dp and back by half the anchor width, e.g. with dip2px(100)
        // = 300 and a 200 px anchor, offsetX = -300 + 100 = -200.
        int offsetX = (DimenUtil.dip2px(100) * -1) + (view.getWidth() / 2);
        int offsetY = 20;

        morePopup.showAsDropDown(view, offsetX, offsetY);
    }

    /**
     * 切换相册adapter
     *
     * @param data 相册名
     */
    private void onRefreshAdapter(String data) {
        // Choosing the album already shown does nothing, which keeps the selection.
        if (mPathSelect.getText().equals(data)) {
            return;
        }
        // The recent-items entry maps to the full list rather than a folder in mGruopMap.
        if ("最近项目".equals(data)) {
            mGridAdapter.resetData(mAllpaths);
        } else {
            if (!mGruopMap.containsKey(data)) {
                return;
            }
            List<ItemMedia> items = mGruopMap.get(data);
            mGridAdapter.resetData(items);
        }
        // resetData has already cleared the selection, so the buttons go back to the zero style
        // and isImage is cleared.
        mPathSelect.setText("" + data);
        mGridAdapter.notifyDataSetChanged();
        refresh(0);
        isImage = false;
    }

    /*
     *  获取所有相册
     */
    private List<String> getAllGroup() {
        // Returns null before the scan result arrives or when nothing was found.
        if (mGruopMap == null || mGruopMap.size() == 0) {
            return null;
        }
        List<String> chooseFolder = new ArrayList<>();
        // HashMap iteration gives the folders in no set order; only the recent-items entry is
        // fixed at index 0.
        for (String file : mGruopMap.keySet()) {
            chooseFolder.add(file);
        }
        chooseFolder.add(0, "最近项目");
        return chooseFolder;
    }

    /**
     * Replaces the adapter as a whole, which also drops any selection held by the previous one.
     */
    public void resetGridView(List<ItemMedia> allpaths) {
        mGridAdapter = new GroupAdapter(this, allpaths);
        mGroupGridView.setAdapter(mGridAdapter);
    }

    /**
     * 相册列表adapter
     */
    public class GroupAdapter extends BaseAdapter {

        /**
         * 相册列表data
         */
        private List<ItemMedia> mDataPaths = new ArrayList<>();

        /**
         * 当前选中的图片
         */
        private List<String> mSelectPaths = new ArrayList<>();

        // 点击选中后短时间内不重置为占位图
        private boolean mBeClickItemIng = false;

        protected LayoutInflater mInflater;

        public GroupAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the caller's list itself as the data source, not a copy.
         */
        public GroupAdapter(Context context, List<ItemMedia> files) {
            this.mDataPaths = files;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Switching data always clears the selection, since selected paths may not exist in the
         * new album.
         */
        public void resetData(List<ItemMedia> files) {
            this.mDataPaths = files;
            mSelectPaths.clear();
        }

        /*
            获取图片在当前集合的选中序号
         */
        public int getSelectIndex(int position) {

            // Returns the 0-based order of the cell's path in the selection, or -1 when it is not
            // selected.
            if (null == mSelectPaths) {
                return -1;
            }

            String path = getItem(position).getmPath();
            return mSelectPaths.indexOf(path);
        }

        /**
         * Builds a fresh ArrayList without empty paths, so callers may hand it to intents and
         * change it without touching mSelectPaths.
         */
        public List<String> getCloneSelectPaths() {
            List<String> selectPaths = new ArrayList<>();
            if (null == mSelectPaths) {
                return selectPaths;
            }
            for (String path : mSelectPaths) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                selectPaths.add(path);
            }
            return selectPaths;
        }

        public int getSelectCount() {
            if (mSelectPaths == null) {
                return 0;
            }
            return mSelectPaths.size();
        }

        /**
         * Toggles a path: a selected one is removed and returns true; a new one is added only
         * while fewer than nine are selected. For example, with nine selected, a new path returns
         * false and the list is unchanged. An empty path also returns false.
         */
        public boolean addOrDelSelectPath(String path) {

            if (TextUtils.isEmpty(path)) {
                return false;
            }
            boolean flag = true;
            if (mSelectPaths.contains(path)) {
                mSelectPaths.remove(path);
            } else {
                if (mSelectPaths.size() < MAX_SELECT_VALUE) {
                    mSelectPaths.add(path);
                } else {
                    flag = false;
                }
            }
            return flag;
        }

        /**
         * Copies the given paths in order into the existing list; null or empty input leaves the
         * selection empty.
         */
        public void resetSelectPath(List<String> selectPaths) {
            mSelectPaths.clear();
            if (selectPaths != null && selectPaths.size() > 0) {
                mSelectPaths.addAll(selectPaths);
            }
        }

        @Override
        public int getCount() {
            if (mDataPaths == null) {
                return 0;
            }
            return mDataPaths.size();
        }

        @Override
        public ItemMedia getItem(int position) {
            // Positions past the end give null rather than throwing.
            if (null != mDataPaths && position < mDataPaths.size()) {
                return mDataPaths.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Standard holder pattern: views are looked up once per inflated cell and reused when
            // the grid recycles convertView.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.im_view_select_image_cell, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
                viewHolder.mTvSelect = (TextView) convertView.findViewById(R.id.tv_photo_select);
                viewHolder.mSelectArea = convertView.findViewById(R.id.tv_photo_select_area);
                viewHolder.mCoverView = convertView.findViewById(R.id.view_cover);
                viewHolder.mTvVideo = (TextView) convertView.findViewById(R.id.tv_video_select);
                viewHolder.mRvVideo = (RelativeLayout) convertView.findViewById(R.id.rv_video_info);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ItemMedia itemMedia = getItem(position);
            String path = itemMedia.getmPath();
            long duration = itemMedia.getDuration();
            // Cells whose path ends in .mp4 show the duration badge and hide the select number, so
            // videos cannot be added to the selection from the grid.
            if (path.endsWith(".mp4") || path.endsWith(".MP4")) {//根据文件类型显示，播放按钮或选中按钮
                viewHolder.mRvVideo.setVisibility(View.VISIBLE);
                viewHolder.mTvSelect.setVisibility(View.GONE);
                // Duration is stored in milliseconds, e.g. 125000 ms becomes 125 s and displays as
                // 02:05.
                String roundDurationValue = calculateTime(duration / 1000);
                viewHolder.mTvVideo.setText(roundDurationValue);//显示视频总时间
            } else {
                viewHolder.mRvVideo.setVisibility(View.GONE);
                viewHolder.mTvSelect.setVisibility(View.VISIBLE);
            }

            // Recycled cells would otherwise show the previous item's picture until the new one
            // loads.
            if (!mBeClickItemIng) {
                viewHolder.imageView.setImageResource(R.drawable.im_icon_gallery);
            }
            // Images go through the image loader; video covers are decoded from disk here on the
            // main thread.
            if (!MediaFileUtil.isVideoFileType(path)) {
                loadImage(path, viewHolder);
            } else {
                File file = new File(path);
                // Prefers the cover path stored on the item at scan time; covers generated after
                // the scan are only found through fileMap. If neither exists the cell keeps the
                // placeholder.
                if (file.exists() && itemMedia.getThumbnail() != null && !TextUtils.isEmpty(itemMedia.getThumbnail())) {//根据预加载图片第一帧异步生成的封面图片显示
                    Bitmap video = BitmapFactory.decodeFile(itemMedia.getThumbnail());//获取该视频第一帧作为封面
                    viewHolder.imageView.setImageBitmap(video);
                } else if (file.exists() && fileMap.containsKey(path)) {//没有预加载第一帧封面,在本地存图处则取本地存图作为封面图片
                    Bitmap video = BitmapFactory.decodeFile(fileMap.get(path));//获取该视频第一帧作为封面
                    viewHolder.imageView.setImageBitmap(video);
                }
            }

            // The selection order drives the number shown on the cell, 1-based.
            int indexPosition = mSelectPaths.indexOf(path);

            viewHolder.mCoverView.setVisibility(View.GONE);

            if (indexPosition == -1) {
                viewHolder.mTvSelect.setText("");
                viewHolder.mTvSelect.setBackgroundResource(R.drawable.photo_item_un_select);
                // Once nine are selected, every unselected cell gets the cover overlay.
                if (this.getSelectCount() >= MAX_SELECT_VALUE) {
                    viewHolder.mCoverView.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.mTvSelect.setText("" + (indexPosition + 1));
                viewHolder.mTvSelect.setBackgroundResource(R.drawable.photo_item_select);
            }
            // The position is stored in the tag because the same view is rebound to other
            // positions when recycled.
            viewHolder.mSelectArea.setTag(position);
            // 点击选中
            viewHolder.mSelectArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the touch-up toggles selection; the listener returns true for every
                    // event on the area, consuming the whole gesture.
                    if (event.getAction() == MotionEvent.ACTION_UP && null != v.getTag()) {
                        int position = (int) v.getTag();
                        onClickNumber(position);
                        beClickArea = true;//开启点击区域 点击事件状态
                        resetClickArea();
                        // An empty selection means no image is selected, which re-enables opening
                        // videos.
                        if (mSelectPaths == null || mSelectPaths.isEmpty()) {
                            isImage = false;
                            return true;
                        }
                        // isImage becomes true as soon as any selected path is an image; a
                        // selection holding only non-image paths leaves it false.
                        for (String path : mSelectPaths) {
                            if (MediaFileUtil.isImageFileType(path)) {
                                isImage = true;
                                return true;
                            } else {
                                isImage = false;
                            }
                        }
                    }
                    return true;
                }
            });
            try {
                // 设置grid的坑位宽度
                AbsListView.LayoutParams param = new AbsListView.LayoutParams(mItemWidth, mItemWidth);
                convertView.setLayoutParams(param);
            } catch (Exception e) {
            }

            return convertView;
        }

        /*
         * 将视频时长（秒）转换为 mm:ss 显示
         */
        public String calculateTime(long roundDurationValue) {
            String resultValue;
            if (roundDurationValue >= 60) {
                long length = roundDurationValue / 60;
                long remainingSeconds = roundDurationValue % 60;//一分钟以内的秒数
                //时长转换显示前加0(如3分4秒获取不加0显示为3:4,加0显示为03:04)
                if (length < 10) {
                    if (remainingSeconds < 10) {
                        resultValue = "0" + length + ":" + "0" + remainingSeconds;
                    } else {
                        resultValue = "0" + length + ":" + remainingSeconds;
                    }
                } else {
                    if (remainingSeconds < 10) {
                        resultValue = length + ":" + "0" + remainingSeconds;
                    } else {
                        resultValue = length + ":" + remainingSeconds;
                    }
                }
            } else {
                if (roundDurationValue >= 0 && roundDurationValue < 10) {
                    resultValue = "00" + ":" + "0" + roundDurationValue;
                } else {
                    resultValue = "00" + ":" + roundDurationValue;
                }
            }
            return resultValue;
        }

        private void loadImage(final String path, final ViewHolder viewHolder) {

            if (TextUtils.isEmpty(path)) {
                return;
            }

            String uri = "";
            if (path.startsWith("file://")) {
                uri = path;
            } else {
                uri = "file://" + path;
            }

            mImageLoader.loadImage(uri, viewHolder.imageView, new EIMImageLoaderAdapter.Quality(mItemWidth, mItemWidth), EIMImageLoaderAdapter.PREVIEW);

        }

        /**
         * Looks up the item at the grid position and toggles its path.
         */
        public void onClickNumber(int position) {
            ItemMedia item = getItem(position);
            addPath(item.mPath);
        }

        /**
         * On a successful toggle the grid redraws with the placeholder reset suppressed; a refusal
         * shows the cap toast. The button count is refreshed in both cases.
         */
        public void addPath(String path) {
            if (!TextUtils.isEmpty(path)) {
                boolean result = addOrDelSelectPath(path);
                if (result) {
                    mBeClickItemIng = true;
                    notifyDataSetChanged();
                    resetFlag();
                } else {
                    UI.showToast(me.ele.im.uikit.picture.SelectPictureActivity.this, "最多选择" + MAX_SELECT_VALUE + "张照片");
                }
            }
            refresh(getSelectCount());
        }

        /**
         * Clears mBeClickItemIng 300 ms later on the main thread, after the redraw triggered by
         * the select tap.
         */
        private void resetFlag() {
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mBeClickItemIng = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 300);
        }
    }

    /**
     * Holds one cell's child views so getView does not look them up on each bind.
     */
    public static class ViewHolder {
        public ImageView imageView;
        public View mCoverView;
        public View mSelectArea;
        public TextView mTvSelect;
        public TextView mTvVideo;//视频时长
        public RelativeLayout mRvVideo;//播放布局

    }

    /**
     * Result container built on the scan thread and passed to the main thread in a Message; the
     * scan does not touch it after sending.
     */
    class PictureEvent {
        public HashMap<String, List<ItemMedia>> mGruopMap;
        public List<ItemMedia> mpicPaths;

        public PictureEvent() {
            mGruopMap = new HashMap<>();
            mpicPaths = new ArrayList<>();
        }
    }

    /**
     * Holds the activity only weakly so a pending message does not keep a finished screen in
     * memory; it is built in a field initializer while the activity is constructed on the main
     * thread, so it handles messages there.
     */
    public static class SelectHandler extends Handler {

        WeakReference<SelectPictureActivity> weakReference;

        public SelectHandler(SelectPictureActivity cls) {
            weakReference = new WeakReference<>(cls);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has been collected are dropped.
            SelectPictureActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            if (msg.what == PIC_MESSAGE_ID) {
                if (null == msg.obj) {
                    return;
                }
                if (!(msg.obj instanceof PictureEvent)) {
                    return;
                }
                PictureEvent picInfo = (PictureEvent) msg.obj;
                // Installs the album map and full list, then attaches a new adapter showing all
                // items.
                activity.mGruopMap = picInfo.mGruopMap;
                activity.mAllpaths = picInfo.mpicPaths;
                activity.resetGridView(picInfo.mpicPaths);
            } else if (msg.what == RESOLVE_COVER_MESSAGE_ID) {
                // Starts the cover chain; the scan sends this after the data message on the same
                // handler, so the grid exists first.
                activity.resolveCover();
            }
        }
    }


    /**
     * Both permissions must be granted; either missing one sends checkReadPermission to the
     * request path.
     */
    public static boolean hasReadAndWritePermission(Context context) {
        int readPermission = context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检测读取外部存储权限
     */
    private void checkReadPermission() {
        // With permission already held the scan starts at once; otherwise on M and later the user
        // is asked, and below M nothing is requested and no scan runs.
        if (hasReadAndWritePermission(this)) {
            scanLocalPicture();
        } else {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissionsCompat(this, permissions, REQUEST_PERMISSIONS_SELECT);
            }
        }
    }

    /**
     * Goes through the PrivacyApi wrapper first and calls the platform request directly when it
     * throws InvokeOriginalMethodException.
     */
    private static void requestPermissionsCompat(SelectPictureActivity activity, String[] permissions, int requestCode) {
        try {
            PrivacyApi.requestPermissions(activity, permissions, requestCode);
        } catch (InvokeOriginalMethodException e1) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied permission shows a toast and closes the screen; all granted starts the scan.
        // An empty grantResults array counts as granted.
        if (requestCode == REQUEST_PERMISSIONS_SELECT) {
            boolean permGranted = true;
            for (int granted : grantResults) {
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    UI.showToast(this, "您拒绝了相册权限");
                    permGranted = false;
                    break;
                }
            }
            if (permGranted) {
                scanLocalPicture();
            } else {
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs entirely on the pool: builds the PictureEvent from two MediaStore queries, sorts it,
     * then posts the data message and the cover message.
     */
    private void scanLocalPicture() {
        mSingleThread.execute(new Runnable() {
            @Override
            public void run() {
                EIMLogUtil.i(TAG, String.format("[scanLocal] started: %s", System.currentTimeMillis()));
                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver cr = getContentResolver();
                // date_modified is in seconds, so the cutoff is now minus 126 days, i.e. 3600 * 24
                // * 126 = 10,886,400 s earlier.
                long offset = (System.currentTimeMillis() / 1000) - 3600L * 24 * 126;
                // Only JPEG and PNG images changed after the cutoff are returned, newest first,
                // with just the file path and modification time.
                String where = "(mime_type=? or mime_type=?) and date_modified>?";
                String[] whereArgs = {"image/jpeg", "image/png", "" + offset};
                String orderBy = "date_modified desc";
                String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_MODIFIED};
                // 查询图片
                Cursor imageCursor = PrivacyApi.query(cr, imageUri, projection, where, whereArgs, orderBy);
                // A null cursor ends the task with nothing posted, leaving the grid empty.
                if (null == imageCursor) {
                    return;
                }
                PictureEvent pictureEvent = new PictureEvent();
                while (imageCursor.moveToNext()) {
                    String path = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    long modifiedDate = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED));
                    // Images carry a duration of 0 and no cover path.
                    ItemMedia itemMedia = new ItemMedia(modifiedDate, path, 0);
                    EIMLogUtil.i(TAG, String.format("[scanLocal] path: %s", path));
                    long duration = 0;
                    EIMLogUtil.i(TAG, String.format("[scanLocal] duration: %s", duration));
                    EIMLogUtil.i(TAG, String.format("[scanLocal] DATE_MODIFIED: %s", modifiedDate));
                    // Empty paths are logged but not added to any list.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    pictureEvent.mpicPaths.add(itemMedia);
                    // Groups by parent folder name only, e.g. /sdcard/DCIM/Camera/a.jpg goes to
                    // "Camera"; folders with the same name under different parents share one
                    // album.
                    File parentFile = new File(path).getParentFile();
                    if (null != parentFile) {
                        String group = parentFile.getName();
                        if (!TextUtils.isEmpty(group)) {
                            if (!pictureEvent.mGruopMap.containsKey(group)) {
                                List<ItemMedia> list = new ArrayList<>();
                                list.add(itemMedia);
                                pictureEvent.mGruopMap.put(group, list);
                            } else {
                                List<ItemMedia> list = pictureEvent.mGruopMap.get(group);
                                list.add(itemMedia);
                            }
                        }
                    }
                }
                imageCursor.close();
                EIMLogUtil.i(TAG, String.format("[scanLocal] pic scanned: %s", System.currentTimeMillis()));

                // 视频功能由灰度开关控制
                if (!LimooSwitchManager.getInstance().getSwitchValue("Ban_send_video_switch")) {

                    Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String videoWhere = "mime_type=? and date_modified>?";
                    // Videos use a shorter window: now minus 28 days, 2,419,200 s, and only
                    // video/mp4.
                    String[] videoWhereArgs = {"video/mp4", "" + ((System.currentTimeMillis() / 1000) - 3600L * 24 * 28)};
                    String videoOrderBy = "date_modified desc";
                    String[] videoProjection = new String[]{MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DATE_MODIFIED};
                    // 查询视频
                    Cursor videoCursor = PrivacyApi.query(cr, videoUri, videoProjection, videoWhere, videoWhereArgs, videoOrderBy);
                    // A null cursor ends the task here, before the sort and both messages below.
                    if (null == videoCursor) {
                        return;
                    }
                    while (videoCursor.moveToNext()) {
                        String videoPath = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                        long videoModifiedDate = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED));
                        // The duration is read from each video file on this worker thread.
                        long duration = VideoUtils.getPlayTime(new File(videoPath));
                        String coverPath = "";
                        // A cover already in fileMap is reused; otherwise the path is queued for
                        // resolveCover and the item starts with an empty cover path.
                        if (fileMap.containsKey(videoPath)) {
                            coverPath = fileMap.get(videoPath);
                        } else {
                            coverTaskFiles.add(videoPath);
                        }
                        ItemMedia itemMedia = new ItemMedia(videoModifiedDate, videoPath, duration, coverPath);

                        EIMLogUtil.i(TAG, String.format("[scanLocal] path: %s", videoPath));
                        EIMLogUtil.i(TAG, String.format("[scanLocal] duration: %s", duration));

                        if (TextUtils.isEmpty(videoPath)) {
                            continue;
                        }
                        pictureEvent.mpicPaths.add(itemMedia);
                        File parentFile = new File(videoPath).getParentFile();
                        if (null != parentFile) {
                            String group = parentFile.getName();
                            if (!TextUtils.isEmpty(group)) {
                                if (!pictureEvent.mGruopMap.containsKey(group)) {
                                    List<ItemMedia> list = new ArrayList<>();
                                    list.add(itemMedia);
                                    pictureEvent.mGruopMap.put(group, list);
                                } else {
                                    List<ItemMedia> list = pictureEvent.mGruopMap.get(group);
                                    list.add(itemMedia);
                                }
                            }
                        }
                    }
                    videoCursor.close();
                }
                EIMLogUtil.i(TAG, String.format("[scanLocal] end: %s", System.currentTimeMillis()));

                /*给所有视频和图片排序*/
                if (pictureEvent.mpicPaths != null && pictureEvent.mpicPaths.size() > 0) {
                    ItemMedia itemMedia = pictureEvent.mpicPaths.get(0);
                    Collections.sort(pictureEvent.mpicPaths, itemMedia);//利用内置Collection.sort排序
                }

                // The data message is sent before the cover message, and the handler processes
                // them in that order.
                Message msg = mHandler.obtainMessage(PIC_MESSAGE_ID, pictureEvent);
                mHandler.sendMessage(msg);

                Message msg2 = mHandler.obtainMessage(RESOLVE_COVER_MESSAGE_ID);
                mHandler.sendMessage(msg2);
            }
        });
    }

    // 生成视频封面
    private void resolveCover() {
        // Nothing is done when no covers are pending or the pool is shut down, which also ends the
        // chain after onDestroy.
        if (coverTaskFiles.isEmpty() || mSingleThread.isShutdown()) {
            return;
        }
        mSingleThread.execute(new Runnable() {
            @Override
            public void run() {

                // Works on the head of the queue only; each task finishes one video and then asks
                // the handler to schedule the next.
                String path = coverTaskFiles.get(0);
                File videoFile = new File(path);
                Bitmap bitmap = VideoUtils.getVideoBitmap(videoFile);

                // App-specific external files directory; if it is unavailable or cannot be created
                // the task returns without dequeuing the path, and the chain stops.
                File outDir = AppContext.singleton().getContext().getExternalFilesDir("video_thumbnail_cache");
                if (outDir == null) {
                    return;
                }

                if (!outDir.exists()) {
                    boolean result = outDir.mkdirs();
                    if (!result) {
                        return;
                    }
                }

                // A random UUID file name keeps covers from overwriting each other; the frame is
                // stored as JPEG at quality 45.
                String outPath = outDir.getAbsolutePath() + File.separator + (UUID.randomUUID() + ".jpg");
                boolean saved = false;
                try (FileOutputStream out = new FileOutputStream(new File(outPath))) {
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 45, out);
                    out.flush();
                } catch (Exception e) {
                    // Also reached when close() fails; the cover is then not recorded.
                    saved = false;
                    e.printStackTrace();
                }

                // Only a written cover is recorded in fileMap, but the path is dequeued either way
                // so a failing video is not retried.
                if (saved) {
                    fileMap.put(path, outPath);
                }
                coverTaskFiles.remove(path);

                // The redraw must run on the UI thread so getView can pick the new cover out of
                // fileMap.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mGridAdapter.notifyDataSetChanged();
                    }
                });

                // The chain stops when the queue is empty; otherwise the next message comes back
                // through the main-thread handler to resolveCover.
                if (coverTaskFiles.isEmpty()) {
                    return;
                }

                Message msg2 = mHandler.obtainMessage(RESOLVE_COVER_MESSAGE_ID);
                mHandler.sendMessage(msg2);
            }
        });
    }

    /**
     * Clears beClickArea 500 ms after a select-area tap, long enough for the grid's item click
     * from the same gesture to be ignored.
     */
    private void resetClickArea() {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    beClickArea = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Clears doubleClick after the given delay; the item click passes 500 ms.
     */
    private void resetdoubleClick(long time) {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    doubleClick = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, time);
    }

    /**
     * Opens a preview for a tapped cell unless the popup is showing, a select-area tap just
     * happened, or another item click was accepted in the last 500 ms.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (isShowPopWindow()) {
                return;
            }
            if (beClickArea) { //点击区域事件执行，忽略预览事件响应
                return;
            }
            if (doubleClick) {
                return;
            }
            doubleClick = true;
            resetdoubleClick(500);
            // The item is read from the adapter currently attached, so it follows the album being
            // shown.
            ItemMedia itemMedia = mGridAdapter.getItem(position);
            if (null == itemMedia) {
                return;
            }
            String path = itemMedia.getmPath();
            long duration = itemMedia.getDuration();
            if (TextUtils.isEmpty(path)) {
                EIMLogUtil.e(TAG, "[itemClick] empty path");
                return;
            }
            // Videos open the video preview unless an image is selected, in which case a toast
            // asks to clear the image selection first.
            if (path.endsWith("mp4") || path.endsWith("MP4")) {
                if (isImage) {
                    UI.showToast(SelectPictureActivity.this, "请先取消图片选择");
                } else {
                    previewVideo(path, duration);
                    EIMLogUtil.i(TAG, String.format("[itemClick] path: %s", path));
                }
            } else {
                // A selected image opens the selection preview at its place in the selection; an
                // unselected one opens a single-image preview.
                int selectIndex = mGridAdapter.getSelectIndex(position);
                if (selectIndex >= 0) {
                    previewPhoto(selectIndex);
                } else {
                    previewPhoto(path);
                }
            }
        }
    };

    // 预览 单个视频
    private void previewVideo(String path, long duration) {
        // Opens the video screen for a result under REQUEST_CODE_SINGLE_VIDEO_PLAY, passing path,
        // duration and the loader extras from the launching intent.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = getIntent();// 启动本页面的Intent
        Intent previewIntent = new Intent();
        previewIntent.setClass(this, PreviewVideoActivity.class);
        previewIntent.putExtra(PreviewPictureActivity.SELECT_STATE, false);
        previewIntent.putExtra(PreviewVideoActivity.VID_PATH, path);
        previewIntent.putExtra(PreviewVideoActivity.VID_DURATION, duration);
        previewIntent.putExtra("me.ele.im.extra.CLASS_LOADER", intent.getStringExtra("me.ele.im.extra.CLASS_LOADER"));
        previewIntent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", intent.getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER"));
        startActivityForResult(previewIntent, REQUEST_CODE_SINGLE_VIDEO_PLAY);
    }

    // 根据选中数量刷新发送与预览按钮
    private void refresh(int count) {
        // Zero selected uses the grey style and plain label; any other count shows it in the send
        // label, e.g. 3 gives "发送(3)", with the blue style.
        if (count == 0) {
            mTvUsePhoto.setText("发送");
            mTvUsePhoto.setTextColor(Color.parseColor("#7FFFFFFF"));
            mTvUsePhoto.setBackgroundResource(R.drawable.im_6dp_solid_gray_rect);
            mPreTv.setTextColor(Color.parseColor("#7FFFFFFF"));
            mPreTv.setBackgroundResource(R.drawable.im_6dp_solid_gray_rect);
        } else {
            mTvUsePhoto.setText("发送(" + count + ")");
            mTvUsePhoto.setTextColor(Color.parseColor("#FFFFFF"));
            mTvUsePhoto.setBackgroundResource(R.drawable.im_6dp_solid_blue_rect);
            mPreTv.setTextColor(Color.parseColor("#FFFFFF"));
            mPreTv.setBackgroundResource(R.drawable.im_6dp_solid_blue_rect);
        }
    }

    /**
     * One scanned image or video; it also serves as the Comparator used by the scan sort, and
     * compare reads only its two arguments.
     */
    public class ItemMedia implements Comparator<ItemMedia> {

        String mPath;//媒体文件路径
        long mDuration;//视频时长
        long modifiedDate;//文件最后修改时间
        /**
         * Cover image path for videos, empty when none was cached at scan time; null for images
         * built by the three-argument constructor.
         */
        String mThumbnail;

        /**
         * Used for images: no cover path is set.
         */
        public ItemMedia(long modifiedDate, String path, long duration) {
            this.modifiedDate = modifiedDate;
            this.mPath = path;
            this.mDuration = duration;

        }

        /**
         * Used for videos, with coverPath taken from fileMap or left empty.
         */
        public ItemMedia(long modifiedDate, String path, long duration, String coverPath) {
            this.modifiedDate = modifiedDate;
            this.mPath = path;
            this.mDuration = duration;
            this.mThumbnail = coverPath;
        }

        public long getDuration() {
            return mDuration;
        }

        public long getModifiedDate() {
            return modifiedDate;
        }

        public String getmPath() {
            return mPath;
        }

        public String getThumbnail() {
            return mThumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.mThumbnail = thumbnail;
        }

        /*
            Collection中的内部比较器。 参数为Item类，可方便对媒体数据进行排序。
         */
        @Override
        public int compare(ItemMedia first, ItemMedia second) {
            // Newer items sort first: a larger modifiedDate returns a negative value. Equal dates
            // return 0.
            return Long.compare(second.getModifiedDate(), first.getModifiedDate());
        }
    }
}
