package com.lorrezo.android.mist.flex.node.pool;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Pools of drawables that containers released, one a component, so that the next render takes
 * them again instead of making new ones.
 */
public class ComponentPools {
    private static final int MAX_POOL_SIZE = 64;
    private static final Map<Component, ArrayDeque<Object>> POOLS = new HashMap<>();

    /** A released drawable of the component's kind, or null when the pool is empty. */
    public static synchronized Object acquire(Context context, Component component) {
        ArrayDeque<Object> pool = POOLS.get(component);
        return pool == null ? null : pool.pollFirst();
    }

    /** Takes the drawable back, unless its pool is full. */
    public static synchronized void release(Context context, Component component, Object content) {
        if (component == null || content == null) {
            return;
        }
        ArrayDeque<Object> pool = POOLS.get(component);
        if (pool == null) {
            pool = new ArrayDeque<>();
            POOLS.put(component, pool);
        }
        if (pool.size() < MAX_POOL_SIZE && !pool.contains(content)) {
            pool.addFirst(content);
        }
    }
}
