/*
 * Holds one session's id, AES key, protocol version and lifetime in minutes, and tracks expiry as
 * an absolute millisecond deadline that only touchExpire sets.
 */
package com.selrovel.lws.protocol;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class LwsSession implements Serializable {
    private int expire                      = 120;//minutes.

    /**
     * Zero means the deadline was never set, which isExpire treats as not expired.
     */
    private long expireTime                 = 0   ;

    private byte[] id                       ;

    private byte[] aesKey                   ;

    private int version                    ;

    public LwsSession(byte[] id, byte[] aesKey, int expire, int version) {
        this.id = id;
        this.aesKey = aesKey;
        this.expire = expire;
        this.version = version;
    }

    public byte[] getId() {
        return id;
    }

    public byte[] getAesKey() {
        return aesKey;
    }

    public int getExpire() {
        return expire;
    }

    public int getVersion() {
        return version;
    }

    public void touchExpire(){
        // Slides the deadline forward from now: expire 120 gives now plus 7,200,000 ms.
        expireTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(expire);
    }

    public boolean isExpire(){
        long now = System.currentTimeMillis();
        // A session never touched reports false however old it is.
        return expireTime > 0 && now > expireTime;
    }
}
