package com.alibaba.security.realidentity.algo.wrapper.flow;

/**
 * The detection state that waits for a face.
 */
public final class FaceState extends BaseDetectPhase {
    public FaceState(DetectStateMachine stateMachine) {
        super(stateMachine);
    }
}
