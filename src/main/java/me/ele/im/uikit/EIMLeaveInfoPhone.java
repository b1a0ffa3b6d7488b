package me.ele.im.uikit;

import android.app.Activity;
import android.content.Context;


/**
 * Supplied by the host app: the leave info phone that the chat screens call.
 */
public interface EIMLeaveInfoPhone {
    void modifyPhone(Activity arg0, String arg1, String arg2, String arg3, String arg4, EIMLeaveInfoPhoneCallback arg5);

    void submitPhone(Context arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, EIMLeaveInfoPhoneCallback arg7);
}
