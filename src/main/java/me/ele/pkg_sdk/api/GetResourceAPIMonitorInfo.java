/*
 * Immutable holder of a page name, taken as a parameter by one getResource overload.
 */
package me.ele.pkg_sdk.api;

public class GetResourceAPIMonitorInfo {

    public final String pageName;

    public GetResourceAPIMonitorInfo(String pageName) {
        this.pageName = pageName;
    }
}
