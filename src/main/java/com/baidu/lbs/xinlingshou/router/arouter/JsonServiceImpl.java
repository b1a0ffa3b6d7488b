/*
 * Implements ARouter's SerializationService on top of one Gson instance per service object,
 * converting between JSON text and objects. init creates the Gson, and every conversion method
 * first calls checkJson, which builds one lazily if init has not run, so conversions work whether
 * or not init came first.
 */
package com.baidu.lbs.xinlingshou.router.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonServiceImpl implements SerializationService {

    private static transient IpChange $ipChange;

    /**
     * Null until init or the first conversion; init replaces any existing instance.
     */
    private Gson mGson;

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-820093743")) {
            return (T) ipChange.ipc$dispatch("-820093743", new Object[]{this, text, clazz});
        }
        checkJson();
        // Class overload, for plain types; generic types such as lists need parseObject with a
        // Type so Gson keeps the element type.
        return this.mGson.fromJson(text, clazz);
    }

    @Override
    public String object2Json(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "655038660")) {
            return (String) ipChange.ipc$dispatch("655038660", new Object[]{this, obj});
        }
        checkJson();
        return this.mGson.toJson(obj);
    }

    @Override
    public <T> T parseObject(String text, Type type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "632250320")) {
            return (T) ipChange.ipc$dispatch("632250320", new Object[]{this, text, type});
        }
        checkJson();
        // Type overload, so a parameterized Type can carry element types that a Class cannot; the
        // result is cast to T unchecked.
        return this.mGson.fromJson(text, type);
    }

    @Override
    public void init(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-702435383")) {
            ipChange.ipc$dispatch("-702435383", new Object[]{this, context});
        } else {
            this.mGson = new Gson();
        }
    }

    public void checkJson() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-367856853")) {
            ipChange.ipc$dispatch("-367856853", new Object[]{this});
        } else if (this.mGson == null) {
            this.mGson = new Gson();
        }
    }
}
