/*
 * Pairs a stream's current and maximum volume and buckets the current value into thirds of the
 * maximum.
 */
package com.valravel.ebai.notification.model;

public class VolumeInfo {
    public int current;
    public int max;

    public VolumeInfo(int current, int max) {
        this.current = current;
        this.max = max;
    }

    @Override
    public String toString() {
        return current + "/" + max;
    }

    /**
     * With max 15: 0 gives "mute", 1 to 4 "low", 5 to 9 "normal", 10 to 15 "high"; max 0 gives
     * "illegal" whatever current is.
     */
    public String level() {
        if (max != 0) {
            if (current == 0) {
                return "mute";
            } else if (current * 1.0f < (max * 1.0f) / 3f) {
                return "low";
            } else if (current * 1.0f < (max * 2.0f) / 3f) {
                return "normal";
            } else {
                return "high";
            }
        } else {
            return "illegal";
        }
    }
}
