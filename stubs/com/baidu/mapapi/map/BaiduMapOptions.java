// Stand-in for the Baidu map kit's view settings (com.baidu.mapapi, a renderer): holds what is set.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    boolean scrollGesturesEnabled = true;
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions scrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }
}
