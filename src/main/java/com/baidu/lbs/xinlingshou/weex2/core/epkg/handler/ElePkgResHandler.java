package com.baidu.lbs.xinlingshou.weex2.core.epkg.handler;

import android.net.Uri;
import android.webkit.URLUtil;

import com.taobao.android.alimuise.page.MUSPageCache;

import me.ele.pkg_sdk.adapter.IResHandler;

public class ElePkgResHandler implements IResHandler {
    @Override
    public void removeRes(String url) {
        if (!URLUtil.isValidUrl(url)) return;
        Uri uri = Uri.parse(url);
        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.clearQuery();
        String remoteUrl = uriBuilder.build().toString();

        MUSPageCache.getInstance().removeCache(remoteUrl);
    }
}
