/*
 * Serializable tip data: content, an id string and a nullable Integer read status.
 */
package com.baidu.lbs.xinlingshou.im.model;

import java.io.Serializable;

public class IMGetGroupTipModel implements Serializable {

    public String content;
    public String imPaasCid;
    public Integer readStatus;

}
