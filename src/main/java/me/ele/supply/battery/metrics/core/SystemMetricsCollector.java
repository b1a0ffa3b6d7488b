package me.ele.supply.battery.metrics.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.supply.battery.util.NBatteryLog;
import me.ele.supply.battery.util.NBatterySwitch;
import me.ele.supply.battery.util.NBatteryUtil;

/**
 * T is the snapshot type returned by getSnapshot. Stacks are counted through addRecordStack and
 * moved into a snapshot through recordStack.
 */
public abstract class SystemMetricsCollector<T extends SystemMetrics<T>> implements IFeatureTurn {

    /**
     * switch
     */
    protected boolean enable = true;
    /**
     * feature turn on/off
     */
    protected boolean mTurnOn = false;

    /**
     * Created lazily and null until init or the first counted addRecordStack.
     */
    private Map<String, Integer> stackCounts;

    /**
     * init
     * @param context
     */
    public void init(Context context) {
        ensureStackCounts();
    }

    private void ensureStackCounts() {
        if (stackCounts == null) {
            stackCounts = new ConcurrentHashMap<>();
        }
    }

    /**
     * ret info of the system
     * @return
     */
    public abstract T getSnapshot();

    /**
     * ret tag
     * @return
     */
    public abstract String getTag();

    /**
     * log method calling with the current stack
     * @param desc
     */
    protected void logMethodCall(String desc) {
        logMethodCall(desc, getMethodCallStack());
    }

    /**
     * log method calling
     * @param desc
     * @param stack
     */
    protected void logMethodCall(String desc, String stack) {
        NBatteryLog.d(getTag(), desc, stack);
    }

    /**
     * get method calling stack
     * @return
     */
    protected String getMethodCallStack() {
        return NBatteryUtil.getMethodCallStack();
    }

    /**
     * open feature
     */
    @Override
    public void onTurnOn() {
        mTurnOn = true;
    }

    /**
     * close feature
     */
    @Override
    public void onTurnOff() {
        mTurnOn = false;
    }

    /**
     * set the status
     * @param enable
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * ret status
     * @return
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * ret feature start status
     * @return
     */
    public boolean isTurnOn() {
        // Both flags must be true. With the defaults (enable true, mTurnOn false) this stays false
        // until onTurnOn.
        return enable && this.mTurnOn;
    }

    /**
     * add call stack
     * @param ret
     */
    protected void recordStack(T ret) {
        // Precondition: init or a counted addRecordStack must already have run, so stackCounts is
        // non-null. When the switch is off, counts are kept and not drained.
        if (NBatterySwitch.recordCallStack) {
            doRecordStack(ret, stackCounts);
        }
    }

    /**
     * move counted call stacks into the metrics
     * @param ret
     */
    protected void doRecordStack(T ret, Map<String, Integer> stackMap) {
        // With nothing counted, ret.stackList is left as it was, possibly null.
        if (stackMap.isEmpty()) {
            return;
        }
        ret.stackList = new ArrayList<>();
        for (String key : new ArrayList<>(stackMap.keySet())) {
            Integer count = stackMap.remove(key);
            if (count != null) {
                // Example: a stack seen 3 times under key "a.b()" becomes "3*#*a.b()".
                String stack = count + "*#*" + key;
                ret.stackList.add(stack);
            }
        }
        // Removing each entry as it is copied means each snapshot carries only the stacks counted
        // since the previous drain.
    }

    /**
     * add call stack
     * @param stack
     */
    protected void addRecordStack(String stack) {
        if (NBatterySwitch.recordCallStack) {
            if (!TextUtils.isEmpty(stack)) {
                ensureStackCounts();
                // The first sighting stores 1 and each repeat adds one. Three calls with the same
                // stack give 3.
                ConcurrentHashMap<String, Integer> counts = (ConcurrentHashMap<String, Integer>) stackCounts;
                while (true) {
                    Integer count = counts.putIfAbsent(stack, 1);
                    if (count == null || counts.replace(stack, count, count + 1)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * background check hook
     * @param batteryInfo
     */
    public void onBackgroundCheck(Map<String, Object> batteryInfo) {

    }
}
