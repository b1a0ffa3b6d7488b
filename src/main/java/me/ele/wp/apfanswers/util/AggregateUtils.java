/*
 * Collapses log entries flagged for aggregation into one entry per group, where a group shares
 * sdk_id, id (metric_name for traces), type and the values of its unique tag and field keys.
 * aggregateLogs takes each qualifying log out of the list and keeps the first of a group in a map.
 * Later logs of that group are folded in through mergeAggregate, which turns differing values into
 * arrays with one slot per merged log. While merging, objects carry a repeat map recording whether
 * a key's values stayed identical; afterwards those maps are applied and the aggregates are
 * appended to the list.
 */
package me.ele.wp.apfanswers.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;

import me.ele.wp.apfanswers.core.ALog;
import me.ele.wp.apfanswers.core.AggregateInfo;

public class AggregateUtils {
  public static final String TAG = "NetLogUtilByFastJson";
  /**
   * Name of the nested object that maps each merged key to its single value so far, or to
   * NOT_REPEAT once two values differ.
   */
  public static final String REPEAT_KEY = "answer_repeat_map";
  /**
   * Sentinel stored in the repeat map once a key's values differ; values are compared by toString,
   * so 10 and "10" count as equal.
   */
  public static final String NOT_REPEAT = "ANSWER-SDK-NOT-REPEAT";

  /**
   * Mutates and returns the same list: null or empty input comes back unchanged, otherwise grouped
   * logs are removed during the pass and re-added at the end in HashMap order, after the remaining
   * logs.
   */
  @SuppressWarnings("unchecked")
  public static List<JSONObject> aggregateLogs(List<JSONObject> logs) {
    if (logs == null || logs.size() <= 0) {
      return logs;
    }
    Map<String, JSONObject> map = new HashMap<>();
    // Keyed by sdk_id and id only, so the AggregateInfo built from the first log of that pair
    // decides the group key's tag and field keys for every later log of any type sharing the pair.
    Map<String, AggregateInfo> uniqueMap = new HashMap<>();    
    Iterator<JSONObject> it = logs.iterator();
    while (it.hasNext()) {
      JSONObject next = it.next();
      boolean isAggregate = NetLogUtilByFastJson.getBoolean(next, "is_aggregate");
      if (next == null || !isAggregate) {
        continue;            
      }
      
      String type = NetLogUtilByFastJson.getString(next, "type");
      boolean isTrace = "trace".equals(type);
      boolean isValidType = "trace".equals(type) || "count".equals(type) || "timing".equals(type);
      if (!isValidType) {
        continue;      
      }
      
      TreeSet<String> uniqueTags = NetLogUtilByFastJson.getJsonStringSet(next, "unique_tags");
      TreeSet<String> uniqueFields = NetLogUtilByFastJson.getJsonStringSet(next, "unique_fields");
      // Unique fields count only for traces; a count or timing log with only unique_fields stays
      // in the list unchanged.
      boolean hasUniqueKeys = (uniqueTags != null && !uniqueTags.isEmpty())
          || (isTrace && uniqueFields != null && !uniqueFields.isEmpty());
      if (!hasUniqueKeys) {
        continue;       
      }
      
      JSONObject params = NetLogUtilByFastJson.getJSONObject(next, "params");
      // Traces are identified by metric_name, count and timing logs by id.
      String paramsKey = isTrace ? "metric_name" : "id";
      String id = NetLogUtilByFastJson.getString(params, paramsKey);
      JSONObject tansTags = NetLogUtilByFastJson.getJSONObject(params, "tags");
      JSONObject fields = NetLogUtilByFastJson.getJSONObject(params, "fields");
      boolean hasExtraKeys = (tansTags != null && !tansTags.isEmpty()) 
          || (fields != null && !fields.isEmpty());
      if (params == null || TextUtils.isEmpty(id) || !hasExtraKeys) {
        continue;            
      }
      
      String sdkId = NetLogUtilByFastJson.getString(next, "sdk_id", "");
      StringBuilder centerKeyBuilder = new StringBuilder(sdkId + "-" + id);
      AggregateInfo aggregateInfo = uniqueMap.get(centerKeyBuilder.toString());
      if (aggregateInfo == null) {
        aggregateInfo = new AggregateInfo(uniqueTags, uniqueFields);
        uniqueMap.put(centerKeyBuilder.toString(), aggregateInfo);
      }
      
      // Example: sdk_id "s", id "req", type "count" and unique tag host with value "a" give
      // "s-req-count-host@a"; a missing sdk_id gives a key starting with "-".
      centerKeyBuilder.append("-").append(type);        
      // Sorted TreeSet iteration keeps the key independent of JSON key order, and a missing value
      // is written as "null", so logs lacking the tag still group together.
      if (tansTags != null && !tansTags.isEmpty() && aggregateInfo.tags != null && !aggregateInfo.tags.isEmpty()) {
        Iterator<String> itera = aggregateInfo.tags.iterator();
        while (itera.hasNext()) {
          String key = itera.next();
          String value = NetLogUtilByFastJson.getString(tansTags, key);
          value = value == null ? "null" : value;
          centerKeyBuilder.append("-").append(key).append("@").append(value);
        }
      }
          
      if (fields != null && !fields.isEmpty() && aggregateInfo.fields != null && !aggregateInfo.fields.isEmpty()) {
        Iterator<String> itera = aggregateInfo.fields.iterator();
        while (itera.hasNext()) {
          String key = itera.next();
          String value = NetLogUtilByFastJson.getString(fields, key);
          value = value == null ? "null" : value;
          centerKeyBuilder.append("-").append(key).append("@").append(value);
        }
      }
      
      // The first log of a group becomes the aggregate itself, and later logs are merged into it
      // in place.
      JSONObject old = map.get(centerKeyBuilder.toString());
      if (old != null) {
        JSONObject tempLogMerge = mergeAggregate(old, next, aggregateInfo.tags, aggregateInfo.fields);
        if (tempLogMerge != null) {
          map.put(centerKeyBuilder.toString(), tempLogMerge);
          it.remove();
        } else {
          // When merging fails the log stays in the list as a standalone entry, with only the
          // aggregation markers removed.
          next.remove("is_aggregate");
          next.remove("unique_tags");
          next.remove("unique_fields");
        }
      } else {
        next.remove("is_aggregate");
        next.remove("unique_tags");
        next.remove("unique_fields");
        map.put(centerKeyBuilder.toString(), next);
        // Removed here and re-added after the loop, so every aggregate ends up after the
        // non-aggregated logs.
        it.remove();
      }          
    }      
    uniqueMap.clear();
    
    if (!map.isEmpty()) {
      for (JSONObject aggregate : map.values()) {
        // Counted before mergeRepeatMap runs, because collapsing identical timestamps would
        // replace the array with a single value.
        int count = getTimestampCount(aggregate);
        if (count > 0) {
          try {
            // Applies the top-level repeat map created when timestamp was merged.
            mergeRepeatMap(aggregate);                   
            JSONObject params = NetLogUtilByFastJson.getJSONObject(aggregate, "params");
            if (params != null && !params.isEmpty()) {
              // c records how many logs were merged, e.g. 3 after two merges into the first log.
              params.put("c", count);
              mergeRepeatMap(params);
              Set<Entry<String, Object>> entrySet = params.entrySet();
              for (Entry<String, Object> entry : entrySet) {
                String key = entry.getKey();
                Object value = entry.getValue();                         
                // Each nested object in params, such as tags, fields or extra, carries its own
                // repeat map from mergeSubObject.
                if (key != null && !REPEAT_KEY.equals(key) && !"c".equals(key)) {
                  if (value instanceof JSONObject) {
                    mergeRepeatMap((JSONObject) value);
                  }                     
                }
              }                   
            }
          } catch (Throwable e) {
            ALog.error(e);
          }
        }
        // Aggregates with a count of 0, as when no merge happened, are appended without their
        // repeat maps being applied.
        logs.add(aggregate);
      }
    }
    return logs;
  }
      
 
  /**
   * Number of merged logs, read as the timestamp array's length; 0 when the log is empty or
   * timestamp is missing or not an array.
   */
  private static int getTimestampCount(JSONObject json) {
    if (json != null && !json.isEmpty()) {
      Object objTimestamp = json.get("timestamp");
      if (objTimestamp instanceof JSONArray) {
        int size = ((JSONArray) objTimestamp).size();
        return size;      
      }
    }
    return 0;
  }

  // Copies values that stayed identical across all merged logs back into the object.
  private static void mergeRepeatMap(JSONObject json) {
    if (json != null && json.containsKey(REPEAT_KEY)) {
      Object objMap = json.get(REPEAT_KEY);
      if (objMap instanceof JSONObject) {
        JSONObject map = (JSONObject) objMap;      
        if (!map.isEmpty()) {
          Set<Entry<String, Object>> entrySet = map.entrySet();  
          for (Entry<String, Object> entry : entrySet) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key != null && value != null && !NOT_REPEAT.equals(value.toString())) {
              json.put(key, value);
            }
          }      
        }
      }      
      // Keys marked NOT_REPEAT keep their per-log array, the others get back one value; the map is
      // removed even when empty or not a JSONObject.
      json.remove(REPEAT_KEY);
    }
  }

  /**
   * Folds now into old and returns old, or null when either params is missing or empty or merging
   * throws; id, module and the repeat map are never merged as data.
   */
  private static JSONObject mergeAggregate(JSONObject old, JSONObject now, TreeSet<String> tags, TreeSet<String> fields) {
    try {
      JSONObject oldParams = NetLogUtilByFastJson.getJSONObject(old, "params");
      JSONObject nowParams = NetLogUtilByFastJson.getJSONObject(now, "params");
      if (oldParams != null && !oldParams.isEmpty() && nowParams != null && !nowParams.isEmpty()) {
        JSONArray oldTimestamp = NetLogUtilByFastJson.getJSONArray(old, "timestamp");
        // Size before this merge: without a timestamp array old holds one log, so merging t1 with
        // t2 gives [t1, t2] and the next merge sees 2.
        int oldTimestampSize = oldTimestamp != null ? oldTimestamp.size() : 1;
        // Merged on the log itself, so the repeat map created here sits at the top level of the
        // aggregate.
        mergeFieldValues(old, "timestamp", now, oldTimestampSize);               
        
        Set<String> oldKeys = unionKeys(oldParams, nowParams);
        if (oldKeys != null && !oldKeys.isEmpty()) {
          Iterator<String> itera = oldKeys.iterator();
          while (itera.hasNext()) {
            String key = itera.next();
            if (key == null) {
              continue;
            }
            switch (key) {              
              case "id":
              case "module":
              case "answer_repeat_map":
                break;
              case "tags":
                // Unique tag keys are skipped in tags and unique field keys in fields, since the
                // group key already made them equal; extra skips nothing.
                mergeSubObject(oldParams, nowParams, "tags", tags, oldTimestampSize);
                break;
              case "fields":
                mergeSubObject(oldParams, nowParams, "fields", fields, oldTimestampSize);
                break;
              case "extra":
                mergeSubObject(oldParams, nowParams, "extra", null, oldTimestampSize);
                break;
              default:
                mergeFieldValues(oldParams, key, nowParams, oldTimestampSize);
                break;                
            }
          }          
        }
        return old;
      }
    } catch (Throwable e) {
      ALog.error(e);
    }
    return null;  }

  /**
   * params is the aggregate's and valueParams the incoming log's, although oldMajor holds the
   * incoming sub-object. When both exist each key is merged into the aggregate's sub-object; when
   * only the incoming one exists it is copied in as is, without per-log arrays.
   */
  @SuppressWarnings("unchecked")
  private static void mergeSubObject(JSONObject params, JSONObject valueParams, String key, TreeSet<String> uniqueKeys, int oldTimestampSize) {
    JSONObject oldMajor = NetLogUtilByFastJson.getJSONObject(valueParams, key);
    JSONObject oldMinor = NetLogUtilByFastJson.getJSONObject(params, key);
    if (oldMinor != null && oldMajor != null) {
      Set<String> tagKeys = unionKeys(oldMinor, oldMajor);
      if (tagKeys != null && !tagKeys.isEmpty()) {
        Iterator<String> itera = tagKeys.iterator();
        while (itera.hasNext()) {
          String tagKey = itera.next();
          if (tagKey == null || REPEAT_KEY.equals(tagKey)) {
            continue;
          }
          
          boolean ignoreCurrentKey = uniqueKeys != null && uniqueKeys.contains(tagKey);
          if (!ignoreCurrentKey) {
            mergeFieldValues(oldMinor, tagKey, oldMajor, oldTimestampSize);
          }
        }
      }        
    } else if (oldMajor != null || oldMinor != null) {
      // When only the aggregate has the sub-object, the same object is put back, leaving it
      // unchanged.
      if (oldMajor == null) {
        oldMajor = oldMinor;
      }
      
      if (oldMajor != null) {
        params.put(key, oldMajor);
      }
    }
  }

  // Turns the value under key into an array holding one entry per merged log,
  // padding missing entries with a placeholder and tracking repeated values.
  private static void mergeFieldValues(JSONObject major, String key, JSONObject minor, int oldSize) {
    if (major == null || major.isEmpty() || key == null || minor == null || minor.isEmpty() || oldSize <= 0) {
      return;
    }
    Object oldValue = major.get(key);
    // Once several logs are merged, a non-array value cannot be extended, so it is left as is and
    // the incoming value is not recorded.
    if (oldSize > 1 && oldValue != null && !(oldValue instanceof JSONArray)) {
      return;
    }
    JSONObject repeatMap = getOrCreateRepeatMap(major);    
    
    JSONArray oldValues;
    // A present value with oldSize above 1 is already the per-log array; otherwise a new array
    // replaces the scalar or fills the missing key.
    if (oldSize > 1 && oldValue != null) {
      oldValues = (JSONArray) oldValue;        
    } else {
      oldValues = new JSONArray();
      major.put(key, oldValues);
    }
    
    // The first merge seeds the array with the aggregate's own value.
    if (oldSize == 1 && oldValue != null) {
      oldValue = normalizeValue(oldValue);
      appendRepeatValue(oldValues, oldValue, repeatMap, key);
    }    
    
    Object minorValue = minor.get(key);
    if (minorValue != null) {
      minorValue = normalizeValue(minorValue);
    }
    
    // Example: with oldSize 2 and the key absent in the aggregate, an incoming "E1" gives ["", "",
    // "E1"] and an incoming 5 gives [-1, -1, 5].
    Object resolved = resolveValue(oldValues, minorValue);
    if (oldValue == null) {
      for (int i = 0; i < oldSize; i++) {
        appendRepeatValue(oldValues, resolved, repeatMap, key);
      }      
    }       

    // Example: aggregate value 10 with the key missing in the incoming log gives [10, -1], the
    // placeholder typed after the first element.
    if (minorValue != null) {
      appendRepeatValue(oldValues, minorValue, repeatMap, key);
    } else {
      appendRepeatValue(oldValues, resolved, repeatMap, key);
    }
  }
 

    /**
     * Values other than numbers, strings and booleans are replaced by FastJsonUtil.toJson's result
     * before storage and comparison.
     */
    private static Object normalizeValue(Object value) {
    if (value != null && !(value instanceof Number) 
        && !(value instanceof String) && !(value instanceof Boolean)) {
        return FastJsonUtil.toJson(value);
    }    
    return value;
  }

  /**
   * The first value is stored in the repeat map; any later value with a different toString turns
   * the entry into NOT_REPEAT, which then stays.
   */
  private static void appendRepeatValue(JSONArray values, Object value, JSONObject repeatMap, String key) {
    if (values != null && repeatMap != null && value != null) {
      values.add(value);
      Object oldValue = repeatMap.get(key);
      if (oldValue == null) {
        repeatMap.put(key, value);
      } else if (!NOT_REPEAT.equals(oldValue.toString()) && !value.toString().equals(oldValue.toString())){
        repeatMap.put(key, NOT_REPEAT);
      }
    }
  }
 
  /**
   * Adds an empty repeat map when json has none; null only for a null json.
   */
  private static JSONObject getOrCreateRepeatMap(JSONObject json) {
    if (json != null) {
      JSONObject map = NetLogUtilByFastJson.getJSONObject(json, REPEAT_KEY);
      if (map == null) {
        map = new JSONObject();
        json.put(REPEAT_KEY, map);
      }
      return map;
    }
    return null;
  }

  /**
   * Filler for logs lacking the key, typed after the incoming value, else the array's first
   * element, else "".
   */
  private static Object resolveValue(JSONArray datas, Object value) {
    if (value != null) {
      return placeholderFor(value);
    }
    
    if (datas != null && !datas.isEmpty()) {
      Object first = datas.get(0);
      return placeholderFor(first);
    }    
    return "";
  }

  /**
   * Numbers and booleans are padded with -1, all other values with "".
   */
  private static Object placeholderFor(Object value) {
    if (value instanceof Number || value instanceof Boolean) {
      return -1;
    } else {
      return "";
    }
  }

    /**
     * Null when either object is null; otherwise a new set, so callers can write to the objects
     * while iterating it.
     */
    @SuppressWarnings("unchecked")
  private static Set<String> unionKeys(JSONObject json1, JSONObject json2) {
    if (json1 == null || json2 == null) {
      return null;
    }
    
    Set<String> out = new HashSet<>();
    Set<String> keySet1 = json1.keySet();
    if (!keySet1.isEmpty()) {
      out.addAll(keySet1);
    }
    Set<String> keySet2 = json2.keySet();
    if (!keySet2.isEmpty()) {
      out.addAll(keySet2);
    }
    return out;
  }
}
