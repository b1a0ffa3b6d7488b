package me.ele.im.base.material;

/**
 * Supplied by the host app: fetches the enter con moment data from its server and hands the answer on.
 */
public interface EIMEnterConMomentLoader {
    void load(RequestEnterConMomentBody body);
}
