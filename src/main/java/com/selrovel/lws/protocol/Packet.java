/*
 * Base for protocol packets that carry an attribute set plus a sequence number and checksum.
 * setSeqChecksum packs both into the SEQ_CHECKSUM attribute, AES-encrypting them when a cipher is
 * attached. getSequence and getCheckSum reread that attribute on every call, so a received packet
 * must be loaded, with a matching cipher set, before they return the sender's values. dump
 * serialises the attributes, and type maps the concrete class to its Type code.
 */
package com.selrovel.lws.protocol;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

abstract public class Packet {
    protected int sequence          = 0;
    protected int checkSum          = 0;
    protected StreamCipher cipher ;
    public final Attributes attributes = new Attributes();
    public int version;

    public Packet(StreamCipher stream, int version) {
        this.cipher = stream;
        this.version = version;
    }

    public Packet(int version) {
        this(null, version);
    }

    public int type(){
        // Compares exact classes, so a subclass of one of these four still throws instead of
        // inheriting its parent's code.
        Class<? extends Packet> cls = getClass();
        if (cls == HelloResponse.class) {
            return Type.RESP;
        } else if (cls == HelloRequest.class) {
            return Type.REQ;
        } else if (cls == ControlRequest.class) {
            return Type.CONTROL;
        } else if (cls == Data.class) {
            return Type.DATA;
        }
        throw new RuntimeException("Unregistered packet type: " + cls);
    }

    public void load(byte[] packet){
        loadWithAtts(packet, Integer.MAX_VALUE);
    }

    public void loadWithAtts(byte[] packet, int length) {
        attributes.load(packet, length);
    }

    public int getSequence(){
        // Whenever a SEQ_CHECKSUM attribute is present, its decoded value overwrites whatever
        // setSequence stored.
        applySeqChecksumAttribute();
        return sequence;
    }

    public int getCheckSum(){
        applySeqChecksumAttribute();
        return checkSum;
    }

    public void setSequence(int seq) {
        sequence = seq;
    }

    public void setCheckSum(int cs) {
        checkSum = cs;
    }

    private void applySeqChecksumAttribute(){
        byte[] seqchk = attributes.getByteArray(Attributes.Name.SEQ_CHECKSUM);
        if(null != seqchk) {
            seqChecksum(seqchk);
        }
    }

    protected void seqChecksum(byte[] seqchk){
        try {
            // The attached cipher decrypts and unpads; without one the bytes are only unpadded,
            // mirroring how setSeqChecksum writes them.
            if(null != cipher){
                unpackSeqCheckSum(cipher.decryptData(seqchk));
            }else{
                unpackSeqCheckSum(Utils.unpadding(seqchk));
            }
        } catch (GeneralSecurityException e) {
            // Checked crypto failures surface as unchecked exceptions, so the getters do not
            // declare them.
            throw new RuntimeException(e);
        }
    }

    public void setSeqChecksum(int seq, int chk){
        // The fields are set first because packSeqCheckSum reads them.
        this.sequence = seq;
        this.checkSum = chk;

        try {
            if(null != cipher){
                attributes.putByteArray(Attributes.Name.SEQ_CHECKSUM, cipher.encryptData(packSeqCheckSum()));
            }else{
                attributes.putByteArray(Attributes.Name.SEQ_CHECKSUM, packSeqCheckSum());
            }
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }

    }

    public byte[] dump(){
        // The buffer is sized exactly to the attributes, and flip limits the copy to the bytes
        // written.
        ByteBuffer buffer = ByteBuffer.allocate(lenOfAttributes());
        attributes.dump(buffer);

        buffer.flip();
        return Utils.toBytes(buffer);
    }

    public void setStreamCipher(StreamCipher cipher) {
        this.cipher = cipher;
    }

    public int lenOfAttributes() {
        return attributes.length();
    }

    public int countOfAttributes() {
        return attributes.attsCounter();
    }

    protected byte[] packSeqCheckSum() {
        ByteBuffer buffer = ByteBuffer.allocate(2 + 2);
        // Keeps only the low 16 bits of each value: a sequence of 70000 is written as 4464 (70000
        // - 65536).
        buffer.putShort((short) sequence);
        buffer.putShort((short) checkSum);
        buffer.flip();

        return Utils.toBytes(buffer);
    }

    protected void unpackSeqCheckSum(byte[] packet) {
        sequence = Utils.readUnsignedShort(packet, 0, 2) ;
        checkSum = Utils.readUnsignedShort(packet, 2, 2) ;
    }

    /**
     * Codes shared by type() and PacketFactory.newInstance; each concrete packet class has one.
     */
    public static interface Type{
        int RESP = 0;
        int REQ = 1;
        int CONTROL = 2;
        int DATA = 3;
    }

}
