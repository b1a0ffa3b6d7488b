/*
 * Plain holder pairing a URL with a manifest version string.
 */
package me.ele.pkg_sdk.model;

public class OfflineModel {
    public String url;
    public String manifestVersion;
}
