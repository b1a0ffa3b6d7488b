package com.alibaba.security.realidentity.algo.wrapper.flow;

/**
 * The detection state of the head-turn action.
 */
public final class YawState extends BaseDetectPhase {
    public YawState(DetectStateMachine stateMachine) {
        super(stateMachine);
    }
}
