/*
 * Keeps a static list of page names that callers can add to, clear and look up; empty or null
 * names are ignored on add and never match, and a repeated name is stored again.
 */
package com.taobao.monitor.impl.common.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SamplingConfig {
  private static final List<String> samplingPages = new ArrayList<>();
  
  public static void setSamplingPage(String page){
    if (TextUtils.isEmpty(page)){
      return;
    }
    samplingPages.add(page);
  }
  
  public static void clear(){
    samplingPages.clear();
  }
  
  public static boolean inPage(String page){
    return !TextUtils.isEmpty(page) && samplingPages.contains(page);
  }
}
