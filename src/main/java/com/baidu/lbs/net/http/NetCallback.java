/*
 * Base callback for JSON responses whose body holds errno, errmsg and data fields; the three key
 * getters give JsonDataCallback those field names. A finished request reaches onRequestComplete,
 * which sends errno 0 to the subclass's onRequestSuccess and any other errno to onRequestFailure,
 * which by default shows errmsg as an alert. Both a finished request and a transport failure end
 * by writing the current shop id back into the shared request headers through NetInterface.
 */
package com.baidu.lbs.net.http;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.io.IOException;
import java.net.ConnectException;

import me.ele.ebai.logger.Logger;

import okhttp3.Call;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 网络请求返回的callback基类。定义了常用的字段key，以及合法请求结果处理。
 *
 * @param <T> 想要的结果类型。
 */
public abstract class NetCallback<T> extends JsonDataCallback<T> {

    @Override
    public String getErrnoKey() {
        return "errno";
    }

    @Override
    public String getErrmsgKey() {
        return "errmsg";
    }

    @Override
    public String getDataKey() {
        return "data";
    }

    @Override
    public void onRequestComplete(int errno, String errmsg, T columnList, String failureMsg, String errnoauth) {
        Logger.t(errnoauth);
        Logger.d(failureMsg);
        // Only errno 0 counts as success; negative and positive codes alike take the failure path.
        if (errno == 0) {
            onRequestSuccess(errno, errmsg, columnList);
        } else {
            onRequestFailure(errno, errmsg, columnList);
        }
        //　添加网络继续保存最新的shopId
        NetInterface.addShopIdOrLocationToHeaders(LoginManager.getInstance().getShopId());
    }

    /**
     * 判定为合法请求后执行。
     *
     * @param errno      错误号
     * @param errmsg     错误消息
     * @param columnList 业务对象
     */
    public abstract void onRequestSuccess(int errno, String errmsg, T columnList);

    /**
     * Default failure handling only shows the server's errmsg; subclasses override it to react to
     * errors themselves.
     */
    public void onRequestFailure(int errno, String errmsg, T columnList) {
        AlertMessage.show(errmsg);
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        // Checks go from most to least specific, so a timeout gets its own message while other
        // connection errors and other IOExceptions share the network message.
        if (e instanceof ConnectTimeoutException) {
            AlertMessage.show(R.string.common_connect_time_out);
        } else if (e instanceof ConnectException) {
            AlertMessage.show(R.string.common_network);
        } else if (e instanceof IOException) {
            AlertMessage.show(R.string.common_network);
        } else {
            AlertMessage.show(R.string.unknown_exception);
        }
        //　添加网络继续保存最新的shopId
        NetInterface.addShopIdOrLocationToHeaders(LoginManager.getInstance().getShopId());
    }

    /**
     * Cancelled calls show nothing and, unlike the other paths, leave the shop id header as it is.
     */
    @Override
    public void onCallCancel(Call call) {
        // Do Nothings.
    }
}
