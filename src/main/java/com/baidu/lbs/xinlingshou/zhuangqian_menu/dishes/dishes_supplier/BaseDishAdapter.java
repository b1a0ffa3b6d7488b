/*
 * Generic list adapter over the inherited mGroup list that stores a display mode and a completion
 * callback. getView returns the recycled view unchanged, so subclasses build the rows. setMode and
 * insertItem both trigger notifyDataSetChanged so the list redraws.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;

import java.util.List;

public class BaseDishAdapter<T> extends BaseGroupAdapter<T> {
    protected static final String mDefaultMode = "default";
    protected static final String mSortMode = "sort";
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected String mMode;
    protected OnCompleteListener mOnCompleteListener;

    public interface OnCompleteListener {
        void onComplete();
    }

    public BaseDishAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * The activity passes "default" or "sort" here, and the list is redrawn on every call.
     */
    public void setMode(String mode) {
        this.mMode = mode;
        notifyDataSetChanged();
    }

    public List<T> getGroup() {
        // An empty list is returned as null rather than an empty list, so callers must check for
        // null.
        if (this.mGroup == null || this.mGroup.size() <= 0) {
            return null;
        }
        return this.mGroup;
    }

    public void insertItem(T item, int position) {
        // A position equal to size appends. Any other position outside 0..size leaves the list
        // unchanged and sends no redraw.
        if (position >= 0 && position <= this.mGroup.size()) {
            this.mGroup.add(position, item);
            notifyDataSetChanged();
        }
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.mOnCompleteListener = onCompleteListener;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
