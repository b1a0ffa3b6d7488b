// Stand-in for the map kit's AMapOptions (a kit of the app maker's own group; a renderer).
package com.amap.api.maps;

public class AMapOptions {
    boolean scaleControlsEnabled;
    boolean compassEnabled;
    boolean zoomControlsEnabled = true;

    public AMapOptions scaleControlsEnabled(boolean b) { scaleControlsEnabled = b; return this; }
    public AMapOptions compassEnabled(boolean b) { compassEnabled = b; return this; }
    public AMapOptions zoomControlsEnabled(boolean b) { zoomControlsEnabled = b; return this; }
}
