/*
 * Opens the delivery map screen and forwards results, errors and monitor events to registered
 * listeners. A Builder takes a Context and DeliveryMapData, serializes the data to JSON with Gson,
 * and starts DeliveryMapActivity with that string in the MAP_EXTENSION_DATA extra. The callback
 * and the monitor listener are static fields shared by every builder, so the static onResult,
 * onError and onMonitor methods reach whichever listeners were set last. Set the listeners before
 * calling openMap, because openMap reports its own failures through onError, and those reports are
 * dropped while no MapCallbackMapper is set.
 */
package me.ele.map.assembly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

import me.ele.map.assembly.area.DeliveryMapActivity;
import me.ele.map.assembly.area.DeliveryMapResultData;
import me.ele.map.assembly.area.bean.DeliveryMapData;
import me.ele.map.assembly.area.bean.MonitorEvent;
import me.ele.map.assembly.base.MonitorEventListener;

public class MapExtensionInstance {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * The JSON string built from DeliveryMapData is stored in the intent under this key. The field
     * is public and not final, so a change to it also changes the key every later openMap uses.
     */
    public static String MAP_EXTENSION_DATA = "MAP_EXTENSION_DATA";
    /**
     * Static, so only one callback is registered at a time. A later builder's setter replaces it
     * for all callers, and it stays set until replaced.
     */
    private static MapCallbackMapper mapCallbackMapper;
    private static MonitorEventListener monitorEventListener;

    /**
     * Does nothing when no callback has been set, so an error raised before setMapCallbackMapper
     * is lost.
     */
    public static void onError(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1701984433")) {
            ipChange.ipc$dispatch("-1701984433", new Object[]{msg});
            return;
        }
        if (mapCallbackMapper != null) {
            mapCallbackMapper.onError(msg);
        }
    }

    /**
     * Forwards the event and the activity only if a listener was registered, and is otherwise a
     * no-op.
     */
    public static void onMonitor(MonitorEvent event, Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1995228777")) {
            ipChange.ipc$dispatch("1995228777", new Object[]{event, activity});
            return;
        }
        if (monitorEventListener != null) {
            monitorEventListener.onMonitorEventCallBack(event, activity);
        }
    }

    /**
     * Delivers the result to the current callback. If none is set, the result is dropped without
     * notice.
     */
    public static void onResult(DeliveryMapResultData deliveryMapResultData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-531199148")) {
            ipChange.ipc$dispatch("-531199148", new Object[]{deliveryMapResultData});
            return;
        }
        if (mapCallbackMapper != null) {
            mapCallbackMapper.onDeliveryMapResultData(deliveryMapResultData);
        }
    }

    /**
     * Per-instance state is only the context and the map data. The two listener setters write the
     * static fields of the outer class at once, even if openMap is never called.
     */
    public static class Builder {
        private static transient /* synthetic */ IpChange $ipChange;
        private DeliveryMapData deliveryMapData;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns this builder so calls can be chained before openMap.
         */
        public Builder setMapCallbackMapper(MapCallbackMapper mapCallbackMapper) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1439515872")) {
                return (Builder) ipChange.ipc$dispatch("-1439515872", new Object[]{this, mapCallbackMapper});
            }
            MapExtensionInstance.mapCallbackMapper = mapCallbackMapper;
            return this;
        }

        public Builder setMonitorEventListener(MonitorEventListener eventListener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1298094150")) {
                return (Builder) ipChange.ipc$dispatch("-1298094150", new Object[]{this, eventListener});
            }
            MapExtensionInstance.monitorEventListener = eventListener;
            return this;
        }

        public Builder setDeliveryMapData(DeliveryMapData deliveryMapData) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "181935107")) {
                return (Builder) ipChange.ipc$dispatch("181935107", new Object[]{this, deliveryMapData});
            }
            this.deliveryMapData = deliveryMapData;
            return this;
        }

        public MapExtensionInstance openMap() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1634218196")) {
                return (MapExtensionInstance) ipChange.ipc$dispatch("-1634218196", new Object[]{this});
            }
            // A null data object or a missing location stops here. The error goes to the callback,
            // no activity is started, and an instance is still returned.
            if (deliveryMapData == null || deliveryMapData.getLocation() == null) {
                onError("deliveryMapData's /location/ key should must have data");
                return new MapExtensionInstance();
            }
            try {
                // Any exception from Gson serialization or from startActivity is caught below and
                // passed to onError as its toString text, not thrown to the caller.
                String data = new Gson().toJson(deliveryMapData);
                Intent intent = new Intent(context, DeliveryMapActivity.class);
                intent.putExtra(MAP_EXTENSION_DATA, data);
                context.startActivity(intent);
            } catch (Exception e) {
                onError(e.toString());
            }
            // The returned instance holds no state of its own, since everything it could expose
            // lives in static fields.
            return new MapExtensionInstance();
        }


        public MapExtensionInstance openTestPage() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1839042309")) {
                return (MapExtensionInstance) ipChange.ipc$dispatch("1839042309", new Object[]{this});
            }
            // Replaces any data set earlier on this builder with the example data before running
            // the normal openMap path.
            setDeliveryMapData(DeliveryMapData.getExampleData());
            openMap();
            return new MapExtensionInstance();
        }

        public MapExtensionInstance toMap() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "629585627")) {
                return (MapExtensionInstance) ipChange.ipc$dispatch("629585627", new Object[]{this});
            }
            // Like openTestPage, this overwrites any data set earlier, here with the test data.
            // The steps after it repeat openMap's location check and launch.
            setDeliveryMapData(DeliveryMapData.getTestData());
            if (deliveryMapData == null || deliveryMapData.getLocation() == null) {
                onError("deliveryMapData's /location/ key should must have data");
                return new MapExtensionInstance();
            }
            try {
                String data = new Gson().toJson(deliveryMapData);
                Intent intent = new Intent(context, DeliveryMapActivity.class);
                intent.putExtra(MAP_EXTENSION_DATA, data);
                context.startActivity(intent);
            } catch (Exception e) {
                onError(e.toString());
            }
            return new MapExtensionInstance();
        }

    }

}
