package me.ele.im.uikit.service.router;

/**
 * Supplied by the host app: the router handler that the chat screens call.
 */
public interface IRouterHandler {

}
