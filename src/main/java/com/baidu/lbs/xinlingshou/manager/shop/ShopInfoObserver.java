/*
 * Callback that ShopInfoDetailManager calls after each successful shop detail fetch.
 */
package com.baidu.lbs.xinlingshou.manager.shop;

public interface ShopInfoObserver {
    void shopInfoUpdate();
}
