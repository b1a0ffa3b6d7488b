/*
 * Release states with fixed integer codes (grey, degrade and online), read back through getVal.
 */
package me.ele.pkg_sdk.resplatform;

enum ResourceStatus {
    GREY(40),//灰度
    DEGRADE(41),//降级
    ONLINE(50), //上线
    ;
    ;

    private final int val;

    ResourceStatus(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}
