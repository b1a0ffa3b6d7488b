// Stand-in for the Baidu map kit's overlay (com.baidu.mapapi, a renderer): a thing added to the map; nothing is drawn.
package com.baidu.mapapi.map;

public class Overlay {
    /** The map's overlays, set when the map adds this one. */
    java.util.List<Overlay> owner;

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
