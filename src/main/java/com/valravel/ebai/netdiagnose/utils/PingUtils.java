/*
 * Builds a ping shell command, runs it as a child process and parses its text output into a
 * PingMo. getPingResult drives the flow: it checks the host, builds the command, runs it through
 * ping, and when output came back fills the IP, loss, round-trip times and TTL from separate
 * parsers. Each parser searches the whole output for its own keyword, writes into the shared
 * PingMo and catches its own exceptions, so one malformed section leaves the other fields intact.
 */
package com.valravel.ebai.netdiagnose.utils;

import android.text.TextUtils;

import com.valravel.ebai.netdiagnose.model.net.PingMo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * <ul>
 * <li>描述: Ping工具</li>
 * </ul>
 */
public class PingUtils {
    /**
     * 获取pings命令
     *
     * @param pingTimes Ping的次数
     * @param timeOut   Ping超时时间(s)
     * @param ip        要ping的host或IP
     * @return ping命令
     */
    public static String getPingCommand(int pingTimes, int timeOut, String ip) {
        int count = timeOut <= 0 ? 1 : pingTimes <= 0 ? 1 : pingTimes; // ping包个数，超时时间或次数不合法时取1

        // The timeout is passed as -w unchanged even when zero or negative; only the count is
        // corrected. For example 4, 5 and "example.com" give "/system/bin/ping -c 4 -w 5
        // example.com".
        return String.format("/system/bin/ping -c %d -w %d  %s", count, timeOut, ip);
    }

    /**
     * 获取PING的结果
     *
     * @param ip        PING 的IP地址
     * @param pingTimes ping的次数
     * @param timeOut   超时时间
     * @return 返回 ping的结果
     */
    public static PingMo getPingResult(String ip, int pingTimes, long timeOut) {
        // An empty result from the domain check ends the call before any process starts, with
        // result 0.
        String validityDomain = ValidityCheckUtils.getValidityDomain(ip);
        PingMo pingMo = new PingMo();
        if (TextUtils.isEmpty(validityDomain)) {
            pingMo.setResult(0);
            pingMo.setResultDes("失败，域名解析错误");
            return pingMo;
        }
        pingMo.setHost(validityDomain);
        String pingCommand = PingUtils.getPingCommand(pingTimes, (int) timeOut, validityDomain);
        String ipPingBack = PingUtils.ping(pingCommand);
        // Null output means the process could not be started or read; the PingMo then holds only
        // the host, and no result is set here.
        if (ipPingBack != null) {
            String pingIpAddress = PingUtils.parseIPFromPing(ipPingBack);
            pingMo.setIp(pingIpAddress);
            // Only the loss parser sets the result, so success depends on the statistics line
            // alone.
            PingUtils.parseLossFromPing(ipPingBack, pingMo);
            PingUtils.parseDelayFromPing(ipPingBack, pingMo);
            PingUtils.parseTtlFromPing(ipPingBack, pingMo);
        }
        return pingMo;
    }

    /**
     * 解析延迟(rtt)的数据
     *
     * @param time   ping的返回
     * @param pingMo 对象
     */
    public static void parseDelayFromPing(String time, PingMo pingMo) {
        try {
            // Expects a summary such as "rtt min/avg/max/mdev = 10.5/20.2/30.9/4.1 ms": skipping
            // "= " and splitting on '/' gives four parts, each truncated to int as 10, 20, 30 and
            // 4.
            if (time.contains("rtt")) {
                time = time.substring(time.indexOf("rtt"));
                time = time.substring(time.indexOf("=") + 2); // 跳过 "= "
                String[] strs = time.split("/");
                pingMo.setRttMin((int) Float.parseFloat(strs[0])); // 最小
                pingMo.setRttAvg((int) Float.parseFloat(strs[1])); // 平均
                pingMo.setRttMax((int) Float.parseFloat(strs[2])); // 最大
                // The last part still carries its unit, so it is cut before " ms"; if parsing
                // stops part way, values already set stay in the PingMo.
                String endStr = strs[3].substring(0, strs[3].indexOf(" ms"));
                pingMo.setRttMDev((int) Float.parseFloat(endStr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析ping的ip地址
     *
     * @param pingReturn ping的返回
     * @return IP地址
     */
    public static String parseIPFromPing(String pingReturn) {
        String iPAddressStr = null;
        try {
            if (pingReturn.contains("ping")) {
                int indexStart = pingReturn.indexOf("(");
                int indexEnd = pingReturn.indexOf(")");
                iPAddressStr = pingReturn.substring(indexStart + 1, indexEnd);  //0.0.0.0
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iPAddressStr;
    }

    /**
     * 解析丢失率
     *
     * @param pingReturn 数据
     * @param pingMo     对象
     */
    public static void parseLossFromPing(String pingReturn, PingMo pingMo) {
        try {
            // Reads the line after the one holding "statistics", e.g. "4 packets transmitted, 3
            // received, 25% packet loss, time 3005ms", split on ", ".
            int posStatistic = pingReturn.indexOf("statistics");
            if (pingReturn.contains("statistics")) {
                String tmpStr = pingReturn.substring(pingReturn.indexOf("\n", posStatistic) + 1);
                tmpStr = tmpStr.substring(0, tmpStr.indexOf("\n"));
                float loss = 100;
                int time = 0;
                int cost = 0;
                for (String s : tmpStr.split(", ")) {
                    if (s.contains(" packets transmitted")) {
                        time = Integer.parseInt(s.substring(0, s.indexOf(" packets transmitted")));
                    }
                    if (s.contains(" received")) {
                        String tmpReceived = s.substring(0, s.indexOf(" received"));
                        int receiVed = Integer.parseInt(tmpReceived);
                    }
                    if (s.contains(" packet loss")) {
                        String lossPercent = s.substring(0, s.indexOf("%"));
                        loss = Float.parseFloat(lossPercent);
                    }
                    if (s.contains("time")) {
                        // The value runs from two characters past the last 'e' to "ms": "time
                        // 3005ms" gives "3005".
                        String costMs = s.substring(s.lastIndexOf("e") + 2, s.indexOf("ms"));
                        cost = Integer.parseInt(costMs);
                    }
                }
                String desc = "失败，无法ping通";
                // With the example line, time is 4, loss 25.0 and cost 3005, so the result is 1
                // and the loss text is "25.0%". A zero transmitted count gives result 0 and
                // "100%".
                if (time > 0) {
                    pingMo.setTime(time);
                    pingMo.setCost(cost);
                    pingMo.setLossRate(loss + "%");
                    if (loss < 100) {
                        pingMo.setResult(1);
                        desc = "成功，可以ping通";
                    } else {
                        pingMo.setResult(0);
                    }
                    pingMo.setResultDes(desc);
                } else {
                    pingMo.setResult(0);
                    pingMo.setResultDes(desc);
                    pingMo.setLossRate("100%");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析ttl的数据
     *
     * @param time   ping的返回
     * @param pingMo 对象
     */
    public static void parseTtlFromPing(String time, PingMo pingMo) {
        try {
            // The first "ttl" is used: from "icmp_seq=1 ttl=64 time=10.1 ms" the slice to the
            // newline is "ttl=64 time=10.1 ms"; offset 4 skips "ttl=" and the first space ends the
            // number, giving 64.
            if (time.contains("ttl")) {
                int indexTtl = time.indexOf("ttl");
                // Without a newline after it or a space after the value, substring throws and the
                // TTL stays unset.
                int indexend = time.indexOf("\n", indexTtl);
                String subTTL = time.substring(indexTtl, indexend);
                int eqIndex = subTTL.indexOf(" ");
                subTTL = subTTL.substring(4, eqIndex);
                pingMo.setTtl(Integer.parseInt(subTTL));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行ping命令并返回输出
     *
     * @return ping命令的返回结果
     */
    public static String ping(String strHostAddress) {
        String line = "";
        Process process = null;
        try {
            // exec splits the command on whitespace, so the host must not contain spaces; reading
            // to the end blocks until the command closes its output.
            process = Runtime.getRuntime().exec(strHostAddress);
            InputStream in = process.getInputStream();
            InputStreamReader streamReader = new InputStreamReader(in);
            BufferedReader bf = new BufferedReader(streamReader);
            StringBuilder strBuffer = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                // A newline is re-added to each line because the parsers find lines by "\n".
                strBuffer.append(line).append("\n");
            }
            bf.close();
            in.close();
            return strBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }
}
