/*
 * Shared error number, error message and untyped request-parameter fields for responses.
 */
package com.baidu.lbs.xinlingshou.model.pizza;

public class BaseMo {
    public int errno;
    public String errmsg;
    public Object req_params;
}
