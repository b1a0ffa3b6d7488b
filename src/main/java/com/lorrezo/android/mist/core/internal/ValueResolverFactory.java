package com.lorrezo.android.mist.core.internal;

/**
 * Reads one step of a data path with the first resolver that knows the object: maps, lists,
 * arrays, then any object through its fields and getters.
 */
public class ValueResolverFactory {
    private static final ValueResolver[] RESOLVERS = {
            new MapValueResolver(), new ListValueResolver(), new ArrayValueResolver(), new DefaultValueResolver()
    };

    public static Object getValue(Object obj, String key) {
        if (obj == null) {
            return null;
        }
        Class<?> cls = obj.getClass();
        for (ValueResolver resolver : RESOLVERS) {
            if (resolver.canResolve(obj, cls, key)) {
                return resolver.resolve(obj, cls, key);
            }
        }
        return null;
    }
}
