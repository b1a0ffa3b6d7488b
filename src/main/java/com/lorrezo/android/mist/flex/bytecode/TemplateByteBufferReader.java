/*
 * Reads primitives in sequence from a byte array. It keeps its own cursor and uses absolute
 * ByteBuffer reads, so the buffer's position never moves. Each read advances the cursor by the
 * value's size in the buffer's default big-endian order.
 */
package com.lorrezo.android.mist.flex.bytecode;

import java.nio.ByteBuffer;

public class TemplateByteBufferReader {
    private ByteBuffer buffer;
    private byte[]     data;
    private int        position = 0;

    public TemplateByteBufferReader(byte[] data) {
        buffer = ByteBuffer.wrap(data);
        this.data = data;
    }

    public byte readByte() {
        return buffer.get(position++);
    }

    public short readUnsignedInt8() {
        // Masking gives the range 0 to 255; for example, byte -1 becomes 255.
        return (short) (buffer.get(position++) & 0xFF);
    }

    public int readUnsignedInt16() {
        short s = buffer.getShort(position);
        position += 2;
        // Masking widens to 0 to 65535; for example, short -1 becomes 65535.
        return s & 0xFFFF;
    }

    public int readInt32() {
        int i = buffer.getInt(position);
        position += 4;
        return i;
    }

    public double readDouble() {
        double d = buffer.getDouble(position);
        position += 8;
        return d;
    }

    public void readBytes(byte[] bytes, int from, int length) {
        // length acts as an end index: slots from to length-1 are filled, so length minus from
        // bytes are consumed.
        for (int i = from; i < length; i++) {
            bytes[i] = buffer.get(position++);
        }
    }

    public boolean hasReachEnd() {
        // True once the cursor reaches or passes the array's length.
        return position >= data.length;
    }
}
