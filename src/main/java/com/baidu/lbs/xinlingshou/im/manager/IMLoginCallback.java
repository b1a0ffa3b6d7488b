/*
 * Receives one flag telling whether IM login completed.
 */
package com.baidu.lbs.xinlingshou.im.manager;

public interface IMLoginCallback {
    void onLoginCompleted(boolean isLoginComplete);
}
