package me.ele.im.base.AppName;

/**
 * The host app the chat SDK runs in; name is the upper-case tag that messages and links carry.
 */
public enum AppNameType {
    ELEME("ELEME"),
    LORREZO("LORREZO"),
    XY_BD("XY_BD"),
    EB("EB"),
    ALIPAY("ALIPAY"),
    NAPOS("NAPOS"),
    CROWD("CROWD"),
    TEAM("TEAM");

    public final String name;

    AppNameType(String name) {
        this.name = name;
    }
}
