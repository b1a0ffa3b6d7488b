/*
 * Holds conversion functions that turn the receiver object of a call into a number, boolean or
 * length, each wrapped in a Value tagged with a primitive type class. Each one ignores its
 * argument list and the context. It checks the receiver as Number, then Boolean, then String, and
 * falls back to a fixed result for other types and null. Strings are parsed through ValueUtils
 * with a default of 0 or false.
 */
package com.lorrezo.android.mist.core.expression.function;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.util.ValueUtils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class BaseValueFunction {

	/**
	 * Converts to double: a Number through doubleValue, true/false to 1.0/0.0, text through
	 * ValueUtils.parseNumber with 0 as the default, and anything else, null included, to 0.0.
	 */
	public static class numberValue implements Function {
		
		private static transient IpChange $ipChange;

		@Override
		public Value invoke(ExpressionContext context, Object object, ExpressionListNode funcs) {
			if (AndroidInstantRuntime.support($ipChange, "968168657")) {
				return (Value) $ipChange.ipc$dispatch("968168657", new Object[]{this, context, object, funcs});
			}
			if (object instanceof Number) {
				return new Value(((Number)object).doubleValue(), Double.TYPE);
			}else if (object instanceof Boolean) {
				return new Value(((Boolean)object).booleanValue()?1.d:0.d, Double.TYPE);
			}else if (object instanceof String) {
				return new Value(ValueUtils.parseNumber((String)object, 0d), Double.TYPE);
			}
			return new Value(Double.valueOf(0.d), Double.TYPE);
		}
	}
	
	/**
	 * Behaves exactly like numberValue and also yields a double.
	 */
	public static class floatValue implements Function {
		
		private static transient IpChange $ipChange;

		@Override
		public Value invoke(ExpressionContext context, Object object, ExpressionListNode funcs) {
			if (AndroidInstantRuntime.support($ipChange, "186983144")) {
				return (Value) $ipChange.ipc$dispatch("186983144", new Object[]{this, context, object, funcs});
			}
			if (object instanceof Number) {
				return new Value(((Number)object).doubleValue(), Double.TYPE);
			}else if (object instanceof Boolean) {
				return new Value(((Boolean)object).booleanValue()?1.d:0.d, Double.TYPE);
			}else if (object instanceof String) {
				return new Value(ValueUtils.parseNumber((String)object, 0d), Double.TYPE);
			}
			return new Value(Double.valueOf(0.d), Double.TYPE);
		}
	}
	
	public static class intValue implements Function {
		
		private static transient IpChange $ipChange;

		@Override
		public Value invoke(ExpressionContext context, Object object, ExpressionListNode funcs) {
			if (AndroidInstantRuntime.support($ipChange, "-240354507")) {
				return (Value) $ipChange.ipc$dispatch("-240354507", new Object[]{this, context, object, funcs});
			}
			if (object instanceof Number) {
				// Number.intValue truncates floating values toward zero, so 3.9 gives 3 and -3.9
				// gives -3.
				return new Value(((Number)object).intValue(), Integer.TYPE);
			}else if (object instanceof Boolean) {
				return new Value(((Boolean)object).booleanValue()?1:0, Integer.TYPE);
			}else if (object instanceof String) {
				// Text is parsed as a number first and then truncated, so "7.8" gives 7, and
				// unparseable text gives 0.
				return new Value(ValueUtils.parseNumber((String)object, 0d).intValue(), Integer.TYPE);
			}
			return new Value(Integer.valueOf(0), Integer.TYPE);
		}
	}
	
	public static class longValue implements Function {
		
		private static transient IpChange $ipChange;

		@Override
		public Value invoke(ExpressionContext context, Object object, ExpressionListNode funcs) {
			if (AndroidInstantRuntime.support($ipChange, "-2014787330")) {
				return (Value) $ipChange.ipc$dispatch("-2014787330", new Object[]{this, context, object, funcs});
			}
			if (object instanceof Number) {
				// Truncates like intValue but keeps the long range, so 1e10 gives 10000000000.
				return new Value(((Number)object).longValue(), Long.TYPE);
			}else if (object instanceof Boolean) {
				return new Value(((Boolean)object).booleanValue()?1:0, Long.TYPE);
			}else if (object instanceof String) {
				return new Value(ValueUtils.parseNumber((String)object, 0d).longValue(), Long.TYPE);
			}
			return new Value(Long.valueOf(0), Long.TYPE);
		}
	}
	
	public static class boolValue implements Function {
		
		private static transient IpChange $ipChange;

		@Override
		public Value invoke(ExpressionContext context, Object object, ExpressionListNode funcs) {
			if (AndroidInstantRuntime.support($ipChange, "-384996144")) {
				return (Value) $ipChange.ipc$dispatch("-384996144", new Object[]{this, context, object, funcs});
			}
			if (object instanceof Number) {
				// The test goes through intValue, so a number is true only if it is at least 1
				// after truncation: 0.5 and -2 give false, while 1.2 and 3 give true.
				return new Value(((Number)object).intValue() <= 0?false:true, Boolean.TYPE);
			}else if (object instanceof Boolean) {
				return new Value(object, Boolean.TYPE);
			}else if (object instanceof String) {
				// Text is parsed by ValueUtils.parseBoolean with false as the default.
				return new Value(ValueUtils.parseBoolean((String)object, false), Boolean.TYPE);
			}
			// Other types and null give a Java null rather than a false Value, unlike the numeric
			// converters, which fall back to zero.
			return null;
		}
	}
	
	public static class lengthValue implements Function {
		
		private static transient IpChange $ipChange;

		@Override
		public Value invoke(ExpressionContext context, Object object, ExpressionListNode funcs) {
			if (AndroidInstantRuntime.support($ipChange, "1139839636")) {
				return (Value) $ipChange.ipc$dispatch("1139839636", new Object[]{this, context, object, funcs});
			}
			// Strings give their length in chars, and lists, maps and arrays their element count;
			// any other non-null object counts as 1, and null counts as 0.
			if (object instanceof String) {
				return new Value(object.toString().length(), Integer.TYPE);
			}else if (object instanceof Collection) {
				return new Value(((Collection<?>)object).size(), Integer.TYPE);
			}else if (object instanceof Map) {
				return new Value(((Map<?, ?>)object).size(), Integer.TYPE);
			}else if (object != null && object.getClass().isArray()) {
				return new Value(Array.getLength(object), Integer.TYPE);
			}else if (object != null) {
				return new Value(1, Integer.TYPE);
			}
			return new Value(0, Integer.TYPE);
		}
	}
}
