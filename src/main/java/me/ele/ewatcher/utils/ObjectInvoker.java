/*
 * A fluent reflection helper that wraps an object or a Class and reaches members by name. It reads
 * and writes fields and builds instances with access checks turned off, and it invokes methods
 * through PrivacyApi.invoke. Each read or call returns a new wrapper around the result, so lookups
 * chain, as in wrap(cls).get("a").get("b").toObject(), while writes return the same wrapper. Name
 * lookups walk from the wrapped class up the superclass chain but stop before Object, and
 * overloads are chosen by argument count plus isAssignable. Reflective failures surface as
 * RuntimeException.
 */
package me.ele.ewatcher.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import p.r.o.x.y.PrivacyApi;

public class ObjectInvoker {

    public static ObjectInvoker wrap(Object target) {
        return new ObjectInvoker(target);
    }

    /**
     * Only public constructors are candidates, and findConstructor chooses among them. Any
     * failure, including finding no match, becomes a RuntimeException.
     */
    public static ObjectInvoker create(Class<?> target, Object... params) {
        try {
            Constructor constructor = findConstructor(target, params);
            constructor.setAccessible(true);
            Object result = constructor.newInstance(params);
            return new ObjectInvoker(result);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private final Class<?> clazz;
    private final Object target;

    /**
     * Wrapping a Class makes that class the lookup root, so its static members are reached with a
     * null receiver. A null target gets NullPointerException's class as its lookup root instead of
     * failing here.
     */
    private ObjectInvoker(Object target) {
        this.target = target;
        if (target instanceof Class) {
            this.clazz = (Class<?>) target;
        } else if (target != null) {
            this.clazz = target.getClass();
        } else {
            this.clazz = new NullPointerException().getClass();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T toObject() {
        return (T) target;
    }

    public ObjectInvoker get(String name) throws RuntimeException {
        try {
            // findField's RuntimeException is wrapped once more here, so the NoSuchFieldException
            // ends up two causes deep.
            return readField(findField(name));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private Field findField(String name) throws RuntimeException {
        Field field = null;

        Class<?> curClz = clazz;
        // The first class in the chain that declares the name wins, so a subclass field hides a
        // superclass field of the same name.
        while (true) {
            try {
                field = curClz.getDeclaredField(name);
            } catch (Exception e) {
                curClz = curClz.getSuperclass();
                if (curClz != null && curClz != Object.class) {
                    continue;
                }
            }
            break;
        }

        if (field == null) {
            throw new RuntimeException(new NoSuchFieldException());
        }
        return field;
    }

    public ObjectInvoker get(String name, Class target) throws RuntimeException {
        try {
            // Unlike get(name), this looks only at fields declared by the given class, which
            // reaches a field hidden by a same-named subclass field.
            return readField(target.getDeclaredField(name));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public ObjectInvoker invoke(String name, Object... params) throws RuntimeException {
        // findMethod runs outside the try, so a missing method throws its own bare
        // RuntimeException rather than a wrapped one.
        Method method = findMethod(name, params);
        method.setAccessible(true);
        try {

            boolean asStaticMethod = Modifier.isStatic(method.getModifiers());
            // Static methods get a null receiver. Void methods return null, so chaining a further
            // call onto their result throws NullPointerException.
            if (!asStaticMethod) {
                if (method.getReturnType() != void.class) {
                    return new ObjectInvoker(PrivacyApi.invoke((method), target, params));
                } else {
                    PrivacyApi.invoke((method), target, params);
                    return null;
                }
            } else {
                if (method.getReturnType() != void.class) {
                    return new ObjectInvoker(PrivacyApi.invoke((method), null, params));
                } else {
                    PrivacyApi.invoke((method), null, params);
                    return null;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public ObjectInvoker set(String name, Object value) throws RuntimeException {
        // Returns this rather than the field value, so several fields of one object can be set in
        // a chain.
        return writeField(findField(name), value);
    }

    public ObjectInvoker set(String name, Class target, Object value) throws Exception {
        // The checked NoSuchFieldException from getDeclaredField escapes unwrapped here, hence the
        // throws Exception.
        return writeField(target.getDeclaredField(name), value);
    }

    private ObjectInvoker readField(Field field) throws Exception {
        field.setAccessible(true);
        return new ObjectInvoker(field.get(Modifier.isStatic(field.getModifiers()) ? null : target));
    }

    private ObjectInvoker writeField(Field field, Object value) throws RuntimeException {
        try {
            field.setAccessible(true);
            if (Modifier.isStatic(field.getModifiers())) {
                field.set(null, value);
            } else {
                field.set(target, value);
            }
            return this;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Null params counts as zero arguments. Candidates arrive in findMethods order, subclass
     * methods before superclass ones, and the first whose every parameter accepts its argument is
     * returned. A null argument matches any type, so overloads that differ only there resolve to
     * whichever comes first.
     */
    private Method findMethod(String name, Object... params) {
        int length;
        if (params != null) {
            length = params.length;
        } else {
            length = 0;
        }
        List<Method> methods = findMethods(name, length);
        for (Method method : methods) {
            Class<?>[] paramtypes = method.getParameterTypes();
            if (paramtypes.length == length) {
                boolean assign = true;
                for (int i = 0; i < paramtypes.length; i++) {
                    if (!isAssignable(params[i], paramtypes[i])) {
                        assign = false;
                        break;
                    }
                }
                if (assign) {
                    return method;
                }
            }
        }
        throw new RuntimeException();
    }

    private static Constructor findConstructor(Class<?> clz, Object... params) {
        int length;
        if (params != null) {
            length = params.length;
        } else {
            length = 0;
        }
        List<Constructor> constructors = findConstructors(clz, length);
        for (Constructor constructor : constructors) {
            Class<?>[] paramtypes = constructor.getParameterTypes();
            if (paramtypes.length == length) {
                boolean assign = true;
                for (int i = 0; i < paramtypes.length; i++) {
                    if (!isAssignable(params[i], paramtypes[i])) {
                        assign = false;
                        break;
                    }
                }
                if (assign) {
                    return constructor;
                }
            }
        }
        throw new RuntimeException();
    }

    private static boolean isAssignable(Object param, Class<?> paramtype) {
        // Null fits any parameter, even a primitive one.
        if (param == null) {
            return true;
        }

        // A boxed value matches only its own primitive, with no widening. An Integer argument
        // fails a long parameter, because Integer.class isn't Long.class and long.class.isInstance
        // is false for every object.
        if (param.getClass() == Boolean.class && paramtype == boolean.class) {
            return true;
        }

        if (param.getClass() == Byte.class && paramtype == byte.class) {
            return true;
        }

        if (param.getClass() == Character.class && paramtype == char.class) {
            return true;
        }

        if (param.getClass() == Short.class && paramtype == short.class) {
            return true;
        }

        if (param.getClass() == Integer.class && paramtype == int.class) {
            return true;
        }

        if (param.getClass() == Float.class && paramtype == float.class) {
            return true;
        }

        if (param.getClass() == Long.class && paramtype == long.class) {
            return true;
        }

        if (param.getClass() == Double.class && paramtype == double.class) {
            return true;
        }

        if (paramtype.isInstance(param)) {
            return true;
        }

        return false;
    }

    private List<Method> findMethods(String name, int length) {
		List<Method> result = new ArrayList<Method>();
        Class curCls = clazz;
		// A do-while loop, so the wrapped class itself is always searched once, even when it is
		// Object.
		do {
            Method[] methodCls = curCls.getDeclaredMethods();
			if(methodCls != null) {
				for(Method method : methodCls) {
					if(method!=null && method.getName().equals(name) && method.getParameterTypes().length==length) {
						result.add(method);
					}
				}
			}
            curCls = curCls.getSuperclass();
		}while(curCls != null && curCls != Object.class);
		return result;
	}

    private static List<Constructor> findConstructors(Class<?> clz, int length) {
        List<Constructor> result = new ArrayList<Constructor>();
        // getConstructors lists public constructors only.
        Constructor[] constructorCls = clz.getConstructors();
        for (Constructor constructor : constructorCls) {
            if (constructor.getParameterTypes().length == length) {
                result.add(constructor);
            }
        }
        return result;
    }
}
