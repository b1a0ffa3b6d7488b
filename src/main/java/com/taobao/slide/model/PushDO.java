/*
 * Serializable holder of a push's integer type and its string payload.
 */
package com.taobao.slide.model;

import android.text.TextUtils;

import java.io.Serializable;

public class PushDO implements ValidDO, Serializable {
    private static final long serialVersionUID = -246732497229716223L;

    public int type;
    public String payload;


    @Override
    public boolean isValid(){
        // TextUtils.isEmpty is true for null or zero length, so either case makes this invalid.
        return !TextUtils.isEmpty(payload);
    }

}
