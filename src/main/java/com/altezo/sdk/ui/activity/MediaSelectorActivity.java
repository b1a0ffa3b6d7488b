/*
 * Hosts a media picker screen that embeds MediaSelectorFragment for the gallery grid and a
 * horizontal bottom panel listing the current picks, then hands those picks to a result callback.
 * customConfig decides video versus image mode from config.chooseMode. initWidgets then adds the
 * fragment and builds the panel, choosing the video or image panel adapter by that mode. Gallery
 * taps arrive through handleGallerySelectedDataChange and panel removals through the adapter's
 * remove listener, and both end in updateSelectedCount, which tells the fragment whether more
 * picks are allowed and toggles the next button. Pressing next turns the panel's list into a
 * MultiImageCommonOutput, passes it to the callback registered under config.pluginName and closes
 * the screen.
 */
package com.altezo.sdk.ui.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.altezo.sdk.picker.ImageSelectorBaseActivity;
import com.altezo.sdk.picker.MultiImageManager;
import com.altezo.sdk.picker.config.PictureMimeType;
import com.altezo.sdk.picker.decoration.LeftLinearSpacingItemDecoration;
import com.altezo.sdk.picker.entity.LocalMedia;
import com.altezo.sdk.picker.entity.MultiImageCommonOutput;
import com.altezo.sdk.picker.tools.ScreenUtils;
import com.altezo.sdk.picker.tools.ToastUtils;
import com.altezo.sdk.picker.widget.dragrecycler.BottomPanelImageAdapter;
import com.altezo.sdk.picker.widget.dragrecycler.BottomPanelVideoImageAdapter;
import com.altezo.sdk.ui.fragment.MediaSelectorFragment;
import com.altezo.sdk.util.MediaPickerLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaSelectorActivity extends ImageSelectorBaseActivity {
    /**
     * Patch hook checked at the top of most methods: when AndroidInstantRuntime.support accepts it
     * for that method's id string, the call is forwarded through ipc$dispatch with the same
     * arguments and the local body is skipped.
     */
    private static transient IpChange $ipChange;

    private static final String logTag = "Selector";
    /**
     * 300 × 1024 × 1024 = 314,572,800 bytes (300 MiB); the int product stays below
     * Integer.MAX_VALUE before it widens to long.
     */
    public static final long DEFAULT_MAX_VIDEO_SIZE = 300 * 1024 * 1024;
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes (10 MiB).
     */
    public static final long DEFAULT_MAX_IMAGE_SIZE = 10 * 1024 * 1024;
    /**
     * Set in customConfig and read afterwards by the fragment setup, the adapter choice, the
     * counter texts, the empty-selection toast and doSelectedAction.
     */
    private boolean videoMode = false; // 是否为视频模式


    /**
     * Holds either a BottomPanelImageAdapter or a BottomPanelVideoImageAdapter; it is typed as the
     * base adapter, so every reader tests with instanceof and casts.
     */
    private RecyclerView.Adapter panelAdapter;
    private RecyclerView panelRecycler;
    private TextView nextStepText;
    private TextView selectedCountText;
    private MediaSelectorFragment selectorFragment;
    private TextView customHintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "311791675")) {
            ipChange.ipc$dispatch("311791675", new Object[]{this, savedInstanceState});
            return;
        }

        super.onCreate(savedInstanceState);
        MediaPickerLog.logMethodCall(logTag, "onCreate");
    }

    @Override
    protected void customConfig() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "933570337")) {
            ipChange.ipc$dispatch("933570337", new Object[]{this});
            return;
        }

        // Preview is forced off whatever the caller put in the config.
        config.enablePreview = false; // 默认不开启预览功能
        // 判断当前是否为视频模式
        videoMode = config.chooseMode == PictureMimeType.ofVideo();
        MediaPickerLog.d(logTag, "customConfig: isVideoMode=" + videoMode + ", maxSelectNum=" + config.maxSelectNum);
    }

    @Override
    protected void initWidgets() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "-671068905")) {
            ipChange.ipc$dispatch("-671068905", new Object[]{this});
            return;
        }

        // The fragment must exist before initUiStyle runs, because updateSelectedCount(0) at the
        // end of initUiStyle calls into selectorFragment.
        initResultListener();
        initUiStyle();
    }

    @Override
    public int getSelectedDataSize() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "54709357")) {
            return ((Integer)ipChange.ipc$dispatch("54709357", new Object[]{this})).intValue();
        }

        // Counts the panel's picks, not the gallery's; gives 0 while the panel is not built or if
        // the adapter is of neither known type.
        if(panelAdapter == null){
            return 0;
        }
        if(panelAdapter instanceof BottomPanelImageAdapter){
            return ((BottomPanelImageAdapter)panelAdapter).getData().size();
        } else if(panelAdapter instanceof BottomPanelVideoImageAdapter){
            return ((BottomPanelVideoImageAdapter)panelAdapter).getData().size();
        }
        return 0;
    }

    /**
     * Returns the panel adapter's getData() list, or a fresh empty list when no known adapter is
     * set; onNextClick uses the result as the payload for doSelectedAction.
     */
    private List<LocalMedia> initImageEngine() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "-870932052")) {
            return (List)ipChange.ipc$dispatch("-870932052", new Object[]{this});
        }

        if(panelAdapter == null){
            return new ArrayList<>();
        }
        if(panelAdapter instanceof BottomPanelImageAdapter){
            return ((BottomPanelImageAdapter)panelAdapter).getData();
        } else if(panelAdapter instanceof BottomPanelVideoImageAdapter){
            return ((BottomPanelVideoImageAdapter)panelAdapter).getData();
        }
        return new ArrayList<>();
    }

    /**
     * 初始化Fragment
     */
    private void initResultListener() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "-1407821164")) {
            ipChange.ipc$dispatch("-1407821164", new Object[]{this});
            return;
        }

        // commit() only schedules the transaction, so the fragment is attached later, after
        // initUiStyle has already run.
        selectorFragment = MediaSelectorFragment.newInstance(true, false);
        selectorFragment.setVideoMode(videoMode);
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .add(R.id.fragment_container, selectorFragment, "MediaSelectorFragment")
                .commit();
    }

    @Override
    public int getResourceId() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "2032164490")) {
            return ((Integer)ipChange.ipc$dispatch("2032164490", new Object[]{this})).intValue();
        }

        return R.layout.mps_activity_album_selector;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "23935821")) {
            ipChange.ipc$dispatch("23935821", new Object[]{this, requestCode, permissions, grantResults});
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and only the first grant result is checked. The
        // rationale is hidden whether or not the permission was granted, and the fragment reloads
        // local media only on a grant.
        switch (requestCode) {
            case 1:
                hidePermissionRationale();
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //执行读取数据操作
                    if (selectorFragment != null) {
                        selectorFragment.readLocalMedia();
                    }
                }
                break;
        }
    }

    @Override
    public void handleGallerySelectedDataChange(boolean isSelected, LocalMedia media) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "-1206111960")) {
            ipChange.ipc$dispatch("-1206111960", new Object[]{this, isSelected, media});
            return;
        }

        // Passes the tap's state and item to the panel adapter, then recounts from the panel, so
        // the counter always follows the panel rather than the gallery.
        if(panelAdapter instanceof BottomPanelImageAdapter){
            ((BottomPanelImageAdapter)panelAdapter).setGalleryData(isSelected, media);
        } else if(panelAdapter instanceof BottomPanelVideoImageAdapter){
            ((BottomPanelVideoImageAdapter)panelAdapter).setGalleryData(isSelected, media);
        }
        updateSelectedCount(getSelectedDataSize());
    }

    /**
     * 初始化界面
     */
    private void initUiStyle() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "-1205151635")) {
            ipChange.ipc$dispatch("-1205151635", new Object[]{this});
            return;
        }

        // 统一初始化 UI 组件
        nextStepText = findViewById(R.id.tv_next_step);
        selectedCountText = findViewById(R.id.tv_selected_count);
        customHintView = findViewById(R.id.tv_custom_hint);
        panelRecycler = findViewById(R.id.picture_panel_recycler);

        // 设置自定义提示文字
        if (customHintView != null && config.hintText != null && !config.hintText.isEmpty()) {
            customHintView.setText(config.hintText);
            customHintView.setVisibility(View.VISIBLE);
        } else if (customHintView != null) {
            customHintView.setVisibility(View.GONE);
        }

        // 公共的布局管理器
        panelRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Items are spaced by 6 dp, converted to pixels for the current screen density.
        panelRecycler.addItemDecoration(new LeftLinearSpacingItemDecoration(ScreenUtils.dip2px(this, 6.0f), 0));

        // 设置适配器
        if (videoMode) {
            // Both adapters receive the same selection limit that updateSelectedCount compares
            // against.
            panelAdapter = new BottomPanelVideoImageAdapter(getContext(), getMaxSelectNum());
        } else {
            panelAdapter = new BottomPanelImageAdapter(getContext(), getMaxSelectNum());
        }
        panelRecycler.setAdapter(panelAdapter);

        // 设置监听器
        if (panelAdapter instanceof BottomPanelImageAdapter) {
            ((BottomPanelImageAdapter) panelAdapter).setItemRemoveListener((removedItem, position) -> {
                // A removal in the panel is reported back to the fragment so the gallery can drop
                // its mark on that item, then the counter is recomputed from the panel's new size.
                selectorFragment.onBottomPanelItemRemoved(removedItem);
                updateSelectedCount(getSelectedDataSize());
            });
        } else if (panelAdapter instanceof BottomPanelVideoImageAdapter) {
            ((BottomPanelVideoImageAdapter) panelAdapter).setItemRemoveListener((removedItem, position) -> {
                selectorFragment.onBottomPanelItemRemoved(removedItem);
                updateSelectedCount(getSelectedDataSize());
            });
        }

        // 公共的下一步按钮逻辑
        nextStepText.setTag(false);
        // The tag is a Boolean gate that onNextClick unboxes. It is set to false just before this,
        // so the cast never sees null, and updateSelectedCount keeps it in step with the count.
        nextStepText.setOnClickListener(this::onNextClick);
        // Draws the empty-state text and dims next; this relies on selectorFragment already having
        // been created by initResultListener.
        updateSelectedCount(0);
    }

    private void onNextClick(View view) {
        // The button still receives clicks when dimmed; the tag decides, and a false tag only
        // shows a toast asking for at least one video or image.
        if (!(boolean) nextStepText.getTag()) {
            String message = videoMode ? "请选择至少1个视频" : "请选择至少1张图片";
            ToastUtils.s(getContext(), message);
            return;
        }
        List<LocalMedia> selectedMediaList = initImageEngine();
        // An empty or null list does nothing, so no result is delivered and the screen stays open.
        if (selectedMediaList != null && selectedMediaList.size() > 0) {
            doSelectedAction(selectedMediaList);
        }
    }

    /**
     * 执行下一步操作，根据模式处理
     * @param selectedList 选择的媒体列表
     */
    public void doSelectedAction(List<LocalMedia> selectedList) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "-368865303")) {
            ipChange.ipc$dispatch("-368865303", new Object[]{this, selectedList});
            return;
        }

        // The count is logged as 0 for a null list, but both handlers below iterate the list
        // directly.
        MediaPickerLog.logMethodCall(logTag, "doSelectedAction",
                "count=" + (selectedList != null ? selectedList.size() : 0));

        // 根据模式调用相应的方法
        if (videoMode) {
            // Video and image results share the output type and differ only in which fields are
            // filled per item.
            handleVideoSelection(selectedList);
        } else {
            handleImageSelection(selectedList);
        }
    }

    /**
     * 处理视频选择和返回结果
     * @param selectedList 选择的视频列表
     */
    private void handleVideoSelection(final List<LocalMedia> selectedList) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "1515013523")) {
            ipChange.ipc$dispatch("1515013523", new Object[]{this, selectedList});
            return;
        }

        MediaPickerLog.logMethodCall(logTag, "handleVideoUpload", "count=" + selectedList.size());
        MultiImageCommonOutput output = new MultiImageCommonOutput();
        output.selectedList = new ArrayList<>();
        // Only path and size are recorded per video; File.length returns 0L for a missing file
        // rather than throwing.
        for (LocalMedia media : selectedList) {
            MultiImageCommonOutput.SelectedItemDTO item = new MultiImageCommonOutput.SelectedItemDTO();
            item.imageFilePath = media.getPath();
            item.imageSize = new File(media.getPath()).length();
            item.imageData = "";
            output.selectedList.add(item);
        }
        output.status = "success";

        // 填充 videoPathList
        ArrayList<String> videoPathList = new ArrayList<>();
        // videoPathList repeats each item's path in the same order, e.g. picks a then b give [a,
        // b] here and items a, b in selectedList.
        if (output.selectedList != null && !output.selectedList.isEmpty()) {
            for (MultiImageCommonOutput.SelectedItemDTO item : output.selectedList) {
                videoPathList.add(item.imageFilePath);
            }
        }
        output.videoPathList = videoPathList;

        deliverResult(output);
    }

    /**
     * 处理图片选择，直接返回图片路径
     * @param selectedList 选择的图片列表
     */
    private void handleImageSelection(final List<LocalMedia> selectedList) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "953661834")) {
            ipChange.ipc$dispatch("953661834", new Object[]{this, selectedList});
            return;
        }

        MediaPickerLog.logMethodCall(logTag, "handleImageEdit", "count=" + selectedList.size());

        // 直接返回图片结果
        MultiImageCommonOutput output = new MultiImageCommonOutput();
        output.selectedList = new ArrayList<>();
        // Unlike the video path, images also carry the width and height reported by LocalMedia.
        for (LocalMedia media : selectedList) {
            MultiImageCommonOutput.SelectedItemDTO item = new MultiImageCommonOutput.SelectedItemDTO();
            item.imageFilePath = media.getPath();
            item.imageWidth = media.getWidth();
            item.imageHeight = media.getHeight();
            // A failure here is printed and leaves imageSize at its default, so one bad entry does
            // not stop the remaining items.
            try {
                item.imageSize = new File(media.getPath()).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
            output.selectedList.add(item);
        }

        MediaPickerLog.logEvent(logTag, "图片选择完成，直接返回结果");

        output.status = "success";
        // 填充 videoPathList，与 selectedList 中的 imageFilePath 相同
        ArrayList<String> videoPathList = new ArrayList<>();
        // Image mode also fills videoPathList with the image paths, so a consumer reading either
        // field gets the same paths in the same order.
        for (MultiImageCommonOutput.SelectedItemDTO item : output.selectedList) {
            videoPathList.add(item.imageFilePath);
        }
        output.videoPathList = videoPathList;
        deliverResult(output);
    }

    @Override
    public void onBackPressed() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "-1544945318")) {
            ipChange.ipc$dispatch("-1544945318", new Object[]{this});
            return;
        }

        // Back first closes an open preview in the fragment; only when no preview is showing does
        // it leave the screen.
        if (selectorFragment != null && selectorFragment.isPreviewVisible()) {
            selectorFragment.onPreviewDismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Call result.
     */
    private void deliverResult(MultiImageCommonOutput output) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "363480527")) {
            ipChange.ipc$dispatch("363480527", new Object[]{this, output});
            return;
        }

        MediaPickerLog.logMethodCall(logTag, "callResult");
        MediaPickerLog.d(logTag, "返回结果数量: " + (output.selectedList != null ? output.selectedList.size() : 0));

        // The callback is looked up by config.pluginName; if none is registered, the output is
        // dropped, but exit() still closes the picker.
        MultiImageManager.IResultCallBack call = MultiImageManager.getInstance().getResultCall(config.pluginName);
        if (call != null) {
            call.success(config.pluginName, output);
        }

        // 关闭选择器
        exit();
    }

    /**
     * 更新已选择数目
     * @param selectedCount 已选择的数量
     */
    private void updateSelectedCount(int selectedCount) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "1076545857")) {
            ipChange.ipc$dispatch("1076545857", new Object[]{this, selectedCount});
            return;
        }

        // 更新相册选择器的可选状态
        selectorFragment.refreshPhotoSelectEnable(selectedCount < config.maxSelectNum);

        // The gallery was just told whether picks are still allowed, based on count <
        // maxSelectNum, e.g. with a limit of 9, a count of 9 stops new picks. A positive count
        // shows the colored counter and enables next; zero shows the limit text instead.
        if (selectedCount > 0) {
            // 有选择时的显示样式
            String selectedText = String.format(Locale.getDefault(),
                    "已选 %d/%d 个", selectedCount, config.maxSelectNum);

            // Example with 2 of 9 picked: the text is 已选 2/9 个, so "2" is found at index 3 and
            // tinted red over [3,4), and "9" at index 5 tinted dark over [5,6). Each indexOf takes
            // the first occurrence of that number.
            SpannableString ss = new SpannableString(selectedText);
            // 设置选中数字的颜色
            int startIndex = selectedText.indexOf(String.valueOf(selectedCount));
            int endIndex = startIndex + String.valueOf(selectedCount).length();
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3325")),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置最大数字的颜色
            startIndex = selectedText.indexOf(String.valueOf(config.maxSelectNum));
            endIndex = startIndex + String.valueOf(config.maxSelectNum).length();
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            selectedCountText.setText(ss);
            // Full opacity and a true tag together make next active for onNextClick.
            nextStepText.setAlpha(1.0f);
            nextStepText.setTag(true);

        } else {
            // 无选择时的显示样式
            String noSelectedText;
            if (videoMode) {
                noSelectedText = String.format(Locale.getDefault(), "单次限选%d个视频", config.maxSelectNum);
            } else {
                noSelectedText = String.format(Locale.getDefault(), "单次限选%d个", config.maxSelectNum);
            }
            selectedCountText.setText(noSelectedText);
            // The empty state sets one plain color on the whole text, since no spans are applied
            // here.
            selectedCountText.setTextColor(Color.parseColor("#222222"));
            nextStepText.setAlpha(0.5f);
            nextStepText.setTag(false);
        }

        // 更新按钮文本
        if (videoMode) {
            // Both modes currently use the same button label.
            nextStepText.setText("选好了");
        } else {
            nextStepText.setText("选好了");
        }
    }

}
