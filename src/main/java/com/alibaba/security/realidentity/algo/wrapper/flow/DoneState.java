package com.alibaba.security.realidentity.algo.wrapper.flow;

/**
 * The detection state entered when detection has ended.
 */
public final class DoneState extends BaseDetectPhase {
    public DoneState(DetectStateMachine stateMachine) {
        super(stateMachine);
    }
}
