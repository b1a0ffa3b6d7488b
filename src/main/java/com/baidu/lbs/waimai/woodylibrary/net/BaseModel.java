/*
 * Holds the error_no and error_msg fields of a response and converts between text and this type
 * through GsonConverter. A response counts as successful only when its error number is 0.
 */
package com.baidu.lbs.waimai.woodylibrary.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String error_msg;
    private int error_no;

    public int getErrorNo() {
        return error_no;
    }

    public boolean isSuccessful() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Only error_no decides success and error_msg is not checked. For example, error_no 0
        // together with a message still counts as successful.
        return getErrorNo() == 0;
    }

    public String getErrorMsg() {
        return error_msg;
    }

    public static BaseModel fromJson(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, 105, new Class[]{String.class}, BaseModel.class)) {
            return (BaseModel) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, true, 105, new Class[]{String.class}, BaseModel.class);
        }
        // The target class is passed explicitly as BaseModel.class, so the parsed object has only
        // the two error fields. The converter's type argument plays no part in that choice.
        GsonConverter<Object> converter = new GsonConverter<>();
        BaseModel resp = (BaseModel) converter.from(json, BaseModel.class);
        return resp;
    }

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 106, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 106, new Class[0], String.class);
        }
        // Produces its text through GsonConverter.to on this object, not by joining the field
        // values.
        GsonConverter<Object> converter = new GsonConverter<>();
        return converter.to(this);
    }
}
