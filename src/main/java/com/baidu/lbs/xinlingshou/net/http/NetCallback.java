/*
 * Sends each finished request to a success or failure hook by its error code, and shows alerts for
 * failures and transport errors. It shows a re-login dialog for a fixed set of 401 codes. Its key
 * overrides read "errno", "errmsg" and "data". After each completion or call failure, it
 * re-registers the current shop id with ShardKeyInterceptor.
 */
package com.baidu.lbs.xinlingshou.net.http;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.net.interceptor.ShardKeyInterceptor;
import com.valravel.ebai.net.callback.JsonDataCallback;
import com.valravel.ebai.util.AlertMessage;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Call;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class NetCallback<T> extends JsonDataCallback<T> {
    public abstract void onRequestSuccess(int errCode, String errMsg, T data);

    @Override
    public void onRequestComplete(int errCode, String errMsg, T data, String responseBody, String method) {
        // Only 0 counts as success.
        if (errCode == 0) {
            onRequestSuccess(errCode, errMsg, data);
        } else {
            onRequestFailure(errCode, errMsg, data);
        }
        // This runs after either hook, so it also runs when a hook throws nothing, on success and
        // failure alike.
        ShardKeyInterceptor.addShardKey(LoginManager.getInstance().getShopId());
    }

    /**
     * Subclasses may override this to replace the default alert, which is skipped when the message
     * is empty.
     */
    public void onRequestFailure(int errCode, String errMsg, T data) {
        if (!TextUtils.isEmpty(errMsg)) {
            AlertMessage.show(errMsg);
        }
    }

    @Override
    public void onLoginInvalid(int httpCode, String errCode, String errMsg) {
        // Only status 401 with one of these five codes shows the dialog, preferring the server
        // message over the built-in text; any other status or code is ignored.
        if (httpCode == 401) {
            if ("5012".equals(errCode)) {
                String message = "登录状态过期，请重新登录";
                OrderLooperManager.getInstance().showTiChuOtherDialog(1, TextUtils.isEmpty(errMsg) ? message : errMsg);
            } else if ("6071".equals(errCode)) {
                String message = "您已被其它设备踢下线，请重新登录";
                OrderLooperManager.getInstance().showTiChuOtherDialog(1, TextUtils.isEmpty(errMsg) ? message : errMsg);
            } else if ("6072".equals(errCode)) {
                String message = "密码已修改请重新登录";
                OrderLooperManager.getInstance().showTiChuOtherDialog(1, TextUtils.isEmpty(errMsg) ? message : errMsg);
            } else if ("5009".equals(errCode)) {
                String message = "登录状态无效，请重新登录";
                OrderLooperManager.getInstance().showTiChuOtherDialog(1, TextUtils.isEmpty(errMsg) ? message : errMsg);
            } else if ("5010".equals(errCode)) {
                String message = "鉴权wmstoken失效";
                OrderLooperManager.getInstance().showTiChuOtherDialog(1, TextUtils.isEmpty(errMsg) ? message : errMsg);
            }
        }
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        // ConnectTimeoutException and ConnectException are both IOExceptions, so they must be
        // tested before the general IOException branch.
        if (e instanceof ConnectTimeoutException) {
            AlertMessage.show(R.string.net_time_out);
        } else if (e instanceof ConnectException) {
            AlertMessage.show(R.string.net_error);
        } else if (e instanceof IOException) {
            AlertMessage.show("读取数据出错");
        } else {
            AlertMessage.show(R.string.unknown_error);
        }
        // This re-adds the shard key on transport errors, as onRequestComplete does on answered
        // calls.
        ShardKeyInterceptor.addShardKey(LoginManager.getInstance().getShopId());
    }

    @Override
    public String getDataKey() {
        return "data";
    }

    @Override
    public String getErrmsgKey() {
        return "errmsg";
    }

    @Override
    public String getErrnoKey() {
        return "errno";
    }

    @Override
    public void onCallCancel(Call call) {
        // 请求取消，不做处理
    }
}
