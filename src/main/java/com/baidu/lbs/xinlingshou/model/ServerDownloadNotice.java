/*
 * Wraps one message string, which stays null until it is assigned.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class ServerDownloadNotice implements Serializable {
    public String message;
}
