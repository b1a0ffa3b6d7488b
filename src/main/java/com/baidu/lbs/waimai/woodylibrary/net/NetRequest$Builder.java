/*
 * Collects the parts of a request through chained setters, then passes itself to the NetRequest
 * constructor, which reads these package-visible fields directly. The defaults are GET, http and
 * port 80, and host and path are fixed at construction.
 */
package com.baidu.lbs.waimai.woodylibrary.net;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * NetRequest的构造器, 通过构造器来生成NetRequest.
 *
 */
public class NetRequest$Builder {

    String method = "GET";
    final String host;
    String protocol = "http";
    int port = 80;
    final String path;
    /**
     * Pairs are kept in insertion order and repeated keys are not merged, so adding "T" twice
     * yields two entries.
     */
    List<Pair<String, String>> queryParams = new ArrayList<Pair<String, String>>();
    List<Pair<String, String>> bodyParams = new ArrayList<Pair<String, String>>();

    /**
     * 通过Host和Path构造一个Builder对象.
     *
     * @param host Host字符串.
     * @param path 路径字符串
     */
    public NetRequest$Builder(String host, String path) {
        this.host = host;
        this.path = path;
    }

    /**
     * 设置使用的协议. 默认是"http".
     *
     * @param protocol 协议.
     * @param port     端口. 默认是80.
     */
    public NetRequest$Builder protocol(String protocol, int port) {
        this.protocol = protocol;
        this.port = port;
        return this;
    }

    /**
     * 设置方法. 默认是"GET".
     */
    public NetRequest$Builder method(String method) {
        this.method = method;
        return this;
    }

    /**
     * 附加一组查询参数.
     */
    public NetRequest$Builder addQueryParameter(String key, String value) {
        Pair<String, String> pair = new Pair<String, String>(key, value);
        queryParams.add(pair);
        return this;
    }

    /**
     * 附加一组Body参数.
     */
    public NetRequest$Builder addBodyParameter(String key, String value) {
        Pair<String, String> pair = new Pair<String, String>(key, value);
        bodyParams.add(pair);
        return this;
    }

    /**
     * 构造出一个NetRequest.
     *
     * @return 返回构造出来的NetRequest.
     */
    public NetRequest build() {
        // Builds a plain request: it is not an upload and has no multipart entity, so only
        // bodyParams can form its body.
        return new NetRequest(this, false, null);
    }

    /**
     * 构造出一个NetRequest.
     *
     * @return 返回构造出来的NetRequest.
     */
    public NetRequest build(boolean isUpload, MultipartEntity entity) {
        // Passing false here drops the entity, since NetRequest stores it only for uploads.
        return new NetRequest(this, isUpload, entity);
    }
}
