/*
 * Demo Flutter container that always shows the "Demo" page with a fixed test parameter and, while
 * it is alive, serves the "showDialog" action channel through ChannelDialog.
 */
package com.baidu.lbs.xinlingshou.flutter.activity;

import android.os.Bundle;

import com.baidu.lbs.xinlingshou.flutter.channel.ChannelDialog;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import me.ele.flutter_scaffold.FlutterScaffoldPlugin;
import me.ele.flutter_scaffold.channel.ActionChannel;

public class FlutterDemoActivity extends BaseFlutterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on each creation under the same name; the channel holds only a weak
        // reference, so the plugin singleton does not keep a finished activity alive.
        FlutterScaffoldPlugin.getInstance().addActionChannel("showDialog",
                createShowDialogChannel(new WeakReference<>(this)));
    }

    private static ActionChannel createShowDialogChannel(final WeakReference<FlutterDemoActivity> activityRef) {
        return new ActionChannel() {
            @Override
            public void onActionCall(MethodCall call, MethodChannel.Result result) {
                FlutterDemoActivity activity = activityRef.get();
                // Once the activity has been collected or is finishing, the call answers
                // notImplemented instead of showing a dialog on a window that is going away.
                if (activity == null || activity.isFinishing()) {
                    result.notImplemented();
                    return;
                }
                ChannelDialog.showDialog(activity, call, result);
            }
        };
    }

    @Override
    public String getContainerUrl() {
        return "Demo";
    }

    // flutter中展示的页面参数
    @Override
    public Map getContainerUrlParams() {
        Map<String, String> params = new HashMap<>();
        params.put("test", "test");
        return params;
    }
}
