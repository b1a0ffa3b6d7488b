/*
 * Mutable record of five fields; toString quotes the four strings, so a null one prints as 'null'
 * in quotes, and leaves stat bare.
 */
package com.taobao.slide.model;

public class StatData {
    public String bizId;
    public String etag;
    public String podver;
    public String appSnapshotVersion;
    public int stat;

    @Override
    public String toString() {
        return "StatData{" +
                "bizId='" + bizId + '\'' +
                ", etag='" + etag + '\'' +
                ", podver='" + podver + '\'' +
                ", appSnapshotVersion='" + appSnapshotVersion + '\'' +
                ", stat=" + stat +
                '}';
    }
}
