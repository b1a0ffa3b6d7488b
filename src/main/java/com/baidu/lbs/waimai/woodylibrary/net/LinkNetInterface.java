/*
 * Builds and sends log-file uploads: each one is a POST to /clog/upload whose query carries the
 * app id, the cuid and a millisecond timestamp, and whose body is a multipart entity holding the
 * file as text/plain under the field "content". uploadLogFile goes through the inherited builder
 * and the execute path with a context and a callback. getUploadLogNetRequest assembles the same
 * request from the upload host and port alone and hands it back unsent.
 */
package com.baidu.lbs.waimai.woodylibrary.net;

import android.content.Context;

import com.baidu.lbs.waimai.woodylibrary.utils.MetaDataUtil;

import java.io.File;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

/**
 * 单链接请求的网络层接口类,带实现
 *
 */
public class LinkNetInterface extends BaseNetInterface {

    public static final String TAG = "LinkNetInterface";

    private static final String TIMESTAMP = "T";
    private static final String PARAM_CUID = "cuid";

    private static final String PATH_LOG_UPLOAD = "/clog/upload";

    public LinkNetInterface(Context context) {
        super(context);
    }

    /**
     * Adds the three shared query parameters after the base builder is made, so every log POST
     * built through this class carries them in the order service, cuid, T.
     */
    @Override
    public NetRequest$Builder createLogPostBuilder(String path) {
        NetRequest$Builder builder =  super.createLogPostBuilder(path);
        builder.addQueryParameter("service", MetaDataUtil.getAppId());
        builder.addQueryParameter(PARAM_CUID, MetaDataUtil.getCuid());
        builder.addQueryParameter(TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        return builder;
    }

    /**
     * 上传日志文件
     *
     */
    public void uploadLogFile(Context context, Callback callback, File logFile) {
        try {
            NetRequest$Builder builder = createLogPostBuilder(PATH_LOG_UPLOAD);
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            entity.addPart("content", new FileBody(logFile, "text/plain"));

            // The true flag makes NetRequest keep this entity and record the request as an upload.
            NetRequest request = builder.build(true, entity);
            execute(context, request, callback);
        } catch (Exception ignored) {
        }
    }

    /**
     * 生成上传日志文件的请求
     */
    public static NetRequest getUploadLogNetRequest(File logFile) {
        NetRequest request = null;
        try {
            NetRequest$Builder builder = new NetRequest$Builder(MetaDataUtil.getUploadHost(), PATH_LOG_UPLOAD)
                    .protocol("http", MetaDataUtil.getUploadPort())
                    .method("POST");

            // 只加了固定属性的query参数
            builder.addQueryParameter("service", MetaDataUtil.getAppId());
            builder.addQueryParameter(PARAM_CUID, MetaDataUtil.getCuid());
            builder.addQueryParameter(TIMESTAMP, String.valueOf(System.currentTimeMillis()));

            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            entity.addPart("content", new FileBody(logFile, "text/plain"));

            request = builder.build(true, entity);
        } catch (Exception ignored) {
        }
        // Stays null when anything in the try block throws, so callers must check it before use.
        return request;
    }

}
