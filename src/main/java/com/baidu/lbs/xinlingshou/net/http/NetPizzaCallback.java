/*
 * Turns a finished JSON request into a success or failure callback and shows alerts for errors.
 * onRequestComplete sends errno 0 to the abstract onRequestSuccess and any other errno to
 * onRequestFailure. onRequestFailure pops up the server message when it is not empty. Transport
 * errors reach onCallFailure, which picks an alert by exception type. Both the completion path and
 * the transport-failure path end by passing the logged-in shop id to
 * ShardKeyInterceptor.addShardKey.
 */
package com.baidu.lbs.xinlingshou.net.http;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.net.interceptor.ShardKeyInterceptor;
import com.valravel.ebai.util.AlertMessage;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Call;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class NetPizzaCallback<T> extends JsonDataPizzaCallback<T> {

    /**
     * Static hook shared by every concrete method here: when AndroidInstantRuntime.support claims
     * a method's id, the call and its arguments go to ipc$dispatch instead of the body below.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /***
     * 处理请求回来的数据
     *
     * @param errno 服务器响应的错误码
     * @param errmsg 服务器响应的错误信息
     * @param data 获取的数据
     */
    public abstract void onRequestSuccess(int errno, String errmsg, T data);

    @Override
    public void onRequestComplete(int errno, String errmsg, T data, String response, String tag) {
        if (!AndroidInstantRuntime.support($ipChange, "-2035461588")) {
            // Only errno 0 counts as success; for example, errno 1 with errmsg "busy" goes to
            // onRequestFailure, which shows "busy".
            if (errno == 0) {
                onRequestSuccess(errno, errmsg, data);
            } else {
                onRequestFailure(errno, errmsg, data);
            }
            // Runs after either branch, so the shop id is passed on whatever the errno; it is
            // skipped if the subclass callback throws.
            ShardKeyInterceptor.addShardKey(LoginManager.getInstance().getShopId());
            return;
        }
        $ipChange.ipc$dispatch("-2035461588", new Object[]{this, errno, errmsg, data, response, tag});
    }

    /**
     * 处理请求不成功的情况，有错误信息时弹出提示
     */
    public void onRequestFailure(int errno, String errmsg, T data) {
        if (!AndroidInstantRuntime.support($ipChange, "268820979")) {
            // A null or empty message shows no alert, so an override that drops this call also
            // drops the alert.
            if (!TextUtils.isEmpty(errmsg)) {
                AlertMessage.show(errmsg);
            }
        } else {
            $ipChange.ipc$dispatch("268820979", new Object[]{this, errno, errmsg, data});
        }
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (!AndroidInstantRuntime.support($ipChange, "282768118")) {
            // The checks run from most to least specific: ConnectTimeoutException before
            // ConnectException, then any other IOException gets a fixed read-error text.
            if (e instanceof ConnectTimeoutException) {
                AlertMessage.show(R.string.net_time_out);
            } else if (e instanceof ConnectException) {
                AlertMessage.show(R.string.net_error);
            } else if (e instanceof IOException) {
                AlertMessage.show("读取数据出错");
            } else {
                AlertMessage.show(R.string.unknown_error);
            }
            ShardKeyInterceptor.addShardKey(LoginManager.getInstance().getShopId());
            return;
        }
        $ipChange.ipc$dispatch("282768118", new Object[]{this, call, e});
    }

    /**
     * 请求被取消了
     */
    @Override
    public void onCallCancel(Call call) {
        // Cancellation has no effect unless the hook claims this id.
        if (AndroidInstantRuntime.support($ipChange, "1426316426")) {
            $ipChange.ipc$dispatch("1426316426", new Object[]{this, call});
        }
    }

}
