/*
 * Adapts a node action callback into a timer task. Each time the timer fires, it builds a new
 * event named after the timer and seeds it with the item's current expression state. It then hands
 * that event and the timer to the callback. It never stops the timer itself, so whether it repeats
 * depends on the timer's interval flag.
 */
package com.lorrezo.android.mist.core.timer;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.event.NodeEvent;

public class ActionTimerTask implements MistTimer.TimerTask {
    MistTimer timer;
    NodeEvent source;
    NodeActionCallback action;
    ExpressionContext context;

    public ActionTimerTask(NodeEvent source, NodeActionCallback action) {
        this.source = source;
        this.action = action;
        context = source.expressionContext.snapshot();
    }

    @Override
    public void setTimer(MistTimer timer) {
        this.timer = timer;
    }

    @Override
    public boolean trigger() {
        // A timer named "poll" yields an event named "poll_interval_trigger"; the timer field is
        // set by the MistTimer constructor through setTimer.
        final NodeEvent timerEvent = NodeEvent.builder(source.context).create(timer.name + "_interval_trigger", source);
        timerEvent.expressionContext.copyState(source.context.getMistItem().getExpressionContext());
        return notifySuccess(timerEvent, action, timer);
    }

    private boolean notifySuccess(NodeEvent event, NodeActionCallback action, Object detail) {
        action.success(event, detail);
        // Returning false makes MistTimer repost an interval timer or clear a one-shot timer.
        return false;
    }
}
