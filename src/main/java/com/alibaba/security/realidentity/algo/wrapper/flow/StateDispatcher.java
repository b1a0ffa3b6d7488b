package com.alibaba.security.realidentity.algo.wrapper.flow;

import android.os.Handler;
import android.os.Message;

import com.alibaba.security.realidentity.algo.wrapper.flow.core.BaseStateMachine;
import com.alibaba.security.realidentity.algo.wrapper.flow.core.StateEvent;

/**
 * Posts transitions and messages to a state machine's handler.
 */
final class StateDispatcher {
    private StateDispatcher() {
    }

    static void transitionTo(Handler handler, StateEvent target) {
        handler.sendMessage(handler.obtainMessage(BaseStateMachine.MSG_TRANSITION, target));
    }

    static void dispatch(Handler handler, Message message) {
        handler.sendMessage(Message.obtain(message));
    }

    /** Drops every transition and message not yet handled. */
    static void stop(Handler handler) {
        handler.removeCallbacksAndMessages(null);
    }
}
