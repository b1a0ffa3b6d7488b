/*
 * Parses a JSON response into WmRemoteResultMo, turns its data part into the subclass's type T,
 * and reports the outcome through onSuccess or onFail. The target type comes either from the
 * subclass's generic argument, read by reflection, or from an explicit Type. One Gson instance per
 * callback does both parses. Error-code, parse and transport failures all end in onFail with a
 * readable message, then pass the logged-in shop id to ShardKeyInterceptor.addShardKey; the
 * success path returns before that call.
 */
package com.baidu.lbs.xinlingshou.net.http;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.WmRemoteResultMo;
import com.baidu.lbs.xinlingshou.net.interceptor.ShardKeyInterceptor;
import com.valravel.ebai.net.callback.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 适用于任何请求的回调基类
 */
public abstract class RemoteCallback<T> extends JsonCallback {
    private static /* synthetic */ transient IpChange $ipChange;

    /**
     * data 解析的目标类型
     */
    private Type type;
    /**
     * http请求回来的数据转成对象
     */
    private Gson gson;

    public RemoteCallback() {
        // Only the direct superclass is inspected: for new RemoteCallback<List<Shop>>(){} the type
        // becomes List<Shop>. If that superclass is not parameterized, type stays null and success
        // delivers null data.
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        }
        gson = new Gson();
    }

    /**
     * Lets the caller give the target type directly, for example a Gson TypeToken's type; a null
     * type behaves like the unresolved case above.
     */
    public RemoteCallback(Type type) {
        this.type = type;
        gson = new Gson();
    }

    /**
     * 调用成功后的回调
     */
    @Override
    public void onCallSuccess(Call call, Response response, String result) {
        if (AndroidInstantRuntime.support($ipChange, "-844058760")) {
            $ipChange.ipc$dispatch("-844058760", new Object[]{this, call, response, result});
            return;
        }
        try {
            WmRemoteResultMo resultMo = gson.fromJson(result, WmRemoteResultMo.class);
            // Gson returns null for an empty body, so this sends that case down the same
            // parse-failure path as malformed JSON.
            if (resultMo == null) {
                throw new JsonSyntaxException("empty response body");
            }
            // errno is compared as the string "0"; any other value, including null, goes to onFail
            // with the server message or a default text.
            if ("0".equals(resultMo.getErrno())) {
                // A JsonSyntaxException from this second parse is caught below as well, so bad
                // data also reports a parse failure.
                T mo = (T) (type != null ? gson.fromJson(resultMo.getData(), type) : null);
                onSuccess(mo);
                // Both overloads are called in this order; the three-argument one gets the request
                // tag and does nothing unless overridden or hooked.
                onSuccess(call.request().tag(), resultMo.getErrmsg(), mo);
                return;
            } else {
                onFail(TextUtils.isEmpty(resultMo.getErrmsg()) ? "服务器数据处理失败" : resultMo.getErrmsg(), null);
            }
        } catch (JsonSyntaxException e) {
            onFail("网络数据解析失败", e);
        }
        ShardKeyInterceptor.addShardKey(LoginManager.getInstance().getShopId());
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (AndroidInstantRuntime.support($ipChange, "1626373243")) {
            $ipChange.ipc$dispatch("1626373243", new Object[]{this, call, e});
            return;
        }
        String strError;
        // Every branch ends in onFail with a localized text and the original exception, so
        // subclasses see a single failure entry point.
        if (e instanceof ConnectTimeoutException) {
            strError = ResUtil.getStringRes(R.string.net_time_out);
        } else if (e instanceof ConnectException) {
            strError = ResUtil.getStringRes(R.string.net_error);
        } else if (e instanceof IOException) {
            strError = ResUtil.getStringRes(R.string.net_error);
        } else {
            strError = ResUtil.getStringRes(R.string.unknown_error);
        }
        onFail(strError, e);
        ShardKeyInterceptor.addShardKey(LoginManager.getInstance().getShopId());
    }

    /**
     * 请求成功时回调解析后的数据
     */
    public abstract void onSuccess(T data);

    /**
     * 请求成功时回调解析后的数据
     *
     * @param type 请求的tag，可以根据tag刷新指定的代码块
     * @param msg 服务器返回的信息
     * @param data 解析后的数据
     */
    protected void onSuccess(Object type, String msg, T data) {
        if (AndroidInstantRuntime.support($ipChange, "1861923219")) {
            $ipChange.ipc$dispatch("1861923219", new Object[]{this, type, msg, data});
        }
    }

    public abstract void onFail(String errorString, Throwable error);

    @Override
    public void onCallCancel(Call call) {
        if (AndroidInstantRuntime.support($ipChange, "210343887")) {
            $ipChange.ipc$dispatch("210343887", new Object[]{this, call});
        }
    }

}
