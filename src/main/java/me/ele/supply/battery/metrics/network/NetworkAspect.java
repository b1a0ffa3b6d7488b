/*
 * Intercepts construction of the networking library's flow-statistics objects and passes each
 * request's statistics to the network collector through NetworkMetricsHelper. A single instance is
 * built once in the static initializer and returned by aspectOf. The before-advice runs ahead of
 * every constructor whose arguments are a String and a RequestStatistic.
 */
package me.ele.supply.battery.metrics.network;

import anet.channel.statist.RequestStatistic;

import me.ele.supply.battery.util.NBatteryLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class NetworkAspect {
    private static final String TAG = "NetworkAspect";
    /**
     * Holds whatever the static initializer caught, so aspectOf can report it as the cause when no
     * instance exists.
     */
    private static Throwable initError;
    public static NetworkAspect ajc$perSingletonInstance = null;

    static {
        try {
            createInstance();
        } catch (Throwable throwable) {
            initError = throwable;
        }
    }

    private static void createInstance() {
        ajc$perSingletonInstance = new NetworkAspect();
    }

    public static NetworkAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("me.ele.supply.battery.metrics.network.NetworkAspect", initError);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(anet.channel.flow.FlowStat.new(..)) && args(String,anet.channel.statist.RequestStatistic)")
    public void flowStat() {
    }

    @Before("flowStat()")
    public void hookFlowStat(JoinPoint joinPoint) throws Throwable {
        // Any failure, including a cast or index error from unexpected arguments, is logged and
        // swallowed so the intercepted constructor still runs.
        try {
            RequestStatistic requestStatistic = (RequestStatistic) joinPoint.getArgs()[1];
            NetworkMetricsHelper.commitFlow(requestStatistic);
        } catch (final Throwable e) {
            e.printStackTrace();
            NBatteryLog.e(TAG, "hookFlowStat", e);
        }
    }
}
