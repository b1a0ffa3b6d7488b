package me.ele.trojan.record;

import java.util.List;

/**
 * Turns one log entry's tag and message parts into the line written to the log file.
 */
public interface LogFormatter {

    String format(String tag, String[] msgs);

    String format(String tag, List<String> msgs);

    String format(String tag, Object[] msgs);
}
