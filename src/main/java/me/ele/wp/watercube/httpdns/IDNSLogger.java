package me.ele.wp.watercube.httpdns;

/**
 * Receives the DNS service's log lines.
 */
public interface IDNSLogger {
    void log(String msg);
}
