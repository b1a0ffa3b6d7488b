/*
 * Exposes one process-wide UT session ID source whose implementation is set later through setReal.
 */
package com.taobao.monitor.impl.data.utsession;

/**
 * UT 会话 ID 代理类
 *
 */
public class UTSessionProxy implements IUTSession {

    private static final UTSessionProxy instance = new UTSessionProxy();
    private IUTSession real = null;

    private UTSessionProxy() {
    }

    public static UTSessionProxy getInstance() {
        return instance;
    }

    /**
     * 设置 UT Session 实现类
     */
    public void setReal(IUTSession real) {
        this.real = real;
    }

    @Override
    public String getUtsid() {
        IUTSession session = real;
        // Reading the field once keeps a concurrent setReal from changing it between the check and
        // the call; this returns empty until a source is set.
        return session == null ? "" : session.getUtsid();
    }
}
