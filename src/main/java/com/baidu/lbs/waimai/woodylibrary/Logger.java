/*
 * Formats log calls and statistics events into text and sends them to Android logcat, to a trace
 * log file and to a statistics file. Each public level method (d, e, w, i, v) picks a LogType and
 * hands off to logObject, which renders the payload by its runtime type. logObject then calls
 * logString, which prints to the console and, unless senType equals LogErrorNo.CONSOLE.value,
 * writes a trace line through WoodyLogFileHelper. statistic builds a separate bracketed record and
 * saves it through the same helper. Output is gated by the static WoodyConfig flags, and every
 * method first offers its call to PatchProxy so that an installed redirect can replace its body.
 */
package com.baidu.lbs.waimai.woodylibrary;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.baidu.lbs.waimai.woodylibrary.utils.ArrayUtil;
import com.baidu.lbs.waimai.woodylibrary.utils.MetaDataUtil;
import com.baidu.lbs.waimai.woodylibrary.utils.SystemUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields; all behaviour depends on the two statics below and on the WoodyConfig
 * flags read at call time.
 */
public final class Logger implements Printer {
	/**
	 * Shared by every method, each passing it with its own index to PatchProxy.isSupport; only
	 * when that reports a redirect does the method forward to accessDispatch and skip its body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Shared by all threads; SimpleDateFormat keeps mutable parse state, so createStatic formats
	 * under a lock on this instance and any new caller must lock it too.
	 */
	static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");

	/**
	 * The rendered text arrives in subType, the caller's pageId in errMsg and the caller's errNo
	 * in pageId; those slots are passed on unchanged to outConsole and writeLog.
	 */
	private void logString(LogType type, StackTraceElement traceElement, String opCode, String senType, String subType, String errMsg, String pageId) {
		if (PatchProxy.isSupport(new Object[]{type, traceElement, opCode, senType, subType, errMsg, pageId}, this, changeQuickRedirect, false, 3, new Class[]{LogType.class, StackTraceElement.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{type, traceElement, opCode, senType, subType, errMsg, pageId}, this, changeQuickRedirect, false, 3, new Class[]{LogType.class, StackTraceElement.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
		} else {
			String[] tags = generateTag(traceElement);
			outConsole(type, tags[1], tags[0], subType, errMsg, pageId, senType);
			// Console is always attempted first; a senType equal to the CONSOLE value keeps the
			// call out of the trace file.
			if (!LogErrorNo.CONSOLE.value.equals(senType)) {
				// The file side gets only the bare method name, not the file-and-line text used on
				// the console.
				writeLog(type, opCode, tags[1], senType, subType, errMsg, pageId, traceElement.getMethodName());
			}
		}
	}

	/**
	 * Same flow as the stack-frame variant, but the caller supplies the tag and method name, so no
	 * frame parsing happens.
	 */
	private void logString(LogType type, String tag, String methodName, String opCode, String senType, String subType, String errMsg, String pageId) {
		if (PatchProxy.isSupport(new Object[]{type, tag, methodName, opCode, senType, subType, errMsg, pageId}, this, changeQuickRedirect, false, 4, new Class[]{LogType.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{type, tag, methodName, opCode, senType, subType, errMsg, pageId}, this, changeQuickRedirect, false, 4, new Class[]{LogType.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
		} else {
			outConsole(type, tag, methodName, subType, errMsg, pageId, senType);
			if (!LogErrorNo.CONSOLE.value.equals(senType)) {
				writeLog(type, opCode, tag, senType, subType, errMsg, pageId, methodName);
			}
		}
	}

	/**
	 * Renders any payload to a String and forwards it to logString. Branch order matters because
	 * the first match wins: Throwable, then String, array, Collection, Map, the org.json types,
	 * and finally everything else.
	 */
	private void logObject(LogType type, String tag, String methodName, String opCode, String senType, Object object, String pageId, String errNo) {
		if (PatchProxy.isSupport(new Object[]{type, tag, methodName, opCode, senType, object, pageId, errNo}, this, changeQuickRedirect, false, 5, new Class[]{LogType.class, String.class, String.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{type, tag, methodName, opCode, senType, object, pageId, errNo}, this, changeQuickRedirect, false, 5, new Class[]{LogType.class, String.class, String.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE);
		} else {
			// A null payload falls through to the final else and is rendered by
			// SystemUtil.objectToString like any unmatched type.
			if (object != null) {
				String objectClassName = object.getClass().getSimpleName();

				if (object instanceof Throwable) {
					final String errorString = object.toString();
					// Throwable.toString gives only the class name and message, so no stack trace
					// is logged.
					this.logString(type, tag, methodName, opCode, senType, errorString, pageId, errNo);
				} else if (object instanceof String) {
					final String string = (String) object;
					this.logString(type, tag, methodName, opCode, senType, string, pageId, errNo);
				} else if (object.getClass().isArray()) {
					// For a one-dimensional int array whose pair.first is 3, the simple name
					// "int[]" becomes "int[3] {\n" followed by pair.second and a newline. Two
					// dimensions turn "int[][]" into "int[x][y] {\n" using both counts from
					// tdPair.first.
					int dimension = ArrayUtil.getArrayDimension(object);
					// Remains the text for any dimension other than 1 or 2.
					String arrayString = "Temporarily not support more than two dimensional Array!";
					switch (dimension) {
						case 1:
							Pair<Integer, String> pair = ArrayUtil.arrayToString(object);
							arrayString = objectClassName.replace("[]", "[" + pair.first + "] {\n") + pair.second + "\n";
							break;
						case 2:
							Pair<Pair<Integer, Integer>, String> tdPair = ArrayUtil.arrayToObject(object);
							Pair<Integer, Integer> xy = tdPair.first;
							arrayString = objectClassName.replace("[][]", "[" + xy.first + "][" + xy.second + "] {\n")
									+ tdPair.second + "\n";
							break;
					}
					// The closing brace is added in every case, including after the
					// unsupported-dimension text.
					arrayString += "}";
					this.logString(type, tag, methodName, opCode, senType, arrayString, pageId, errNo);

				} else if (object instanceof Collection) {
					final Collection<?> collection = (Collection<?>) object;

					// For an ArrayList holding "a" and "b" the finished text is "ArrayList size =
					// 2 [\n[0]:a,\n[1]:b\n\n]". An empty collection gives "ArrayList size = 0
					// [\n\n]".
					String collectionMessage = String.format("%s size = %d [\n", objectClassName, collection.size());
					if (!collection.isEmpty()) {
						int index = 0;
						for (Object collectionItem : collection) {
							// The index is compared with size minus one, so every item except the
							// last ends with a comma before its newline.
							collectionMessage += String.format("[%d]:%s%s", index, SystemUtil.objectToString(collectionItem), index < collection.size() - 1 ? ",\n" : "\n");
							index++;
						}
					}
					collectionMessage += "\n]";
					this.logString(type, tag, methodName, opCode, senType, collectionMessage, pageId, errNo);
				} else if (object instanceof Map) {
					// Produces, for example, "HashMap {\n[k -> v]\n}", with one bracketed line per
					// key in keySet iteration order. Each value is looked up again with get.
					String mapMessage = objectClassName + " {\n";
					Map<?, ?> map = (Map<?, ?>) object;
					for (Object key : map.keySet()) {
						Object value = map.get(key);
						mapMessage += String.format("[%s -> %s]\n", SystemUtil.objectToString(key), SystemUtil.objectToString(value));
					}
					mapMessage += "}";
					this.logString(type, tag, methodName, opCode, senType, mapMessage, pageId, errNo);
				} else if (object instanceof JSONArray || object instanceof JSONObject) {
					// The object is serialised with toString and then parsed again by json, which
					// re-prints it with four-space indentation.
					String jsonString = object.toString();
					String logString = json(jsonString);
					this.logString(type, tag, methodName, opCode, senType, logString, pageId, errNo);
				} else {
					final String string = SystemUtil.objectToString(object);
					this.logString(type, tag, methodName, opCode, senType, string, pageId, errNo);
				}
			} else {
				final String string = SystemUtil.objectToString(object);
				this.logString(type, tag, methodName, opCode, senType, string, pageId, errNo);
			}
		}
	}

	/**
	 * Mirror of the tag-based logObject for callers that pass a stack frame; the two branch chains
	 * are copies and must be kept in step when either changes.
	 */
	private void logObject(LogType type, StackTraceElement traceElement, String opCode, String senType, Object object, String pageId, String errNo) {
		if (PatchProxy.isSupport(new Object[]{type, traceElement, opCode, senType, object, pageId, errNo}, this, changeQuickRedirect, false, 6, new Class[]{LogType.class, StackTraceElement.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{type, traceElement, opCode, senType, object, pageId, errNo}, this, changeQuickRedirect, false, 6, new Class[]{LogType.class, StackTraceElement.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE);
		} else {
			if (object != null) {
				String objectClassName = object.getClass().getSimpleName();

				if (object instanceof Throwable) {
					final String errorString = object.toString();
					this.logString(type, traceElement, opCode, senType, errorString, pageId, errNo);
				} else if (object instanceof String) {
					final String string = (String) object;
					this.logString(type, traceElement, opCode, senType, string, pageId, errNo);
				} else if (object.getClass().isArray()) {
					int dimension = ArrayUtil.getArrayDimension(object);
					String arrayString = "Temporarily not support more than two dimensional Array!";
					switch (dimension) {
						case 1:
							Pair<Integer, String> pair = ArrayUtil.arrayToString(object);
							arrayString = objectClassName.replace("[]", "[" + pair.first + "] {\n") + pair.second + "\n";
							break;
						case 2:
							Pair<Pair<Integer, Integer>, String> tdPair = ArrayUtil.arrayToObject(object);
							Pair<Integer, Integer> xy = tdPair.first;
							arrayString = objectClassName.replace("[][]", "[" + xy.first + "][" + xy.second + "] {\n")
									+ tdPair.second + "\n";
							break;
					}
					arrayString += "}";
					this.logString(type, traceElement, opCode, senType, arrayString, pageId, errNo);

				} else if (object instanceof Collection) {
					final Collection<?> collection = (Collection<?>) object;

					String collectionMessage = String.format("%s size = %d [\n", objectClassName, collection.size());
					if (!collection.isEmpty()) {
						int index = 0;
						for (Object collectionItem : collection) {
							collectionMessage += String.format("[%d]:%s%s", index, SystemUtil.objectToString(collectionItem), index < collection.size() - 1 ? ",\n" : "\n");
							index++;
						}
					}
					collectionMessage += "\n]";
					this.logString(type, traceElement, opCode, senType, collectionMessage, pageId, errNo);
				} else if (object instanceof Map) {
					String mapMessage = objectClassName + " {\n";
					Map<?, ?> map = (Map<?, ?>) object;
					for (Object key : map.keySet()) {
						Object value = map.get(key);
						mapMessage += String.format("[%s -> %s]\n", SystemUtil.objectToString(key), SystemUtil.objectToString(value));
					}
					mapMessage += "}";
					this.logString(type, traceElement, opCode, senType, mapMessage, pageId, errNo);
				} else if (object instanceof JSONArray || object instanceof JSONObject) {
					String jsonString = object.toString();
					String logString = json(jsonString);
					this.logString(type, traceElement, opCode, senType, logString, pageId, errNo);
				} else {
					final String string = SystemUtil.objectToString(object);
					this.logString(type, traceElement, opCode, senType, string, pageId, errNo);
				}
			} else {
				final String string = SystemUtil.objectToString(object);
				this.logString(type, traceElement, opCode, senType, string, pageId, errNo);
			}
		}
	}

	/**
	 * Returns a two-element array: [0] is "SimpleClass.method(position)" and [1] is the simple
	 * class name.
	 */
	private String[] generateTag(StackTraceElement stackTraceElement) {
		String[] tags;
		if (PatchProxy.isSupport(new Object[]{stackTraceElement}, this, changeQuickRedirect, false, 7, new Class[]{StackTraceElement.class}, String[].class)) {
			tags = (String[]) PatchProxy.accessDispatch(new Object[]{stackTraceElement}, this, changeQuickRedirect, false, 7, new Class[]{StackTraceElement.class}, String[].class);
		} else {
			tags = new String[2];
			tags[0] = "%s.%s%s";
			String elementString = stackTraceElement.toString();
			// Takes everything from the last opening parenthesis of StackTraceElement.toString,
			// for example "(Foo.java:42)".
			String positionString = elementString.substring(elementString.lastIndexOf('('), elementString.length());
			String classNameString = stackTraceElement.getClassName();
			// lastIndexOf returns -1 for an unqualified name, so adding one keeps the whole
			// string.
			String simpleClassName = classNameString.substring(classNameString.lastIndexOf(".") + 1);
			// Cuts nested and anonymous class suffixes, so "Foo$Inner$1" becomes "Foo" and all of
			// them share one tag.
			if (simpleClassName.contains("$")) {
				simpleClassName = simpleClassName.substring(0, simpleClassName.indexOf("$"));
			}
			tags[0] = String.format(tags[0], simpleClassName, stackTraceElement.getMethodName(), positionString);
			tags[1] = simpleClassName;
		}
		return tags;
	}

	/**
	 * Receives the rendered text as message, the caller's pageId as pageId, the caller's final
	 * public argument as errNo, and the caller's senType as isWlogin.
	 */
	private static void outConsole(LogType type, String tag, String method, String message, String pageId, String errNo, String isWlogin) {
		if (PatchProxy.isSupport(new Object[]{type, tag, method, message, pageId, errNo, isWlogin}, null, changeQuickRedirect, true, 8, new Class[]{LogType.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{type, tag, method, message, pageId, errNo, isWlogin}, null, changeQuickRedirect, true, 8, new Class[]{LogType.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
		} else if (LogErrorNo.CONSOLE.value.equals(isWlogin)) {
			if (WoodyConfig.mConfigAllowConsoleLog) {
				outConsole(type, tag, method + ":" + message);
			}
		} else {
			if (WoodyConfig.mConfigAllowLog) {
				// With method "bar", message "hi", pageId "p1" and errNo "x", this prints "bar:hi
				// p1 x", with two spaces before the pageId.
				String result = method + ":" + message + "  " + pageId + " " + errNo;
				outConsole(type, tag, result);
			}
		}
	}

	/**
	 * Maps the five LogType values to the matching android.util.Log call; any other value, null
	 * included, prints nothing.
	 */
	private static void outConsole(LogType type, String tag, String message) {
		if (PatchProxy.isSupport(new Object[]{type, tag, message}, null, changeQuickRedirect, true, 9, new Class[]{LogType.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{type, tag, message}, null, changeQuickRedirect, true, 9, new Class[]{LogType.class, String.class, String.class}, Void.TYPE);
		} else if (type == LogType.Verbose) {
			Log.v(tag, message);
		} else if (type == LogType.Debug) {
			Log.d(tag, message);
		} else if (type == LogType.Error) {
			Log.e(tag, message);
		} else if (type == LogType.Info) {
			Log.i(tag, message);
		} else if (type == LogType.Warn) {
			Log.w(tag, message);
		}
	}

	/**
	 * Writes nothing unless mConfigWriteLog is set. Here senType holds the tag or class name,
	 * subType holds the caller's senType, and errMsg holds the rendered text.
	 */
	private static void writeLog(LogType type, String op, String senType, String subType, String errMsg, String pageId, String isWlogin, String methodName) {
		if (PatchProxy.isSupport(new Object[]{type, op, senType, subType, errMsg, pageId, isWlogin, methodName}, null, changeQuickRedirect, true, 10, new Class[]{LogType.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{type, op, senType, subType, errMsg, pageId, isWlogin, methodName}, null, changeQuickRedirect, true, 10, new Class[]{LogType.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
		} else if (WoodyConfig.mConfigWriteLog) {
			// Info gives TRACE and every other level gives NOTICE. Any subType other than the
			// DEFAULT value then overrides the result to ERROR, so an Info call with a non-default
			// type is logged as ERROR.
			String logLevel = type != LogType.Info ? "NOTICE" : "TRACE";
			if (!LogErrorNo.DEFAULT.value.equals(subType))
				logLevel = "ERROR";
			// Arguments are passed in the order createTraceLog's slots expect: op lands in its
			// senType slot, senType in pageId, pageId in subType, isWlogin in opCode, methodName
			// in subSys, subType in errNo and errMsg in errMsg.
			String traceLog = createTraceLog(logLevel, op, senType, pageId, isWlogin, methodName, subType, errMsg);
			WoodyLogFileHelper.getInstance().saveLogFile(traceLog);
		}
	}

	/**
	 * Unlike writeLog, this path checks no WoodyConfig flag, so statistics are saved whenever
	 * statistic is called.
	 */
	private static void writeOfficeStatistic(String act, String src, String refer, String ext, String lng, String lat, String net, String mapLat, String mapLng, String citySrc, String cityBaidu) {
		if (PatchProxy.isSupport(new Object[]{act, src, refer, ext, lng, lat, net, mapLat, mapLng, citySrc, cityBaidu}, null, changeQuickRedirect, true, 11, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{act, src, refer, ext, lng, lat, net, mapLat, mapLng, citySrc, cityBaidu}, null, changeQuickRedirect, true, 11, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
		} else {
			String statistic = createStatic(act, src, refer, ext, lng, lat, net, mapLat, mapLng, citySrc, cityBaidu);
			WoodyLogFileHelper.getInstance().saveStatics(statistic);
		}
	}

	/**
	 * Pretty-prints a JSON string with a four-space indent. Null or empty input returns the fixed
	 * "JSON{json is null}" text.
	 */
	public final String json(String json) {
		String logString;
		if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 12, new Class[]{String.class}, String.class)) {
			logString = (String) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 12, new Class[]{String.class}, String.class);
		} else {
			if (TextUtils.isEmpty(json)) {
				logString = "JSON{json is null}";
			} else {
				try {
					String formatJson = "";
					// Only the first character is checked, so input with leading whitespace or
					// input starting with neither brace leaves formatJson as the empty string.
					if (json.startsWith("{")) {
						JSONObject jsonObject = new JSONObject(json);
						formatJson = jsonObject.toString(4);
					} else if (json.startsWith("[")) {
						JSONArray jsonArray = new JSONArray(json);
						formatJson = jsonArray.toString(4);
					}
					logString = formatJson;
				} catch (JSONException e) {
					logString = e.toString();
				}
			}
		}
		return logString;
	}

	/**
	 * Builds one bracketed trace line. Traced from a public call d(frame, opCode, senType, obj,
	 * pageId, last), the line carries subsys[opCode] module[simple class] uri[pageId]
	 * request[last] operator[method] errno[senType] errmsg[rendered obj].
	 */
	private static String createTraceLog(String logLevel, String senType, String pageId, String subType, String opCode, String subSys, String errNo, String errMsg) {
		String traceLog;
		if (PatchProxy.isSupport(new Object[]{logLevel, senType, pageId, subType, opCode, subSys, errNo, errMsg}, null, changeQuickRedirect, true, 13, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, String.class)) {
			traceLog = (String) PatchProxy.accessDispatch(new Object[]{logLevel, senType, pageId, subType, opCode, subSys, errNo, errMsg}, null, changeQuickRedirect, true, 13, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, String.class);
		} else {
			StringBuffer buffer = new StringBuffer();
			// Whole seconds; for example 12345 ms becomes optime[12], with the remainder dropped
			// by integer division.
			long seconds = Calendar.getInstance().getTimeInMillis() / 1000;
			buffer.append(logLevel).append(": optime[").append(seconds).append("] ");
			buffer.append("product[").append(MetaDataUtil.getAppId()).append("] subsys[").append(senType).append("] module[").append(pageId).append("] ");
			buffer.append("cuid[").append(MetaDataUtil.getCuid()).append("] ");
			// The key text comes from MetaDataUtil and the value from WoodyConfig, so this field's
			// label varies with configuration.
			buffer.append(MetaDataUtil.getCustomIdKey()).append("[").append(WoodyConfig.getCustomValue()).append("] ");
			buffer.append("uri[").append(subType).append("] ");
			buffer.append("request[").append(opCode).append("] ");
			buffer.append("operator[").append(subSys).append("] ");
			buffer.append("errno[").append(errNo).append("] errmsg[").append(errMsg).append("] ");
			buffer.append("sv[").append(MetaDataUtil.getVersionName()).append("] os[").append("android_" + MetaDataUtil.getSystemVersion()).append("] ");
			buffer.append("model[").append(MetaDataUtil.getSystemModel()).append("] ");
			// Every trace line ends with an empty ext field and a constant sendlas[1].
			buffer.append("ext[] ").append("sendlas[1]");
			traceLog = buffer.toString();
		}
		return traceLog;
	}

	/**
	 * Builds one statistics record: a NOTICE prefix with a formatted local time, device and app
	 * fields from MetaDataUtil, then the caller's location and da_ fields. StringBuffer appends a
	 * null argument as the text "null", so null fields still appear.
	 */
	private static String createStatic(String act, String src, String refer, String ext, String lng, String lat, String net, String mapLat, String mapLng, String citySrc, String cityBaidu) {
		String staticLog;
		if (PatchProxy.isSupport(new Object[]{act, src, refer, ext, lng, lat, net, mapLat, mapLng, citySrc, cityBaidu}, null, changeQuickRedirect, true, 14, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, String.class)) {
			staticLog = (String) PatchProxy.accessDispatch(new Object[]{act, src, refer, ext, lng, lat, net, mapLat, mapLng, citySrc, cityBaidu}, null, changeQuickRedirect, true, 14, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, String.class);
		} else {
			final StringBuffer buffer = new StringBuffer();
			// da_time uses this millisecond reading, while the header uses a second clock read
			// below, so the two can differ by the time between the reads.
			final long time = Calendar.getInstance().getTimeInMillis();
			// Locking the shared formatter keeps concurrent statistic calls from corrupting each
			// other's output.
			synchronized (simpleDateFormat) {
				buffer.append("NOTICE: ").append(simpleDateFormat.format(new Date(System.currentTimeMillis())));
			}
			buffer.append(" resid[").append(MetaDataUtil.getAppId()).append("] from[na-android] os[").append(MetaDataUtil.getSystemVersion()).append("] ");
			buffer.append("sv[").append(MetaDataUtil.getVersionName()).append("] ");
			buffer.append("cuid[").append(MetaDataUtil.getCuid()).append("] ");
			buffer.append("model[").append(MetaDataUtil.getSystemModel()).append("] ");
			buffer.append("screen[").append(MetaDataUtil.getScreen()).append("] ");
			// The value called net by the caller is written under the channel key; later fields
			// likewise follow the argument order, not the parameter names.
			buffer.append("channel[").append(net).append("] ");
			buffer.append("loc_lat[").append(mapLat).append("] ");
			buffer.append("loc_lng[").append(mapLng).append("] ");
			buffer.append("city_id[").append(citySrc).append("] ");
			buffer.append("address[").append(cityBaidu).append("] ");

			buffer.append("da_time[").append(time).append("] ");
			buffer.append("da_act[").append(act).append("] ");
			buffer.append("da_src[").append(src).append("] ");
			// TextUtils.isEmpty treats null and "" alike, so da_refer is the only optional field
			// and is dropped entirely in both cases.
			if (!TextUtils.isEmpty(refer)) {
				buffer.append("da_refer[").append(refer).append("] ");
			}
			buffer.append("da_ext[").append(ext).append("] ");
			buffer.append("lng[").append(lng).append("] ");
			buffer.append("lat[").append(lat).append("] ");

			staticLog = buffer.toString();
		}
		return staticLog;
	}

	/**
	 * The payload is named subType but is the object to log; isWlogin is passed on in logObject's
	 * errNo slot and ends up after pageId on the console and in the request field of the trace
	 * line.
	 */
	@Override
	public final void d(StackTraceElement traceElement, String opCode, String senType, Object subType, String pageId, String isWlogin) {
		if (PatchProxy.isSupport(new Object[]{traceElement, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 15, new Class[]{StackTraceElement.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{traceElement, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 15, new Class[]{StackTraceElement.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE);
		} else {
			logObject(LogType.Debug, traceElement, opCode, senType, subType, pageId, isWlogin);
		}
	}

	/**
	 * Error level; console output goes through Log.e, and the trace level is NOTICE unless senType
	 * forces ERROR.
	 */
	@Override
	public final void e(StackTraceElement traceElement, String opCode, String senType, Object subType, String pageId, String isWlogin) {
		if (PatchProxy.isSupport(new Object[]{traceElement, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 16, new Class[]{StackTraceElement.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{traceElement, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 16, new Class[]{StackTraceElement.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE);
		} else {
			logObject(LogType.Error, traceElement, opCode, senType, subType, pageId, isWlogin);
		}
	}

	/**
	 * Warn level; same routing as the other stack-frame variants, printed through Log.w.
	 */
	@Override
	public final void w(StackTraceElement traceElement, String opCode, String senType, Object subType, String pageId, String isWlogin) {
		if (PatchProxy.isSupport(new Object[]{traceElement, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 17, new Class[]{StackTraceElement.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{traceElement, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 17, new Class[]{StackTraceElement.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE);
		} else {
			logObject(LogType.Warn, traceElement, opCode, senType, subType, pageId, isWlogin);
		}
	}

	/**
	 * Info is the only level written to the trace file as TRACE rather than NOTICE, provided
	 * senType equals the DEFAULT value.
	 */
	@Override
	public final void i(StackTraceElement traceElement, String opCode, String senType, Object subType, String pageId, String isWlogin) {
		if (PatchProxy.isSupport(new Object[]{traceElement, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 18, new Class[]{StackTraceElement.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{traceElement, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 18, new Class[]{StackTraceElement.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE);
		} else {
			logObject(LogType.Info, traceElement, opCode, senType, subType, pageId, isWlogin);
		}
	}

	/**
	 * Verbose level; printed through Log.v.
	 */
	@Override
	public final void v(StackTraceElement traceElement, String opCode, String senType, Object subType, String pageId, String isWlogin) {
		if (PatchProxy.isSupport(new Object[]{traceElement, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 19, new Class[]{StackTraceElement.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{traceElement, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 19, new Class[]{StackTraceElement.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE);
		} else {
			logObject(LogType.Verbose, traceElement, opCode, senType, subType, pageId, isWlogin);
		}
	}

	/**
	 * Tag-based variant: the caller supplies the tag and method name, so the console line shows
	 * only methodName, with no file or line position.
	 */
	@Override
	public final void v(String tag, String methodName, String opCode, String senType, Object subType, String pageId, String isWlogin) {
		if (PatchProxy.isSupport(new Object[]{tag, methodName, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 20, new Class[]{String.class, String.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{tag, methodName, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 20, new Class[]{String.class, String.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE);
		} else {
			logObject(LogType.Verbose, tag, methodName, opCode, senType, subType, pageId, isWlogin);
		}

	}

	/**
	 * Info level without a stack frame; same argument routing as the stack-frame form.
	 */
	@Override
	public final void i(String tag, String methodName, String opCode, String senType, Object subType, String pageId, String isWlogin) {
		if (PatchProxy.isSupport(new Object[]{tag, methodName, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 21, new Class[]{String.class, String.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{tag, methodName, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 21, new Class[]{String.class, String.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE);
		} else {
			logObject(LogType.Info, tag, methodName, opCode, senType, subType, pageId, isWlogin);
		}

	}

	/**
	 * Debug level without a stack frame.
	 */
	@Override
	public final void d(String tag, String methodName, String opCode, String senType, Object subType, String pageId, String isWlogin) {
		if (PatchProxy.isSupport(new Object[]{tag, methodName, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 22, new Class[]{String.class, String.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{tag, methodName, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 22, new Class[]{String.class, String.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE);
		} else {
			logObject(LogType.Debug, tag, methodName, opCode, senType, subType, pageId, isWlogin);
		}

	}

	/**
	 * Warn level without a stack frame.
	 */
	@Override
	public final void w(String tag, String methodName, String opCode, String senType, Object subType, String pageId, String isWlogin) {
		if (PatchProxy.isSupport(new Object[]{tag, methodName, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 23, new Class[]{String.class, String.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{tag, methodName, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 23, new Class[]{String.class, String.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE);
		} else {
			logObject(LogType.Warn, tag, methodName, opCode, senType, subType, pageId, isWlogin);
		}

	}

	/**
	 * Error level without a stack frame.
	 */
	@Override
	public final void e(String tag, String methodName, String opCode, String senType, Object subType, String pageId, String isWlogin) {
		if (PatchProxy.isSupport(new Object[]{tag, methodName, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 24, new Class[]{String.class, String.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{tag, methodName, opCode, senType, subType, pageId, isWlogin}, this, changeQuickRedirect, false, 24, new Class[]{String.class, String.class, String.class, String.class, Object.class, String.class, String.class}, Void.TYPE);
		} else {
			logObject(LogType.Error, tag, methodName, opCode, senType, subType, pageId, isWlogin);
		}

	}

	/**
	 * Public entry for statistics; it bypasses logObject and the level system entirely and goes
	 * straight to the statistics file.
	 */
	@Override
	public final void statistic(String act, String src, String refer, String ext, String lng, String lat, String net, String mapLat, String mapLng, String citySrc, String cityBaidu) {
		if (PatchProxy.isSupport(new Object[]{act, src, refer, ext, lng, lat, net, mapLat, mapLng, citySrc, cityBaidu}, this, changeQuickRedirect, false, 25, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{act, src, refer, ext, lng, lat, net, mapLat, mapLng, citySrc, cityBaidu}, this, changeQuickRedirect, false, 25, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
		} else {
			writeOfficeStatistic(act, src, refer, ext, lng, lat, net, mapLat, mapLng, citySrc, cityBaidu);
		}

	}
}
