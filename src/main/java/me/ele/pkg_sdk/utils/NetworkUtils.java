/*
 * Sends GET requests through the network handlers supplied by PkgSDK.adapter() and checks what
 * comes back. Plain requests go getStringSync to requestSync; resource prefetches go
 * prefetchResSync to buildNetworkResquest to requestResSync, which swaps any response failing
 * verification for an empty one with status "412". verification decides acceptance and returns the
 * payload itself, a File or the byte array, and getBytes turns that payload into bytes, reading
 * the file when needed. With no adapter or handler, requestSync returns null while requestResSync
 * returns the "412" response.
 */
package me.ele.pkg_sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.model.PrefetchResources;
import me.ele.pkg_sdk.network.INetworkHandler;
import me.ele.pkg_sdk.network.NetworkResponse;
import me.ele.pkg_sdk.network.NetworkResquest;

public class NetworkUtils {

    public static String getStringSync(String url, Map<String, String> headerMap) {
        NetworkResponse networkResponse = requestSync(new NetworkResquest(url, "GET", headerMap));
        // Only a status string of exactly "200" counts; the body is then decoded with the platform
        // default charset.
        if (networkResponse != null
                && TextUtils.equals(networkResponse.getStatusCode(), "200")) {
            return new String(networkResponse.getData());
        }
        return null;
    }

    public static NetworkResponse requestSync(NetworkResquest networkResquest) {
        NetworkResponse networkResponse = null;
        INetworkHandler networkHandler = PkgSDK.adapter() != null ? PkgSDK.adapter().getNetworkHandler()
                                                                  : null;
        if (networkHandler != null) {
            networkResponse = networkHandler.requestSync(networkResquest);
        }
        return networkResponse;
    }

    public static NetworkResponse prefetchResSync(PrefetchResources.Resource resource) {
        NetworkResquest networkResquest = buildNetworkResquest(resource);
        // The prefetch handler is chosen per resource by the adapter, separate from the handler
        // requestSync uses.
        INetworkHandler networkHandler = PkgSDK.adapter() != null ? PkgSDK.adapter()
                .getPrefetchNetworkHandler(resource) : null;
        return requestResSync(networkResquest, networkHandler);
    }

    public static NetworkResponse requestResSync(NetworkResquest networkResquest, INetworkHandler networkHandler) {
        NetworkResponse networkResponse = null;
        if (networkHandler != null) {
            networkResponse = networkHandler.requestSync(networkResquest);
        }
        // The replacement keeps nothing from the original response, so headers and the real status
        // code are lost; e.g. a response with an empty body and no data file comes back as a bare
        // "412".
        if (verification(networkResponse) == null) {
            networkResponse = new NetworkResponse();
            networkResponse.setStatusCode("412");
        }
        return networkResponse;
    }

    public static NetworkResquest buildNetworkResquest(PrefetchResources.Resource resource) {
        Map<String, String> headerMap = new HashMap<String, String>();
        // The extra Accept header is sent only when the resource asks for it; otherwise the header
        // map stays empty.
        if (resource.reloadAccept) {
            headerMap.put("Accept", "application/vnd.weex.v20");
        }
        JSONObject object = null;
        try {
            // The whole resource travels with the request as a JSONObject; if conversion throws,
            // it is logged and null is passed, but the request is still built.
            object = (JSONObject)JSONObject.toJSON(resource);
        } catch (Throwable t) {
            LogUtils.logw("NetworkUtils", "buildNetworkResquest failed：" + Log.getStackTraceString(t));
        }
        return new NetworkResquest(resource.url, "GET", headerMap, object);
    }

    public static Object verification(NetworkResponse networkResponse) {
        if (networkResponse == null) {
            return null;
        }
        // An existing data file short-circuits every other check, including the MD5 comparison.
        if (networkResponse.getDataFile() != null && networkResponse.getDataFile().exists()) {
            return networkResponse.getDataFile();
        }
        byte[] bytes = networkResponse.getData();
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // With MD5 checking turned off, any non-empty body is accepted as is.
        if (!PkgSDK.configProvider().enableDefaultDownloaderVerifyMd5()) {
            return networkResponse.getData();
        }
        if (networkResponse.getHeaders() == null) {
            return null;
        }
        List<String> list = null;
        // The header name is matched ignoring case, the first matching entry wins, and only its
        // first value is compared below.
        for (Map.Entry<String, List<String>> entry : networkResponse.getHeaders().entrySet()) {
            if (entry != null && "content-md5".equalsIgnoreCase(entry.getKey())) {
                list = entry.getValue();
                break;
            }
        }
        // With checking on, a response lacking a content-md5 header, or whose value differs from
        // CommonUtils.contentMD5 of the body, is rejected with null.
        if (list != null && !list.isEmpty()) {
            String md5Value = list.get(0);
            if (TextUtils.isEmpty(md5Value)) {
                return null;
            }
            String contentMd5 = CommonUtils.contentMD5(bytes);
            if (TextUtils.equals(md5Value, contentMd5)) {
                return bytes;
            }
        }
        return null;
    }

    public static byte[] getBytes(NetworkResponse networkResponse) {
        Object verified = verification(networkResponse);
        if (verified instanceof byte[]) {
            return (byte[])verified;
        } else if (verified instanceof File) {
            byte[] result = null;
            FileInputStream fis = null;
            DataInputStream dis = null;
            try {
                File file = (File)verified;
                // The buffer is sized from the file length, and readFully throws if the file
                // yields fewer bytes, which lands in the catch and returns null.
                result = new byte[(int)file.length()];
                fis = new FileInputStream(file);
                dis = new DataInputStream(new BufferedInputStream(fis));
                dis.readFully(result);
                return result;
            } catch (Throwable t) {
                LogUtils.logw("NetworkUtils", "getBytes failed：" + Log.getStackTraceString(t));
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Throwable ignore) {

                    }
                }
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (Throwable ignore) {

                    }
                }
            }
        }
        return null;
    }

}
