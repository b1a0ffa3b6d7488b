/*
 * Holds the items behind a list adapter in its own list, and each method that changes that list
 * then calls notifyDataSetChanged so attached views redraw. setGroup copies the given items in
 * place of the current ones, while addGroup appends them and skips nulls. Positions outside the
 * list are ignored without an error or a refresh. Subclasses still have to supply the view for
 * each row.
 */
package com.valravel.ebai.widget.baseui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseGroupAdapter<T> extends BaseAdapter{
    protected Context mContext;
    protected List<T> mGroup = new ArrayList<T>();

    public BaseGroupAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mGroup.size();
    }

    @Override
    public T getItem(int position) {
        if (position < 0 || position >= mGroup.size())
            return null;
        return mGroup.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isEmpty() {
        return mGroup.isEmpty();
    }

    public void clear() {
        mGroup.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it reach the views only
     * after notifyDataSetChanged is called.
     */
    public List<T> getGroup() {
        return mGroup;
    }

    public void setGroup(final List<T> group) {
        // Passing the adapter's own list back skips the clear, which would otherwise empty the
        // source before addAll and leave nothing; the views are still refreshed.
        if (group != mGroup) {
            mGroup.clear();
            if (group != null && group.size() > 0) {
                mGroup.addAll(group);
            }
        }
        notifyDataSetChanged();
    }

    public void setGroup(final T[] group) {
        if (group != null) {
            setGroup(Arrays.asList(group));
        } else {
            setGroup((List<T>)null);
        }
    }

    public void addGroup(List<T> group) {
        if (group != null) {
            for (T item : group ) {
                if (item != null) {
                    mGroup.add(item);
                }
            }
            notifyDataSetChanged();
        }
    }


    public void addGroup(T[] group) {
        if (group != null) {
            addGroup(Arrays.asList(group));
        } else {
            addGroup((List<T>)null);
        }
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mGroup.size()) {
            mGroup.remove(position);
            notifyDataSetChanged();
        }
    }

    public void insertItem(T item, int position) {
        // Position may equal the size, so insertItem(x, getCount()) appends; unlike replaceItem, a
        // null item is accepted.
        if (position >= 0 && position <= mGroup.size()) {
            mGroup.add(position, item);
            notifyDataSetChanged();
        }
    }

    public void replaceItem(int position, T item) {
        if (item != null && position >= 0 && position < mGroup.size()) {
            mGroup.set(position, item);
            notifyDataSetChanged();
        }
    }
}
