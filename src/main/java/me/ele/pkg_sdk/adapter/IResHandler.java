/*
 * Callback asked to remove a resource identified by its name.
 */
package me.ele.pkg_sdk.adapter;

public interface IResHandler {
    void removeRes(String resName);
}
