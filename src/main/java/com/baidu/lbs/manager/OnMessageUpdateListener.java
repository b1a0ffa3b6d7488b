package com.baidu.lbs.manager;

/**
 * Told by ShopMessageManager when the shop's messages changed.
 */
public interface OnMessageUpdateListener {
    void onMessageUpdate();
}
