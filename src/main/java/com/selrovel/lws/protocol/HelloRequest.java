/*
 * Handshake request built from string and byte-array attributes. The key is encrypted with the
 * cipher's key method when a cipher is set, or padded otherwise. dump writes only the attributes
 * and applies no whole-packet encryption, unlike Data.
 */
package com.selrovel.lws.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public class HelloRequest extends Packet {

    public HelloRequest(int version) {
        super(version);
    }

    public HelloRequest(StreamCipher cipher, int version) {
        super(cipher, version);
    }

    public void userAgent(String ua) {
        attributes.putString(Attributes.Name.USER_AGENT, ua);
    }

    public String userAgent() {
        return attributes.getString(Attributes.Name.USER_AGENT);
    }

    public void sni(String sni) {
        attributes.putString(Attributes.Name.SNI, sni);
    }

    public String sni() {
        return attributes.getString(Attributes.Name.SNI);
    }

    public void sessionId(byte[] sessionId) {
        attributes.putByteArray(Attributes.Name.SESSION_ID, sessionId);
    }

    public byte[] sessionId() {
        return attributes.getByteArray(Attributes.Name.SESSION_ID);
    }

    public void key(byte[] key) {
        try {
            if (cipher != null) {

                attributes.putByteArray(Attributes.Name.KEY, cipher.encryptKey(key));
            } else
                attributes.putByteArray(Attributes.Name.KEY,
                        Utils.padding(key, 0, key.length));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reverses key(byte[]), so both sides must agree on whether a cipher is set; an absent key
     * raises RuntimeException.
     */
    public byte[] key() {
        try {

            byte[] rv = attributes.getByteArray(Attributes.Name.KEY);
            if (rv == null)
                throw new RuntimeException("hello request key empty");
            if (cipher != null)
                return cipher.decryptKey(rv);
            else
                return Utils.unpadding(rv);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a comma-separated hop list: adding "a" and then "b" yields "a,b".
     */
    public void addVia(String via) {
        String pre = attributes.getString(Attributes.Name.VIA);
        if (pre == null)
            attributes.putString(Attributes.Name.VIA, via);
        else
            attributes.putString(Attributes.Name.VIA, pre + "," + via);
    }

    public String via() {
        return attributes.getString(Attributes.Name.VIA);
    }

    public void realIp(String address) {
        attributes.putString(Attributes.Name.REALIP, address);
    }

    public String realIp() {
        return attributes.getString(Attributes.Name.REALIP);
    }

    @Override
    public byte[] dump() {
        ByteBuffer buf = ByteBuffer.allocate(lenOfAttributes());
        attributes.dump(buf);
        ((Buffer) buf).flip();
        byte[] rv = Utils.toBytes(buf);
        return rv;
    }
}
