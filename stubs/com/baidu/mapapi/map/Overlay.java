// Stand-in for the Baidu map kit's overlay (com.baidu.mapapi, a renderer): a thing added to the map; nothing is drawn.
package com.baidu.mapapi.map;

public class Overlay {
}
