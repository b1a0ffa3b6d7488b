/*
 * Sends sampled beacon data to the server through an mtop POST and turns the reply into a
 * BeaconConfigResponse for the caller. uploadSamplingDatas first checks that the "INNER" Mtop
 * instance is initialised, builds an MtopParams carrying the raw JSON body, and dispatches it via
 * VirtualBeaconMtop; the async callback hands the Response to getConfigResponse, which reads the
 * "code" field and picks success or error. Each outcome reaches the caller through onSuccess or
 * onError, which do nothing when the callback is null. Errors found before dispatch are reported
 * on the calling thread, while reply outcomes arrive when the async callback runs.
 */
package me.ele.virtualbeacon.net;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import me.ele.virtualbeacon.internal.BeaconConfigResponse;
import me.ele.virtualbeacon.internal.LogCollector;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.Mtop;

public class MtopWebServer {

    private static final String QUERY_CONFIG_API = "mtop.ele.aiot.fingerprint.newRetailShop.getVirtualBeaconConfig";
    private static final String UPLOAD_SAMPLING_API = "mtop.eleme.fingerprint.data.handle";
    private static final String REQUST_VERSION = "1.0";
    /**
     * Created eagerly when the class loads; together with the private constructor this makes
     * getInstance always return the same object.
     */
    private static MtopWebServer webServer = new MtopWebServer();

    public static MtopWebServer getInstance() {
        return webServer;
    }

    private MtopWebServer() {
    }

    private MtopRequest initMtopRequest(String api) {
        MtopRequest request = new MtopRequest();
        request.setApiName(api);
        request.setVersion(REQUST_VERSION);
        request.setNeedEcode(false);
        request.setNeedSession(false);
        return request;
    }

    private HashMap<String, Object> buildDownloadConfigParam() {
        HashMap<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("systemVersion", Build.VERSION.RELEASE);
        requestData.put("deviceBrand", Build.BRAND);
        requestData.put("deviceModel", Build.MODEL);
        requestData.put("osType", "Android");
        requestData.put("thingModelVersion", 0);
        requestData.put("resourceVersion", 0);
        requestData.put("clientType", "newRetail");
        requestData.put("cityId", 1);
        requestData.put("productKey", "TEST");
        return requestData;
    }

    private String getConfigModel(Context context, BaseOutDo response) {
        try {
            if (response != null && response.getData() instanceof JSONObject) {
                String result = JSONObject.toJSONString(response.getData());
                // 缺少code时抛出异常，此时返回null
                int code = ((JSONObject) response.getData()).getInteger("code");
                return result;
            }
        } catch (Exception e) {
            // 忽略，返回null
        }
        return null;
    }

    /**
     * Returns the JSON text of the response data, or an empty string when the response or its data
     * is null; the outcome itself is delivered only through the callback.
     */
    private String getConfigResponse(Context context, Response response, MtopWebServerCallback mtopWebServerCallback) {
        String result = "";
        BeaconConfigResponse beaconConfigResponse = null;
        try {
            // getData is declared as JSONObject, so the instanceof test is false only when the
            // data is null.
            if (response != null && response.getData() instanceof JSONObject) {
                result = JSONObject.toJSONString(response.getData());
                // fastjson's getInteger returns null for a missing "code", and unboxing that into
                // int throws, which lands in the catch below as "Upload response Exception".
                int code = response.getData().getInteger("code");
                LogCollector.error("VirtualBeaconHTTP", "mtop Upload Success code: " + code + " data:" + response.getData().toString());
                // Any code other than 200 is reported through onError.
                switch (code) {
                    case 200: // 返回配置
                        JSONObject resultObj = response.getData().getJSONObject("result");
                        if (resultObj != null) {
                            beaconConfigResponse = JSONObject.toJavaObject(resultObj, BeaconConfigResponse.class);
                        }
                        if (beaconConfigResponse != null) {
                            LogCollector.error("VirtualBeaconHTTP", "Config: " + beaconConfigResponse.toString());
                            onSuccess(mtopWebServerCallback, beaconConfigResponse.toString(), beaconConfigResponse);
                        } else {
                            LogCollector.error("VirtualBeaconHTTP", "Config is null");
                            onError(mtopWebServerCallback, "Config is null");
                        }
                        break;
                    case 208:
                        onError(mtopWebServerCallback, "code is 208");
                        break;
                    case 209:
                        onError(mtopWebServerCallback, "code is 209");
                        break;
                    default:
                        onError(mtopWebServerCallback, "code is " + code);
                        break;
                }
            } else {
                LogCollector.error("VirtualBeaconHTTP", "Upload is null or Invalid format");
                onError(mtopWebServerCallback, "Upload is null or Invalid format");
            }
        } catch (Exception e) {
            LogCollector.error("VirtualBeaconHTTP", "Upload response Exception: " + e.toString());
            onError(mtopWebServerCallback, "Upload response Exception");
        }
        return result;
    }

    /**
     * 直接上传采样的数据，并且获取动态配置
     */
    public void uploadSamplingDatas(
            final Context context,
            String uploadData,
            final MtopWebServerCallback mtopWebServerCallback) {
        try {
            Mtop mtopInstance = Mtop.getInstance("INNER");
            // A null instance is treated the same as one whose SDK is not yet initialised, and
            // nothing is sent.
            boolean isInit = mtopInstance != null ? mtopInstance.checkMtopSDKInit() : false;
            if (!isInit) {
                onError(mtopWebServerCallback, "mtop not init");
                return;
            }
            MtopParams mtopParams = new MtopParams();
            mtopParams.api = "mtop.ele.aiot.fingerprint.newRetailShop.getBeaconConfigAndUpload";
            mtopParams.version = "1.0";
            mtopParams.method = "POST";
            // The upload travels as the prebuilt JSON string in jsonData; the data map is left
            // null.
            mtopParams.jsonData = uploadData;
            // useWua is turned on while needEcode keeps its default of false.
            mtopParams.useWua = true;

            // The anonymous callback captures context and the caller's callback, which is why both
            // parameters are final.
            VirtualBeaconMtop.getInstance().asyncRequest(mtopParams, new IMtopCallback() {
                @Override
                public void onResponse(Response response) {
                    LogCollector.error("VirtualBeaconHTTP", "mtop request start, requestParams=" + response.getData());
                    getConfigResponse(context, response, mtopWebServerCallback);
                }
            });
        } catch (Exception e) {
            LogCollector.error("http", "downloadConfig fail:" + e.toString());
            onError(mtopWebServerCallback, "uploadSamplingDatas Exception");
        }
    }

    /**
     * Null-safe forwarders: with a null callback the outcome is silently dropped.
     */
    private void onError(MtopWebServerCallback callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    private void onSuccess(MtopWebServerCallback callback, String jsonResponse, Object response) {
        if (callback != null) {
            callback.onSuccess(jsonResponse, response);
        }
    }

    /**
     * 请求结果的回调
     */
    public interface MtopWebServerCallback {
        /**
         * json is the BeaconConfigResponse's toString text and response is the object itself.
         */
        void onSuccess(String json, Object response);

        /**
         * message is a short reason such as "mtop not init" or "code is 209".
         */
        void onError(String message);
    }
}
