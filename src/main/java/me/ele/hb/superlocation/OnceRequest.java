/*
 * Settings for a single location fix, made through Builder: a location mode, a minimum distance
 * and whether an address is wanted. There are no setters after construction.
 */
package me.ele.hb.superlocation;

import java.io.Serializable;

import me.ele.hb.superlocation.model.LocationMode;

public class OnceRequest implements Serializable {

    private LocationMode mode;
    private long minDistanceM;
    private boolean isNeedAddress;

    private OnceRequest(Builder builder) {
        mode = builder.mode;
        minDistanceM = builder.minDistanceM;
        isNeedAddress = builder.needAddress;
    }

    public LocationMode getMode() {
        return mode;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public long getMinDistanceM() {
        return minDistanceM;
    }

    /**
     * Unset fields keep Java defaults: null mode, zero distance and no address.
     */
    public static final class Builder {
        private LocationMode mode;
        private long minDistanceM;
        private boolean needAddress;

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

        /**
         * Copies the current values, so the same builder can be changed and built again without
         * altering earlier requests.
         */
        public OnceRequest build() {
            return new OnceRequest(this);
        }
    }
}
