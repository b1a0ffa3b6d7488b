/*
 * Adapts a list of generic items to a wheel by asking the subclass to render each one as text, and
 * remembers the current item. A full reload goes through updateDate(List, T), which copies the
 * data, works out the starting index and reports it to registered DataObservers. A single-item
 * update sets the current item, triggers onStyleChange on every observer, and then tells the
 * scroll listener if one is set. The no-argument updateDate only triggers restyling.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters;

import android.content.Context;
import android.database.Observable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择器适配器
 *
 */
public abstract class BaseWheelAdapter<T> extends AbstractWheelTextAdapter {
    /**
     * Each adapter has a private registry, and DataObservers attached through registerDataObserver
     * are notified by the updateDate methods.
     */
    private final DataObservable dataObservable = new DataObservable();

    private int visibleItems;
    public final static int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static final int UNABLE_TEXT_COLOR = 0xFF888888;
    private int maxTextSize;
    private int minTextSize;

    /**
     * The list is cleared and refilled on reload rather than replaced, so positions always match
     * the last non-empty list that was loaded.
     */
    private List<T> items;
    private T curItem;
    private IScrolledDataListener<T> scrolledDataListener;

    public BaseWheelAdapter(Context context, int visibleItems, int maxTextSize,
                            int minTextSize) {
        super(context, R.layout.widget_wheel_item, R.id.tv_temp,
                0, maxTextSize, minTextSize);
        this.visibleItems = visibleItems;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
        this.items = new ArrayList<T>();
    }

    public BaseWheelAdapter(Context context) {
        // Falls back to five visible items and text sizes of 16 and 14.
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

    public void setDateChangeListener(IScrolledDataListener<T> scrolledDataListener) {
        this.scrolledDataListener = scrolledDataListener;
    }

    public void registerDataObserver(DataObserver observer) {
        dataObservable.registerObserver(observer);
    }

    public void unregisterDataObserver(DataObserver observer) {
        // Android's Observable throws if the observer was never registered.
        dataObservable.unregisterObserver(observer);
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public T getCurItem() {
        return curItem;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Row text is delegated to the subclass. Out-of-range indexes throw from the list.
        return getItemText(items.get(index));
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    public void updateDate(List<T> data, T defaultSelected) {
        // Empty input is ignored, so the earlier data and selection survive and no notification is
        // sent.
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        items.clear();
        items.addAll(data);
        // If defaultSelected is missing, index 0 is used. For example, [x, y] with default y gives
        // index 1, curItem y and onInitChange(1).
        int index = data.indexOf(defaultSelected);
        if (index == -1) {
            index = 0;
        }
        this.curItem = data.get(index);
        dataObservable.notifyInit(index);
    }

    public void updateDate(T newData) {
        this.curItem = newData;
        // Restyling happens before the listener call, so observers have already reacted by the
        // time onScrolled runs.
        dataObservable.notifyStyle();
        if (this.scrolledDataListener != null) {
            this.scrolledDataListener.onScrolled(newData);
        }
    }

    public void updateDate() {
        dataObservable.notifyStyle();
    }

    public abstract String getItemText(T newData);


    public interface IScrolledDataListener<T> {
        void onScrolled(T date);
    }

    public static class DataObservable extends Observable<BaseWheelAdapter.DataObserver> {
        public void notifyInit(int curIndex) {
            // Observers are notified in reverse order of registration.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onInitChange(curIndex);
            }
        }

        public void notifyStyle() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onStyleChange();
            }
        }
    }

    /**
     * Datas observer
     * Observer class should override this class and register it through
     * {@link BaseWheelAdapter#registerDataObserver}
     */
    public static class DataObserver {
        /**
         * Called when datas initialized so that can init view..
         */
        public void onInitChange(int curIndex) {
        }

        /**
         * Called when current data changed so that can adjust wheel visual style
         */
        public void onStyleChange() {
        }
    }
}
