// Stand-in for the Baidu map kit's marker picture (com.baidu.mapapi, a renderer): nothing is drawn.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
