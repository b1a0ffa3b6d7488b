package me.ele.im.limoo;

import android.content.Context;

import java.util.List;

import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.connect.EIM2LoginOption;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.user.EIMAuthResultCallback;
import me.ele.im.base.user.EIMAuthTokenCallback;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.limoo.network.TokenHelper;
import me.ele.im.uikit.Conversation;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.conversation.ConversationHelper;

/**
 * The chat kit's entry point for the host app: everything EIMManager offers (init, listeners,
 * conversations, members), plus sign-in with a token the host fetches, sign-out, and paged
 * conversation lists.
 */
public class LIMManager extends EIMManager {

    /**
     * Signs userId in with role userTypeCode (the chat user is the role code followed by the id);
     * when the kit asks for a token, fetchToken gets the request body and the callback to answer.
     */
    public static void loginIM(final Context context, final String userId, final String userTypeCode,
                               EIMRequestCallback<String> callback, final IFetchToken fetchToken, boolean checkInit) {
        EIM2LoginOption option = new EIM2LoginOption(userId, userTypeCode, new EIMAuthTokenCallback() {
            @Override
            public void obtainAuthToken(EIMUserId eimUserId, EIMAuthResultCallback resultCallback) {
                if (fetchToken == null) {
                    resultCallback.onFail(-1, "no token source");
                    return;
                }
                resultCallback.onStart(System.currentTimeMillis());
                fetchToken.onFetch(userId, TokenHelper.createTokenBody(context, userId, userTypeCode), resultCallback);
            }
        });
        loginIM2(context, option, callback, checkInit);
    }

    public static void disconnect(EIMUserId eimUserId, Context context, EIMRequestCallback<Void> callback) {
        disconnectIM2(eimUserId, context, callback);
    }

    public static void getEIMConversationListOffset(String entityId, int offset, int count,
                                                    EIMCallback<List<EIMConversation>> callback) {
        ConversationHelper.getConversationListOffset(entityId, offset, count, callback);
    }

    /**
     * The conversation of the signed-in user; version names the kit generation that holds it.
     */
    public static void getConversation(String conversationId, EIMSdkVer version, EIMCallback<Conversation> callback) {
        getConversation(getCurrentUserId(), conversationId, callback);
    }
}
