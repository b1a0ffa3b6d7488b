/*
 * Pairs a battery level with a charging flag, which SampleInfo copies into its battery and
 * charging fields.
 */
package me.ele.virtualbeacon.internal;

public class PowerState {
    boolean charging;
    int level;

    public PowerState(boolean charging, int level){
        this.charging = charging;
        this.level = level;
    }
}
