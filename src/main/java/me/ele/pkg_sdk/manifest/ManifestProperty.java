/*
 * Holds one manifest load's record: load and parse start/end times, cache type, error code (-1
 * until set), message, and fetch source (a FetchType string, network by default).
 */
package me.ele.pkg_sdk.manifest;

public class ManifestProperty {

    public @interface FetchType {
        String NETWORK = "network";
        String CACHE = "cache";
        String CONFIG = "config";
        String DEFAULT = "default";
    }

    public long manifestLoadStartTime;
    public long manifestLoadEndTime;
    public long manifestParseStartTime;
    public long manifestParseEndTime;

    public int manifestCacheType = 0;
    public int errorCode = -1;
    public String errorMSG = "";

    public String mFetchType = FetchType.NETWORK;

}
