/*
 * Builds image URLs from a bare hash or a relative path by filling a host-prefixed template with
 * width, height, quality and format parameters. Each template is parsed into a list of literal
 * strings and Expression parts and cached in one of two volatile lists, each guarded by its own
 * lock; setEnv clears both caches. Every public getUrl overload ends in getUrl(url, params), which
 * picks a cached part list and passes it to buildUrl for concatenation. UrlBuilder collects the
 * same parameters through chained calls. Empty input and absolute http/https URLs skip templating.
 */
package me.ele.imageurlmanager;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUrlManager {
    static final String IGNORE_PRE_FIX = "ignore-";
    /**
     * Query section shared by both templates; buildUrl drops an optional block when its expression
     * evaluates empty, so a missing width and height leave out the resize segments.
     */
    private static final String queryTemplate = "?{optional:imageMogr2/thumbnail/!{width}x{height}r%7C}imageView2/0{optional:/w/{width}/h/{height}}{optional:/q/{quality=100}}{optional:/format/{format=webp}}";
    /**
     * Host-relative path built from slices of the hash; getUrl uses it for input that has no
     * slash.
     */
    private static final String pathTemplate = "/{hash[:1]}/{hash[1:3]}/{hash[3:]}.{hash[32:]}" + queryTemplate;
    /**
     * Places the whole input after the host; getUrl uses it for input that contains a slash.
     */
    private static final String hashTemplate = "/{hash}" + queryTemplate;
    /**
     * Volatile so that a setEnv on one thread is seen by getUrl on another.
     */
    private static volatile ImageEnv env = ImageEnv.PRODUCTION;
    //缓存环境，支持动态切换环境
    private static volatile List<Object> plainFormats = new ArrayList<>();
    /**
     * An empty list means the template for the current env has not been parsed yet.
     */
    private static volatile List<Object> pathFormats = new ArrayList<>();
    private static final Object plainLock = new Object();
    private static final Object pathLock = new Object();
    protected static boolean debug = false;

    @SuppressWarnings("unused")
    public static void setDebug(boolean debug) {
        ImageUrlManager.debug = debug;
    }

    /**
     * Sets env before clearing the caches, so the next getUrl reparses its template with the new
     * host.
     */
    public static void setEnv(ImageEnv env) {
        ImageUrlManager.env = env;
        synchronized (plainLock) {
            plainFormats = new ArrayList<>();
        }
        synchronized (pathLock) {
            pathFormats = new ArrayList<>();
        }
    }
	
    //获取url方案1
    public static String getUrl(String url) {
        // Sizes of zero add no width or height entries, leaving only the default webp format.
        return getUrl(url, 0, 0);
    }

    public static String getUrl(String url, int size) {
        return getUrl(url, size, size);
    }

    public static String getUrl(String url, int width, int height) {
        return getUrl(url, width, height, "webp");
    }
	
    private static boolean isAbsoluteUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    //获取url方案2
    public static String getUrl(String url, Map<String, String> params) {
        // Null or empty input returns "" before any parameter is touched.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (isAbsoluteUrl(url)) {
            return url;
        }
        if (url.contains("/")) {
            // Strips one leading slash; the caller's map is modified, gaining a "hash" entry.
            params.put("hash", url.charAt(0) == '/' ? url.substring(1) : url);
            List<Object> pathFormats;
            synchronized (pathLock) {
                pathFormats = ImageUrlManager.pathFormats;
                // Lazy parse under the lock; a failed parse returns an empty list, so the next
                // call parses again.
                if (pathFormats == null || pathFormats.isEmpty()) {
                    pathFormats = parseUrlFormat(getHashTemplate());
                    ImageUrlManager.pathFormats = pathFormats;
                }
            }

            return buildUrl(params, pathFormats);

        } else {
            params.put("hash", url);
            List<Object> plainFormats;
            synchronized (plainLock) {
                plainFormats = ImageUrlManager.plainFormats;
                if (plainFormats == null || plainFormats.isEmpty()) {
                    plainFormats = parseUrlFormat(getPathTemplate());
                    ImageUrlManager.plainFormats = plainFormats;
                }
            }
            return buildUrl(params, plainFormats);
        }
    }

    /**
     * Concatenates the parts in order, evaluating each Expression against params.
     */
    private static String buildUrl(Map<String, String> params, List<Object> formats) {
        String ignoreError = params.get("ignore-error");
        // An absent key defaults to true; a present value counts as true only if Boolean.valueOf
        // accepts it, i.e. "true" in any case.
        boolean shouldIgnoreError = ignoreError != null ? Boolean.valueOf(ignoreError) : true;
        StringBuilder urlBuilder = new StringBuilder();
        for (Object part : formats) {
            if (part instanceof String) {
                urlBuilder.append((String) part);
            } else {
                Expression expression = (Expression) part;
                String expressionValue = expression.evaluate(params);
                if (!TextUtils.isEmpty(expressionValue)) {
                    urlBuilder.append(expressionValue);
                } else if (expression.isOptional()) {
                    continue;
                } else {
                    return "";
                }
            }
        }
        // For example, "…/format/webp" becomes "…/format/webp/ignore-error/1"; an empty result
        // from an empty part list gets no suffix.
        if (shouldIgnoreError && urlBuilder.length() > 0) {
            char lastChar = urlBuilder.charAt(urlBuilder.length() - 1);
            if (lastChar != '/') {
                urlBuilder.append('/');
            }
            urlBuilder.append("ignore-error/1");
        }
        return urlBuilder.toString();
    }

    /**
     * Setters ignore out-of-range numbers, so an earlier valid value for the same key stays in
     * effect.
     */
    public static class UrlBuilder {
        private final String baseUrl;
        private final ArrayMap<String, String> params = new ArrayMap<>();

        public UrlBuilder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public UrlBuilder width(int width) {
            if (width > 0) {
                params.put("width", String.valueOf(width));
            }
            return this;
        }

        public UrlBuilder height(int height) {
            if (height > 0) {
                params.put("height", String.valueOf(height));
            }
            return this;
        }

        public UrlBuilder size(int size) {
            if (size > 0) {
                params.put("width", String.valueOf(size));
                params.put("height", String.valueOf(size));
            }
            return this;
        }

        public UrlBuilder quality(int quality) {
            if (quality > 0 && quality <= 100) {
                params.put("quality", String.valueOf(quality));
            }
            return this;
        }

        public UrlBuilder format(String format) {
            if (TextUtils.isEmpty(format)) {
                // Sets ignore-format without removing a "format" entry put earlier.
                params.put("ignore-format", "true");
            } else {
                params.put("format", format);
            }
            return this;
        }

        public UrlBuilder ignoreFormat(boolean ignore) {
            params.put("ignore-format", Boolean.toString(ignore));
            return this;
        }

        public UrlBuilder extra(String key, String value) {
            // Can overwrite any key, including width, height or hash.
            params.put(key, value);
            return this;
        }

        @SuppressWarnings("unused")
        public UrlBuilder ignoreError(boolean ignore) {
            params.put("ignore-error", String.valueOf(ignore));
            return this;
        }

        public String build() {
            // Passes its own map, which getUrl fills with "hash"; a later build overwrites that
            // entry.
            return getUrl(baseUrl, params);
        }
    }

    //获取url方案3
    public static String getUrl(String url, int width, int height, int quality, String format) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Only the empty string switches to ignore-format; any other value is stored as the
        // format.
        boolean ignoreFormat = "".equals(format);
        params.put(
                ignoreFormat ? "ignore-format" : "format",
                ignoreFormat ? "true" : format);
        params.put("ignore-error", String.valueOf(true));
        // Both sizes must be positive; for example, (100, 0) adds neither.
        if (width > 0 && height > 0) {
            params.put("width", String.valueOf(width));
            params.put("height", String.valueOf(height));
        }
        if (quality > 0 && quality <= 100) {
            params.put("quality", String.valueOf(quality));
        }
        return getUrl(url, params);
    }

    @SuppressWarnings("unused")
    public static String getUrl(String url, int width, int height, String format) {
        // Quality 0 is outside 1..100, so no quality entry is added.
        return getUrl(url, width, height, 0, format);
    }

    @SuppressWarnings("unused")
    public static String getOriginUrl(String url, int width, int height) {
        String urlWithFormat = getUrl(url, width, height);
        if (!TextUtils.isEmpty(urlWithFormat)) {
            // Removes only the first format segment; for example, "…/format/webp/ignore-error/1"
            // becomes "…/ignore-error/1".
            Pattern fp = Pattern.compile("/format/[^/]+");
            Matcher m = fp.matcher(urlWithFormat);
            if (m.find()) {
                urlWithFormat = urlWithFormat.substring(0, m.start()) + urlWithFormat.substring(m.end());
            }
        }
        return urlWithFormat;
    }

    private static String getPathTemplate() {
        return env.getHost() + pathTemplate;
    }

    private static String getHashTemplate() {
        return env.getHost() + hashTemplate;
    }

    /**
     * Splits the template at outermost braces into literal strings and Expression parts; for
     * example, "a{b{c}}d" gives "a", Expression("b{c}"), "d".
     */
    static List<Object> parseUrlFormat(String urlFormatTemplate) {
        List<Object> result = new ArrayList<>();
        Log.d("image_url_manager", "parseUrlFormat: " + urlFormatTemplate);
        int start = 0, level, end, next, textLength, templateLength = urlFormatTemplate.length();
        while (true) {
            end = urlFormatTemplate.indexOf('{', start);
            if (end == -1) {
                break;
            }
            next = end + 1;
            level = 1;
            // Counts nesting so that inner braces stay inside the expression text; the loop stops
            // at the brace that brings level back to 0.
            while (next < templateLength) {
                if (urlFormatTemplate.charAt(next) == '{') {
                    level++;
                } else if (urlFormatTemplate.charAt(next) == '}') {
                    level--;
                    if (level == 0) {
                        break;
                    }
                }
                next++;
            }
            // Any unbalanced brace discards the whole template, not just the broken part.
            if (level != 0) {
                Log.w("image_url_manager", "parseUrlFormat: brackets not match: " + urlFormatTemplate);
                return new ArrayList<>();
            }

            String plainText = urlFormatTemplate.substring(start, end);
            // The expression text excludes the outer braces.
            String templateText = urlFormatTemplate.substring(end + 1, next);

            textLength = plainText.length();
            if (textLength > 0) {
                result.add(plainText);
            }

            result.add(new Expression(templateText));

            // Resumes scanning just after the closing brace.
            start = next + 1;
        }

        // Keeps any literal text after the last expression.
        String plainText = urlFormatTemplate.substring(start);
        textLength = plainText.length();
        if (textLength > 0) {
            result.add(plainText);
        }

        return result;
    }

}
