/*
 * Exposes SliderView to React Native under the name "Slider", keeping no per-view state in the
 * manager. The props value, minimumValue, maximumValue and refer go straight to the matching
 * SliderView setters. The commands setValue and setReferInfo are mapped to ids 1 and 2 by
 * getCommandsMap, and receiveCommand routes them to the view with their argument arrays. The names
 * onSliderValueChanged, onSliderTouchStart and onSliderTouchEnd are registered as direct events.
 * As in every method here, a supported $ipChange key sends the call to ipc$dispatch instead.
 */
package com.baidu.lbs.xinlingshou.rn.views.sliderview;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.HashMap;
import java.util.Map;

public class SliderManager extends SimpleViewManager<SliderView> {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Equal to the ids getCommandsMap gives setReferInfo (2) and setValue (1); receiveCommand
     * compares against the same literal values.
     */
    public static final int SET_REFER_VALUE = 2;
    public static final int SET_VALUE = 1;

    @Override
    protected SliderView createViewInstance(ThemedReactContext reactContext) {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "-716268887") ? new SliderView(reactContext) : (SliderView) ipChange.ipc$dispatch("-716268887", new Object[]{this, reactContext});
    }

    @ReactProp(defaultInt = 0, name = "value")
    public void setPropsValue(SliderView editWidgetView, Integer index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1773622160")) {
            ipChange.ipc$dispatch("1773622160", new Object[]{this, editWidgetView, index});
        } else {
            editWidgetView.setPropsValue(index);
        }
    }

    @ReactProp(name = "minimumValue")
    public void setPropsMinimumValue(SliderView editWidgetView, Integer index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "918842474")) {
            ipChange.ipc$dispatch("918842474", new Object[]{this, editWidgetView, index});
        } else {
            editWidgetView.setPropsMinimumValue(index);
        }
    }

    @ReactProp(name = "maximumValue")
    public void setPropsMaximumValue(SliderView editWidgetView, Integer index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "886617496")) {
            ipChange.ipc$dispatch("886617496", new Object[]{this, editWidgetView, index});
        } else {
            editWidgetView.setPropsMaximumValue(index);
        }
    }

    @ReactProp(name = "refer")
    public void setPropsReferObject(SliderView editWidgetView, ReadableMap referObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1686042135")) {
            ipChange.ipc$dispatch("1686042135", new Object[]{this, editWidgetView, referObject});
        } else {
            // The map is forwarded as is; its keys are read only by SliderView, not here.
            editWidgetView.setPropsReferObject(referObject);
        }
    }

    @Override // com.facebook.react.uimanager.ViewManager
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "82009858")) {
            return (Map) ipChange.ipc$dispatch("82009858", new Object[]{this});
        }
        // The base class may supply its own constants; when it returns null a fresh map is used so
        // the three events can still be added.
        Map<String, Object> eventType = super.getExportedCustomDirectEventTypeConstants();
        if (eventType == null) {
            eventType = new HashMap<>();
        }
        // Each event maps to a registrationName equal to its own name, so JavaScript receives
        // onSliderTouchStart through a prop of that same name; putAll replaces any parent entry
        // with the same key.
        eventType.putAll(MapBuilder.<String, Object>builder().put("onSliderValueChanged", MapBuilder.of("registrationName", "onSliderValueChanged")).put("onSliderTouchStart", MapBuilder.of("registrationName", "onSliderTouchStart")).put("onSliderTouchEnd", MapBuilder.of("registrationName", "onSliderTouchEnd")).build());
        return eventType;
    }

    @Override // com.facebook.react.uimanager.ViewManager
    public Map<String, Integer> getCommandsMap() {
        IpChange ipChange = $ipChange;
        // A JavaScript call of setValue arrives in receiveCommand as commandId 1, and setReferInfo
        // as 2.
        return !AndroidInstantRuntime.support(ipChange, "-1518578346") ? MapBuilder.of("setValue", 1, "setReferInfo", 2) : (Map) ipChange.ipc$dispatch("-1518578346", new Object[]{this});
    }

    @Override // com.facebook.react.uimanager.ViewManager
    public void receiveCommand(SliderView root, int commandId, ReadableArray args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1131857146")) {
            // The id is boxed because the dispatch argument array holds only objects.
            ipChange.ipc$dispatch("-1131857146", new Object[]{this, root, Integer.valueOf(commandId), args});
            return;
        }
        // Logs the raw argument array under the "Slider" tag before dispatching.
        LogUtil.d(getName(), "receiveCommand: %s", args);
        // Ids other than 1 and 2 fall through both branches and are ignored after logging.
        if (commandId == 1) {
            root.setValue(args);
        } else if (commandId == 2) {
            root.setReferInfo(args);
        }
    }

    @Override
    public String getName() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "128325750") ? "Slider" : (String) ipChange.ipc$dispatch("128325750", new Object[]{this});
    }
}
