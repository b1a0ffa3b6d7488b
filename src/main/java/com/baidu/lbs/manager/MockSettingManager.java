/*
 * Rewrites request URLs so that paths marked for mocking go to the fixed HOST. The singleton holds
 * a MockList supplied through refreshMockSettingList, and checkUrl scans it on each call. With no
 * list set, URLs pass through unchanged.
 */
package com.baidu.lbs.manager;

import com.valravel.ebai.net.model.MockList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MockSettingManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private MockList list;

    private static MockSettingManager instance;

    private final static String HOST = "http://203.0.113.100:8997";

    private MockSettingManager() {
    }

    public static MockSettingManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1189, new Class[0], MockSettingManager.class)) {
            return (MockSettingManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1189, new Class[0], MockSettingManager.class);
        } else if (instance == null) {
            instance = new MockSettingManager();
        }
        return instance;
    }


    public void refreshMockSettingList(MockList list) {
        this.list = list;
    }

    public StringBuilder checkUrl(StringBuilder url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 1190, new Class[]{StringBuilder.class}, StringBuilder.class)) {
            return (StringBuilder) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 1190, new Class[]{StringBuilder.class}, StringBuilder.class);
        } else if (list != null) {
            // Entries are checked in list order, and only the first entry with ismock "1" whose
            // path occurs in the url is applied; ismock must be non-null.
            for (int i = 0; i < list.mocklist.size(); i++) {
                if (list.mocklist.get(i).ismock.equals("1")) {
                    if (url.indexOf(list.mocklist.get(i).path) >= 0) {
                        // StringBuilder.replace edits the caller's builder in place. Everything
                        // before the first occurrence of the path becomes HOST, so a path found at
                        // index 25 loses those 25 characters and keeps the path and query.
                        url = url.replace(0, url.indexOf(list.mocklist.get(i).path), HOST);
                        break;
                    }
                }
            }
        }
        return url;
    }
}
