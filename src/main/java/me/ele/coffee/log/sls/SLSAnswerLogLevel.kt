/*
 * Maps three answer log levels to integers, Info 0 up to Error 2.
 */
package me.ele.coffee.log.sls

enum class SLSAnswerLogLevel(val value: Int) {
    Error(2), Warning(1), Info(0);
}
