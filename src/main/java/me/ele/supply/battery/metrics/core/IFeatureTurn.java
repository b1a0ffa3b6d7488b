package me.ele.supply.battery.metrics.core;

/**
 * 控制子功能的开关
 */
public interface IFeatureTurn {

    /**
     * 打开子功能
     */
    void onTurnOn();

    /**
     * 关闭子功能
     */
    void onTurnOff();

}
