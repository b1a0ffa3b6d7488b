/*
 * Wraps Java reflection for finding and calling methods, building objects and reading static
 * fields, loading named classes through Class.forName with SDKFactory.c and initialization turned
 * on. The invoke overloads funnel downward: name-based ones resolve a Class, object-based ones
 * take obj.getClass(), and both reach invoke(obj, cls, name, types, args), which finds the Method
 * and passes it to the last invoke. That last invoke unwraps InvocationTargetException. NoThrow
 * variants wrap these, print the stack trace and return null on any Exception. BindingMethod
 * resolves one Method up front and can cache the result of a static no-argument call.
 */
package com.uc.webview.export.internal.utility;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.uc.webview.export.internal.SDKFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtil {
    /**
     * When AndroidInstantRuntime.support(this hook, key) is true, each method packs its arguments
     * into an Object[], sends them to ipc$dispatch and returns that result cast to its own return
     * type instead of running its body.
     */
    private static transient IpChange $ipChange;

    public static Method getMethod(Class<?> cls, String methodName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "94319252")) {
            return (Method) ipChange.ipc$dispatch("94319252", new Object[]{cls, methodName});
        }
        // The null reaches parameterTypes as a null array, which selects the name-only search.
        return getMethod(cls, methodName, null);
    }

    /**
     * Matches on exact parameter types when they are given, or on the name alone when they are
     * null, and makes the found method accessible. In the name-only search the first name match
     * wins, so among overloads the pick follows the order of the array that getMethods returns.
     * Returns null when cls is null or nothing matches.
     */
    public static Method getMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        // Only the declared-methods loop below advances this index.
        int i = 0;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2098160436")) {
            return (Method) ipChange.ipc$dispatch("-2098160436", new Object[]{cls, methodName, parameterTypes});
        }
        Method method = null;
        if (cls == null) {
            return null;
        }
        if (parameterTypes == null) {
            // Public methods, inherited ones included, are searched first.
            for (Method candidate : cls.getMethods()) {
                if (candidate.getName().equals(methodName)) {
                    method = candidate;
                    break;
                }
            }
            // Declared methods are scanned only when no public method matched; this reaches
            // non-public members of cls itself but not of its superclasses.
            if (method == null) {
                Method[] declaredMethods = cls.getDeclaredMethods();
                int length = declaredMethods.length;
                while (i < length) {
                    Method candidate = declaredMethods[i];
                    if (candidate.getName().equals(methodName)) {
                        method = candidate;
                        break;
                    }
                    i++;
                }
            }
        } else {
            // getMethod failing with any Throwable falls through to getDeclaredMethod; only a
            // second failure prints a stack trace, and the method then returns null.
            try {
                method = cls.getMethod(methodName, parameterTypes);
            } catch (Throwable unused) {
                try {
                    method = cls.getDeclaredMethod(methodName, parameterTypes);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        if (method != null) {
            // Needed so that a non-public hit can be called through Method.invoke without
            // IllegalAccessException.
            method.setAccessible(true);
        }
        return method;
    }

    /**
     * Any Exception becomes null after its trace is printed, so a null return cannot tell a
     * failure from a target that returned null or is void; Errors still propagate.
     */
    public static Object invokeNoThrow(String className, String methodName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1825686281")) {
            return ipChange.ipc$dispatch("-1825686281", new Object[]{className, methodName});
        }
        try {
            return invoke(className, methodName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokeNoThrow(Class<?> cls, String methodName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "645739218")) {
            return ipChange.ipc$dispatch("645739218", new Object[]{cls, methodName});
        }
        try {
            return invoke(cls, methodName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lookup starts from the runtime class of obj; a null obj yields null without any lookup.
     */
    public static Object invokeNoThrow(Object obj, String methodName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1912319397")) {
            return ipChange.ipc$dispatch("1912319397", new Object[]{obj, methodName});
        }
        try {
            return invoke(obj, methodName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokeNoThrow(Object obj, String methodName, Class[] parameterTypes, Object[] args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-429182250")) {
            return ipChange.ipc$dispatch("-429182250", new Object[]{obj, methodName, parameterTypes, args});
        }
        try {
            return invoke(obj, methodName, parameterTypes, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A class that cannot be found also ends as a printed ClassNotFoundException and a null
     * return.
     */
    public static Object invokeNoThrow(String className, String methodName, Class[] parameterTypes, Object[] args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1315712708")) {
            return ipChange.ipc$dispatch("1315712708", new Object[]{className, methodName, parameterTypes, args});
        }
        try {
            return invoke(Class.forName(className, true, SDKFactory.c), methodName, parameterTypes, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null types and null args target a parameterless static method, since getDeclaredMethod and
     * getMethod treat null types as an empty array; an instance method here fails inside
     * Method.invoke with NullPointerException.
     */
    public static Object invoke(String className, String methodName) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-799642048")) {
            return ipChange.ipc$dispatch("-799642048", new Object[]{className, methodName});
        }
        return invoke(className, methodName, (Class[]) null, (Object[]) null);
    }

    public static Object invoke(String className, String methodName, Class[] parameterTypes) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1550237064")) {
            return ipChange.ipc$dispatch("-1550237064", new Object[]{className, methodName, parameterTypes});
        }
        return invoke(className, methodName, parameterTypes, (Object[]) null);
    }

    /**
     * Types come from the runtime classes of the arguments, e.g. {"a", 5} gives {String.class,
     * Integer.class}, so only a method declared with exactly those boxed types is found, not one
     * taking int. A null element throws NullPointerException while the types are built.
     */
    public static Object invoke(String className, String methodName, Object[] args) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-127814061")) {
            return ipChange.ipc$dispatch("-127814061", new Object[]{className, methodName, args});
        }
        Class[] parameterTypes = null;
        if (args != null) {
            parameterTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                parameterTypes[i] = args[i].getClass();
            }
        }
        return invoke(className, methodName, parameterTypes, args);
    }

    /**
     * Passing true to forName runs the class's static initializers on first load.
     */
    public static Object invoke(String className, String methodName, Class[] parameterTypes, Object[] args) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "986531611")) {
            return ipChange.ipc$dispatch("986531611", new Object[]{className, methodName, parameterTypes, args});
        }
        return invoke(Class.forName(className, true, SDKFactory.c), methodName, parameterTypes, args);
    }

    public static Object invoke(Object obj, String methodName) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1356603666")) {
            return ipChange.ipc$dispatch("-1356603666", new Object[]{obj, methodName});
        }
        // An empty args array and a null one both satisfy a parameterless target.
        return invoke(obj, methodName, (Class[]) null, new Object[0]);
    }

    /**
     * Resolving on obj.getClass() means a subclass's own declared method is found before the
     * parent's public one.
     */
    public static Object invoke(Object obj, String methodName, Class[] parameterTypes, Object[] args) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-758363347")) {
            return ipChange.ipc$dispatch("-758363347", new Object[]{obj, methodName, parameterTypes, args});
        } else if (obj == null) {
            return null;
        } else {
            return invoke(obj, obj.getClass(), methodName, parameterTypes, args);
        }
    }

    public static Object invoke(Class<?> cls, String methodName, Class[] parameterTypes, Object[] args) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "686642834")) {
            return ipChange.ipc$dispatch("686642834", new Object[]{cls, methodName, parameterTypes, args});
        }
        // A null receiver limits this path to static methods.
        return invoke((Object) null, cls, methodName, parameterTypes, args);
    }

    /**
     * Declared methods come first here, unlike getMethod(cls, ...), so a private method of cls
     * beats a public inherited one with the same signature. If both lookups miss, the
     * NoSuchMethodException from getMethod propagates to the caller.
     */
    public static Object invoke(Object obj, Class<?> cls, String methodName, Class[] parameterTypes, Object[] args) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1917554250")) {
            return ipChange.ipc$dispatch("-1917554250", new Object[]{obj, cls, methodName, parameterTypes, args});
        }
        Method method = null;
        try {
            method = cls.getDeclaredMethod(methodName, parameterTypes);
        } catch (Throwable unused) {
        }
        // fall back to public (possibly inherited) methods
        if (method == null) {
            method = cls.getMethod(methodName, parameterTypes);
        }
        return invoke(obj, cls, method, args);
    }

    /**
     * Rethrows what the target threw: an Exception or Error as it stands, any other Throwable
     * wrapped in RuntimeException. Reflective failures such as IllegalArgumentException for wrong
     * args or NullPointerException for a null receiver on an instance method propagate unchanged.
     */
    public static Object invoke(Object obj, Class<?> cls, Method method, Object[] args) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1451342580")) {
            return ipChange.ipc$dispatch("-1451342580", new Object[]{obj, cls, method, args});
        }
        method.setAccessible(true);
        try {
            return method.invoke(obj, args);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof Exception) {
                throw ((Exception) targetException);
            } else if (targetException instanceof Error) {
                throw ((Error) targetException);
            } else {
                throw new RuntimeException(targetException);
            }
        }
    }

    /**
     * Returns null, after printing the trace, for any Exception from loading, lookup or the
     * constructor.
     */
    public static Object newInstanceNoThrow(String className) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "182442338")) {
            return ipChange.ipc$dispatch("182442338", new Object[]{className});
        }
        try {
            return newInstance(className);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object newInstance(String className) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1603192375")) {
            return ipChange.ipc$dispatch("-1603192375", new Object[]{className});
        }
        // Null types select the no-argument constructor.
        return newInstance(className, (Class[]) null, (Object[]) null);
    }

    public static Object newInstance(String className, Class[] parameterTypes, Object[] args) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-363123406")) {
            return ipChange.ipc$dispatch("-363123406", new Object[]{className, parameterTypes, args});
        }
        try {
            // getConstructor finds only public constructors, so a class with only non-public ones
            // fails with NoSuchMethodException before setAccessible runs.
            Constructor<?> constructor = Class.forName(className, true, SDKFactory.c).getConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof Exception) {
                throw ((Exception) targetException);
            } else if (targetException instanceof Error) {
                throw ((Error) targetException);
            } else {
                throw new RuntimeException(targetException);
            }
        }
    }

    /**
     * This is the same loader that every class-name-based method here passes to Class.forName.
     */
    public static ClassLoader getCoreClassLoader() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1032064090")) {
            return (ClassLoader) ipChange.ipc$dispatch("1032064090", new Object[0]);
        }
        return SDKFactory.c;
    }

    /**
     * getField finds only public fields, inherited ones included, and get(null) reads a static
     * one. Although it declares Exception, every Exception, including NullPointerException for an
     * instance field, is printed and returned as null.
     */
    public static Object getStaticField(String className, String fieldName) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1640126786")) {
            return ipChange.ipc$dispatch("-1640126786", new Object[]{className, fieldName});
        }
        try {
            return Class.forName(className, true, SDKFactory.c).getField(fieldName).get(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * T is cast without a check, so a wrong T shows up as ClassCastException where the caller uses
     * the result. getInstance keeps the first non-null result of a static no-argument call.
     */
    public static final class BindingMethod<T> {
        private static transient IpChange $ipChange;
        /**
         * Only a non-null result counts as cached; a null result makes the next getInstance call
         * the method again.
         */
        private T instance = null;
        private Method method = null;
        private Class<?> targetClass = null;

        public BindingMethod(Class<?> cls, String methodName) {
            this(cls, methodName, null);
        }

        /**
         * Declared methods are tried before public ones. Only NoSuchMethodException from the
         * second lookup is turned into NoSuchMethodError, an Error, so the constructor declares no
         * checked exception.
         */
        public BindingMethod(Class<?> cls, String methodName, Class<?>[] parameterTypes) {
            this.targetClass = cls;
            try {
                this.method = this.targetClass.getDeclaredMethod(methodName, parameterTypes);
            } catch (Throwable unused) {
                try {
                    this.method = this.targetClass.getMethod(methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    throw new NoSuchMethodError(e.getMessage());
                }
            }
            // Access is granted once here, so each call below can skip it.
            this.method.setAccessible(true);
        }

        public final T invoke() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1688471466")) {
                return (T) ipChange.ipc$dispatch("-1688471466", new Object[]{this});
            }
            // A null receiver and null args mean a static method with no parameters.
            return invoke((Object) null, (Object[]) null);
        }

        public final T invoke(Object[] args) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1565239171")) {
                return (T) ipChange.ipc$dispatch("-1565239171", new Object[]{this, args});
            }
            return invoke((Object) null, args);
        }

        public final T invoke(Object obj) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "248625914")) {
                return (T) ipChange.ipc$dispatch("248625914", new Object[]{this, obj});
            }
            return invoke(obj, (Object[]) null);
        }

        /**
         * Unlike the outer invoke, checked exceptions thrown by the target are wrapped in
         * RuntimeException, which lets this method declare none. Reflective failures such as
         * IllegalAccessException are wrapped too.
         */
        public final T invoke(Object obj, Object[] args) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1363192665")) {
                return (T) ipChange.ipc$dispatch("1363192665", new Object[]{this, obj, args});
            }
            try {
                return (T) this.method.invoke(obj, args);
            } catch (InvocationTargetException e) {
                Throwable targetException = e.getTargetException();
                if (targetException instanceof RuntimeException) {
                    throw ((RuntimeException) targetException);
                } else if (targetException instanceof Error) {
                    throw ((Error) targetException);
                } else {
                    throw new RuntimeException(targetException);
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public final T getInstance() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1339412473")) {
                return (T) ipChange.ipc$dispatch("-1339412473", new Object[]{this});
            }
            // The check without a lock skips synchronization once a result is cached;
            // createInstance checks again under the lock.
            if (this.instance == null) {
                this.instance = createInstance();
            }
            return this.instance;
        }

        private synchronized T createInstance() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1234836963")) {
                return (T) ipChange.ipc$dispatch("-1234836963", new Object[]{this});
            } else if (this.instance == null) {
                this.instance = invoke();
            }
            return this.instance;
        }
    }
}
