// Stand-in for the network kit's per-request statistics record.
package anet.channel.statist;

public class RequestStatistic {
    public String url;
    /** "wifi" or the mobile generation the request went over. */
    public String netType;
    public long sendDataSize;
    public long recDataSize;
    /** Milliseconds until the first byte of the answer. */
    public long firstDataTime;
    /** Milliseconds spent receiving the answer. */
    public long recDataTime;
    /** Milliseconds from sending to the answer arriving. */
    public long oneWayTime;
}
