package com.baidu.lbs.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list (its group) of items of several row types, which a
 * MultiTypeSupport tells apart and builds. Subclasses fill a row in convert.
 */
public abstract class MultiTypeRecyclerViewAdapter extends RecyclerView.Adapter<ComViewHolder> {

    protected final Context mContext;
    protected final List<Object> mGroup = new ArrayList<Object>();
    private final MultiTypeSupport mSupport;

    public MultiTypeRecyclerViewAdapter(Context context, MultiTypeSupport support) {
        mContext = context;
        mSupport = support;
    }

    /** Fills the row of data, whose row type is viewType, at position. */
    public abstract void convert(ComViewHolder holder, Object data, int viewType, int position);

    /** Shows this list (null shows nothing). */
    public void setGroup(List<?> group) {
        if (group != mGroup) {
            mGroup.clear();
            if (group != null) {
                mGroup.addAll(group);
            }
        }
        notifyDataSetChanged();
    }

    public List<Object> getGroup() {
        return mGroup;
    }

    @Override
    public int getItemViewType(int position) {
        return mSupport.getItemViewType(position, mGroup.get(position));
    }

    @Override
    public ComViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mSupport.getLayoutId(viewType);
        View itemView = layoutId > 0 ? LayoutInflater.from(mContext).inflate(layoutId, parent, false)
                : mSupport.getView(viewType, parent);
        return new ComViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ComViewHolder holder, int position) {
        convert(holder, mGroup.get(position), holder.getItemViewType(), position);
    }

    @Override
    public int getItemCount() {
        return mGroup.size();
    }
}
