package me.ele.im.limoo.network;

import me.ele.im.base.emoji.network.RequestBody;

/**
 * Asks for a chat sign-in token for the user.
 */
public class RequestTokenBody extends RequestBody {
    public String userId;
}
