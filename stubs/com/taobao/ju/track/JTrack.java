// Stand-in for the Ju tracking kit's page helpers: a page's name and its arguments, read from the page's URI.
package com.taobao.ju.track;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class JTrack {

    public static class Page {

        /** The URI's last path segment, or its host when it has no path; null for an empty URI. */
        public static String getPageName(String uri) {
            if (TextUtils.isEmpty(uri)) {
                return null;
            }
            Uri parsed = Uri.parse(uri);
            String last = parsed.getLastPathSegment();
            return last != null ? last : parsed.getHost();
        }

        /** The URI's query parameters (first value of each). */
        public static Map<String, String> getArgsMap(String pageName, Uri uri) {
            Map<String, String> args = new HashMap<>();
            if (uri != null && uri.isHierarchical()) {
                for (String key : uri.getQueryParameterNames()) {
                    args.put(key, uri.getQueryParameter(key));
                }
            }
            return args;
        }

        public static Map<String, String> getArgsMap(Activity activity, Uri uri) {
            return getArgsMap(activity != null ? activity.getClass().getSimpleName() : null, uri);
        }
    }
}
