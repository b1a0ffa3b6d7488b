// Stand-in for the push notification kit's vendor channels (agoo assist): registers a vendor channel.
package org.android.agoo.assist;

import android.content.Context;

public interface AssistCallback {
    void onRegisterHuawei(Context context, String appId);

    void onRegisterXiaomi(Context context, String appId, String appKey);

    void onRegisterOppo(Context context, String appId, String appSecret);

    void onRegisterVivo(Context context);

    void onRegisterFlyme(Context context, String appId, String appKey);

    void onRegisterHonor(Context context);
}
