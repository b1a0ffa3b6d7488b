// Stand-in for the performance monitor kit (APM): a channel that hands one kind of event to the kit's processors.
package com.taobao.monitor.impl.trace;

public interface IDispatcher {
}
