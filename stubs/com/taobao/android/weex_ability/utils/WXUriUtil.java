// Stand-in for the Weex engine abilities (an engine, not rebuilt): page names from page addresses
package com.taobao.android.weex_ability.utils;

import android.net.Uri;

public class WXUriUtil {
    public static String getRealNameFromNameOrUrl(String nameOrUrl, boolean keepQuery) {
        if (nameOrUrl == null || !nameOrUrl.contains("://")) {
            return nameOrUrl;
        }
        Uri uri = Uri.parse(nameOrUrl);
        String name = uri.getHost() == null ? "" : uri.getHost();
        if (uri.getPath() != null) name += uri.getPath();
        if (keepQuery && uri.getQuery() != null) name += "?" + uri.getQuery();
        return name;
    }
}
