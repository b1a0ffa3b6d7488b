/*
 * OkHttp interceptor that rebuilds each outgoing request so it carries one X-Shard header, holding
 * whatever NetInterface.getShardingkeyHead returns at the moment the request is sent.
 */
package com.baidu.lbs.net.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 每次请求时替换 X-Shard 请求头
 */
final class ShardingInterceptor implements Interceptor {
    ShardingInterceptor() {
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // Removing first stops addHeader from stacking a second X-Shard value beside one set
        // earlier.
        return chain.proceed(
                chain.request()
                        .newBuilder()
                        .removeHeader("X-Shard")
                        .addHeader("X-Shard", NetInterface.getShardingkeyHead())
                        .build());
    }
}
