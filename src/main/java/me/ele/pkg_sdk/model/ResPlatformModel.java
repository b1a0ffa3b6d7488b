/*
 * Plain holder for a URL, a manifest string and an int resource type.
 */
package me.ele.pkg_sdk.model;

public class ResPlatformModel {
    public String url;
    public String manifest;

    public int resourceType;
}
