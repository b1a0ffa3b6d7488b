/*
 * Holds one process-wide Reporter that callers may replace; getReporter builds a default one
 * whenever none is set.
 */
package me.ele.coffee.log.sls

// Apm 管理类.
object ApmManager {
    private var reporter: Reporter? = null

    fun setReporter(reporter: Reporter?) {
        this.reporter = reporter
    }

    // 首次获取时创建默认的 Reporter
    fun getReporter(): Reporter? {
        if (reporter == null) {
            initReporter()
        }
        return reporter
    }

    fun initReporter() {
        reporter = Reporter()
    }
}
