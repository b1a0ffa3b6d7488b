// Stand-in for the gateway client (mtopsdk): network figures of one call.
package mtopsdk.network.domain;

public class NetworkStats {
    public String connectionType;
    public String ip_port;
    public boolean isRequestSuccess;
    public int resultCode;
    public int retryTimes;
    public long sendSize;
    public long recvSize;
    public long firstDataTime;
    public long recDataTime;
    public long serverRT;
    public long processTime;
    public long sendWaitTime;
    public long oneWayTime_ANet;
    public long dataSpeed;

    public String sumNetStat() {
        return "connType=" + connectionType + ",ip_port=" + ip_port + ",sendSize=" + sendSize + ",recvSize="
                + recvSize + ",oneWayTime=" + oneWayTime_ANet + ",retryTimes=" + retryTimes;
    }
}
