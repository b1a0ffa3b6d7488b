/*
 * Gives callers many shorthand ways to send an HTTP request through the inherited
 * BaseOkHttpClient, and every path ends in one call to sendRequestBody. Each public sendRequest
 * overload first asks PatchProxy.isSupport whether the shared static changeQuickRedirect redirects
 * it. If it does, the overload returns whatever PatchProxy.accessDispatch gives back and skips its
 * own body. Otherwise the overload fills each option it does not take with 0, false or null and
 * forwards to the twelve-argument overload. That overload turns the body parameters into a request
 * body and passes everything, reordered, to sendRequestBody, returning the OkHttp Call that comes
 * back. The constructors only forward their arguments to the matching superclass constructors.
 */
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
 * Holds no per-instance state of its own. Apart from filling in defaults and checking the redirect
 * hook, all work is done by the inherited sendRequestBody at the bottom of the delegation chain.
 */
public class WMOkHttpClient_BAK extends BaseOkHttpClient {
    /**
     * Every overload reads this field and hands it to both PatchProxy calls. Because it is static,
     * one value governs every instance, and whether any method runs its own body depends on what
     * PatchProxy.isSupport decides from it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Forwards the context alone, so the superclass picks its own builder and other settings.
     */
    public WMOkHttpClient_BAK(Context context) {
        super(context);
    }

    /**
     * Lets the caller supply an OkHttpClient.Builder, which is passed through unchanged to the
     * superclass.
     */
    public WMOkHttpClient_BAK(Context context, OkHttpClient.Builder builder) {
        super(context, builder);
    }

    /**
     * Adds the useCookieJar flag; only the superclass interprets it.
     */
    public WMOkHttpClient_BAK(Context context, OkHttpClient.Builder builder, boolean useCookieJar) {
        super(context, builder, useCookieJar);
    }

    /**
     * The fullest constructor; timeStamp goes straight to the superclass and is not kept here.
     */
    public WMOkHttpClient_BAK(Context context, OkHttpClient.Builder builder, boolean useCookieJar, long timeStamp) {
        super(context, builder, useCookieJar, timeStamp);
    }

    /**
     * Simplest form, taking only the URL, header and body parameters and the callback. Every other
     * option takes its default: status, retry count and both timeouts are 0, there is no log key
     * and no forced retry, and there is neither a progress listener nor cache control.
     */
    public Call sendRequest(final String sendUrl, final RequestParams headerParams, final RequestParams bodyParams, final Callback responseCallback) {
        // This pattern repeats in each overload. The Object array and the Class array must list
        // the same parameters in the same order as the signature, and the same numeric constant
        // goes to both isSupport and accessDispatch. Adding, removing or reordering a parameter
        // therefore means updating all four places together, or the dispatch will not match.
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback}, this, changeQuickRedirect, false, 767, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback}, this, changeQuickRedirect, false, 767, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class}, Call.class);
        }
        // Resolves to the twelve-argument overload, the only one with that many parameters, so the
        // untyped null literals cannot make the call ambiguous.
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, 0, 0, null, false, null, null, 0, 0);
    }

    /**
     * Carries a log key and the forced-retry flag through. Status, retry count, timeouts, progress
     * listener and cache control stay at their defaults of 0 or null.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, String logKey, boolean mandatoryRetry) {
        // The flag travels in the Object array as a Byte, 1 for true and 0 for false. The Class
        // array names Boolean.TYPE so it matches the primitive parameter in the signature.
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 768, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 768, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, 0, 0, logKey, mandatoryRetry, null, null, 0, 0);
    }

    /**
     * Adds only cacheControl. Passing null here produces the same downstream call as the
     * four-argument form.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, CacheControl cacheControl) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, cacheControl}, this, changeQuickRedirect, false, 769, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, CacheControl.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, cacheControl}, this, changeQuickRedirect, false, 769, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, CacheControl.class}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, 0, 0, null, false, null, cacheControl, 0, 0);
    }

    /**
     * Adds only a progress listener. It is not used in this class; it is forwarded untouched until
     * sendRequestBody receives it.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, UIProgressRequestListener progressListener) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, progressListener}, this, changeQuickRedirect, false, 770, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, UIProgressRequestListener.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, progressListener}, this, changeQuickRedirect, false, 770, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, UIProgressRequestListener.class}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, 0, 0, null, false, progressListener, null, 0, 0);
    }

    /**
     * Sets only the two timeouts. The overloads without timeout parameters always send 0 for both,
     * so passing 0 and 0 here gives the same call as the four-argument form.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, int connectTimeout, int readTimeout) {
        // The ints are boxed with new Integer for the Object array, while the Class array records
        // Integer.TYPE for each one.
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 771, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 771, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, 0, 0, null, false, null, null, connectTimeout, readTimeout);
    }

    /**
     * Combines the log key and forced-retry flag with a cache control. The timeouts are left at 0,
     * and no progress listener is passed.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, String logKey, boolean mandatoryRetry, CacheControl cacheControl) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), cacheControl}, this, changeQuickRedirect, false, 772, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, CacheControl.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), cacheControl}, this, changeQuickRedirect, false, 772, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, CacheControl.class}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, 0, 0, logKey, mandatoryRetry, null, cacheControl, 0, 0);
    }

    /**
     * Combines the log key and forced-retry flag with a progress listener. Cache control is null
     * and the timeouts are 0.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, String logKey, boolean mandatoryRetry, UIProgressRequestListener progressListener) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), progressListener}, this, changeQuickRedirect, false, 773, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, UIProgressRequestListener.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), progressListener}, this, changeQuickRedirect, false, 773, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, UIProgressRequestListener.class}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, 0, 0, logKey, mandatoryRetry, progressListener, null, 0, 0);
    }

    /**
     * Combines the log key and forced-retry flag with both timeouts. Listener and cache control
     * are null.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, String logKey, boolean mandatoryRetry, int connectTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 774, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 774, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, 0, 0, logKey, mandatoryRetry, null, null, connectTimeout, readTimeout);
    }

    /**
     * Log key, forced retry, cache control and timeouts, but no progress listener. This is the
     * same as the full form with null in the listener slot.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, String logKey, boolean mandatoryRetry, CacheControl cacheControl, int connectTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), cacheControl, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 775, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), cacheControl, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 775, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, 0, 0, logKey, mandatoryRetry, null, cacheControl, connectTimeout, readTimeout);
    }

    /**
     * Log key, forced retry, progress listener and timeouts, with null cache control. Status and
     * retry count remain 0.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, String logKey, boolean mandatoryRetry, UIProgressRequestListener progressListener, int connectTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), progressListener, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 776, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, UIProgressRequestListener.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), progressListener, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 776, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, UIProgressRequestListener.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, 0, 0, logKey, mandatoryRetry, progressListener, null, connectTimeout, readTimeout);
    }

    /**
     * Exposes every option except status and retry count. Both of those are sent as 0.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, String logKey, boolean mandatoryRetry, UIProgressRequestListener progressListener, CacheControl cacheControl, int connectTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), progressListener, cacheControl, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 777, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, UIProgressRequestListener.class, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), progressListener, cacheControl, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 777, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, String.class, Boolean.TYPE, UIProgressRequestListener.class, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, 0, 0, logKey, mandatoryRetry, progressListener, cacheControl, connectTimeout, readTimeout);
    }

    /**
     * The int here fills the status slot of the twelve-argument overload. Retry count and both
     * timeouts stay 0, and every object option is null. Example: status 3 reaches sendRequestBody
     * as status 3 with a retry count of Integer.valueOf(0).
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, int status) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(status)}, this, changeQuickRedirect, false, 778, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(status)}, this, changeQuickRedirect, false, 778, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, status, 0, null, false, null, null, 0, 0);
    }

    /**
     * Forwards its first int together with both timeouts. Log key, forced retry, listener and
     * cache control stay at their defaults.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, int retryCount, int connectTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 779, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 779, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, retryCount, 0, null, false, null, null, connectTimeout, readTimeout);
    }

    /**
     * Forwards its first int and a cache control. The timeouts are 0, there is no log key, and
     * forced retry is false.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, int retryCount, CacheControl cacheControl) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), cacheControl}, this, changeQuickRedirect, false, 780, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, CacheControl.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), cacheControl}, this, changeQuickRedirect, false, 780, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, CacheControl.class}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, retryCount, 0, null, false, null, cacheControl, 0, 0);
    }

    /**
     * Forwards its first int, a log key and the forced-retry flag. Listener and cache control are
     * null and the timeouts are 0.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, int retryCount, String logKey, boolean mandatoryRetry) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), logKey, new Byte(mandatoryRetry ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 781, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), logKey, new Byte(mandatoryRetry ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 781, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, retryCount, 0, logKey, mandatoryRetry, null, null, 0, 0);
    }

    /**
     * Forwards its first int, a cache control and both timeouts. There is no log key or listener,
     * and forced retry is false.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, int retryCount, CacheControl cacheControl, int connectTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), cacheControl, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 782, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), cacheControl, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 782, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, retryCount, 0, null, false, null, cacheControl, connectTimeout, readTimeout);
    }

    /**
     * Forwards its first int, log key, forced-retry flag and both timeouts. No listener or cache
     * control is passed.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, int retryCount, String logKey, boolean mandatoryRetry, int connectTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 783, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 783, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, retryCount, 0, logKey, mandatoryRetry, null, null, connectTimeout, readTimeout);
    }

    /**
     * Forwards its first int, log key, forced-retry flag and cache control. The timeouts stay 0.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, int retryCount, String logKey, boolean mandatoryRetry, CacheControl cacheControl) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), cacheControl}, this, changeQuickRedirect, false, 784, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE, CacheControl.class}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), cacheControl}, this, changeQuickRedirect, false, 784, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE, CacheControl.class}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, retryCount, 0, logKey, mandatoryRetry, null, cacheControl, 0, 0);
    }

    /**
     * Forwards every option except status and the progress listener. The status slot is filled
     * from the int parameter, and the listener slot gets null.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, int retryCount, String logKey, boolean mandatoryRetry, CacheControl cacheControl, int connectTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), cacheControl, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 785, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(retryCount), logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), cacheControl, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 785, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, String.class, Boolean.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, retryCount, 0, logKey, mandatoryRetry, null, cacheControl, connectTimeout, readTimeout);
    }

    /**
     * Differs from the twelve-argument form only by lacking a progress listener. It puts null in
     * that slot, so no listener reaches sendRequestBody from this entry point; status and retry
     * count pass through in their own slots.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, int status, int retryCount, String logKey, boolean mandatoryRetry, CacheControl cacheControl, int connectTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(status), new Integer(retryCount), logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), cacheControl, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 786, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(status), new Integer(retryCount), logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), cacheControl, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 786, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        return sendRequest(sendUrl, headerParams, bodyParams, responseCallback, status, retryCount, logKey, mandatoryRetry, null, cacheControl, connectTimeout, readTimeout);
    }

    /**
     * End point of every delegation chain in this class and the only overload that does more than
     * fill in defaults. Its redirect check runs again even when another overload has already
     * checked, so a redirect for this method applies to all the shorter forms too.
     */
    public Call sendRequest(String sendUrl, RequestParams headerParams, RequestParams bodyParams, Callback responseCallback, int status, int retryCount, String logKey, boolean mandatoryRetry, UIProgressRequestListener progressListener, CacheControl cacheControl, int connectTimeout, int readTimeout) {
        if (PatchProxy.isSupport(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(status), new Integer(retryCount), logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), progressListener, cacheControl, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 787, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE, UIProgressRequestListener.class, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class)) {
            return (Call) PatchProxy.accessDispatch(new Object[]{sendUrl, headerParams, bodyParams, responseCallback, new Integer(status), new Integer(retryCount), logKey, new Byte(mandatoryRetry ? (byte) 1 : 0), progressListener, cacheControl, new Integer(connectTimeout), new Integer(readTimeout)}, this, changeQuickRedirect, false, 787, new Class[]{String.class, RequestParams.class, RequestParams.class, Callback.class, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE, UIProgressRequestListener.class, CacheControl.class, Integer.TYPE, Integer.TYPE}, Call.class);
        }
        // A null bodyParams yields a null body instead of calling buildRequestBody on it.
        // sendRequestBody takes the same values in a different order, with status and then the
        // boxed retry count last, so swapping the two int arguments here would still compile.
        // Example: status 2 with retry count 1 is sent as ..., 2, Integer.valueOf(1).
        return sendRequestBody(sendUrl, headerParams, bodyParams != null ? bodyParams.buildRequestBody() : null, responseCallback, logKey, mandatoryRetry, progressListener, cacheControl, connectTimeout, readTimeout, status, Integer.valueOf(retryCount));
    }
}
