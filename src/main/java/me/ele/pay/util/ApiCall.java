/*
 * Base for asynchronous JSON HTTP calls. A subclass fixes the response type T through its generic
 * superclass and implements onSuccess and onFailure. The post, postAliPayApi and get methods build
 * a request from path and params, enqueue it on one shared OkHttp client, and parse the body into
 * T or into an ErrorResponse. Non-2xx responses, parse or callback exceptions and transport errors
 * all go through callOnFailure, which records a tracking event before calling onFailure. Callbacks
 * run on an OkHttp background thread, not the caller's.
 */
package me.ele.pay.util;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.Gandalf;
import me.ele.okhttp.OkHttpFactory;
import me.ele.pay.APFLog;
import me.ele.pay.PayManager;
import me.ele.pay.model.ApiResponse;
import me.ele.pay.model.ErrorResponse;
import me.ele.pay.model.alipaySign.PaymentApiUrl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class ApiCall<T extends ApiResponse> {

    /**
     * One Gson from GsonInstance, used to serialize request bodies and to parse both success and
     * error responses.
     */
    private static Gson gson = GsonInstance.getGson();

    /**
     * A single client for all ApiCall instances, configured once in the static block below, so
     * every call shares its connection pool and dispatcher.
     */
    private static OkHttpClient httpClient;

    static {
        // Limits protocol negotiation to HTTP/1.1.
        List<Protocol> protocols = Collections.singletonList(Protocol.HTTP_1_1);
        // Starts from OkHttpFactory's client for the current environment. newBuilder keeps that
        // client's settings and layers these additions on top.
        httpClient = OkHttpFactory.newClient(EnvManager.isProduction(), false)
                .newBuilder()
                .protocols(protocols)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder()
                                .header("User-Agent", buildUserAgent());
                        if (PayManager.getClientMeta() != null) {
                            final Map<String, String> httpHeaders = PayManager.getClientMeta().getHttpHeaders();
                            if (httpHeaders != null) {
                                for (String headerName : httpHeaders.keySet()) {
                                    builder.header(headerName, httpHeaders.get(headerName));
                                }
                            }
                        }
                        // When a cookie jar is set, its cookies for the URL are joined into one
                        // header. If the jar returns none, the Cookie header is sent as an empty
                        // string.
                        if (PayManager.getCookieJar() != null) {
                            List<Cookie> cookies = PayManager.getCookieJar().loadForRequest(request.url());
                            StringBuilder cookieString = new StringBuilder();
                            if (cookies != null && cookies.size() > 0) {
                                for (Cookie cookie : cookies) {
                                    cookieString.append(cookie.name())
                                            .append('=')
                                            .append(cookie.value())
                                            .append("; ");
                                }
                                // Trims the final separator, e.g. "a=1; b=2; " (10 chars) loses
                                // its last 2 and becomes "a=1; b=2".
                                cookieString.delete(cookieString.length() - 2, cookieString.length());
                            }
                            builder.header("Cookie", cookieString.toString());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
    }

    /**
     * Appended to the base URL by plain string concatenation, so any separator must come from one
     * of the two parts.
     */
    private String path;
    /**
     * Raw map sent as the JSON body for POST, as query parameters for GET, and copied into every
     * tracking event.
     */
    private Map params;

    public ApiCall(String path, Map params) {
        this.path = path;
        this.params = params;
    }

    /**
     * Server-reported failure: tracks first, then passes the code and message to the subclass
     * unchanged.
     */
    public final void callOnFailure(String code, String msg) {
        trackError(code, msg);
        onFailure(code, msg);
    }

    /**
     * Exception path with code "0". The tracked message carries the exception text plus stack
     * trace, while the subclass only gets a fixed user-facing message. The stack-trace lookup is
     * guarded so it cannot stop the report.
     */
    public final void callOnFailure(Exception e) {
        String st = "";
        try {
            st = Log.getStackTraceString(e);
        } catch (Throwable ignored) {

        }
        trackError("0", e.getLocalizedMessage() + " | " + st);
        onFailure("0", "网络连接出错");
    }

    /**
     * only ascii expected
     */
    private static String buildUserAgent() {
        // Rebuilt for each request from device and app fields. Whitespace runs inside device
        // fields become underscores so each stays one token in this space-separated format.
        String ua = "Rajax/1 "
                + sanitizeHeaderValue(Device.getModel()) + "/"
                + sanitizeHeaderValue(Device.getProduct()) + " "
                + "Android/" + sanitizeHeaderValue(Device.getOSVersion()) + " "
                + "API/" + Build.VERSION.SDK_INT + " "
                + "Display/" + sanitizeHeaderValue(Device.getDisplay()) + " "
                + Application.getApplicationContext().getPackageName() + "/" + Application.getVersionName() + " "
                + "ID/" + Device.getAppUUID() + " "
                + "Pay/" + Version.getVersion();
        // Removes every character outside printable ASCII 0x20–0x7E, which keeps the value within
        // what OkHttp accepts for a header value.
        return ua.replaceAll("[^\\x20-\\x7e]", "");
    }

    private static String sanitizeHeaderValue(String value) {
        // Expects a non-null value. Each whitespace run becomes one underscore, e.g. "Model X  2"
        // becomes "Model_X_2".
        return value.replaceAll("\\s+", "_");
    }

    /**
     * Receives the body parsed into T. If it throws, the exception is caught in the response
     * handler and reported through callOnFailure.
     */
    public abstract void onSuccess(T response);

    /**
     * Reached only through callOnFailure, after the tracking event has been recorded.
     */
    public abstract void onFailure(String code, String msg);

    @SuppressWarnings("unchecked")
    public void post() {

        // The base URL comes from the current PayManager environment. params is serialized whole
        // as the JSON body.
        Request request = new Request.Builder()
                .url(PayManager.getEnv().getUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), gson.toJson(this.params)))
                .build();

        // Reads T from the direct generic superclass, e.g. class X extends ApiCall<FooResponse>. A
        // raw or still-generic subclass throws ClassCastException here, on the caller's thread
        // before anything is sent.
        final Class<T> tClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // For a non-2xx status the code is the status as text, e.g. 404 gives "404".
                    // The message comes from the ErrorResponse body, or from the HTTP reason
                    // phrase when there is no body.
                    if (!response.isSuccessful()) {
                        if (response.body() != null) {
                            ErrorResponse r = gson.fromJson(response.body().charStream(), ErrorResponse.class);
                            callOnFailure(String.valueOf(response.code()), r.getMessage());
                        }
                        else {
                            callOnFailure(String.valueOf(response.code()), response.message());
                        }
                        return;
                    }
                    // Parsing and onSuccess both run inside the try, so an exception from either
                    // ends in onFailure through callOnFailure.
                    T data = gson.fromJson(response.body().charStream(), tClass);
                    onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    callOnFailure(e);
                } finally {
                    // Closed on every path, including the early return and exceptions, so the
                    // connection is released.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callOnFailure(e);
            }
        });

    }

    @SuppressWarnings("unchecked")
    public void postAliPayApi() {

        // Same flow as post(), but the base URL comes from PaymentApiUrl instead of the current
        // environment.
        Request request = new Request.Builder()
                .url(PaymentApiUrl.getUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), gson.toJson(this.params)))
                .build();

        final Class<T> tClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        if (response.body() != null) {
                            ErrorResponse r = gson.fromJson(response.body().charStream(), ErrorResponse.class);
                            callOnFailure(String.valueOf(response.code()), r.getMessage());
                        }
                        else {
                            callOnFailure(String.valueOf(response.code()), response.message());
                        }
                        return;
                    }
                    T data = gson.fromJson(response.body().charStream(), tClass);
                    onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    callOnFailure(e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callOnFailure(e);
            }
        });

    }

    @SuppressWarnings("unchecked")
    public void get() {

        // Precondition: base URL plus path must parse as an http or https URL, since parse returns
        // null otherwise.
        final HttpUrl.Builder url = HttpUrl.parse(PayManager.getEnv().getUrl() + path).newBuilder();
        if (this.params != null) {
            for (Object name : this.params.entrySet()) {
                final Map.Entry entry = (Map.Entry) name;
                // Null-valued params are skipped and the rest are added through toString with
                // encoding, e.g. {a=1, b=null} adds only a=1.
                if (entry.getValue() == null) {
                    continue;
                }
                url.addQueryParameter(entry.getKey().toString(), entry.getValue().toString());
            }
        }

        Request request = new Request.Builder()
                .url(url.toString())
                .get()
                .build();

        final Class<T> tClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        if (response.body() != null) {
                            ErrorResponse r = gson.fromJson(response.body().charStream(), ErrorResponse.class);
                            callOnFailure(String.valueOf(response.code()), r.getMessage());
                        }
                        else {
                            callOnFailure(String.valueOf(response.code()), response.message());
                        }
                        return;
                    }
                    T data = gson.fromJson(response.body().charStream(), tClass);
                    onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    callOnFailure(e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callOnFailure(e);
            }
        });

    }

    /**
     * Records a success event keyed by path, with params attached, to APFLog and to Gandalf under
     * "<path>_success".
     */
    protected void trackSuccess() {
        final HashMap event = new HashMap();
        event.put("type", "api");
        event.put("api", path);
        event.put("params", params);
        event.put("result", "success");
        APFLog.track(new APFLog.Builder("pay_sdk", "api")
                .setExtraInfo(event)
                .build());
        Gandalf.trackFrameWork(FrameworkApp.PAY, path + "_success", event);
    }

    /**
     * Same event shape as trackSuccess, plus the error code and message, reported to Gandalf under
     * "<path>_fail".
     */
    protected void trackError(String errorCode, String errorMsg) {
        final HashMap event = new HashMap();
        event.put("type", "api");
        event.put("api", path);
        event.put("error_code", errorCode);
        event.put("error_msg", errorMsg);
        event.put("params", params);
        event.put("result", "failure");
        APFLog.track(new APFLog.Builder("pay_sdk", "api")
                .setExtraInfo(event)
                .build());
        Gandalf.trackFrameWork(FrameworkApp.PAY, path + "_fail", event);
    }

}
