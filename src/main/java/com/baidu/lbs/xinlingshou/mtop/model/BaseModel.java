/*
 * Serializable base that holds a response code and a message as public strings.
 */
package com.baidu.lbs.xinlingshou.mtop.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public String code;
    public String message;
}
