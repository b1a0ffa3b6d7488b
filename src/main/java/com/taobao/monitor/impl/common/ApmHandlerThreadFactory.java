/*
 * Singleton factory that hands out a new named HandlerThread for APM work; callers start the
 * returned thread themselves, as ThreadSwitcher.handler does.
 */
package com.taobao.monitor.impl.common;

import android.os.HandlerThread;

/**
 *    获取APM 自己线程的工厂class，注意只允许调用getInstance()。<br />
 *
 */
public class ApmHandlerThreadFactory {

    public static ApmHandlerThreadFactory getInstance() {
        return Holder.INSTANCE;
    }
    public HandlerThread getHandlerThread(String name) {
        return new ApmHandlerThread(name);
    }

    /**
     * The holder defers creating the shared instance until getInstance first touches it.
     */
    static class Holder {
        static ApmHandlerThreadFactory INSTANCE = new ApmHandlerThreadFactory();
    }

    public static class ApmHandlerThread extends HandlerThread {

        public ApmHandlerThread(String name) {
            super(name);
        }

        public ApmHandlerThread(String name, int priority) {
            super(name, priority);
        }
        @Override
        public void run(){
            super.run();
        }
    }
}
