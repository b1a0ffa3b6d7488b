/*
 * Priority numbers for the sound queue, where lower values play first; ORDER_NEW and
 * AUTO_ACCEPT_FRONT share 1, so sorting keeps their arrival order.
 */
package com.baidu.lbs.newretail.common_function.sound;

public interface ManagerSoundPlayer$SoundPriority {

    public static final int AUTO_ACCEPT_FRONT = 1;
    public static final int NET_BREAK = 0;
    public static final int ORDER_ABNORMAL = 3;
    public static final int ORDER_BOOK = 4;
    public static final int ORDER_NEW = 1;
    public static final int ORDER_REFUND = 2;
    public static final int ORDER_REMIND = 5;
}
