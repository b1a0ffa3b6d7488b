/*
 * Serializable holder of two jump URL strings, for app and PC.
 */
package com.baidu.lbs.xinlingshou.mtop.model.task;

import java.io.Serializable;

public class OpenTaskMo implements Serializable {
    public String appJumpUrl;
    public String pcJumpUrl;
}
