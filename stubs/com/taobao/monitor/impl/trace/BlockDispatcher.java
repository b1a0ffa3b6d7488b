// Stand-in for the performance monitor kit (APM): the channel for main-thread blocks.
package com.taobao.monitor.impl.trace;

public class BlockDispatcher implements IDispatcher {
}
