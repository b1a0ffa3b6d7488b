package me.ele.im.base.connect;

import me.ele.im.base.EIMAuthStatusListener;
import me.ele.im.base.EIMConnectStatusListener;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.user.EIMUserId;

/**
 * Connection of the chat SDK: login, logout and connection state per user.
 */
public interface EIMConnectService {
    boolean isConnected(EIMUserId userId);

    boolean isLogin(EIMUserId userId);

    void login(EIMLoginOption loginOption, EIMRequestCallback<String> callback);

    void logout(EIMUserId eimUserId, EIMRequestCallback<Void> callback);

    void logout(EIMUserId eimUserId, EIMRequestCallback<Void> callback, boolean tryReconnectWhenLogout);

    void addConnectStatusListener(EIMConnectStatusListener connectStatusListener);

    void removeConnectStatusListener(EIMConnectStatusListener connectStatusListener);

    void addAuthStatusListener(EIMAuthStatusListener authStatusListener);

    void removeAuthStatusListener(EIMAuthStatusListener authStatusListener);
}

