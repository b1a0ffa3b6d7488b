/*
 * Handshake reply carrying a result code, an expiry in seconds, a signature and a session id. The
 * signature and session id are encrypted with the cipher when one is set, or padded otherwise, and
 * each getter reverses its setter.
 */
package com.selrovel.lws.protocol;

import java.security.GeneralSecurityException;

public class HelloResponse extends Packet {

    public HelloResponse(int version) {
        this(null, version);
    }

    public HelloResponse(StreamCipher cipher, int version) {
        super(cipher, version);
    }

    public void result(int result) {
        attributes.putUnsignedShort(Attributes.Name.RESULT, result);
    }

    public int result() {
        return attributes.getUnSignedShort(Attributes.Name.RESULT);
    }

    public void expire(int secondsOfExpire) {
        attributes.putUnsignedShort(Attributes.Name.EXPIRE, secondsOfExpire);
    }

    public int expire() {
        return attributes.getUnSignedShort(Attributes.Name.EXPIRE);
    }

    /**
     * With a cipher, the data is signed and then the signature is encrypted. Without a cipher, the
     * raw data is only padded and no signature is produced.
     */
    public void sign(byte[] data) {
        try {
            if (cipher != null)
                attributes.putByteArray(Attributes.Name.SIGN,
                        cipher.encryptData(cipher.signData(data)));
            else
                attributes.putByteArray(Attributes.Name.SIGN,
                        Utils.padding(data, 0, data.length));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the decrypted signature bytes without verifying them against any data.
     */
    public byte[] sign() {
        try {
            byte[] sign = attributes.getByteArray(Attributes.Name.SIGN);
            if (cipher != null)
                return cipher.decryptData(sign);
            else
                return Utils.unpadding(sign);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void sessionId(byte[] sid) {
        if (cipher != null)
            try {
                attributes.putByteArray(Attributes.Name.SESSION_ID, cipher.encryptData(sid));
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            }
        else
            attributes.putByteArray(Attributes.Name.SESSION_ID, Utils.padding(sid, 0, sid.length));
    }

    public byte[] sessionId(){
        try {
            byte[] sid = attributes.getByteArray(Attributes.Name.SESSION_ID);
            // A missing or empty attribute is returned as null, before any decryption is tried.
            if (sid == null || sid.length == 0)
                return null;
            else if (cipher != null)
                return cipher.decryptData(sid);
            else
                return Utils.unpadding(sid);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Result values written by result(int); the EXPIRE code is separate from the expire attribute.
     */
    public interface Code {
        int OK = 200;
        int Unauthorized = 411;
        int EXPIRE = 410;
    }
}
