package com.baidu.lbs.xinlingshou.flutter.activity;

import android.os.Bundle;

import com.baidu.lbs.xinlingshou.flutter.channel.ChannelDialog;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import me.ele.flutter_scaffold.FlutterScaffoldPlugin;
import me.ele.flutter_scaffold.channel.ActionChannel;

public class FlutterDemoActivity extends BaseFlutterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers "showDialog" on the shared plugin instance each time the activity is created,
        // passing call and result to ChannelDialog with this activity.
        FlutterScaffoldPlugin.getInstance().addActionChannel("showDialog", new ActionChannel() {
            @Override
            public void onActionCall(MethodCall call, MethodChannel.Result result) {
                ChannelDialog.showDialog(FlutterDemoActivity.this, call, result);
            }
        });
    }

    @Override
    public String getContainerUrl() {
        return "Demo";
    }

    // flutter中展示的页面参数
    @Override
    public Map getContainerUrlParams() {
        // A new map is built on each call, holding the fixed "test" param for the "Demo" page.
        Map<String, String> params = new HashMap<>();
        params.put("test", "test");
        return params;
    }
}
