package me.ele.supply.battery.metrics.core;

/**
 * Power consumption calculator.
 *
 */
public abstract class SystemMetricsCalculator<T extends SystemMetricsCollector<K>, K extends SystemMetrics<K>> implements IFeatureTurn {

    /**
     * invalid value
     */
    public static final int INVALID_POWER = -1;

    /**
     * calculating switch
     */
    protected boolean enableCalculator = true;

    /**
     * current power consumption
     */
    protected K lastSnapshot;

    /**
     * power consumption after last compute
     */
    protected K diffSnapshot;

    /**
     * feature turn on/off
     */
    protected boolean mTurnOn = false;

    /**
     * calculate power consumption currently
     * @param ret
     * @param diffResult
     */
    public abstract void calculatorPower(NBatterySlipper ret, T diffResult);

    /**
     * prepare to calculate power consumption
     * @param slipper
     */
    public void beforeCalculatorPower(NBatterySlipper slipper) {

    }

    /**
     * power consumption calculated
     * @param slipper
     */
    public void afterCalculatorPower(NBatterySlipper slipper) {

    }

    /**
     * Only sets mTurnOn. enableCalculator is separate and is not changed here.
     */
    @Override
    public void onTurnOn() {
        mTurnOn = true;
    }

    @Override
    public void onTurnOff() {
        mTurnOn = false;
    }

    /**
     * ret current power consumption
     * @return
     */
    public K getLastSnapshot() {
        // Null until a subclass assigns lastSnapshot, because this class never sets it.
        return lastSnapshot;
    }

    /**
     * ret power consumption after last compute
     * @return
     */
    public K getDiffSnapshot() {
        // Null until a subclass assigns diffSnapshot, because this class never sets it.
        return diffSnapshot;
    }
}
