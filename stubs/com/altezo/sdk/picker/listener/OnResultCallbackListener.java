// Stand-in for the picker kit's result listener: told when the user leaves without a choice.
package com.altezo.sdk.picker.listener;

public interface OnResultCallbackListener {
    void onCancel();
}
