// Stand-in for the app update kit: told of update info from a source.
package com.taobao.update.datasource.data;

public interface UpdateDataListener {
    void onUpdate(String from, String url, boolean background, String updateInfo, String... extras);
}
