package com.baidu.lbs.xinlingshou.flutter.router;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    /**
     *
     * @param url : uri is following the rules below:
     *          scheme://groupName/pageName?params
     *          params should be in format: key1=value1&key2=value2
     */
    public static UrlEntity parse(String url) throws Exception {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        UrlEntity urlEntity = new UrlEntity();
        url = url.trim();
        String parts[] = splitByFirstRegex(url, "://");
        if (parts != null && parts.length == 2) {
            urlEntity.scheme = parts[0];
        } else {
            throw new Exception("url format error. please check the url format, make sure like ebai://flutterPage/devices?cuid=xxxxxxx&otherKey=otherValue");
        }
        parts = splitByFirstRegex(parts[1], "/");
        if (parts != null && parts.length == 2) {
            urlEntity.groupName = parts[0];
        } else {
            throw new Exception("url format error. please check the url format, make sure like ebai://flutterPage/devices?cuid=xxxxxxx&otherKey=otherValue");
        }

        parts = splitByFirstRegex(parts[1], "?");
        if (parts != null && parts.length > 0) {
            urlEntity.pageName = parts[0];
        } else {
            throw new Exception("url format error. please check the url format, make sure like ebai://flutterPage/devices?cuid=xxxxxxx&otherKey=otherValue");
        }

        // The query is split off the whole trimmed URL, so baseUrl keeps the scheme and everything
        // after the first "?" counts as parameters.
        parts = splitByFirstRegex(url, "?");
        if (parts != null && parts.length > 0) {
            urlEntity.baseUrl = parts[0];
        } else {
            throw new Exception("url format error. please check the url format, make sure like ebai://flutterPage/devices?cuid=xxxxxxx&otherKey=otherValue");
        }
        // When there is no query, params stays null rather than an empty map.
        if (parts.length == 2 && !TextUtils.isEmpty(parts[1])) {
            String paramsArr[] = parts[1].split("&");
            urlEntity.params = new HashMap<>();
            for (String param : paramsArr) {
                // Only the first two pieces are used, so "a=b=c" stores a→"b"; a key with no "="
                // maps to "". A later duplicate key replaces an earlier one.
                String keyValues[] = param.split("=");
                if (keyValues.length == 1) {
                    urlEntity.params.put(keyValues[0], "");
                } else {
                    urlEntity.params.put(keyValues[0], keyValues[1]);
                }
            }
        }

        return urlEntity;
    }

    /**
     * Despite the name, the separator is matched literally with indexOf, not as a regex. It splits
     * only at a separator found after index 0. Example: "a/b/c" gives ["a","b/c"], while "/x" and
     * "x" give one-element arrays. Empty input or an empty separator gives null.
     */
    public static String[] splitByFirstRegex(String input, String regex) {
        if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(regex)) {
            int idx = input.indexOf(regex);
            if (idx > 0) {
                return new String[] { input.substring(0, idx), input.substring(idx + regex.length()) };
            } else {
                return new String[] { input };
            }
        }
        return null;
    }

    public static String getRouteUrl(String baseUrl, Map<String, String> paramsMap) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        boolean isFirstParams = true;
        if (paramsMap != null && paramsMap.size() > 0) {
            for (String key : paramsMap.keySet()) {
                if (key != null && paramsMap.get(key) != null) {
                    if (isFirstParams) {
                        urlBuilder.append("?");
                        isFirstParams = false;
                    } else {
                        urlBuilder.append("&");
                    }
                    urlBuilder.append(key).append("=").append(paramsMap.get(key));
                }
            }
        }
        return urlBuilder.toString();
    }

    public static String getRouteUrlMapObj(String baseUrl, Map<String, Object> paramsMap) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        boolean isFirstParams = true;
        if (paramsMap != null && paramsMap.size() > 0) {
            for (String key : paramsMap.keySet()) {
                if (key != null && paramsMap.get(key) != null) {
                    if (isFirstParams) {
                        urlBuilder.append("?");
                        isFirstParams = false;
                    } else {
                        urlBuilder.append("&");
                    }
                    // Values are appended through their toString form.
                    urlBuilder.append(key).append("=").append(paramsMap.get(key));
                }
            }
        }
        return urlBuilder.toString();
    }

    /**
     * Parse result. baseUrl includes the scheme, and params is null when the URL has no query.
     */
    public static class UrlEntity {
        public String baseUrl;
        public String scheme;
        public String groupName;
        public String pageName;
        public Map<String, String> params;
    }
}
