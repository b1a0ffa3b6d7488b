package me.ele.im.base.material;

/**
 * Supplied by the host app: fetches the group activity tool bar data from its server and hands the answer on.
 */
public interface EIMGroupActivityToolBarLoader {
    void load(RequestGroupActivityBody body, EIMGroupActivityCallBack callBack);
}
