/*
 * Holds one point of a zone on an AMap 2D map: its LatLng together with the marker, polygon and
 * polyline drawn for it. clone produces a light copy that reuses the position and the drawn
 * shapes.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class Node implements Serializable {
    LatLng latLng;
    boolean isModifying = false;
    LatLng latLngRecord;
    Marker marker;
    Polygon area;
    Polyline line;
    PolylineOptions polylineOptions;
    public static ChangeQuickRedirect changeQuickRedirect;

    Node() {
    }

    @Override
    public Node clone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9590, new Class[0], Node.class)) {
            return (Node) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9590, new Class[0], Node.class);
        }
        // Makes a shallow copy: the new node shares the latLng, line and area references. Its
        // marker, polylineOptions and latLngRecord stay null, and isModifying stays false.
        Node mNode = new Node();
        mNode.latLng = this.latLng;
        mNode.line = this.line;
        mNode.area = this.area;
        return mNode;
    }
}
