/*
 * Measures process CPU usage between successive calls by pairing ProcStat tick counters with
 * elapsed realtime. Each getInfo call captures a State, stores it as lastState, and compares it
 * with the previous sample, dividing CPU seconds by elapsed seconds and processor count.
 */
package me.ele.napos.sdk.apm.cpu.features

import android.os.SystemClock
import android.util.Log
import com.alibaba.fastjson.JSON
import java.util.concurrent.TimeUnit

class CpuUsageMeasurer {

    private var lastState: State? = null
    private val procStatAccessor = ProcStatAccessor()
    private val clockTickHzLazy = lazy { procStatAccessor.clockTickHz.toFloat() }

    /**
     * The first call only records a baseline and returns null; a null sample also replaces
     * lastState, so the following call returns null too.
     */
    fun getInfo(): CpuUsageInfo? {
        if (!isAvailable()) {
            return null
        }
        val lastState = this.lastState
        val curState = captureState()
        this.lastState = curState
        if (lastState != null && curState != null) {
            return computeUsage(lastState, curState)
        }
        return null
    }

    private fun isAvailable(): Boolean {
        return procStatAccessor.clockTickHz > 0 && procStatAccessor.processorCount > 0
    }

    /**
     * Uptime is truncated to whole seconds, so two samples within the same second give zero age.
     */
    private fun captureState(): State? {
        return procStatAccessor.procStat?.run {
            State(
                    uptime = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime()),
                    procStat = this
            )
        }
    }

    private fun computeUsage(prevState: State, curState: State): CpuUsageInfo? {
        val cpuTimeDelta = cpuTimeSeconds(curState) - cpuTimeSeconds(prevState)
        var age = processAgeSeconds(curState) - processAgeSeconds(prevState)
        Log.e("CPU-USAGE","cur:${JSON.toJSONString(curState)}")
        Log.e("CPU-USAGE","pre:${JSON.toJSONString(prevState)}")
        Log.e("CPU-USAGE","cpuTimeDelta:${cpuTimeDelta}##${age}##${procStatAccessor.processorCount}")
        // A zero, infinite or NaN age would make the division meaningless, so no result is
        // returned.
        if (age.isInfinite() || age.isNaN() || age == 0F) {
            return null
        }
        // Example: 2 CPU seconds over 4 elapsed seconds on 2 processors gives 0.25.
        return CpuUsageInfo(
                cpuTimeDelta
                        / age
                        / procStatAccessor.processorCount
        )
    }

    /**
     * Converts the summed tick counters to seconds using the clock tick rate.
     */
    private fun cpuTimeSeconds(state: State): Float {
        return (state.procStat.run {
            csTime + cuTime + sTime + uTime
        } / clockTickHzFloat)
    }

    private fun processAgeSeconds(state: State): Float {
        return state.run {
            uptime - procStat.startTime / clockTickHzFloat
        }
    }

    private val clockTickHzFloat: Float by clockTickHzLazy

    data class State(
            val uptime: Long,
            val procStat: ProcStat
    )
}
