/*
 * Control packet that carries a heartbeat flag (0 for ping, 1 for pong) and optional extra bytes,
 * which are encrypted with the stream cipher when one is set and stored as-is otherwise.
 */
package com.selrovel.lws.protocol;

import java.security.GeneralSecurityException;

public class ControlRequest extends Packet {

    public ControlRequest(int version) {
        super(version);
    }

    public ControlRequest(StreamCipher cipher, int version) {
        super(cipher, version);
    }

    public void ping() {
        attributes.putUnsignedShort(Attributes.Name.HEARTBEAT, 0);
    }

    public void pong() {
        attributes.putUnsignedShort(Attributes.Name.HEARTBEAT, 1);
    }

    public boolean isPing() {
        return attributes.getUnSignedShort(Attributes.Name.HEARTBEAT) == 0;
    }

    public boolean isPong() {
        return attributes.getUnSignedShort(Attributes.Name.HEARTBEAT) == 1;
    }

    public void putExtraData(byte[] data) {
        // A null argument leaves any existing EXTRA attribute unchanged.
        if (data == null)
            return;
        if (cipher != null) {
            try {
                attributes.putByteArray(Attributes.Name.EXTRA,
                        cipher.encryptData(data));
            } catch (GeneralSecurityException e) {
                // Cipher failures surface as unchecked RuntimeException, so callers do not declare
                // GeneralSecurityException.
                throw new RuntimeException(e);
            }
        } else
            attributes.putByteArray(Attributes.Name.EXTRA, data);
    }

    public byte[] getExtraData() {
        byte[] extra = attributes.getByteArray(Attributes.Name.EXTRA);
        // Decryption is skipped when the attribute is absent, and null is returned.
        if (cipher != null && extra != null) {
            try {
                extra = cipher.decryptData(extra);
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            }
        }
        return extra;
    }

}
