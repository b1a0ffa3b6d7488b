package me.ele.map.assembly.utils;

import java.util.Collection;

/**
 * Collection sizes that take a missing collection as empty.
 */
public class CollectionsUtils {

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
