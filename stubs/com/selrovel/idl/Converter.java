// Stand-in for the RPC codec's converter: turns decoded values (maps, lists, numbers, strings) into
// the declared types through fastjson's type conversion (a map becomes a bean, a list a typed list).
package com.selrovel.idl;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;

public class Converter {

    public static Object castByType(Type type, Object value) {
        return TypeUtils.cast(value, type, ParserConfig.getGlobalInstance());
    }

    public static Object[] batchCast(Type[] types, Object[] values) {
        Object[] result = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            result[i] = castByType(types[i], values[i]);
        }
        return result;
    }
}
