/*
 * Wraps one base WheelView, inflated from widget_wheel_one_another, and binds it to a
 * BaseWheelAdapter through the inner WheelViewObserver. An onInitChange notification from the
 * adapter rebuilds the wheel at a given position and makes this view its scrolling listener. After
 * that, each finished scroll reports the chosen item through adapter.updateDate. A restyle posted
 * 100 ms later sizes and colors the item views around the current item. setEnable only sets the
 * flag that this restyle reads.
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
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters.BaseWheelAdapter;

import java.util.ArrayList;

public class SimpleWheelView extends LinearLayout implements OnWheelScrollListener {
    private static transient IpChange $ipChange;

    private BaseWheelAdapter adapter;
    private WheelView wheel;
    private boolean enabled;
    /**
     * A single observer per view, which setAdapter moves from the previous adapter to the new one.
     */
    private WheelViewObserver observer = new WheelViewObserver();

    public SimpleWheelView(Context context) {
        this(context, null);
    }

    public SimpleWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.widget_wheel_one_another, this, true);
        wheel = (WheelView) root.findViewById(R.id.wv_one);
        enabled = true;
    }

    public void setAdapter(BaseWheelAdapter adapter) {
        // When AndroidInstantRuntime reports support for this key, ipc$dispatch handles the call
        // and the body below does not run.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1971079268")) {
            change.ipc$dispatch("1971079268", new Object[]{this, adapter});
            return;
        }
        // Null is ignored, and the previous adapter and its registration stay in place.
        if (adapter == null) {
            return;
        }
        // Unregistering first means the old adapter can no longer drive this wheel after the
        // switch.
        if (this.adapter != null) {
            this.adapter.unregisterDataObserver(observer);
        }
        this.adapter = adapter;
        this.adapter.registerDataObserver(observer);
        wheel.setViewAdapter(adapter);
        // Row count is taken from the adapter each time one is assigned.
        wheel.setVisibleItems(adapter.getVisibleItems());
    }

    public void setEnable(boolean enabledValid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1704507337")) {
            change.ipc$dispatch("-1704507337", new Object[]{this, enabledValid});
            return;
        }
        // Takes effect only when onStyleChange next runs and calls wheel.setEnabled and recolors
        // the text.
        enabled = enabledValid;
    }

    public BaseWheelAdapter getAdapter() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1161905182")) {
            return (BaseWheelAdapter) change.ipc$dispatch("1161905182", new Object[]{this});
        }
        return adapter;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        IpChange change = $ipChange;
        // No work is done when scrolling starts, apart from the dispatch check.
        if (AndroidInstantRuntime.support(change, "-1288032942")) {
            change.ipc$dispatch("-1288032942", new Object[]{this, wheel});
        }
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "447488757")) {
            change.ipc$dispatch("447488757", new Object[]{this, wheel});
            return;
        }
        // Here the parameter wheel, not the field, is the wheel that finished scrolling; its
        // current index is turned into an adapter item and passed to updateDate.
        adapter.updateDate(adapter.getItem(wheel.getCurrentItem()));
    }

    /**
     * Applies the adapter's notifications to the enclosing view; only the enclosing class can
     * construct it.
     */
    public class WheelViewObserver extends BaseWheelAdapter.DataObserver {
        private static transient IpChange $ipChange;

        private WheelViewObserver() {}

        @Override
        public void onInitChange(int pos) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1869679092")) {
                change.ipc$dispatch("-1869679092", new Object[]{this, pos});
                return;
            }
            // The view stops listening while the wheel is invalidated and set to pos, so the jump
            // made in code does not feed back into adapter.updateDate; the adapter's tracked views
            // are cleared before the wheel is invalidated.
            wheel.removeScrollingListener(SimpleWheelView.this);
            ((BaseWheelAdapter) wheel.getViewAdapter()).getTestViews().clear();
            wheel.invalidateWheel(true);
            wheel.setCurrentItem(pos);
            // Listening resumes only here, so in this class scroll results reach the adapter only
            // after a first onInitChange.
            wheel.addScrollingListener(SimpleWheelView.this);
            // Posted on the current thread's looper with a 100 ms delay; onStyleChange then runs
            // and a redraw is requested.
            new Handler().postDelayed(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1549844714")) {
                        change.ipc$dispatch("-1549844714", new Object[]{this});
                        return;
                    }
                    onStyleChange();
                    wheel.postInvalidate();
                }
            }, 100);
        }

        @Override
        public void onStyleChange() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "96291346")) {
                change.ipc$dispatch("96291346", new Object[]{this});
                return;
            }
            // Walks the adapter's tracked views and looks up the text of the current item to
            // compare against.
            ArrayList<View> views = adapter.getTestViews();
            String text = adapter.getItemText(adapter.getCurItem());
            wheel.setEnabled(enabled);
            for (View view : views) {
                int maxValue = adapter.getMaxTextSize();
                int minValue = adapter.getMinTextSize();
                // Each tracked view is assumed to be a TextView; any other type makes the cast
                // throw.
                TextView textView = (TextView) view;
                String item = TextUtils.isEmpty(textView.getText().toString())? "" : textView.getText().toString();
                // Matching is by displayed text. With current text "5", a view reading "5" gets
                // the adapter's max size and one reading "4" gets the min size.
                textView.setTextSize(item.equals(text) ? maxValue : minValue);
                // Only an enabled column highlights the match with 0xff101010. A disabled one
                // paints every row 0xff888888 and keeps only the size difference.
                if (enabled) {
                    textView.setTextColor(item.equals(text) ? 0xff101010 : 0xff888888);
                } else {
                    textView.setTextColor(0xff888888);
                }
            }
        }
    }
}
