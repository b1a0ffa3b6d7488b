/*
 * Callback interface whose single method receives a BeaconOption.
 */
package me.ele.virtualbeacon;

public interface OnOptionChangeListener {

    void onOptionChanged(BeaconOption option);
}
