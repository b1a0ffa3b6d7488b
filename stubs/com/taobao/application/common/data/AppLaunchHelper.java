// Stand-in for the performance monitor kit (APM): records launch figures; the launch watcher here is OtherAppApmInitiator, so it holds none.
package com.taobao.application.common.data;

public class AppLaunchHelper {
}
