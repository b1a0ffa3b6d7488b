// Stand-in for the web-view bridge kit (windvane): the answer handed back to a page's call.
package android.taobao.windvane.jsbridge;

import org.json.JSONObject;

public class WVResult {
    public static final String SUCCESS = "HY_SUCCESS";
    public static final String FAIL = "HY_FAILED";
    public static final String PARAM_ERR = "HY_PARAM_ERR";
    public static final String NO_METHOD = "HY_NO_HANDLER";
    public static final String NO_PERMISSION = "HY_NO_PERMISSION";
    public static final String CLOSED = "HY_CLOSED";
    public static final WVResult RET_SUCCESS = new WVResult(SUCCESS);
    public static final WVResult RET_FAIL = new WVResult(FAIL);
    public static final WVResult RET_PARAM_ERR = new WVResult(PARAM_ERR);
    public static final WVResult RET_NO_METHOD = new WVResult(NO_METHOD);
    public static final WVResult RET_NO_PERMISSION = new WVResult(NO_PERMISSION);
    public static final WVResult RET_CLOSED = new WVResult(CLOSED);

    private String ret = FAIL;
    private JSONObject data = new JSONObject();

    public WVResult() {
    }

    public WVResult(String ret) {
        if (ret != null) {
            this.ret = ret;
        }
    }

    public void setResult(String ret) {
        if (ret != null) {
            this.ret = ret;
        }
    }

    public String getResult() {
        return ret;
    }

    public void setSuccess() {
        ret = SUCCESS;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(ret);
    }

    public void setData(JSONObject data) {
        if (data != null) {
            this.data = data;
        }
    }

    public JSONObject getData() {
        return data;
    }

    public void addData(String key, Object value) {
        if (key == null) {
            return;
        }
        try {
            data.put(key, value);
        } catch (Exception ignored) {
        }
    }

    /** The data with "ret" set to the result, as JSON text. */
    public String toJsonString() {
        try {
            JSONObject json = new JSONObject(data.toString());
            json.put("ret", ret);
            return json.toString();
        } catch (Exception e) {
            return "{\"ret\":\"" + ret + "\"}";
        }
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
