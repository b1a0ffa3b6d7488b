// Stand-in for the map kit's TextureMapView (a kit of the app maker's own group; a renderer, it draws no map): a plain view holding its AMap.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap();

    {
        // Every constructor hands the app's resources over, so pins named by the app's drawable ids load.
        com.amap.api.maps.model.BitmapDescriptorFactory.useResources(getResources());
    }

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AMapOptions options) {
        super(context);
        if (options != null) {
            map.getUiSettings().setScaleControlsEnabled(options.scaleControlsEnabled);
            map.getUiSettings().setCompassEnabled(options.compassEnabled);
            map.getUiSettings().setZoomControlsEnabled(options.zoomControlsEnabled);
        }
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            map.onLoaded(r - l, b - t);
        }
    }

    public void onCreate(Bundle savedInstanceState) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { map.clear(); }
    public void onSaveInstanceState(Bundle outState) { }
}
