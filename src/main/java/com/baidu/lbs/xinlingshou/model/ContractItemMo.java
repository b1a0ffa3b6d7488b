/*
 * Public-field holder for a display flag, a message and a url.
 */
package com.baidu.lbs.xinlingshou.model;

public class ContractItemMo {
    public boolean display;
    public String msg;
    public String url;
}
