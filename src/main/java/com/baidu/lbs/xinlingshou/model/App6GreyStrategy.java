/*
 * Serializable holder for one public string, commonSwitch, with no accessors.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class App6GreyStrategy implements Serializable {
    public String commonSwitch;
}
