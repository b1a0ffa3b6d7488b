/*
 * Public entry point for the heat map feature. The single shared instance checks the parameters
 * given to start, hands a valid set to HeatMapManager, and relays the result to every registered
 * HeatMapListener. Success, failure and close each have their own notify method. start triggers
 * success or failure, while close comes from HeatMapManager.stop, which also runs at the beginning
 * of every new session.
 */
package com.ralrolia.android.ltracker.logtools.heatmap;

import android.os.Build;

import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 热力图入口
 */
public class HeatMap {

    /**
     * Each method here first passes its id string and this field to AndroidInstantRuntime.support.
     * When that returns true, the arguments are packed into an Object array for ipc$dispatch and
     * the method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private final static HeatMap sharedInstance = new HeatMap();
    /**
     * @return 单例对象
     */
    public static HeatMap instance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1369466424")) {
            return (HeatMap) change.ipc$dispatch("1369466424", new Object[0]);
        } else {
            return sharedInstance;
        }
    }

    /**
     * As a set it keeps one entry per listener. Iteration works on a snapshot, so a listener may
     * add or remove listeners inside a callback without disturbing the running loop.
     */
    private final Set<HeatMapListener> listeners = new CopyOnWriteArraySet<HeatMapListener>();

    /**
     * 私有构造函数
     */
    private HeatMap() {}

    /**
     * 添加热力图运行时监听器
     *
     * @param listener 监听器
     */
    public void addHeatMapListener(HeatMapListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "616356986")) {
            change.ipc$dispatch("616356986", new Object[]{this, listener});
            return;
        }
        // A null listener is accepted here; the notify loops skip it.
        listeners.add(listener);
    }

    /**
     * 移除热力图运行时监听器
     *
     * @param listener 监听器
     */
    public void removeHeatMapListener(HeatMapListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1582615807")) {
            change.ipc$dispatch("1582615807", new Object[]{this, listener});
            return;
        }
        listeners.remove(listener);
    }

    /**
     * 打开热力图
     *
     * @param heatmapParams heatmap参数
     */
    public void start(final JSONObject heatmapParams) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1650127652")) {
            change.ipc$dispatch("-1650127652", new Object[]{this, heatmapParams});
            return;
        }
        // A null or empty parameter object fails at once, without touching HeatMapManager.
        if(null == heatmapParams || heatmapParams.isEmpty()){
            notifyHeatMapOnFail();
            return;
        }
        String qrCodeId = heatmapParams.getString("qrcodeId");
        String uploadUrl = heatmapParams.getString("uploadUrl");
        String webJsUrl = heatmapParams.getString("webJsUrl");
        String pageSpmJs = heatmapParams.getString("getPageSpmJs");
        // getLongValue yields 0 for a missing key, so a missing or negative interval both end up
        // as the 500 default below.
        long screenshotInterval = heatmapParams.getLongValue("screenshotInterval");
        JSONArray expandList = heatmapParams.getJSONArray("expandList");
        if(screenshotInterval <= 0){
            screenshotInterval = 500L;
        }

        // All six conditions must hold: API 21 or newer, the heat map switch enabled, and
        // non-blank qrcodeId, uploadUrl, webJsUrl and getPageSpmJs. expandList and the remaining
        // keys may be absent.
        boolean legal = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && UTMonitorSwitcher.isLTrackerEnable("ltracker_switch_heatmap")
                && StringUtils.isNotBlank(qrCodeId)
                && StringUtils.isNotBlank(uploadUrl)
                && StringUtils.isNotBlank(webJsUrl)
                && StringUtils.isNotBlank(pageSpmJs);

        if(legal){
            try {

                final JSONObject keepHeatmapParams = heatmapParams;
                // uploadUrl becomes the manager's base address. The inner listener turns the
                // manager's later result into the public notification, handing the original
                // parameter object to onSuccess.
                HeatMapManager.instance().start(qrCodeId, uploadUrl, screenshotInterval, pageSpmJs,
                        expandList, webJsUrl, heatmapParams, new HeatMapManager.HeatMapInnerListener() {

                            private transient IpChange $ipChange;

                            @Override
                            public void onSuccess() {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "-1217183265")) {
                                    change.ipc$dispatch("-1217183265", new Object[]{this});
                                    return;
                                }
                                HeatMap.this.notifyHeatMapOnSuccess(keepHeatmapParams);
                            }

                            @Override
                            public void onFail() {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "1158203754")) {
                                    change.ipc$dispatch("1158203754", new Object[]{this});
                                    return;
                                }
                                HeatMap.this.notifyHeatMapOnFail();
                            }

                        });
            } catch (Throwable throwable){
                // Anything thrown synchronously while the manager starts is reported as a failure
                // instead of reaching the caller.
                notifyHeatMapOnFail();
            }
        } else {
            notifyHeatMapOnFail();
        }

    }

    /**
     * 热力图成功通知
     */
    public void notifyHeatMapOnSuccess(JSONObject heatmapParams) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "822912701")) {
            change.ipc$dispatch("822912701", new Object[]{this, heatmapParams});
            return;
        }
        // Each callback runs in its own try block, so an exception from one listener is swallowed
        // and the others are still notified.
        for(HeatMapListener listener : listeners){
            try{
                if(null != listener){
                    listener.onSuccess(heatmapParams);
                }
            }catch (Throwable throwable){

            }
        }
    }

    /**
     * 热力图失败通知
     */
    public void notifyHeatMapOnFail() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1946121526")) {
            change.ipc$dispatch("1946121526", new Object[]{this});
            return;
        }
        for(HeatMapListener listener : listeners){
            try{
                if(null != listener){
                    listener.onFail();
                }
            }catch (Throwable throwable){

            }
        }
    }

    /**
     * 热力图关闭通知
     */
    public void notifyHeatMapOnClose() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "619421886")) {
            change.ipc$dispatch("619421886", new Object[]{this});
            return;
        }
        // Because HeatMapManager.start calls stop first, listeners receive onClose before the
        // onSuccess or onFail of each new start.
        for(HeatMapListener listener : listeners){
            try{
                if(null != listener){
                    listener.onClose();
                }
            }catch (Throwable throwable){

            }
        }
    }

    /**
     * 热力图运行时监听器
     */
    public interface HeatMapListener {

        /**
         * 热力图运行时成功调用
         */
        void onSuccess(JSONObject heatmapParam);

        /**
         * 热力图运行时失败调用
         */
        void onFail();

        /**
         * 热力图关闭时调用
         */
        void onClose();

    }
}
