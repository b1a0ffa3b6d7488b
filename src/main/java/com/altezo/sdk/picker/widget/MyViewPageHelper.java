/*
 * Wraps a ViewPager and, at construction, swaps its internal scroller for an MScroller by
 * reflection. Page changes go through setCurrentItem, which sets a no-duration flag on that
 * scroller around any jump of more than one page. The viewPager and scroller fields are both
 * assigned in the constructor, which the other methods rely on.
 */
package com.altezo.sdk.picker.widget;

import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Field;

public class MyViewPageHelper {
    private transient static IpChange $ipChange;

    /**
     * 要控制的viewpager
     */
    ViewPager viewPager;
    /**
     * 替换的Scroller
     */
    MScroller scroller;

    public MyViewPageHelper(ViewPager viewPager) {
        this.viewPager = viewPager;
        // 设置我们的Scroller
        replaceScroller();
    }

    /**
     * 更加平滑的切换方式
     */
    public void setCurrentItem(int id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "447506014")) {
            ipChange.ipc$dispatch("447506014", new Object[]{this, Integer.valueOf(id)});
        } else {
            setCurrentItem(id, true);
        }
    }

    public MScroller getScroller() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1789865823")) {
            return (MScroller) ipChange.ipc$dispatch("1789865823", new Object[]{this});
        }
        return scroller;
    }

    public void setCurrentItem(int id, boolean smooth) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "987830326")) {
            ipChange.ipc$dispatch("987830326", new Object[]{this, Integer.valueOf(id), Boolean.valueOf(smooth)});
        } else if (Math.abs(viewPager.getCurrentItem() - id) > 1) {
            // 近控制跳跃切换
            scroller.setNoDuration(true);
            // Example: from page 0, id 3 gives a distance of 3, so this branch runs; id 1 gives a
            // distance of 1 and takes the else branch. The flag is cleared right after, so later
            // moves do not keep it.
            viewPager.setCurrentItem(id, smooth);
            scroller.setNoDuration(false);
        } else {
            // Cleared here too, in case it was set through getScroller, so a move to an adjacent
            // page runs with the flag off.
            scroller.setNoDuration(false);
            viewPager.setCurrentItem(id, smooth);
        }
    }

    /**
     * 利用反射视图更换系统的Scroller
     */
    private void replaceScroller() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2061829793")) {
            ipChange.ipc$dispatch("-2061829793", new Object[]{this});
            return;
        }
        // Created before the reflective swap, so getScroller returns it even if the swap fails. In
        // that case the exception is printed, the ViewPager keeps its own scroller, and
        // setNoDuration no longer affects paging.
        scroller = new MScroller(viewPager.getContext());
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            // setAccessible lifts the private access check so the ViewPager's own scroller field
            // can be overwritten.
            field.setAccessible(true);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
