/*
 * Base listener that can repeat its last delivered value on a background Timer until told the task
 * succeeded. IndexObserver calls CheckStartTimer before each delivery, which stores the key and
 * content and cancels any running timer. When count is positive, it then starts a new timer that
 * calls observerUpData every millisecond interval. notifyTaskSuccessed stops the repeats.
 */
package me.ele.config.freya;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Timer;
import java.util.TimerTask;

public abstract class ObserverListener implements IndexObserver.ObserverListener {
    private static transient /* synthetic */ IpChange $ipChange;

    private Timer mTimer;
    private String mMsgKey;
    private Object mContent;
    //定时器执行次数
    private int count =0;
    //毫秒
    private int millisecond;

    /**
     * count sets how often the timer repeats, and zero or less disables it; millisecond is both
     * the delay before the first timer call and the period between calls.
     */
    public ObserverListener(int count, int millisecond){
        this.setTimer(count,millisecond);
    }
    /**
     * No-argument construction disables the timer, so the listener behaves like a plain
     * IndexObserver listener.
     */
    public ObserverListener(){
        this(0, 0);
    }

    /**
     * 需要timer
     */
    private boolean isNeedTimer(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2028406594")) {
            return ((Boolean) ipChange.ipc$dispatch("2028406594", new Object[]{this})).booleanValue();
        }
        return (count > 0);
    }
    /**
     * 移除timer
     */
    private void removeTimer(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-350243102")) {
            ipChange.ipc$dispatch("-350243102", new Object[]{this});
            return;
        }
        // Cancel stops future runs; a run already executing still finishes.
        if(mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }
    /**
     * 开启定时器
     */
    private void startTimer(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1759932068")) {
            ipChange.ipc$dispatch("1759932068", new Object[]{this});
            return;
        }
        // Each start creates a new Timer with its own background thread, so repeated
        // observerUpData calls run off the main thread, unlike the first delivery.
        final Timer timer = new Timer();
        mTimer = timer;
        timer.schedule(new TimerTask() {
            private int icount = 0;
            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "194197381")) {
                    ipChange.ipc$dispatch("194197381", new Object[]{this});
                    return;
                }
                // The task cancels itself on the run where icount reaches count but still delivers
                // on that run: with count 2, observerUpData is called at icount 0, 1 and 2, three
                // calls in total.
                if (icount >= count) {
                    timer.cancel();
                }
                // mMsgKey and mContent are read at run time, so the task repeats the latest values
                // stored by setMsgData.
                observerUpData(mMsgKey,mContent);
                icount++;
            }
        },millisecond,millisecond);
    }

    public void CheckStartTimer(String msgKey, Object content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1122365662")) {
            ipChange.ipc$dispatch("1122365662", new Object[]{this, msgKey, content});
            return;
        }
        // Storing the data before restarting makes the new timer repeat the newest value rather
        // than the previous one.
        setMsgData(msgKey, content);
        removeTimer();
        if(isNeedTimer()){
            startTimer();
        }
    }
    private void setMsgData(String msgKey, Object content){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2110529276")) {
            ipChange.ipc$dispatch("-2110529276", new Object[]{this, msgKey, content});
            return;
        }
        this.mMsgKey = msgKey;
        this.mContent = content;
    }
    /**
     * Returns this for chaining; new settings take effect at the next CheckStartTimer, not on a
     * timer that is already running.
     */
    public ObserverListener setTimer(int count, int millisecond){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "510677092")) {
            return (ObserverListener) ipChange.ipc$dispatch("510677092", new Object[]{this, Integer.valueOf(count), Integer.valueOf(millisecond)});
        }
        this.count = count;
        this.millisecond = millisecond;
        return this;
    }

    /**
     * 监听任务完成
     */
    public void notifyTaskSuccessed(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "704098831")) {
            ipChange.ipc$dispatch("704098831", new Object[]{this});
            return;
        }
        // Listeners without a timer have nothing to stop.
        if(isNeedTimer()){
            removeTimer();
        }
    }
    /**
     * 数据更新
     */
    public abstract void observerUpData(String msgKey, Object content);
}
