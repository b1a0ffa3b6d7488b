/*
 * Parses a response into WmRemoteResult, then deserializes its data field with Gson into T and
 * hands it to onSuccess; server errors and parse problems go to onFail with a readable message.
 * The target type comes either from the generic argument of a subclass or from the Type passed to
 * the second constructor. Failures and parse errors then write the current shop id into the shared
 * headers, but a success does not.
 */
package com.baidu.lbs.net.http;

import android.text.TextUtils;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.type.WmRemoteResult;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class RemoteCallback<T> extends JsonCallback {

    private Gson gson;
    private Type type;

    public RemoteCallback() {
        // Reads T from the direct superclass, so new RemoteCallback<Foo>(){} yields Foo; if the
        // superclass is not parameterized, type stays null and onSuccess receives null.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        gson = new Gson();
    }

    public RemoteCallback(Type type) {
        this.type = type;
        gson = new Gson();
    }

    @Override
    public void onCallSuccess(Call call, Response response, String responseString) {
        try {
            WmRemoteResult result = gson.fromJson(responseString, WmRemoteResult.class);
            if (result == null) {
                throw new JsonSyntaxException("empty response body");
            }

            // errno is compared as the string "0", so a missing errno counts as failure.
            if ("0".equals(result.getErrno())) {
                T t = null;
                if (type != null) {
                    t = gson.fromJson(result.getData(), type);
                }
                onSuccess(t);
                // Both onSuccess forms run, the typed one first, then the one carrying the request
                // tag and errmsg; the return skips the shop id refresh below.
                onSuccess(call.request().tag(), result.getErrmsg(), t);
                return;
            } else {
                onFail(TextUtils.isEmpty(result.getErrmsg()) ? "服务器数据处理失败" : result.getErrmsg(),
                        null
                );
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON, and an empty body that Gson turns into null, both end here with a
            // fixed parse-failure message and the exception attached.
            onFail("网络数据解析失败", e);
        }
        NetInterface.addShopIdOrLocationToHeaders(LoginManager.getInstance().getShopId());
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        // Maps the exception type to a localized message, timeout first, then connection errors,
        // then other IOExceptions, and passes the exception along.
        onFail(e instanceof ConnectTimeoutException ? ResUtil.getStringRes(R.string.common_connect_time_out)
                : (e instanceof ConnectException ? ResUtil.getStringRes(R.string.common_network)
                        : (e instanceof IOException ? ResUtil.getStringRes(R.string.common_network) :
                        ResUtil.getStringRes(R.string.unknown_exception))), e);
        NetInterface.addShopIdOrLocationToHeaders(LoginManager.getInstance().getShopId());
    }

    @Override
    public void onCallCancel(Call call) {
        // Do Nothings.
    }

    public abstract void onSuccess(T t);

    public void onSuccess(Object tag, String errmsg, T t) {

    }

    public abstract void onFail(String errmsg, Throwable e);
}
