/*
 * Holds one reflected method and calls it on a target. Each argument that is not an instance of
 * its parameter type first goes through MethodUtil.argumentAdapter, then the call runs through
 * PrivacyApi and any failure is logged.
 */
package com.lorrezo.android.mist.core.dex;

import com.lorrezo.android.mist.TemplateLogger;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.MethodUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

public class DexMethod {

	private Class[] parameterTypes;

	private Method method;

	DexMethod(Method m) {
		this.method = m;
		this.parameterTypes = m.getParameterTypes();
	}

	private static final TemplateLogger argumentLogger = new TemplateLogger() {
		@Override
		public void log(int level, String msg, Throwable throwable) {
			KbdLog.e(msg, throwable);
		}
	};

	public Object invoke(Object target, Object... args) {
		Object retObj = null;
		Object[] invokeArgs = null;
		if(args != null && args.length > 0) {
			invokeArgs = new Object[args.length];
			for(int i = 0; i < args.length; i++) {
				Object arg = args[i];
				// Class.isInstance is false for null and for every primitive parameter type, so
				// nulls and boxed values for primitive parameters always go through the adapter.
				if(parameterTypes[i].isInstance(arg)) {
					invokeArgs[i] = arg;
				}else {
					invokeArgs[i] = MethodUtil.argumentAdapter(parameterTypes[i], arg, argumentLogger);
				}
			}
		}else {
			invokeArgs = new Object[0];
		}

		try {
			retObj = PrivacyApi.invoke(method, target, invokeArgs);
		}catch (InvocationTargetException e) {
			// The cause is logged so the target method's own exception is reported; the result
			// stays null.
			KbdLog.e("Error occur while invoke method:" + method, e.getCause());
		} catch (Throwable e) {
			KbdLog.e("Error occur while invoke method:" + method, e);
		}
		return retObj;
	}
}
