/*
 * Converts JSON object text into a flat map of strings, and that map back into JSON text after
 * StringUtils.sortMapByKey has processed it. jsonToSortString builds on jsonToMap, so both throw
 * the same parse errors.
 */
package com.ta.audid.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * jsonUtil
 *
 */
 public class JsonUtils {
	private static transient IpChange $ipChange;

	/**
	 * Reads only the top-level keys and fetches each value with getString, so {"b":1,"a":"x"}
	 * yields b to "1" and a to "x". Text that is not a JSON object makes the JSONObject
	 * constructor throw.
	 */
	public static Map<String, String> jsonToMap(String json) throws Exception {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-490654623")) {
			return (Map) ipChange.ipc$dispatch("-490654623", new Object[]{json});
		} else {
			JSONObject jsonObject = new JSONObject(json);
			Iterator<String> keyIter = jsonObject.keys();
			String key;
			String value;
			Map<String, String> valueMap = new HashMap<String, String>();
			while (keyIter.hasNext()) {
				key = keyIter.next();
				value = jsonObject.getString(key);
				valueMap.put(key, value);
			}
			return valueMap;
		}
	}

	public String jsonToSortString(String json) throws Exception {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-98412903")) {
			return (String) ipChange.ipc$dispatch("-98412903", new Object[]{this, json});
		} else {
			Map<String, String> valueMap = jsonToMap(json);
			Map<String, String> sortMap = StringUtils.sortMapByKey(valueMap);
			JSONObject obj = new JSONObject(sortMap);
			return obj.toString();
		}
	}
}
