// Stand-in for the RPC kit's codec choice by a payload's "dt" (data type) header: "j" is JSON
// (JsonCast), any other value or none is MessagePack (PackCast).
package com.selrovel.pack.common;

public class CastFactory {
    private static final Cast PACK = new PackCast();
    private static final Cast JSON = new JsonCast();

    public static Cast getCast(String dataType) {
        return "j".equals(dataType) ? JSON : PACK;
    }
}
