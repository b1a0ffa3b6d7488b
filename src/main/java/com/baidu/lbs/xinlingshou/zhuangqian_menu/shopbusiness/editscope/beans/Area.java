/*
 * Groups up to limitNum Lines for one editing area and decides, from map polygons the caller
 * passes in, whether a point may join a zone. Zones are appended at the end, and only the last one
 * can take an open point: getUnclosedZone returns it when the point lies outside every given
 * polygon. canAddNodeToZone and canAddZone enforce the limit, and getAllNodes flattens the points
 * of every zone into one list in zone order.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope.beans;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Area implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    String mAreaId;
    /**
     * Cap on the number of zones; with the default of 5, canAddZone becomes false once five Lines
     * are held.
     */
    int limitNum = 5;
    List<Lines> mAreaLines = new ArrayList<>();

    public List<Lines> getmAreaLines() {
        return mAreaLines;
    }

    /**
     * Stores the caller's list itself, so later addZone and removeZone calls change that list too.
     */
    public void setmAreaLines(List<Lines> mAreaLines) {
        this.mAreaLines = mAreaLines;
    }

    public void addZone(Lines lines) {
        if (PatchProxy.isSupport(new Object[]{lines}, this, changeQuickRedirect, false, 9572, new Class[]{Lines.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lines}, this, changeQuickRedirect, false, 9572, new Class[]{Lines.class}, Void.TYPE);
            return;
        }
        if (mAreaLines == null) {
            mAreaLines = new ArrayList();
        }
        mAreaLines.add(lines);
    }

    public int zoneSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9573, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9573, new Class[0], Integer.TYPE)).intValue();
        }
        if (mAreaLines == null) {
            return 0;
        }
        return mAreaLines.size();
    }

    /**
     * On an empty, non-null list the index is -1, and remove throws IndexOutOfBoundsException.
     */
    public void removeLastZone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9574, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9574, new Class[0], Void.TYPE);
        } else if (mAreaLines != null) {
            mAreaLines.remove(mAreaLines.size() - 1);
        }
    }

    /**
     * Matches by reference. Lines does not override equals, so remove(temp) drops that same
     * element. Returning right after the removal stops the for-each iterator from moving over a
     * changed list, which would throw ConcurrentModificationException.
     */
    public void removeZone(Lines lines) {
        if (PatchProxy.isSupport(new Object[]{lines}, this, changeQuickRedirect, false, 9575, new Class[]{Lines.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lines}, this, changeQuickRedirect, false, 9575, new Class[]{Lines.class}, Void.TYPE);
        } else if (mAreaLines != null) {
            for (Lines temp : mAreaLines) {
                if (temp == lines) {
                    mAreaLines.remove(temp);
                    return;
                }
            }
        }
    }

    /**
     * The points of the last zone are not consulted here: Lines.canAddPoints only checks that
     * latLng lies in none of the polygons, so the result is either the last zone or null.
     */
    public Lines getUnclosedZone(LatLng latLng, List<Polygon> polygons) {
        if (PatchProxy.isSupport(new Object[]{latLng, polygons}, this, changeQuickRedirect, false, 9576, new Class[]{LatLng.class, List.class}, Lines.class)) {
            return (Lines) PatchProxy.accessDispatch(new Object[]{latLng, polygons}, this, changeQuickRedirect, false, 9576, new Class[]{LatLng.class, List.class}, Lines.class);
        }
        if (zoneSize() == 0) {
            return null;
        }
        if (mAreaLines.get(mAreaLines.size() - 1).canAddPoints(polygons, latLng)) {
            return mAreaLines.get(mAreaLines.size() - 1);
        }
        return null;
    }

    /**
     * Below limitNum any point is accepted. At exactly limitNum the point must fall outside every
     * polygon, and above the limit the answer is false. E.g. with limitNum 5 and five zones, a
     * point inside one of the polygons gives false, while the same point with three zones gives
     * true.
     */
    public boolean canAddNodeToZone(List<Polygon> polygons, LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{polygons, latLng}, this, changeQuickRedirect, false, 9577, new Class[]{List.class, LatLng.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{polygons, latLng}, this, changeQuickRedirect, false, 9577, new Class[]{List.class, LatLng.class}, Boolean.TYPE)).booleanValue();
        }
        Lines unclosedZone = getUnclosedZone(latLng, polygons);
        if (zoneSize() < limitNum) {
            return true;
        }
        if (zoneSize() != limitNum || unclosedZone == null) {
            return false;
        }
        return true;
    }

    public boolean canAddZone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9578, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9578, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (mAreaLines.size() < limitNum) {
            return true;
        } else {
            return false;
        }
    }

    public List<Points> getAllNodes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9579, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9579, new Class[0], List.class);
        }
        // Builds a new list that holds the same Points instances, so editing one of them also
        // changes it inside its zone. The point list of each zone must be non-null.
        List<Points> allNodes = new ArrayList<>();
        if (mAreaLines != null) {
            for (Lines zone : mAreaLines) {
                for (Points points : zone.getmZonePoints()) {
                    allNodes.add(points);
                }
            }
        }
        return allNodes;
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9580, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9580, new Class[0], Void.TYPE);
        } else {
            // Empties the list in place without a null check, so mAreaLines must be set; a list
            // passed earlier to setmAreaLines is emptied as well.
            mAreaLines.clear();
        }
    }
}
