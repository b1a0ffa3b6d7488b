package me.ele.im.limoo.plugin;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import me.ele.im.base.utils.CollectionUtils;

public class LIMScheme {


    private Context context;
    private Uri uri;
    private Map extParams;

    public LIMScheme(Context context, String schemeString) {
        // No extra parameters, so getExtParams returns null for schemes built this way.
        this(context, Uri.parse(schemeString), null);
    }

    public LIMScheme(Context context, String schemeString, Map extParams) {
        this(context, Uri.parse(schemeString), extParams);
    }

    public LIMScheme(Context context, Uri uri, Map extParams) {
        this.uri = uri;
        this.context = context;
        this.extParams = extParams;
    }

    public Context getContext() {
        return context;
    }

    public Map getExtParams() {
        return extParams;
    }

    public String getScheme() {
        return uri.getScheme();
    }

    public Uri getUri() {
        return uri;
    }
    /**
     * limoo://主模块|版本号/插件名/方法名?参数
     * 例如limoo://v1/command/keyboardOperation?params=xxxxxx
     * @return 版本号，如 v1
     */
    public String getVersion() {
        return uri.getHost();
    }
    /**
     * 获取插件名
     * 如limoo://<v1>/<command>/keyboardOperation?params=xxxxxx
     * @return command
     */
    public String getModule() {
        if (CollectionUtils.isNotEmpty(uri.getPathSegments())) {
            return uri.getPathSegments().get(0);
        }
        return null;
    }
    /**
     * 获取方法名
     * 如<limoo>://<v1>/<command>/<keyboardOperation>?params=xxxxxx
     * @return keyboardOperation
     */
    public String getMethod() {
        if (CollectionUtils.isNotEmpty(uri.getPathSegments())) {
            return uri.getLastPathSegment();
        }
        return null;
    }

    /**
     * limoo://v1/command/keyboardOperation?params=xxxxxx
     * @return params=xxxxxx
     */
    public String getQueryString() {
        return uri.getQuery();
    }
    /**
     * limoo://v1/command/keyboardOperation?<params=xxxxxx>
     */
    public String getQueryParameter(String key, String defaultValue) {
        String result = null;
        try {
            // Android's Uri throws UnsupportedOperationException for opaque URIs such as mailto:x,
            // and that is caught here. The value comes back percent-decoded.
            result = uri.getQueryParameter(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing key and an exception both yield defaultValue.
        return result == null ? defaultValue : result;
    }

}
