/*
 * Serializable holder for one public boolean switch, which is false unless set.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class IMGreyStrategy implements Serializable {

    /**
     * 无攻略群灰度开关。
     */
    public boolean graySwitch;
}
