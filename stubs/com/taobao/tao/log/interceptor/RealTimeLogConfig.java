// Stand-in for the device log kit: which lines go out as they are written, and until when.
package com.taobao.tao.log.interceptor;

import java.util.List;

public class RealTimeLogConfig {
    public boolean enable;
    /** Milliseconds since the epoch after which nothing more goes out. */
    public long expireTime;
    public boolean needWifi;
    /** The lowest level (a LogLevel ordinal) that goes out. */
    public int level;
    /** The modules whose lines go out; null for all. */
    public List<String> moduleList;
    /** The tags whose lines go out; null for all. */
    public List<String> tagList;
}
