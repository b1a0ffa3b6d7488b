package com.baidu.lbs.xinlingshou.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list (its group) where every row is the same view: inflated from
 * a layout, or a view class of which the adapter makes one instance a row (the view passed in
 * serves the first row). Subclasses fill a row in convert.
 */
public abstract class ComRecyclerViewAdapter<T> extends RecyclerView.Adapter<ComViewHolder> {

    protected final Context mContext;
    protected final List<T> mGroup = new ArrayList<T>();
    private final int mLayoutId;
    private View mConvertView;
    private boolean mConvertViewUsed;

    public ComRecyclerViewAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public ComRecyclerViewAdapter(Context context, View convertView) {
        mContext = context;
        mLayoutId = 0;
        mConvertView = convertView;
    }

    /** Fills the row of item at position; most callers read the position from the last argument. */
    public abstract void convert(ComViewHolder holder, T item, int viewType, int position);

    /** Shows this list (null shows nothing). */
    public void setGroup(List<T> group) {
        if (group != mGroup) {
            mGroup.clear();
            if (group != null) {
                mGroup.addAll(group);
            }
        }
        notifyDataSetChanged();
    }

    /** Adds these items after the shown ones (the next page). */
    public void appendGroup(List<T> group) {
        if (group != null && !group.isEmpty()) {
            int start = mGroup.size();
            mGroup.addAll(group);
            notifyItemRangeInserted(start, group.size());
        }
    }

    public List<T> getGroup() {
        return mGroup;
    }

    @Override
    public ComViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (mLayoutId != 0) {
            itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        } else if (!mConvertViewUsed) {
            itemView = mConvertView;
            mConvertViewUsed = true;
        } else {
            itemView = newRowView(mConvertView);
        }
        // A row made from a view spans the list, as a row layout inflated into it does.
        if (itemView.getLayoutParams() == null) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new ComViewHolder(itemView);
    }

    /** A new view of the same class as template, made with its (Context) constructor. */
    private View newRowView(View template) {
        try {
            Constructor<? extends View> constructor = template.getClass().getConstructor(Context.class);
            return constructor.newInstance(mContext);
        } catch (Exception e) {
            throw new IllegalStateException("row view " + template.getClass().getName()
                    + " needs a public (Context) constructor", e);
        }
    }

    @Override
    public void onBindViewHolder(ComViewHolder holder, int position) {
        convert(holder, mGroup.get(position), getItemViewType(position), position);
    }

    @Override
    public int getItemCount() {
        return mGroup.size();
    }
}
