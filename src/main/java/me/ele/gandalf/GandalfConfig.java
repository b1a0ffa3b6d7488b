/*
 * Holds tracking settings in one eagerly created instance: the track policy, the batch size and
 * the send period. The policy starts as BATCHED, batches hold 100 events by default, and the
 * period defaults to 30 * 1000 = 30,000 milliseconds. The traffic constants are in decimal bytes
 * and match the limits set in Gandalf.
 */
package me.ele.gandalf;

import android.text.format.DateUtils;

import java.util.concurrent.TimeUnit;

import me.ele.foundation.EnvManager;

@Deprecated
public final class GandalfConfig {

	private static final GandalfConfig instance = new GandalfConfig();

	private OnConfigChangeListener onConfigChangeListener;

	public static GandalfConfig getInstance() {
		return instance;
	}

	private TrackPolicy trackPolicy = TrackPolicy.BATCHED;

	public static final int DEFAULT_PACKAGE_SIZE = 100;
	public static final long DEFAULT_PERIOD_MILLIS = 30 * DateUtils.SECOND_IN_MILLIS;
	public static final long DEFAULT_MAX_NETWORK_TRAFFIC = 2 * 1000 * 1000; // 2MB
	public static final long DEFAULT_MAX_IMAGE_TRAFFIC = 10 * 1000 * 1000; // 10MB

	private int batchSize = DEFAULT_PACKAGE_SIZE;

	private long period = DEFAULT_PERIOD_MILLIS;

	private GandalfConfig() {
		super();
	}

	public TrackPolicy getTrackPolicy() {
		// The environment-based default is used only when the field is null. It gives BATCHED in
		// production and REALTIME in any other environment.
		return trackPolicy == null ? getDefaultSyncPolicy() : trackPolicy;
	}

	private TrackPolicy getDefaultSyncPolicy() {
		return EnvManager.isProduction() ? TrackPolicy.BATCHED : TrackPolicy.REALTIME;
	}

	public int getBatchSize() {
		return batchSize;
	}

	public long getPeriod() {
		return period;
	}

	public void setBatchSize(int batchSize) {
	}

	public void setOnConfigChangeListener(OnConfigChangeListener onConfigChangeListener) {
	}

	public void setPeriod(long period, TimeUnit unit) {
	}

	public void setTrackPolicy(TrackPolicy trackPolicy) {
	}
}
