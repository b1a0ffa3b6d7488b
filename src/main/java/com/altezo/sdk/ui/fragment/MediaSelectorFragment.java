/*
 * Shows local images or videos from the device as a selectable grid inside an
 * ImageSelectorBaseActivity, with a folder drop-down and an optional in-place preview pager. The
 * fragment must be attached before use: onCreate reads the argument flags, onCreateView inflates
 * the layout, onActivityCreated binds the host activity and builds the views, and onResume checks
 * the read permission and starts loading. Loading runs one of two ways. With the page strategy,
 * LocalMediaPageLoader fetches folders and then pages of one bucket on demand. Otherwise
 * LocalMediaLoader reads every folder on a background task. Tags on the title view carry the
 * current bucket id, folder index and item count between the folder, paging and caching methods,
 * and selection changes are forwarded to the host activity.
 */
package com.altezo.sdk.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;
import com.altezo.sdk.picker.ImageSelectorBaseActivity;
import com.altezo.sdk.picker.adapter.PreviewAdapter;
import com.altezo.sdk.picker.animators.AlphaInAnimationAdapter;
import com.altezo.sdk.picker.animators.SlideInBottomAnimationAdapter;
import com.altezo.sdk.picker.app.PictureAppMaster;
import com.altezo.sdk.picker.config.PictureMimeType;
import com.altezo.sdk.picker.config.PictureSelectionConfig;
import com.altezo.sdk.picker.decoration.GridSpacingItemDecoration;
import com.altezo.sdk.picker.engine.PictureSelectorEngine;
import com.altezo.sdk.picker.entity.LocalMedia;
import com.altezo.sdk.picker.entity.LocalMediaFolder;
import com.altezo.sdk.picker.entity.PhotoComeFromEnum;
import com.altezo.sdk.picker.immersive.NavBarUtils;
import com.altezo.sdk.picker.listener.OnAlbumItemClickListener;
import com.altezo.sdk.picker.listener.OnPhotoSelectChangedListener;
import com.altezo.sdk.picker.listener.OnRecyclerViewPreloadMoreListener;
import com.altezo.sdk.picker.model.LocalMediaLoader;
import com.altezo.sdk.picker.model.LocalMediaPageLoader;
import com.altezo.sdk.picker.permissions.PermissionChecker;
import com.altezo.sdk.picker.permissions.PermissionConfig;
import com.altezo.sdk.picker.thread.PictureThreadUtils;
import com.altezo.sdk.picker.tools.AttrsUtils;
import com.altezo.sdk.picker.tools.ScreenUtils;
import me.ele.econtainerx.layer.util.SdkVersionUtils;
import com.altezo.sdk.picker.tools.StringUtils;
import com.altezo.sdk.picker.tools.ToastUtils;
import com.altezo.sdk.picker.tools.ValueOf;
import com.altezo.sdk.picker.widget.FolderPopWindow;
import com.altezo.sdk.picker.widget.PreviewViewPager;
import com.altezo.sdk.picker.widget.RecyclerPreloadView;
import com.altezo.sdk.ui.adapter.MediaImageGridAdapter;
import com.altezo.sdk.util.MediaPickerLog;

import java.io.File;
import java.util.List;

/**
 * Implements the click, folder-item, grid-selection and preload callbacks, so the folder popup,
 * the grid adapter and the preload-aware RecyclerView all call back into this one object.
 */
public class MediaSelectorFragment extends Fragment implements View.OnClickListener,
        OnAlbumItemClickListener, OnPhotoSelectChangedListener<LocalMedia>,
        OnRecyclerViewPreloadMoreListener {

    private static final String TAG = "Fragment";

    /**
     * Set in onActivityCreated by casting the host, so every method that reads the config or shows
     * a dialog needs the fragment attached to an ImageSelectorBaseActivity first.
     */
    private ImageSelectorBaseActivity activity;

    private View rootView;
    private ImageView backView;
    private View albumView;
    private TextView titleView;
    private TextView emptyView;
    private RecyclerPreloadView recyclerView;
    private FolderPopWindow folderWindow;
    private MediaImageGridAdapter adapter;
    /**
     * Copied from the activity in initSelectConfig and passed once into the grid adapter's
     * constructor.
     */
    private int gifSelectedSize;

    /**
     * Hidden until onPictureClick opens it in multi-preview mode; previewAdapter is refed with the
     * grid's list after every grid data change, so pager positions match grid positions.
     */
    private PreviewViewPager previewPager;
    private PreviewAdapter previewAdapter;
    private TextView checkView;
    /**
     * 是否支持 gif图片
     */
    private boolean enableGif;
    /**
     * 当前累计加载数量
     */
    private int loadedCount;
    /**
     * Result of the last page load; loadNextPage does nothing while it is false, and it is saved
     * and restored per folder when switching buckets.
     */
    private boolean hasMore = true;
    /**
     * One-based page index of the current bucket, reset to 1 whenever a folder's first page is
     * requested and stored per folder by saveFolderState.
     */
    private int currentPage = 1;
    /**
     * 是否进入多选图片预览模式
     */
    private boolean enterMultiPreviewSelect = false;

    /**
     * 首次加载标志 - 控制权限检查和初始加载行为
     */
    private boolean firstLoad = true;

    /**
     * 当前模式标志
     */
    private boolean videoMode = false;

    /**
     * Only initTitleAndFolder and initRecyclerView read the flag, both from onActivityCreated, so
     * it has to be set before then to change the title or the adapter.
     */
    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
        MediaPickerLog.d(TAG, "setVideoMode: " + videoMode);
    }

    /**
     * The image engine is set up in the constructor, so it also happens when the system recreates
     * the fragment through its no-argument constructor.
     */
    public MediaSelectorFragment() {
        initImageEngine();
    }

    /**
     * Builds a fragment with both multi-preview selection and GIF support turned off.
     */
    public static MediaSelectorFragment newInstance() {
        return newInstance(false, false);
    }

    /**
     * The flags go into the arguments bundle rather than fields, so they survive recreation and
     * are read back in onCreate.
     */
    public static MediaSelectorFragment newInstance(boolean enterMultiPreviewSelect, boolean enableGif) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enterMultiPreviewSelect", enterMultiPreviewSelect);
        bundle.putBoolean("enableGif", enableGif);
        MediaSelectorFragment fragment = new MediaSelectorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, for example after a direct constructor call, both flags keep
        // their false defaults.
        if (getArguments() != null) {
            enterMultiPreviewSelect = getArguments().getBoolean("enterMultiPreviewSelect", false);
            enableGif = getArguments().getBoolean("enableGif", false);
        }
    }

    /**
     * Fills the static imageEngine only when it is still null and the app master supplies an
     * engine factory; otherwise the static engine stays as it was.
     */
    private void initImageEngine() {
        if (PictureSelectionConfig.imageEngine == null) {
            PictureSelectorEngine engine = PictureAppMaster.getInstance().getPictureSelectorEngine();
            if (engine != null) {
                PictureSelectionConfig.imageEngine = engine.createEngine();
            }
        }
    }

    /**
     * Changes the activity's shared config. A uiStyle always decides checkNumMode, and without one
     * the theme attribute is read only when checkNumMode is false, so an earlier true value is
     * kept.
     */
    private void initSelectConfig() {
        // 获取配置
        gifSelectedSize = activity.getSelectedGifSize();
        if (PictureSelectionConfig.uiStyle != null) {
            activity.getConfig().checkNumMode = PictureSelectionConfig.uiStyle.picture_switchSelectNumberStyle;
        } else {
            if (!activity.getConfig().checkNumMode) {
                activity.getConfig().checkNumMode = AttrsUtils.getTypeValueBoolean(getContext(), R.attr.picture_style_checkNumMode);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.mediapicker_sdk_fragment_photo_selector, container, false);
        findViews();
        return rootView;
    }

    private void findViews() {
        backView = rootView.findViewById(R.id.pictureLeftBack);
        albumView = rootView.findViewById(R.id.rlAlbum);
        titleView = rootView.findViewById(R.id.picture_title);
        emptyView = rootView.findViewById(R.id.tv_empty);
        recyclerView = rootView.findViewById(R.id.picture_recycler);
    }

    /**
     * The order matters: activity must be assigned before anything reads its config,
     * initTitleAndFolder creates the folder popup that onClick and the loaders use, and
     * initRecyclerView runs after initSelectConfig because the adapter takes gifSelectedSize.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取 activity
        activity = (ImageSelectorBaseActivity) getActivity();
        initSelectConfig();
        if (PictureSelectionConfig.uiStyle != null && PictureSelectionConfig.uiStyle.picture_navBarColor != 0) {
            NavBarUtils.setNavBarColor(activity, PictureSelectionConfig.uiStyle.picture_navBarColor);
        }
        initTitleAndFolder();
        bindClickListeners();
        initPreviewPager();
        initRecyclerView();
    }

    /**
     * getUserVisibleHint stays true unless a pager-style parent hides the fragment, so a plain
     * fragment checks permission and loads on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            activity.getConfig().enablePreview = true;
            checkPermissionAndLoad();
        }
    }

    /**
     * A hidden fragment that is already resumed missed that load, so becoming visible reruns
     * onResume to check permission and load then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    /**
     * The preview adapter gets the highlight and beautify flags at creation but no data; grid
     * loads and folder switches feed it through setData.
     */
    private void initPreviewPager() {
        previewPager = rootView.findViewById(R.id.preview_pager);
        checkView = rootView.findViewById(R.id.check);
        previewAdapter = new PreviewAdapter(activity.getConfig().enableHighLights, activity.getConfig().enableBeautify);
        previewPager.setAdapter(previewAdapter);
        previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the check button in step with the page shown; bindCheckView ignores a null
                // item.
                bindCheckView(previewAdapter.getItem(position));
            }
        });
    }

    private void bindClickListeners() {
        backView.setOnClickListener(this);
        albumView.setOnClickListener(this);
    }

    /**
     * The view_tag value -1 marks the default bucket before any folder is picked; loadNextPage
     * reads it as the bucket id and picks its empty message from it, and onAlbumItemClick compares
     * it with the clicked bucket.
     */
    private void initTitleAndFolder() {
        String title = videoMode ? "全部视频" : getString(R.string.picture_camera_roll);
        titleView.setText(title);
        titleView.setTag(R.id.view_tag, -1);
        folderWindow = new FolderPopWindow(activity);
        folderWindow.setArrowImageView(rootView.findViewById(R.id.ivArrow));
        folderWindow.setOnAlbumItemClickListener(this);
        emptyView.setText(getString(R.string.picture_empty));
        StringUtils.tempTextFont(emptyView, activity.getConfig().chooseMode);
    }

    /**
     * Back first closes an open folder popup and only exits otherwise. While the preview is open,
     * backView's listener is replaced, so this branch is not reached from there.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pictureLeftBack) {
            if (folderWindow != null && folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                exitPicker();
            }
        } else if (id == R.id.rlAlbum) {
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                // An empty popup is never shown. Before the folders are bound, tapping the album
                // header does nothing.
                if (!folderWindow.isEmpty()) {
                    folderWindow.showAsDropDown(rootView.findViewById(R.id.titleBar));
                    // Folder check marks are refreshed from the adapter's current selection each
                    // time the popup opens, except in single direct-return mode.
                    if (!activity.getConfig().isSingleDirectReturn) {
                        List<LocalMedia> selectedData = adapter.getSelectedData();
                        folderWindow.updateFolderCheckStatus(selectedData);
                    }
                }
            }
        }
    }

    /**
     * Android Q and later finish with the exit transition, older versions go through
     * onBackPressed, and in both cases the static listener gets onCancel after the finish request.
     */
    private void exitPicker() {
        if (SdkVersionUtils.checkedAndroid_Q()) {
            activity.finishAfterTransition();
        } else {
            activity.onBackPressed();
        }
        if (PictureSelectionConfig.listener != null) {
            PictureSelectionConfig.listener.onCancel();
        }
    }

    private void initRecyclerView() {
        // A span count of zero or less falls back to 4, and the decoration and the layout manager
        // use the same fallback. For example, imageSpanCount 0 gives 4 columns with 2dp spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration((this.activity.getConfig().imageSpanCount <= 0 ? 4 : this.activity.getConfig().imageSpanCount), ScreenUtils.dip2px(this.activity, 2), false));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), this.activity.getConfig().imageSpanCount > 0 ? this.activity.getConfig().imageSpanCount : 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Without paging the grid size is fixed. With paging the preload view calls
        // onRecyclerViewPreloadMore once the scroll is within 2 rows of the bottom.
        if (!this.activity.getConfig().isPageStrategy) {
            recyclerView.setHasFixedSize(true);
        } else {
            recyclerView.setReachBottomRow(2);
            recyclerView.setOnRecyclerViewPreloadListener(this);
        }
        // Change animations are turned off and then the animator is removed, so notify calls
        // redraw cells without any item animation.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            recyclerView.setItemAnimator(null);
        }
        adapter = new MediaImageGridAdapter(this.activity, activity.getConfig(), gifSelectedSize);
        adapter.setOnPhotoSelectChangedListener(this);
        adapter.setVideoMode(videoMode);
        // 1: 渐显动画, 2: 底部滑入动画
        switch (this.activity.getConfig().animationMode) {
            case 1:
                recyclerView.setAdapter(new AlphaInAnimationAdapter(adapter));
                break;
            case 2:
                recyclerView.setAdapter(new SlideInBottomAnimationAdapter(adapter));
                break;
            default:
                recyclerView.setAdapter(adapter);
                break;
        }
    }

    /**
     * Called by the preload view near the bottom and also from the load callbacks when a page
     * comes back empty, so an empty page moves straight to the next one.
     */
    @Override
    public void onRecyclerViewPreloadMore() {
        loadNextPage();
    }

    /**
     * Does nothing before the adapter exists or after the loader reported no more data. The page
     * counter is advanced before the request, so page 1 is never requested here.
     */
    private void loadNextPage() {
        if (adapter == null || !hasMore) {
            return;
        }
        currentPage++;
        // The bucket comes from the title tag, which onAlbumItemClick updates, so paging continues
        // in whichever folder is shown.
        long bucketId = ValueOf.toLong(titleView.getTag(R.id.view_tag));
        // Keeps the shared PictureSelectionConfig instance's mode, duration and size filters in
        // step with the activity's config before each loader call, as every load path here does.
        PictureSelectionConfig.getInstance().chooseMode = activity.getConfig().chooseMode;
        PictureSelectionConfig.getInstance().videoMinSecond = activity.getConfig().videoMinSecond;
        PictureSelectionConfig.getInstance().videoMaxSecond = activity.getConfig().videoMaxSecond;
        PictureSelectionConfig.getInstance().filterMaxFileSize = activity.getConfig().filterMaxFileSize;
        PictureSelectionConfig.getInstance().filterMinFileSize = activity.getConfig().filterMinFileSize;
        LocalMediaPageLoader.getInstance(getContext()).loadPageMediaData(
                bucketId, currentPage, getPageSize(), (data, page, isHasMore) -> {
                    // Results arriving while detached or while the activity is finishing are dropped.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // The newest page decides hasMore, so the last page's report stops further
                    // preloads.
                    hasMore = isHasMore;
                    if (hasMore) {
                        hideEmptyText();
                        int size = data.size();
                        if (size > 0) {
                            // The new rows start at the old size. For example, 60 items plus a
                            // page of 30 notifies from position 60, and the preview gets the whole
                            // grown list.
                            int positionStart = adapter.getSize();
                            adapter.getData().addAll(data);
                            int itemCount = adapter.getItemCount();
                            adapter.notifyItemRangeChanged(positionStart, itemCount);
                            if (previewAdapter != null) previewAdapter.setData(adapter.getData());
                        } else {
                            // 本页为空时继续加载下一页
                            onRecyclerViewPreloadMore();
                        }
                        // A short page may not fill the screen to the preload threshold, so the
                        // scroll check is rerun at the current offsets.
                        if (size < 10) {
                            // 数据较少时重新触发滚动检测
                            recyclerView.onScrolled(recyclerView.getScrollX(), recyclerView.getScrollY());
                        }
                    } else {
                        // After the last page the empty text shows only if the grid is still
                        // empty, with the generic text for the default bucket (-1) and the no-data
                        // text for a chosen folder.
                        if (adapter.isDataEmpty()) {
                            showEmptyText(getString(bucketId == -1 ?
                                    R.string.picture_empty :
                                    R.string.picture_data_null));
                        }
                    }
                });
    }

    /**
     * Used only by loadNextPage; the first page of a folder is requested through the loader
     * overload that takes no page size.
     */
    private int getPageSize() {
        return activity.getConfig().pageSize;
    }

    /**
     * 检查权限并在权限允许时加载数据
     */
    private void checkPermissionAndLoad() {
        MediaPickerLog.logMethodCall(TAG, "loadAllMediaData");

        if (firstLoad) {
            // 首次加载，清除标志
            firstLoad = false;

            // 检测读取权限
            boolean hasPermission = SdkVersionUtils.isTIRAMISU()
                    ? PermissionChecker.isCheckReadImages(getActivity())
                    : PermissionChecker.isCheckReadExternalStorage(getActivity());

            if (hasPermission) {
                // 权限已授予，直接加载数据
                readLocalMedia();
            } else {
                // 未授予权限，检查是否需要显示权限说明
                String[] readPermissionArray = PermissionConfig.getReadPermissionArray(getActivity());
                boolean shouldShowRationale = false;
                // Stops at the first permission the system wants explained, since one is enough to
                // show the explanation text instead of asking.
                for (String permission : readPermissionArray) {
                    if (PermissionChecker.shouldShowRequestPermissionRationale(activity, permission)) {
                        shouldShowRationale = true;
                        break;
                    }
                }

                if (shouldShowRationale) {
                    // 显示权限说明页面
                    showPermissionNotGrantedView();
                } else {
                    // 请求权限
                    PermissionChecker.requestPermissions(getActivity(), readPermissionArray, 1);
                    activity.showPermissionRationale(readPermissionArray);
                }
            }
        } else {
            // 不是首次加载，检查权限状态
            boolean hasPermission = SdkVersionUtils.isTIRAMISU()
                    ? PermissionChecker.isCheckReadImages(getActivity())
                    : PermissionChecker.isCheckReadExternalStorage(getActivity());

            if (!hasPermission) {
                // 权限未授予，显示权限说明页面
                showPermissionNotGrantedView();
            }
        }
    }

    /**
     * get LocalMedia s
     */
    public void readLocalMedia() {
        MediaPickerLog.logMethodCall(TAG, "readLocalMedia");
        activity.showPleaseDialog();
        if (activity.getConfig().isPageStrategy) {
            //===分页加载处理====
            PictureSelectionConfig.getInstance().chooseMode = activity.getConfig().chooseMode;
            PictureSelectionConfig.getInstance().videoMinSecond = activity.getConfig().videoMinSecond;
            PictureSelectionConfig.getInstance().videoMaxSecond = activity.getConfig().videoMaxSecond;
            PictureSelectionConfig.getInstance().filterMaxFileSize = activity.getConfig().filterMaxFileSize;
            PictureSelectionConfig.getInstance().filterMinFileSize = activity.getConfig().filterMinFileSize;
            // The paged path gets only the folder list here; bindFolders then requests the first
            // folder's first page.
            LocalMediaPageLoader.getInstance(getContext()).loadAllMedia((folders, page, isHasMore) -> {
                if (activity.isFinishing()) {
                    return;
                }
                // Reset before the first page so a stale false from an earlier folder cannot block
                // preloading.
                hasMore = true;
                bindFolders(folders);

                if (activity.getConfig().isSyncCover) {
                    syncFirstCovers();
                }
            });
        } else {
            //===普通处理====
            PictureThreadUtils.executeBySingle(new PictureThreadUtils.SimpleTask<List<LocalMediaFolder>>() {

                @Override
                public List<LocalMediaFolder> doInBackground() {
                    LocalMediaLoader mediaLoader = new LocalMediaLoader(getContext());
                    PictureSelectionConfig.getInstance().chooseMode = activity.getConfig().chooseMode;
                    PictureSelectionConfig.getInstance().videoMinSecond = activity.getConfig().videoMinSecond;
                    PictureSelectionConfig.getInstance().videoMaxSecond = activity.getConfig().videoMaxSecond;
                    PictureSelectionConfig.getInstance().filterMaxFileSize = activity.getConfig().filterMaxFileSize;
                    PictureSelectionConfig.getInstance().filterMinFileSize = activity.getConfig().filterMinFileSize;
                    return mediaLoader.loadAllMedia(enableGif);
                }

                @Override
                public void onSuccess(List<LocalMediaFolder> folders) {
                    // The folder list, null on failure, goes to onFolderDataLoaded, which handles
                    // the null, empty and normal cases.
                    onFolderDataLoaded(folders);
                }
            });
        }
    }

    /**
     * Selects folder 0 as current, storing its count and index in the title tags, or bucket -1
     * with count 0 when there are no folders, and loads its page 1.
     */
    private void bindFolders(List<LocalMediaFolder> folders) {
        folderWindow.bindFolder(folders);

        currentPage = 1;
        // 这里默认选中第一页的图片
        LocalMediaFolder currentFolder = folderWindow.getFolder(0);
        titleView.setTag(R.id.view_count_tag, currentFolder != null ? currentFolder.getImageNum() : 0);
        titleView.setTag(R.id.view_index_tag, 0);
        long bucketId = currentFolder != null ? currentFolder.getBucketId() : -1;
        recyclerView.setEnabledLoadMore(true);
        PictureSelectionConfig.getInstance().chooseMode = activity.getConfig().chooseMode;
        PictureSelectionConfig.getInstance().videoMinSecond = activity.getConfig().videoMinSecond;
        PictureSelectionConfig.getInstance().videoMaxSecond = activity.getConfig().videoMaxSecond;
        PictureSelectionConfig.getInstance().filterMaxFileSize = activity.getConfig().filterMaxFileSize;
        PictureSelectionConfig.getInstance().filterMinFileSize = activity.getConfig().filterMinFileSize;
        LocalMediaPageLoader.getInstance(getContext()).loadPageMediaData(
                bucketId, currentPage, (data, page, isHasMore) -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    activity.dismissDialog();
                    if (adapter != null) {
                        hasMore = true;
                        // When the loader reports more data but page 1 is empty, loading moves on
                        // to page 2 through the preload path instead of showing an empty grid.
                        if (isHasMore && data.size() == 0) {
                            onRecyclerViewPreloadMore();
                            return;
                        }
                        int adapterSize = adapter.getSize();
                        int rsSize = data.size();
                        // loadedCount adds up adapter sizes seen at each bind and is compared
                        // below with the result size.
                        loadedCount += adapterSize;
                        // Worked cases: an empty adapter with 60 results takes the else branch and
                        // bindData replaces everything. An adapter of 20 with 60 results and
                        // loadedCount 20 is replaced when the first item matches and appended to
                        // otherwise. An adapter of 60 with 20 results is left as it is.
                        if (rsSize >= adapterSize) {
                            if (adapterSize > 0 && adapterSize < rsSize && loadedCount != rsSize) {
                                if (isSameAsFirstItem((LocalMedia) data.get(0))) {
                                    adapter.bindData(data);
                                } else {
                                    adapter.getData().addAll(data);
                                }
                            } else {
                                adapter.bindData(data);
                            }
                        }

                        // After a bind the grid jumps to its last item, and the preview gets the
                        // same list.
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        if (previewAdapter != null) previewAdapter.setData(adapter.getData());
                        if (adapter.isDataEmpty()) {
                            showEmptyText(getString(R.string.picture_empty));
                        } else {
                            hideEmptyText();
                        }
                    }
                });
    }

    /**
     * Runs only in the all-media mode. It walks the popup's folder list on a background thread and
     * sets each folder's cover from the loader's first cover for that bucket, keeping the old
     * cover when the lookup is empty.
     */
    private void syncFirstCovers() {
        if (activity.getConfig().chooseMode == PictureMimeType.ofAll()) {
            PictureThreadUtils.executeBySingle(new PictureThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    List<LocalMediaFolder> folderList = folderWindow.getFolderData();
                    for (int i = 0; i < folderList.size(); i++) {
                        LocalMediaFolder folder = folderList.get(i);
                        if (folder != null) {
                            String firstPath = LocalMediaPageLoader.getInstance(getContext()).getFirstCover(folder.getBucketId());
                            if (!TextUtils.isEmpty(firstPath)) {
                                folder.setFirstImagePath(firstPath);
                            }
                        }
                    }
                    return true;
                }

                // Nothing is redrawn on completion, so the new covers appear when the popup next
                // draws its folders.
                @Override
                public void onSuccess(Boolean result) {
                }
            });
        }
    }

    /**
     * A null list means the load failed and shows the exception text, and an empty list shows the
     * empty text. Otherwise the first folder is checked and bound, and the dialog is dismissed on
     * every path.
     */
    private void onFolderDataLoaded(List<LocalMediaFolder> folders) {
        if (folders != null) {
            if (folders.size() > 0) {
                folderWindow.bindFolder(folders);
                LocalMediaFolder folder = folders.get(0);
                folder.setChecked(true);
                titleView.setTag(R.id.view_count_tag, folder.getImageNum());
                List<LocalMedia> data = folder.getData();
                if (adapter != null) {
                    int adapterSize = adapter.getSize();
                    int rsSize = data.size();
                    loadedCount += adapterSize;
                    // The same merge rule as bindFolders, without the first-item check. For
                    // example, an adapter of 10 with 50 results and loadedCount 10 appends the
                    // results and puts the adapter's first item at the front of the first folder,
                    // raising its count by one.
                    if (rsSize >= adapterSize) {
                        if (adapterSize > 0 && adapterSize < rsSize && loadedCount != rsSize) {
                            adapter.getData().addAll(data);
                            LocalMedia localMedia = adapter.getData().get(0);
                            folder.setFirstImagePath(localMedia.getPath());
                            folder.getData().add(0, localMedia);
                            folder.setCheckedNum(1);
                            folder.setImageNum(folder.getImageNum() + 1);
                            // The same item is also added to the folder whose name matches its
                            // parent directory.
                            addMediaToFolder(folderWindow.getFolderData(), localMedia);
                        } else {
                            adapter.bindData(data);
                        }
                    }
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    if (previewAdapter != null) previewAdapter.setData(adapter.getData());
                    if (adapter.isDataEmpty()) {
                        showEmptyText(getString(R.string.picture_empty));
                    } else {
                        hideEmptyText();
                    }
                }
            } else {
                showEmptyText(getString(R.string.picture_empty));
            }
        } else {
            showEmptyText(getString(R.string.picture_data_exception));
        }
        activity.dismissDialog();
    }

    /**
     * Finds the folder by comparing folder names with the name of the item's parent directory,
     * skipping unnamed folders. Only the first match gets the item at the front, a count one
     * higher and the configured camera path as cover, and an item without a parent directory
     * changes nothing.
     */
    private void addMediaToFolder(List<LocalMediaFolder> folders, LocalMedia image) {
        File imageFile = new File(image.getRealPath());
        File folderFile = imageFile.getParentFile();
        if (folderFile == null) {
            return;
        }
        for (int i = 0, length = folders.size(); i < length; i++) {
            LocalMediaFolder folder = folders.get(i);
            String name = folder.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (name.equals(folderFile.getName())) {
                folder.setFirstImagePath(activity.getConfig().cameraPath);
                folder.setImageNum(folder.getImageNum() + 1);
                folder.setCheckedNum(1);
                folder.getData().add(0, image);
                break;
            }
        }
    }

    /**
     * 判断与列表第一项是否为同一媒体：路径相同，或同为 content 路径且最后一段相同
     *
     * @param image
     * @return
     */
    private boolean isSameAsFirstItem(LocalMedia image) {
        LocalMedia firstMedia = adapter.getItem(0);
        if (firstMedia != null && image != null) {
            if (firstMedia.getPath().equals(image.getPath())) {
                return true;
            }
            if (PictureMimeType.isContent(image.getPath())
                    && PictureMimeType.isContent(firstMedia.getPath())
                    && !TextUtils.isEmpty(image.getPath())
                    && !TextUtils.isEmpty(firstMedia.getPath())) {
                String imagePath = image.getPath().substring(image.getPath().lastIndexOf("/") + 1);
                String firstMediaPath = firstMedia.getPath().substring(firstMedia.getPath().lastIndexOf("/") + 1);
                return imagePath.equals(firstMediaPath);
            }
        }
        return false;
    }

    /**
     * Text is set only while the view is hidden, so once one message is showing, a later call with
     * other text leaves the first message in place.
     */
    private void showEmptyText(String content) {
        if (emptyView.getVisibility() == View.GONE || emptyView.getVisibility() == View.INVISIBLE) {
            emptyView.setText(content);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden view takes no layout space.
     */
    private void hideEmptyText() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAlbumItemClick(int position, boolean isCameraFolder, long bucketId, String folderName, List<LocalMedia> data) {
        titleView.setText(folderName);
        long id = ValueOf.toLong(titleView.getTag(R.id.view_tag));
        titleView.setTag(R.id.view_count_tag, folderWindow.getFolder(position) != null ? folderWindow.getFolder(position).getImageNum() : 0);

        if (activity.getConfig().isPageStrategy) {
            if (id != bucketId) {
                // The state of the old folder must be saved before switchFolder moves the index
                // tag to the new position.
                saveFolderState();
                if (!switchFolder(position)) {
                    currentPage = 1;
                    // 重新从缓存中获取数据
                    activity.showPleaseDialog();
                    LocalMediaPageLoader.getInstance(getContext())
                            .loadPageMediaData(bucketId, currentPage, (pageData, page, isHasMore) -> {
                                // hasMore is taken from the reply even when the activity is
                                // finishing, but the grid and dialog are only touched while it is
                                // still running.
                                hasMore = isHasMore;
                                if (!activity.isFinishing()) {
                                    // An empty page clears the adapter before bindData, so the
                                    // previous folder's items do not stay on screen.
                                    if (pageData.size() == 0) {
                                        adapter.clear();
                                    }
                                    adapter.bindData(pageData);
                                    if (previewAdapter != null) previewAdapter.setData(adapter.getData());
                                    // A zero scroll check lets the preload view ask for page 2 at
                                    // once when page 1 does not fill the screen.
                                    recyclerView.onScrolled(0, 0);
                                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                    activity.dismissDialog();
                                }
                            });
                }
            }
        } else {
            adapter.bindData(data);
            if (previewAdapter != null) previewAdapter.setData(adapter.getData());
            recyclerView.scrollToPosition((adapter.getItemCount() - 1));
        }
        // The new bucket id is stored after the request starts; the reply does not read it, but
        // later loadNextPage calls page through this bucket.
        titleView.setTag(R.id.view_tag, bucketId);
        folderWindow.dismiss();
    }

    /**
     * save current data
     */
    private void saveFolderState() {
        int index = ValueOf.toInt(titleView.getTag(R.id.view_index_tag));
        LocalMediaFolder currentFolder = folderWindow.getFolder(index);
        currentFolder.setData(adapter.getData());
        currentFolder.setCurrentDataPage(currentPage);
        currentFolder.setHasMore(hasMore);
    }

    /**
     * this folder have cache ?
     *
     * @param position
     */
    private boolean switchFolder(int position) {
        titleView.setTag(R.id.view_index_tag, position);
        LocalMediaFolder currentFolder = folderWindow.getFolder(position);
        if (currentFolder != null && currentFolder.getData() != null && currentFolder.getData().size() > 0) {
            adapter.bindData(currentFolder.getData());
            if (previewAdapter != null) previewAdapter.setData(adapter.getData());
            currentPage = currentFolder.getCurrentDataPage();
            hasMore = currentFolder.isHasMore();
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            return true;
        }
        return false;
    }

    /**
     * Does nothing until initRecyclerView has created the adapter.
     */
    public void refreshPhotoSelectEnable(boolean enable) {
        if (adapter != null) {
            adapter.setEnable(enable);
        }
    }

    @Override
    public void onChange(boolean selectImage, LocalMedia media) {
        MediaPickerLog.d(TAG, "onChange: hasCheck=" + selectImage + ", path=" + (media != null ? media.getPath() : "null"));
        activity.handleGallerySelectedDataChange(selectImage, media);
    }

    /**
     * preview image and video
     *
     * @param media
     * @param position
     */
    @Override
    public void onPictureClick(LocalMedia media, int position) {
        MediaPickerLog.d(TAG, "onPictureClick: position=" + position);
        if (this.enterMultiPreviewSelect) {
            albumView.setVisibility(View.GONE);
            previewPager.setVisibility(View.VISIBLE);
            backView.setImageResource(R.drawable.mps_ic_preview_cancel);
            backView.setOnClickListener(this::onPreviewClick);
            // The grid position doubles as the pager position because the preview was fed the
            // grid's list.
            previewPager.setCurrentItem(position, true);
            bindCheckView(media);
        } else {
            media.setPhotoComeFromEnum(PhotoComeFromEnum.LOCAL_UPLOAD);
            activity.handleGalleryItemClick(media, position);
        }
    }

    private void onPreviewClick(View view) {
        onPreviewDismiss();
    }

    /**
     * The drawable comes from the theme attribute, falling back to the built-in selector, and is
     * sized 24dp with 8dp padding. The click listener is replaced on every bind, so it always acts
     * on the item now shown.
     */
    private void bindCheckView(LocalMedia media) {
        if (media != null) {
            checkView.setVisibility(View.VISIBLE);
            Drawable v = AttrsUtils.getTypeValueDrawable(getContext(), R.attr.picture_checked_style, R.drawable.mps_picture_checkbox_num_selector);
            v.setBounds(0, 0, ScreenUtils.dip2px(activity, 24), ScreenUtils.dip2px(activity, 24));
            checkView.setCompoundDrawablePadding(ScreenUtils.dip2px(activity, 8));
            checkView.setCompoundDrawables(v, null, null, null);
            checkView.setText("选择");
            checkView.setSelected(media.isChecked());
            checkView.setOnClickListener(v1 -> onCheckClick(media, v1));
        }
    }

    private void onCheckClick(LocalMedia media, View view) {
        onCheckedComplete(media);
    }

    /**
     * 选中
     *
     * @param image
     */
    protected void onCheckedComplete(LocalMedia image) {
        image.setChecked(!image.isChecked());
        if (adapter.getSize() > 0) {
            String path = image.getRealPath();
            // Only a non-empty local path that no longer exists, with no "http" in it, is
            // rejected, and the toast text depends on the item's MIME type.
            if (!TextUtils.isEmpty(path) && !new File(path).exists() && !path.contains("http")) {
                ToastUtils.s(getContext(), PictureMimeType.s(getContext(), image.getMimeType()));
                image.setChecked(false);
                return;
            }
            List<LocalMedia> result = adapter.getSelectedData();
            // Adding is blocked once the selection has reached the maximum. For example, with a
            // maximum of 9 and 9 selected, an unselected item shows the limit toast, while a
            // selected one can still be removed.
            if (result.size() >= activity.getMaxSelectNum() && !checkView.isSelected()) {
                Toast.makeText(getContext(),
                        getString(
                                R.string.picture_message_max_num, activity.getMaxSelectNum()),
                        Toast.LENGTH_SHORT).show();
                image.setChecked(false);
                return;
            }
            boolean isChecked;
            if (!checkView.isSelected()) {
                isChecked = true;
                checkView.setSelected(true);
                checkView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.komodo_picture_anim_modal_in));
            } else {
                isChecked = false;
                checkView.setSelected(false);
            }
            if (isChecked) {
                result.add(image);
            } else {
                result.remove(image);
            }
            // The whole grid is redrawn so its check marks match the adapter's selected list, and
            // then the activity is told about the change.
            adapter.notifyDataSetChanged();
            activity.handleGallerySelectedDataChange(isChecked, image);
        }
    }

    /**
     * Undoes what onPictureClick changed: the pager and check button are hidden, the album header
     * returns, and back goes through onClick again.
     */
    public void onPreviewDismiss() {
        previewPager.setVisibility(View.GONE);

        backView.setImageResource(R.drawable.agent_photo_arrow_rotate_y_180);
        backView.setOnClickListener(this);

        albumView.setVisibility(View.VISIBLE);
        checkView.setVisibility(View.GONE);
    }

    /**
     * 底部删除后通知当前页面
     *
     * @param removedMedia
     */
    public void onBottomPanelItemRemoved(LocalMedia removedMedia) {
        removedMedia.setChecked(false);
        if (adapter != null) {
            if (removedMedia.getMimeType().equals(PictureMimeType.ofGIF())) {
                adapter.setSelectGifNum(adapter.getSelectedGifSize() - 1);
            }

            List<LocalMedia> selectedData = adapter.getSelectedData();
            selectedData.remove(removedMedia);
            int index = adapter.getData().indexOf(removedMedia);
            adapter.notifyItemChanged(index);
            if (previewPager != null) {
                // While the preview is open the pager is refreshed, and the check button is
                // cleared only when the page shown has the same id as the removed item.
                if (previewPager.getVisibility() == View.VISIBLE) {
                    previewAdapter.notifyDataSetChanged();
                    int currentItem = previewPager.getCurrentItem();
                    LocalMedia item = adapter.getItem(currentItem);
                    if (item.getId() == removedMedia.getId()) {
                        checkView.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * False before the views exist, as well as when the preview is closed.
     */
    public boolean isPreviewVisible() {
        return previewPager != null && previewPager.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示权限未授予的提示页面
     */
    public void showPermissionNotGrantedView() {
        showEmptyText(getString(R.string.picture_jurisdiction));
    }
}
