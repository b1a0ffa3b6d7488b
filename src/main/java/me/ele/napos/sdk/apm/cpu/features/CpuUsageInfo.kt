/*
 * Holds one CPU usage figure computed by CpuUsageMeasurer.
 */
package me.ele.napos.sdk.apm.cpu.features

data class CpuUsageInfo(val usagePercent: Float)
