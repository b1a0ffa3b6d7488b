/*
 * Converts between bytes and objects with fastjson. One cast parses a single value of a given
 * Type, another parses a JSON array into values matched to a list of types, and the third
 * serializes an object to UTF-8 JSON through a writer from getJSONResponseWriter. Null or empty
 * input parses to null, and a null object serializes to an empty byte array.
 */
package com.selrovel.pack.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Type;
import java.util.List;

public class JsonCast implements Cast {

    private static transient IpChange $ipChange;

    protected JsonCast(){}

    /**
     * Builds a fresh writer on every call. With circular reference detection off, repeated
     * references are written out in full rather than as $ref markers, and non-string map keys are
     * written as strings.
     */
    static SerializeWriter getJSONResponseWriter() {
        if (AndroidInstantRuntime.support($ipChange, "832810910")) {
            return (SerializeWriter) $ipChange.ipc$dispatch("832810910", new Object[0]);
        }
        SerializeWriter writer = new SerializeWriter();
        writer.config(SerializerFeature.WriteSlashAsSpecial, true);
        writer.config(SerializerFeature.WriteTabAsSpecial, true);
        writer.config(SerializerFeature.DisableCircularReferenceDetect, true);
        writer.config(SerializerFeature.SortField, false);
        writer.config(SerializerFeature.WriteNonStringKeyAsString, true);
        return writer;
    }

    @Override
    public Object cast(final byte[] input, final Type type) throws Exception {
        if (AndroidInstantRuntime.support($ipChange, "1551573904")) {
            return (Object) $ipChange.ipc$dispatch("1551573904", new Object[]{this, input, type});
        }
        if (input != null && input.length > 0) {
            try {
                return JSON.parseObject(input, type);
            } catch (Exception e) {
                throw e;
            }
        }
        return null;
    }

    @Override
    public Object[] cast(final byte[] input, final Type[] parameterTypes) throws Exception {
        if (AndroidInstantRuntime.support($ipChange, "1429889810")) {
            return (Object[]) $ipChange.ipc$dispatch("1429889810", new Object[]{this, input, parameterTypes});
        }
        if (input != null && input.length > 0) {
            try {
                // The bytes are decoded as UTF-8, and element i of the JSON array is converted to
                // parameterTypes[i].
                List<Object> origins = JSON.parseArray(new String(input, "UTF8"), parameterTypes);
                return origins.toArray(new Object[origins.size()]);
            } catch (Exception e) {
                throw e;
            }
        }
        return null;
    }

    @Override
    public byte[] cast(final Object res, boolean type) throws Exception {
        if (AndroidInstantRuntime.support($ipChange, "-1824599023")) {
            return (byte[]) $ipChange.ipc$dispatch("-1824599023", new Object[]{this, res, Boolean.valueOf(type)});
        }
        if (res == null) {
            return new byte[0];
        }
        SerializeWriter writer = null;
        try {
            writer = JsonCast.getJSONResponseWriter();
            JSONSerializer serializer = new JSONSerializer(writer);
            serializer.write(res);
            return writer.toBytes("UTF-8");
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {}
            }
        }
    }
}
