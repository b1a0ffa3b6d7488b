/*
 * Contract for anything that returns global information as a map of string keys to string values.
 */
package me.ele.alsc.log.api;

import java.util.HashMap;

public interface IGlobalInfo {
    HashMap<String, String> fetchGlobalInfo();
}
