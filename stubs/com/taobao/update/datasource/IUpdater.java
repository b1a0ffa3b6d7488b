// Stand-in for the app update kit: a source of update info that hands it to its listeners.
package com.taobao.update.datasource;

import com.taobao.update.datasource.data.UpdateDataListener;

public interface IUpdater {
    void dispatchUpdate(String from, boolean background, String updateInfo, String... extras);

    void registerDataListener(UpdateDataListener listener);

    void unRegisterDataListener(UpdateDataListener listener);

    /** The source's name. */
    String from();
}
