/*
 * Builds one tracking event from each log request and hands it to LTrackerTools.customAdvance
 * under event id "19997". logST and doLogPerf take the same path. Each first rejects filtered log
 * types, then fills a map with device fields, a sampling rate and the shared publicParam values
 * through addCommonParams. It then adds the caller's data and the newest page data from
 * BehaviorLink, and flattens the map into one "key=value&" string that is URL-encoded into the
 * single "gokey" field. publicParam and samplingParams are filled ahead of time through setParam
 * and setSamplingParams and are read on every event, while errors are caught and printed, never
 * thrown to the caller.
 */
package me.ele.coffee.log.sls

import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.ralrolia.android.ltracker.utils.CollectionsUtils
import com.google.gson.Gson

import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap

import me.ele.coffee.log.ILogPageName
import me.ele.coffee.log.behavior.BehaviorData
import me.ele.coffee.log.behavior.BehaviorLink
import me.ele.coffee.log.ut.LTrackerTools

/**
 * A singleton object, so its maps are shared by every caller in the process.
 */
internal object SLSToUtUtil {
    /**
     * Volatile, so a write made on one thread is seen by reads on other threads.
     */
    @Volatile
    var isNeedIntercept = true

    /**
     * Merged into every event by addCommonParams after the built-in device fields, so a key such
     * as "app_key" here replaces the built-in value.
     */
    val publicParam = ConcurrentHashMap<String, String>()
    /**
     * Maps a perfType value to the sampling string logST writes; unlike publicParam this is a
     * plain HashMap.
     */
    private val samplingParams = hashMapOf<String, String>()

    fun setParam(map: HashMap<String, String>) {
        // Entries are merged: an existing key is overwritten, none is removed, so a value stays
        // until replaced.
        HashMap<String, String>(map).let {
            publicParam.putAll(it)
        }
    }

    fun setSamplingParams(map: HashMap<String, String>?) {
        // A null map is ignored; entries accumulate the same way as in setParam.
        map?.let {
            samplingParams.putAll(it)
        }
    }

    fun logST(
        pid: String,
        logType: String,
        extrainfo: HashMap<String, Any>?,
        globleInfo: HashMap<String, Any>?
    ) {
        var canonicalLogType = logType
        // ----------------------------------过滤一些不用埋的 logType
        if (isFilteredLogType(canonicalLogType)) {
            // An empty type and the three types listed in isFilteredLogType produce no event at
            // all.
            return
        }
        try {
            val logEvent = ConcurrentHashMap<String, String>()
            try {
                // Sampling is chosen by perfType: if extrainfo["perfType"] is "x" and
                // samplingParams maps "x" to "0.1", the event carries sampling=0.1; any other
                // case, including an error during the lookup, falls back to "1".
                if (extrainfo?.containsKey("perfType") == true) {
                    val v = extrainfo["perfType"]
                    if (samplingParams.containsKey(v)) {
                        addCommonParams(logEvent, samplingParams[v] ?: "1")
                    } else {
                        addDefaultParams(logEvent)
                    }
                } else {
                    addDefaultParams(logEvent)
                }
            } catch (e: Exception) {
                addDefaultParams(logEvent)
            }
            // Set after addCommonParams, so log_type and pid win over publicParam keys with the
            // same names.
            logEvent["log_type"] = canonicalLogType
            if (TextUtils.isEmpty(pid)) {
                logEvent["pid"] = "xy_app_native"
            } else {
                logEvent["pid"] = pid
            }
            try {
                extrainfo?.let {
                    // The whole extrainfo map goes out as one URL-encoded Gson JSON string; if
                    // this throws, the globleInfo fields are skipped too, but the event is still
                    // sent.
                    logEvent["ext_info"] = URLEncoder.encode(Gson().toJson(it))
                }
                // globleInfo entries are written as strings after every earlier field, so they can
                // replace any of them, even log_type or pid; null values are skipped.
                globleInfo?.forEach {
                    if (it.value != null) {
                        logEvent[it.key] = it.value.toString()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 拼接pageId
            if (BehaviorLink.getInstance() != null) {
                // The title always comes from the newest page, while the page ids are filled only
                // when publicParam or globleInfo did not already supply them.
                val lastPageData: BehaviorData? = BehaviorLink.getNewPageData()
                if (lastPageData != null) {
                    logEvent["title"] = lastPageData.pageName
                    if (logEvent["o2o_page_id"] == null) {
                        logEvent["o2o_page_id"] = lastPageData.pageId
                    }
                    if (logEvent["pre_page_id"] == null) {
                        logEvent["pre_page_id"] = lastPageData.prePageId
                    }
                }
            }
            val messageBuffer = StringBuffer()
            // Keys and values are joined raw with a trailing "&", e.g. a=1 and b=2 give "a=1&b=2&"
            // in the map's iteration order, which need not be insertion order; the whole string is
            // then URL-encoded once.
            logEvent.forEach {
                messageBuffer.append(it.key).append("=")
                    .append(it.value).append("&")
            }
            val logEvent2 = hashMapOf<String, String>()
            logEvent2["gokey"] = URLEncoder.encode(messageBuffer.toString())
            LTrackerTools.customAdvance(
                "19997", "elemeapp", "", "",
                "", logEvent2
            )
            // Logs the encoded payload at debug level.
            Log.d("SLStoUt", " ut_19997Grgs= $logEvent2")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logPV(extrainfo: HashMap<String, Any>?, globleInfo: HashMap<String, Any>?) { // --------------------------------PV
    }

    fun slsCountAdvance(
        id: String,
        extra: HashMap<String, Any>?,
        tags: HashMap<String, String>?,
        module: String,
        logLevel: SLSAnswerLogLevel?
    ) { // //----------------------------------SLS COUNT

    }

    fun slsCustomAdvance(
        metricName: String,
        fields: HashMap<String, Number>?,
        tags: HashMap<String, String>?,
        extra: HashMap<String, Any>?,
        module: String,
        logLevel: SLSAnswerLogLevel?
    ) { // ------------------------------slsCustomAdvance
    }

    fun slsTimeAdvance(
        id: String,
        totalTime: Long,
        extra: HashMap<String, Any>,
        tags: HashMap<String, String>?,
        module: String,
        logLevel: SLSAnswerLogLevel?
    ) {
    }

    fun logSTPerf(
        module: String,
        point: String,
        perfType: PerfType,
        dimensionValue: DimensionValueSet?,
        measureation: MeasureValueSet?
    ) {
        // Passes the fixed log type "native_perf", which doLogPerf checks with isFilteredLogType
        // before building anything.
        doLogPerf(
            module, point, "native_perf", perfType.name, dimensionValue,
            measureation
        )
    }

    // ----------------------------------过滤一些 logtype
    private fun isFilteredLogType(logType: String?): Boolean {
        // Null or empty types count as filtered, like the three named types.
        return if (TextUtils.isEmpty(logType)) true else "native_perf" == logType || "pv" == logType || "nativecustom" == logType
    }

    /**
     * Returns a new map in which values that look like JSON objects are re-serialised and other
     * values are kept; a null input gives an empty map.
     */
    private fun normalizeExtra(extra: HashMap<String, Any>?): ConcurrentHashMap<String, Any?> {
        if (extra == null) {
            return ConcurrentHashMap()
        }

        var extraNew = ConcurrentHashMap(extra)
        val normalizedExtra = ConcurrentHashMap<String, Any?>()
        for (entry in extraNew.entries) { // ------------- 转义
            try {
                // Null values are left out of the result.
                if (entry.value == null) {
                    continue
                }
                val value = entry.value.toString()
                // Only text containing "{", ":" and "}" is parsed, so "a:b" is kept exactly as
                // given.
                if (TextUtils.isEmpty(value) || !value.contains("{") || !value.contains(":") || !value.contains(
                        "}"
                    )
                ) {
                    normalizedExtra[entry.key] = entry.value
                    continue
                }
                // If fastjson cannot parse the text, the outer catch drops just this entry and the
                // loop goes on.
                val obj: JSONObject? = JSON.parseObject(value)
                if (entry.value is JSONObject || obj is JSONObject) {
                    try {
                        // A parsed object is stored as its re-serialised text; if that throws, the
                        // raw text is URL-encoded instead.
                        normalizedExtra[entry.key] = obj.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        normalizedExtra[entry.key] = URLEncoder.encode(value) // 得转义
                    }
                } else {
                    normalizedExtra[entry.key] = entry.value
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return normalizedExtra
    }

    private fun addDefaultParams(logEvent: ConcurrentHashMap<String, String>) {
        addCommonParams(logEvent, "1")
    }

    /**
     * Writes the fixed device and app fields shared by every event, with sampling defaulting to
     * "1" through addDefaultParams.
     */
    private fun addCommonParams(logEvent: ConcurrentHashMap<String, String>, sampling: String) {
        logEvent["os"] = "Android"
        logEvent["brand"] = Build.BRAND
        logEvent["app_key"] = "xy"
        logEvent["os_version"] = Build.VERSION.SDK_INT.toString()
        logEvent["device_model"] = Build.MODEL
        logEvent["scene"] = "sherlock"
        logEvent["sampling"] = sampling // -------------------------------------默认 1
        logEvent["local_time"] = System.currentTimeMillis().toString()
        // Applied after the fixed fields, so publicParam values override them.
        if (publicParam.isNotEmpty()) {
            for (entry in publicParam.entries) {
                if (entry.key != null && entry.value != null) {
                    logEvent[entry.key] = entry.value
                }
            }
        }

        // When LogSLS.logPageName is null, the event carries no page fields.
        val pageNameLogIn: ILogPageName? = LogSLS.logPageName
        if (null != pageNameLogIn) {
            logEvent["pageName"] = pageNameLogIn.curPageName()
            logEvent["origin_url"] = pageNameLogIn.curUrl()
            if (!TextUtils.isEmpty(pageNameLogIn.curUrl())) {
                try {
                    // url without its query part
                    val pos = pageNameLogIn.curUrl().indexOf("?")
                    if (pos == -1) {
                        logEvent["url"] = pageNameLogIn.curUrl()
                    } else {
                        logEvent["url"] = pageNameLogIn.curUrl().substring(0, pos)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds an event like logST, but ext_info holds module, metricName, level, perfType and the
     * dimension and measure entries instead of a caller map; sampling is always "1" and no pid is
     * written.
     */
    private fun doLogPerf(
        module: String,
        metricName: String,
        logType: String?,
        perfType: String?,
        dimensionSet: DimensionValueSet?,
        measureValueSet: MeasureValueSet?
    ) {
        if (isFilteredLogType(logType)) {
            return
        }
        try {
            val logEvent = ConcurrentHashMap<String, String>()

            addDefaultParams(logEvent)
            // -----------------------非法
            if (TextUtils.isEmpty(logType)) {
                logEvent["log_type"] = "nativecustom"
                return
            }
            logEvent["log_type"] = logType.orEmpty()

            // Starts from an empty map, since no caller extras are passed.
            val normalizedExtra = normalizeExtra(null)
            normalizedExtra["module"] = module
            normalizedExtra["metricName"] = metricName

            normalizedExtra["level"] = "info"

            // perfType is written both at the top level and inside ext_info.
            if (!TextUtils.isEmpty(perfType)) {
                logEvent["perfType"] = perfType.orEmpty()
                normalizedExtra["perfType"] = perfType.orEmpty()
            }
            if (dimensionSet != null) {
                // Dimension entries are added after module, metricName and level, so a dimension
                // key with one of those names replaces it.
                normalizedExtra.putAll(dimensionSet.getMap())
            }
            if (measureValueSet != null) {
                if (CollectionsUtils.isNotEmpty(measureValueSet.getMap().keys)) {
                    for (key in measureValueSet.getMap().keys) {
                        // Each measure is stored as its value, and a missing measure becomes "".
                        normalizedExtra[key] = measureValueSet.getMap()[key]?.value ?: ""
                    }
                }
            }
            logEvent["ext_info"] = URLEncoder.encode(Gson().toJson(normalizedExtra))

            // 拼接pageId
            if (BehaviorLink.getInstance() != null) {
                val lastPageData: BehaviorData? = BehaviorLink.getNewPageData()
                if (lastPageData != null) {
                    logEvent["title"] = lastPageData.pageName
                    if (logEvent["o2o_page_id"] == null) {
                        logEvent["o2o_page_id"] = lastPageData.pageId
                    }
                    if (logEvent["pre_page_id"] == null) {
                        logEvent["pre_page_id"] = lastPageData.prePageId
                    }
                }
            }

            // Flattened and encoded the same way as in logST, then sent without a debug log.
            val messageBuffer = StringBuffer()
            logEvent.forEach {
                messageBuffer.append(it.key).append("=")
                    .append(it.value).append("&")
            }
            val logEvent2 = hashMapOf<String, String>()
            logEvent2["gokey"] = URLEncoder.encode(messageBuffer.toString())
            LTrackerTools.customAdvance("19997", "elemeapp", "", "", "", logEvent2)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
