package me.ele.im.uikit.coupon;

/**
 * The envelope of the chat HTTP API's answers: ret 200 with data on success, else ret and msg
 * tell what went wrong.
 */
public class BaseBean<T> {
    public int ret;
    public String msg;
    public T data;
}
