/*
 * Wraps an object or a Class and reaches its fields, methods and constructors through reflection,
 * wrapping each result again so calls can chain. wrap() and create() produce wrappers. get, set
 * and invoke resolve members by name via findField or findMethod, which search type and its
 * superclasses until Object is reached; arguments are matched with isAssignable. Reflective
 * failures surface as RuntimeException, except that set with an explicit class lets a
 * missing-field exception through unwrapped.
 */
package com.alibaba.motu.crashreporter2;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import p.r.o.x.y.PrivacyApi;

public class ObjectInvoker {

    private static transient IpChange $ipChange;

    public static ObjectInvoker wrap(Object target) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-618962493")) {
            return (ObjectInvoker) ipChange.ipc$dispatch("-618962493", new Object[]{
                    target
            });
        } else {
            return new ObjectInvoker(target);
        }
    }

    /**
     * Considers only public constructors of classtype whose parameter count equals the argument
     * count, and takes the first whose parameters accept every argument. A null objectArgs counts
     * as no arguments. No match, an instantiation failure or an exception from the constructor all
     * come back wrapped in RuntimeException.
     */
    public static ObjectInvoker create(Class classtype, Object... objectArgs) {

        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-618682231")) {
            return (ObjectInvoker) ipChange.ipc$dispatch("-618682231", new Object[]{
                    classtype, objectArgs
            });
        } else {
            try {
                Constructor constructor = findConstructor(classtype, objectArgs);
                constructor.setAccessible(true);
                Object target = constructor.newInstance(objectArgs);
                return new ObjectInvoker(target);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * For a Class target, type is that class itself and target stays the Class object, so lookups
     * reach its static members. A null target gets NullPointerException.class as its type, so
     * later lookups search that class instead of failing on null.
     */
    private ObjectInvoker(Object target) {
        this.target = target;
        if (target instanceof Class) {
            type = (Class) target;
            return;
        }
        if (target != null) {
            type = target.getClass();
        } else {
            type = java.lang.NullPointerException.class;
        }
    }

    /**
     * The cast is unchecked, so a wrong T only shows up as a ClassCastException at the caller's
     * assignment.
     */
    public <T> T toObject() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "1753043819")) {
            return (T) ipChange.ipc$dispatch("1753043819", new Object[]{
                    this
            });
        } else {
            return (T) target;
        }
    }

    /**
     * Reads a field found anywhere in findField's search and wraps its value; a null value yields
     * a wrapper whose type is NullPointerException.class.
     */
    public ObjectInvoker get(String fieldName) throws RuntimeException {

        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-1141570291")) {
            return (ObjectInvoker) ipChange.ipc$dispatch("-1141570291", new Object[]{
                    this, fieldName
            });
        } else {
            try {
                Field field = findField(fieldName);
                return fieldValue(field);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }

    private Field findField(String fieldName) throws RuntimeException {

        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-2146420924")) {
            return (Field) ipChange.ipc$dispatch("-2146420924", new Object[]{
                    this, fieldName
            });
        } else {
            // walk up the class hierarchy until Object is reached
            Class tmpType = type;
            // Example: for class B extends A with the field declared only in A, getDeclaredField
            // on B throws, tmpType becomes A, and the next pass returns A's field. Object's own
            // fields are searched only when type is Object itself.
            while (true) {
                try {
                    return tmpType.getDeclaredField(fieldName);
                }
                catch (Exception e) {
                    tmpType = tmpType.getSuperclass();
                    if (tmpType == null || tmpType == java.lang.Object.class)
                        break;
                }
            }
            // Reached when the superclass chain ends or hits Object without a match; get() wraps
            // this exception once more.
            throw new RuntimeException(new NoSuchFieldException());
        }
    }

    /**
     * Searches only the fields declared by fieldClass, with no superclass walk, so a field in one
     * specific class can be chosen, for example one hidden by a same-named field in a subclass.
     */
    public ObjectInvoker get(String fieldName, Class fieldClass) throws RuntimeException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1378370832"))
            return (ObjectInvoker) ipChange.ipc$dispatch("-1378370832", new Object[]{
                    this, fieldName, fieldClass
            });
        try {
            Field field = fieldClass.getDeclaredField(fieldName);
            return fieldValue(field);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * findMethod runs outside the try, so its no-match RuntimeException escapes unwrapped;
     * failures of the call itself are wrapped.
     */
    public ObjectInvoker invoke(String methodName, Object... args) throws RuntimeException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "312692526"))
            return (ObjectInvoker) ipChange.ipc$dispatch("312692526", new Object[]{
                    this, methodName, args
            });
        Method method = findMethod(methodName, args);
        method.setAccessible(true);
        boolean isStatic = Modifier.isStatic(method.getModifiers());
        // Static methods get a null receiver, so they work on a wrapped instance and on a wrapped
        // Class alike. Void methods return null rather than a wrapper, so a chain cannot continue
        // after them.
        try {
            if (isStatic) {
                if (method.getReturnType() != Void.TYPE)
                    return new ObjectInvoker(PrivacyApi.invoke(method, null, args));
                PrivacyApi.invoke(method, null, args);
                return null;
            }
            if (method.getReturnType() != Void.TYPE) {
                return new ObjectInvoker(PrivacyApi.invoke(method, target, args));
            } else {
                PrivacyApi.invoke(method, target, args);
                return null;
            }
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses the hierarchy lookup and returns this, so several set calls can be chained on one
     * wrapper.
     */
    public ObjectInvoker set(String filedName, Object value) throws RuntimeException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1617282787")) {
            return (ObjectInvoker) ipChange.ipc$dispatch("-1617282787", new Object[]{
                    this, filedName, value
            });
        } else {
            Field field = findField(filedName);
            return setField(field, value);
        }
    }

    /**
     * getDeclaredField is not inside a try, so a missing field surfaces as the checked
     * NoSuchFieldException; errors from the write itself arrive wrapped by setField.
     */
    public ObjectInvoker set(String fieldName, Class fieldClass, Object value) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4517336")) {
            return (ObjectInvoker) ipChange.ipc$dispatch("4517336", new Object[]{
                    this, fieldName, fieldClass, value
            });
        } else {
            Field field = fieldClass.getDeclaredField(fieldName);
            return setField(field, value);
        }
    }

    private ObjectInvoker fieldValue(Field field) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1690470006"))
            return (ObjectInvoker) ipChange.ipc$dispatch("-1690470006", new Object[]{
                    this, field
            });
        // setAccessible allows private fields to be read. Static fields are read with a null
        // receiver, which also works when target is a Class.
        field.setAccessible(true);
        Object object = null;
        if (!Modifier.isStatic(field.getModifiers()))
            object = target;
        return new ObjectInvoker(field.get(object));
    }

    private ObjectInvoker setField(Field field, Object value) throws RuntimeException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "610621682")) {
            return (ObjectInvoker) ipChange.ipc$dispatch("610621682", new Object[]{
                    this, field, value
            });
        } else {
            try {
                field.setAccessible(true);
                if (Modifier.isStatic(field.getModifiers()))
                    field.set(null, value);
                else
                    field.set(target, value);
                return this;
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }

    private Method findMethod(String methodName, Object... args) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2027558295"))
            return (Method) ipChange.ipc$dispatch("-2027558295", new Object[]{
                    this, methodName, args
            });
        // A null argument array is treated as a call with no arguments.
        int length = 0;
        if (args != null)
            length = args.length;
        // Candidates arrive subclass first, so an override declared lower in the hierarchy wins
        // over the method it replaces. Among overloads with the same count, the first whose
        // parameters all pass isAssignable is returned, so a null argument picks whichever
        // overload comes first.
        Iterator iterator = findMethods(methodName, length).iterator();

        do {
            if (!iterator.hasNext())
                break;
            Method method = (Method) iterator.next();
            Class params[] = method.getParameterTypes();
            if (params.length == length) {

                boolean match = true;
                int i = 0;
                do {
                    if (i >= params.length)
                        break;
                    if (!isAssignable(args[i], params[i])) {
                        match = false;
                        break;
                    }
                    i++;
                } while (true);
                if (match)
                    return method;
            }

        } while (true);

        // No candidate matched; this exception carries no message naming the method.
        throw new RuntimeException();
    }

    private static Constructor findConstructor(Class classtype, Object args[]) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "762060238"))
            return (Constructor) ipChange.ipc$dispatch("762060238", new Object[]{
                    classtype, args
            });
        int length = 0;
        if (args != null)
            length = args.length;
        // The matching mirrors findMethod, applied to the constructors in getConstructors order.
        Iterator iterator = findConstructors(classtype, length).iterator();

        do {
            if (!iterator.hasNext())
                break;
            Constructor constructor = (Constructor) iterator.next();
            Class params[] = constructor.getParameterTypes();
            if (params.length == length) {

                boolean match = true;
                int i = 0;
                do {
                    if (i >= params.length)
                        break;
                    if (!isAssignable(args[i], params[i])) {
                        match = false;
                        break;
                    }
                    i++;
                } while (true);
                if (match)
                    return constructor;
            }

        } while (true);

        throw new RuntimeException();
    }

    /**
     * null is accepted for every parameter type, primitives included. A boxed value matches only
     * its own primitive, with no widening: an Integer 5 against long.class passes none of the
     * checks, and isInstance on a primitive class is false, so the result is false.
     */
    private static boolean isAssignable(Object target, Class type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-669515799")) {
            return ((Boolean) ipChange.ipc$dispatch("-669515799", new Object[]{
                    target, type
            })).booleanValue();
        } else {
            if (target == null)
                return true;
            if (target.getClass() == java.lang.Boolean.class && type == java.lang.Boolean.TYPE)
                return true;
            if (target.getClass() == java.lang.Byte.class && type == java.lang.Byte.TYPE)
                return true;
            if (target.getClass() == java.lang.Character.class && type == Character.TYPE)
                return true;
            if (target.getClass() == java.lang.Short.class && type == Short.TYPE)
                return true;
            if (target.getClass() == java.lang.Integer.class && type == Integer.TYPE)
                return true;
            if (target.getClass() == java.lang.Float.class && type == Float.TYPE)
                return true;
            if (target.getClass() == java.lang.Long.class && type == Long.TYPE)
                return true;
            if (target.getClass() == java.lang.Double.class && type == Double.TYPE)
                return true;
            return type.isInstance(target);
        }
    }

    /**
     * getDeclaredMethods includes private methods. The do-while searches type itself even when it
     * is Object, but never reaches Object as a superclass, so an inherited toString on another
     * type is not found.
     */
    private List findMethods(String methodName, int paramCount) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1659189649")) {
            return (List) ipChange.ipc$dispatch("1659189649", new Object[]{
                    this, methodName, Integer.valueOf(paramCount)
            });
        } else {
            List result = new ArrayList();
            Class tmpType = type;
            do {

                Method methods[] = tmpType.getDeclaredMethods();
                if (methods != null) {

                    Method method;
                    for (int j = 0; j < methods.length; j++) {
                        method = methods[j];
                        if (method != null && method.getName().equals(methodName) && method.getParameterTypes().length == paramCount) {
                            result.add(method);
                        }
                    }
                }
                tmpType = tmpType.getSuperclass();
            } while (tmpType != null && tmpType != java.lang.Object.class);
            return result;
        }

    }

    /**
     * Only public constructors declared by classtype are returned, filtered by parameter count.
     */
    private static List findConstructors(Class classtype, int paramCount) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1645220089")) {
            return (List) ipChange.ipc$dispatch("-1645220089", new Object[]{
                    classtype, Integer.valueOf(paramCount)
            });
        } else {

            List result = new ArrayList();

            Constructor constructors[] = classtype.getConstructors();
            for (int i = 0; i < constructors.length; i++) {
                Constructor constructor = constructors[i];
                if (constructor.getParameterTypes().length == paramCount)
                    result.add(constructor);
            }

            return result;
        }
    }

    /**
     * The wrapped object, possibly null or a Class. It is the receiver for instance field access
     * and instance method calls.
     */
    private final Object target;
    /**
     * The class where member lookups start; it is fixed by the constructor.
     */
    private final Class  type;


}
