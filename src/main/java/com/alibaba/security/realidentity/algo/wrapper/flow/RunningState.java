package com.alibaba.security.realidentity.algo.wrapper.flow;

/**
 * The detection state the parent of the action states while detection runs.
 */
public final class RunningState extends BaseDetectPhase {
    public RunningState(DetectStateMachine stateMachine) {
        super(stateMachine);
    }
}
