package me.ele.im.uikit;

/**
 * Receives the panel result or action.
 */
public interface EIMPanelCallback {

}
