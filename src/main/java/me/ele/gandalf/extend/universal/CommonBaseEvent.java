package me.ele.gandalf.extend.universal;

import me.ele.gandalf.extend.SimpleEvent;

import okhttp3.RequestBody;

/**
 * Use this class to send a simple universal event.
 * <p/>
 * The caller should know the url to post the event.
 * <p/>
 * This class do nothing in serialize method, so sub class should implement body method.
 * The Gandalf will not serialize it but use the body return value to create request body.
 * <p/>
 * See {@link #policy}
 *
 */
public abstract class CommonBaseEvent extends SimpleEvent {

    /**
     * Does not serialize anything.
     *
     * @return null
     */
    @Override
    public final String serialize() {
        // Final, so subclasses can't put a payload here; only serverUrl() and body() carry the
        // request.
        return null;
    }

    /**
     * Always true, should send it immediately.
     *
     * @return true
     */
    @Override
    public final boolean immediate() {
        // Final, so subclasses can't opt into delayed sending.
        return true;
    }

    /**
     * @return return the post url;
     */
    @Override
    public abstract String serverUrl();

    /**
     * @return return the request body to directly post
     */
    @Override
    public abstract RequestBody body();
}
