// Stand-in for the analytics kit's IUTPageTrack: a page that names itself.
package com.ut.mini;

import java.util.Map;

public interface IUTPageTrack {
    String getPageName();

    String getReferPage();

    Map<String, String> getPageProperties();
}
