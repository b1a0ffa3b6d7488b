// Stand-in for the picker kit's one-value callback.
package com.altezo.sdk.picker.listener;

public interface OnCallbackListener<T> {
    void onCall(T data);
}
