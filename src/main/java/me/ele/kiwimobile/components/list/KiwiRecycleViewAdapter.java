/*
 * A list adapter that puts registered header views before a data list and registered footer views
 * after it. Positions run headers, then items, then footers. getItemViewType maps a header or
 * footer position to its map key, and onCreateViewHolder looks that key up to wrap the stored view
 * in a plain KiwiViewHolder, leaving all other types to the subclass. Headers and footers are not
 * bound; data rows go to onBindCustomViewHolder with the full position, headers included. The item
 * mutators send change notices offset by the header count.
 */
package me.ele.kiwimobile.components.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public abstract class KiwiRecycleViewAdapter<D, H extends KiwiViewHolder> extends RecyclerView.Adapter<H>
{
    private static transient IpChange $ipChange;

    /**
     * Public and replaced wholesale by setItems, so the list passed in becomes the backing store
     * that addItem, addItems and clearItems modify.
     */
    public List<D> items = new ArrayList<>();
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    /**
     * Header keys start at this base and footer keys at the next one, so a view type can be
     * matched to its map by lookup; for example, two headers get keys 100000 and 100001.
     */
    private static final int HEADER_KEY_BASE = 100000;
    private static final int FOOTER_KEY_BASE = 200000;

    public abstract void onBindCustomViewHolder(H holder, int position);

    /**
     * viewType here is a data row's index in items, as produced by getItemViewType.
     */
    public abstract H createCustomViewHolder(ViewGroup parent, int viewType);

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType){
        if (AndroidInstantRuntime.support($ipChange, "152097782")) {
            return (H) $ipChange.ipc$dispatch("152097782", new Object[]{this, parent, viewType});
        } else {
            // A key found in either map means the type came from a header or footer position.
            if (headerViews.get(viewType) != null) {
                return (H) new KiwiViewHolder(headerViews.get(viewType));
            }
            if (footerViews.get(viewType) != null) {
                return (H) new KiwiViewHolder(footerViews.get(viewType));
            }
            H viewHolder = createCustomViewHolder(parent, viewType);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(H holder, int position){
        if (AndroidInstantRuntime.support($ipChange, "1473209728")) {
            $ipChange.ipc$dispatch("1473209728", new Object[]{this, holder, position});
        } else {
            if (isHeaderPosition(position)) {
                return;
            }
            if (isFooterPosition(position)) {
                return;
            }
            onBindCustomViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount(){
        return AndroidInstantRuntime.support($ipChange, "-753597252") ? (Integer) $ipChange.ipc$dispatch("-753597252", new Object[]{this}) : getHeadersCount() + getFootersCount() + getDataItemCount();
    }

    @Override
    public int getItemViewType(int position){
        int realPosition = position;
        if (AndroidInstantRuntime.support($ipChange, "-982957725")) {
            return (Integer) $ipChange.ipc$dispatch("-982957725", new Object[]{this, position});
        } else {
            if (isHeaderPosition(realPosition)) {
                // A header's position equals its index in the map, so keyAt gives that header's
                // key.
                return headerViews.keyAt(realPosition);
            }
            if (isFooterPosition(realPosition)) {
                // The footer index is the position minus headers and items; with 2 headers and 5
                // items, position 8 gives index 1 and key 200001.
                return footerViews.keyAt(realPosition - getHeadersCount() - getDataItemCount());
            }
            // Data rows use their index in items as the view type; for example, position 3 with 2
            // headers gives type 1.
            return realPosition - getHeadersCount();
        }
    }

    /**
     * 添加头布局
     */
    public void addHeaderView(View headerView){
        if (AndroidInstantRuntime.support($ipChange, "-102993302")) {
            $ipChange.ipc$dispatch("-102993302", new Object[]{this, headerView});
        } else {
            // The key is the base plus the current count, so headers keep the order they were
            // added; no change notice is sent here.
            headerViews.put(headerViews.size() + HEADER_KEY_BASE, headerView);
        }
    }

    /**
     * 添加尾布局
     */
    public void addFootView(View footerView){
        if (AndroidInstantRuntime.support($ipChange, "664981451")) {
            $ipChange.ipc$dispatch("664981451", new Object[]{this, footerView});
        } else {
            footerViews.put(footerViews.size() + FOOTER_KEY_BASE, footerView);
        }
    }

    /**
     * 设置数据
     */
    public void setItems(List<D> items){
        if (AndroidInstantRuntime.support($ipChange, "1933245506")) {
            $ipChange.ipc$dispatch("1933245506", new Object[]{this, items});
        } else {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * 添加一条
     */
    public void addItem(D item){
        if (AndroidInstantRuntime.support($ipChange, "-2052078237")) {
            $ipChange.ipc$dispatch("-2052078237", new Object[]{this, item});
        } else {
            // Taken before the add: with 2 headers and 5 items, the new row is announced at
            // position 7.
            int position = getHeadersCount() + items.size();
            items.add(item);
            notifyItemInserted(position);
        }
    }

    /**
     * 在原有数据基础上添加
     */
    public void addItems(List<D> newItems){
        if (AndroidInstantRuntime.support($ipChange, "648653697")) {
            $ipChange.ipc$dispatch("648653697", new Object[]{this, newItems});
        } else {
            int positionStart = getHeadersCount() + items.size();
            int newItemCount = newItems.size();
            items.addAll(newItems);
            notifyItemRangeInserted(positionStart, newItemCount);
        }
    }

    /**
     * 删除一条
     */
    public void removeItem(D item){
        if (AndroidInstantRuntime.support($ipChange, "-821993260")) {
            $ipChange.ipc$dispatch("-821993260", new Object[]{this, item});
        } else {
            // Redraws the whole list rather than one row; if the item is absent, nothing is
            // removed but the full refresh still runs.
            items.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clearItems(){
        if (AndroidInstantRuntime.support($ipChange, "173715900")) {
            $ipChange.ipc$dispatch("173715900", new Object[]{this});
        } else {
            // Holds the count before clearing, which is the length of the removed range rather
            // than a start index; for example, 2 headers and 5 items remove positions 2 to 6.
            int rangeStart = items.size();
            items.clear();
            notifyItemRangeRemoved(getHeadersCount(), rangeStart);
        }
    }

    /**
     * 是否头部
     */
    private boolean isHeaderPosition(int position){
        return AndroidInstantRuntime.support($ipChange, "-687834012") ? (Boolean) $ipChange.ipc$dispatch("-687834012", new Object[]{this, position}) : position < getHeadersCount();
    }

    /**
     * 是否尾部
     */
    private boolean isFooterPosition(int position){
        return AndroidInstantRuntime.support($ipChange, "222024854") ? (Boolean) $ipChange.ipc$dispatch("222024854", new Object[]{this, position}) : position >= getHeadersCount() + getDataItemCount();
    }

    public int getHeadersCount(){
        return AndroidInstantRuntime.support($ipChange, "-864816369") ? (Integer) $ipChange.ipc$dispatch("-864816369", new Object[]{this}) : headerViews.size();
    }

    public int getFootersCount(){
        return AndroidInstantRuntime.support($ipChange, "1907077057") ? (Integer) $ipChange.ipc$dispatch("1907077057", new Object[]{this}) : footerViews.size();
    }

    public int getDataItemCount(){
        return AndroidInstantRuntime.support($ipChange, "159011206") ? (Integer) $ipChange.ipc$dispatch("159011206", new Object[]{this}) : items.size();
    }
}
