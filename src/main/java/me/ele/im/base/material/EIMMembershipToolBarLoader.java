package me.ele.im.base.material;

/**
 * Supplied by the host app: fetches the membership tool bar data from its server and hands the answer on.
 */
public interface EIMMembershipToolBarLoader {
    void load(RequestMembershipBody body, EIMMembershipCallBack callBack);
}
