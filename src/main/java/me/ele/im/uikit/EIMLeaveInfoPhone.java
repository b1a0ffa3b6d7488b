package me.ele.im.uikit;

import android.app.Activity;
import android.content.Context;


/**
 * Supplied by the host app: the leave info phone that the chat screens call.
 */
public interface EIMLeaveInfoPhone {
    void modifyPhone(Activity activity, String cardsType, String industryType, String url1, String url2, EIMLeaveInfoPhoneCallback callback);

    void submitPhone(Context context, String url, String phone, String cardsType, String industryType, String conversationId, String messageId, EIMLeaveInfoPhoneCallback callback);
}
