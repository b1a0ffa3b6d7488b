/*
 * Pairs the raw cached bytes with their ResourceDesc metadata, as returned by getItem and passed
 * to putItem.
 */
package me.ele.pkg_sdk.prefetch_resources;

public class ResourceCacheData {
    final public byte[] cacheData;
    final public ResourceDesc resourceDesc;

    public ResourceCacheData(byte[] cacheData, ResourceDesc resourceDesc) {
        this.cacheData = cacheData;
        this.resourceDesc = resourceDesc;
    }
}
