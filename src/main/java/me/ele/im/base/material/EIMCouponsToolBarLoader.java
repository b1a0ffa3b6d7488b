package me.ele.im.base.material;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMCouponsToolBarLoader {
    void load(RequestCouponsBody arg0, EIMCouponsCallBack arg1);
}
