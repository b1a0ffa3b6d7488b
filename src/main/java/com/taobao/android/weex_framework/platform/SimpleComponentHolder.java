/*
 * Scans a component class for annotated public methods and files each one into one of four
 * name-keyed tables, and creates component instances through a pluggable ComponentCreator. Every
 * lookup or listing method calls retrievalMethod before its first read so the tables fill lazily,
 * and the scan happens once per holder. Name resolution tries plain JS methods first, then falls
 * back to setters or getters. Listings come back as JSON array strings of the table keys. As
 * elsewhere, each method hands its arguments to the IpChange dispatcher instead when that
 * dispatcher supports the method's id.
 */
package com.taobao.android.weex_framework.platform;

import android.content.Context;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * 用于存在一个组件的信息，并且生成组件示例。
 * 注意，为了保证兼容性，要求至少包含一个 (Context, int) 的构造函数。
 *
 */
public class SimpleComponentHolder {
    private static transient IpChange $ipChange;
    private static final String TAG = "SimpleComponentHolder";

    /**
     * Class that is scanned for annotations and that the default creator instantiates.
     */
    private final Class<?> mClazz;

    /**
     * Set after the first scan, whether or not it succeeded, so a failed scan is not retried and
     * the tables stay as far as they got.
     */
    private boolean mHasLoaded = false;

    /**
     * Methods annotated with WXComponentProp, keyed by the annotation's name. They are always
     * registered to run on the UI thread.
     */
    private Map<String, MethodInvoker> mPropertyInvokers;

    /**
     * 可直接调用的方法，例如 abc()
     */
    private Map<String, MethodInvoker> mMethodInvokers;

    /**
     * 设置属性，用于 setFrame() 这种方法。
     */
    private Map<String, MethodInvoker> mSetterInvokers;
    /**
     * 获取属性，用于 getFrame() 这种方法。
     */
    private Map<String, MethodInvoker> mGetterInvokers;
    /**
     * Produces component instances. Only createInstance uses it, and it does not touch the invoker
     * tables.
     */
    private ComponentCreator mCreator;

    public SimpleComponentHolder(Class<?> clazz, ComponentCreator creator) {
        mClazz = clazz;
        mCreator = creator;

        mPropertyInvokers = new HashMap<>();
        mMethodInvokers = new HashMap<>();
        mSetterInvokers = new HashMap<>();
        mGetterInvokers = new HashMap<>();
    }

    /**
     * Uses reflection on clazz's public (Context, int) constructor. A class without one only fails
     * on the first createInstance call, not here.
     */
    public SimpleComponentHolder(Class<?> clazz) {
        this(clazz, new DefaultComponentCreator(clazz));
    }

    /**
     * Synchronized on the holder, so concurrent creations through one holder run one at a time.
     * This also serializes the default creator's lazy constructor lookup.
     */
    public synchronized Object createInstance(Context context, int instanceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-204895428")) {
            return change.ipc$dispatch("-204895428", new Object[]{this, context, instanceId});
        }

        return mCreator.create(context, instanceId);
    }

    private void retrievalMethod() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1505938153")) {
            change.ipc$dispatch("1505938153", new Object[]{this});
            return;
        }

        if (!mHasLoaded) {
            try {
                // getMethods returns public methods only, inherited ones included, so non-public
                // annotated methods are never registered.
                Method[] methods = mClazz.getMethods();
                for (Method method : methods) {
                    try {
                        // Only the first recognized annotation on a method counts, because each
                        // branch breaks. A method carrying both JSMethod and JSGetter lands in
                        // just one table.
                        for (Annotation annotation : method.getDeclaredAnnotations()) {
                            if (annotation == null) {
                                continue;
                            }

                            if (annotation instanceof JSMethod) {
                                JSMethod jsMethod = (JSMethod) annotation;
                                String alias = jsMethod.alias();
                                // The alias "_" means no alias was given, so the Java method name
                                // becomes the JS name. For example, an unaliased method abc() is
                                // registered as "abc".
                                if ("_".equals(alias)) {
                                    alias = method.getName();
                                }
                                // put overwrites, so when two methods share a name the one visited
                                // later wins. The order of getMethods is not specified.
                                mMethodInvokers.put(alias, new MethodInvoker(method, jsMethod.uiThread()));
                                break;
                            } else if (annotation instanceof WXComponentProp) {
                                String name = ((WXComponentProp) annotation).name();
                                mPropertyInvokers.put(name, new MethodInvoker(method, true));
                                break;
                            } else if (annotation instanceof JSSetter) {
                                String name = ((JSSetter) annotation).name();
                                mSetterInvokers.put(name, new MethodInvoker(method, true));
                                break;
                            } else if (annotation instanceof JSGetter) {
                                String name = ((JSGetter) annotation).name();
                                mGetterInvokers.put(name, new MethodInvoker(method, true));
                                break;
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                    } catch (IncompatibleClassChangeError e) {
                    }
                }
            } catch (Exception e) {
                // Any other failure ends the whole scan and is only logged. Methods visited before
                // the failure stay registered.
                Log.e(TAG, "retrievalMethod", e);
            }
            mHasLoaded = true;
        }
    }

    public boolean isPropertyInvokersEmpty(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "553057773")) {
            return (boolean) change.ipc$dispatch("553057773", new Object[]{this});
        }
        if(!mHasLoaded){
            retrievalMethod();
        }
        return mPropertyInvokers.isEmpty();
    }

    public boolean isMethodInvokersEmpty(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1523188153")) {
            return (boolean) change.ipc$dispatch("1523188153", new Object[]{this});
        }
        if(!mHasLoaded){
            retrievalMethod();
        }
        return mMethodInvokers.isEmpty();
    }

    public MethodInvoker getPropertyInvoker(String name){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1205470245")) {
            return (MethodInvoker) change.ipc$dispatch("1205470245", new Object[]{this,name});
        }
        if(!mHasLoaded){
            retrievalMethod();
        }
        return mPropertyInvokers.get(name);
    }

    /**
     * Lookup order is plain method, then setter if args has any element, otherwise getter. For
     * example, "frame" with args [10] returns the setter and with [] the getter. args must be
     * non-null unless name is a registered JS method.
     */
    public MethodInvoker getMethodInvoker(String name, JSONArray args){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1396038015")) {
            return (MethodInvoker) change.ipc$dispatch("1396038015", new Object[]{this,name,args});
        }
        if(!mHasLoaded){
            retrievalMethod();
        }
        if (mMethodInvokers.containsKey(name)) {
            return mMethodInvokers.get(name);
        } else if (args.length() > 0) {
            return mSetterInvokers.get(name);
        } else {
            return mGetterInvokers.get(name);
        }
    }

    /**
     * Same resolution as getMethodInvoker, but the caller states setter or getter directly through
     * isSet instead of it being inferred from the argument count.
     */
    public MethodInvoker getMethodInvokerNG(String name, boolean isSet){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1406252722")) {
            return (MethodInvoker) change.ipc$dispatch("1406252722", new Object[]{this,name,isSet});
        }
        if(!mHasLoaded){
            retrievalMethod();
        }
        if (mMethodInvokers.containsKey(name)) {
            return mMethodInvokers.get(name);
        } else if (isSet) {
            return mSetterInvokers.get(name);
        } else {
            return mGetterInvokers.get(name);
        }
    }

    /**
     * Returns the JS method names, for example ["abc","focus"]. The order follows HashMap
     * iteration and is not stable.
     */
    public String getDOMMethods(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1608347928")) {
            return (String) change.ipc$dispatch("-1608347928", new Object[]{this});
        }
        if(!mHasLoaded){
            retrievalMethod();
        }
        return setToJsonString(mMethodInvokers.keySet());
    }

    public String getSetterMethods(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-389674927")) {
            return (String) change.ipc$dispatch("-389674927", new Object[]{this});
        }
        if(!mHasLoaded){
            retrievalMethod();
        }
        return setToJsonString(mSetterInvokers.keySet());
    }

    public String getGetterMethods(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44644421")) {
            return (String) change.ipc$dispatch("44644421", new Object[]{this});
        }
        if(!mHasLoaded){
            retrievalMethod();
        }
        return setToJsonString(mGetterInvokers.keySet());
    }

    /**
     * Serializes the key set with fastjson. If that throws, it returns the literal "[]", so
     * callers always receive a JSON array string.
     */
    private String setToJsonString(Set<String> set){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "772868809")) {
            return (String) change.ipc$dispatch("772868809", new Object[]{this,set});
        }
        try {
            com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
            array.addAll(set);
            return array.toJSONString();
        }catch (Exception e){
            return "[]";
        }
    }


    /**
     * Default creator that calls the component's public (Context, int) constructor by reflection
     * and caches that constructor after the first lookup.
     */
    public static class DefaultComponentCreator implements ComponentCreator {
        private static transient IpChange $ipChange;
        private Class<?> mClazz;
        private Constructor<?> mConstructor;

        public DefaultComponentCreator(Class<?> clazz) {
            mClazz = clazz;
        }

        @Override
        public Object create(Context context, int instanceId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-621375661")) {
                return change.ipc$dispatch("-621375661", new Object[]{this, context, instanceId});
            }

            // The constructor is looked up lazily on the first create. When the lookup fails, the
            // RuntimeException from loadConstructor propagates out of create.
            if (mConstructor == null) {
                loadConstructor();
            }
            Object ret = null;
            try {
                // Reflection failures such as an exception thrown inside the component constructor
                // are logged with the outer TAG, and null is returned instead of an instance.
                ret = mConstructor.newInstance(context, instanceId);
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
                Log.e(TAG, "create", e);
            }
            return ret;
        }

        private void loadConstructor() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "672844438")) {
                change.ipc$dispatch("672844438", new Object[]{this});
                return;
            }

            Class<?> clazz = mClazz;
            Constructor<?> constructor = null;
            try {
                // getConstructor only matches a public constructor whose parameters are exactly
                // (Context, int). A constructor taking Integer does not qualify.
                constructor = clazz.getConstructor(Context.class, int.class);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Can't find constructor of component");
            }

            mConstructor = constructor;
        }
    }
}
