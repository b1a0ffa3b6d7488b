/*
 * Converts between bytes and objects with MessageReader and MessageWriter over a StreamInput, and
 * Converter turns the decoded values into the requested types. Decoding reads either only the
 * first value of the input or every value in sequence, one per parameter type. Encoding writes
 * either one value or, for an array when mt is false, each element as its own top-level value.
 * That element sequence is what the multi-value decoder reads back. Null or empty input decodes to
 * null.
 */
package com.selrovel.pack.common;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.selrovel.idl.Converter;
import com.selrovel.idl.MessageReader;
import com.selrovel.idl.MessageWriter;
import com.selrovel.idl.msgpacklite.unpacker.StreamInput;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PackCast implements Cast {

    private static transient IpChange $ipChange;

    protected PackCast(){}

    @Override
    public Object cast(final byte[] input, final Type type) throws Exception {
        if (AndroidInstantRuntime.support($ipChange, "1206931905")) {
            return (Object) $ipChange.ipc$dispatch("1206931905", new Object[]{this, input, type});
        }
        if (input != null && input.length > 0) {
            ByteArrayInputStream is = null;
            try {
                is = new ByteArrayInputStream(input);
                StreamInput streamInput = new StreamInput(is, input.length);
                MessageReader reader = new MessageReader(streamInput);
                Object originParam = reader.getNextValue();
                return Converter.castByType(type, originParam);
            } catch (Exception e) {
                throw e;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ex) {}
                }
            }
        }
        return null;
    }

    @Override
    public Object[] cast(final byte[] input, final Type[] parameterTypes) throws Exception {
        if (AndroidInstantRuntime.support($ipChange, "941410563")) {
            return (Object[]) $ipChange.ipc$dispatch("941410563", new Object[]{this, input, parameterTypes});
        }
        if (input != null && input.length > 0) {
            ByteArrayInputStream is = null;
            try {
                is = new ByteArrayInputStream(input);
                StreamInput streamInput = new StreamInput(is, input.length);
                MessageReader reader = new MessageReader(streamInput);

                List<Object> originParams = new ArrayList<Object>();
                while (reader.hasMore()) {
                    originParams.add(reader.getNextValue());
                }
                // Extra values are an error: three values against two types throw here, while
                // fewer values than types continue below.
                if (originParams.size() > parameterTypes.length) {
                    throw new Exception("origin parameters size " + originParams.size() + " but type size " + parameterTypes.length);
                }
                // missing trailing parameters are passed as null
                while (originParams.size() < parameterTypes.length) {
                    originParams.add(null);
                }
                // batchCast always receives exactly parameterTypes.length values, in input order.
                return Converter.batchCast(parameterTypes, originParams.toArray());
            } catch (Exception e) {
                throw e;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ex){}
                }
            }
        }
        return null;
    }

    @Override
    public byte[] cast(final Object res, boolean mt) throws Exception {
        if (AndroidInstantRuntime.support($ipChange, "1395886336")) {
            return (byte[]) $ipChange.ipc$dispatch("1395886336", new Object[]{this, res, Boolean.valueOf(mt)});
        }
        MessageWriter output = null;
        try {
            output = new MessageWriter();
            // arrays are written element by element unless mt is set
            boolean incomplete = !mt && res != null;
            // With mt set or res null, all of res is one value. Otherwise an Object[]{1, "a"}
            // becomes two separate values that the Type[] cast reads back as two parameters, while
            // a non-array res is still written once.
            if (!incomplete) {
                output.write(res);
            } else if (!res.getClass().isArray()) {
                output.write(res);
            } else {
                int len = Array.getLength(res);
                for (int i = 0; i < len; i++) {
                    output.write(Array.get(res, i));
                }
            }
            // The bytes are taken before the finally block closes output, and any failure from
            // close is ignored.
            return output.toByteArray();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {}
            }
        }
    }
}
