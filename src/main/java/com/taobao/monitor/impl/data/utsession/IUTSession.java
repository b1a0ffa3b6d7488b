package com.taobao.monitor.impl.data.utsession;

/**
 * The analytics session whose id the monitor attaches to its data.
 */
public interface IUTSession {
    String getUtsid();
}
