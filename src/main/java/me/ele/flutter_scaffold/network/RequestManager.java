/*
 * Turns a JSON request description into an OkHttp Request. The JSON is parsed into an FRequest
 * with the shared Gson, and its headers are copied onto the builder. The HTTP method then decides
 * where the parameters go. DELETE and GET append them to the URL as an encoded query string. POST,
 * PUT and PATCH put them in a body that is JSON or form-encoded, depending on the content-type
 * header. All helpers are static and hold no state.
 */
package me.ele.flutter_scaffold.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 根据请求描述构建 OkHttp 请求
 */
public class RequestManager {
    /**
     * The URL is a plain concatenation of host and path with no separator added, so the
     * description must supply any slash itself.
     */
    public static Request generateRequest(String requestString) {
        FRequest request = GsonHelper.getGson().fromJson(requestString, FRequest.class);
        Request.Builder builder = new Request.Builder();
        String host = request.getHost();
        String method = request.getMethod();
        String path = request.getPath();

        HashMap<String, String> headerMap = request.getHeader();
        if (headerMap != null && !headerMap.isEmpty()) {
            Set<Map.Entry<String, String>> entries = headerMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        RequestBody body;
        switch (method) {
            case "DELETE":
                // DELETE sends no body; its parameters travel in the query string the same way as
                // GET.
                builder.url(host + path + getUrlParams(request.getParams()));
                builder.delete();
                break;
            case "POST":
                body = getRequestBody(request, headerMap);
                builder.url(host + path);
                builder.post(body);
                break;
            case "PUT":
                body = getRequestBody(request, headerMap);
                builder.url(host + path);
                builder.put(body);
                break;
            case "PATCH":
                body = getRequestBody(request, headerMap);
                builder.url(host + path);
                builder.patch(body);
                break;
            case "GET":
            default:
                // unknown methods are sent as GET
                builder.url(host + path + getUrlParams(request.getParams()));
                builder.get();
                break;
        }
        return builder.build();
    }

    /**
     * Form encoding is the default, and only a header stored under the exact lowercase key
     * content-type can change it. The HashMap lookup is case-sensitive. Any value containing json,
     * such as application/json; charset=utf-8, selects a JSON body.
     */
    private static RequestBody getRequestBody(FRequest request, HashMap<String, String> headerMap) {
        String contentType = "application/x-www-form-urlencoded";
        if (headerMap != null && headerMap.containsKey("content-type")) {
            contentType = headerMap.get("content-type");
        }
        if (contentType.contains("json")) {
            return getJsonBody(request.getParams());
        } else {
            return getFormBody(request.getParams());
        }
    }

    /**
     * Builds a query string that starts with ? and joins pairs with &. For null params, or params
     * whose values are all null, it returns an empty string. List values repeat the key once per
     * element, so {tags=[a, b], q=x y} yields ?tags=a&tags=b&q=x+y, in whatever order the HashMap
     * iterates.
     */
    static String getUrlParams(HashMap<Object, Object> params) {
        StringBuilder urlBuilder = new StringBuilder();

        if (params == null) {
            return urlBuilder.toString();
        }

        boolean isFirst = true;
        for (Map.Entry<Object, Object> entry : params.entrySet()) {
            String key = entry.getKey().toString();
            Object value = entry.getValue();

            // Null values are dropped entirely rather than sent as an empty value.
            if (value == null) {
                continue;
            }

            if (value instanceof List) {
                List list = (List) value;
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    urlBuilder.append(isFirst ? "?" : "&")
                            .append(encodeParam(key))
                            .append("=")
                            .append(encodeParam(iterator.next()));
                    isFirst = false;
                }
            } else {
                urlBuilder.append(isFirst ? "?" : "&")
                        .append(encodeParam(key))
                        .append("=")
                        .append(encodeParam(value));
                isFirst = false;
            }
        }
        return urlBuilder.toString();
    }

    /**
     * Every key and value goes through String.valueOf and then UTF-8 URL encoding. Java guarantees
     * UTF-8 support, so the wrapped exception is not expected in practice.
     */
    private static String encodeParam(Object part) {
        try {
            return URLEncoder.encode(String.valueOf(part), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    static FormBody getFormBody(HashMap<Object, Object> params) {
        FormBody.Builder formBody = new FormBody.Builder();
        if (params != null) {
            Set<Map.Entry<Object, Object>> entries = params.entrySet();
            for (Map.Entry<Object, Object> entry : entries) {
                // Keys must be Strings; any other key type fails this cast.
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                String valueString;
                // Non-String values are written in their Gson JSON form, so an Integer 5 becomes 5
                // and a List of 1 and 2 becomes [1,2].
                if (value instanceof String) {
                    valueString = (String) value;
                } else {
                    valueString = GsonHelper.getGson().toJson(value);
                }
                formBody.add(key, valueString);
            }
        }
        return formBody.build();
    }

    /**
     * Serialises the whole parameter map as one JSON object with media type application/json.
     */
    static RequestBody getJsonBody(HashMap paramsMap) {
        return RequestBody.create(MediaType.parse("application/json"), GsonHelper.getGson().toJson(paramsMap));
    }
}
