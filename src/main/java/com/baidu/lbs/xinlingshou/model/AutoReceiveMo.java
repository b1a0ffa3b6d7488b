/*
 * Keeps the switch state as a raw string in one public field.
 */
package com.baidu.lbs.xinlingshou.model;

public class AutoReceiveMo {
    /**
     * 自动接单开关状态
     */
    public String is_disabled;
}
