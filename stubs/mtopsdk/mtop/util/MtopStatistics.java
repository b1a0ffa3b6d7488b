// Stand-in for the gateway client (mtopsdk): timings and trace ids of one call.
package mtopsdk.mtop.util;

import java.util.Map;

import anetwork.channel.statist.StatisticData;

import mtopsdk.network.domain.NetworkStats;

public class MtopStatistics implements Cloneable {
    public String apiKey;
    public String url;
    public String domain;
    public int statusCode;
    public String retCode;
    public int retType;
    public int reqSource;
    public String eagleEyeTraceId;
    public String falcoId;
    public String clientTraceId;
    public String pTraceId;
    public boolean isMain;
    public boolean isReqMain;
    public boolean isReqSync;
    public boolean isPrefetch;
    public boolean isSignDegraded;
    public boolean isJsTimeoutEnable;
    public boolean streamRequest;
    public boolean streamResponse;
    public int streamFirstResponseSize;
    public int responseCount;
    public int responseValidCount;
    public long startTime;
    public long totalTime;
    public long allTime;
    public long requestPocTime;
    public long callbackPocTime;
    public long waitExecuteTime;
    public long waitExecute2BuildParamTime;
    public long buildParamsTime;
    public long buildParams2NetworkTime;
    public long netTotalTime;
    public long waitCallbackTime;
    public long startCallBack2EndTime;
    public long computeSignTime;
    public long computeMiniWuaTime;
    public long computeWuaTime;
    public int cacheSwitch;
    public int cacheHitType;
    public long cacheCostTime;
    public long cacheResponseParseTime;
    public Map<String, String> requestHeader;
    public NetworkStats netStats;
    private final RbStatisticData rbStatData = new RbStatisticData();

    public static class RbStatisticData {
        public long toMainThTime;
        public long jsonParseTime;
        public long beforeReqTime;
        public long afterReqTime;
        public long parseTime;
        public long totalTime;
        public int isCache;
    }

    public NetworkStats getNetworkStats() {
        return netStats;
    }

    /** The network figures in the network kit's form; null before the call reached the network. */
    public StatisticData getNetStat() {
        if (netStats == null) {
            return null;
        }
        StatisticData data = new StatisticData();
        data.oneWayTime_AEngine = netStats.oneWayTime_ANet;
        data.totalSize = netStats.recvSize;
        return data;
    }

    public RbStatisticData getRbStatData() {
        return rbStatData;
    }

    public String getStatSum() {
        return "apiKey=" + apiKey + ",statusCode=" + statusCode + ",retCode=" + retCode + ",totalTime=" + totalTime
                + ",netTotalTime=" + netTotalTime;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
