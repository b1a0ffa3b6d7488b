/*
 * Loads the device power profile and the sensor profile at startup, and reports the result of the
 * power profile load. Each load has its own exception handler, so a failing power profile still
 * lets the sensor profile load.
 */
package me.ele.supply.battery.profile;

import android.content.Context;

import java.util.HashMap;

import me.ele.supply.battery.util.NBatteryLog;
import me.ele.wp.apfanswers.APFAnswers;

public class NProfileManager {


    public static void init(Context context) {
        initPowerProfile(context);

        initSensorProfile(context);
    }

    private static void initPowerProfile(Context context) {
        try {
            NPowerProfile.init(context);
            logInitTiming(true,"success",
                    NPowerProfile.getInstance() != null ? NPowerProfile.getInstance().isCapacityValid() : false);
        } catch (Exception e) {
            NBatteryLog.e("NBattery", "PowerProfile init error", e);
            e.printStackTrace();
            logInitTiming(false,e.getMessage(),false);
        }
    }

    private static void initSensorProfile(Context context) {
        try {
            NSensorProfile.getInstance().init(context);
        } catch (Exception e) {
            NBatteryLog.e("NBattery", "SensorProfile init error", e);
            e.printStackTrace();
        }
    }

    private static void logInitTiming(boolean success,String msg,boolean capacityValid){
        try {
            HashMap<String,Object> worker=new HashMap<>();
            worker.put("msg",msg);
            HashMap<String,String> empty=new HashMap<String,String>();
            worker.put("capacityValid",String.valueOf(capacityValid));
            // Success is sent as 1 or 0, with the message and capacity flag as string attributes
            // and an empty second map.
            APFAnswers.getDefaultInstance().logTiming("init_power_profile",success?1L:0L,worker,empty);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }
}
