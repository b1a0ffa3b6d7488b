/*
 * Serialises a span context into a carrier's byte buffer and reads it back. inject builds the
 * whole message in a growable byte stream first, so its exact size is known before it asks the
 * carrier for a buffer. The layout is a length-prefixed UTF-8 trace id, then a length-prefixed
 * span id, then a baggage count, then each key and value length-prefixed in turn, with every
 * integer written as four big-endian bytes. extract walks the same layout from the start of the
 * carrier's buffer and rejects any length that is negative or larger than the bytes left.
 */
package com.taobao.opentracing.impl.propagation;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.propagation.Binary;
import com.taobao.opentracing.impl.OTSpanContext;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class BinaryCodec implements Codec<Binary> {
    private static transient IpChange $ipChange;

    /**
     * Used for every encode and decode step, so each length written is a UTF-8 byte count, not a
     * char count; for example, "é" counts as 2.
     */
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    @Override
    public void inject(OTSpanContext spanContext, Binary carrier) {
        IpChange ipChange$ = $ipChange;
        // When the runtime reports support for this method key, the call is handed to $ipChange
        // with the receiver and arguments, and the body below is skipped.
        if (AndroidInstantRuntime
                .support(ipChange$, "1693352701")) {
            ipChange$.ipc$dispatch("1693352701", new Object[]{this, spanContext, carrier});
            return;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream(64);

        // trace id.
        writeString(output, spanContext.toTraceId());

        // span id.
        writeString(output, spanContext.toSpanId());

        // baggage.
        writeInt(output, spanContext.baggageCount());

        // The count written above must match the number of pairs written here, since extract reads
        // exactly that many pairs.
        for (Map.Entry<String, String> entry : spanContext.baggageItems()) {
            writeEntry(output, entry.getKey(), entry.getValue());
        }

        int size = output.size();
        ByteBuffer buffer = carrier.injectionBuffer(size);
        // The bytes put below are already big-endian from writeInt, and extract reads lengths with
        // getInt, which follows the buffer's order.
        if (buffer.order() != ByteOrder.BIG_ENDIAN) {
            throw new IllegalStateException("Carrier byte order must be big endian.");
        }
        buffer.put(output.toByteArray(), 0, size);
    }

    @Override
    public OTSpanContext extract(Binary carrier) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "-2102399455")) {
            return ((OTSpanContext) ipChange$
                    .ipc$dispatch("-2102399455", new Object[]{this, carrier}));
        }

        // The buffer is rewound below, which resets the position to 0 and keeps the limit, so
        // parsing starts at the first byte.
        ByteBuffer buffer = carrier.extractionBuffer();

        ((Buffer) buffer).rewind();

        if (buffer.order() != ByteOrder.BIG_ENDIAN) {
            throw new IllegalStateException("Carrier byte order must be big endian.");
        }

        int traceIdLength = readLength(buffer);
        byte[] traceIdBytes = new byte[traceIdLength];
        buffer.get(traceIdBytes, 0, traceIdLength);
        String traceId = new String(traceIdBytes, 0, traceIdLength, UTF8_CHARSET);

        int spanIdLength = readLength(buffer);
        byte[] spanIdBytes = new byte[spanIdLength];
        buffer.get(spanIdBytes, 0, spanIdLength);
        String spanId = new String(spanIdBytes, 0, spanIdLength, UTF8_CHARSET);

        int baggageCount = buffer.getInt();

        Map<String, String> baggage = null;
        // A count of zero or below leaves baggage null rather than an empty map.
        if (baggageCount > 0) {
            // Each pair needs at least 8 bytes for its two lengths, so the initial capacity is
            // capped at remaining/8; a count of 1000 with 40 bytes left gives 5.
            baggage = new HashMap<String, String>(Math.min(baggageCount, buffer.remaining() / 8));
            // One scratch array is reused and only replaced when a key or value is longer than it;
            // strings are built from the first len bytes only, so earlier bytes left in the array
            // are ignored.
            byte[] tmp = new byte[32];
            int i = 0;
            while (i++ < baggageCount) {
                int keylen = readLength(buffer);
                byte[] keyBytes = ensureCapacity(keylen, tmp);
                buffer.get(keyBytes, 0, keylen);
                String key = new String(keyBytes, 0, keylen, UTF8_CHARSET);
                int valuelen = readLength(buffer);
                byte[] valBytes = ensureCapacity(valuelen, keyBytes);
                buffer.get(valBytes, 0, valuelen);
                String val = new String(valBytes, 0, valuelen, UTF8_CHARSET);
                baggage.put(key, val);
                tmp = valBytes;
            }
        }

        // Baggage is parsed first either way; a missing or empty id makes the whole result null.
        if (TextUtils.isEmpty(spanId) || TextUtils.isEmpty(traceId)) {
            return null;
        }
        return new OTSpanContext(traceId, spanId, baggage);
    }

    /**
     * Accepts a four-byte length only when 0 <= length <= remaining; for example, 10 with 6 bytes
     * left throws IllegalStateException before any array is sized from it.
     */
    private static int readLength(ByteBuffer buffer) {
        int length = buffer.getInt();
        if (length < 0 || length > buffer.remaining()) {
            throw new IllegalStateException("Invalid length in carrier: " + length);
        }
        return length;
    }

    private byte[] ensureCapacity(int capacity, byte[] bytes) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "1870298750")) {
            return ((byte[]) ipChange$
                    .ipc$dispatch("1870298750", new Object[]{this, capacity, bytes}));
        }

        return capacity > bytes.length ? new byte[capacity] : bytes;
    }

    private void writeInt(ByteArrayOutputStream output, int value) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "804622686")) {
            ipChange$.ipc$dispatch("804622686", new Object[]{this, output, value});
            return;
        }

        // Writes the most significant byte first, so 300 becomes 00 00 01 2C.
        output.write((byte) (value >> 24));
        output.write((byte) (value >> 16));
        output.write((byte) (value >> 8));
        output.write((byte) (value));
    }

    private void writeEntry(ByteArrayOutputStream output, String key, String value) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "-1256312817")) {
            ipChange$.ipc$dispatch("-1256312817", new Object[]{this, output, key, value});
            return;
        }

        byte[] keyBytes = key.getBytes(UTF8_CHARSET);
        int keyLength = keyBytes.length;
        writeInt(output, keyLength);
        output.write(keyBytes, 0, keyLength);

        byte[] valBytes = value.getBytes(UTF8_CHARSET);
        int valLength = valBytes.length;
        writeInt(output, valLength);
        output.write(valBytes, 0, valLength);
    }

    private void writeString(ByteArrayOutputStream output, String value) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "-327702351")) {
            ipChange$.ipc$dispatch("-327702351", new Object[]{this, output, value});
            return;
        }

        byte[] keyBytes = value.getBytes(UTF8_CHARSET);
        int keyLength = keyBytes.length;
        writeInt(output, keyLength);
        output.write(keyBytes, 0, keyLength);
    }
}
