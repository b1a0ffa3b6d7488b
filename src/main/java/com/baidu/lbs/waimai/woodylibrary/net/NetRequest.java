/*
 * Freezes a builder's settings into a request value: the query pairs become the URI's query, the
 * body pairs become a body string, and an upload keeps its multipart entity. buildRequest then
 * turns it into an HttpPost for execution, while the getters read the host, port and path back out
 * of the stored URI.
 */
package com.baidu.lbs.waimai.woodylibrary.net;

import android.net.Uri;

import java.io.Serializable;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * 将一个网络请求封装成一个对象. 供请求计算和封包时使用.
 *
 */
public final class NetRequest implements Serializable {

    private static final long serialVersionUID = -8197794376125521692L;

    private final String mMethod;
    private final Uri mUri;
    private final String mBody;
    private final int mIsUpload;
    /**
     * Not final: it is set only on the upload branch of the builder constructor and is otherwise
     * left null.
     */
    private MultipartEntity mEntity;

    private NetRequest(String method, Uri uri, String body, int isUpload,
                       MultipartEntity entity) {
        this.mMethod = method;
        this.mUri = uri;
        this.mBody = body;
        this.mIsUpload = isUpload;
        this.mEntity = entity;
    }

    /**
     * 直接通过Builder对象构造出一个NetRequest对象.
     */
    NetRequest(NetRequest$Builder builder, boolean isUpload,
               MultipartEntity entity) {
        mMethod = builder.method;

        String queryString = NetworkUtil.parameters2String(builder.queryParams);

        // The authority is always the host plus an explicit port; for example, host "h" with the
        // default 80 gives "h:80", so getPort returns 80 rather than -1.
        Uri.Builder uriBuilder = new Uri.Builder().scheme(builder.protocol)
            .encodedAuthority(builder.host + ":" + builder.port)
            .encodedPath(builder.path)
            .encodedQuery(queryString);

        mUri = uriBuilder.build();

        mBody = NetworkUtil.parameters2String(builder.bodyParams);

        // Note the encoding: 0 marks an upload and 1 a plain request, and getIsUpload reports this
        // value.
        if (isUpload) {
            mIsUpload = 0;
            mEntity = entity;
        } else {
            mIsUpload = 1;
        }
    }

    /**
     * 用于构造一个HttpUriRequest实例, 总是以POST方式构建.
     *
     * @return 返回null或者返回构建完成的请求
     */
    public final HttpUriRequest buildRequest() {
        HttpUriRequest httpRequest = null;
        try {
            String url = getUrl();
            HttpPost httpPost = new HttpPost(url);
            // Non-upload requests have no entity, so their POST goes out with an empty body; mBody
            // is not attached here.
            if (mEntity != null) {
                httpPost.setEntity(mEntity);
            }
            httpRequest = httpPost;
        } catch (Exception e) {
            // 出现非法一定是因为请求有问题, 直接返回null.
        }

        return httpRequest;
    }

    /**
     * 返回此请求的方法.
     */
    public final String getMethod() {
        return mMethod;
    }

    /**
     * 返回Host值.
     */
    public final String getHost() {
        return mUri.getHost();
    }

    /**
     * 返回端口值.
     */
    public final int getPort() {
        return mUri.getPort();
    }

    /**
     * 返回路径部分.
     */
    public final String getPath() {
        return mUri.getPath();
    }

    /**
     * 返回完整URL.
     */
    public final String getUrl() {
        return mUri.toString();
    }

    /**
     * 返回格式化后的Body串.
     */
    public final String getBody() {
        return mBody;
    }

    public final int getIsUpload() {
        return mIsUpload;
    }

    /**
     * Prints the method, URL and body on separate lines; the entity and the upload flag are not
     * included.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("method: ").append(getMethod()).append("\n");
        builder.append("url: ").append(getUrl()).append("\n");
        builder.append("body: ").append(getBody());
        return builder.toString();
    }
}
