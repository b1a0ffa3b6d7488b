/*
 * Wraps one base WheelView, inflated from widget_wheel_one_another, and ties it to a
 * BaseBusniessTimeWheelAdapter. setAdapter registers the inner WheelViewObserver with the adapter.
 * When the adapter calls onInitChange, the wheel is rebuilt and moved to the given position, and
 * this view is attached as its scrolling listener. After that, each finished scroll passes the
 * selected item back to adapter.updateDate. A delayed onStyleChange then enlarges the view whose
 * text matches the current item and, when the enabled flag is set, darkens it.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.wheelview;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.OnWheelScrollListener;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.WheelView;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters.BaseBusniessTimeWheelAdapter;

import java.util.ArrayList;

public class SimpleWheelBusniessTimeView extends LinearLayout implements OnWheelScrollListener {
    private static transient IpChange $ipChange;

    /**
     * Public so that a container such as WheelViewBusinessTime can set the wheel's centerDrawable
     * before an adapter is assigned.
     */
    public WheelView wheelView;
    private BaseBusniessTimeWheelAdapter adapter;
    private boolean enabled;
    /**
     * One observer instance per view; setAdapter moves it from the old adapter to the new one, so
     * only the adapter last set through this class is registered with it.
     */
    private WheelViewObserver observer = new WheelViewObserver();

    public SimpleWheelBusniessTimeView(Context context) {
        this(context, null);
    }

    public SimpleWheelBusniessTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleWheelBusniessTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.widget_wheel_one_another, this, true);
        wheelView = (WheelView) root.findViewById(R.id.wv_one);
        enabled = true;
    }

    public void setAdapter(BaseBusniessTimeWheelAdapter adapter) {
        // When AndroidInstantRuntime reports support for this key, the call goes to ipc$dispatch
        // and the body is skipped.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1421746620")) {
            change.ipc$dispatch("-1421746620", new Object[]{this, adapter});
            return;
        }
        // A null adapter is ignored, and the current adapter stays registered.
        if (adapter == null) {
            return;
        }
        // The observer leaves the previous adapter before it joins the new one, so the old
        // adapter's notifications no longer rebuild this wheel.
        if (this.adapter != null) {
            this.adapter.unregisterDataObserver(observer);
        }
        this.adapter = adapter;
        this.adapter.registerDataObserver(observer);
        wheelView.setViewAdapter(adapter);
        // The adapter sets how many rows the column shows.
        wheelView.setVisibleItems(adapter.getVisibleItems());
    }

    public void setEnable(boolean enabledValid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "161502176")) {
            change.ipc$dispatch("161502176", new Object[]{this, enabledValid});
            return;
        }
        // Only stored here; wheelView.setEnabled and the text colors take the value on the next
        // onStyleChange.
        enabled = enabledValid;
    }

    public BaseBusniessTimeWheelAdapter getAdapter() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2076662384")) {
            return (BaseBusniessTimeWheelAdapter) change.ipc$dispatch("2076662384", new Object[]{this});
        }
        return adapter;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        IpChange change = $ipChange;
        // Beyond the dispatch check this does nothing; only the end of a scroll is acted on.
        if (AndroidInstantRuntime.support(change, "1745129225")) {
            change.ipc$dispatch("1745129225", new Object[]{this, wheel});
        }
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-13764578")) {
            change.ipc$dispatch("-13764578", new Object[]{this, wheel});
            return;
        }
        // Maps the wheel's current index to the adapter's item and passes it to updateDate;
        // stopping on index 3, for example, sends getItem(3).
        adapter.updateDate(adapter.getItem(wheel.getCurrentItem()));
    }

    /**
     * Receives the adapter's notifications and applies them to the enclosing view's wheel, adapter
     * and enabled flag; the private constructor means only the enclosing class creates it.
     */
    public class WheelViewObserver extends BaseBusniessTimeWheelAdapter.DataObserver {
        private static transient IpChange $ipChange;

        private WheelViewObserver() {}

        @Override
        public void onInitChange(int pos) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1673331197")) {
                change.ipc$dispatch("-1673331197", new Object[]{this, pos});
                return;
            }
            // The scrolling listener is removed while the wheel is rebuilt and moved to pos, so
            // this move made in code cannot reach onScrollingFinished and send a value back into
            // adapter.updateDate. The adapter's tracked view list is emptied before the wheel is
            // invalidated.
            wheelView.removeScrollingListener(SimpleWheelBusniessTimeView.this);
            ((BaseBusniessTimeWheelAdapter) wheelView.getViewAdapter()).getTestViews().clear();
            wheelView.invalidateWheel(true);
            wheelView.setCurrentItem(pos);
            // This is the only place in this class that adds the listener, so scroll events reach
            // onScrollingFinished only after the adapter has sent onInitChange at least once.
            wheelView.addScrollingListener(SimpleWheelBusniessTimeView.this);
            // The Handler is bound to the calling thread's looper, so the restyle runs on that
            // thread about 100 ms later. postInvalidate then asks for a redraw so the new sizes
            // and colors appear.
            new Handler().postDelayed(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "471477773")) {
                        change.ipc$dispatch("471477773", new Object[]{this});
                        return;
                    }
                    onStyleChange();
                    wheelView.postInvalidate();
                }
            }, 100);
        }

        @Override
        public void onStyleChange() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "292639241")) {
                change.ipc$dispatch("292639241", new Object[]{this});
                return;
            }
            // Styles only the views the adapter currently tracks, and compares each one's text
            // with the current item's text.
            ArrayList<View> views = adapter.getTestViews();
            String text = adapter.getItemText(adapter.getCurItem());
            // The enabled flag stored by setEnable reaches the wheel here.
            wheelView.setEnabled(enabled);
            for (View view : views) {
                int maxValue = adapter.getMaxTextSize();
                int minValue = adapter.getMinTextSize();
                // Every tracked view must be a TextView, or this cast throws.
                TextView textView = (TextView) view;
                String item = TextUtils.isEmpty(textView.getText().toString())? "" : textView.getText().toString();
                // Views are matched by text. If the current item reads "10", a view showing "10"
                // gets getMaxTextSize, while views showing "09" or "11" get getMinTextSize; any
                // other view with the same text is also enlarged.
                textView.setTextSize(item.equals(text) ? maxValue : minValue);
                // When enabled, the matching view is drawn in the darker 0xff101010 and the rest
                // in 0xff888888. When disabled every view uses 0xff888888, so only text size still
                // marks the current item.
                if (enabled) {
                    textView.setTextColor(item.equals(text) ? 0xff101010 : 0xff888888);
                } else {
                    textView.setTextColor(0xff888888);
                }
            }
        }
    }
}
