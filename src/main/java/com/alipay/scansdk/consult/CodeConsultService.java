/*
 * Validates a scan-consult request, fills it with device, host-app and build details plus a
 * signature, and wraps it in a call object. The call's execute method answers either from a
 * locally matched cache rule or by posting the request through HttpUtils.post. One static
 * ConsultCache is shared by every call. Successful server replies store new cache rules and an
 * expiry time in SDK settings and then ask that cache to reload, on a background executor while
 * the caller already has its result. newCall must come first, because paiType and sign are set
 * there and execute relies on them.
 */
package com.alipay.scansdk.consult;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.scansdk.comm.AlipayScanSdkLogger;
import com.alipay.scansdk.comm.AlipayScanTaskExecutor;
import com.alipay.scansdk.comm.AuthManager;
import com.alipay.scansdk.comm.CommonUtils;
import com.alipay.scansdk.comm.DeviceInfo;
import com.alipay.scansdk.comm.HostApplication;
import com.alipay.scansdk.comm.SDKSettingsConfig;
import com.alipay.scansdk.consult.net.HttpUtils;

/**
 * Code consult service
 */
public class CodeConsultService {
    private final static String TAG = CodeConsultService.class.getSimpleName();

    /**
     * Shared by all calls and by refreshLocalCachesRule; its rules change whenever a successful
     * server response is saved.
     */
    private static ConsultCache consultCache = new ConsultCache();

    /**
     * refresh local cache regex
     */
    public static void refreshLocalCachesRule() {
        // Reloads the cache's extra rules; the background tasks in CodeConsultCall do the same
        // after saving fresh rules.
        consultCache.refreshExtraCachesRegex();
    }

    /**
     * new consult call
     */
    public static CodeConsultCall newCall(CodeConsultRequest request) throws Exception {
        // Checks run in order, so a request missing fields fails before the auth check touches the
        // host application context.
        if (request == null) {
            throw new Exception("request is null");
        }
        if (TextUtils.isEmpty(request.maText)) {
            throw new Exception("request maText is null");
        }
        if (TextUtils.isEmpty(request.maType)) {
            throw new Exception("request maType is null");
        }

        // A failed signature check stops the call before any device data is written into the
        // request.
        if (!AuthManager.checkSign(HostApplication.getInstance().getApplicationContext())) {
            throw new Exception("scanSdk auth failed");
        }

        // Must run before the signature is generated, so that paiType and codeType are in place
        // when signing and execute can read paiType.
        applyCodeType(request);
        request.clientId = DeviceInfo.getInstance().getClientId();
        request.utdid = DeviceInfo.getInstance().getUTDID();
        request.oaid = DeviceInfo.getInstance().getOAID();
        request.hostAppPkgName = HostApplication.getInstance().getPackageName();
        request.productId = SDKSettingsConfig.SDK_PRODUCT_ID;
        request.productChannel = SDKSettingsConfig.SDK_PRODUCT_ID;
        request.productVersion = "1.0.0";
        request.sceneChannelId = Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
        request.scene = "alipay_scan_sdk";
        // Signing comes last so every field set above is present when the signature is computed;
        // changing a field after this line would leave the signature stale.
        request.sign = CommonUtils.generateSign(request);
        return new CodeConsultCall(request);
    }

    /**
     * Calculation pai template type
     */
    private static void applyCodeType(CodeConsultRequest request) {
        if (null == request) {
            return;
        }
        String paiType;
        String codeType = null;
        // maType is matched case-insensitively: "pdf417" gives paiType lottery with codeType
        // pdf417, "Product" gives barCode with codeType null, and an unlisted type such as "aztec"
        // falls back to qrCode.
        if ("PRODUCT".equalsIgnoreCase(request.maType)
                || "MEDICINE".equalsIgnoreCase(request.maType)
                || "EXPRESS".equalsIgnoreCase(request.maType)
                || "BARCODE".equalsIgnoreCase(request.maType)) {
            paiType = "barCode";
        } else if ("QR".equalsIgnoreCase(request.maType)) {
            paiType = "qrCode";
        } else if ("DM".equalsIgnoreCase(request.maType)) {
            paiType = "lottery";
            codeType = "dm";
        } else if ("PDF417".equalsIgnoreCase(request.maType)) {
            paiType = "lottery";
            codeType = "pdf417";
        } else if ("NARROW".equalsIgnoreCase(request.maType)) {
            paiType = "narrow";
            codeType = "narrow";
        } else if ("HMCODE".equalsIgnoreCase(request.maType)) {
            paiType = "hmCode";
            // For HMCODE the caller's typeName is passed through unchanged, so it may be null.
            codeType = request.typeName;
        } else {
            paiType = "qrCode";
        }
        // Both fields are overwritten on every call, so a codeType the caller set is cleared
        // unless the branch above assigns one.
        request.paiType = paiType;
        request.codeType = codeType;
    }

    /**
     * CodeConsultCall
     */
    public static class CodeConsultCall {
        /**
         * request data
         */
        private CodeConsultRequest request;

        /**
         * Stores the caller's request object itself, so flags such as isCache set during execute
         * are visible on the caller's object.
         */
        public CodeConsultCall(CodeConsultRequest request) {
            this.request = request;
        }

        /**
         * synchronous execution
         */
        public CodeConsultResult execute() {
            // Network I/O follows, so a call from the main thread fails with IllegalStateException
            // instead of blocking it.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Please run in the sub thread");
            }
            // qrCode type match cache,disableCache=false
            if (!request.disableCache
                    && "qrCode".equalsIgnoreCase(request.paiType)
                    && consultCache.isClientMatch(request.maText)) {
                // The cache path needs a qrCode request, caching allowed and a matching rule; if
                // buildClientResult returns null, execution falls through to the server request.
                CodeConsultResponse response = consultCache.buildClientResult(request);
                if (null != response) {
                    // The flag is set on the same request object that is then re-posted in the
                    // background.
                    request.isCache = true;
                    // The cached answer is returned at once while the request is re-sent in the
                    // background, only to refresh rules for later lookups.
                    refreshCacheAsync(request);
                    return new CodeConsultResult(
                            response.alipayRouteScheme,
                            CodeConsultResult.ConsultStatus.ALIPAY_SUPPORT,
                            response.resultCode);
                }
            }

            AlipayScanSdkLogger.d(TAG, "syncFetchResponseFromHttpServer begin");
            // Reached when caching is disabled, the type is not qrCode, no rule matches, or the
            // cache built no response.
            CodeConsultResult result = fetchFromServer(request);
            AlipayScanSdkLogger.d(TAG, "syncFetchResponseFromHttpServer end, result=" + (result == null ? "" : result.toString()));
            return result;
        }

        /**
         * async refresh cache
         */
        private void refreshCacheAsync(CodeConsultRequest request) {
            // Runs on the SDK executor; its outcome never reaches the caller, and a non-200 reply
            // or an unsuccessful response leaves the saved rules unchanged.
            AlipayScanTaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String requestData = CommonUtils.generateRequestBodyData(request);
                    AlipayScanSdkLogger.d(TAG, "Http asyncFetchResponseFromHttpServer Cache request: " + requestData);
                    Pair<Integer, String> pair = HttpUtils.post(requestData, request.serverUrl);
                    final int httpCode = pair.first;
                    final String httpRes = pair.second;
                    AlipayScanSdkLogger.d(TAG, "Http asyncFetchResponseFromHttpServer Cache response: " + pair.toString());
                    if (httpCode == 200) {
                        CodeConsultResponse response = CommonUtils.analysisHttpResponse(httpRes);
                        if (response != null && response.success) {
                            final long cacheExpireTime = response.cacheExpireTime;
                            // Rules and expiry are stored before the shared cache is asked to
                            // reload its extra rules.
                            SDKSettingsConfig.save("caches_regex", response.cache);
                            SDKSettingsConfig.save("caches_expire_time", String.valueOf(cacheExpireTime));
                            consultCache.refreshExtraCachesRegex();
                        }
                    }
                }
            });
        }

        /**
         * fetch from server
         */
        private CodeConsultResult fetchFromServer(final CodeConsultRequest request) {
            // Posts synchronously; pair.first is the HTTP status, or -1000 when HttpUtils caught
            // an exception.
            String requestData = CommonUtils.generateRequestBodyData(request);
            AlipayScanSdkLogger.d(TAG, "Http request :" + requestData);
            Pair<Integer, String> pair = HttpUtils.post(requestData, request.serverUrl);
            final int httpCode = pair.first;
            final String httpRes = pair.second;
            AlipayScanSdkLogger.d(TAG, "Http response :" + pair.toString());
            // Only a 200 with a non-empty, parsable body yields a parsed result. Anything else
            // falls to the RPC-error result carrying httpCode, such as -1000 after an exception or
            // 404 from the server.
            if (httpCode == 200) {
                if (!TextUtils.isEmpty(httpRes)) {
                    final CodeConsultResponse tmpResponse = CommonUtils.analysisHttpResponse(httpRes);
                    if (null != tmpResponse) {
                        // Rules are saved on the executor so the result returns without waiting;
                        // they are stored only when the response reports success, yet the result
                        // below is built even for an unsuccessful response.
                        AlipayScanTaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                final long cacheExpireTime = tmpResponse.cacheExpireTime;
                                final String cache = tmpResponse.cache;
                                if (tmpResponse.success) {
                                    SDKSettingsConfig.save("caches_regex", cache);
                                    SDKSettingsConfig.save("caches_expire_time", String.valueOf(cacheExpireTime));
                                    consultCache.refreshExtraCachesRegex();
                                }
                            }
                        });
                        return CodeConsultResponse.createCodeConsultResult(tmpResponse);
                    }
                }
            }

            // Also reached with httpCode 200 when the body is empty or does not parse, so the code
            // in this result alone does not mean success.
            return new CodeConsultResult(null, CodeConsultResult.ConsultStatus.ALIPAY_RPC_ERROR, httpCode);
        }
    }
}
