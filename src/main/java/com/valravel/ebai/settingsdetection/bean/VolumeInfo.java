/*
 * Pairs a current and maximum volume, and turns their ratio into a named level.
 */
package com.valravel.ebai.settingsdetection.bean;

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
     *
     * @return will be one of "low", "high", "normal", "mute", "illegal"
     */
    public String level() {
        // A zero max is reported as illegal, so the thresholds below never divide by zero.
        if (max != 0) {
            // Zero is checked before the ratio so that silence reads as mute rather than low.
            if (current == 0) {
                return "mute";
            }
            // The thresholds are thirds of max in float math: with max 15, current 1 to 4 is low,
            // 5 to 9 is normal and 10 to 15 is high.
            if (current * 1.0f < (max * 1.0f) / 3) {
                return "low";
            }
            if (current * 1.0f < (max * 2.0f) / 3) {
                return "normal";
            }
            return "high";
        }
        return "illegal";
    }
}
