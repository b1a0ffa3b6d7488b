/*
 * Adds single-item selection to a list adapter. It remembers one index into the base adapter's
 * group list and redraws every row whenever the index changes.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home;

import android.content.Context;

import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class RecyclerSingleSelectionAdapter<T> extends ComRecyclerViewAdapter<T> {
    /**
     * Selected index; it starts at 0, so the first item counts as selected until setSelection is
     * called.
     */
    private int position;

    public RecyclerSingleSelectionAdapter(Context context, int layoutId,
            List<T> group) {
        super(context, layoutId);
        // This form installs the list at once; the two-argument constructor leaves it to a later
        // setGroup call.
        setGroup(group);
    }

    public RecyclerSingleSelectionAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setSelection(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8630, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8630, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Any int is stored, including negatives or values past the end, and getSelectionItem then
        // returns null. notifyDataSetChanged redraws every row, so both the old and the new
        // selection update.
        this.position = position;
        notifyDataSetChanged();
    }

    public int getSelection() {
        return position;
    }

    public T getSelectionItem() {
        // Returns null for an empty list or a stored position outside it. Otherwise it returns the item at the stored position.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8631, new Class[0], Object.class) ? (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8631, new Class[0], Object.class) : position >= 0 && position < mGroup.size() ? mGroup.get(position) : null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
