/*
 * Gathers the on-screen rectangles of tracked native views and of controls inside web views for
 * one page, scales them to screenshot pixels and hands the result to a listener as a HeatMapInfo.
 * getHeadMapInfo builds the record and fills the native entries synchronously through
 * getLocationInfoListForNative. Then, if the activity's window contains web views, it registers a
 * WebLocation with HeatMapManager and waits for that object's callback before appending web
 * entries and notifying the listener. The singleton reads the screen size from HeatMapRuntime when
 * the constant is initialized, and both the scale factor and the off-screen checks depend on those
 * two values.
 */
package com.ralrolia.android.ltracker.logtools.spmlocation;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.ext.LTrackerView;
import com.ralrolia.android.ltracker.logtools.heatmap.HeatMapManager;
import com.ralrolia.android.ltracker.logtools.heatmap.HeatMapRuntime;
import com.ralrolia.android.ltracker.logtools.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 截取page中各个SPM的点位信息
 * 移动端采集，其要点是：
 * 1.采集各个SPM（B级和C级）在截图上的点位信息
 */
public enum SpmLocation {

    instance;

    /**
     * Read once, when the enum constant is created, so these keep the screen size seen at that
     * moment.
     */
    final int SCREEN_WIDTH = HeatMapRuntime.INSTANCE.getDeviceInfo().getScreenWidth();
    final int SCREEN_HEIGHT = HeatMapRuntime.INSTANCE.getDeviceInfo().getScreenHeight();

    public enum PageType {
        NATIVE("1"),
        MINIAPP("2"),
        H5("3");
        private String value;
        PageType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
    /**
     * 获取点位信息 客户端截图
     *
     * @param activity
     * @param imageWidth
     * @param spmLocationListener
     */
    public void getHeadMapInfo(Activity activity, Object page, int imageWidth, int imageHeight, final SpmLocationListener spmLocationListener) {
        // Returns without calling the listener, so a caller gets no callback at all for a null
        // activity or a non-positive image size.
        if (activity == null || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        final HeatMapInfo heatMapInfo = new HeatMapInfo();
        heatMapInfo.setImageHeight(imageHeight);
        heatMapInfo.setImageWidth(imageWidth);
        String pageSpm = TrackerHelper.instance.getPageSpm(page);
        heatMapInfo.setPageSpm(pageSpm);
        //计算缩放比例，将SpmView的宽高都乘以比例才是imageBitmap上的对应坐标
        float scale = 1.0f * imageWidth / SCREEN_WIDTH;
        // The same list object goes into heatMapInfo, so the web entries appended in the callback
        // below show up in the record the listener receives.
        final List<HeatMapInfo.LocationInfo> locationInfoList = getLocationInfoListForNative(activity, scale, page);
        heatMapInfo.setSpmPositionDetails(locationInfoList);
        heatMapInfo.setPageType(ToolsUtils.getPageType(activity).value());
        //获取web点位信息
        final WebLocation webLocation = new WebLocation(activity, scale);
        // When web views exist, the listener is called only from the web callback, which runs
        // after every shown web view has answered, or with null when there is no page script or no
        // shown web view.
        if (webLocation.needCallWeb()) {
            // Registered before the request and removed by its log id once the callback has run.
            HeatMapManager.instance().addWebLocation(webLocation);
            webLocation.getLocation(new WebLocation.WebLocationCallback() {
                @Override
                public void onReceiveLocation(List<HeatMapInfo.LocationInfo> locationInfos) {
                    if (locationInfos != null && !locationInfos.isEmpty()) {
                        locationInfoList.addAll(locationInfos);
                    }
                    if (spmLocationListener != null) {
                        spmLocationListener.onGetSpmDetails(heatMapInfo);
                    }
                    HeatMapManager.instance().removeWebLocation(webLocation.getId());
                }
            });
        } else if (spmLocationListener != null) {
            spmLocationListener.onGetSpmDetails(heatMapInfo);
        }
    }

    /**
     * Returns an empty list when the activity lacks window focus or the page has no tracked views,
     * and iterates over a HashSet copy of the tracker's set.
     */
    private List<HeatMapInfo.LocationInfo> getLocationInfoListForNative(Activity activity, float scale, Object page) {
        List<HeatMapInfo.LocationInfo> result = new ArrayList<>();
        if (activity != null && activity.hasWindowFocus()) {
            Set<LTrackerView> spmList = TrackerHelper.instance.getViewListByPage(page);
            if (spmList != null && !spmList.isEmpty()) {
                Set<LTrackerView> spmSet = new HashSet<>(spmList);
                for (LTrackerView spmModel : spmSet) {
                    View view = spmModel.getView();
                    // A view qualifies only if it has its own spm or a parent spm and is currently
                    // shown.
                    if ((!TextUtils.isEmpty(spmModel.getSpm()) || !TextUtils.isEmpty(spmModel.getParentSpm()))
                            && (view != null && view.isShown())) {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        // The left edge is compared with half the size: with a screen width of
                        // 1080 and a view width of 400, the view is skipped when x is below -200
                        // or above 880, and the same rule applies vertically with the height.
                        if (-location[0] > view.getWidth() / 2
                                || SCREEN_WIDTH - location[0] < view.getWidth() / 2
                                || -location[1] > view.getHeight() / 2
                                || SCREEN_HEIGHT - location[1] < view.getHeight() / 2) {
                            //特殊处理被滑动隐藏距离超过宽/高的一半的view
                            continue;
                        }
                        Rect displayFrame = new Rect();
                        // The boolean is true when some part of the view is visible, and
                        // displayFrame is in the view's own coordinates; the 40 limit below is in
                        // screen pixels, before scaling.
                        boolean empty = view.getLocalVisibleRect(displayFrame);
                        /**
                         * displayFrame.bottom >= 0 : 可视区域矩形的底边不在控件上方
                         * displayFrame.bottom - displayFrame.top < 40 : 小于行高不在统计范围
                         * displayFrame.right >= 0  可视区域矩形的右边距离 控件左边界的距离 大于等于0
                         */
                        if (!empty
                                || displayFrame.bottom < 0
                                || displayFrame.right < 0
                                || displayFrame.bottom - displayFrame.top < 40) {
                            //locationInScreen的坐标+displayFrame的坐标为当前不能显示的部分，所以如果小于0或者宽/高高于一半则不显示
                            continue;
                        }
                        // With location (0,300), displayFrame (0,20,500,120) and scale 0.5, the
                        // entry is 250x50 at (0,160), covering only the visible part.
                        if (!TextUtils.isEmpty(spmModel.getSpm())) {
                            HeatMapInfo.LocationInfo locationInfo = new HeatMapInfo.LocationInfo.Builder()
                                    .spm(spmModel.getSpm())
                                    .width(Math.round((displayFrame.right - displayFrame.left) * scale))
                                    .height(Math.round((displayFrame.bottom - displayFrame.top) * scale))
                                    .x(Math.round((location[0] + displayFrame.left) * scale))
                                    .y(Math.round((location[1] + displayFrame.top) * scale))
                                    //过滤args
                                    .args(ToolsUtils.filterArgs(spmModel.getArgs()))
                                    .build();
                            result.add(locationInfo);
                        }
                        // The parent spm reuses the visible origin and extends to the view's far
                        // edges. One view can therefore yield two entries.
                        if (!TextUtils.isEmpty(spmModel.getParentSpm())) {
                            // With a 500x200 view, displayFrame left 0 and top 20, and scale 0.5,
                            // the parent entry is 250x90 at the same origin; both entries carry
                            // the same filtered args.
                            HeatMapInfo.LocationInfo pLocationInfo = new HeatMapInfo.LocationInfo.Builder()
                                    .spm(spmModel.getParentSpm())
                                    .width(Math.round((view.getWidth() - displayFrame.left) * scale))
                                    .height(Math.round((view.getHeight() - displayFrame.top) * scale))
                                    .x(Math.round((location[0] + displayFrame.left) * scale))
                                    .y(Math.round((location[1] + displayFrame.top) * scale))
                                    //过滤args
                                    .args(ToolsUtils.filterArgs(spmModel.getArgs()))
                                    .build();
                            result.add(pLocationInfo);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Receives the finished record, which holds only native entries when no web locations were
     * added.
     */
    public interface SpmLocationListener {
        void onGetSpmDetails(HeatMapInfo heatMapInfo);
    }
}
