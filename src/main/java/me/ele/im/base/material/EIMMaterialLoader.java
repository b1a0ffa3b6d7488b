package me.ele.im.base.material;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMMaterialLoader {
    void load(String arg0, RequestMaterialBody arg1, EIMMaterialCallBack arg2);
}
