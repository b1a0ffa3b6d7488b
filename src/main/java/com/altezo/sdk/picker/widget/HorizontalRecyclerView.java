/*
 * A RecyclerView that, at the start of each touch gesture, asks its ancestors not to intercept
 * touch events. An enclosing ViewPager therefore does not take over its horizontal swipes. Every
 * event is then handled by the RecyclerView as usual.
 */
package com.altezo.sdk.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

//一个水平方向的recyclerView
// 主要不让水平方向滚动的时候viewpager切换page,自己消费掉事件
public class HorizontalRecyclerView extends RecyclerView {

    private transient static IpChange $ipChange;

    public HorizontalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "305984729")) {
            return ((Boolean) ipChange.ipc$dispatch("305984729", new Object[]{this, ev})).booleanValue();
        }
        // Claiming the gesture at its start stops ancestors such as a
        // ViewPager from intercepting the rest of it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The request travels up through every ancestor ViewGroup. The framework clears it
            // when a gesture ends or the next one begins, which is why it is repeated on each
            // ACTION_DOWN.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The event still reaches RecyclerView's own handling, so its scrolling and child clicks
        // work normally.
        return super.dispatchTouchEvent(ev);
    }
}
