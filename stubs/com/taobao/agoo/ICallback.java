// Stand-in for the push notification kit (agoo): result of an alias call.
package com.taobao.agoo;

public abstract class ICallback {
    public abstract void onSuccess();

    public abstract void onFailure(String errorCode, String errorMsg);
}
