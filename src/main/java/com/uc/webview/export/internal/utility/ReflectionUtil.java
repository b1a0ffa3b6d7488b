package com.uc.webview.export.internal.utility;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.uc.webview.export.internal.SDKFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Each method first asks AndroidInstantRuntime whether a replacement is registered for its own id
 * string. If so, the arguments are boxed into an Object[] and the dispatch result is returned,
 * skipping the body below.
 */
public class ReflectionUtil {
    private static transient IpChange $ipChange;

    public static Method getMethod(Class<?> cls, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "94319252")) {
            return (Method) ipChange.ipc$dispatch("94319252", new Object[]{cls, str});
        }
        // The null reaches clsArr as a null array, which selects the name-only search.
        return getMethod(cls, str, null);
    }

    /**
     * Finds a method and makes it accessible. Returns null when cls is null or nothing matches;
     * with explicit types, a failed lookup is printed rather than thrown.
     */
    public static Method getMethod(Class<?> cls, String str, Class<?>... clsArr) {
        int i = 0;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2098160436")) {
            return (Method) ipChange.ipc$dispatch("-2098160436", new Object[]{cls, str, clsArr});
        }
        Method method = null;
        if (cls == null) {
            return null;
        }
        // Without parameter types, the first method with a matching name wins. Among overloads the
        // pick follows reflection's array order, which is unspecified.
        if (clsArr == null) {
            // Public methods, inherited ones included, are searched first. Methods declared in cls
            // itself, of any visibility, are searched second.
            for (Method method2 : cls.getMethods()) {
                if (method2.getName().equals(str)) {
                    method = method2;
                    break;
                }
            }
            if (method == null) {
                Method[] declaredMethods = cls.getDeclaredMethods();
                int length = declaredMethods.length;
                while (i < length) {
                    Method method3 = declaredMethods[i];
                    if (method3.getName().equals(str)) {
                        method = method3;
                        break;
                    }
                    i++;
                }
            }
        } else {
            // The exact signature is tried as public or inherited first, then as declared in cls.
            try {
                method = cls.getMethod(str, clsArr);
            } catch (Throwable unused) {
                try {
                    method = cls.getDeclaredMethod(str, clsArr);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        if (method != null) {
            // Applied whichever branch found the method, so private members can be called.
            method.setAccessible(true);
        }
        return method;
    }

    public static Object invokeNoThrow(String str, String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1825686281")) {
            return ipChange.ipc$dispatch("-1825686281", new Object[]{str, str2});
        }
        // Any Exception is printed and becomes null, so a failure looks the same as a void method
        // or a null result. Errors are not caught.
        try {
            return invoke(str, str2);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static Object invokeNoThrow(Class<?> cls, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "645739218")) {
            return ipChange.ipc$dispatch("645739218", new Object[]{cls, str});
        }
        try {
            return invoke(cls, str);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static Object invokeNoThrow(Object obj, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1912319397")) {
            return ipChange.ipc$dispatch("1912319397", new Object[]{obj, str});
        }
        try {
            return invoke(obj, str);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static Object invokeNoThrow(Object obj, String str, Class[] clsArr, Object[] objArr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-429182250")) {
            return ipChange.ipc$dispatch("-429182250", new Object[]{obj, str, clsArr, objArr});
        }
        try {
            return invoke(obj, str, clsArr, objArr);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static Object invokeNoThrow(String str, String str2, Class[] clsArr, Object[] objArr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1315712708")) {
            return ipChange.ipc$dispatch("1315712708", new Object[]{str, str2, clsArr, objArr});
        }
        try {
            // The class is loaded and initialized through SDKFactory.c, so its static initializers
            // run on first use.
            return invoke(Class.forName(str, true, SDKFactory.c), str2, clsArr, objArr);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static Object invoke(String str, String str2) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-799642048")) {
            return ipChange.ipc$dispatch("-799642048", new Object[]{str, str2});
        }
        return invoke(str, str2, (Class[]) null, (Object[]) null);
    }

    public static Object invoke(String str, String str2, Class[] clsArr) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1550237064")) {
            return ipChange.ipc$dispatch("-1550237064", new Object[]{str, str2, clsArr});
        }
        return invoke(str, str2, clsArr, (Object[]) null);
    }

    public static Object invoke(String str, String str2, Object[] objArr) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-127814061")) {
            return ipChange.ipc$dispatch("-127814061", new Object[]{str, str2, objArr});
        }
        // Types come from each argument's runtime class (an Integer argument gives Integer.class),
        // so only a method declared with exactly those types matches. A null element fails here.
        Class[] clsArr = null;
        if (objArr != null) {
            clsArr = new Class[objArr.length];
            for (int i = 0; i < objArr.length; i++) {
                clsArr[i] = objArr[i].getClass();
            }
        }
        return invoke(str, str2, clsArr, objArr);
    }

    public static Object invoke(String str, String str2, Class[] clsArr, Object[] objArr) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "986531611")) {
            return ipChange.ipc$dispatch("986531611", new Object[]{str, str2, clsArr, objArr});
        }
        return invoke(Class.forName(str, true, SDKFactory.c), str2, clsArr, objArr);
    }

    public static Object invoke(Object obj, String str) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1356603666")) {
            return ipChange.ipc$dispatch("-1356603666", new Object[]{obj, str});
        }
        // An empty array, not null, is passed for "no arguments".
        return invoke(obj, str, (Class[]) null, new Object[0]);
    }

    public static Object invoke(Object obj, String str, Class[] clsArr, Object[] objArr) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-758363347")) {
            return ipChange.ipc$dispatch("-758363347", new Object[]{obj, str, clsArr, objArr});
        } else if (obj == null) {
            return null;
        } else {
            // Lookup starts from the runtime class, so private methods of a superclass are not
            // found.
            return invoke(obj, obj.getClass(), str, clsArr, objArr);
        }
    }

    public static Object invoke(Class<?> cls, String str, Class[] clsArr, Object[] objArr) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "686642834")) {
            return ipChange.ipc$dispatch("686642834", new Object[]{cls, str, clsArr, objArr});
        }
        // A null receiver limits this to static methods; an instance method makes Method.invoke
        // throw NullPointerException.
        return invoke((Object) null, cls, str, clsArr, objArr);
    }

    public static Object invoke(Object obj, Class<?> cls, String str, Class[] clsArr, Object[] objArr) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1917554250")) {
            return ipChange.ipc$dispatch("-1917554250", new Object[]{obj, cls, str, clsArr, objArr});
        }
        Method method = null;
        // The declared-method failure is swallowed so the public lookup below runs. That lookup's
        // NoSuchMethodException is what reaches the caller.
        try {
            method = cls.getDeclaredMethod(str, clsArr);
        } catch (Throwable unused) {
        }
        // fall back to public (possibly inherited) methods
        if (method == null) {
            method = cls.getMethod(str, clsArr);
        }
        return invoke(obj, cls, method, objArr);
    }

    public static Object invoke(Object obj, Class<?> cls, Method method, Object[] objArr) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1451342580")) {
            return ipChange.ipc$dispatch("-1451342580", new Object[]{obj, cls, method, objArr});
        }
        // Set on every call, because a Method may arrive here from outside this class.
        method.setAccessible(true);
        try {
            return method.invoke(obj, objArr);
        } catch (InvocationTargetException e2) {
            Throwable targetException = e2.getTargetException();
            if (targetException instanceof Exception) {
                throw ((Exception) targetException);
            } else if (targetException instanceof Error) {
                throw ((Error) targetException);
            } else {
                throw new RuntimeException(targetException);
            }
        }
    }

    public static Object newInstanceNoThrow(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "182442338")) {
            return ipChange.ipc$dispatch("182442338", new Object[]{str});
        }
        try {
            return newInstance(str);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static Object newInstance(String str) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1603192375")) {
            return ipChange.ipc$dispatch("-1603192375", new Object[]{str});
        }
        return newInstance(str, (Class[]) null, (Object[]) null);
    }

    public static Object newInstance(String str, Class[] clsArr, Object[] objArr) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-363123406")) {
            return ipChange.ipc$dispatch("-363123406", new Object[]{str, clsArr, objArr});
        }
        try {
            // getConstructor sees only public constructors; null types select the no-argument one.
            Constructor<?> constructor = Class.forName(str, true, SDKFactory.c).getConstructor(clsArr);
            constructor.setAccessible(true);
            return constructor.newInstance(objArr);
        } catch (InvocationTargetException e2) {
            Throwable targetException = e2.getTargetException();
            if (targetException instanceof Exception) {
                throw ((Exception) targetException);
            } else if (targetException instanceof Error) {
                throw ((Error) targetException);
            } else {
                throw new RuntimeException(targetException);
            }
        }
    }

    public static ClassLoader getCoreClassLoader() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1032064090")) {
            return (ClassLoader) ipChange.ipc$dispatch("1032064090", new Object[0]);
        }
        return SDKFactory.c;
    }

    public static Object getStaticField(String str, String str2) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1640126786")) {
            return ipChange.ipc$dispatch("-1640126786", new Object[]{str, str2});
        }
        // Reads a public static field, inherited ones included. Every Exception, including a
        // missing field or an instance field read with a null receiver, is printed and yields
        // null.
        try {
            return Class.forName(str, true, SDKFactory.c).getField(str2).get(null);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Resolves one method at construction and can cache the result of calling it with no receiver
     * and no arguments.
     */
    public static final class BindingMethod<T> {
        private static transient IpChange $ipChange;
        private T instance = null;
        private Method method = null;
        private Class<?> targetClass = null;

        public BindingMethod(Class<?> cls, String str) {
            this(cls, str, null);
        }

        /**
         * Declared methods are tried before public ones here, the reverse of getMethod. A missing
         * method becomes the unchecked NoSuchMethodError, so construction fails at once.
         */
        public BindingMethod(Class<?> cls, String str, Class<?>[] clsArr) {
            this.targetClass = cls;
            try {
                this.method = this.targetClass.getDeclaredMethod(str, clsArr);
            } catch (Throwable unused) {
                try {
                    this.method = this.targetClass.getMethod(str, clsArr);
                } catch (NoSuchMethodException e2) {
                    throw new NoSuchMethodError(e2.getMessage());
                }
            }
            this.method.setAccessible(true);
        }

        /**
         * A null receiver and no arguments: only a static, parameterless method can succeed.
         */
        public final T invoke() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1688471466")) {
                return (T) ipChange.ipc$dispatch("-1688471466", new Object[]{this});
            }
            return invoke((Object) null, (Object[]) null);
        }

        public final T invoke(Object[] objArr) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1565239171")) {
                return (T) ipChange.ipc$dispatch("-1565239171", new Object[]{this, objArr});
            }
            return invoke((Object) null, objArr);
        }

        public final T invoke(Object obj) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "248625914")) {
                return (T) ipChange.ipc$dispatch("248625914", new Object[]{this, obj});
            }
            return invoke(obj, (Object[]) null);
        }

        public final T invoke(Object obj, Object[] objArr) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1363192665")) {
                return (T) ipChange.ipc$dispatch("1363192665", new Object[]{this, obj, objArr});
            }
            // Checked failures are wrapped so these methods need no throws clause.
            // RuntimeExceptions and Errors from the target are rethrown unchanged.
            try {
                return (T) this.method.invoke(obj, objArr);
            } catch (InvocationTargetException e2) {
                Throwable targetException = e2.getTargetException();
                if (targetException instanceof RuntimeException) {
                    throw ((RuntimeException) targetException);
                } else if (targetException instanceof Error) {
                    throw ((Error) targetException);
                } else {
                    throw new RuntimeException(targetException);
                }
            } catch (RuntimeException e3) {
                throw e3;
            } catch (Exception e4) {
                throw new RuntimeException(e4);
            }
        }

        public final T getInstance() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1339412473")) {
                return (T) ipChange.ipc$dispatch("-1339412473", new Object[]{this});
            }
            // The first call invokes the bound method and keeps its result. A null result is not
            // kept, so the method runs again on the next call.
            if (this.instance == null) {
                this.instance = createInstance();
            }
            return this.instance;
        }

        /**
         * Synchronized and re-checked so that concurrent first calls run the method only once
         * while it returns non-null.
         */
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
