/*
 * Receives the start, interruption and completion events of one IM chat launch.
 */
package com.baidu.lbs.xinlingshou.im.chat.launcher;

/**
 * @desc: 跳转IM动作监听
 */
public interface IMLaunchListener {

    void onStart(OpenParams openParams);

    void onInterrupted(OpenParams openParams, String message);

    void onCompleted(OpenParams openParams);
}
