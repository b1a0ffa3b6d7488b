// Stand-in for the gateway client (mtopsdk): the gateway's answer to one call.
package mtopsdk.mtop.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.util.MtopStatistics;

import org.json.JSONArray;
import org.json.JSONObject;

public class MtopResponse implements Serializable, IMTOPDataObject {
    public static final String SUCCESS = "SUCCESS";
    public static final String NETWORK_ERROR = "ANDROID_SYS_NETWORK_ERROR";
    public static final String NO_SERVER = "ANDROID_SYS_NO_SERVER";

    public enum ResponseSource {
        FRESH_CACHE, EXPIRED_CACHE, NETWORK_REQUEST
    }

    private String api;
    private String v;
    private String retCode;
    private String retMsg;
    private String[] ret;
    private byte[] bytedata;
    private transient JSONObject dataJsonObject;
    private Map<String, List<String>> headerFields;
    private int responseCode;
    private transient MtopStatistics mtopStat;
    public ResponseSource responseSource = ResponseSource.NETWORK_REQUEST;

    public MtopResponse() {
    }

    public MtopResponse(String retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public MtopResponse(String api, String v, String retCode, String retMsg) {
        this.api = api;
        this.v = v;
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    /**
     * Reads the gateway envelope {"api", "v", "ret": ["CODE::message"], "data": {...}} from the
     * bytes and fills api, v, ret, retCode, retMsg and the data object.
     */
    public void parseJsonByte() {
        if (bytedata == null || bytedata.length == 0) {
            if (retCode == null) {
                retCode = NETWORK_ERROR;
                retMsg = "empty response";
            }
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(bytedata, "UTF-8"));
            if (api == null) {
                api = json.optString("api", null);
            }
            if (v == null) {
                v = json.optString("v", null);
            }
            JSONArray retArray = json.optJSONArray("ret");
            if (retArray != null && retArray.length() > 0) {
                ret = new String[retArray.length()];
                for (int i = 0; i < retArray.length(); i++) {
                    ret[i] = retArray.optString(i);
                }
                String first = ret[0];
                int split = first.indexOf("::");
                if (split >= 0) {
                    retCode = first.substring(0, split);
                    retMsg = first.substring(split + 2);
                } else {
                    retCode = first;
                    retMsg = "";
                }
            }
            dataJsonObject = json.optJSONObject("data");
        } catch (Exception e) {
            retCode = "ANDROID_SYS_JSONDATA_PARSE_ERROR";
            retMsg = String.valueOf(e.getMessage());
        }
    }

    public boolean isApiSuccess() {
        return SUCCESS.equals(retCode) && (responseCode == 0 || responseCode == 200);
    }

    public boolean isSessionInvalid() {
        return "FAIL_SYS_SESSION_EXPIRED".equals(retCode) || "ERR_SID_INVALID".equals(retCode);
    }

    public boolean isNetworkError() {
        return retCode != null && (retCode.startsWith("ANDROID_SYS_NETWORK") || NO_SERVER.equals(retCode));
    }

    public boolean isNoNetwork() {
        return "ANDROID_SYS_NO_NETWORK".equals(retCode);
    }

    public boolean isSystemError() {
        return retCode != null && (retCode.startsWith("FAIL_SYS_") || retCode.startsWith("ANDROID_SYS_"));
    }

    public boolean isIllegelSign() {
        return "FAIL_SYS_ILLEGAL_SIGN".equals(retCode);
    }

    public boolean isExpiredRequest() {
        return "FAIL_SYS_REQUEST_EXPIRED".equals(retCode);
    }

    public boolean isApiLockedResult() {
        return responseCode == 420 || "FAIL_SYS_API_STOP_SERVICE".equals(retCode);
    }

    public boolean isMtopSdkError() {
        return retCode != null && retCode.startsWith("ANDROID_SYS_");
    }

    public boolean isMtopServerError() {
        return responseCode >= 500 || (retCode != null && retCode.startsWith("FAIL_SYS_"));
    }

    public boolean is41XResult() {
        return responseCode >= 410 && responseCode < 420;
    }

    public String getFullKey() {
        return api == null || v == null ? null : (api + "$" + v).toLowerCase();
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String[] getRet() {
        return ret;
    }

    public void setRet(String[] ret) {
        this.ret = ret;
    }

    public byte[] getBytedata() {
        return bytedata;
    }

    public void setBytedata(byte[] bytedata) {
        this.bytedata = bytedata;
    }

    public JSONObject getDataJsonObject() {
        return dataJsonObject;
    }

    public void setDataJsonObject(JSONObject dataJsonObject) {
        this.dataJsonObject = dataJsonObject;
    }

    /** The answer's "data" object, or null. */
    public com.alibaba.fastjson.JSONObject getData() {
        return dataJsonObject == null ? null : com.alibaba.fastjson.JSON.parseObject(dataJsonObject.toString());
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    public void setHeaderFields(Map<String, List<String>> headerFields) {
        this.headerFields = headerFields;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public MtopStatistics getMtopStat() {
        return mtopStat;
    }

    public void setMtopStat(MtopStatistics mtopStat) {
        this.mtopStat = mtopStat;
    }

    public ResponseSource getSource() {
        return responseSource;
    }

    public String getResponseLog() {
        return "MtopResponse[api=" + api + ",v=" + v + ",retCode=" + retCode + ",retMsg=" + retMsg
                + ",responseCode=" + responseCode + "]";
    }

    @Override
    public String toString() {
        return getResponseLog();
    }
}
