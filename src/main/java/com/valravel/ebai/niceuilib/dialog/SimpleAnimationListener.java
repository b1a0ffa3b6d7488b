package com.valravel.ebai.niceuilib.dialog;

import android.view.animation.Animation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Simple class that can be used instead of implementing the entire {@link Animation.AnimationListener} interface so
 * implementers can pick and choose which methods they want to implement
 */
public class SimpleAnimationListener implements Animation.AnimationListener {
    /**
     * When $ipChange supports a method's key, the call and its arguments are handed to it.
     */
    private static transient IpChange $ipChange;

    /**
     * Every callback has an empty body, so subclasses override only the events they need and need
     * not call super.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1674739073")) {
            change.ipc$dispatch("1674739073", new Object[]{this, animation});
        }
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-731145652")) {
            change.ipc$dispatch("-731145652", new Object[]{this, animation});
        }
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "776492072")) {
            change.ipc$dispatch("776492072", new Object[]{this, animation});
        }
    }
}
