/*
 * Turns the JSON text of a successful call into an object of the subclass's type argument and
 * hands it to onRequestComplete. onCallSuccess looks up the target class through getGenericClass,
 * parses with a fresh Gson, and passes null instead when either step throws.
 */
package com.baidu.lbs.comwmlib.net.callback;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * json回调，返回结果直接为对象
 *
 * @param <T> 解析类
 */
public abstract class JsonFullCallback<T> extends JsonCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 通过反射得到泛型T的具体class类型
     */
    private Class<T> getGenericClass() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 831, new Class[0], Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 831, new Class[0], Class.class);
        }
        // Reads T from the runtime class's direct superclass, so the runtime class must itself
        // declare JsonFullCallback<SomeClass>, as an anonymous new JsonFullCallback<User>(){}
        // does; for a deeper subclass or a parameterized argument such as List<User> a cast here
        // throws.
        ParameterizedType genericSuperclass = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] actualTypeArguments = genericSuperclass.getActualTypeArguments();
        return (Class) actualTypeArguments[0];
    }


    @Override
    public void onCallSuccess(Call call, Response response, String json) {
        if (PatchProxy.isSupport(new Object[]{call, response, json}, this, changeQuickRedirect, false, 832, new Class[]{Call.class, Response.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response, json}, this, changeQuickRedirect, false, 832, new Class[]{Call.class, Response.class, String.class}, Void.TYPE);
            return;
        }
        Gson gson = new Gson();
        T data = null;
        try {
            // Any exception, including one from the type lookup above, is printed and leaves data
            // null, so onRequestComplete must handle null.
            data = gson.fromJson(json, getGenericClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
        onRequestComplete(data);
    }

    public abstract void onRequestComplete(T data);
}
