/*
 * Reads a JSON response whose status is a boolean flag plus a separate error code, and hands the
 * message and the raw data string, not a parsed object, to the subclass. onCallSuccess reads the
 * values under the configured key names, then calls the three-argument onRequestComplete (empty by
 * default) and then the five-argument one. The five-argument form sends code 0 to onRequestSuccess
 * and anything else to onRequestFailure. Key names come from the overridable get...Key methods,
 * read once at construction. Transport errors show an alert by exception type, and both completion
 * and transport failure end by passing the shop id to ShardKeyInterceptor.addShardKey.
 */
package com.baidu.lbs.xinlingshou.net.http;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.net.interceptor.ShardKeyInterceptor;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.util.AlertMessage;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/**
 * 返回的是String类型的数据的callback
 */
public abstract class StringPizzaCallback extends JsonCallback {

    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * The field initializers below run before this body, so the getter results replace the empty
     * defaults; an override that reads its own subclass fields sees their default values here.
     */
    public StringPizzaCallback() {
        successKey = getSuccessKey();
        errnoKey = getErrnoKey();
        errmsgKey = getErrmsgKey();
        dataKey = getDataKey();
    }

    private String successKey = "";
    private String errnoKey = "";
    private String errmsgKey = "";
    private String dataKey = "";

    /***
     * 处理请求回来的数据
     *  @param errNo  errno 0 返回成功 其它错误时候提供错误信息
     * @param errMsg 服务器响应的错误信息
     * @param data String类型的数据
     */
    public abstract void onRequestSuccess(int errNo, String errMsg, String data);


    /***
     *  @param errNo  errno 0 返回成功 其它错误时候提供错误信息
     */
    public void onRequestComplete(int errNo, String errMsg, String data, String response, String tag) {
        if (!AndroidInstantRuntime.support($ipChange, "-255650602")) {
            // For example, code -1 from an unparseable body goes to onRequestFailure with msg "",
            // so no alert is shown.
            if (errNo == 0) {
                onRequestSuccess(errNo, errMsg, data);
            } else {
                onRequestFailure(errNo, errMsg, data);
            }
            // Runs for both outcomes, after the subclass callback returns.
            ShardKeyInterceptor.addShardKey(LoginManager.getInstance().getShopId());
            return;
        }
        $ipChange.ipc$dispatch("-255650602", new Object[]{this, errNo, errMsg, data, response, tag});
    }

    /**
     * Called first from onCallSuccess with the same code, message and data; subclasses may
     * override either form.
     */
    public void onRequestComplete(int errNo, String errMsg, String data) {
        if (AndroidInstantRuntime.support($ipChange, "538810562")) {
            $ipChange.ipc$dispatch("538810562", new Object[]{this, errNo, errMsg, data});
        }
    }

    /**
     * 处理请求不成功的情况，有错误信息时弹出提示
     */
    public void onRequestFailure(int errNo, String errMsg, String data) {
        if (!AndroidInstantRuntime.support($ipChange, "-1295917403")) {
            if (!TextUtils.isEmpty(errMsg)) {
                AlertMessage.show(errMsg);
            }
        } else {
            $ipChange.ipc$dispatch("-1295917403", new Object[]{this, errNo, errMsg, data});
        }
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (AndroidInstantRuntime.support($ipChange, "1465533874")) {
            $ipChange.ipc$dispatch("1465533874", new Object[]{this, call, e});
            return;
        }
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
    }

    @Override
    public void onCallSuccess(Call call, Response response, String result) {
        if (!AndroidInstantRuntime.support($ipChange, "364015969")) {
            // Fallbacks kept when parsing fails: code -1 marks failure, msg stays empty and datas
            // stays null.
            int code = -1;
            String msg = "";
            String datas = null;
            try {
                // If success is true the error code is not read; if the code is missing or not an
                // integer, code stays -1 while msg keeps what was already read.
                JSONObject errorJson = new JSONObject(result);
                // A response without the message key gives msg "" and still reads the status.
                // Example: {"success":true,"data":"x"} gives code 0, msg "" and datas "x".
                msg = errorJson.optString(errmsgKey);
                boolean success = errorJson.getBoolean(successKey);
                code = success ? 0 : errorJson.getInt(errnoKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Data is read in a separate try, so a broken status still lets data through, and a
            // missing data key only leaves datas null.
            try {
                JSONObject data = new JSONObject(result);
                datas = data.getString(dataKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            onRequestComplete(code, msg, datas);
            // The five-argument form gets the whole raw body and the request's tag only when that
            // tag is a String.
            onRequestComplete(code, msg, datas, result, call.request().tag(String.class));
            return;
        }
        $ipChange.ipc$dispatch("364015969", new Object[]{this, call, response, result});
    }

    /**
     * Like the other key getters, this is read only in the constructor, so later changes to what
     * it returns do not affect parsing.
     */
    public String getDataKey() {
        if (!AndroidInstantRuntime.support($ipChange, "1879112787")) {
            return "data";
        }
        return (String) $ipChange.ipc$dispatch("1879112787", new Object[]{this});
    }

    /**
     * 如果使用errmsg替换，请override此方法
     */
    public String getErrmsgKey() {
        if (!AndroidInstantRuntime.support($ipChange, "1201923841")) {
            return "errMessage";
        }
        return (String) $ipChange.ipc$dispatch("1201923841", new Object[]{this});
    }

    /**
     * 如果使用errno替换，请override此方法
     */
    public String getErrnoKey() {
        if (!AndroidInstantRuntime.support($ipChange, "-925443183")) {
            return "errCode";
        }
        return (String) $ipChange.ipc$dispatch("-925443183", new Object[]{this});
    }

    /**
     * 如果使用其它的success字段，请override此方法
     */
    public String getSuccessKey() {
        if (!AndroidInstantRuntime.support($ipChange, "-1476713068")) {
            return "success";
        }
        return (String) $ipChange.ipc$dispatch("-1476713068", new Object[]{this});
    }

    /**
     * 请求被取消了
     */
    @Override
    public void onCallCancel(Call call) {
        if (AndroidInstantRuntime.support($ipChange, "387327046")) {
            $ipChange.ipc$dispatch("387327046", new Object[]{this, call});
        }
    }

}
