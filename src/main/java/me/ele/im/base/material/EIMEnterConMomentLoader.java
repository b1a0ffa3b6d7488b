package me.ele.im.base.material;

/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMEnterConMomentLoader {
    void load(RequestEnterConMomentBody arg0);
}
