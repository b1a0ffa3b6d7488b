/*
 * Starts one detection action when the state machine hands this phase message 4 carrying an
 * ABDetectType. Starting an action does four things: it marks the phase ACTION_BEGIN, records a
 * fresh ABActionResult both on the state machine and in the shared result's action list, posts
 * message 5 with the action's parameters, and tells the engine to switch to the new type.
 * resetState keeps that action list only when the phase has reached ACTION_END, so results of an
 * unfinished action are dropped on reset.
 */
package com.alibaba.security.realidentity.algo.wrapper.flow;

import android.os.Message;

import com.alibaba.security.realidentity.algo.wrapper.entity.ABDetectPhase;
import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ABDetectType;
import com.alibaba.security.realidentity.algo.wrapper.entity.params.ActionParams;
import com.alibaba.security.realidentity.algo.wrapper.entity.result.ABActionResult;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class ActionDetectPhase extends BaseDetectPhase {
    /**
     * If AndroidInstantRuntime.support accepts a method's id, that method forwards the call to
     * ipChange.ipc$dispatch instead of running its own body.
     */
    private static transient IpChange $ipChange;

    public ActionDetectPhase(DetectStateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public final void resetState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-234181172")) {
            ipChange.ipc$dispatch("-234181172", new Object[]{this});
        } else {
            super.resetState();
            // action results are kept only once the action phase has ended
            if (this.getDetectPhase() != ABDetectPhase.ACTION_END) {
                this.getResult().getActionList().clear();
            }

        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1639087837")) {
            return (Boolean)ipChange.ipc$dispatch("-1639087837", new Object[]{this, msg});
        } else {
            boolean isHandled = true;
            // Only message 4 is claimed, and false is returned for every other what. A message 4
            // whose obj is null still counts as handled but starts nothing.
            switch (msg.what) {
                case 4:
                    if (msg.obj != null) {
                        this.startAction((ABDetectType)msg.obj);
                    }
                    break;
                default:
                    isHandled = false;
            }

            return isHandled;
        }
    }

    private void startAction(ABDetectType actionType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1001995129")) {
            ipChange.ipc$dispatch("-1001995129", new Object[]{this, actionType});
        } else {
            this.setDetectPhase(ABDetectPhase.ACTION_BEGIN);
            // The new result object is shared: the state machine keeps it as the current action
            // and the same instance is appended to the result list, so later updates through
            // either reference show in both.
            stateMachine.actionResult = new ABActionResult();
            stateMachine.actionResult.setActionType(actionType.getValue());
            this.getResult().addActionResult(stateMachine.actionResult);
            // The receiver of message 5 gets the action type, the biometrics config and the state
            // machine's typeIndex together in one ActionParams.
            ActionParams params = new ActionParams(actionType, stateMachine.config.getBiometricsConfig(), this.stateMachine.typeIndex);
            stateMachine.sendMessageWithData(5, params);
            stateMachine.notifyDetectType(actionType, true, true);
        }

    }
}
