/*
 * Plain data holder carrying a single rider phone string from a call result.
 */
package com.baidu.lbs.xinlingshou.model.bird;

public class CallBirdRunResultMo {
    public String phone;  /*  骑手手机号  */
}
