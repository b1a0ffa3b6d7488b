/*
 * Serializable metadata for one cached resource (source, URL, version, cache key, local file
 * path), saved through ResourceDescCache and read back by URL.
 */
package me.ele.pkg_sdk.prefetch_resources;

import java.io.Serializable;

public class ResourceDesc implements Serializable {
    public String from;
    public String url;
    public String rscVersion;
    public String cacheKey;
    public String localPath;

    public ResourceDesc() {
    }

    public ResourceDesc(String from) {
        this.from = from;
    }
}
