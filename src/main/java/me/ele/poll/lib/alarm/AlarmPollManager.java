package me.ele.poll.lib.alarm;

/** Holds how often the alarm poll runs; AlarmReceiver sets it from the alarm's extra. */
public class AlarmPollManager {
    private static final AlarmPollManager INSTANCE = new AlarmPollManager();
    private volatile long pollInterval = 60000L;

    private AlarmPollManager() {
    }

    public static AlarmPollManager getInstance() {
        return INSTANCE;
    }

    public void setPollInterval(long pollInterval) {
        this.pollInterval = pollInterval;
    }

    public long getPollInterval() {
        return pollInterval;
    }
}
