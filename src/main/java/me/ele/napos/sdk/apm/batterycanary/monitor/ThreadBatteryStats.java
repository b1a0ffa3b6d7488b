package me.ele.napos.sdk.apm.batterycanary.monitor;

import java.io.Serializable;

/**
 * One record per reported thread. The process-wide fields repeat unchanged across the records of
 * one dump.
 */
public class ThreadBatteryStats implements Serializable {
    /**
     * 进程pid(系统进程生成)
     */
    public String pid;
    /**
     * 线程tid(系统线程生成)
     */
    public String tid;
    /**
     * 线程名
     */
    public String threadName;
    /**
     * 线程状态
     */
    public String threadState;
    /**
     * 新增线程数，总线程数
     * 时间段内新增线程数
     */
    public int incThreadNum;
    /**
     * Total thread count at the end of the period, taken from the session's end snapshot.
     */
    public int curThreadNum;
    /**
     * 是否为新增线程
     */
    public boolean isNewAdded;
    /**
     * 时间段内，总cpu消耗节拍
     */
    public long jiffies;
    /**
     * 平均cpu消耗节拍(除以上报统计的分钟数得到的平均值)
     */
    public long avgJiffies;
    /**
     * 时间段内，该线程cpu消耗节拍数
     */
    public long threadJiffies;
    /**
     * 该线程平均每分钟cpu消耗节拍(该线程消耗节拍/分钟数)
     */
    public long avgThreadJiffies;
    /**
     * 上报统计的分钟数，用于计算平均值
     */
    public long minute;

    /**
     * 时间 ms
     */
    public long during;
    /**
     * 前后台类型 取值 fg bg
     */
    public String appStatus;
    /**
     * 手机是否充电
     */
    public boolean charging;
    /**
     * 应用启动后经过的时间 ms
     */
    public long startUpDuring;
}
