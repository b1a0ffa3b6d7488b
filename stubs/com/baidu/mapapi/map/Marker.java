// Stand-in for the Baidu map kit's marker (com.baidu.mapapi, a renderer): a picture pinned at a position; nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final BitmapDescriptor icon;
    final LatLng position;

    /** Made by the map when MarkerOptions are added to it. */
    Marker(MarkerOptions options) {
        icon = options.icon;
        position = options.position;
    }
}
