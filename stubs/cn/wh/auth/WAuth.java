// Stand-in for the real-name identity kit (cn.wh.auth): an identity service that is not rebuilt;
// every check answers that the identity app is not available.
package cn.wh.auth;

import android.app.Activity;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

public class WAuth {
    public static final String NOT_AVAILABLE = "NOT_AVAILABLE";

    protected final Activity activity;
    protected final WParams params;

    public WAuth(Activity activity, WParams params) {
        this.activity = activity;
        this.params = params;
    }

    public void getAuthResult(OnCallBack onCallBack) {
        if (onCallBack == null) {
            return;
        }
        Result result = new Result();
        result.setResultCode(NOT_AVAILABLE);
        result.setResultDesc("identity app not available");
        onCallBack.onResult(result);
    }
}
