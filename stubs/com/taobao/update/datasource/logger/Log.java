// Stand-in for the app update kit: a class's log.
package com.taobao.update.datasource.logger;

public interface Log {
    void e(String msg);
}
