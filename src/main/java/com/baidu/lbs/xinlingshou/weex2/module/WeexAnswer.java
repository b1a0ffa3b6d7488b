/*
 * Bridges logging calls from Weex pages to the APFAnswers logger. Each of logCustom, logTiming and
 * logcountID reads an ID, tags, extras, module and numeric level from one JSON params object. It
 * maps the level onto an APFAnswersLogLevel and forwards the converted maps to the logger's
 * default instance. The two static helpers turn loosely typed JSON maps into the number-valued and
 * string-valued maps the logger takes. Every method first checks the static $ipChange hook and, if
 * a patch supports it, hands the whole call to the patch instead.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class WeexAnswer
  extends MUSModule
{
  // Hot-patch hook; when a patch supports a method, the call is dispatched to it.
  private static transient IpChange $ipChange;

  public WeexAnswer(String moduleName, MUSDKInstance instance)
  {
    super(moduleName, instance);
  }
  
  /**
   * Keeps Number values as they are, parses String values as longs and drops any other value,
   * including null. For example {a: 3.5, b: "42", c: "4.2", d: true} gives {a: 3.5, b: 42L},
   * because "4.2" fails Long.parseLong and its key is skipped after the trace is printed.
   */
  public static HashMap<String, Number> convertToObjectNumberMap(Map<String, Object> map)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-827170243")) {
      // Static method, so the patch receives only the map and no instance.
      return (HashMap)ipChange.ipc$dispatch("-827170243", new Object[] { map });
    }
    HashMap<String, Number> result = new HashMap<>();
    Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry<String, Object> entry = iterator.next();
      Object value = entry.getValue();
      if ((value instanceof Number)) {
        result.put(entry.getKey(), (Number)value);
      } else {
        try
        {
          // The parse sits inside the try so that one bad string drops only its own key and the
          // loop goes on.
          if ((value instanceof String)) {
            result.put(entry.getKey(), Long.valueOf(Long.parseLong((String)value)));
          }
        }
        catch (NumberFormatException e)
        {
          e.printStackTrace();
        }
      }
    }
    return result;
  }
  
  /**
   * Converts every value by string concatenation, so no key is dropped: 7 becomes "7", true
   * becomes "true", a null value becomes the text "null", and nested objects use their toString.
   */
  public static HashMap<String, String> convertToObjectStringMap(Map<String, Object> map)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-229798795")) {
      return (HashMap)ipChange.ipc$dispatch("-229798795", new Object[] { map });
    }
    HashMap<String, String> result = new HashMap<>();
    Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry<String, Object> entry = iterator.next();
      result.put(entry.getKey(), "" + entry.getValue());
    }
    return result;
  }
  
  @MUSMethod(uiThread=false)
  public void logCustom(JSONObject params, MUSCallback callback, MUSCallback errorCallback)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-244374786")) {
      ipChange.ipc$dispatch("-244374786", new Object[] { this, params, callback, errorCallback });
    } else if (params != null) {
      try
      {
        String id = params.getString("ID");
        // The field map is read from the key "fileds" exactly as spelled here, so the page must
        // send that key.
        JSONObject fields = params.getJSONObject("fileds");
        JSONObject tags = params.getJSONObject("tags");
        // If extras, fields or tags is absent, the lookup on it throws, the catch below prints the
        // trace and nothing is logged.
        HashMap extras = new HashMap(params.getJSONObject("extras").getInnerMap());
        String module = params.getString("module");
        int level = params.getIntValue("level");
        APFAnswersLogLevel logLevel;
        // Only exact matches of the Info or Warning values select those levels. Every other number
        // falls through to Error, including a missing level, which getIntValue reads as 0, unless
        // 0 is one of those values.
        if (level == APFAnswersLogLevel.Info.value) {
          logLevel = APFAnswersLogLevel.Info;
        } else if (level == APFAnswersLogLevel.Warning.value) {
          logLevel = APFAnswersLogLevel.Warning;
        } else {
          logLevel = APFAnswersLogLevel.Error;
        }
        HashMap<String, Number> fieldMap = convertToObjectNumberMap(fields.getInnerMap());
        // The JSONObject is passed itself, since it is a Map; the other two methods pass its inner
        // map instead.
        HashMap<String, String> tagMap = convertToObjectStringMap(tags);
        // The logger receives fields as numbers, tags as strings and extras with their original
        // JSON value types.
        APFAnswers.getDefaultInstance().logCustom(id, fieldMap, tagMap, extras, module, logLevel);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @MUSMethod(uiThread=false)
  public void logTiming(JSONObject params, MUSCallback callback, MUSCallback errorCallback)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1640749609")) {
      ipChange.ipc$dispatch("-1640749609", new Object[] { this, params, callback, errorCallback });
    } else if (params != null) {
      try
      {
        String id = params.getString("ID");
        // A missing timing value is read as 0 and still logged.
        int value = params.getIntValue("value");
        JSONObject tags = params.getJSONObject("tags");
        HashMap extras = new HashMap(params.getJSONObject("extras").getInnerMap());
        String module = params.getString("module");
        int level = params.getIntValue("level");
        APFAnswersLogLevel logLevel;
        if (level == APFAnswersLogLevel.Info.value) {
          logLevel = APFAnswersLogLevel.Info;
        } else if (level == APFAnswersLogLevel.Warning.value) {
          logLevel = APFAnswersLogLevel.Warning;
        } else {
          logLevel = APFAnswersLogLevel.Error;
        }
        HashMap<String, String> tagMap = convertToObjectStringMap(tags.getInnerMap());
        // Argument order differs from logCustom here: extras come before tags.
        APFAnswers.getDefaultInstance().logTiming(id, value, extras, tagMap, module, logLevel);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @MUSMethod(uiThread=false)
  public void logcountID(JSONObject params, MUSCallback callback, MUSCallback errorCallback)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1862987689")) {
      ipChange.ipc$dispatch("-1862987689", new Object[] { this, params, callback, errorCallback });
    } else if (params != null) {
      try
      {
        String id = params.getString("ID");
        JSONObject tags = params.getJSONObject("tags");
        HashMap extras = new HashMap(params.getJSONObject("extras").getInnerMap());
        String module = params.getString("module");
        int level = params.getIntValue("level");
        APFAnswersLogLevel logLevel;
        if (level == APFAnswersLogLevel.Info.value) {
          logLevel = APFAnswersLogLevel.Info;
        } else if (level == APFAnswersLogLevel.Warning.value) {
          logLevel = APFAnswersLogLevel.Warning;
        } else {
          logLevel = APFAnswersLogLevel.Error;
        }
        HashMap<String, String> tagMap = convertToObjectStringMap(tags.getInnerMap());
        // Counts carry no numeric value; only the ID, extras, tags, module and level are sent.
        APFAnswers.getDefaultInstance().logCount(id, extras, tagMap, module, logLevel);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  protected void onModuleCreate(MUSModule module)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-981823511")) {
      ipChange.ipc$dispatch("-981823511", new Object[] { this, module });
    } else {
      // The lifecycle hooks add nothing beyond the patch check; the base class does the work.
      super.onModuleCreate(module);
    }
  }
  
  @Override
  protected void onModuleDestroy(MUSModule module)
  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "304261417")) {
      ipChange.ipc$dispatch("304261417", new Object[] { this, module });
    } else {
      super.onModuleDestroy(module);
    }
  }
}
