/*
 * Opens a native delivery-area map when web page script calls the "drawMap" bridge action. The
 * call's parameter string is URL-decoded and parsed into DeliveryMapData, which then configures a
 * MapExtensionInstance.Builder. The builder gets two listeners: one turns the picked
 * DeliveryLocation list into a JSON reply to the page, and one forwards page and click events to
 * onMonitor for UT tracking. The web view's context must implement WebBehavior, or the call fails
 * at once with an error reply.
 */
package com.baidu.lbs.xinlingshou.web.plugin;

import android.app.Activity;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.util.TaoLog;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.baidu.lbs.xinlingshou.model.deliver.DeliveryEvent;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.web.WebBehavior;
import com.google.gson.Gson;
import com.ut.mini.UTAnalytics;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.map.assembly.MapCallbackMapper;
import me.ele.map.assembly.MapExtensionInstance;
import me.ele.map.assembly.area.DeliveryMapResultData;
import me.ele.map.assembly.area.bean.DeliveryLocation;
import me.ele.map.assembly.area.bean.DeliveryMapData;
import me.ele.map.assembly.area.bean.MonitorEvent;
import me.ele.map.assembly.base.MonitorEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送地图组件
 */
public class DeliveryH5 extends WVApiPlugin {

    /**
     * Checked at the top of every method in this class: when AndroidInstantRuntime.support accepts
     * it for the method's key, the arguments go to ipc$dispatch, its result is returned, and the
     * body below does not run.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private static String TAG = DeliveryH5.class.getSimpleName();

    /**
     * Handles only "drawMap" and returns true for it, including the error path, because the
     * callback has already been answered. Any other action returns false without touching the
     * callback.
     */
    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "483245783")) {
            return ((Boolean) ipChange.ipc$dispatch("483245783", new Object[]{this, action, params, callback})).booleanValue();
        }
        if ("drawMap".equals(action)) {
            // The map is opened only from a host whose context implements WebBehavior, so a null
            // or other context gets an immediate error reply.
            if (this.mWebView.getContext() == null || !(this.mWebView.getContext() instanceof WebBehavior)) {
                callback.error();
                return true;
            }
            toNativeMap(callback, params);
            return true;
        }
        return false;
    }

    /**
     * Builds the map request and opens it; the callback is answered later by the map's result or
     * error listener, not by this method. If params is empty, deliveryMapData stays null and the
     * map is still opened with null data.
     */
    private void toNativeMap(final WVCallBackContext callback, String params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1773118804")) {
            ipChange.ipc$dispatch("1773118804", new Object[]{this, callback, params});
            return;
        }
        WVResult result = new WVResult();
        DeliveryMapData deliveryMapData = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                // If decoding fails, only a log entry is written and the undecoded string goes on
                // to the JSON parse below.
                params = URLDecoder.decode(params, "utf-8");
            } catch (Exception e) {
                TaoLog.e("DeliveryH5", "readCookies: param decode error, param=" + params);
            }
            try {
                // A parse failure is the only point in this method that answers the callback
                // before the map opens; it returns so that no map is shown.
                deliveryMapData = (DeliveryMapData) new Gson().fromJson(params, DeliveryMapData.class);
            } catch (Exception e2) {
                TaoLog.e("DeliveryH5", "readCookies: param parse to JSON error, param=" + params);
                callback.error();
                return;
            }
        }
        // The page separates description lines with "|", and they are turned into line breaks for
        // display; for example "3km|5km" becomes "3km", newline, "5km".
        if (deliveryMapData != null && StringUtil.isNotBlank(deliveryMapData.getReferenceRangeDesc())) {
            deliveryMapData.setReferenceRangeDesc(deliveryMapData.getReferenceRangeDesc().replace("|", "\n"));
        }
        // Both listeners capture the callback and the shared result object, so whichever listener
        // fires first answers the page.
        MapExtensionInstance.Builder builder = new MapExtensionInstance.Builder(this.mWebView.getContext()).setMapCallbackMapper(new MapCallbackMapper() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onDeliveryMapResultData(DeliveryMapResultData deliveryMapResultData) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-212341719")) {
                    ipChange.ipc$dispatch("-212341719", new Object[]{this, deliveryMapResultData});
                    return;
                }
                try {
                    List<DeliveryLocation> mapList = deliveryMapResultData.getDeliveryLocations();
                    // A null or empty location list is reported as an error rather than as an
                    // empty array.
                    if (mapList == null || mapList.isEmpty()) {
                        callback.error();
                        return;
                    }
                    // Reply shape: {"mapData":[{"latitude":..,"longitude":..}, ...]}, with entries
                    // in the same order as the returned location list.
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    for (DeliveryLocation location : mapList) {
                        JSONObject json = new JSONObject();
                        json.put("latitude", location.getLatitude());
                        json.put("longitude", location.getLongitude());
                        jsonArray.put(json);
                    }
                    jsonObject.put("mapData", jsonArray);
                    result.setData(jsonObject);
                    callback.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Any error from the map component is passed on as a bare error reply; the error text
            // is not forwarded to the page.
            @Override
            public void onError(String error) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "546404390")) {
                    ipChange.ipc$dispatch("546404390", new Object[]{this, error});
                    return;
                }
                callback.error();
            }
        }).setMonitorEventListener(new MonitorEventListener() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onMonitorEventCallBack(MonitorEvent monitorEvent, Activity activity) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1185716296")) {
                    ipChange.ipc$dispatch("-1185716296", new Object[]{this, monitorEvent, activity});
                    return;
                }
                // Tracking is delegated to the outer instance so the event mapping stays in one
                // method.
                DeliveryH5.this.onMonitor(monitorEvent, activity);
            }
        });
        // The data is set after the listeners, and openMap is the last step, so the map starts
        // with its listeners and data already in place.
        builder.setDeliveryMapData(deliveryMapData);
        builder.openMap();
    }

    /**
     * Maps each map-component lifecycle or click event onto a UT tracking call. A null event is
     * ignored, and an event with no case here does nothing.
     */
    private void onMonitor(MonitorEvent monitorEvent, Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-672767182")) {
            ipChange.ipc$dispatch("-672767182", new Object[]{this, monitorEvent, activity});
        } else if (monitorEvent != null) {
            switch (monitorEvent) {
                // On resume the activity is renamed to the delivery-map page name and tagged with
                // its spm-cnt, so the tracker sees it as the current page.
                case DELIVERY_MAP_PAGE_ONRESUME:
                    UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, DeliveryEvent.DELIVERY_MAP_PAGE_ONRESUME.pageName);
                    Map<String, String> deliveryMap = new HashMap<>();
                    deliveryMap.put("spm-cnt", "a2f0g.b12126105");
                    UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, deliveryMap);
                    return;
                // On pause the same spm value is stored as spm-url for the next page, so whichever
                // page opens next records where it came from.
                case DELIVERY_MAP_PAGE_ONPAUSE:
                    Map<String, String> nextPageProperties = new HashMap<>();
                    nextPageProperties.put("spm-url", "a2f0g.b12126105");
                    UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(nextPageProperties);
                    return;
                // Page-level properties are sent once, when the map activity is created.
                case DELIVERY_MAP_PAGE_ONCREATE:
                    UTUtil.sendActivityComPageProperties(activity, "page_delivery", "a2f0g.b12125984");
                    return;
                // From here on, each click event is sent as a control event using the
                // DeliveryEvent constant with the same name.
                case MODIFY_DELIVERY_AREA_CLICK_FINISH:
                    UTUtil.sendControlEvent(DeliveryEvent.MODIFY_DELIVERY_AREA_CLICK_FINISH);
                    return;
                case MODIFY_DELIVERY_AREA_CLICK_SAVE:
                    UTUtil.sendControlEvent(DeliveryEvent.MODIFY_DELIVERY_AREA_CLICK_SAVE);
                    return;
                case MODIFY_DELIVERY_AREA_CLICK_ADD_AREA:
                    UTUtil.sendControlEvent(DeliveryEvent.MODIFY_DELIVERY_AREA_CLICK_ADD_AREA);
                    return;
                case MODIFY_DELIVERY_AREA_CLICK_DRAG_AREA:
                    UTUtil.sendControlEvent(DeliveryEvent.MODIFY_DELIVERY_AREA_CLICK_DRAG_AREA);
                    return;
                case MODIFY_DELIVERY_AREA_CLICK_SHOW_RULE:
                    UTUtil.sendControlEvent(DeliveryEvent.MODIFY_DELIVERY_AREA_CLICK_SHOW_RULE);
                    return;
                case MODIFY_DELIVERY_AREA_CLICK_CONFIRM_REFERENCE_AREA:
                    UTUtil.sendControlEvent(DeliveryEvent.MODIFY_DELIVERY_AREA_CLICK_CONFIRM_REFERENCE_AREA);
                    return;
                case MODIFY_DELIVERY_AREA_CLICK_BACK_STEP:
                    UTUtil.sendControlEvent(DeliveryEvent.MODIFY_DELIVERY_AREA_CLICK_BACK_STEP);
                    return;
                case MODIFY_DELIVERY_AREA_CLICK_CIRCULAR_EDIT_DELIVERY:
                    UTUtil.sendControlEvent(DeliveryEvent.MODIFY_DELIVERY_AREA_CLICK_CIRCULAR_EDIT_DELIVERY);
                    return;
                case MODIFY_DELIVERY_AREA_CLICK_POLYGON_EDIT_DELIVERY:
                    UTUtil.sendControlEvent(DeliveryEvent.MODIFY_DELIVERY_AREA_CLICK_POLYGON_EDIT_DELIVERY);
                    return;
                default:
                    return;
            }
        }
    }
}
