/*
 * Tests whether a location lies inside the polygon formed by a list of map points, using the map's
 * own Polygon.contains.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope.beans;

import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.PolygonOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class UtilsAmap {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each call with a non-empty list adds a new translucent polygon to map (stroke width 4, alpha
     * 50 of 255) and does not remove it afterwards. An empty list returns false without touching
     * the map.
     */
    public static boolean isContainsPoint(AMap map, List<LatLng> list, LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{map, list, latLng}, null, changeQuickRedirect, true, 9589, new Class[]{AMap.class, List.class, LatLng.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{map, list, latLng}, null, changeQuickRedirect, true, 9589, new Class[]{AMap.class, List.class, LatLng.class}, Boolean.TYPE)).booleanValue();
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        if (list.size() > 0) {
            for (LatLng point : list) {
                polygonOptions.add(point);
            }
            return map.addPolygon(polygonOptions.strokeWidth(4.0f).strokeColor(Color.argb(50, 1, 1, 1)).fillColor(Color.argb(50, 1, 1, 1))).contains(latLng);
        }
        return false;
    }
}
