/*
 * Reads a PNG stream one chunk at a time. The first readBlock call checks the eight-byte file
 * signature. After that, each call parses one length-type-data-CRC chunk, checks its CRC and
 * returns it as a ChunkBlock, or returns null once the source ends on a chunk boundary. Both
 * constructors end up holding an okio BufferedSource, which close releases. Each method first asks
 * AndroidInstantRuntime whether $ipChange handles it and, if so, returns that dispatch result in
 * place of its own body.
 */
package me.ele.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import okio.BufferedSource;
import okio.Okio;

public class MTPngReader implements Closeable {
    private static transient IpChange $ipChange;
    private BufferedSource source;
    /**
     * The standard PNG signature, compared as one big-endian long read from the start of the
     * stream.
     */
    private static final long SIGNATURE = 0x89504e470d0a1a0aL;
    /**
     * Set to true before checkHeader runs, so the signature is read only on the first readBlock
     * call.
     */
    private boolean first = false;

    public MTPngReader(final BufferedSource source) {
        this.source = source;
    }

    /**
     * Wraps the given stream in a buffered source; the PNG header is checked on the first read.
     *
     * @param in the PNG data stream
     */
    public MTPngReader(final InputStream in) {
        this(Okio.buffer(Okio.source(in)));
    }

    public ChunkBlock readBlock() throws IOException {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-46041005")) {
            return (ChunkBlock) ipChange.ipc$dispatch("-46041005", new Object[]{this});
        } else {
            if (!first) {
                first = true;
                checkHeader();
            }
            // Running out of data here is the normal end of the stream; a stream that ends partway
            // through a chunk fails below with an IOException instead.
            if (source.exhausted()) {
                return null;
            }

            int length;
            int type;
            byte[] data;
            int crc;
            try {
                length = source.readInt();
                // readInt is signed, so a length field with its top bit set, such as 0x80000000,
                // arrives negative and is rejected before readByteArray is asked for it.
                if (length < 0) {
                    throw new IOException("Png chunk format is illegal");
                }
                type = source.readInt();
                data = source.readByteArray(length);
                crc = source.readInt();
            } catch (EOFException e) {
                throw new IOException("Png chunk format is illegal", e);
            }

            CRC32 actualCrc = new CRC32();
            // The CRC covers the type bytes and then the data, not the length; type is split back
            // into four bytes, most significant first, the order they had in the stream.
            actualCrc.update(new byte[]{
                    (byte) (type >> 24),
                    (byte) (type >> 16),
                    (byte) (type >> 8),
                    (byte) (type)});
            actualCrc.update(data);
            // Casting getValue to int keeps its low 32 bits to match the signed readInt value: a
            // computed CRC of 0xFFFFFFFF becomes -1, the same value as reading bytes FF FF FF FF.
            if ((int) actualCrc.getValue() != crc) {
                throw new IOException("CRC check failed, computed: 0x" +
                        Integer.toHexString((int) actualCrc.getValue()) +
                        ", read: 0x" + Integer.toHexString(crc));
            }

            return new ChunkBlock(type, data);
        }
    }

    private void checkHeader() throws IOException {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-404969488")) {
            ipChange.ipc$dispatch("-404969488", new Object[]{this});
        } else {
            long readLong = source.readLong();
            if (readLong != SIGNATURE) {
                throw new IOException("PNG header is expected, but is " + Long.toHexString(readLong));
            }
        }
    }

    @Override
    public void close() throws IOException {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2016212787")) {
            ipChange.ipc$dispatch("-2016212787", new Object[]{this});
        } else {
            source.close();
        }
    }

    public static class ChunkBlock {
        public int type;
        public byte[] data;

        public ChunkBlock(int type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }
}
