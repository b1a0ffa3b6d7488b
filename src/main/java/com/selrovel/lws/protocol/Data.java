/*
 * Data packet holding a raw body after its attributes. dump serializes the attributes followed by
 * the body and then encrypts or pads the result. loadWithAtts does the reverse and also restores
 * the sequence and checksum carried in the SEQ_CHECKSUM attribute.
 */
package com.selrovel.lws.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public class Data extends Packet {

    /**
     * Starts empty rather than null, so lenOfAttributes and dump work before a body is set.
     */
    byte[] body = new byte[0];

    public Data(int version) {
        super(version);
    }

    public Data(StreamCipher cipher, int version) {
        super(cipher, version);
    }

    public byte[] body() {
        return body;
    }

    public void body(byte[] body) {
        this.body = body;
    }

    @Override
    public int lenOfAttributes() {
        // Total plaintext size, attributes plus body; dump sizes its buffer from this.
        return body.length + attributes.length();
    }

    @Override
    public void load(byte[] buf) {
        loadWithAtts(buf, 0);
    }

    @Override
    public byte[] dump() {
        if (version > 0) {
            // Must run before the buffer is allocated, because adding SEQ_CHECKSUM lengthens the
            // attributes.
            setCheckSum(Utils.checksum(body));
            attributes.putByteArray(Attributes.Name.SEQ_CHECKSUM,
                    packSeqCheckSum());
        }

        ByteBuffer buf = ByteBuffer.allocate(lenOfAttributes());
        attributes.dump(buf);
        buf.put(body);
        ((Buffer) buf).flip();
        byte[] rv = Utils.toBytes(buf);
        if (cipher != null)
            try {
                rv = cipher.encryptData(rv);
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            }
        else
            rv = Utils.padding(rv, 0, rv.length);
        return rv;
    }

    @Override
    public void setSequence(int seq) {
        this.sequence = seq;
    }

    @Override
    public void setCheckSum(int cs) {
        this.checkSum = cs;
    }

    @Override
    public void loadWithAtts(byte[] buf, int attsCount) {
        // decrypt
        byte[] data;
        if (cipher != null) {
            try {
                data = cipher.decryptData(buf);
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            }
        } else
            data = Utils.unpadding(buf);
        // split attributes
        attributes.load(data, attsCount);

        byte[] bi = attributes.getByteArray(Attributes.Name.SEQ_CHECKSUM);
        // Fills sequence and checksum for Context.onDataPacket to check; when the attribute is
        // absent they keep their previous values.
        if (bi != null)
            unpackSeqCheckSum(bi);
        int hi = attributes.length();
        // Everything after the attributes is body; for example, 120 decoded bytes with 20 bytes of
        // attributes leave a 100-byte body.
        int blen = data.length - attributes.length();
        body = new byte[blen];
        System.arraycopy(data, hi, body, 0, blen);
    }

    @Override
    protected void seqChecksum(byte[] bi) {
        unpackSeqCheckSum(bi);
    }

    @Override
    public void setSeqChecksum(int seq, int checksum) {
        this.sequence = seq;
        this.checkSum = checksum;
    }

    @Override
    public int getCheckSum() {
        return checkSum;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

}
