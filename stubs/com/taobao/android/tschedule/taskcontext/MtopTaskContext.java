// Stand-in for the request pre-scheduling kit (an engine, not rebuilt): one prefetch task of a page
package com.taobao.android.tschedule.taskcontext;

public class MtopTaskContext {
    public MtopTaskParams params;
    public int missLimit;
    public int keepAlive;
    public static class MtopTaskParams {
        public String api;
        public String extraKey;
        public java.util.HashSet<String> mtopIgnore;
    }
}
