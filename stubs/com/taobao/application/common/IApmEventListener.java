// Stand-in for the performance monitor kit (APM): hears the app's state events (1 to the back, 2 to the front, 50 long in the back).
package com.taobao.application.common;

public interface IApmEventListener {
    void onEvent(int event);
}
