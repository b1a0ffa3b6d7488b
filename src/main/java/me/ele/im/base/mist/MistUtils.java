/*
 * Decides whether a message type is a mist card type. The remote "mist_switch" is checked first,
 * and then only types 10000 through 19999 qualify.
 */
package me.ele.im.base.mist;

import me.ele.im.base.utils.LimooSwitchManager;

public class MistUtils {
    //10000-19999 are mist messages
    public static int MIST_MIN_TYPE = 10000;
    /**
     * Exclusive upper bound: 19999 qualifies and 20000 does not.
     */
    public static int MIST_MAX_TYPE = 20000;
    //中间态消息
    public static int MIDDLE_TYPE = 17000;

    public static boolean isMistType(int type) {

        if(!beOpenSwitch()){
            return false;
        }

        if (type >= MIST_MIN_TYPE
                && type < MIST_MAX_TYPE) {
            return true;
        }

        return false;
    }

    private static boolean beOpenSwitch(){
      return LimooSwitchManager.getInstance().getSwitchValue("mist_switch");
    }
}
