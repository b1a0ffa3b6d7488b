package com.alibaba.security.realidentity.algo.wrapper.flow;

/**
 * The detection state of the blink action.
 */
public final class BlinkState extends BaseDetectPhase {
    public BlinkState(DetectStateMachine stateMachine) {
        super(stateMachine);
    }
}
