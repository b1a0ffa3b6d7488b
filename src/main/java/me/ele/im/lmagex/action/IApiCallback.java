package me.ele.im.lmagex.action;

/**
 * Receives the api result or action.
 */
public interface IApiCallback {

}
