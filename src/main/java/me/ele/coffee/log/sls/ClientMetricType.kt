package me.ele.coffee.log.sls

/**
 * The kinds of metric a Reporter sends: a count, a duration, or a gauge value.
 */
enum class ClientMetricType {
    COUNTER, TIMER, gauge
}
