/*
 * Evaluates string properties and method calls from the expression language on a String target.
 * invoke routes the length property and each known method name to a static helper, and sends
 * anything it does not recognise to the FunctionExecutor base. Each helper computes its argument
 * nodes against the given ExpressionContext, coerces the results, and wraps the outcome in a new
 * Value. No state is kept between calls. Only replace catches failures; it logs them and sends a
 * monitor event through reportBizResult.
 */
package com.lorrezo.android.mist.core.expression.function;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.ItemController;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.template.TemplateObjectArray;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringFunctionExecutor extends FunctionExecutor {

	/**
	 * Mode flags for sliceSubstring. They decide how a negative start or end is treated, and
	 * whether the second argument is an end index or a length.
	 */
	static final int SLICE = 0;
	static final int SUB_STR = 1;
	static final int SUB_STRING = 2;

	@Override
	public Value invoke(ExpressionContext context, Object target, String name, boolean isProperty, ExpressionListNode node) {

		// Properties are handled before the String cast. length goes through String.valueOf, and
		// every other property name is passed to the base executor.
		if (isProperty) {
			switch (name) {
				case "length":
					return new Value(String.valueOf(target).length());
				default:
					break;
			}
			return super.invoke(context, target, name, isProperty, node);
		}

		// From here on the call is a method call, so target is expected to be a String; names not
		// listed below reach the base executor at the end.
		String value = (String) target;

		switch (name) {
			case "padStart":
				return padStart(context, value, node);
			case "padEnd":
				return padEnd(context, value, node);
			// Both names share one implementation, which accepts either two single values or two
			// lists.
			case "replaceArray":
			case "replace":
				return replace(context, value, node);
			case "charAt":
				return charAt(context, value, node);
			case "concat":
				return concat(context, value, node);
			case "indexOf":
				return indexOf(context, value, node);
			case "lastIndexOf":
				return lastIndexOf(context, value, node);
			case "search":
				return search(context, value, node);
			case "split":
				return split(context, value, node);
			case "trim":
				return trim(context, value, node);
			case "slice":
				return sliceSubstring(context, value, node, SLICE);
			case "substr":
				return sliceSubstring(context, value, node, SUB_STR);
			case "substring":
				return sliceSubstring(context, value, node, SUB_STRING);
			// substring2 is handled exactly like substring.
			case "substring2":
				return sliceSubstring(context, value, node, SUB_STRING);
			case "toUpperCase":
				return toUpperCase(context, value, node, false);
			case "toLowerCase":
				return toLowerCase(context, value, node, false);
			case "toLocaleUpperCase":
				return toUpperCase(context, value, node, true);
			case "toLocaleLowerCase":
				return toLowerCase(context, value, node, true);
			case "charCodeAt":
				return charCodeAt(context, value, node);
			default:
				break;
		}
		return super.invoke(context, target, name, isProperty, node);
	}

	/**
	 * Builds the result from n whole copies of the pad plus a leading slice of lastn characters.
	 * Example: value "5", targetLength 4 and pad "ab" give a gap of 3, n = 1 and lastn = 1, so the
	 * result is "aba5" at the start or "5aba" at the end. A value already at or beyond
	 * targetLength, including any negative target, comes back unchanged.
	 */
	private static String pad(String value, int targetLength, String padString, boolean appendStr) {
		int valueLength = TextUtils.isEmpty(value) ? 0 : value.length();
		if (valueLength >= targetLength) {
			return value;
		}

		// An empty or null pad string falls back to a single space.
		String padStr = TextUtils.isEmpty(padString) ? " " : padString;
		int padLength = padStr.length();
		int n = (targetLength - valueLength) / padLength;
		// lastn is the part of the gap left after n whole pads, or 0 when they fill it exactly.
		int lastn = (targetLength - valueLength) % padLength > 0 ? targetLength - valueLength - padLength * n : 0;
		StringBuilder sb = new StringBuilder();
		// With an empty or null value and an exact fit, only the repeated pad is returned and no
		// value text is appended.
		if (valueLength == 0 && lastn == 0) {
			for (int i = 0; i < n; i++) {
				sb.append(padStr);
			}
			return sb.toString();
		}
		if (appendStr) {
			sb.append(value);
			for (int i = 0; i < n; i++) {
				sb.append(padStr);
			}
			sb.append(padStr.substring(0, lastn));
		} else {
			for (int i = 0; i < n; i++) {
				sb.append(padStr);
			}
			sb.append(padStr.substring(0, lastn));
			sb.append(value);
		}
		return sb.toString();
	}

	/**
	 * Needs at least two arguments: target length, then pad string. With fewer arguments, or with
	 * a first argument that is not a number or equals 0, the string comes back unchanged. A null
	 * pad argument becomes an empty string, which pad turns into a space.
	 */
	private static Value padStart(ExpressionContext context, String value, ExpressionListNode node) {
		if (node.getExpressionList().size() >= 2) {
			ExpressionNode node1 = node.getExpressionList().get(0);
			ExpressionNode node2 = node.getExpressionList().get(1);

			Value value1 = node1.compute(context);
			int target = 0;
			if (value1 != null && value1.value instanceof Number) {
				target = ((Number) value1.value).intValue();
			}
			if (target == 0) {
				return new Value(value);
			}

			Value value2 = node2.compute(context);
			String padString = "";
			if (value2 != null && value2.value != null) {
				padString = String.valueOf(value2.value);
			}
			return new Value(pad(value, target, padString, false));
		}
		return new Value(value);
	}

	/**
	 * Same argument handling as padStart, but the padding goes after the value.
	 */
	private static Value padEnd(ExpressionContext context, String value, ExpressionListNode node) {
		if (node.getExpressionList().size() >= 2) {
			ExpressionNode node1 = node.getExpressionList().get(0);
			ExpressionNode node2 = node.getExpressionList().get(1);

			Value value1 = node1.compute(context);
			int target = 0;
			if (value1 != null && value1.value instanceof Number) {
				target = ((Number) value1.value).intValue();
			}
			if (target == 0) {
				return new Value(value);
			}

			Value value2 = node2.compute(context);
			String padString = "";
			if (value2 != null && value2.value != null) {
				padString = String.valueOf(value2.value);
			}
			return new Value(pad(value, target, padString, true));
		}
		return new Value(value);
	}

	/**
	 * Replaces every occurrence literally through String.replace, with no regular expressions.
	 * Only exactly two arguments are used; any other count, or a null argument, returns the string
	 * unchanged, and a null string gives "". Example: "a-b-c" with "-" and "+" gives "a+b+c".
	 */
	private static Value replace(ExpressionContext context, String value, ExpressionListNode node) {
		if (value == null) {
			return new Value("", String.class);
		}

		List<ExpressionNode> nodeList = node.getExpressionList();
		if (nodeList.size() == 2) {
			Value value1 = nodeList.get(0).compute(context);
			if (value1 == null || value1.value == null) {
				return new Value(value, String.class);
			}
			Value value2 = nodeList.get(1).compute(context);
			if (value2 == null || value2.value == null) {
				return new Value(value, String.class);
			}
			try {
				// When both arguments are lists, the pairs at each index are applied in turn, each
				// on the result of the previous one. If the replacement list is shorter, the
				// out-of-range lookup throws and the catch below logs it. The replacements already
				// made stay in the returned string.
				if (value1.value instanceof List && value2.value instanceof List) {
					List regexpList = (List) value1.value;
					List replaceList = (List) value2.value;
					for (int i = 0; i < regexpList.size(); i++) {
						value = value.replace(regexpList.get(i).toString(), replaceList.get(i).toString());
					}
					return new Value(value, String.class);
				} else {
					return new Value(value.replace(value1.value.toString(), value2.value.toString()), String.class);
				}
			} catch (Exception e) {
				KbdLog.e("error occur while replace string.", e);
				// Reports the failure to the monitor with the current template name, when one can
				// be found.
				reportBizResult(context);
			}
		}
		return new Value(value, String.class);
	}

	/**
	 * Returns the character at the index given by the first argument. It returns "" when the
	 * argument is missing, not a number, or outside 0..length-1; fractional numbers are truncated
	 * by intValue.
	 */
	public static Value charAt(ExpressionContext context, String value, ExpressionListNode node) {
		String result = "";
		if (null != node && null != node.getExpressionList() && !node.getExpressionList().isEmpty()) {
			ExpressionNode expressionNode = node.getExpressionList().get(0);
			Value temp = expressionNode.compute(context);
			if (null != temp && temp.value instanceof Number) {
				int targetIndex = ((Number) temp.value).intValue();
				if (targetIndex >= 0 && targetIndex < value.length()) {
					result = String.valueOf(value.charAt(targetIndex));
				}
			}
		}
		return new Value(result);
	}

	/**
	 * Same index rules as charAt, but returns the UTF-16 code unit as an int, with 0 for any index
	 * that cannot be used; "AB" at index 1 gives 66.
	 */
	private static Value charCodeAt(ExpressionContext context, String value, ExpressionListNode node) {
		char result = 0;
		if (null != node && null != node.getExpressionList() && !node.getExpressionList().isEmpty()) {
			ExpressionNode expressionNode = node.getExpressionList().get(0);
			Value temp = expressionNode.compute(context);
			if (null != temp && temp.value instanceof Number) {
				int targetIndex = ((Number) temp.value).intValue();
				if (targetIndex >= 0 && targetIndex < value.length()) {
					result = value.charAt(targetIndex);
				}
			}
		}
		return new Value((int)result);
	}

	/**
	 * Appends every argument's value in order; StringBuilder turns a null value into the text
	 * "null".
	 */
	private static Value concat(ExpressionContext context, String value, ExpressionListNode node) {
		StringBuilder sb = new StringBuilder(value);
		if (node != null && node.getExpressionList() != null) {
			List<ExpressionNode> nodeList = node.getExpressionList();
			for (int i = 0; i < nodeList.size(); i++) {
				ExpressionNode expressionNode = nodeList.get(i);
				Value temp = expressionNode.compute(context);
				sb.append(temp.value);
			}
		}
		return new Value(sb.toString());
	}

	/**
	 * Searches literally for the first argument, and only that argument is read. An empty source
	 * string or no arguments give -1 whatever the pattern, and a null pattern gives -1 too.
	 */
	private static Value indexOf(ExpressionContext context, String value, ExpressionListNode node) {
		if (node != null && node.getExpressionList() != null) {
			if (node.getExpressionList().size() == 0 || value.length() == 0)
				return new Value(-1);
			ExpressionNode expressionNode = node.getExpressionList().get(0);
			Value temp = expressionNode.compute(context);
			String pattern = (String) temp.value;
			if (pattern == null) {
				return new Value(-1);
			}

			return new Value(value.indexOf(pattern));
		}
		return new Value(-1);
	}

	/**
	 * Same rules as indexOf, but returns the position of the last occurrence.
	 */
	private static Value lastIndexOf(ExpressionContext context, String value, ExpressionListNode node) {
		if (node != null && node.getExpressionList() != null) {
			if (node.getExpressionList().size() == 0 || value.length() == 0)
				return new Value(-1);
			ExpressionNode expressionNode = node.getExpressionList().get(0);
			Value temp = expressionNode.compute(context);
			String pattern = (String) temp.value;
			if (pattern == null) {
				return new Value(-1);
			}

			return new Value(value.lastIndexOf(pattern));
		}
		return new Value(-1);
	}

	/**
	 * Treats the first argument as a java.util.regex pattern and returns the text of the first
	 * match. It returns Value.NULL when there is no match, no argument, an empty source or a null
	 * pattern.
	 */
	private static Value match(ExpressionContext context, String value, ExpressionListNode node) {
		if (node != null && node.getExpressionList() != null) {
			if (node.getExpressionList().size() == 0 || value.length() == 0)
				return Value.NULL;
			ExpressionNode expressionNode = node.getExpressionList().get(0);
			Value temp = expressionNode.compute(context);
			String pattern = (String) temp.value;
			if (pattern == null) {
				return Value.NULL;
			}

			Pattern patternItem = Pattern.compile(pattern);
			Matcher matcher = patternItem.matcher(value);
			if (matcher.find()) {
				return new Value(value.substring(matcher.start(), matcher.end()));
			}
			return Value.NULL;
		}
		return Value.NULL;
	}

	/**
	 * Like match, but returns the start index of the first regex match, or -1; "ab12" searched
	 * with \d+ gives 2.
	 */
	private static Value search(ExpressionContext context, String value, ExpressionListNode node) {
		if (node != null && node.getExpressionList() != null) {
			if (node.getExpressionList().size() == 0 || value.length() == 0)
				return new Value(-1);
			ExpressionNode expressionNode = node.getExpressionList().get(0);
			Value temp = expressionNode.compute(context);
			String pattern = (String) temp.value;
			if (pattern == null) {
				return new Value(-1);
			}

			Pattern patternItem = Pattern.compile(pattern);
			Matcher matcher = patternItem.matcher(value);
			if (matcher.find()) {
				return new Value(matcher.start());
			}
			return new Value(-1);
		}
		return new Value(-1);
	}

	/**
	 * Shared body of slice, substr and substring. It returns the number -1, not a string, when
	 * there are no arguments or the source is empty.
	 */
	private static Value sliceSubstring(ExpressionContext context, String value, ExpressionListNode node, int type) {
		if (node != null && node.getExpressionList() != null) {
			if (node.getExpressionList().size() == 0 || value.length() == 0)
				return new Value(-1);
			ExpressionNode expressionNode = node.getExpressionList().get(0);
			Value temp = expressionNode.compute(context);
			Object start = temp.value;
			int startIndex = start instanceof Number ? ((Number) start).intValue() : 0;
            // A negative start counts back from the end for slice and substr, and becomes 0 for
            // substring. So "hello".slice(-3) starts at 2 and gives "llo".
            if (startIndex < 0) {
				startIndex = type == SUB_STRING ? 0 : startIndex + value.length();
			}
            // The start is then kept within 0..length-1, so a start past the end lands on the last
            // character: "hello".slice(10) gives "o".
            startIndex = Math.max(0, Math.min(startIndex, value.length() - 1));
			int finalIndex = value.length();
			// For substr the second argument is a count, so "hello".substr(1, 3) ends at 4 and
			// gives "ell". For slice a negative end counts from the back, so slice(1, -1) also
			// gives "ell". For substr and substring a negative end equals the start and yields "".
			if (node.getExpressionList().size() > 1) {
				expressionNode = node.getExpressionList().get(1);
				temp = expressionNode.compute(context);
				Object final_ = temp.value;
				finalIndex = final_ instanceof Number ? ((Number) final_).intValue() : value.length();
				//处理负数的情况
				if (finalIndex < 0) {
					finalIndex = type == SLICE ? finalIndex + value.length() : startIndex;
				} else if (type == SUB_STR) {
					finalIndex += startIndex;
				}
			}
			// The end is clamped to the length and never falls below the start, so substring(3, 1)
			// gives "" rather than swapping the indices.
			finalIndex = Math.max(Math.min(finalIndex, value.length()), startIndex);
			return new Value(value.substring(startIndex, finalIndex));
		}
		return new Value(-1);
	}

	/**
	 * Splits on the first argument taken as literal text, not as a regex. No arguments or an empty
	 * source return the original string itself rather than an array. A null or empty separator
	 * yields one element per char.
	 */
	private static Value split(ExpressionContext context, String value, ExpressionListNode node) {
		if (node != null && node.getExpressionList() != null) {
			if (node.getExpressionList().size() == 0 || value.length() == 0)
				return new Value(value);
            ExpressionNode expressionNode = node.getExpressionList().get(0);
			Value temp = expressionNode.compute(context);
            Object obj = temp.value;
            String separate = (obj != null) ? String.valueOf(obj) : "";
			TemplateObjectArray result = new TemplateObjectArray();

			if ("".equals(separate)) {
				char[] cs = value.toCharArray();
				for (char c : cs) {
					result.add(String.valueOf(c));
				}
				return new Value(result);
			}

			int i;
			// Each pass takes the text before the next separator and drops the separator. So
			// "a,,b" split on "," gives ["a", "", "b"], and a trailing separator leaves a final ""
			// from the add after the loop.
			while (true) {
				i = value.indexOf(separate);
				if (i < 0) {
					break;
				}
				if (i == 0) {
					result.add("");
				} else {
					result.add(value.substring(0, i));
				}
				value = value.substring(i + separate.length());
			}
			result.add(value);
			return new Value(result);
		}
		return new Value(value);
	}

	/**
	 * String.trim removes leading and trailing characters up to U+0020; null gives "".
	 */
	public Value trim(ExpressionContext context, String value, ExpressionListNode node) {
		if (value == null) {
			return new Value("", String.class);
		}
		return new Value(value.trim(), String.class);
	}

	/**
	 * With locale true the default locale is passed explicitly. The no-argument String.toUpperCase
	 * also uses the default locale, so both branches convert the same way; toLowerCase below
	 * follows the same pattern.
	 */
	private static Value toUpperCase(ExpressionContext context, String value, ExpressionListNode node, boolean locale) {
		return new Value(locale ? value.toUpperCase(Locale.getDefault()) : value.toUpperCase());
	}

	private static Value toLowerCase(ExpressionContext context, String value, ExpressionListNode node, boolean locale) {
		return new Value(locale ? value.toLowerCase(Locale.getDefault()) : value.toLowerCase());
	}

	/**
	 * Acts only when the context's default target is an ItemController whose MistItem has a
	 * TemplateModel; otherwise it does nothing. The attachment records the template name together
	 * with fixed "string" and "replace" tags.
	 */
	private static void reportBizResult(ExpressionContext context) {
		if (context != null && context.getDefaultTarget() instanceof ItemController) {
			MistItem item = ((ItemController) context.getDefaultTarget()).getMistItem();
			if (item != null) {
				TemplateModel tpl = item.getTemplateModel();
				if (tpl != null) {
					ArrayMap attachmentMap = new ArrayMap();
					attachmentMap.put("template", tpl.getName());
					attachmentMap.put("biz", "string");
					attachmentMap.put("window", "replace");
					MistCore.getInstance().getConfig().getMonitor().
							monitor("mtBizResport", "string", "replace", attachmentMap);
				}
			}
		}

	}
}
