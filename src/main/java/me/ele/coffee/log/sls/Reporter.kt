/*
 * Turns metric reports into LogSLS calls: every overload funnels into the five-argument report,
 * filling in the default metric name, COUNTER type or value 1. That method checks the metric name,
 * packs name and bizName into a tag map, and picks a count or timing log by type.
 */
package me.ele.coffee.log.sls

import android.text.TextUtils
import android.util.Log

class Reporter {
  private val tag = "Reporter"

  // Metric name for the overloads that take none, the same default LogSLS uses.
  private val defaultMetricName = "XY-Android"

  /**
   * 简单的计数, 累达 1
   */
  fun report(bizName: String, name: String?) {
    report(
      defaultMetricName, bizName, name,
      ClientMetricType.COUNTER, 1
    )
  }

  fun report(metricName: String, bizName: String?, name: String?) {
    report(
      metricName, bizName, name,
      ClientMetricType.COUNTER, 1
    )
  }

  /**
   * @param name     substep
   */
  fun report(bizName: String?, name: String?, value: Long) {
    report(
      defaultMetricName, bizName, name,
      ClientMetricType.COUNTER, value
    )
  }

  fun report(metricName: String, bizName: String?, name: String?, value: Long) {
    report(metricName, bizName, name, ClientMetricType.COUNTER, value)
  }

  /**
   * @param name      substep
   * @param type      参考类型
   * @param value     timer 是此耗时, counter 为累计
   */
  fun report(bizName: String?, name: String?, type: ClientMetricType?, value: Long) {
    report(defaultMetricName, bizName, name, type, value)
  }

  fun report(metricName: String, bizName: String?, name: String?, type: ClientMetricType?, value: Long) {
    // TextUtils.isEmpty rejects both null and an empty metric name.
    if (TextUtils.isEmpty(metricName)) {
      throw IllegalArgumentException("MetricName cannot be null")
    }
    val tags: MutableMap<String, String?> = HashMap()
    tags["name"] = name
    tags["bizName"] = bizName
    when (type) {
      ClientMetricType.COUNTER -> {
        // Counters drop value, so report("biz", "step", 5L) logs one count, not five.
        LogSLS.logCount(metricName, null, tags as HashMap<String, String>)
      }
      ClientMetricType.TIMER -> {
        LogSLS.logTiming(metricName, value, null, tags as HashMap<String, String>)
      }
      ClientMetricType.gauge -> {
        // Gauge reports only warn in logcat and send nothing.
        Log.w(tag, "gauge not supported")
      }
      // A null type logs nothing.
      null -> {}
    }
  }
}
