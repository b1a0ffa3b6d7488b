// Stand-in for the code-scan kit's request helpers: the request as a JSON body, its digest, and the reply parsed from JSON.
package com.alipay.scansdk.comm;

import com.alipay.scansdk.consult.CodeConsultRequest;
import com.alipay.scansdk.consult.CodeConsultResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Hex SHA-256 of the request body without its sign. */
    public static String generateSign(CodeConsultRequest request) {
        try {
            String saved = request.sign;
            request.sign = null;
            String body = generateRequestBodyData(request);
            request.sign = saved;
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(body.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            AlipayScanSdkLogger.e("CommonUtils", "generateSign: " + e);
            return "";
        }
    }

    public static String generateRequestBodyData(CodeConsultRequest request) {
        JSONObject json = new JSONObject();
        try {
            json.put("maText", request.maText);
            json.put("maType", request.maType);
            json.put("paiType", request.paiType);
            json.put("codeType", request.codeType);
            json.put("clientId", request.clientId);
            json.put("utdid", request.utdid);
            json.put("oaid", request.oaid);
            json.put("hostAppPkgName", request.hostAppPkgName);
            json.put("productId", request.productId);
            json.put("productChannel", request.productChannel);
            json.put("productVersion", request.productVersion);
            json.put("sceneChannelId", request.sceneChannelId);
            json.put("scene", request.scene);
            json.put("isCache", request.isCache);
            json.put("sign", request.sign);
        } catch (JSONException e) {
            AlipayScanSdkLogger.e("CommonUtils", "generateRequestBodyData: " + e);
        }
        return json.toString();
    }

    /** Null when the reply isn't a JSON object. */
    public static CodeConsultResponse analysisHttpResponse(String httpRes) {
        try {
            JSONObject json = new JSONObject(httpRes);
            CodeConsultResponse response = new CodeConsultResponse();
            response.success = json.optBoolean("success");
            response.resultCode = json.optInt("resultCode");
            response.alipayRouteScheme = json.optString("alipayRouteScheme", null);
            response.cache = json.optString("cache", null);
            response.cacheExpireTime = json.optLong("cacheExpireTime");
            return response;
        } catch (Exception e) {
            AlipayScanSdkLogger.e("CommonUtils", "analysisHttpResponse: " + e);
            return null;
        }
    }
}
