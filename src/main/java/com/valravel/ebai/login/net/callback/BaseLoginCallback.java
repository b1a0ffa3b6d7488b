/*
 * Parses a successful reply's data string with Gson into the type argument and passes it to the
 * typed onSuccess; a parse exception becomes onFailure with code -1.
 */
package com.valravel.ebai.login.net.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import me.ele.ebai.logger.Logger;

abstract class BaseLoginCallback<T> extends BaseCallback {
    private static final String TAG = "BaseLoginCallback";
    @Override
    public void onSuccess(final String data) {
        try {
            Logger.t(TAG).e("" + getGenericClass());
            final Object object = new Gson().fromJson(data, getGenericClass());
            Logger.t(TAG).e("parsed " + getGenericClass());
            onSuccess((T) object);
        } catch (Exception e) {
            onFailure(-1, "数据解析异常：[" + data + "]", data);
            e.printStackTrace();
            Logger.t(TAG).e(e.getMessage() + "");
        }
    }

    abstract void onSuccess(final T data);

    /**
     * Reads the type argument from the grandparent's generic superclass, so it works only when the
     * runtime class, such as an anonymous one, extends a class that directly extends
     * BaseLoginCallback with a concrete type.
     */
    private Class<T> getGenericClass() {
        return (Class<T>) (((ParameterizedType) getClass().getSuperclass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }
}
