// Stand-in for the 2D map kit's LocationSource (a kit of the app maker's own group; a renderer): hands the map its own location.
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
