// Stand-in for the performance monitor kit (APM): the values the kit keeps about the app while it runs.
package com.taobao.application.common;

public interface IAppPreferences {
    int getInt(String key, int defValue);
}
