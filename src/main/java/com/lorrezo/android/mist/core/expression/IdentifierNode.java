/*
 * Resolves a variable by name from the expression context, and separately offers a cached lookup
 * of classes by name.
 */
package com.lorrezo.android.mist.core.expression;

import android.util.Log;

import java.util.HashMap;

public class IdentifierNode implements ExpressionNode {
    String identifier;
    private static HashMap<String, Class> classCache = new HashMap<String, Class>();

    IdentifierNode(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public Value compute(ExpressionContext context) {
        // A missing key, a null Value, or a Value holding null each return a new Value wrapping
        // null, never a null reference.
        Value contextValue = context.containsKey(identifier) ? context.valueForKey(identifier) : null;
        if (contextValue == null || contextValue.value == null) {
            return new Value(null);
        }

        return contextValue;
    }

    @Override
    public String toString() {
        return identifier;
    }


    /**
     * Load errors are logged and null is returned instead of an exception.
     */
    public static Class classForName(String className) {
        try {
            return classForNameThrow(className);
        } catch (Throwable e) {
            ExpressionContext.getLogger().log(Log.ERROR, "error occur while load class.", e);
        }
        return null;
    }

    /**
     * A name that fails as given is retried with a java.lang. prefix, so "String" resolves to
     * java.lang.String. Only successful lookups reach the static cache shared by all callers.
     */
    public static Class classForNameThrow(String className) throws ClassNotFoundException {
        Class clz = classCache.get(className);
        if (clz == null) {
            try {
                clz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                clz = Class.forName("java.lang." + className);
            }

            classCache.put(className, clz);
        }

        return clz;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IdentifierNode) {
            IdentifierNode node = (IdentifierNode)obj;
            return this.identifier != null ? this.identifier.equals(node.identifier) : super.equals(obj);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Hashes by identifier so that nodes equal by identifier hash alike, matching equals.
        return identifier != null ? identifier.hashCode() : super.hashCode();
    }
}
