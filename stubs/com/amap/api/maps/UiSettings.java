// Stand-in for the map kit's UiSettings (a kit of the app maker's own group; a renderer): which controls and gestures the map offers.
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControls = true, scaleControls, compass, myLocationButton, rotateGestures = true, tiltGestures = true,
            zoomGestures = true, scrollGestures = true;
    int logoPosition;

    public void setZoomControlsEnabled(boolean b) { zoomControls = b; }
    public void setScaleControlsEnabled(boolean b) { scaleControls = b; }
    public void setCompassEnabled(boolean b) { compass = b; }
    public void setMyLocationButtonEnabled(boolean b) { myLocationButton = b; }
    public void setRotateGesturesEnabled(boolean b) { rotateGestures = b; }
    public void setTiltGesturesEnabled(boolean b) { tiltGestures = b; }
    public void setZoomGesturesEnabled(boolean b) { zoomGestures = b; }
    public void setScrollGesturesEnabled(boolean b) { scrollGestures = b; }
    public void setLogoPosition(int position) { logoPosition = position; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public boolean isScaleControlsEnabled() { return scaleControls; }
}
