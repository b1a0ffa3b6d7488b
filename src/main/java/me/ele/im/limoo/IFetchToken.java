package me.ele.im.limoo;

import me.ele.im.base.user.EIMAuthResultCallback;
import me.ele.im.limoo.network.RequestTokenBody;

/**
 * Supplied by the host app at sign-in: fetches the chat token for a user and hands it to the
 * result callback.
 */
public interface IFetchToken {

    void onFetch(String userId, RequestTokenBody requestTokenBody, EIMAuthResultCallback eimAuthResultCallback);
}
