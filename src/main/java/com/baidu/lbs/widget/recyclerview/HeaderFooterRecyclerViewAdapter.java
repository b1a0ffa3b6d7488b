package com.baidu.lbs.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.widget.recyclerview.ItemTouchHelperAdapter;

import java.util.List;

/**
 * Wraps a list adapter and shows one header view above its rows and one footer view below them.
 * Changes of the inner adapter show through; the header and footer are not part of its positions.
 * Rows dragged or put on top move in the inner list adapter's items.
 */
public class HeaderFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final Context mContext;
    private RecyclerView.Adapter mInnerAdapter;
    private View mHeaderView;
    private View mFooterView;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public HeaderFooterRecyclerViewAdapter(Context context, RecyclerView.Adapter innerAdapter) {
        mContext = context;
        setInnerAdapter(innerAdapter);
    }

    public void setInnerAdapter(RecyclerView.Adapter innerAdapter) {
        if (mInnerAdapter != null) {
            mInnerAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mInnerAdapter = innerAdapter;
        if (mInnerAdapter != null) {
            mInnerAdapter.registerAdapterDataObserver(mObserver);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View view) {
        mHeaderView = view;
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        mHeaderView = null;
        notifyDataSetChanged();
    }

    public boolean hasHeadView() {
        return mHeaderView != null;
    }

    public void addFooterView(View view) {
        mFooterView = view;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        mFooterView = null;
        notifyDataSetChanged();
    }

    public boolean hasFootView() {
        return mFooterView != null;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    private int innerCount() {
        return mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerCount() + innerCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        int inner = position - headerCount();
        if (inner >= innerCount()) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(inner);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new FixedViewHolder(detach(mHeaderView));
        }
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(detach(mFooterView));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - headerCount());
    }

    @Override
    public void onItemDismiss(int position) {
        ((ComRecyclerViewAdapter) mInnerAdapter).getGroup().remove(position - headerCount());
        notifyItemRemoved(position);
    }

    @Override
    public void onItemTop(int position) {
        onItemSwap(position, headerCount());
    }

    @Override
    public void onItemSwap(int fromPosition, int toPosition) {
        List group = ((ComRecyclerViewAdapter) mInnerAdapter).getGroup();
        group.add(toPosition - headerCount(), group.remove(fromPosition - headerCount()));
        notifyItemMoved(fromPosition, toPosition);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
