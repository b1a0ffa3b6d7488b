/*
 * Sends monitoring events (counters, success and failure alarms, stat registrations, stat commits
 * and begin/end timings) to AppMonitor, and can also write them to a log file and Logcat. Each
 * public method first calls AppMonitor, picking the overload that fits whether extraArg is empty.
 * If XYLog.shouldLogFile is set, it copies the caller's extraMap, adds XYLog.commonExtraMap and
 * Monitor_* fields, and writes the result as JSON through LogFile. If XYLog.shouldLogcat is set,
 * it logs a one-line Logcat tag. The only state shared by all calls is the set of module#point
 * keys already registered with AppMonitor.
 */
package me.ele.coffee.log.monitor

import android.text.TextUtils
import android.util.Log
import com.alibaba.mtl.appmonitor.AppMonitor
import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.google.gson.Gson
import me.ele.coffee.log.XYLog
import me.ele.coffee.log.tlog.LogFile

/**
 * 监控数据记录
 */
object LogMonitor {
    /**
     * Holds "module#point" keys already registered with AppMonitor, so each pair is registered
     * once per process. Every read or write is done inside synchronized(registeredKeys), so calls
     * from several threads are supported.
     */
    private val registeredKeys = HashSet<String>()

    /**
     * 记录计数统计数据
     */
    fun countCommit(module: String, point: String, count: Double, extraArg: String?, extraMap: Map<String, Any>?) {
        // A null or empty extraArg picks the three-argument commit, so an empty string is handled
        // like no argument at all.
        if (TextUtils.isEmpty(extraArg)) {
            AppMonitor.Counter.commit(module, point, count)
        } else {
            AppMonitor.Counter.commit(module, point, extraArg, count)
        }

        if (XYLog.shouldLogFile) {
            // The caller's map is copied, so the keys added below never change the caller's map. A
            // null extraMap starts from an empty HashMap.
            val map = extraMap?.toMutableMap() ?: HashMap()
            // Common keys are added after the caller's entries, so a common key overwrites a
            // caller key with the same name. The Monitor_* keys are added next and overwrite both.
            map.putAll(XYLog.commonExtraMap)
            // The count is stored as text, for example 3.0 becomes "3.0".
            map["Monitor_count"] = count.toString()
            if (!TextUtils.isEmpty(extraArg)) {
                map["Monitor_extraArg"] = extraArg!!
            }
            LogFile.logi("MonitorCount-$module", point, mapToJson(map))
            // "type" is added only after the JSON line is written, so it is sent to logToFile but
            // never appears in the LogFile output.
            map["type"] = "count"
            logToFile(module, point, map)
        }

        if (XYLog.shouldLogcat) {
            Log.d("LOG-MONITOR", "MonitorCount-$module")
        }
    }

    /**
     * 记录成功报警
     */
    fun alarmCommitSucc(module: String, point: String, extraArg: String?, extraMap: Map<String, Any>?) {
        if (TextUtils.isEmpty(extraArg)) {
            AppMonitor.Alarm.commitSuccess(module, point)
        } else {
            AppMonitor.Alarm.commitSuccess(module, point, extraArg)
        }

        if (XYLog.shouldLogFile) {
            val map = extraMap?.toMutableMap() ?: HashMap()
            map.putAll(XYLog.commonExtraMap)
            if (!TextUtils.isEmpty(extraArg)) {
                map["Monitor_extraArg"] = extraArg!!
            }
            // Success alarms are written at error level, the same level as failed alarms, not at
            // the info level used for counts and stats.
            LogFile.loge("MonitorAlarm-$module", point, mapToJson(map))
            map["type"] = "alarm_success"
            logToFile(module, point, map)
        }

        if (XYLog.shouldLogcat) {
            Log.d("LOG-MONITOR", "MonitorAlarm-$module")
        }
    }

    /**
     * 记录失败报警
     */
    fun alarmCommitFailed(module: String, point: String, errorCode: String?, errorMsg: String?, extraArg: String?, extraMap: Map<String, Any>?) {
        // This shorter overload always passes realTimeLog = true.
        alarmCommitFailed(module, point, errorCode, errorMsg, extraArg, true, extraMap)
    }

    /**
     * 记录失败报警
     */
    fun alarmCommitFailed(module: String, point: String, errorCode: String?, errorMsg: String?, extraArg: String?, realTimeLog: Boolean, extraMap: Map<String, Any>?) {
        if (TextUtils.isEmpty(extraArg)) {
            AppMonitor.Alarm.commitFail(module, point, errorCode, errorMsg)
        } else {
            AppMonitor.Alarm.commitFail(module, point, extraArg, errorCode, errorMsg)
        }

        if (XYLog.shouldLogFile) {
            val map = extraMap?.toMutableMap() ?: HashMap()
            map.putAll(XYLog.commonExtraMap)
            // Only non-empty values are logged, so a null or "" errorCode, errorMsg or extraArg
            // leaves its Monitor_* key out of the JSON.
            if (!TextUtils.isEmpty(errorCode)) {
                map["Monitor_errorCode"] = errorCode!!
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                map["Monitor_errorMsg"] = errorMsg!!
            }
            if (!TextUtils.isEmpty(extraArg)) {
                map["Monitor_extraArg"] = extraArg!!
            }
            LogFile.loge("MonitorAlarmFailed-$module", point, mapToJson(map))
            map["type"] = "alarm_fail"
            logToFile(module, point, map)
        }

        if (XYLog.shouldLogcat) {
            Log.d("LOG-MONITOR", "MonitorAlarmFailed-$module")
        }
    }

    /**
     * 注册统计图表
     */
    fun statRegister(module: String, point: String, ms: MeasureSet?, ds: DimensionSet?, isCommitDetail: Boolean) {
        // The key joins module and point with '#'. For example, module "order" and point "pay"
        // give "order#pay".
        val key = "$module#$point"
        synchronized(registeredKeys) {
            if (!registeredKeys.contains(key)) {
                registeredKeys.add(key)
                // Registration happens only for the first call per key, and any later statRegister
                // with other measures or dimensions is ignored. If a statCommit with maps
                // auto-registers the key first, this explicit registration is skipped, so call
                // statRegister before the first commit for a key.
                AppMonitor.register(module, point, ms, ds, isCommitDetail)
            }
        }

        if (XYLog.shouldLogFile) {
            val map = HashMap<String, Any>()
            ms?.let {
                // Measures and dimensions are logged by position, for example Measure_0 and
                // Measure_1, and only their names are written. Common extra fields are not added
                // here, and logToFile is not called.
                for (i in ms.measures.indices) {
                    val m = ms.measures[i]
                    val name = m.name

                    map["Measure_$i"] = name
                }
            }
            ds?.let {
                for (i in ds.dimensions.indices) {
                    val m = ds.dimensions[i]
                    val name = m.name
                    map["Dimension_$i"] = name
                }
            }
            map["isCommitDetail"] = isCommitDetail
            LogFile.logi("MonitorStatRegister-$module", point, mapToJson(map))
        }

        if (XYLog.shouldLogcat) {
            Log.d("LOG-MONITOR", "MonitorStatRegister-$module")
        }
    }

    private fun commitStat(module: String, point: String, dimensionValues: DimensionValueSet?, measureValues: MeasureValueSet?, value: Double, extraMap: Map<String, Any>?) {
        val key = "$module#$point"
        synchronized(registeredKeys) {
            if (!registeredKeys.contains(key)) {
                AppMonitor.register(module, point,
                        if (measureValues == null || measureValues.map == null) null else MeasureSet.create(measureValues.map.keys),
                        if (dimensionValues == null || dimensionValues.map == null) null else DimensionSet.create(dimensionValues.map.keys),
                        false)
                registeredKeys.add(key)
            }
        }
        AppMonitor.Stat.commit(module, point, dimensionValues, measureValues)

        if (XYLog.shouldLogFile) {
            val map = extraMap?.toMutableMap() ?: HashMap()
            if (dimensionValues != null && dimensionValues.map != null) {
                for ((key1, value1) in dimensionValues.map) {
                    map["DS_$key1"] = value1
                }
            }
            map["Monitor_value"] = value
            LogFile.logi("MonitorStatCommit-$module", point, mapToJson(map))
            map["type"] = "stat"
            logToFile(module, point, map)
        }

        if (XYLog.shouldLogcat) {
            Log.d("LOG-MONITOR", "MonitorStatCommit-$module")
        }
    }

    fun statCommit(module: String, point: String, dimensionMap: Map<String, String>?, measureMap: Map<String, Double>?) {
        statCommit(module, point, dimensionMap, measureMap, 1.0, null)
    }

    /**
     * On the first commit for a key, this registers a measure set and a dimension set built from
     * the keys of the given maps, with commit detail off. Later commits for the same key reuse
     * that registration, even if their maps have other keys.
     */
    fun statCommit(module: String, point: String, dimensionMap: Map<String, String>?, measureMap: Map<String, Double>?, value: Double, extraMap: Map<String, Any>?) {
        val key = "$module#$point"
        synchronized(registeredKeys) {
            if (!registeredKeys.contains(key)) {
                AppMonitor.register(module, point,
                        if (measureMap == null || measureMap.keys == null) null else MeasureSet.create(measureMap.keys),
                        if (dimensionMap == null || dimensionMap.keys == null) null else DimensionSet.create(dimensionMap.keys),
                        false)
                registeredKeys.add(key)
            }
        }

        // A null map becomes a null value set, which is passed straight to AppMonitor.Stat.commit.
        val dimensionValues = if (dimensionMap == null) null else DimensionValueSet.fromStringMap(dimensionMap)
        val measureValues = if (measureMap == null) null else MeasureValueSet.create(measureMap)

        // The value argument is not sent to AppMonitor here. It appears only as Monitor_value in
        // the file log.
        AppMonitor.Stat.commit(module, point, dimensionValues, measureValues)

        if (XYLog.shouldLogFile) {
            // Dimension values are copied into the log as DS_<name>. They are added after the
            // common keys, so they overwrite any common key with the same name.
            val map = extraMap?.toMutableMap() ?: HashMap()
            map.putAll(XYLog.commonExtraMap)
            if (dimensionValues != null && dimensionValues.map != null) {
                for ((key1, value1) in dimensionValues.map) {
                    map["DS_$key1"] = value1
                }
            }
            map["Monitor_value"] = value
            LogFile.logi("MonitorStatCommit-$module", point, mapToJson(map))
            map["type"] = "stat"
            logToFile(module, point, map)
        }

        if (XYLog.shouldLogcat) {
            Log.d("LOG-MONITOR", "MonitorStatCommit-$module")
        }
    }

    fun statCommit(module: String, point: String, value: Double, extraMap: Map<String, Any>?) {
        // Routes to the DimensionValueSet overload with no dimensions.
        statCommit(module, point, null as DimensionValueSet?, value, extraMap)
    }

    fun statCommit(module: String, point: String, dimensionValues: DimensionValueSet?, value: Double, extraMap: Map<String, Any>?) {
        // Unlike the map overloads, this one does not register with AppMonitor and does not touch
        // registeredKeys. It commits the single value directly.
        AppMonitor.Stat.commit(module, point, dimensionValues, value)
        if (XYLog.shouldLogFile) {
            val map = extraMap?.toMutableMap() ?: HashMap()
            map.putAll(XYLog.commonExtraMap)
            if (dimensionValues != null && dimensionValues.map != null) {
                for ((key, value1) in dimensionValues.map) {
                    map["DS_$key"] = value1
                }
            }
            map["Monitor_value"] = value
            LogFile.logi("MonitorStatCommit-$module", point, mapToJson(map))
            map["type"] = "stat"
            logToFile(module, point, map)
        }

        if (XYLog.shouldLogcat) {
            Log.d("LOG-MONITOR", "MonitorStatCommit-$module")
        }
    }

    /**
     * Starts a timed measure in AppMonitor. The matching statEnd is expected to use the same
     * module, point and measureName. Begin and end are logged at info level, with no "type" field
     * and no logToFile call.
     */
    fun statBegin(module: String, point: String, measureName: String?, extraMap: Map<String, Any>?) {
        AppMonitor.Stat.begin(module, point, measureName)
        if (XYLog.shouldLogFile) {
            val map = extraMap?.toMutableMap() ?: HashMap()
            map.putAll(XYLog.commonExtraMap)
            if (!TextUtils.isEmpty(measureName)) {
                map["Monitor_measureName"] = measureName!!
            }
            LogFile.logi("MonitorStatBegin-$module", point, mapToJson(map))
        }

        if (XYLog.shouldLogcat) {
            Log.d("LOG-MONITOR", "MonitorStatBegin-$module")
        }
    }

    /**
     * Ends the measure started by statBegin with the same module, point and measureName.
     */
    fun statEnd(module: String, point: String, measureName: String?, extraMap: Map<String, Any>?) {
        AppMonitor.Stat.end(module, point, measureName)
        if (XYLog.shouldLogFile) {
            val map = extraMap?.toMutableMap() ?: HashMap()
            map.putAll(XYLog.commonExtraMap)
            if (!TextUtils.isEmpty(measureName)) {
                map["Monitor_measureName"] = measureName!!
            }
            LogFile.logi("MonitorStatEnd-$module", point, mapToJson(map))
        }

        if (XYLog.shouldLogcat) {
            Log.d("LOG-MONITOR", "MonitorStatEnd-$module")
        }
    }

    /**
     * Returns "" for a null or empty map, and also when Gson throws, so callers always get a
     * String. A new Gson instance is created on each call.
     */
    private fun mapToJson(map: Map<*, *>?): String {
        return if (map == null || map.isEmpty()) {
            ""
        } else {
            try {
                val gson = Gson()

                val objectToJson = gson.toJson(map)

                objectToJson
            } catch (e: Exception) {
                e.printStackTrace()

                ""
            }
        }
    }

    // Intentionally does nothing.
    private fun logToFile(module: String, point: String, map: Map<String, Any>?) {
    }


}
