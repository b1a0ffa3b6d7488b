/*
 * Reflection helpers. One reads the first type argument an object's class passes to its generic
 * superclass; the other gathers instance fields declared by a class and its ancestors below
 * Object.
 */
package me.ele.napos.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 反Reflect类工具
 */

public class ReflectUtil {

    public static Type getGenericType(Object clazz) {
        if (clazz == null) {
            return null;
        }
        // Only the direct superclass of the runtime class is examined. An anonymous `new
        // Callback<User>(){}` yields User, while a non-generic subclass yields null.
        Type superClass = clazz.getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            Type[] actualTypes = ((ParameterizedType) superClass).getActualTypeArguments();
            if (actualTypes != null && actualTypes.length > 0) {
                return actualTypes[0];
            }
        }
        return null;
    }

    public static List<Field> getAllField(Class clazz) {
        List<Field> fieldList = new ArrayList<>();
        Class cls = clazz;
        // The walk stops before Object, so Object's own fields are never included.
        while (cls != Object.class) {
            Field[] fields = cls.getDeclaredFields();
            if (fields != null) {
                for (Field field : fields) {
                    //isSyntethic 值为 true 表示该 Field 为编译器自己为了实现内部类的某些功能而自行生成的成员变量
                    if (!field.isSynthetic() && (field.getModifiers() & Modifier.STATIC) == 0 && (field.getModifiers() & Modifier.TRANSIENT) == 0) {
                        fieldList.add(field);
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return fieldList;
    }
}
