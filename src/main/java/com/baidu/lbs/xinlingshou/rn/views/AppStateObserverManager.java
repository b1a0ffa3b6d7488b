/*
 * Exposes a plain observer view to JavaScript as "AppStateObserver". It relays app visibility and
 * view-config changes from the hosting root view to JS and forwards a viewConfig prop to the
 * surrounding screen's status bar settings. When attached, an ObserverView finds its nearest
 * ReactRootView ancestor and, if that root's tag is an AppStateObservable, registers itself as a
 * callback. Callbacks become topVisibilityChange and topViewConfigChange events keyed by the
 * view's id. getExportedCustomBubblingEventTypeConstants maps these to the onVisibilityChange and
 * onViewConfigChange props.
 */
package com.baidu.lbs.xinlingshou.rn.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import com.baidu.lbs.xinlingshou.model.NarBarConfig;
import com.baidu.lbs.xinlingshou.rn.AppStateObservable;
import com.baidu.lbs.xinlingshou.web.WebBehavior;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

public class AppStateObserverManager extends SimpleViewManager<View> {

    public static class ObserverView extends View implements AppStateObservable.Callback {
        AppStateObservable mAppObservable;
        public ObserverView(Context context) {
            super(context);
        }

        @Override
        protected void onAttachedToWindow()	 {
            super.onAttachedToWindow();

            // Walks up the parents until a ReactRootView is found; if there is none, the loop ends
            // with p null and the view registers with nothing.
            ViewParent p = this.getParent();
            while (p!=null) {
                if (p instanceof ReactRootView) {
                    break;
                }

                p = p.getParent();
            }

            if (p!=null) {
                ReactRootView rootview = (ReactRootView) p;
                // The root view's tag is the only link to the observable, so any other tag, or no
                // tag at all, leaves the view unregistered.
                Object tag = rootview.getTag();
                if (tag instanceof AppStateObservable) {
                    ((AppStateObservable) tag).addObserver(this);
                }
            }
        }

        /**
         * The cast holds because createViewInstance builds the view on a ThemedReactContext, which
         * is a ReactContext; the event goes to the JS component whose tag equals getId().
         */
        @Override public void onAppear() {
            WritableMap event = Arguments.createMap();
            event.putString("state", "visible");
            ((ReactContext)getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topVisibilityChange", event);
        }
        @Override public void onDisappear() {
            WritableMap event = Arguments.createMap();
            event.putString("state", "hidden");
            ((ReactContext)getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topVisibilityChange", event);
        }

        /**
         * Copies every key of the incoming config into a new writable map, because receiveEvent
         * takes a WritableMap as its payload.
         */
        @Override public void onViewConfigChange(ReadableMap configMap) {
            WritableMap event = Arguments.createMap();
            event.merge(configMap);
            ((ReactContext)getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topViewConfigChange", event);
        }
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return new ObserverView(reactContext);
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        return MapBuilder.builder()
            .put(
                "topVisibilityChange",
                MapBuilder.of(
                    "phasedRegistrationNames",
                    MapBuilder.of("bubbled", "onVisibilityChange")))
            .put(
                    "topViewConfigChange",
                    MapBuilder.of(
                            "phasedRegistrationNames",
                            MapBuilder.of("bubbled", "onViewConfigChange")))
            .build();
    }

    @Override public String getName() {
        return "AppStateObserver";
    }

    @ReactProp(name = "viewConfig")
    public void setViewConfig(View view, ReadableMap viewConfig) {
        View activityContext = view;
        Context context = activityContext.getContext();

        // Only one wrapper level is removed, so the base context is what gets tested against
        // WebBehavior, and a WebBehavior wrapped more deeply is not found.
        if (context != null && (context instanceof ContextWrapper)) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        // Nothing is applied unless the unwrapped context is a WebBehavior and statusBarColor is
        // present. statusBarStyle and useStatusBar are read only when their own key is present.
        if (context != null && context instanceof WebBehavior
            && viewConfig.hasKey("statusBarColor")) {
            // set background color conditionally
            NarBarConfig barConfig = new NarBarConfig();
            barConfig.backgroudColor = viewConfig.getString("statusBarColor");
            if (viewConfig.hasKey("statusBarStyle")) {
                barConfig.statusBarStyle = viewConfig.getString("statusBarStyle");
            }
            if (viewConfig.hasKey("useStatusBar")) {
                barConfig.useStatusBar = viewConfig.getString("useStatusBar");
            }
            ((WebBehavior) context).setNarBarConfig(barConfig);
        }
    }
}
