/*
 * Wraps a WheelView from the xinlingshou widget package and links it to a BaseWheelAdapter through
 * a data observer that setAdapter registers. When the adapter reports onInitChange, the observer
 * rebuilds the wheel at the given position. 100 ms later, a Refresher calls onStyleChange to size
 * and color each item view. When the user finishes scrolling, the item under the wheel goes back
 * to the adapter through updateDate.
 */
package com.baidu.lbs.newretail.common_view.wheelview;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.OnWheelScrollListener;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.WheelView;
import com.baidu.lbs.newretail.common_view.wheelview.base.adapters.BaseWheelAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class SimpleWheelView extends LinearLayout implements OnWheelScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    WheelView wheelView;
    BaseWheelAdapter adapter;
    boolean isEnable;
    // 每隔item 刷新样式
    private WheelViewObserver observer = new WheelViewObserver(this);

    public SimpleWheelView(Context context) {
        this(context, null);
    }

    public SimpleWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(2130903677, this, true);
        wheelView = (WheelView) view.findViewById(R.id.wv);
        // Wheels start enabled. The flag is read only when the observer restyles the item views.
        isEnable = true;
    }

    static class WheelViewObserver extends BaseWheelAdapter.DataObserver {
        public static ChangeQuickRedirect changeQuickRedirect;
        final SimpleWheelView owner;

        WheelViewObserver(SimpleWheelView wheelView) {
            owner = wheelView;
        }

        @Override
        public void onInitChange(int pos) {
            if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 2928, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 2928, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            // Within this class the scroll listener is added only here, so onScrollingFinished
            // fires only after the adapter has reported onInitChange once. Removing it first keeps
            // any scrolling caused by setCurrentItem from reaching updateDate.
            owner.wheelView.removeScrollingListener(owner);
            ((BaseWheelAdapter) owner.wheelView.getViewAdapter()).getTestViews().clear();
            // The wheel is rebuilt after its cached item views are cleared, and only then moved to
            // pos.
            owner.wheelView.invalidateWheel(true);
            owner.wheelView.setCurrentItem(pos);
            owner.wheelView.addScrollingListener(owner);
            // 延迟刷新样式并重绘滚轮
            Handler handler = new Handler();
            // new Handler() binds to the calling thread's Looper, so onInitChange must be called
            // on a thread that has one.
            Refresher refresher = new Refresher(this);
            handler.postDelayed(refresher, 100);
        }

        @Override
        public void onStyleChange() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2929, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2929, new Class[0], Void.TYPE);
                return;
            }
            // Needs an adapter from setAdapter, and every view in its cached list must be a
            // TextView for the cast below.
            ArrayList<View> views = owner.adapter.getTestViews();
            String currentText = owner.adapter.getItemText(owner.adapter.getCurItem());
            owner.wheelView.setEnabled(owner.isEnable);
            for (View view : views) {
                int maxSize = owner.adapter.getMaxTextSize();
                int minSize = owner.adapter.getMinTextSize();
                TextView tv = (TextView) view;
                String viewText = TextUtils.isEmpty(tv.getText().toString()) ? "" : tv.getText().toString();
                // Example: with current text "5" and views "4", "5" and "6", only "5" gets the
                // adapter's max size, and it also gets the highlight color if the wheel is
                // enabled. The other two get the min size.
                float sizef = viewText.equals(currentText) ? maxSize : minSize;
                tv.setTextSize(sizef);
                // When disabled, every view gets the same color, so no item stands out.
                int color = owner.isEnable ? (viewText.equals(currentText) ? 0xff101010 : 0xff888888) : 0xff888888;
                tv.setTextColor(color);
            }
        }
    }

    public void setAdapter(BaseWheelAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, 2930, new Class[]{BaseWheelAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, 2930, new Class[]{BaseWheelAdapter.class}, Void.TYPE);
            return;
        }
        // A null adapter is ignored and the current one stays. The old adapter's observer is
        // removed so that adapter no longer drives this wheel.
        if (adapter == null) return;
        if (this.adapter != null) {
            this.adapter.unregisterDataObserver(observer);
        }
        this.adapter = adapter;
        this.adapter.registerDataObserver(observer);
        wheelView.setViewAdapter(adapter);
        wheelView.setVisibleItems(adapter.getVisibleItems());
    }

    public void setEnable(boolean enable) {
        // Only stores the flag; the look and setEnabled change at the next onStyleChange.
        isEnable = enable;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (PatchProxy.isSupport(new Object[]{wheel}, this, changeQuickRedirect, false, 2931, new Class[]{WheelView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wheel}, this, changeQuickRedirect, false, 2931, new Class[]{WheelView.class}, Void.TYPE);
        } else {
            // Hands the item at the wheel's final index back to the adapter.
            adapter.updateDate(adapter.getItem(wheel.getCurrentItem()));
        }
    }

    static class Refresher implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        final WheelViewObserver observer;

        Refresher(WheelViewObserver obs) {
            observer = obs;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2927, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2927, new Class[0], Void.TYPE);
            } else {
                // Restyles the item views first, then postInvalidate schedules a redraw of the
                // wheel.
                observer.onStyleChange();
                observer.owner.wheelView.postInvalidate();
            }
        }
    }

    public BaseWheelAdapter getAdapter() {
        return adapter;
    }

}
