/*
 * Keeps the ordered Node list of one zone under edit and tells whether another node may be added
 * or the zone may be closed. Both checks read the area field of the last node: adding is allowed
 * on an empty zone or when that field is null, and closing also needs at least three nodes. The
 * constructor and every method are package-private, so only classes in this package can create or
 * change a Zone.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Zone implements Serializable {
    /**
     * When PatchProxy.isSupport reports a replacement for a method through this field, that method
     * returns the PatchProxy.accessDispatch result and skips its own body; every method below
     * starts with this check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ordered vertices of the zone. addNode and nodeSize treat a null list as empty, but subList
     * and the direct get calls need it to be non-null.
     */
    List<Node> mZoneNodes = new ArrayList<>();

    Zone() {
    }

    void addNode(Node node) {
        if (PatchProxy.isSupport(new Object[]{node}, this, changeQuickRedirect, false, 9703, new Class[]{Node.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{node}, this, changeQuickRedirect, false, 9703, new Class[]{Node.class}, Void.TYPE);
            return;
        }
        if (mZoneNodes == null) {
            mZoneNodes = new ArrayList();
        }
        mZoneNodes.add(node);
    }

    /**
     * Returns null only when the zone has no nodes; otherwise an index outside 0..nodeSize()-1
     * throws IndexOutOfBoundsException from the list.
     */
    Node getNode(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9704, new Class[]{Integer.TYPE}, Node.class)) {
            return (Node) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9704, new Class[]{Integer.TYPE}, Node.class);
        }
        if (nodeSize() == 0) {
            return null;
        }
        return mZoneNodes.get(index);
    }

    int nodeSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9705, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9705, new Class[0], Integer.TYPE)).intValue();
        }
        if (mZoneNodes == null) {
            return 0;
        }
        return mZoneNodes.size();
    }

    /**
     * Removes by position and shifts the later nodes down one place; a null list is ignored.
     */
    void removeNode(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9706, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9706, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (mZoneNodes != null) {
            mZoneNodes.remove(index);
        }
    }

    /**
     * On an empty, non-null list the index is -1, and remove throws IndexOutOfBoundsException.
     */
    void removeLastNode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9707, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9707, new Class[0], Void.TYPE);
        } else if (mZoneNodes != null) {
            mZoneNodes.remove(mZoneNodes.size() - 1);
        }
    }

    /**
     * nodeSize() is tested first, so the last-element lookup runs only on a non-empty list; e.g.
     * with nodes A and B where B.area is set, this returns false.
     */
    boolean canAddNode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9708, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9708, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (nodeSize() == 0 || mZoneNodes.get(mZoneNodes.size() - 1).area == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs at least three nodes, as a polygon does, with the last node's area null; with two
     * nodes this is false whatever their area is.
     */
    boolean canClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9709, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9709, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (nodeSize() >= 3 && mZoneNodes.get(mZoneNodes.size() - 1).area == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a view backed by mZoneNodes, not a copy, so writes through it change the zone.
     */
    List<Node> subList(int fromIndex, int toIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(fromIndex), new Integer(toIndex)}, this, changeQuickRedirect, false, 9710, new Class[]{Integer.TYPE, Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Integer(fromIndex), new Integer(toIndex)}, this, changeQuickRedirect, false, 9710, new Class[]{Integer.TYPE, Integer.TYPE}, List.class);
        }
        return mZoneNodes.subList(fromIndex, toIndex);
    }
}
