/*
 * Keeps a list of generic items for a wheel, turns each into display text through the subclass's
 * getItemText(T), and tracks which item is current. Loading a list with updateDate(List, T) picks
 * the starting index and passes it to each registered DataObserver through onInitChange.
 * updateDate(T) records a scrolled-to item, asks observers to restyle, and then hands the item to
 * the optional IScrolledDataListener.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters;

import android.content.Context;
import android.database.Observable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择器
 *
 */
public abstract class BaseBusniessTimeWheelAdapter<T> extends AbstractWheelTextAdapter {
    /**
     * Each adapter instance has its own registry, and the updateDate overloads send their init and
     * style notifications through it.
     */
    private final DataObservable dataObservable = new DataObservable();

    private int visibleItems;
    public final static int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static final int UNABLE_TEXT_COLOR = 0xFF888888;
    private int maxTextSize;
    private int minTextSize;

    /**
     * Holds this adapter's own copy of the loaded data, so row indexes follow the list most
     * recently passed to updateDate(List, T).
     */
    private List<T> items;
    private T curItem;
    private IScrolledDataListener<T> scrolledDataListener;

    public BaseBusniessTimeWheelAdapter(Context context, int visibleItems, int maxTextSize,
                                        int minTextSize) {
        super(context, R.layout.widget_wheel_item2, R.id.tv_temp2,
                0, maxTextSize, minTextSize);
        this.visibleItems = visibleItems;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
        this.items = new ArrayList<T>();
    }

    public BaseBusniessTimeWheelAdapter(Context context) {
        // By default there are five visible items, with text sizes 16 and 14.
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

    /**
     * Android's Observable throws on a null observer or on one that is already registered, so each
     * observer must be registered only once.
     */
    public void registerDataObserver(DataObserver observer) {
        dataObservable.registerObserver(observer);
    }

    public void unregisterDataObserver(DataObserver observer) {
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
        // An index outside 0 to getItemsCount()-1 throws from the backing list.
        return getItemText(items.get(index));
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    public void updateDate(List<T> data, T defaultSelected) {
        // With empty data, the previous items and current item stay as they are and no observer is
        // notified.
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        items.clear();
        items.addAll(data);
        // indexOf compares with equals and falls back to the first item when there is no match.
        // For example, data [a, b, c] with default d gives index 0, curItem a and onInitChange(0).
        int index = data.indexOf(defaultSelected);
        if (index == -1) {
            index = 0;
        }
        this.curItem = data.get(index);
        dataObservable.notifyInit(index);
    }

    public void updateDate(T newData) {
        // The item is stored as given, with no lookup in items. Observers restyle first, and the
        // listener hears of the change afterwards.
        this.curItem = newData;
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

    public static class DataObservable extends Observable<BaseBusniessTimeWheelAdapter.DataObserver> {
        public void notifyInit(int curIndex) {
            // The loop runs from the last registered observer to the first, so the newest observer
            // is told first.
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
     * {@link BaseBusniessTimeWheelAdapter#registerDataObserver}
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
