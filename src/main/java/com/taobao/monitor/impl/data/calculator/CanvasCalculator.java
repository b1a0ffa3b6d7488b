/*
 * Estimates how much of a page container has finished loading by walking its view tree recursively
 * and scoring each view, where 1 means the view counts as a finished block. calculate() runs one
 * pass. It resets the focus flag, walks from the container, optionally logs the views it counted
 * as valid, and then recycles the collected ViewInfo objects and clears the Drawable set that it
 * shares with ViewInfoCollector. During the walk it records, in fields, a clickable master view,
 * edit focus and a replacement page root, and all of these go into the CalculateResult. masterView
 * and pageRootViewChanged are not reset by calculate(), so values found in one pass carry over
 * into later results.
 */
package com.taobao.monitor.impl.data.calculator;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.taobao.monitor.impl.data.ViewUtils;
import com.taobao.monitor.impl.util.DeviceUtils;
import com.taobao.monitor.logger.DataLoggerUtils;
import com.taobao.monitor.procedure.ViewToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.ele.apm.ApmDynamicLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 画布色块算法。核心思想：找出有效色块占窗口总面积之比，把这个比例作为页面资源加载百分比。
 *
 * 色块的定义：
 * 在一定的算法规则下，如果一个View已经加载完毕，那么这个View就可以视为一个色块。
 *
 * 算法描述：
 * 利用通用的View遍历算法遍历出来所有的子View，利用一定的算法规则，固定一个子View的加载情况，然后得到这个子View的色块面积。
 * 最后从最内层的View往外层的View堆叠，当子View的色块面积大于这个比例时，视为透明，下面的色块不会再被考虑。
 * 最终得到色块总面积就是百分比
 */

public class CanvasCalculator implements ICalculator {
    private static final String TAG = "CanvasCalculator";

    /**
     * A child scoring above this counts as one whole ViewInfo and its own collected entries are
     * recycled; for example 0.85 collapses, while exactly 0.8 passes its subtree upward.
     */
    private final static float VALID_RATIO_THRESHOLD = 0.8f;//色块得分阈值，超过80%得分视为有效色块，会在后续计算中忽略
    private final View container;//当前加载的页面容器View
    private View pageRootView;//当前页面根View
    /**
     * Set once a new root is found and never cleared afterwards, so every later result keeps
     * reporting that root.
     */
    private boolean pageRootViewChanged = false;//当前页面根View是否变化
    private View masterView;//在页面中可以点击的view
    private boolean editFocus = false;//是否有编辑框获得焦点
    private final HashSet<Drawable> drawables = new HashSet<>();//在页面中采集到的Drawable集合

    public CanvasCalculator(View container, View pageRootView) {
        this.container = container;
        this.pageRootView = pageRootView;
    }

    /**
     * 计算这个容器View所占屏幕的比例
     */
    private float calculatePercent(View container, List<ViewInfo> list, View pageRootView){
        return calculateViewPercent(container, list, pageRootView, null);
    }
    /**
     * 计算某个item所占窗口像素的面积百分比，（不需要去重）
     */
    private float calculateViewPercent(View item, List<ViewInfo> list, View pageRootView, CalcInfoLogger logger) {
        // Views that fail ViewInfoCollector's basic checks score 0 and their children are not
        // visited.
        if (!ViewInfoCollector.checkBasicViewInfo(item, pageRootView)){
            return 0;
        }

        if (item != null && "x-apm-no".equals(item.getTag(ViewUtils.TAG_APM))) {
            return 0;
        }

        //View的高度低于屏幕高度的1/20的直接忽略
        if(item.getHeight() < ViewUtils.screenHeight / 20){
            // This check runs before the ViewStub and type checks, so a short view of any type
            // scores 1; with a screenHeight of 1920, any view under 96px tall counts.
            if (logger != null) {
                logger.addValidView(item, "<View height less than screenHeight/20>");
            }
            return 1;
        }

        if (item instanceof ViewStub) {
            return 0;
        }

        //mist 固定返回页面已经加载完毕
        if (item instanceof MistContainerView) {
            if (logger != null) {
                logger.addValidView(item, "<View is MistContainerView>");
            }
            return 1;
        }

        // Exceptions thrown by these checks are swallowed, and the walk goes on to the weex, group
        // and leaf checks.
        try {
            // A new root replaces the field for later passes, but this recursion keeps using the
            // pageRootView parameter; the new root itself scores 0.
            if (ViewInfoCollector.isPageRootViewChange(item, pageRootView)){
                this.pageRootView = item;
                pageRootViewChanged = true;
                return 0;
            }
            // The master view scores 0 and is remembered; if several views match, the last one
            // visited wins.
            if (ViewInfoCollector.isMasterView(item, pageRootView)){
                masterView = item;
                return 0;
            }
            // A view token of valid_view or invalid_view forces a score of 1 or 0, and the view's
            // children are skipped.
            Object tag = item.getTag(ViewToken.APM_VIEW_TOKEN);
            if (tag instanceof String) {
                if ("valid_view".equals(tag)) {
                    if (logger != null) {
                        logger.addValidView(item, "<View has apm valid tag>");
                    }
                    return 1;
                }else if ("invalid_view".equals(tag)){
                    return 0;
                }
            }
        } catch (Exception e) {
        }

        // 完全自主渲染的weex需要反向采集，否则无法拿到从dom视图树里面拿不到view
        if (ViewInfoCollector.isAutonomousWeexView(item)){
            //反向采集weex渲染面积
            if (ViewInfoCollector.isAutonomousWeexViewLoadFinish(item, drawables)) {
                if (logger != null) {
                    logger.addValidView(item, "<Autonomous weex view load finish>");
                }
                return 1;
            }
            return 0;
        }

        // 正向遍历
        if (item instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) item;
            // Web views score 1 or 0 from their own load state, without visiting their children.
            if(ViewInfoCollector.isWebView(group)){
                return ViewInfoCollector.isWebViewLoadFinish(group) ? 1 : 0;
            }
            // size counts children up to the first null, which ends the loop; valid counts the
            // children that scored above the threshold.
            int size = 0;
            int valid = 0;
            for (View sub : ViewUtils.getChildren(group)) {
                if (sub != null) {
                    size++;
                } else {
                    break;
                }
                List<ViewInfo> tree = new ArrayList<>();
                float ratio = calculateViewPercent(sub, tree, pageRootView, logger);
                if (ratio > VALID_RATIO_THRESHOLD) {
                    //超过阈值，则释放所有子View
                    valid++;
                    // A valid child is stood in for by a single ViewInfo for itself, so its
                    // subtree entries are recycled here rather than passed upward.
                    list.add(ViewInfo.obtain(sub, pageRootView));
                    for(ViewInfo viewInfo: tree){
                        viewInfo.recycle();
                    }
                }else{
                    //不超过阈值，则往上传递子View继续参与遍历
                    list.addAll(tree);
                }
            }
            //特殊处理：如果是一个高度小于屏幕高度1/8的LinearLayout/RelativeLayout,并且所有子都有效，那么这个View也视为有效
            if(item.getHeight() < ViewUtils.screenHeight / 8 && (group instanceof LinearLayout || group instanceof RelativeLayout) && size == valid && size != 0){
                return 1;
            }
            // Otherwise the group's score comes from LineTreeCalculator over the collected list,
            // and any score above 0.8 is rounded up to 1.
            float ratio = new LineTreeCalculator(DeviceUtils.dip2px(30)).calculate(group, list, pageRootView);
            if(ratio > VALID_RATIO_THRESHOLD){
                return 1;
            }
            return ratio;
        } else {
            // result[0] is an out-parameter through which isViewLoadFinish reports edit focus; it
            // is OR-ed into editFocus whether or not the view has finished.
            boolean[] result = new boolean[1];
            if (ViewInfoCollector.isViewLoadFinish(item, true, drawables, result)) {
                if (logger != null) {
                    logger.addValidView(item, "<Normal view load finish>");
                }
                editFocus |= result[0];
                return 1;
            }
            editFocus |= result[0];
            return 0;
        }
    }

    @Override
    public CalculateResult calculate() {
        List<ViewInfo> list = new ArrayList<>();
        // Only editFocus is reset at the start of each pass; masterView and the root change flag
        // keep their values.
        editFocus = false;
        //利用重复注册的Drawable进行有效色块计算之后，需要移除对应的有效Drawable,异常情况下会导致有数据污染
        CalcInfoLogger logger = null;
        // Logging is turned on per container through a Boolean view tag, and the logger keeps at
        // most the tagged number of views, or 10 by default.
        if (isApmLogEnabled()) {
            int size = getLogViewMaxSize();
            logger = new CalcInfoLogger(size);
        }

        // The walk starts at the container using the root currently held in the field, which an
        // earlier pass may have replaced.
        float val = calculateViewPercent(container, list, pageRootView, logger);

        if (logger != null) {
            logger.log(val, editFocus);
        }

        // The collected ViewInfo objects are handed back through recycle once the score is known,
        // so they must not be used after this.
        for(ViewInfo viewInfo: list){
            viewInfo.recycle();
        }
        drawables.clear();

        ApmDynamicLog.getInstance().v(TAG, Pair.create("percent",String.valueOf(val)));

        // The page root is reported only when a change was found; otherwise null is passed.
        return new CalculateResult(CanvasCalculator.class, val, editFocus, masterView, pageRootViewChanged ? pageRootView : null);
    }

    /**
     * 判断在View上设置的标签，是否打开默认日志
     */
    private boolean isApmLogEnabled() {
        // If reading the tag throws, or the tag is missing or not a Boolean, logging stays off.
        try {
            if (container != null) {
                Object tag = container.getTag(ViewUtils.TAG_APM_ENABLE_LOG);
                if (tag instanceof Boolean) {
                    return (boolean) tag;
                }
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * 判断在View上设置的标签，返回日志每一级View的最大数量
     */
    private int getLogViewMaxSize() {
        try {
            if (container != null) {
                Object tag = container.getTag(ViewUtils.TAG_APM_LOG_VIEW_MAX_SIZE);
                if (tag instanceof Integer) {
                    return (int) tag;
                }
            }
        } catch (Throwable ignore) {
        }
        // Used when the tag is missing, is not an Integer, or cannot be read.
        return 10;
    }

    /**
     * An inner class so that it can read the outer container; it gathers (view, reason) pairs
     * during one walk and writes them out in log().
     */
    public class CalcInfoLogger {
        final ArrayList<Pair<View, String>> validViews = new ArrayList<>();
        final int validViewMaxSize;

        public CalcInfoLogger(int validViewMaxSize) {
            this.validViewMaxSize = validViewMaxSize;
        }

        public void addValidView(View view, String reason) {
            // Views beyond the cap are dropped without notice, so with the default of 10 only the
            // first ten in traversal order are kept.
            if(validViews.size() < validViewMaxSize) {
                validViews.add(Pair.create(view, reason));
            }
        }

        public void log(float val, boolean edit) {
            try {
                if (container != null) {
                    // Output is written only when an edit field had focus or the score is above
                    // 0.7; for example 0.75 is logged and 0.7 is not.
                    if (edit || Float.compare(val, 0.7f) > 0) {
                        DataLoggerUtils.log(TAG, "percent", val, "editFocus", edit, "container", container.getClass().getSimpleName());
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < validViews.size(); i++) {
                            Pair<View, String> validView = validViews.get(i);
                            if (validView != null && validView.first != null) {
                                JSONObject jsonObject = generateViewInfoJson(validView.first);
                                // getParent() returns a ViewParent, and a parent that is not a
                                // View becomes an empty JSON object.
                                jsonObject.put("parent", generateViewInfoJson(validView.first.getParent()));
                                jsonObject.put("reason", validView.second);
                                array.put(jsonObject);
                            }
                        }
                        DataLoggerUtils.log(TAG, "frontValidViews", array.toString());
                    }
                }
            } catch (Throwable ignore) {
            }
            // The pairs are cleared even when nothing was written or the writing failed.
            validViews.clear();
        }

        /**
         * Input that is not a View yields an empty object; for a view it records the simple class
         * name, the size as width x height, and the id.
         */
        JSONObject generateViewInfoJson(Object o) throws JSONException {
            JSONObject jsonObject = new JSONObject();
            if (o instanceof View) {
                View m = (View) o;
                jsonObject.put("clsName", m.getClass().getSimpleName());
                jsonObject.put("size", m.getWidth() + "x" + m.getHeight());
                jsonObject.put("id", m.getId());
            }
            return jsonObject;
        }
    }
}
