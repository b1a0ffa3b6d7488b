// Stand-in for the map kit's CustomMapStyleOptions (a kit of the app maker's own group; a renderer).
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    boolean enable;
    byte[] styleData;
    byte[] styleExtraData;

    public CustomMapStyleOptions setEnable(boolean enable) { this.enable = enable; return this; }
    public CustomMapStyleOptions setStyleData(byte[] data) { this.styleData = data; return this; }
    public CustomMapStyleOptions setStyleExtraData(byte[] data) { this.styleExtraData = data; return this; }
    public CustomMapStyleOptions setStyleDataPath(String path) { return this; }
    public CustomMapStyleOptions setStyleExtraPath(String path) { return this; }
    public CustomMapStyleOptions setStyleId(String id) { return this; }
}
