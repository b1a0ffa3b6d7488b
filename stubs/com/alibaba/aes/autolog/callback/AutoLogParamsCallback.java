// Stand-in for the auto-tracking kit (AES): hears the choice made in a settings sheet (type 1 data indicator, 2 data handling, 3 time range; 0 with null for back).
package com.alibaba.aes.autolog.callback;

public interface AutoLogParamsCallback {
    void callBack(int type, String value);
}
