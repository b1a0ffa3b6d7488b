package me.ele.im.uikit.shortcut;

/**
 * Told of short cut click events.
 */
public interface EIMShortCutClickListener {

}
