/*
 * RecyclerView that scrolls itself down by a fixed step every five seconds from start() until
 * stop(). One self-reposting task drives it: each run scrolls and posts itself again, but only
 * while both running and canRun are true. A touch pauses the loop, and lifting the finger restarts
 * it with a fresh five-second delay.
 */
package com.baidu.lbs.xinlingshou.widget.store.earnskills;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.valravel.ebai.util.DisplayUtils;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Scroll step in dp, converted to pixels on every tick, so a new value takes effect at the
     * next scroll.
     */
    public int smoothHeight = 28;

    private static final long TIME_AUTO_POLL = 5000;
    AutoPollTask autoPollTask = new AutoPollTask(this);
    private boolean running;//标示是否正在自动轮询
    private boolean canRun;//标示是否可以自动轮询,可在不需要的时候，置false

    public class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> mReference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<AutoPollRecyclerView>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            // Both flags are checked so a run that is already executing when stop() is called does
            // not post itself again.
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.smoothScrollBy(0, DisplayUtils.dip2px(smoothHeight));
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 开始轮询
     */
    public void start() {
        // Stopping first removes any pending post, so a restart never leaves two chains scrolling
        // at once.
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    /**
     * 开始轮询
     */
    public void start(int smoothHeight) {
        // Same as start(), but the step is set before the first tick is posted.
        this.smoothHeight = smoothHeight;
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    /**
     * 停止轮询
     */
    public void stop() {
        canRun = false;
        running = false;
        removeCallbacks(autoPollTask);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A finger down pauses polling. Release, cancel or outside restarts it only if canRun is
        // set, and stop() clears canRun.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //OFF PollTask
                if (running) {
                    running = false;
                    removeCallbacks(autoPollTask);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                if (canRun) {
                    start();
                }
                //ON PollTask
                break;
        }

        return super.onTouchEvent(ev);

    }


}
