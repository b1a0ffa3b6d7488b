/*
 * Holds the ordered Points of one zone, with index-based reads and removals, and tests whether a
 * location may be taken as a new point. That test, canAddPoints, rejects any location inside one
 * of the given map polygons and ignores the stored points. Every method except getmZonePoints
 * first checks PatchProxy through changeQuickRedirect and returns the dispatched result when one
 * is supported. addPoints and nodeSize treat a null list as empty, while clear and subList need it
 * to be non-null.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope.beans;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 每一块实体的配置信息实体,里面是点的集合
 */
public class Lines implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    List<Points> mZonePoints = new ArrayList<>();

    /**
     * Returns the live list, not a copy. Area.getAllNodes iterates it, so it must be non-null
     * there.
     */
    public List<Points> getmZonePoints() {
        return mZonePoints;
    }

    public void addPoints(Points points) {
        if (PatchProxy.isSupport(new Object[]{points}, this, changeQuickRedirect, false, 9581, new Class[]{Points.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{points}, this, changeQuickRedirect, false, 9581, new Class[]{Points.class}, Void.TYPE);
            return;
        }
        if (mZonePoints == null) {
            mZonePoints = new ArrayList();
        }
        mZonePoints.add(points);
    }

    /**
     * Returns null only for an empty zone; on a non-empty list an index out of range throws
     * IndexOutOfBoundsException.
     */
    public Points getPoints(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9582, new Class[]{Integer.TYPE}, Points.class)) {
            return (Points) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9582, new Class[]{Integer.TYPE}, Points.class);
        }
        if (nodeSize() == 0) {
            return null;
        }
        return mZonePoints.get(index);
    }

    public int nodeSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9583, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9583, new Class[0], Integer.TYPE)).intValue();
        }
        if (mZonePoints == null) {
            return 0;
        }
        return mZonePoints.size();
    }

    /**
     * Uses the int overload of List.remove, so it removes by position, never by value, and shifts
     * the later points down one place.
     */
    public void removeNode(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9584, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9584, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (mZonePoints != null) {
            mZonePoints.remove(index);
        }
    }

    /**
     * On an empty, non-null list this removes index -1 and throws IndexOutOfBoundsException.
     */
    public void removeLastNode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9585, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9585, new Class[0], Void.TYPE);
        } else if (mZonePoints != null) {
            mZonePoints.remove(mZonePoints.size() - 1);
        }
    }

    /**
     * Returns false as soon as one polygon contains latLng. An empty polygons list gives true, and
     * a null one throws NullPointerException. E.g. with two polygons and the point inside the
     * second, the first check passes over it and the second returns false.
     */
    public boolean canAddPoints(List<Polygon> polygons, LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{polygons, latLng}, this, changeQuickRedirect, false, 9586, new Class[]{List.class, LatLng.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{polygons, latLng}, this, changeQuickRedirect, false, 9586, new Class[]{List.class, LatLng.class}, Boolean.TYPE)).booleanValue();
        }
        for (Polygon polygon : polygons) {
            if (polygon.contains(latLng)) {
                return false;
            }
        }
        return true;
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9587, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9587, new Class[0], Void.TYPE);
        } else {
            mZonePoints.clear();
        }
    }

    /**
     * Returns a view backed by mZonePoints: writes through it change this zone, and structural
     * changes made directly to mZonePoints afterwards make the view throw
     * ConcurrentModificationException.
     */
    public List<Points> subList(int fromIndex, int toIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(fromIndex), new Integer(toIndex)}, this, changeQuickRedirect, false, 9588, new Class[]{Integer.TYPE, Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Integer(fromIndex), new Integer(toIndex)}, this, changeQuickRedirect, false, 9588, new Class[]{Integer.TYPE, Integer.TYPE}, List.class);
        }
        return mZonePoints.subList(fromIndex, toIndex);
    }
}
