package com.alibaba.security.realidentity.algo.wrapper.flow;

/**
 * The detection state entered first, before detection runs.
 */
public final class InitState extends BaseDetectPhase {
    public InitState(DetectStateMachine stateMachine) {
        super(stateMachine);
    }
}
