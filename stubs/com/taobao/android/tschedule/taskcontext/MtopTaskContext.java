// Stand-in for the request pre-scheduling kit: one gateway call to send ahead for a page, as the page's prefetch config describes it.
package com.taobao.android.tschedule.taskcontext;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.List;

public class MtopTaskContext {
    public String type;
    public MtopTaskParams params;
    public int missLimit;
    public int keepAlive;

    /** The call: api and version, its data and the request options the gateway bridge reads. */
    public static class MtopTaskParams {
        public String api;
        public String v;
        public JSONObject param;
        public JSONObject ext_querys;
        public JSONObject ext_headers;
        public boolean needLogin;
        public String sessionOption;
        public String method;
        public String dataType;
        public int secType;
        public int timeout;
        public String ttid;
        public String mpHost;
        /** Page query parameters that the call never takes its values from. */
        public List<String> queryBlackList;
        public String extraKey;
        public HashSet<String> mtopIgnore;

        /** A copy whose fields can be set without changing the original. */
        public static MtopTaskParams copy(MtopTaskParams from) {
            MtopTaskParams to = new MtopTaskParams();
            to.api = from.api;
            to.v = from.v;
            to.param = from.param;
            to.ext_querys = from.ext_querys;
            to.ext_headers = from.ext_headers;
            to.needLogin = from.needLogin;
            to.sessionOption = from.sessionOption;
            to.method = from.method;
            to.dataType = from.dataType;
            to.secType = from.secType;
            to.timeout = from.timeout;
            to.ttid = from.ttid;
            to.mpHost = from.mpHost;
            to.queryBlackList = from.queryBlackList;
            to.extraKey = from.extraKey;
            to.mtopIgnore = from.mtopIgnore;
            return to;
        }
    }
}
