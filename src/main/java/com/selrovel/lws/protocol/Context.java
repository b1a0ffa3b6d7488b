/*
 * Splits outgoing payloads into Data packets and checks and reassembles incoming ones for one
 * connection, with the wire version chosen by the subclass through the version field. dataRequest
 * cuts a body larger than MAX_PACKET_SIZE into pieces, and for version above 0 tags each piece
 * with a chunk attribute and a 16-bit sequence number. onDataPacket reverses this by checking
 * sequence and checksum, then collecting chunks in chunkMapping until Chunk.dump yields a whole
 * body. localSeq and peerSeq are per-direction counters that both sides must advance in the same
 * order.
 */
package com.selrovel.lws.protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Context {

    protected StreamCipher cipher = null;
    public int version = 1;
    protected final int MAX_PACKET_SIZE = 4073;
    /**
     * Masked to 0..255 when used, so a chunk id repeats after 256 split bodies.
     */
    protected AtomicInteger chunkId = new AtomicInteger(0);
    /**
     * Partial bodies being reassembled, keyed by chunk id; an entry is removed once its body
     * completes.
     */
    protected Map<Integer, Chunk> chunkMapping = new HashMap<Integer, Chunk>();
    protected final ByteBuffer readBuffer = ByteBuffer.allocate(8192);
    /**
     * Last sequence sent; starts at 0, so the first packet sent carries 1.
     */
    protected int localSeq;
    /**
     * Last sequence accepted from the peer; an incoming packet must carry peerSeq + 1, modulo
     * 65536.
     */
    protected int peerSeq;

    /**
     * Appends one or more Data packets to out. For version above 0 each packet gets the next
     * localSeq, so the packets must be sent in the order they were added.
     */
    public void dataRequest(byte[] body, List<Data> out) {
        if (body.length > MAX_PACKET_SIZE) {
            int dataLen = MAX_PACKET_SIZE;
            int chId=0;
            if (version > 0) {
                // leave room for the chunk attribute
                dataLen = MAX_PACKET_SIZE - 8;
                chId = chunkId.incrementAndGet() & 0xFF;
            }
            int ch = 0;
            for (int p = 0; p < body.length; p += dataLen) {
                // The last piece takes whatever remains; every other piece is exactly dataLen.
                int len = ch * dataLen + dataLen > body.length ? body.length
                        - ch * dataLen : dataLen;
                byte[] b = new byte[len];
                System.arraycopy(body, ch * dataLen, b, 0, len);
                ch++;

                Data data = PacketFactory.data(cipher, version, b);

                if (version > 0) {
                    Attributes.ChunkAtt ca = new Attributes.ChunkAtt();
                    ca.chunkId = chId;
                    // chunkCount carries the total body length in bytes, not the number of pieces,
                    // and every piece of one body shares chId.
                    ca.chunkCount = body.length;

                    data.attributes.putByteArray(Attributes.Name.CHUNK,
                            ca.dump());

                    localSeq++;
                    // Wraps at 16 bits, so 65535 is followed by 0.
                    localSeq = localSeq & 0xFFFF;
                    data.setSequence(localSeq);
                }
                out.add(data);
            }
        } else {
            Data data = PacketFactory.data(cipher, version, body);
            if (version > 0) {
                localSeq++;
                localSeq = localSeq & 0xFFFF;
                data.setSequence(localSeq);
            }
            out.add(data);
        }
    }

    /**
     * Returns the full body, or null when the packet is empty or is a chunk of a body that is not
     * yet complete. Throws LwsException when the sequence, checksum or chunk count does not match.
     */
    public byte[] onDataPacket(Data data) throws LwsException {
        if (!(data.lenOfAttributes() != 0)) return null;

        byte[] body = data.body();
        if (version > 0) {
            int crc = Utils.checksum(data.body());
            // The expected predecessor; a packet carrying sequence 0 maps to 65535, matching
            // peerSeq after it wraps.
            int seq = (data.getSequence() - 1) & 0xFFFF;
            if (peerSeq != seq)
                throw new LwsException("replay attack! seq: " + peerSeq
                        + ", peer seq: " + seq);
            if (crc != data.getCheckSum())
                throw new LwsException("checksum fail! checksum: " + crc
                        + ", peer checksum: " + data.getCheckSum());

            // Advanced only after both checks pass, so a rejected packet does not move the
            // counter.
            peerSeq++;
            peerSeq = peerSeq & 0xFFFF;
            byte[] chunk = data.attributes.getByteArray(
                    Attributes.Name.CHUNK);
            if (chunk != null) {
                Attributes.ChunkAtt ca = new Attributes.ChunkAtt();
                ca.load(chunk);
                if (ca.chunkCount <= 0 || ca.chunkCount > Integer.MAX_VALUE
                        || ca.chunkCount < data.body().length)
                    throw new LwsException("invalid chunk count: "
                            + ca.chunkCount);
                Chunk ch = chunkMapping.get(ca.chunkId);
                if (ch == null) {
                    // Created on the first piece seen for this id, sized by the total length from
                    // the attribute.
                    ch = new Chunk((int) ca.chunkCount);
                    chunkMapping.put(ca.chunkId, ch);
                }
                ch.pushChunk(data.body());

                // Null until every piece has been pushed, and the caller then gets null as well.
                body = ch.dump();
                if (body != null) {
                    chunkMapping.remove(ca.chunkId);
                } else
                    return null;
            } else
                body = data.body();
        } else
            body = data.body();
        return body;
    }


}
