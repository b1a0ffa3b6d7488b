/*
 * Holds a cancel status code and its message as two public fields.
 */
package com.baidu.lbs.xinlingshou.model.bird;

public class CancelCallBirdMo {

    public int cancelCallHbirdStatus;
    public String cancelCallHbirdMsg;


}
