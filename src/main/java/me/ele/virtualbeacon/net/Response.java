/*
 * Holds the outcome of one mtop call: identifying strings, the JSON payload, headers, and
 * optionally timing stats and the request parameters. Fields can be read directly or through
 * getters, and the setters return this so calls can be chained, as success does with setApi.
 * MtopWebServer reads only getData, looking up "code" and "result" in it. The nested ResponseStats
 * groups timing and transfer figures for the call.
 */
package me.ele.virtualbeacon.net;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Map;

public class Response implements Serializable {

    public String api;
    public String type;
    public String statusCode;
    public String retCode;
    public String retMsg;
    public JSONObject data;
    /**
     * Typed as Object, so any header representation can be stored; toString prints it through its
     * own toString.
     */
    public Object headers;
    /**
     * Unlike the other fields these two are private and reachable only through their accessors.
     */
    private ResponseStats responseStats;
    private Map<String, Object> requestParams;

    /**
     * Leaves every field null; they are then filled through the setters or by direct assignment.
     */
    public Response() {
    }

    /**
     * Passes api both as the type argument and to setApi, so Response.success("a.b", d) yields api
     * "a.b", type "a.b", statusCode "200", retCode and retMsg "SUCCESS", and data d.
     */
    public static Response success(String api, JSONObject data) {
        return new Response(api, "200", "SUCCESS", "SUCCESS", data).setApi(api);
    }

    /**
     * Does not set api, headers, stats or request params; they stay null until their setters are
     * called.
     */
    public Response(String type, String statusCode, String retCode, String retMsg, JSONObject data) {
        this.type = type;
        this.statusCode = statusCode;
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.data = data;
    }

    /**
     * The getters from here through getData are final and cannot be overridden by subclasses,
     * unlike the other accessors.
     */
    public final String getType() {
        return this.type;
    }

    public final String getStatusCode() {
        return this.statusCode;
    }

    public final String getRetCode() {
        return this.retCode;
    }

    public final String getRetMsg() {
        return this.retMsg;
    }

    /**
     * Returns the stored object itself, so changes a caller makes to it show up in this Response.
     */
    public final JSONObject getData() {
        return this.data;
    }

    public ResponseStats getResponseStats() {
        return responseStats;
    }

    public Response setResponseStats(ResponseStats responseStats) {
        this.responseStats = responseStats;
        return this;
    }

    public Response setHeaders(Object headers) {
        this.headers = headers;
        return this;
    }

    public Object getHeaders() {
        return headers;
    }

    public Response setApi(String api) {
        this.api = api;
        return this;
    }

    public String getApi() {
        return api;
    }

    /**
     * Stores the map reference as given; later changes by the caller show up here and in toString.
     */
    public Response setRequestParams(Map<String, Object> requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public Map<String, Object> getRequestParams() {
        return this.requestParams;
    }

    /**
     * Every field is printed, including data as JSON text and the nested stats through
     * ResponseStats.toString; null values print as null.
     */
    @Override
    public String toString() {
        return "Response{" +
                "api='" + api + '\'' +
                ", type='" + type + '\'' +
                ", statusCode='" + statusCode + '\'' +
                ", retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                ", data=" + data +
                ", headers=" + headers +
                ", responseStats=" + responseStats +
                ", requestParams=" + requestParams +
                '}';
    }

    /**
     * Private figures come with chaining getters and setters, while the mtop and net figures are
     * public fields with no accessors; a fresh instance holds 0 for numbers and null for strings.
     */
    public static class ResponseStats implements Serializable {
        /**
         * A fixed id keeps Java serialization from computing a new one whenever the class changes.
         */
        private static final long serialVersionUID = -3959813960481367386L;
        private String connectionType;
        private long totalCostTime;
        private long serverCostTime;
        private long firstDataTime;
        private long receivedDataTime;
        private String eagleEyeTraceId;
        private long recvSize;
        private long dataSpeed;
        private int retryTimes;
        private String ip_port;
        /**
         * Each of these is written directly by whoever fills in the stats; nothing in this class
         * sets them.
         */
        public long mtopTotalTime;
        public long mtopAllTime;
        public long mtopNetTotalTime;
        public long mtopWaitCallbackTime;
        public long mtopBuildParamsTime;
        public long mtopComputeWuaTime;
        public long mtopComputeMiniWuaTime;
        public long mtopComputeSignTime;
        public long netOneWayTime;
        public long netProcessTime;
        public long netSendWaitTime;

        public ResponseStats() {
        }

        /**
         * Sets only the first four figures; receivedDataTime, recvSize, retryTimes and the rest
         * keep 0 or null until set.
         */
        public ResponseStats(String connectionType, long totalCostTime, long serverCostTime, long firstDataTime) {
            this.connectionType = connectionType;
            this.totalCostTime = totalCostTime;
            this.serverCostTime = serverCostTime;
            this.firstDataTime = firstDataTime;
        }

        public String getConnectionType() {
            return connectionType;
        }

        public ResponseStats setConnectionType(String connectionType) {
            this.connectionType = connectionType;
            return this;
        }

        public long getTotalCostTime() {
            return totalCostTime;
        }

        public ResponseStats setTotalCostTime(long totalCostTime) {
            this.totalCostTime = totalCostTime;
            return this;
        }

        public long getServerCostTime() {
            return serverCostTime;
        }

        public ResponseStats setServerCostTime(long serverCostTime) {
            this.serverCostTime = serverCostTime;
            return this;
        }

        public long getFirstDataTime() {
            return firstDataTime;
        }

        public ResponseStats setFirstDataTime(long firstDataTime) {
            this.firstDataTime = firstDataTime;
            return this;
        }

        public ResponseStats setReceivedDataTime(long receivedDataTime) {
            this.receivedDataTime = receivedDataTime;
            return this;
        }

        public long getReceivedDataTime() {
            return receivedDataTime;
        }

        public String getEagleEyeTraceId() {
            return eagleEyeTraceId;
        }

        public ResponseStats setEagleEyeTraceId(String eagleEyeTraceId) {
            this.eagleEyeTraceId = eagleEyeTraceId;
            return this;
        }

        public long getRecvSize() {
            return recvSize;
        }

        public ResponseStats setRecvSize(long recvSize) {
            this.recvSize = recvSize;
            return this;
        }

        public long getDataSpeed() {
            return dataSpeed;
        }

        public ResponseStats setDataSpeed(long dataSpeed) {
            this.dataSpeed = dataSpeed;
            return this;
        }

        public int getRetryTimes() {
            return retryTimes;
        }

        public ResponseStats setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        public String getIp_port() {
            return ip_port;
        }

        public ResponseStats setIp_port(String ip_port) {
            this.ip_port = ip_port;
            return this;
        }

        /**
         * Prints all 21 figures in declaration order, the ten private ones first, then the eleven
         * public mtop and net fields.
         */
        @Override
        public String toString() {
            return "ResponseStats{" +
                    "connectionType='" + connectionType + '\'' +
                    ", totalCostTime=" + totalCostTime +
                    ", serverCostTime=" + serverCostTime +
                    ", firstDataTime=" + firstDataTime +
                    ", receivedDataTime=" + receivedDataTime +
                    ", eagleEyeTraceId='" + eagleEyeTraceId + '\'' +
                    ", recvSize=" + recvSize +
                    ", dataSpeed=" + dataSpeed +
                    ", retryTimes=" + retryTimes +
                    ", ip_port='" + ip_port + '\'' +
                    ", mtopTotalTime=" + mtopTotalTime +
                    ", mtopAllTime=" + mtopAllTime +
                    ", mtopNetTotalTime=" + mtopNetTotalTime +
                    ", mtopWaitCallbackTime=" + mtopWaitCallbackTime +
                    ", mtopBuildParamsTime=" + mtopBuildParamsTime +
                    ", mtopComputeWuaTime=" + mtopComputeWuaTime +
                    ", mtopComputeMiniWuaTime=" + mtopComputeMiniWuaTime +
                    ", mtopComputeSignTime=" + mtopComputeSignTime +
                    ", netOneWayTime=" + netOneWayTime +
                    ", netProcessTime=" + netProcessTime +
                    ", netSendWaitTime=" + netSendWaitTime +
                    '}';
        }
    }
}
