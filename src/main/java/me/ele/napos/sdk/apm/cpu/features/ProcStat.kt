/*
 * Tick counters and start time for one CPU usage sample.
 */
package me.ele.napos.sdk.apm.cpu.features

data class ProcStat(
        val uTime: Long,
        val sTime: Long,
        val cuTime: Long,
        val csTime: Long,
        val startTime: Long
)
