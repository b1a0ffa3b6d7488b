package me.ele.gandalf.extend;

import me.ele.gandalf.IEvent;
import me.ele.gandalf.PostPolicy;

import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * An event posted to the queue's own address as its serialized text, batched with the others.
 */
public abstract class SimpleEvent implements IEvent {

    @Override
    public String serverUrl() {
        return null;
    }

    @Override
    public boolean immediate() {
        return false;
    }

    @Override
    public RequestBody body() {
        return null;
    }

    @Override
    public Headers headers() {
        return null;
    }

    @Override
    public PostPolicy policy() {
        return PostPolicy.OTHERS;
    }
}
