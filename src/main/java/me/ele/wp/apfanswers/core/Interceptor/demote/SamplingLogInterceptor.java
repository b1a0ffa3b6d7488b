/*
 * Decides for each log record whether to pass it down the interceptor chain or drop it, using
 * sampling values from the stored demotion config. shouldLog checks the record's id and
 * metric_name against the metric map, then its level against the priority settings, then its
 * module against the module map. The first check that reports demotion drops the record. Without a
 * config, or when an attribute is absent or of the wrong type, that check is skipped and the
 * record is kept.
 */
package me.ele.wp.apfanswers.core.Interceptor.demote;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.core.Interceptor.LogInterceptor;
import me.ele.wp.apfanswers.core.Interceptor.LogResponse;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;
import me.ele.wp.apfanswers.response.DemoteConfig;
import me.ele.wp.apfanswers.util.RandomUtil;

public class SamplingLogInterceptor implements LogInterceptor {
  @Override
  public LogResponse intercept(chain chain) {
    if (shouldLog(chain)) {
      // 不拦截，继续发送
      return chain.proceed(chain.type(), chain.attributes());
    }
    // Returning null instead of calling proceed ends the chain, so later interceptors never see
    // the record.
    return null; // 过滤掉，链条停止传递
  }

  /**
   * Returns true to keep the record and false to drop it; the helper methods use the opposite
   * sense, where true means demote.
   */
  private boolean shouldLog(chain chain) {
    Map attrs = chain.attributes();
    DemoteConfig demoteConfig = DemoteConfigManager.getConfig();
    if (demoteConfig != null) {
      Object id = attrs.get("id");
      Object metricName = attrs.get("metric_name");
      // 指标离散开关，基于 name 对应的指标，走 metric 灰度策略
      if (id instanceof String && isMetricEnabled(demoteConfig, (String) id)) {
        return false;
      }
      if (metricName instanceof String && isMetricEnabled(demoteConfig, (String) metricName)) {
        return false;
      }
      // 基于日志级别，走 priority 灰度策略
      Object level = attrs.get("level");
      if (level instanceof Integer && isPriorityEnabled(demoteConfig, (Integer) level)) {
        return false;
      }
      // module 灰度开关，基于 module 与 level，允许 Error 透传，然后走 module 灰度策略
      Object module = attrs.get("module");
      if (module instanceof String) {
        // An Error-level record with a module is kept without consulting the module map, but it
        // has already gone through the priority check above, so a priority setting for Error can
        // still drop it.
        if (level instanceof Integer
            && APFAnswersLogLevel.Error.value == (Integer) level) {
          return true;
        } else if (isModuleEnabled(demoteConfig, (String) module)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * 是否关闭该 metric
   * @return 返回 true 表示降级（丢弃该日志）。
   */
  private boolean isMetricEnabled(DemoteConfig demoteConfig, String name) {
    DemoteConfig.ConfigDTO configDTO = demoteConfig.getConfig();
    if (configDTO != null) {
      HashMap<String, Integer> map = configDTO.getMetric();
      if (map != null && map.containsKey(name)) {
        // The configured value for the key is handed to RandomUtil.isLimited and the result is
        // inverted, so the record is demoted exactly when that call returns false. Keys absent
        // from the map are never demoted.
        return !RandomUtil.isLimited(map.get(name));
      }
    }
    return false;
  }

  /**
   * 是否关闭该 module
   * @return 返回 true 表示降级（丢弃该日志）。
   */
  private boolean isModuleEnabled(DemoteConfig demoteConfig, String name) {
    DemoteConfig.ConfigDTO configDTO = demoteConfig.getConfig();
    if (configDTO != null) {
      HashMap<String, Integer> map = configDTO.getModule();
      if (map != null && map.containsKey(name)) {
        return !RandomUtil.isLimited(map.get(name));
      }
    }
    return false;
  }

  /**
   * 是否关闭该 Priority
   * @return 返回 true 表示降级（丢弃该日志）。
   */
  private boolean isPriorityEnabled(DemoteConfig demoteConfig, int priority) {
    DemoteConfig.ConfigDTO configDTO = demoteConfig.getConfig();
    if (configDTO != null) {
      DemoteConfig.ConfigDTO.PriorityDTO priorityDTO = configDTO.getPriority();
      if (priorityDTO == null) {
        return false;
      }
      int freq;
      // Only Error, Warning and Info have settings; any other level returns false and is never
      // demoted here.
      if (priority == APFAnswersLogLevel.Error.value) {
        freq = priorityDTO.getError();
      } else if (priority == APFAnswersLogLevel.Warning.value) {
        freq = priorityDTO.getWarning();
      }  else if (priority == APFAnswersLogLevel.Info.value) {
        freq = priorityDTO.getInfo();
      }  else {
        return false;
      }
      return !RandomUtil.isLimited(freq);
    }
    return false;
  }

  /**
   * 是否关闭该 logType
   */
  private boolean isLogTypeEnabled(DemoteConfig demoteConfig, String logType) {
    DemoteConfig.ConfigDTO.LogTypeDTO logTypeDTO = demoteConfig.getConfig().getLogType();
    if (logTypeDTO != null) {
      int freq;
      // Each known log type reads its own frequency from the logType settings; any other type
      // returns false, meaning keep.
      switch (logType) {
        case "page" :
          freq = logTypeDTO.getPage();
          break;
        case "network" :
          freq = logTypeDTO.getNetwork();
          break;
        case "business" :
          freq = logTypeDTO.getBusiness();
          break;
        case "count" :
          freq = logTypeDTO.getCount();
          break;
        case "timing" :
          freq = logTypeDTO.getTiming();
          break;
        case "trace" :
          freq = logTypeDTO.getTrace();
          break;
        default:
          return false;
      }
      return !RandomUtil.isLimited(freq);
    }
    return false;
  }
}
