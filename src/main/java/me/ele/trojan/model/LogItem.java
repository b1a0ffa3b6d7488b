/*
 * Holds one log entry: its command, tag, module, crypt flag and message. The message may be kept
 * as strings, a list or objects, and getFormatterLog turns it into text with a LogFormatter.
 */
package me.ele.trojan.model;

import java.io.Serializable;
import java.util.List;

import me.ele.trojan.record.LogFormatter;
import me.ele.trojan.util.ArrayUtils;

public class LogItem implements Serializable {
    public static final String CMD_LOG = "cmd_log";
    public static final String CMD_USER = "cmd_user";

    public String cmd;
    public String tag;
    public Object[] msgObjList;
    public String[] msgStrings;
    public List<String> msgList;
    public String moduleName;
    public boolean crypt;

    public LogItem(String cmd) {
        this.cmd = cmd;
    }

    /**
     * Uses the first non-empty message form in the order msgStrings, msgList, msgObjList, so an
     * item holding both strings and a list formats only the strings. Returns null when there is no
     * formatter or all three forms are empty.
     */
    public String getFormatterLog(LogFormatter formatter) {
        if (formatter == null) {
            return null;
        }

        if (!ArrayUtils.isEmpty(msgStrings)) {
            return formatter.format(tag, msgStrings);
        }
        if (!ArrayUtils.isEmpty(msgList)) {
            return formatter.format(tag, msgList);
        }
        if (!ArrayUtils.isEmpty(msgObjList)) {
            return formatter.format(tag, msgObjList);
        }
        return null;
    }

}
