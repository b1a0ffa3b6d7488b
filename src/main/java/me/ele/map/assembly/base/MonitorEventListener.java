/*
 * Callback interface that receives a MonitorEvent paired with an Activity.
 */
package me.ele.map.assembly.base;

import android.app.Activity;

import me.ele.map.assembly.area.bean.MonitorEvent;

public interface MonitorEventListener {

    void onMonitorEventCallBack(MonitorEvent event, Activity activity);
}
