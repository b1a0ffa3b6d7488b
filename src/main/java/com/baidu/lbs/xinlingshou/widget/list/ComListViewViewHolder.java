/*
 * Holds one inflated list row and caches lookups of its child views. get either inflates a new
 * row, whose constructor tags it with its holder, or recovers the holder from a recycled view's
 * tag. getView resolves each child id through findViewById once and then serves it from a sparse
 * array. getConvertView returns the row to hand back to the list.
 */
package com.baidu.lbs.xinlingshou.widget.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ComListViewViewHolder {
    private static transient IpChange $ipChange;
    private View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public static ComListViewViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1778953486")) {
            return (ComListViewViewHolder) ipChange.ipc$dispatch("1778953486", new Object[]{context, convertView, parent, Integer.valueOf(layoutId), Integer.valueOf(position)});
        }
        ComListViewViewHolder holder;
        if (convertView == null) {
            holder = new ComListViewViewHolder(context, parent, layoutId, position);
        } else {
            // A recycled view is expected to carry a holder as its tag, which only the constructor
            // sets. Here the position argument is not used.
            holder = (ComListViewViewHolder) convertView.getTag();
        }
        return holder;
    }

    public ComListViewViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        // The row is inflated against the parent for layout params but not attached, leaving the
        // list to add it.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.mConvertView.setTag(this);
    }

    public <T extends View> T getView(int viewId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1247320828")) {
            return (T) ipChange.ipc$dispatch("1247320828", new Object[]{this, Integer.valueOf(viewId)});
        }
        View view = this.mViews.get(viewId);
        // An id that findViewById cannot find stores null, so it is searched again on every later
        // call.
        if (view == null) {
            view = this.mConvertView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-434412954")) {
            return (View) ipChange.ipc$dispatch("-434412954", new Object[]{this});
        }
        return this.mConvertView;
    }
}
