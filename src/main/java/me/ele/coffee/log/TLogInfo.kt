/*
 * Holds a metric's fields, tags and extra data for one JSON log line.
 */
package me.ele.coffee.log

import com.google.gson.Gson
import java.util.HashMap

data class TLogInfo(val fields: HashMap<String, Number>?,
                    val tags: HashMap<String, String>?,
                    val extra: HashMap<String, Any>?) {
  override fun toString(): String {
    // Falls back to a fixed message if Gson throws.
    return try {
      return Gson().toJson(this)
    } catch (e: Exception) {
      "TLogInfo toString err"
    }

  }
}
