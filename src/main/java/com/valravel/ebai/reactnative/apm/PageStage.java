/*
 * String keys for page-load timing stages, running from the route time through React start, JS
 * runApplication, root layout and interactive time, plus the start and end of the data request.
 * STAGE_ROUTE carries the route time passed in and reuses the native loadStartTime name.
 */
package com.valravel.ebai.reactnative.apm;

public class PageStage {
    /**
     *  路由时间，作为信息传递过来 ，相当于是原生的loadStartTime
     */
    public static final String STAGE_ROUTE = "loadStartTime";

    /**
     *  React Native 开始时间
     */
    public static final String STAGE_START_REACT_APPLICATION = "startReactApplication";

    /**
     * AppRegistry.runApplication 时间
     */
    public static final String STAGE_RUN_JS_APPLICATION = "runJSApplication";

    /**
     * reactRootView onLayout结束时间
     */
    public static final String STAGE_ROOT_ON_LAYOUT = "reactRootViewOnLayout";

    /**
     * interaction结束时间
     */
    public static final String STAGE_INTERACTIVE = "interactiveTime";

    /**
     * 数据请求开始
     */
    public static final String DATA_FETCH_BEGIN = "request_data_start";
    /**
     * 数据请求结束
     */
    public static final String DATA_FETCH_END = "request_data_end";
}
