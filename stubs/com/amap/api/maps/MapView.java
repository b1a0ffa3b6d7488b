// Stand-in for the map kit's MapView (a kit of the app maker's own group; a renderer, it draws no map): a plain view holding its AMap.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends TextureMapView {
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
