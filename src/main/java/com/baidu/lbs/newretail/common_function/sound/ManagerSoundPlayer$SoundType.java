/*
 * Kinds of alert the player can queue; each maps to one raw sound resource and one priority
 * constant.
 */
package com.baidu.lbs.newretail.common_function.sound;

import com.meituan.robust.ChangeQuickRedirect;

public enum ManagerSoundPlayer$SoundType {

    ORDER_NEW, ORDER_BOOK, ORDER_REFUND, ORDER_ABNORMAL, ORDER_REMIND, NET_BREAK, AUTO_ACCEPT_FRONT;

    public static ChangeQuickRedirect changeQuickRedirect;

}
