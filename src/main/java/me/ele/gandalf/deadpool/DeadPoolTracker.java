package me.ele.gandalf.deadpool;

import java.util.Map;

import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.Gandalf;

/**
 * Records risk-control properties as a tracker framework event.
 */
public class DeadPoolTracker {

    private DeadPoolTracker() {
    }

    public static void sendRiskTracker(Map<String, Object> properties) {
        Gandalf.trackFrameWork(FrameworkApp.TRACKER, "dead_pool_risk", properties);
    }
}
