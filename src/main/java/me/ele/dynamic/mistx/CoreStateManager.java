/*
 * State manager whose queue stays closed until markReady is called, after which it hands itself
 * once to the StateDispatcher. When it runs, performUpdate drains every queued operation and
 * passes their objects, in poll order, to the worker as a single batch through applyState.
 */
package me.ele.dynamic.mistx;

import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.flex.StateDispatcher;
import com.lorrezo.android.mist.flex.StateManager;
import com.lorrezo.android.mist.flex.UpdateStateQueue;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.ArrayList;
import java.util.List;

public class CoreStateManager extends StateManager {

    /**
     * Starts not ready, so state updates accumulate in the queue until markReady opens it.
     */
    protected CoreStateManager(CoreStateRenderWorker renderWorker) {
        super(renderWorker);
        this.ready = false;
    }

    @Override
    public void release() {
        this.updateStateQueue.destroy();
    }

    @Override
    public void markReady() {
        // Double-checked flag: the unlocked read skips the lock once the manager is ready, and the
        // re-check inside the lock ensures only one caller enqueues this manager with the
        // dispatcher.
        if (!ready) {
            synchronized (this) {
                if (ready) {
                    return;
                }
                ready = true;
            }
            KbdLog.i("StateDispatcher >> " + getPrefix() + "state queue ready.");
            StateDispatcher.getInstance().enqueueTask(this);
        }
    }

    /**
     * Shares this object's lock with markReady and with other drains, so batches never interleave.
     * An empty queue still calls applyState, with an empty list and a logged count of 0.
     */
    public synchronized void performUpdate() {
        List<Object> operationObjList = new ArrayList<>();
        UpdateStateQueue.StateOperation oneOperation;
        int count = 0;
        while ((oneOperation = this.updateStateQueue.poll()) != null) {
            operationObjList.add(oneOperation.object);
            count++;
        }
        if (MistCore.getInstance().isDebug()) {
            KbdLog.d("StateDispatcher >> " + getPrefix() + "merged sum=" + count);
        } else {
            KbdLog.i("StateDispatcher >> " + getPrefix() + "merged sum=" + count);
        }
        ((CoreStateRenderWorker)worker).applyState(operationObjList);
    }

    /**
     * Tags log lines with the worker's identity hash so that output from different managers can be
     * told apart.
     */
    String getPrefix() {
        return String.format("CoreStateManager[%d] ", System.identityHashCode(worker));
    }

    interface CoreStateRenderWorker extends StateRenderWorker {

        void applyState(List<Object> operationObjList);

    }

}
