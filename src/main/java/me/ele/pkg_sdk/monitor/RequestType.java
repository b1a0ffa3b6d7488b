/*
 * Request origins as enum constants, each with a string in name; it matches the constant's own
 * name for every constant except setIn, which carries "buildIn".
 */
package me.ele.pkg_sdk.monitor;

public enum RequestType {
    appLaunch("appLaunch"),
    asyncCache("asyncCache"),
    exCache("exCache"),
    jsapi("jsapi"),
    prefetchResourceApi("prefetchResourceApi"),
    nav("nav"),
    asyncUpdate("asyncUpdate"),//异步更新
    unknow("unknow"),
    push("push"),
    setIn("buildIn");


    public final String name;

    RequestType(String name) {
        this.name = name;
    }

}
