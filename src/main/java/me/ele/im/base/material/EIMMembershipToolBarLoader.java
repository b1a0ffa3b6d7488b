package me.ele.im.base.material;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMMembershipToolBarLoader {
    void load(RequestMembershipBody arg0, EIMMembershipCallBack arg1);
}
