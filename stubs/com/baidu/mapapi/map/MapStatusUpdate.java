// Stand-in for the Baidu map kit's camera move (com.baidu.mapapi, a renderer): the state to move to.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
