/*
 * Reads, writes and calls members by reflection. Members are looked up with getDeclaredField or
 * getDeclaredMethod on the given class, so inherited members are not found, and are opened with
 * setAccessible. Each String overload resolves the class with Class.forName and then delegates to
 * its Class overload. The NoException variants catch the failure, print its stack trace, and
 * return null, or nothing for setters. Method calls go through PrivacyApi.invoke rather than
 * calling Method.invoke directly.
 */
package me.ele.im.limoo.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

public class ReflectUtil {

    public static Object getField(String clsName, Object obj,String fieldName) throws Exception {
        return getField(Class.forName(clsName), obj, fieldName);
    }

    /**
     * For a static field, Field.get ignores obj, so null can be passed.
     */
    public static Object getField(Class cls, Object obj,String fieldName) throws Exception {
        Field field = cls.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(obj);
    }

    /**
     * Only ClassNotFoundException is caught here; the Class overload catches the lookup and access
     * failures.
     */
    public static Object getFieldNoException(String clsName, Object obj,String fieldName) {
        try {
            return getFieldNoException(Class.forName(clsName), obj, fieldName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object getFieldNoException(Class cls, Object obj,String fieldName){
        try {
            return getField(cls,obj,fieldName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setField(String clsName, Object obj, String fieldName, Object value) throws Exception {
        setField(Class.forName(clsName),obj,fieldName,value);
    }

    public static void setField(Class cls, Object obj, String fieldName, Object value) throws Exception {
        Field field = cls.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(obj, value);
    }

    public static void setFieldNoException(String clsName, Object obj, String fieldName, Object value) {
        try {
            setFieldNoException(Class.forName(clsName),obj,fieldName,value);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void setFieldNoException(Class cls, Object obj, String fieldName, Object value) {
        try {
            setField(cls,obj,fieldName,value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object invoke(String clsName, Object obj, String methodName, Object... params) throws Exception {
        return invoke(Class.forName(clsName), obj, methodName, params);
    }

    /**
     * Parameter types come from the runtime classes of the arguments, so primitive arguments
     * arrive boxed: invoke(cls, obj, "m", "a", 3) looks up m(String, Integer). A null params array
     * leaves classes null, which getDeclaredMethod treats as no parameters.
     */
    public static Object invoke(Class cls, Object obj, String methodName, Object... params) throws Exception {
        Class[] classes = null;
        if (params != null) {
            classes = new Class[params.length];
            for (int i = 0; i < params.length; i++) {
                classes[i] = params[i].getClass();
            }
        }
        Method method = cls.getDeclaredMethod(methodName, classes);
        method.setAccessible(true);
        return PrivacyApi.invoke(method, obj, params);
    }

    public static Object invoke(String clsName,Object obj, String methodName, Class[] classes, Object... params) throws Exception {
        return invoke(Class.forName(clsName), obj, methodName, classes, params);
    }

    /**
     * Use this overload when the declared parameter types differ from the argument classes, such
     * as int or a supertype.
     */
    public static Object invoke(Class cls, Object obj, String methodName, Class[] classes, Object... params) throws Exception {
        Method method = cls.getDeclaredMethod(methodName, classes);
        method.setAccessible(true);
        return PrivacyApi.invoke(method, obj, params);
    }

    public static Object invokeNoException(String clsName, Object obj, String methodName, Class[] classes, Object... params) {
        try {
            return invokeNoException(Class.forName(clsName), obj, methodName, classes, params);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any exception from the lookup or the call yields null, so a failure looks the same as a
     * method that returned null or void.
     */
    public static Object invokeNoException(Class cls, Object obj, String methodName, Class[] classes, Object... params) {
        try {
            return invoke(cls,obj,methodName,classes,params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
