package me.ele.pickerview.listener;

/**
 * Takes no arguments, so implementations read the selected time elsewhere.
 */
public interface ISelectTimeCallback {

    /**
     * The Listener used when time has changed
     */
    void onTimeSelectChanged();

}
