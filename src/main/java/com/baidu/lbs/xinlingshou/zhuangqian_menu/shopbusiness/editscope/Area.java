/*
 * Groups an ordered list of zones, each holding its own nodes, and caps the zone count at
 * limitNum. Callers add zones and then add nodes to the last one. getUnclosedZone looks only at
 * that last zone, while canAddNodeToZone and canAddZone compare the zone count with the cap.
 * getAllNodes flattens every zone's nodes into one list. Each method first lets PatchProxy run an
 * installed patch in place of its own body.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Area implements Serializable {
    /**
     * 区域id
     */
    String mAreaId;
    /**
     * 最多能包含的区域数量
     */
    int limitNum = 5;

    /**
     * Order matters here: the last zone is the one that can still be open for nodes, and it is the
     * one removeLastZone drops.
     */
    List<Zone> mAreaZones = new ArrayList<Zone>();
    public static ChangeQuickRedirect changeQuickRedirect;

    Area() {
    }


    /**
     * Recreates the list if it was set to null, then appends the zone. Duplicates are not checked.
     */
    void addZone(Zone zone) {
        if (PatchProxy.isSupport(new Object[]{zone}, this, changeQuickRedirect, false, 9563, new Class[]{Zone.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{zone}, this, changeQuickRedirect, false, 9563, new Class[]{Zone.class}, Void.TYPE);
        } else {
            if (mAreaZones == null) {
                mAreaZones = new ArrayList<Zone>();
            }
            mAreaZones.add(zone);
        }
    }

    int zoneSize() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9564, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9564, new Class[0], Integer.TYPE)).intValue() : mAreaZones != null ? mAreaZones.size() : 0;
    }

    void removeLastZone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9565, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9565, new Class[0], Void.TYPE);
        } else if (mAreaZones != null) {
            // Expects at least one zone. On an empty list, remove(-1) throws
            // IndexOutOfBoundsException.
            mAreaZones.remove(mAreaZones.size() - 1);
        }
    }

    void removeZone(Zone z) {
        if (PatchProxy.isSupport(new Object[]{z}, this, changeQuickRedirect, false, 9566, new Class[]{Zone.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{z}, this, changeQuickRedirect, false, 9566, new Class[]{Zone.class}, Void.TYPE);
        } else if (mAreaZones != null) {
            for (Zone zone : mAreaZones) {
                // Matches by identity, not equals. Breaking right after the remove stops the
                // for-each loop before its iterator would throw ConcurrentModificationException.
                if (zone == z) {
                    mAreaZones.remove(zone);
                    break;
                }
            }
        }
    }

    Zone getUnclosedZone() {
        // Returns the last zone only when it can still take a node. Earlier zones are never
        // checked, and an empty list gives null.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9567, new Class[0], Zone.class) ? (Zone) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9567, new Class[0], Zone.class) : zoneSize() == 0 ? null : mAreaZones.get(mAreaZones.size() - 1).canAddNode() ? mAreaZones.get(mAreaZones.size() - 1) : null;
    }

    boolean canAddNodeToZone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9568, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9568, new Class[0], Boolean.TYPE)).booleanValue();
        }
        Zone unclosedZone = getUnclosedZone();
        // With limitNum at 5, three zones give true. Five zones give true only if the last zone is
        // unclosed, and six zones give false.
        if (zoneSize() < limitNum) {
            return true;
        }
        if (zoneSize() != limitNum || unclosedZone == null) {
            return false;
        }
        return true;
    }

    boolean canAddZone() {
        // Counts zones only, so with 5 of 5 zones it returns false even while the last zone still
        // takes nodes.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9569, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9569, new Class[0], Boolean.TYPE)).booleanValue() : mAreaZones.size() < limitNum;
    }

    List<Node> getAllNodes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9570, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9570, new Class[0], List.class);
        }
        List<Node> nodes = new ArrayList<>();
        if (mAreaZones != null) {
            Iterator it = mAreaZones.iterator();
            while (it.hasNext()) {
                // Reads each zone's mZoneNodes field directly, so the result lists nodes zone by
                // zone, in the order each zone's list holds them.
                Iterator it2 = ((Zone) it.next()).mZoneNodes.iterator();
                while (it2.hasNext()) {
                    nodes.add((Node) it2.next());
                }
            }
        }
        return nodes;
    }

    void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9571, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9571, new Class[0], Void.TYPE);
        } else {
            // Empties the list in place rather than replacing it, so mAreaId and limitNum keep
            // their values.
            mAreaZones.clear();
        }
    }
}
