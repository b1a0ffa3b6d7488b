// Stand-in for the RPC codec's reader: decodes MessagePack values one after another (msgpack-core)
// into plain Java values: null, Boolean, Long (BigInteger past long), Double, String, byte[], List, Map.
package com.selrovel.idl;

import com.selrovel.idl.msgpacklite.unpacker.StreamInput;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.IntegerValue;
import org.msgpack.value.Value;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageReader {
    private final MessageUnpacker unpacker;

    public MessageReader(StreamInput input) {
        unpacker = MessagePack.newDefaultUnpacker(input);
    }

    public boolean hasMore() throws IOException {
        return unpacker.hasNext();
    }

    public Object getNextValue() throws IOException {
        return toJava(unpacker.unpackValue());
    }

    private static Object toJava(Value v) {
        switch (v.getValueType()) {
            case BOOLEAN:
                return v.asBooleanValue().getBoolean();
            case INTEGER:
                IntegerValue i = v.asIntegerValue();
                return i.isInLongRange() ? (Object) i.toLong() : i.toBigInteger();
            case FLOAT:
                return v.asFloatValue().toDouble();
            case STRING:
                return v.asStringValue().asString();
            case BINARY:
                return v.asBinaryValue().asByteArray();
            case EXTENSION:
                return v.asExtensionValue().getData();
            case ARRAY:
                List<Object> list = new ArrayList<Object>();
                for (Value e : v.asArrayValue()) {
                    list.add(toJava(e));
                }
                return list;
            case MAP:
                Map<Object, Object> map = new LinkedHashMap<Object, Object>();
                for (Map.Entry<Value, Value> e : v.asMapValue().entrySet()) {
                    map.put(toJava(e.getKey()), toJava(e.getValue()));
                }
                return map;
            default:
                return null;
        }
    }
}
