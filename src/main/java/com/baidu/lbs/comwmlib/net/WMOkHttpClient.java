package com.baidu.lbs.comwmlib.net;

import android.content.Context;

import com.baidu.lbs.comwmlib.net.callback.UIProgressRequestListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * Thin front end over BaseOkHttpClient. Every sendRequest overload fills in the arguments it does
 * not take with 0, null or false. It then hands off to the twelve-parameter overload, the only one
 * that reaches sendRequestBody. The int slots are positional, not named, so the same caller value
 * can land in a different slot depending on which overload is picked. Read each overload's
 * forwarding call before swapping one for another.
 */
public class WMOkHttpClient extends BaseOkHttpClient {
    /**
     * PatchProxy reads this field in every guard below. Nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instantiates a new WM ok http client.
     *
     * @param context the context
     */
    public WMOkHttpClient(Context context) {
        super(context);
    }

    /**
     * Instantiates a new WM ok http client.
     *
     * @param context the context
     * @param builder the builder
     */
    public WMOkHttpClient(Context context, OkHttpClient.Builder builder) {
        super(context, builder);
    }

    /**
     * Instantiates a new WM ok http client.
     *
     * @param context  the context
     * @param builder  the builder
     * @param useCache the use cache
     */
    public WMOkHttpClient(Context context, OkHttpClient.Builder builder, boolean useCache) {
        super(context, builder, useCache);
    }

    /**
     * Instantiates a new WM ok http client.
     *
     * @param context   the context
     * @param builder   the builder
     * @param useCache  the use cache
     * @param cacheSize the cache size
     */
    public WMOkHttpClient(Context context, OkHttpClient.Builder builder, boolean useCache, long cacheSize) {
        super(context, builder, useCache, cacheSize);
    }

    /*******************************
     * 以下为相同URL / RequestParam参数 不同的方法重载 *
     ********************************/

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback) {
        // This guard opens every overload. PatchProxy checks, using changeQuickRedirect, whether a
        // patch replaces this method. If one does, its return value is used and the forwarding
        // call below never runs. The number passed differs per overload, running from 746 to 766
        // in the order the overloads appear. A copied guard needs its own number and a Class[]
        // that matches its own parameter list, in declaration order.
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback}, this, changeQuickRedirect, false, 746, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback}, this, changeQuickRedirect, false, 746, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class}, Call.class);
        }
        // Defaults for everything not given: all four int slots 0, no tag, pollTag false, no
        // listener and no cache control.
        return sendRequest(url, requestParams, bodyParams, callback, 0, 0, null, false, null, null, 0, 0);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, String tag, boolean pollTag) {
        // pollTag goes into the argument array as a Byte, 1 for true and 0 for false, while its
        // Class[] entry stays Boolean.TYPE. Every overload with pollTag does the same, so keep the
        // two arrays in step when copying a guard.
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 747, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 747, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE}, Call.class);
        }
        // tag and pollTag go through as given, and every int slot is 0.
        return sendRequest(url, requestParams, bodyParams, callback, 0, 0, tag, pollTag, null, null, 0, 0);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param cacheControl  the cache control
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, CacheControl cacheControl) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, cacheControl}, this, changeQuickRedirect, false, 748, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, CacheControl.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, cacheControl}, this, changeQuickRedirect, false, 748, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, CacheControl.class}, Call.class);
        }
        // Only cacheControl is added to the defaults. A caller passing a literal null as the fifth
        // argument matches both this overload and the UIProgressRequestListener one, so a cast is
        // needed to pick one.
        return sendRequest(url, requestParams, bodyParams, callback, 0, 0, null, false, null, cacheControl, 0, 0);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param listener      the listener
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, UIProgressRequestListener listener) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, listener}, this, changeQuickRedirect, false, 749, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, UIProgressRequestListener.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, listener}, this, changeQuickRedirect, false, 749, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, UIProgressRequestListener.class}, Call.class);
        }
        // listener is the only value added to the defaults. Overloads without a listener parameter
        // always pass null for it.
        return sendRequest(url, requestParams, bodyParams, callback, 0, 0, null, false, listener, null, 0, 0);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param connTimeout   the conn timeout
     * @param readTimeout   the read timeout
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, int connTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 750, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 750, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        // connTimeout and readTimeout go into the last two int slots, and the first pair stays 0.
        // The single-timeout overload routes its connTimeout into the first slot instead.
        return sendRequest(url, requestParams, bodyParams, callback, 0, 0, null, false, null, null, connTimeout, readTimeout);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @param cacheControl  the cache control
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, String tag, boolean pollTag, CacheControl cacheControl) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0), cacheControl}, this, changeQuickRedirect, false, 751, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, CacheControl.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0), cacheControl}, this, changeQuickRedirect, false, 751, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, CacheControl.class}, Call.class);
        }
        // tag, pollTag and cacheControl go through, and every int slot is 0.
        return sendRequest(url, requestParams, bodyParams, callback, 0, 0, tag, pollTag, null, cacheControl, 0, 0);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @param listener      the listener
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, String tag, boolean pollTag, UIProgressRequestListener listener) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0), listener}, this, changeQuickRedirect, false, 752, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, UIProgressRequestListener.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0), listener}, this, changeQuickRedirect, false, 752, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, UIProgressRequestListener.class}, Call.class);
        }
        // listener is added to tag and pollTag, and every int slot is 0. A literal null as the
        // last argument matches both this and the CacheControl overload with tag and pollTag, so
        // callers must cast.
        return sendRequest(url, requestParams, bodyParams, callback, 0, 0, tag, pollTag, listener, null, 0, 0);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @param connTimeout   the conn timeout
     * @param readTimeout   the read timeout
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, String tag, boolean pollTag, int connTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0), new Integer(connTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 753, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0), new Integer(connTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 753, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        // As in the plain two-timeout overload, connTimeout and readTimeout take the last two int
        // slots and the first pair stays 0.
        return sendRequest(url, requestParams, bodyParams, callback, 0, 0, tag, pollTag, null, null, connTimeout, readTimeout);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @param cacheControl  the cache control
     * @param connTimeout   the conn timeout
     * @param readTimeout   the read timeout
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, String tag, boolean pollTag, CacheControl cacheControl, int connTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0), cacheControl, new Integer(connTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 754, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0), cacheControl, new Integer(connTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 754, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        // Same int routing as the two-timeout overloads, with cacheControl added.
        return sendRequest(url, requestParams, bodyParams, callback, 0, 0, tag, pollTag, null, cacheControl, connTimeout, readTimeout);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @param listener      the listener
     * @param connTimeout   the conn timeout
     * @param readTimeout   the read timeout
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, String tag, boolean pollTag, UIProgressRequestListener listener, int connTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0), listener, new Integer(connTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 755, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, UIProgressRequestListener.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0), listener, new Integer(connTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 755, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, UIProgressRequestListener.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        // Same int routing as the two-timeout overloads, with listener added.
        return sendRequest(url, requestParams, bodyParams, callback, 0, 0, tag, pollTag, listener, null, connTimeout, readTimeout);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @param listener      the listener
     * @param cacheControl  the cache control
     * @param connTimeout   the conn timeout
     * @param readTimeout   the read timeout
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, String tag, boolean pollTag, UIProgressRequestListener listener, CacheControl cacheControl, int connTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0), listener, cacheControl, new Integer(connTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 756, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, UIProgressRequestListener.class, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, tag, new Byte(pollTag ? (byte) 1 : 0), listener, cacheControl, new Integer(connTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 756, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, UIProgressRequestListener.class, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        // Every optional object goes through. Only the first int pair is fixed at 0.
        return sendRequest(url, requestParams, bodyParams, callback, 0, 0, tag, pollTag, listener, cacheControl, connTimeout, readTimeout);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param connTimeout   the conn timeout
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, int connTimeout) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout)}, this, changeQuickRedirect, false, 757, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout)}, this, changeQuickRedirect, false, 757, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE}, Call.class);
        }
        // A lone connTimeout goes into the fifth argument, the first int slot, and every other int
        // is 0. The two-timeout overload puts its connTimeout in the eleventh slot instead. Adding
        // a readTimeout to a call therefore also moves where connTimeout ends up.
        return sendRequest(url, requestParams, bodyParams, callback, connTimeout, 0, null, false, null, null, 0, 0);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param connTimeout   the conn timeout
     * @param readTimeout   the read timeout
     * @param retry         the retry
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, int connTimeout, int readTimeout, int retry) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), new Integer(readTimeout), new Integer(retry)}, this, changeQuickRedirect, false, 758, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), new Integer(readTimeout), new Integer(retry)}, this, changeQuickRedirect, false, 758, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        // connTimeout takes the first int slot and the sixth slot stays 0. readTimeout and retry
        // fill the last two slots, the ones named connTimeout1 and readTimeout1 in the
        // twelve-parameter overload.
        return sendRequest(url, requestParams, bodyParams, callback, connTimeout, 0, null, false, null, null, readTimeout, retry);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param connTimeout   the conn timeout
     * @param cacheControl  the cache control
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, int connTimeout, CacheControl cacheControl) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), cacheControl}, this, changeQuickRedirect, false, 759, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, CacheControl.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), cacheControl}, this, changeQuickRedirect, false, 759, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, CacheControl.class}, Call.class);
        }
        // connTimeout goes in the first int slot and cacheControl is added. All other ints are 0.
        return sendRequest(url, requestParams, bodyParams, callback, connTimeout, 0, null, false, null, cacheControl, 0, 0);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param connTimeout   the conn timeout
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, int connTimeout, String tag, boolean pollTag) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), tag, new Byte(pollTag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 760, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), tag, new Byte(pollTag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 760, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE}, Call.class);
        }
        // Same int routing as the lone-connTimeout overload, with tag and pollTag added.
        return sendRequest(url, requestParams, bodyParams, callback, connTimeout, 0, tag, pollTag, null, null, 0, 0);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param connTimeout   the conn timeout
     * @param cacheControl  the cache control
     * @param readTimeout   the read timeout
     * @param retry         the retry
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, int connTimeout, CacheControl cacheControl, int readTimeout, int retry) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), cacheControl, new Integer(readTimeout), new Integer(retry)}, this, changeQuickRedirect, false, 761, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), cacheControl, new Integer(readTimeout), new Integer(retry)}, this, changeQuickRedirect, false, 761, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        // Same int routing as the connTimeout, readTimeout and retry overload, with cacheControl
        // added.
        return sendRequest(url, requestParams, bodyParams, callback, connTimeout, 0, null, false, null, cacheControl, readTimeout, retry);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param connTimeout   the conn timeout
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @param readTimeout   the read timeout
     * @param retry         the retry
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, int connTimeout, String tag, boolean pollTag, int readTimeout, int retry) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), tag, new Byte(pollTag ? (byte) 1 : 0), new Integer(readTimeout), new Integer(retry)}, this, changeQuickRedirect, false, 762, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), tag, new Byte(pollTag ? (byte) 1 : 0), new Integer(readTimeout), new Integer(retry)}, this, changeQuickRedirect, false, 762, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        // Same int routing as the connTimeout, readTimeout and retry overload, with tag and
        // pollTag added.
        return sendRequest(url, requestParams, bodyParams, callback, connTimeout, 0, tag, pollTag, null, null, readTimeout, retry);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param connTimeout   the conn timeout
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @param cacheControl  the cache control
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, int connTimeout, String tag, boolean pollTag, CacheControl cacheControl) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), tag, new Byte(pollTag ? (byte) 1 : 0), cacheControl}, this, changeQuickRedirect, false, 763, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE, CacheControl.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), tag, new Byte(pollTag ? (byte) 1 : 0), cacheControl}, this, changeQuickRedirect, false, 763, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE, CacheControl.class}, Call.class);
        }
        // connTimeout goes in the first int slot, with tag, pollTag and cacheControl added. The
        // other ints stay 0.
        return sendRequest(url, requestParams, bodyParams, callback, connTimeout, 0, tag, pollTag, null, cacheControl, 0, 0);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param connTimeout   the conn timeout
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @param cacheControl  the cache control
     * @param readTimeout   the read timeout
     * @param retry         the retry
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, int connTimeout, String tag, boolean pollTag, CacheControl cacheControl, int readTimeout, int retry) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), tag, new Byte(pollTag ? (byte) 1 : 0), cacheControl, new Integer(readTimeout), new Integer(retry)}, this, changeQuickRedirect, false, 764, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), tag, new Byte(pollTag ? (byte) 1 : 0), cacheControl, new Integer(readTimeout), new Integer(retry)}, this, changeQuickRedirect, false, 764, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        // This is the widest of the overloads that put connTimeout first. readTimeout and retry
        // again take the last two int slots, and listener stays null.
        return sendRequest(url, requestParams, bodyParams, callback, connTimeout, 0, tag, pollTag, null, cacheControl, readTimeout, retry);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param connTimeout   the conn timeout
     * @param readTimeout   the read timeout
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @param cacheControl  the cache control
     * @param connTimeout1  the conn timeout 1
     * @param readTimeout1  the read timeout 1
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, int connTimeout, int readTimeout, String tag, boolean pollTag, CacheControl cacheControl, int connTimeout1, int readTimeout1) {
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), new Integer(readTimeout), tag, new Byte(pollTag ? (byte) 1 : 0), cacheControl, new Integer(connTimeout1), new Integer(readTimeout1)}, this, changeQuickRedirect, false, 765, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), new Integer(readTimeout), tag, new Byte(pollTag ? (byte) 1 : 0), cacheControl, new Integer(connTimeout1), new Integer(readTimeout1)}, this, changeQuickRedirect, false, 765, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        // All four ints pass through in their own order, and listener is null. This call uses
        // literal nulls, and it only resolves without casts because exactly one overload has
        // twelve parameters. Adding a second one would make these forwarding calls ambiguous.
        return sendRequest(url, requestParams, bodyParams, callback, connTimeout, readTimeout, tag, pollTag, null, cacheControl, connTimeout1, readTimeout1);
    }

    /**
     * Send request call.
     *
     * @param url           the url
     * @param requestParams the request params
     * @param bodyParams    the body params
     * @param callback      the callback
     * @param connTimeout   the conn timeout
     * @param readTimeout   the read timeout
     * @param tag           the tag
     * @param pollTag       the poll tag
     * @param listener      the listener
     * @param cacheControl  the cache control
     * @param connTimeout1  the conn timeout 1
     * @param readTimeout1  the read timeout 1
     * @return the call
     */
    public Call sendRequest(String url, RequestParams requestParams, RequestParams bodyParams, Callback callback, int connTimeout, int readTimeout, String tag, boolean pollTag, UIProgressRequestListener listener, CacheControl cacheControl, int connTimeout1, int readTimeout1) {
        // If a patch is active for this method, its result is returned and sendRequestBody is not
        // reached from here. Both arrays list all twelve parameters in declaration order. Any
        // change to the signature has to be mirrored in both.
        if (PatchProxy.isSupport(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), new Integer(readTimeout), tag, new Byte(pollTag ? (byte) 1 : 0), listener, cacheControl, new Integer(connTimeout1), new Integer(readTimeout1)}, this, changeQuickRedirect, false, 766, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE, UIProgressRequestListener.class, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{url, requestParams, bodyParams, callback, new Integer(connTimeout), new Integer(readTimeout), tag, new Byte(pollTag ? (byte) 1 : 0), listener, cacheControl, new Integer(connTimeout1), new Integer(readTimeout1)}, this, changeQuickRedirect, false, 766, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE, UIProgressRequestListener.class, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        // This is the only place the request is actually built. The int arguments are passed out
        // of their declared order: connTimeout1 and readTimeout1 go ahead of connTimeout and
        // readTimeout. So this signature's trailing pair lands in sendRequestBody's earlier int
        // positions, and its leading pair in the last two. readTimeout is passed boxed. A null
        // bodyParams gives a null body. Otherwise buildRequestBody() runs on every call, so the
        // body reflects bodyParams as they are at this moment.
        return sendRequestBody(url, requestParams, bodyParams != null ? bodyParams.buildRequestBody() : null, callback, tag, pollTag, listener, cacheControl, connTimeout1, readTimeout1, connTimeout, Integer.valueOf(readTimeout));
    }

}
