/*
 * Helpers that query the device's active network (connected or not, Wi-Fi or mobile, mobile
 * generation class, operator code), choose an HTTP proxy from the active network's extra info, run
 * one blocking GET or POST over HttpURLConnection, and URL-encode key/value pairs into a query
 * string. doHttp calls fillProxy first, then applies headers and body, reads the reply through
 * DoneHandlerInputStream and records URL, body, status and response or reason in a ResultModel.
 * getNetworkClass combines isWifiConnected with getMobileNetworkClass, and the connectivity checks
 * share getActiveNetworkInfo. Each method first asks PatchProxy whether a redirect exists for its
 * id and, if so, returns the dispatched result instead of running its own body.
 */
package com.baidu.lbs.waimai.woodylibrary.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public final class NetworkUtil {
    /**
     * Handed to every PatchProxy check in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds; doHttp passes the same values as literals to setConnectTimeout and
     * setReadTimeout rather than reading these constants.
     */
    private static final int CONNECT_TIMEOUT = 30000;
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    /**
     * Values returned by getMobileNetworkClass; getNetworkClass also returns 0 while on Wi-Fi.
     */
    public static final int NETWORK_CLASS_2_G = 1;
    public static final int NETWORK_CLASS_3_G = 2;
    public static final int NETWORK_CLASS_4_G = 3;
    public static final int NETWORK_CLASS_UNKNOWN = 0;
    public static final String NETWORK_OPERATOR_CHINA_MOBILE = "46000";
    public static final String NETWORK_OPERATOR_CHINA_TELECOM = "46003";
    public static final String NETWORK_OPERATOR_CHINA_UNICOM = "46001";
    /**
     * Raw network type codes; 14 and 15 appear by name as case labels in getMobileNetworkClass,
     * while 13 appears there as a literal.
     */
    private static final int NETWORK_TYPE_EHRPD = 14;
    private static final int NETWORK_TYPE_HSPAP = 15;
    private static final int NETWORK_TYPE_LTE = 13;
    private static final int READ_TIMEOUT = 15000;

    /**
     * Latches end of stream: once the wrapped stream returns -1 from the three-argument read,
     * later calls return -1 without touching it again. Only this read overload is overridden, so
     * the single-byte read and skip still reach the wrapped stream directly.
     */
    public static final class DoneHandlerInputStream extends FilterInputStream {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * False until the wrapped read reports -1; never reset afterwards.
         */
        private boolean done;

        public DoneHandlerInputStream(InputStream in) {
            super(in);
            this.done = false;
        }

        public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            if (PatchProxy.isSupport(new Object[]{buffer, new Integer(byteOffset), new Integer(byteCount)}, this, changeQuickRedirect, false, 162, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{buffer, new Integer(byteOffset), new Integer(byteCount)}, this, changeQuickRedirect, false, 162, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
            } else if (this.done) {
                return -1;
            } else {
                // A zero byteCount can yield 0 here, which is returned as is; only -1 sets the
                // latch.
                int nread = super.read(buffer, byteOffset, byteCount);
                if (nread != -1) {
                    return nread;
                }
                this.done = true;
                return -1;
            }
        }
    }

    private NetworkUtil() {
    }

    /**
     * A null context or a missing ConnectivityManager both give null, so callers treat them the
     * same as having no active network.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 163, new Class[]{Context.class}, NetworkInfo.class)) {
            return (NetworkInfo) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 163, new Class[]{Context.class}, NetworkInfo.class);
        } else if (context == null) {
            return null;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                return null;
            }
            return connectivityManager.getActiveNetworkInfo();
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 164, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 164, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // A null NetworkInfo yields false instead of an exception.
        return networkInfo == null ? false : networkInfo.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 165, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 165, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // A network that exists but is not connected gives false.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * Same checks as isWifiConnected but against TYPE_MOBILE, so for one NetworkInfo at most one
     * of the two returns true.
     */
    public static boolean isMobileConnected(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 166, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 166, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    /**
     * Maps the radio's raw type code to a class: code 13 returns 3 (NETWORK_CLASS_4_G), code 14
     * returns 2, code 1 breaks out of the switch and returns 1, and an unlisted code such as 0 or
     * 16 returns 0. Connectivity is not checked, so the class reflects what the radio reports even
     * when no data connection is up.
     */
    public static int getMobileNetworkClass(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 167, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 167, new Class[]{Context.class}, Integer.TYPE)).intValue();
        } else if (context == null) {
            return 0;
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager == null) {
                return 0;
            }
            switch (telephonyManager.getNetworkType()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    // Breaking here falls through to the return of 1 after the switch, the 2G
                    // class.
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case NETWORK_TYPE_EHRPD /*14*/:
                case NETWORK_TYPE_HSPAP /*15*/:
                    return 2;
                case 13:
                    return 3;
                default:
                    return 0;
            }
            return 1;
        }
    }

    /**
     * Wi-Fi takes priority: while it is connected the result is 0, the same value as
     * NETWORK_CLASS_UNKNOWN, whatever the radio reports; otherwise the mobile class is returned.
     */
    public static int getNetworkClass(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 168, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 168, new Class[]{Context.class}, Integer.TYPE)).intValue();
        } else if (isWifiConnected(context)) {
            return 0;
        } else {
            return getMobileNetworkClass(context);
        }
    }

    /**
     * Returns an empty string for a null context or missing TelephonyManager; otherwise whatever
     * the service reports, which may itself be empty.
     */
    public static String getNetworkOperator(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 169, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 169, new Class[]{Context.class}, String.class);
        } else if (context == null) {
            return "";
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager == null) {
                return "";
            }
            return telephonyManager.getNetworkOperator();
        }
    }

    /**
     * Case-insensitive, so "get" and "Post" both pass; any other method gives false.
     */
    private static boolean isSupportMethod(String method) {
        if (PatchProxy.isSupport(new Object[]{method}, null, changeQuickRedirect, true, 170, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{method}, null, changeQuickRedirect, true, 170, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (METHOD_GET.equalsIgnoreCase(method) || METHOD_POST.equalsIgnoreCase(method)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Blocking; every failure is caught and stored in the ResultModel rather than thrown, apart
     * from non-Exception throwables, which are rethrown after cleanup.
     */
    public static ResultModel doHttp(Context context, String method, String url, String body, Map<String, String> headers) {
        if (PatchProxy.isSupport(new Object[]{context, method, url, body, headers}, null, changeQuickRedirect, true, 171, new Class[]{Context.class, String.class, String.class, String.class, Map.class}, ResultModel.class)) {
            return (ResultModel) PatchProxy.accessDispatch(new Object[]{context, method, url, body, headers}, null, changeQuickRedirect, true, 171, new Class[]{Context.class, String.class, String.class, String.class, Map.class}, ResultModel.class);
        }
        // URL and body are recorded before any network work, so they are present even when an
        // exception ends the request early.
        ResultModel resultModel = new ResultModel();
        resultModel.setUrl(url);
        resultModel.setRequestBody(body);
        OutputStream os = null;
        BufferedReader input = null;
        HttpURLConnection connection = null;
        try {
            // An exception inside fillProxy, for example from a null context, is caught below and
            // becomes the reason.
            Proxy proxy = fillProxy(context);
            if (proxy != null) {
                connection = (HttpURLConnection) new URL(url).openConnection(proxy);
            } else {
                connection = (HttpURLConnection) new URL(url).openConnection();
            }
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(30000);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (entry != null) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            // The method string is passed on as given; a value HttpURLConnection rejects throws
            // ProtocolException, which the Exception handler records as the reason.
            connection.setRequestMethod(method);
            if (METHOD_POST.equalsIgnoreCase(method)) {
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // For a null or empty POST body no output stream is opened, so the request carries
                // no body.
                if (body != null && !body.isEmpty()) {
                    connection.setUseCaches(false);
                    byte[] entity = body.getBytes();
                    // The fixed length is the byte count, not the character count: a body of "é"
                    // encoded as UTF-8 declares 2 bytes, so declaring body.length() would mismatch
                    // the bytes actually written.
                    connection.setFixedLengthStreamingMode(entity.length);
                    os = new BufferedOutputStream(connection.getOutputStream());
                    os.write(entity);
                    os.flush();
                }
            } else {
                connection.setDoInput(true);
                connection.setDoOutput(false);
            }
            connection.connect();
            int responseStatus = connection.getResponseCode();
            // Each line is rejoined with the platform separator, so original line endings are
            // replaced and a trailing separator is always added; "a\r\nb" becomes "a\nb\n" on a
            // system whose separator is "\n".
            String line1 = System.getProperty("line.separator");
            StringBuffer stringBuffer = new StringBuffer();
            // Only status 200 reads the body as a response; 201, 204 and every other code go to
            // the error branch.
            if (responseStatus == 200) {
                InputStream input2 = connection.getInputStream();
                BufferedReader input3 = new BufferedReader(new InputStreamReader(new DoneHandlerInputStream(input2)));
                while (true) {
                    String line = input3.readLine();
                    if (line == null) {
                        break;
                    }
                    stringBuffer.append(line).append(line1);
                }
                resultModel.setResponse(stringBuffer.toString());
                // Stored in the shared variable so the cleanup code below closes this reader.
                input = input3;
            } else {
                // Only the first line of the error body is kept as the reason
                InputStream errorInput = connection.getErrorStream();
                input = errorInput == null ? null : new BufferedReader(new InputStreamReader(new DoneHandlerInputStream(errorInput)));
                stringBuffer.append(input == null ? null : input.readLine()).append(line1);
                resultModel.setReason(stringBuffer.toString());
            }
            // The HTTP status as text, for example "404", set on both branches; the exception path
            // never reaches this line.
            resultModel.setErrno(String.valueOf(responseStatus));
            // Cleanup order is output stream, reader, then disconnect; the same sequence is
            // repeated in each handler, and close failures are only printed.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e22) {
            e22.printStackTrace();
            // The reason becomes the exception's toString, for example a SocketTimeoutException
            // when no data arrives for 15 seconds after connecting.
            resultModel.setReason(e22.toString());
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e222) {
                    e222.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e2222) {
                    e2222.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Throwable th) {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e22222) {
                    e22222.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e222222) {
                    e222222.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            // Rethrown after the same cleanup, so errors still propagate to the caller.
            throw th;
        }
        return resultModel;
    }

    // Picks the carrier WAP gateway proxy for WAP APNs; direct connection for NET APNs
    public static Proxy fillProxy(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 172, new Class[]{Context.class}, Proxy.class)) {
            return (Proxy) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 172, new Class[]{Context.class}, Proxy.class);
        }
        NetworkInfo otherInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // A null network or null extra info skips both the prefix match and the default-proxy
        // check, returning null.
        if (!(otherInfo == null || otherInfo.getExtraInfo() == null)) {
            String extraInfo = otherInfo.getExtraInfo().toLowerCase();
            if (extraInfo != null) {
                if (extraInfo.startsWith("cmwap") || extraInfo.startsWith("uniwap") || extraInfo.startsWith("3gwap")) {
                    return new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
                }
                if (extraInfo.startsWith("ctwap")) {
                    return new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80));
                }
                if (extraInfo.startsWith("cmnet") || extraInfo.startsWith("uninet") || extraInfo.startsWith("ctnet") || extraInfo.startsWith("3gnet")) {
                    return null;
                }
            }
            String proxyHost = android.net.Proxy.getDefaultHost();
            int proxyPort = android.net.Proxy.getDefaultPort();
            if (proxyHost != null && proxyHost.length() > 0) {
                if ("10.0.0.172".equals(proxyHost.trim())) {
                    return new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", proxyPort));
                }
                if ("10.0.0.200".equals(proxyHost.trim())) {
                    return new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80));
                }
            }
        }
        return null;
    }

    /**
     * Builds key=value pairs joined by "&", encoding both sides as UTF-8 with URLEncoder: pairs
     * ("a","1 2") and ("b",null) give "a=1+2&b=". Null pairs and pairs with a null or empty key
     * are skipped, and a null list gives an empty string.
     */
    public static String parameters2String(List<Pair<String, String>> parameters) {
        if (PatchProxy.isSupport(new Object[]{parameters}, null, changeQuickRedirect, true, 173, new Class[]{List.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{parameters}, null, changeQuickRedirect, true, 173, new Class[]{List.class}, String.class);
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (parameters != null) {
            for (Pair<String, String> pair : parameters) {
                if (!(pair == null || TextUtils.isEmpty(pair.first))) {
                    try {
                        stringBuilder.append(URLEncoder.encode(pair.first, "UTF-8"));
                        stringBuilder.append("=");
                        stringBuilder.append(URLEncoder.encode(pair.second == null ? "" : pair.second, "UTF-8"));
                        stringBuilder.append("&");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // An encoding failure discards everything built so far and returns an
                        // empty string instead of a partial query.
                        return "";
                    }
                }
            }
            // Each appended pair ends with "&", so the last one is removed; if every pair was
            // skipped the builder is empty and nothing is deleted.
            if (stringBuilder.toString().endsWith("&")) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }
}
