package me.ele.im.base.ai;

/**
 * Supplied by the host app: fetches the a i operate data from its server and hands the answer on.
 */
public interface EIMAIOperateLoader {

}
