/*
 * Lets JavaScript, under the module name "APM", send monitor points to MonitorReport and
 * page-stage data to the PageApmStat stored as the tag of a React root view. Calls with null
 * measures or null data are ignored.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.view.View;

import com.baidu.lbs.xinlingshou.rn.PageApmStat;
import com.baidu.lbs.xinlingshou.utils.apm.MonitorReport;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.UIManagerModule;

public class RNApm extends ReactContextBaseJavaModule {
    public RNApm(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "APM";
    }

    @ReactMethod
    public void appMonitorCommit(String module, String monitorPoint, ReadableMap dimenson, ReadableMap measures) {
        if (measures == null) {
            return;
        }
        MonitorReport.getInstance().monitorCommit(module, monitorPoint, dimenson, measures);
    }

    @ReactMethod
    public void reportPageStage(String page, int viewID, ReadableMap data) {
        if (data == null) {
            return;
        }
        try {
            // The view lookup is queued as a UI block so it runs on the UI thread against the
            // native view hierarchy; if no UIManagerModule is found, nothing is reported.
            UIManagerModule uiManager = getReactApplicationContext().getNativeModule(UIManagerModule.class);
            if (uiManager != null) {
                uiManager.addUIBlock(nativeViewHierarchyManager -> {
                    try {
                        View v = nativeViewHierarchyManager.resolveView(viewID);
                        // Only a root view whose tag is a PageApmStat receives the data; any other
                        // view or tag is ignored, and a failed lookup is caught inside the block.
                        if (v instanceof ReactRootView) {
                            Object tag = v.getTag();
                            if (tag instanceof PageApmStat) {
                                ((PageApmStat) tag).reportPageStage(data);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
