// Stand-in for the RPC codec's writer: encodes values one after another as MessagePack (msgpack-core).
// Maps, collections and arrays are written element by element; other objects as their fastjson form
// (a bean becomes a map of its properties).
package com.selrovel.idl;

import com.alibaba.fastjson.JSON;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class MessageWriter implements Closeable {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final MessagePacker packer = MessagePack.newDefaultPacker(out);

    public void write(Object o) throws IOException {
        if (o == null) {
            packer.packNil();
        } else if (o instanceof Boolean) {
            packer.packBoolean((Boolean) o);
        } else if (o instanceof BigInteger) {
            packer.packBigInteger((BigInteger) o);
        } else if (o instanceof Float || o instanceof Double || o instanceof BigDecimal) {
            packer.packDouble(((Number) o).doubleValue());
        } else if (o instanceof Number) {
            packer.packLong(((Number) o).longValue());
        } else if (o instanceof CharSequence || o instanceof Character) {
            packer.packString(o.toString());
        } else if (o instanceof Enum) {
            packer.packString(((Enum<?>) o).name());
        } else if (o instanceof Date) {
            packer.packLong(((Date) o).getTime());
        } else if (o instanceof byte[]) {
            byte[] b = (byte[]) o;
            packer.packBinaryHeader(b.length);
            packer.writePayload(b);
        } else if (o instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) o;
            packer.packMapHeader(map.size());
            for (Map.Entry<?, ?> e : map.entrySet()) {
                write(e.getKey());
                write(e.getValue());
            }
        } else if (o instanceof Collection) {
            Collection<?> c = (Collection<?>) o;
            packer.packArrayHeader(c.size());
            for (Object e : c) {
                write(e);
            }
        } else if (o.getClass().isArray()) {
            int len = Array.getLength(o);
            packer.packArrayHeader(len);
            for (int i = 0; i < len; i++) {
                write(Array.get(o, i));
            }
        } else {
            Object json = JSON.toJSON(o);
            if (json == o) {
                packer.packString(o.toString());
            } else {
                write(json);
            }
        }
    }

    public byte[] toByteArray() throws IOException {
        packer.flush();
        return out.toByteArray();
    }

    @Override
    public void close() throws IOException {
        packer.close();
    }
}
