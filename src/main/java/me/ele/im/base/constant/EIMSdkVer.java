package me.ele.im.base.constant;

/**
 * The chat SDK generation in use: 1 is the first engine, 2 the DPS/AIM engine.
 */
public enum EIMSdkVer {
    SDK_1_0(1),
    SDK_2_0(2);

    public final int version;

    EIMSdkVer(int version) {
        this.version = version;
    }
}
