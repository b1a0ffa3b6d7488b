/*
 * Holds whether tips can be added, as an int, with a message for when they cannot.
 */
package com.baidu.lbs.xinlingshou.model.bird;

import java.io.Serializable;

public class BirdTipsMo implements Serializable{

    public int canAddTips;
    public String notSupportAddTipsMsg;

}
