// Stand-in for the app update kit: one step of an update flow, on the flow's context.
package com.taobao.update.framework;

public interface Processor<T> {
}
