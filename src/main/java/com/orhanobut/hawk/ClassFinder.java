/*
 * Resolves a type-name string to a Class for the hawk module. The five boxed value types come from
 * a fixed map. Any other name must be registered in the MODULE_HAWK registry map, which is fetched
 * on first use and then reused.
 */
package com.orhanobut.hawk;

import java.util.HashMap;
import java.util.Map;

import me.ele.rc.RegistryCentral;

public class ClassFinder {
	private static final Map<Object, Class> primitiveClassMap = new HashMap<>();
	private static ClassFinder instance;
	public static final String MODULE_HAWK ="hawk"; ;
	private static Map<Object, Class> classCache;
	static {
		primitiveClassMap.put(PrimitiveTypes.BOOLEAN, Boolean.class);
		primitiveClassMap.put(PrimitiveTypes.INT, Integer.class);
		primitiveClassMap.put(PrimitiveTypes.FLOAT, Float.class);
		primitiveClassMap.put(PrimitiveTypes.LONG, Long.class);
		primitiveClassMap.put(PrimitiveTypes.STRING, String.class);

		instance = new ClassFinder();

	}

	public static ClassFinder getInstance() {
		return instance;
	}

	private ClassFinder() {
	}

	public Class find(String clazz){
		Class findClazz = null;
		if (PrimitiveTypes.isPrimitiveType(clazz)) {
			findClazz = primitiveClassMap.get(clazz);
		} else  {
			if (classCache == null){
				classCache = RegistryCentral.map(MODULE_HAWK);
			}

			Class cached = classCache.get(clazz);
			if (cached != null) {
				// The registered class is not returned directly but reloaded by its canonical
				// name, so a nested class's dotted name relies on the fallback below.
				findClazz = loadClassByName(cached.getCanonicalName());
			}
		}
		return findClazz;
	}


	private Class loadClassByName(String clazzStr){
		Class clazz = null;

		try {
			clazz = Class.forName(clazzStr);
		} catch (ClassNotFoundException e) {
			try {
				// 内部类会走到这里，此时可能传进来是Test.A(内部类),
				// 需要转换成Test$A
				StringBuilder sb = new StringBuilder(clazzStr);
				// For example, a.Test.A fails, becomes a.Test$A and is retried; once no dot
				// remains, lastIndexOf gives -1, setCharAt throws, and null is returned.
				sb.setCharAt(clazzStr.lastIndexOf("."),"$".toCharArray()[0]);

				clazz = loadClassByName(sb.toString());
			}catch (Exception ex){
				Logger.e(e.getMessage());
			}
		}
		return clazz;
	}
}
