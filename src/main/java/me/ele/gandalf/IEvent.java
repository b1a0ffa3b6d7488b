package me.ele.gandalf;

import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * What the event queue needs from an event: how soon and where to post it, and its payload either
 * as serialized text (stored and batched) or as a ready request body.
 */
public interface IEvent {

    String serverUrl();

    boolean immediate();

    RequestBody body();

    Headers headers();

    String serialize();

    PostPolicy policy();
}
