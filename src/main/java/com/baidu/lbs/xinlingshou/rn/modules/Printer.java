/*
 * Sends a TSPL command string from JavaScript straight to the Bluetooth printer connection as
 * GB18030 bytes. It makes no connection check and returns nothing; a null string or a failing
 * write is caught and only printed.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class Printer extends ReactContextBaseJavaModule {
    public Printer(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Printer";
    }

    @ReactMethod
    public void printTspl(String tspl){
        try{
            BlueToothManager.getInstance().getBlueToothService().write(tspl.getBytes("GB18030"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
