/*
 * Base for list adapters that keep their rows in one in-memory list, mGroup, and leave view
 * creation to subclasses. Reads answer from mGroup, and the mutators change it and then call
 * notifyDataSetChanged so attached views redraw. Position-based mutators silently ignore
 * out-of-range positions instead of throwing. Most methods first ask PatchProxy whether
 * changeQuickRedirect handles the call. When it does, the dispatched result is returned and the
 * body is skipped.
 */
package com.baidu.lbs.comwmlib;

import android.content.Context;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseGroupAdapter<T> extends BaseAdapter {
    /**
     * Static, so whatever it holds applies to every instance of every subclass.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never reassigned; setGroup copies elements into it, so lists passed in from outside are not
     * kept.
     */
    protected List<T> mGroup = new ArrayList<T>();
    public Context mContext;

    public BaseGroupAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // When PatchProxy.isSupport is true, the dispatched value replaces mGroup.size(); the same
        // check-then-dispatch pattern opens the other guarded methods.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 913, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 913, new Class[0], Integer.TYPE)).intValue();
        }
        return mGroup.size();
    }

    @Override
    public T getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 914, new Class[]{Integer.TYPE}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 914, new Class[]{Integer.TYPE}, Object.class);
        } else if (position < 0 || position >= mGroup.size()) {
            return null;
        } else {
            return mGroup.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return (long) position;
    }

    @Override
    public boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 915, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 915, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return mGroup.isEmpty();
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 916, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 916, new Class[0], Void.TYPE);
            return;
        }
        mGroup.clear();
        notifyDataSetChanged();
    }

    public List<T> getGroup() {
        // Returns the live list; changes made through it skip notifyDataSetChanged, so the caller
        // must notify.
        return mGroup;
    }

    public void setGroup(List<T> group) {
        if (PatchProxy.isSupport(new Object[]{group}, this, changeQuickRedirect, false, 917, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{group}, this, changeQuickRedirect, false, 917, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Passing mGroup itself must skip clear, which would empty both; the adapter still
        // notifies.
        if (group != mGroup) {
            mGroup.clear();
            // Null or empty input leaves the adapter empty; elements, nulls included, are copied
            // as given.
            if (group != null && group.size() > 0) {
                mGroup.addAll(group);
            }
        }
        notifyDataSetChanged();
    }

    public void setGroup(T[] group) {
        if (PatchProxy.isSupport(new Object[]{group}, this, changeQuickRedirect, false, 918, new Class[]{Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{group}, this, changeQuickRedirect, false, 918, new Class[]{Object[].class}, Void.TYPE);
        } else if (group == null) {
            setGroup((List) null);
        } else {
            // Arrays.asList wraps the array, and the list overload then copies its elements.
            setGroup(Arrays.asList(group));
        }
    }

    public void addGroup(List<T> group) {
        if (PatchProxy.isSupport(new Object[]{group}, this, changeQuickRedirect, false, 919, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{group}, this, changeQuickRedirect, false, 919, new Class[]{List.class}, Void.TYPE);
        } else if (group != null) {
            for (T obj : group) {
                // Unlike setGroup, this drops null elements; a null list changes nothing and sends
                // no notification.
                if (obj != null) {
                    mGroup.add(obj);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void addGroup(T[] group) {
        if (PatchProxy.isSupport(new Object[]{group}, this, changeQuickRedirect, false, 920, new Class[]{Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{group}, this, changeQuickRedirect, false, 920, new Class[]{Object[].class}, Void.TYPE);
        } else if (group == null) {
            addGroup((List) null);
        } else {
            addGroup(Arrays.asList(group));
        }
    }

    public void removeItem(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 921, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 921, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (pos >= 0 && pos < mGroup.size()) {
            mGroup.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void insertItem(T item, int pos) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(pos)}, this, changeQuickRedirect, false, 922, new Class[]{Object.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(pos)}, this, changeQuickRedirect, false, 922, new Class[]{Object.class, Integer.TYPE}, Void.TYPE);
        } else if (pos >= 0 && pos <= mGroup.size()) {
            mGroup.add(pos, item);
            notifyDataSetChanged();
        }
    }

    public void replaceItem(int pos, T item) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos), item}, this, changeQuickRedirect, false, 923, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos), item}, this, changeQuickRedirect, false, 923, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else if (item != null && pos >= 0 && pos < mGroup.size()) {
            mGroup.set(pos, item);
            notifyDataSetChanged();
        }
    }
}
