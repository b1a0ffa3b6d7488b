/*
 * Holds one inflated list row and caches its child views by id, so a list adapter avoids repeated
 * findViewById lookups. The static get either inflates a new row or recovers the holder already
 * stored in a recycled view's tag. getView then fills the per-row SparseArray cache on the first
 * lookup of each id.
 */
package com.baidu.lbs.widget.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComListViewViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cache from view id to child view, filled lazily by getView.
     */
    private final SparseArray<View> mViews;

    private View mConvertView;

    public ComListViewViewHolder(Context context, ViewGroup parent, int resource,
            int position) {
        this.mViews = new SparseArray<View>();
        // attachToRoot is false, so the parent supplies layout params without the row being added
        // to it. The list adds the row itself.
        mConvertView = LayoutInflater.from(context).inflate(resource, parent,
                false);
        // setTag
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ComListViewViewHolder get(Context context, View convertView,
            ViewGroup parent, int layoutId, int position) {
        if (PatchProxy.isSupport(new Object[]{context, convertView, parent, new Integer(layoutId),
                new Integer(position)}, null, changeQuickRedirect, true, 6924,
                new Class[]{Context.class, View.class, ViewGroup.class, int.class, int.class}, ComListViewViewHolder.class)) {
            return (ComListViewViewHolder) PatchProxy.accessDispatch(new Object[]{context,
                    convertView, parent, new Integer(layoutId), new Integer(position)}, null, changeQuickRedirect, 
                    true, 6924, new Class[]{Context.class, View.class, ViewGroup.class, int.class, int.class}, 
                    ComListViewViewHolder.class);
        }
        // A non-null convertView must have been made by this class. Otherwise getTag does not
        // return a holder and the cast fails.
        if (convertView == null) {
            return new ComListViewViewHolder(context, parent, layoutId,
                    position);
        }
        return (ComListViewViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        if (PatchProxy.isSupport(new Object[]{viewId}, this, changeQuickRedirect, false, 6925,
                new Class[]{int.class}, View.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{viewId}, this, changeQuickRedirect, 
                    false, 6925, new Class[]{int.class}, View.class);
        }
        View view = mViews.get(viewId);
        if (view == null) {
            // The first request for an id searches the row, and later requests for the same id hit
            // the cache.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

}
