package com.alibaba.security.realidentity.algo.wrapper.flow;

import com.alibaba.security.realidentity.algo.wrapper.entity.ABDetectPhase;
import com.alibaba.security.realidentity.algo.wrapper.entity.result.ALBiometricsResult;
import com.alibaba.security.realidentity.algo.wrapper.flow.core.StateEvent;

/**
 * A state of the detection state machine, with access to the machine's phase and result.
 */
public abstract class BaseDetectPhase extends StateEvent {
    protected final DetectStateMachine stateMachine;

    protected BaseDetectPhase(DetectStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    protected final ABDetectPhase getDetectPhase() {
        return stateMachine.phase;
    }

    protected final void setDetectPhase(ABDetectPhase phase) {
        stateMachine.phase = phase;
    }

    protected final ALBiometricsResult getResult() {
        return stateMachine.session.getResult();
    }
}
