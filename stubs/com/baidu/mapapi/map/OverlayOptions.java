// Stand-in for the Baidu map kit's overlay description (com.baidu.mapapi, a renderer): what an overlay added to the map is built from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
