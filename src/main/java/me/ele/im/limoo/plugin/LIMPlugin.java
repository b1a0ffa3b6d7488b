package me.ele.im.limoo.plugin;

/**
 * Supplied by the host app: the plugin that the chat screens call.
 */
public interface LIMPlugin {

}
