/*
 * Keeps a registry of adapter delegates keyed by the view type each one reports, and routes a
 * RecyclerView adapter's three calls through it. getItemViewType asks each delegate whether it
 * handles the item. onCreateViewHolder looks up the delegate by that type to build a holder, and
 * onBindViewHolder finds it again through the holder's own view type. Delegates must be registered
 * before the adapter asks for view types, and changing the registry while holders exist can make a
 * later bind fail to find its delegate.
 */
package com.lorrezo.android.block.delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Registers Adapter Delegates and uses the given Adapter Delegate as a RecyclerView Adapter.
 * This class is the element that makes this delegation pattern possible.
 */

public class DynamicDelegatesManager<T> {
    /**
     * Keys are view types, and SparseArrayCompat keeps them sorted ascending, which sets the order
     * in which getItemViewType polls delegates.
     */
    SparseArrayCompat<DynamicAdapterDelegate<T>> delegates = new SparseArrayCompat<>();

    @NonNull
    public DynamicDelegatesManager<T> addDelegate(@NonNull DynamicAdapterDelegate<T> delegate) {
        // Defaults to refusing a second delegate for a view type that is already taken.
        return this.addDelegate(delegate, false);
    }

    @NonNull
    public DynamicDelegatesManager<T> addDelegate(@NonNull DynamicAdapterDelegate<T> delegate, boolean allowReplacingDelegate)
            throws IllegalArgumentException {
        if (delegate == null) {
            throw new IllegalArgumentException("AdapterDelegate is null!");
        } else {
            int viewType = delegate.getItemViewType();
            // With replacement allowed, put silently overwrites the earlier delegate for that
            // type.
            if (!allowReplacingDelegate && this.delegates.get(viewType) != null) {
                throw new IllegalArgumentException("An AdapterDelegate is already registered for the viewType = " + viewType + ". Already registered AdapterDelegate is " + this.delegates.get(viewType));
            } else {
                this.delegates.put(viewType, delegate);
                return this;
            }
        }
    }

    /**
     * 清空所有的Delegate
     */
    public void truncateDelegate(){
        this.delegates.clear();
    }

    @NonNull
    public DynamicDelegatesManager<T> removeDelegate(@NonNull DynamicAdapterDelegate<T> delegate) throws IllegalArgumentException {
        if (delegate == null) {
            throw new IllegalArgumentException("AdapterDelegate is null");
        } else {
            DynamicAdapterDelegate<T> adapterDelegate = this.delegates.get(delegate.getItemViewType());
            // Compared by identity, so a different delegate instance that happens to share the
            // view type stays registered.
            if (adapterDelegate != null && adapterDelegate == delegate) {
                this.delegates.remove(delegate.getItemViewType());
            }

            return this;
        }
    }

    @NonNull
    public DynamicDelegatesManager<T> removeDelegate(int viewType) {
        this.delegates.remove(viewType);
        return this;
    }

    public int getItemViewType(@NonNull T items, int position) throws IllegalArgumentException {
        if (items == null) {
            throw new IllegalArgumentException("Items datasource is null!");
        } else {
            int delegatesCount = this.delegates.size();

            // Delegates are asked in ascending view-type order and the first match wins; for
            // example, if delegates for types 1 and 3 both accept the item, 1 is returned.
            for(int i = 0; i < delegatesCount; ++i) {
                DynamicAdapterDelegate<T> delegate = this.delegates.valueAt(i);
                if (delegate.isForViewType(items, position)) {
                    return delegate.getItemViewType();
                }
            }

            // Also thrown when the registry is empty, because the loop then never runs.
            throw new IllegalArgumentException("No AdapterDelegate added that matches position=" + position + " in data source,delegatesCount="+delegatesCount+",items="+items+",delegates="+delegates);
        }
    }

    public DynamicAdapterDelegate<T> getDelegate(int viewType){
        return delegates.get(viewType);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) throws IllegalArgumentException {
        DynamicAdapterDelegate<T> delegate = this.delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No AdapterDelegate added for ViewType " + viewType);
        } else {
            RecyclerView.ViewHolder vh = delegate.onCreateViewHolder(parent);
            if (vh == null) {
                throw new IllegalArgumentException("ViewHolder returned from AdapterDelegate "+delegate +" for ViewType =" + viewType + " is null!");
            } else {
                return vh;
            }
        }
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) throws IllegalArgumentException {
        // Uses the type RecyclerView stored on the holder when it was created, so binding goes to
        // the delegate that created it unless that type was removed or replaced since.
        DynamicAdapterDelegate<T> delegate = this.delegates.get(holder.getItemViewType());
        if (delegate == null) {
            throw new IllegalArgumentException("No AdapterDelegate added for ViewType " + holder.getItemViewType());
        } else {
            delegate.onBindViewHolder(items, position, holder);
        }
    }
}
