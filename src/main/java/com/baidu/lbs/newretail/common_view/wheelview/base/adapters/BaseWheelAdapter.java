/*
 * Holds a list of wheel items of type T, shows each one as text through the subclass's
 * getItemText(T), and tracks the current item. updateDate(List, T) replaces the list, resolves the
 * selected index and passes it to registered DataObservers through onInitChange. updateDate(T)
 * stores a new current item, sends onStyleChange and then calls the scroll listener; updateDate()
 * only sends onStyleChange. Observers are added and removed through one shared DataObservable,
 * which calls them from the last registered to the first. Each method that begins with a
 * PatchProxy.isSupport check hands its arguments to PatchProxy.accessDispatch when that check
 * passes and then skips its own body.
 */
package com.baidu.lbs.newretail.common_view.wheelview.base.adapters;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.database.Observable;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters.AbstractWheelTextAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel Text Adapter
 * 封装根据不同的item条目和数据集生成的item
 *
 * @param <T>
 */
public abstract class BaseWheelAdapter<T> extends AbstractWheelTextAdapter {

    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static final int UNABLE_TEXT_COLOR = 0xFF888888;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every observer of this adapter; being final, registrations live as long as the
     * adapter does.
     */
    private final DataObservable mObservable = new DataObservable();

    private IScrolledDataListener<T> listener;
    /**
     * Current selection, set only by the two updateDate overloads that take an item; null until
     * one of them runs.
     */
    private T item;
    /**
     * Filled in place by updateDate(List, T), so positions here match the order of the list passed
     * in.
     */
    private List<T> list;
    private int visibleItems;
    private int maxTextSize;
    private int minTextSize;

    public BaseWheelAdapter(Context context, int visibleItems, int maxTextSize, int minTextSize) {
        // Each row is built from base_wheel_item with its text written into tv_base_wheel; the
        // sizes are also kept here for the getters.
        super(context, R.layout.base_wheel_item, R.id.tv_base_wheel, 0,
                maxTextSize, minTextSize);
        this.visibleItems = visibleItems;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
        list = new ArrayList<>();
    }

    public BaseWheelAdapter(Context context) {
        // Defaults to 5 visible rows and a text size range from 16 down to 14.
        this(context, 5, 16, 14);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getMaxTextSize() {
        return maxTextSize;
    }

    public int getMinTextSize() {
        return minTextSize;
    }

    /**
     * 设置wheelview滚动的监听器
     */
    public void setDateChangeListener(IScrolledDataListener<T> listener) {
        this.listener = listener;
    }

    public void registerDataObserver(DataObserver observer) {
        // When isSupport reports support, the call goes to accessDispatch and the local
        // registration is skipped.
        if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, 2850, new Class[]{DataObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, 2850, new Class[]{DataObserver.class}, Void.TYPE);
        } else {
            mObservable.registerObserver(observer);
        }
    }

    public void unregisterDataObserver(DataObserver observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, 2851, new Class[]{DataObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, 2851, new Class[]{DataObserver.class}, Void.TYPE);
        } else {
            mObservable.unregisterObserver(observer);
        }
    }

    /**
     * 获取对应位置的item
     */
    public T getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 2852, new Class[]{Integer.TYPE}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 2852, new Class[]{Integer.TYPE}, Object.class);
        }
        // Throws IndexOutOfBoundsException for any position outside 0 to getItemsCount() minus
        // one.
        return list.get(position);
    }

    public T getCurItem() {
        return item;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 2853, new Class[]{Integer.TYPE}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, 2853, new Class[]{Integer.TYPE}, CharSequence.class);
        }
        // Looks up the list entry and delegates to the abstract String overload, with no bounds
        // check of its own.
        return getItemText(list.get(index));
    }

    @Override
    public int getItemsCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2854, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2854, new Class[0], Integer.TYPE)).intValue();
        }
        return list.size();
    }

    /**
     * 更新数据集
     */
    public void updateDate(List<T> datas, T selected) {
        if (PatchProxy.isSupport(new Object[]{datas, selected}, this, changeQuickRedirect, false, 2855, new Class[]{List.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{datas, selected}, this, changeQuickRedirect, false, 2855, new Class[]{List.class, Object.class}, Void.TYPE);
            return;
        }
        // When CollectionUtil.isEmpty reports the list empty, the old data and current item stay
        // as they were and no observer is notified.
        if (CollectionUtil.isEmpty(datas)) {
            return;
        }
        list.clear();
        list.addAll(datas);
        // indexOf compares with equals and returns the first match; a selection not in the list
        // falls back to 0, e.g. datas [a, b, c] with selected d gives position 0 and current item
        // a.
        int position = datas.indexOf(selected);
        if (position == -1) {
            position = 0;
        }
        T curItem = datas.get(position);
        this.item = curItem;
        // Observers receive the resolved index, not the item; the scroll listener is not called on
        // this path.
        mObservable.notifyInit(position);
    }

    public void updateDate(T selected) {
        if (PatchProxy.isSupport(new Object[]{selected}, this, changeQuickRedirect, false, 2856, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selected}, this, changeQuickRedirect, false, 2856, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The item is stored without checking that it is in the list.
        this.item = selected;
        // Observers are notified before the listener, so both already see getCurItem() returning
        // the new item.
        mObservable.notifyStyle();
        if (listener != null) {
            listener.onScrolled(selected);
        }
    }

    public void updateDate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2857, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2857, new Class[0], Void.TYPE);
        } else {
            mObservable.notifyStyle();
        }
    }

    /**
     * 获取对应item条目的内容
     */
    public abstract String getItemText(T dataItem);

    public static class DataObservable extends Observable<DataObserver> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public void notifyInit(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2848, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2848, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            // Walking from last to first means an observer that unregisters itself during its
            // callback does not shift the observers still to be visited.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onInitChange(position);
            }
        }

        public void notifyStyle() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2849, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2849, new Class[0], Void.TYPE);
                return;
            }
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onStyleChange();
            }
        }

    }

    /**
     * Callbacks are empty, so a subclass overrides only the event it needs.
     */
    public static class DataObserver {

        public static ChangeQuickRedirect changeQuickRedirect;

        public void onInitChange(int position) {
        }

        public void onStyleChange() {

        }
    }

    /**
     * 监听滚动后数据的变化
     * @param <T>
     */
    public interface IScrolledDataListener<T> {

        /**
         * Receives exactly the item given to updateDate(T), which may be null or absent from the
         * list.
         */
        void onScrolled(T item);
    }

}
