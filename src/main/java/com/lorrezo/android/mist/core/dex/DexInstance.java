/*
 * Wraps an object so its public methods can be called by name: the constructor maps each public
 * method not equal to one of Object's to a DexMethod, and invoke looks the name up and delegates,
 * returning null and logging when the name is unknown or the call throws.
 */
package com.lorrezo.android.mist.core.dex;

import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class DexInstance {

	Map<String, DexMethod> methods;

	public Class clazz;
	public Object instance;

	public DexInstance(Object instance) {
		this.instance = instance;
		this.clazz = instance.getClass();
		Method[] allMethods = this.clazz.getMethods();
		if(allMethods.length > 0) {
			this.methods = new HashMap<>();
		}
		for(Method method : allMethods) {
			if(!sObjectClassMethods.contains(method)) {
				// Keyed by name only, so among overloaded methods the one getMethods returns last
				// replaces the others.
				this.methods.put(method.getName(), new DexMethod(method));
			}
		}
	}

	static HashSet<Method> sObjectClassMethods = new HashSet<>();

	static {
		sObjectClassMethods.addAll(Arrays.asList(Object.class.getMethods()));
	}

	public Object invoke(String name, Object... args) {
		Object retObj = null;
		if(methods.containsKey(name)) {
			DexMethod method = methods.get(name);
			try {
				retObj = method.invoke(instance, args);
			} catch (Throwable t) {
				KbdLog.e("Error occur while invoke method:" + name, t);
			}
		} else {
			KbdLog.w(String.format("[%s] method dose not support by instance of '%s'", name, clazz.getName()));
		}
		return retObj;
	}
}
