/*
 * Lists three log destinations, each built with a channel string.
 */
package me.ele.coffee.log

enum class LogType(type: String) {


  SLS("APFANSWER"),
  MONITOR("APPMONITOR"),
  FILE("TLOG");


}
