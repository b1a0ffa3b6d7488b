/*
 * Gives out one Processor per requested class, optionally swapping in a registered substitute
 * class. registerSpecialProcessor records the substitute and drops any cached instance;
 * getProcessor then returns the cached instance or builds one lazily. Both maps are static,
 * unsynchronized and shared by every caller.
 */
package com.taobao.update.apk.processor;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.update.apk.ApkUpdateContext;
import com.taobao.update.framework.Processor;

import java.util.HashMap;
import java.util.Map;

public class ApkUpdateProcessorFactory {
    private transient static IpChange $ipChange;
    /**
     * Maps a requested Processor class to the class actually instantiated for it.
     */
    private static Map<Class<? extends Processor>,Class<? extends Processor>> processorClazzMap = new HashMap<>();
    /**
     * Holds the cached instances, keyed by the requested class rather than by the class that was
     * built.
     */
    private static Map<Class<? extends Processor>,Processor> instanceMap = new HashMap<>();
    public static void registerSpecialProcessor(Class<? extends Processor> oldClass,Class<? extends Processor> targetClass){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-318334421")) {
            ipChange.ipc$dispatch("-318334421",new Object[]{oldClass, targetClass});
            return;
        }
        processorClazzMap.put(oldClass,targetClass);
        // Instances are cached under the requested class, so a cached one is dropped for the new
        // target to take its place.
        instanceMap.remove(oldClass);
    }

    public static Processor<ApkUpdateContext> getProcessor(Class<? extends Processor> clazz){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1347826251")) {
            return (Processor)ipChange.ipc$dispatch("-1347826251",new Object[]{clazz});
        }
        try {
            Processor processor = instanceMap.get(clazz);
            if (processor != null){
                return processor;
            }
            // With no substitute registered, the requested class itself is built.
            Class<? extends Processor> targetClass = processorClazzMap.get(clazz);
            if (targetClass == null){
                targetClass = clazz;
            }
            // This needs an accessible no-argument constructor; any failure surfaces as a
            // RuntimeException wrapping the cause.
            processor = targetClass.newInstance();
            // For example, after registering A to B, getProcessor(A) builds a B and caches it
            // under A, while getProcessor(B) builds a separate B.
            instanceMap.put(clazz,processor);
            return processor;
        }catch (Throwable throwable){
            throw new RuntimeException(throwable);
        }
    }

}
