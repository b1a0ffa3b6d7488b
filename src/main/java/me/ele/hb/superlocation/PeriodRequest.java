/*
 * Settings for repeated location updates, built through Builder: mode, minimum distance, address
 * flag and an interval. Values are copied into the request at build time and have no setters
 * afterwards.
 */
package me.ele.hb.superlocation;

import java.io.Serializable;

import me.ele.hb.superlocation.model.LocationMode;

public class PeriodRequest implements Serializable {

    private LocationMode mode;
    private long minDistanceM;
    private boolean isNeedAddress;
    private long interval;

    private PeriodRequest(Builder builder) {
        mode = builder.mode;
        minDistanceM = builder.minDistanceM;
        isNeedAddress = builder.needAddress;
        interval = builder.interval;
    }

    public LocationMode getMode() {
        return mode;
    }

    public long getMinDistanceM() {
        return minDistanceM;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public long getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        return "PeriodRequest{" +
            "mode=" + mode +
            ", minDistanceM=" + minDistanceM +
            ", isNeedAddress=" + isNeedAddress +
            ", interval=" + interval +
            '}';
    }

    /**
     * Each setter returns the builder for chaining. Unset fields stay null, 0 or false, and no
     * value is range-checked, so a zero or negative interval passes through unchanged.
     */
    public static final class Builder {
        private LocationMode mode;
        private long minDistanceM;
        private boolean needAddress;
        private long interval;

        public Builder() {
        }

        public Builder mode(LocationMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder minDistanceM(long minDistanceM) {
            this.minDistanceM = minDistanceM;
            return this;
        }

        public Builder isNeedAddress(boolean needAddress) {
            this.needAddress = needAddress;
            return this;
        }

        public Builder interval(long interval) {
            this.interval = interval;
            return this;
        }

        public PeriodRequest build() {
            return new PeriodRequest(this);
        }
    }
}
