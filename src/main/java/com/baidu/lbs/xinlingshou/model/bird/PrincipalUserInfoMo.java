/*
 * Plain data holder pairing a principal user's ID with that user's phone number.
 */
package com.baidu.lbs.xinlingshou.model.bird;

public class PrincipalUserInfoMo {
    public String principalUserId;  /*  创建人ID  */
    public String principalUserPhone;  /*  创建人手机  */
}
