package me.ele.im.base.material;

/**
 * Supplied by the host app: fetches the pre sale tool bar data from its server and hands the answer on.
 */
public interface EIMPreSaleToolBarLoader {
    void load(RequestToolBarBody body, EIMMaterialCallBack callBack);
}
