// Stand-in for the Weex 2 engine (an engine, not rebuilt): the engine's page factory
package com.taobao.android.weex;

public abstract class WeexAbstractFactory {
    private static final WeexAbstractFactory INSTANCE = new WeexFactoryImpl();

    public static WeexAbstractFactory getInstance() {
        return INSTANCE;
    }
}
