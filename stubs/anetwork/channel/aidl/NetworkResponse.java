// Stand-in for the network kit: an answer assembled by its reader.
package anetwork.channel.aidl;

import anetwork.channel.Response;
import anetwork.channel.statist.StatisticData;

import java.util.List;
import java.util.Map;

public class NetworkResponse implements Response {
    private int statusCode;
    private String desc;
    private Map<String, List<String>> connHeadFields;
    private StatisticData statisticData;
    private byte[] bytedata;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setConnHeadFields(Map<String, List<String>> connHeadFields) {
        this.connHeadFields = connHeadFields;
    }

    public void setStatisticData(StatisticData statisticData) {
        this.statisticData = statisticData;
    }

    public void setBytedata(byte[] bytedata) {
        this.bytedata = bytedata;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public byte[] getBytedata() {
        return bytedata;
    }

    @Override
    public Map<String, List<String>> getConnHeadFields() {
        return connHeadFields;
    }
}
