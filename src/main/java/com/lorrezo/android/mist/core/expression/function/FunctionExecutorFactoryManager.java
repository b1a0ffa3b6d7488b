/*
 * Keeps one shared registry that maps string keys to FunctionExecutorFactory instances. A lookup
 * falls back to a default factory when no factory is registered for its key. The single instance
 * is created lazily with double-checked locking.
 */
package com.lorrezo.android.mist.core.expression.function;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FunctionExecutorFactoryManager {

    public static final String FACTORY_CONTEXT_IDENTIFIER = "_$$_func_exec_factory_key_$$_";

    /**
     * volatile lets the second null check in getInstance see a fully built instance from another
     * thread.
     */
    private static volatile FunctionExecutorFactoryManager instance;
    private static final Object LOCK = new Object();

    /**
     * Stays null until setFactory is called, so either getFactory call can return null before
     * then.
     */
    private FunctionExecutorFactory defaultFactory;

    /**
     * Registering a key that is already present replaces its earlier factory.
     */
    private Map<String,FunctionExecutorFactory> factoryMap = Collections.synchronizedMap(new HashMap<>());

    public static FunctionExecutorFactoryManager getInstance(){
        if (instance == null){
            synchronized (LOCK){
                if (instance == null){
                    instance = new FunctionExecutorFactoryManager();
                }
            }
        }
        return instance;
    }

    public FunctionExecutorFactory getFactory(){
        return defaultFactory;
    }

    public void setFactory(FunctionExecutorFactory factory){
        this.defaultFactory = factory;
    }

    public FunctionExecutorFactory getFactory(String node){
        FunctionExecutorFactory factory = factoryMap.get(node);
        return factory == null ? defaultFactory:factory;
    }

    /**
     * Register one specific factory under the given key; unregistered keys fall back to the default factory.
     */
    public void registerFactory(String node,FunctionExecutorFactory factory){
        factoryMap.put(node,factory);
    }
}
