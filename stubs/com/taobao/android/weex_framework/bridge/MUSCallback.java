// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): a script callback; what it is given is kept in order
package com.taobao.android.weex_framework.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MUSCallback {
    private final List<Object[]> calls = new ArrayList<>();
    public void invoke(Object... args) {
        synchronized (calls) {
            calls.add(args == null ? new Object[0] : args);
        }
    }
    public void invokeAndKeepAlive(Object... args) {
        invoke(args);
    }
    public List<Object[]> getInvocations() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }
}
