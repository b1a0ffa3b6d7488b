/*
 * Checks whether an object's class or a superclass has the given canonical name; the search stops
 * at the first class without one.
 */
package com.alibaba.aes.autolog.util;

public class Pathfinder {

    public static boolean hasClassName(Object x, String className) {
        for (Class ac = x.getClass(); ac.getCanonicalName() != null; ac = ac.getSuperclass()) {
            if (ac.getCanonicalName().equals(className)) return true;
            if (ac == Object.class) break;
        }
        return false;
    }

}
