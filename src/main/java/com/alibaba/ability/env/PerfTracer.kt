/*
 * Records timing for one ability call. It stamps the adapter, middleware and ability stages with
 * System.nanoTime and takes the call's overall start and finish times from a trace context or a
 * later batch. start fills the identity fields and parses that context; when it finds a trace id,
 * it puts the tracer in the shared cache so batchUpload can later claim it and supply the
 * end-to-end times. Without a trace id, adapterFinish triggers the upload itself. Every upload
 * runs on the companion's scheduler, which builds stat and measure maps and commits them to the
 * injected monitor.
 */
package com.alibaba.ability.env

import com.alibaba.ability.InterfaceInjection
import com.alibaba.ability.utils.LoggingUtils
import com.alibaba.android.schedule.MegaScheduler
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * 阶段性能：first 为起始时间，second 为时长
 */
typealias AbilityPerfLog = Pair<Double, Double>

class PerfTracer {
    companion object {
        private val scheduler: MegaScheduler<String> =
            MegaScheduler("mega_perf_stat", 1)

        private var deviceLevel: String = ""

        /**
         * Captured once when the companion initializes; adding it to a nanoTime reading converted
         * to milliseconds gives an approximate wall-clock time.
         */
        private val epochOffsetMillis: Long =
            System.currentTimeMillis() - System.nanoTime() / 1_000_000

        /**
         * Truncates to units of 10,000 ns, then divides by 100, leaving milliseconds with two
         * decimals; for example 1,234,567,890 ns becomes 123456 and then 1234.56 ms, to which the
         * epoch offset is added.
         */
        private fun nanosToEpochMillis(nanos: Long): Double {
            return (nanos / 10_000).toDouble() / 100.0 + epochOffsetMillis
        }

        /**
         * Same truncation without the offset, used for durations.
         */
        private fun nanosToMillis(nanos: Long): Double {
            return (nanos / 10_000).toDouble() / 100.0
        }

        /**
         * Returns early for a tracer whose start never ran, because ability, api and callType are
         * set only there.
         */
        private fun uploadTrace(tracer: PerfTracer) {
            val ability = tracer.ability
            val api = tracer.api
            val callType = tracer.callType
            if (ability == null || api == null || callType == null) {
                return
            }

            val stat = mutableMapOf<String, String>()
            val measure = mutableMapOf<String, Double>()

            var startTime: Double
            var total: Double

            // The trace-context times win when both exist; otherwise the adapter nanoTime pair is
            // converted; otherwise -1 marks the total as unknown.
            if (tracer.startTime != null && tracer.finishTime != null) {
                startTime = tracer.startTime!!.toDouble()
                total = (tracer.finishTime!! - tracer.startTime!!).toDouble()
            } else if (tracer.adapterStartTime != null && tracer.adapterFinishTime != null) {
                startTime = nanosToEpochMillis(tracer.adapterStartTime!!)
                total = nanosToMillis(tracer.adapterFinishTime!! - tracer.adapterStartTime!!)
            } else {
                startTime = -1.0
                total = -1.0
            }

            // Any negative total, including the -1 sentinel, is only logged and nothing is
            // committed.
            if (total < 0) {
                LoggingUtils.logI(
                    "Megability/Internal",
                    "PerfTracer total(${total}) < 0, startTime(${tracer.startTime}),finishTime((${tracer.finishTime}), adapterStartTime(${tracer.adapterStartTime}),adapterFinishTime(${tracer.adapterFinishTime})"
                )
                return
            }

            measure["duration"] = total
            val subStages = mutableListOf<Pair<String, AbilityPerfLog>>()

            // "total" is always the first stage; each later stage is added only when both its
            // start and finish were stamped.
            subStages.add("total" to AbilityPerfLog(startTime, total))

            if (tracer.adapterStartTime != null && tracer.adapterFinishTime != null) {
                subStages.add(
                    "adapter" to AbilityPerfLog(
                        nanosToEpochMillis(tracer.adapterStartTime!!),
                        nanosToMillis(tracer.adapterFinishTime!! - tracer.adapterStartTime!!)
                    )
                )
            }
            if (tracer.middlewareStartTime != null && tracer.middlewareFinishTime != null) {
                subStages.add(
                    "middleware" to AbilityPerfLog(
                        nanosToEpochMillis(tracer.middlewareStartTime!!),
                        nanosToMillis(tracer.middlewareFinishTime!! - tracer.middlewareStartTime!!)
                    )
                )
            }
            if (tracer.abilityStartTime != null && tracer.abilityFinishTime != null) {
                subStages.add(
                    "ability" to AbilityPerfLog(
                        nanosToEpochMillis(tracer.abilityStartTime!!),
                        nanosToMillis(tracer.abilityFinishTime!! - tracer.abilityStartTime!!)
                    )
                )
            }

            // Kept in the companion across uploads and looked up again while it is empty or
            // "UNKNOWN", so device info injected later is still picked up.
            if (deviceLevel.isEmpty() || deviceLevel == "UNKNOWN") {
                deviceLevel = InterfaceInjection.deviceInfo?.deviceLevel ?: "UNKNOWN"
            }

            stat["namespace"] = tracer.bizName ?: "unknown"
            stat["callType"] = callType
            stat["ability"] = ability
            stat["api"] = api
            // True only when a trace id and both end-to-end times are present, as after
            // batchUpload.
            stat["isFullTrace"] =
                (tracer.traceId != null && tracer.startTime != null && tracer.finishTime != null).toString()
            stat["deviceLevel"] = deviceLevel
            // Produces "k1=v1,k2=v2"; an empty tag map gives an empty string.
            stat["tags"] = tracer.tags.entries.joinToString(",") { (key, value) -> "$key=$value" }
            // Each entry reads "name=start:Xduration:Y", with no separator between the start value
            // and "duration".
            stat["stages"] = subStages.joinToString(",") { (name, perf) ->
                "$name=start:${perf.first}duration:${perf.second}"
            }

            InterfaceInjection.monitor?.commitStat(
                "Megability", "PerformanceTrace", stat, measure
            )
        }

        /**
         * Each JSONObject entry with a traceID removes its tracer from the cache before the times
         * are checked, so an entry missing startTime or endTime still evicts the tracer without
         * uploading it.
         */
        fun batchUpload(tracerList: JSONArray, tracerCache: ConcurrentHashMap<String, PerfTracer>) {
            scheduler.submit(Runnable {
                for (i in tracerList) {
                    if (i is JSONObject) {
                        val traceID = i.getString("traceID") ?: continue
                        val tracer = tracerCache.remove(traceID)
                        val start = i.getLong("startTime")
                        val end = i.getLong("endTime")
                        if (tracer == null || start == null || end == null) continue
                        if (tracer.skipUpload) continue
                        tracer.startTime = start
                        tracer.finishTime = end

                        uploadTrace(tracer)
                    }
                }
            })
        }
    }

    // Set only by start; when present, the upload waits for batchUpload instead of adapterFinish.
    var traceId: String? = null
        internal set

    internal var startTime: Long? = null
    internal var finishTime: Long? = null

    internal var adapterStartTime: Long? = null
    internal var adapterFinishTime: Long? = null
    internal var middlewareStartTime: Long? = null
    internal var middlewareFinishTime: Long? = null
    internal var abilityStartTime: Long? = null
    internal var abilityFinishTime: Long? = null

    // Checked by finish and batchUpload; uploadTrace itself does not look at it.
    var skipUpload: Boolean = false
    internal var ability: String? = null
    internal var api: String? = null
    internal var bizName: String? = null
    internal var callType: String? = null

    internal val tags = mutableMapOf<String, String>()

    internal fun start(
        ability: String,
        api: String,
        params: Map<String, Any?>?,
        bizName: String,
        callType: String,
        logCache: ConcurrentHashMap<String, PerfTracer>
    ): PerfTracer {
        // Stamped before parsing, so the adapter stage also covers the context parsing.
        adapterStartTime = System.nanoTime()
        this.ability = ability
        this.api = api
        this.callType = callType
        this.bizName = bizName

        // Reads params["__mega_context__"]["trace"], preferring "traceID" over "traceId". A parse
        // failure is only logged, and any field assigned before the failure keeps its value.
        try {
            (params?.get("__mega_context__") as? JSONObject)?.get("trace")?.let { traceJson ->
                (traceJson as? JSONObject)?.let { traceObject ->
                    traceId = traceObject.getString("traceID") ?: traceObject.getString("traceId")
                    startTime = traceObject.getLong("startTime")
                }
            }
        } catch (e: Exception) {
            LoggingUtils.logE("Megability/Internal", "PerfTracer traceID parse err: $params")
        }
        // Keyed by trace id, so a later tracer with the same id replaces this one in the cache.
        traceId?.let { logCache[it] = this }
        return this
    }

    // Schedules an upload only if start has stamped adapterStartTime and uploading is not skipped.
    internal fun finish(time: Long) {
        finishTime = time
        if (adapterStartTime != null && finishTime != null && !skipUpload) {
            scheduler.submit(Runnable {
                uploadTrace(this@PerfTracer)
            })
        }
    }

    fun setTag(key: String, value: String) {
        tags[key] = value
    }

    fun adapterFinish() {
        adapterFinishTime = System.nanoTime()
        // With a trace id, this time only closes the adapter stage.
        if (traceId == null) { // 无traceID, 手动上传性能日志
            finish(adapterFinishTime!!)
        }
    }

    fun middlewareStart() {
        middlewareStartTime = System.nanoTime()
    }

    fun middlewareFinish() {
        middlewareFinishTime = System.nanoTime()
    }

    fun abilityStart() {
        abilityStartTime = System.nanoTime()
    }

    fun abilityFinish() {
        abilityFinishTime = System.nanoTime()
    }
}
