package com.selrovel.lws.protocol;

/**
 * A broken or rejected packet of the LWS link: bad chunk, replay, checksum or handshake failure.
 */
public class LwsException extends Exception {
    public LwsException(String message) {
        super(message);
    }

    public LwsException(Throwable cause) {
        super(cause);
    }
}
