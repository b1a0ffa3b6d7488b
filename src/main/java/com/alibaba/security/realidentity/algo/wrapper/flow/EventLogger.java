package com.alibaba.security.realidentity.algo.wrapper.flow;

import com.alibaba.security.common.log.Logger2;

/**
 * Reports the detection's errors: each ends the session with its code.
 */
public final class EventLogger {
    private final DetectStateMachine stateMachine;
    /** True once the current run has logged its events. */
    public boolean logged;

    public EventLogger(DetectStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    public void reportError(int code) {
        Logger2.logLong("EventLogger", "detect error " + code);
        stateMachine.session.sendError(code, null);
    }
}
