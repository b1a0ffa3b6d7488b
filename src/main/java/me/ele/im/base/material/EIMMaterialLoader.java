package me.ele.im.base.material;

/**
 * Supplied by the host app: fetches the material data from its server and hands the answer on.
 */
public interface EIMMaterialLoader {
    void load(String type, RequestMaterialBody body, EIMMaterialCallBack callBack);
}
