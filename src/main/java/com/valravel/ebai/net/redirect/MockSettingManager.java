/*
 * Holds one shared mock list and rewrites request URLs against it. refreshMockSettingList swaps in
 * a new list. checkUrl then replaces everything before the first mocked path it finds with the
 * HOST constant and keeps the rest of the URL.
 */
package com.valravel.ebai.net.redirect;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.net.model.MockList;

public class MockSettingManager {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Null until refreshMockSettingList is first called, and while it is null checkUrl returns the
     * builder unchanged.
     */
    private MockList list;

    private static final String HOST = "http://203.0.113.10:8997";
    private static MockSettingManager instance;

    private MockSettingManager() {

    }

    public static MockSettingManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "424553105")) {
            return (MockSettingManager) ipChange.ipc$dispatch("424553105", new Object[0]);
        }
        if (instance == null) {
            instance = new MockSettingManager();
        }
        return instance;
    }

    public void refreshMockSettingList(MockList mockList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1395722615")) {
            ipChange.ipc$dispatch("1395722615", new Object[]{this, mockList});
            return;
        }
        list = mockList;
    }

    public StringBuilder checkUrl(StringBuilder builder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2077305381")) {
            return (StringBuilder) ipChange.ipc$dispatch("2077305381", new Object[]{this, builder});
        } else if (list != null) {
            for (int i = 0; i < list.mocklist.size(); i++) {
                // Only entries whose ismock is exactly "1" count, and the first match in list
                // order wins; the builder is edited in place and the same object is returned.
                if (list.mocklist.get(i).ismock.equals("1") && builder.indexOf(list.mocklist.get(i).path) > -1) {
                    // Example: for builder "XYZ/a/b?q" with path "/a/b" found at index 3,
                    // characters 0 to 2 are replaced, giving HOST followed by "/a/b?q".
                    builder.replace(0, builder.indexOf(list.mocklist.get(i).path), HOST);
                    return builder;
                }
            }
        }
        return builder;
    }
}
