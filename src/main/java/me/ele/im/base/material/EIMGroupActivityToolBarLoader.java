package me.ele.im.base.material;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMGroupActivityToolBarLoader {
    void load(RequestGroupActivityBody arg0, EIMGroupActivityCallBack arg1);
}
