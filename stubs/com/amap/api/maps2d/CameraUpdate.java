// Stand-in for the 2D map kit's CameraUpdate (a kit of the app maker's own group; a renderer): a change of where the map looks.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition from);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
