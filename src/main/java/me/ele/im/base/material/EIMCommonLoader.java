package me.ele.im.base.material;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMCommonLoader {
    void load(RequestCommonBody arg0, EIMCommonCallBack arg1);
}
