/*
 * Routes React Native's global ReactMarker events into ReactNativeLaunchStatistics. Creating an
 * instance manager marks the launch start. Four catalyst-instance and native-module markers become
 * named stages, and per-module initialization markers update the first-start and last-end times.
 * The end of the JS bundle run triggers the single commit. Markers not listed are ignored, and
 * each call to onApplicationCreate adds another listener.
 */
package com.valravel.ebai.reactnative.manager;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;

public class ReactNativeLaunchStatsManager {
    static class InnerHolder {
        private static final ReactNativeLaunchStatsManager instance =
                new ReactNativeLaunchStatsManager();
    }

    private ReactNativeLaunchStatsManager () {}

    public static ReactNativeLaunchStatsManager getInstance () {
        return InnerHolder.instance;
    }

    public void onApplicationCreate () {
        ReactMarker.addListener((name, tag, instanceKey) -> dispatchMarker(name, tag, instanceKey));
    }

    private static void dispatchMarker (ReactMarkerConstants name, String tag, int instanceKey) {
        switch (name) {
            case GET_REACT_INSTANCE_MANAGER_START:
                ReactNativeLaunchStatistics.getInstance().onStartLaunchReactNative();
                break;
            case CREATE_CATALYST_INSTANCE_START:
            case CREATE_CATALYST_INSTANCE_END:
            case NATIVE_MODULE_INITIALIZE_START:
            case NATIVE_MODULE_INITIALIZE_END:
                // The enum constant's name becomes the stage key, which matches the strings that
                // buildStats looks up.
                ReactNativeLaunchStatistics.getInstance().addStage(name.name());
                break;
            case INITIALIZE_MODULE_START:
                ReactNativeLaunchStatistics.getInstance().reportFirstModuleInitializeStart();
                break;
            case INITIALIZE_MODULE_END:
                ReactNativeLaunchStatistics.getInstance().reportLastModuleInitializeEnd();
                break;
            case RUN_JS_BUNDLE_END:
                ReactNativeLaunchStatistics.getInstance().onEndLaunchReactNative();
            default:
                break;
        }
    }
}
