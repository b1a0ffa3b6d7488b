// Stand-in for the remote debugging log kit (riverlogger): an inspector feature a page offers, by id.
package com.taobao.android.riverlogger.inspector;

public class InspectorPlugin {
    public final String id;

    public InspectorPlugin(String id) {
        this.id = id;
    }
}
