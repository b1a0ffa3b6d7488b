package me.ele.im.base.material;

/**
 * Supplied by the host app: fetches the common data from its server and hands the answer on.
 */
public interface EIMCommonLoader {
    void load(RequestCommonBody body, EIMCommonCallBack callBack);
}
