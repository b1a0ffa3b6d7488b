package com.baidu.lbs.manager;

/**
 * Told by ShopMessageManager when the shop's messages changed; the name some callers give
 * ShopMessageManager.OnMessageUpdateListener.
 */
public interface OnMessageUpdateListener extends ShopMessageManager.OnMessageUpdateListener {
}
