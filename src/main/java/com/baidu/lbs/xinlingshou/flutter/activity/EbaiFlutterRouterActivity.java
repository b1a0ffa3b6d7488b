/*
 * Generic Flutter container that opens the page named in the "routerUrl" intent extra. It parses
 * that extra with UrlUtil into the page name and parameters handed to Flutter, and paints the
 * status bar black.
 */
package com.baidu.lbs.xinlingshou.flutter.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.baidu.lbs.xinlingshou.flutter.router.UrlUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EbaiFlutterRouterActivity extends BaseFlutterActivity {

    private String mRouterName;
    private Map mRouteParams = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the route name and parameters are already filled when the
        // base classes set up the container.
        buildRouteParams();
        super.onCreate(savedInstanceState);

        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
    }

    // flutter中展示的页面
    @Override
    public String getContainerUrl() {
        return mRouterName;
    }

    // flutter中展示的页面参数
    @Override
    public Map getContainerUrlParams() {
        return mRouteParams;
    }

    private Map buildRouteParams() {
        String routerUrl = getIntent().getStringExtra("routerUrl");
        UrlUtil.UrlEntity urlEntity = null;
        // A missing or unparseable routerUrl is printed and leaves mRouterName null and the
        // parameters empty; entries with a null key or value are dropped.
        try {
            urlEntity = UrlUtil.parse(routerUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取url 和 参数
        if (urlEntity != null) {
            mRouterName = urlEntity.pageName;
            if (urlEntity.params != null && urlEntity.params.size() > 0) {
                Set<String> keys = urlEntity.params.keySet();
                for (String key : keys) {
                    String value = urlEntity.params.get(key);
                    if (key != null && value != null) {
                        mRouteParams.put(key, value);
                    }
                }
            }
        }
        return mRouteParams;
    }
}
