package me.ele.tracker;

/**
 * Tracker's own names for Gandalf's track policies.
 */
public enum TrackPolicy {
    BATCHED(me.ele.gandalf.TrackPolicy.BATCHED),
    REALTIME(me.ele.gandalf.TrackPolicy.REALTIME);

    private final me.ele.gandalf.TrackPolicy realPolicy;

    TrackPolicy(me.ele.gandalf.TrackPolicy realPolicy) {
        this.realPolicy = realPolicy;
    }

    public me.ele.gandalf.TrackPolicy getRealPolicy() {
        return realPolicy;
    }
}
