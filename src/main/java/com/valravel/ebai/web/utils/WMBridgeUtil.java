/*
 * Reads a text asset bundled with the app and returns its lines joined into one string. It returns
 * an empty string when opening or reading fails. When the runtime supports it, the $ipChange hook
 * takes over the call first. Otherwise the asset is opened through the context's AssetManager, and
 * the reader chain is closed whether or not reading succeeded.
 */
package com.valravel.ebai.web.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WMBridgeUtil {
    private static transient /* synthetic */ IpChange $ipChange;

    public static String readFromAssert(String file, Context context) {
        InputStream inputStream = null;
        // When the runtime reports support for this method id, the whole call is forwarded to
        // $ipChange and its result is returned, so nothing below runs.
        if (AndroidInstantRuntime.support($ipChange, "2030592412")) {
            return (String) $ipChange.ipc$dispatch("2030592412", new Object[]{file, context});
        }
        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            inputStream = context.getResources().getAssets().open(file, AssetManager.ACCESS_RANDOM);
            isr = new InputStreamReader(inputStream);
            reader = new BufferedReader(isr);
            while (true) {
                // readLine strips line terminators, so an asset holding the lines a and b comes
                // back as "ab".
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            try {
                isr.close();
                if (inputStream != null) {
                    inputStream.close();
                }
                reader.close();
            } catch (Exception e) {
                e.getMessage();
            }
        } catch (Exception e2) {
            Log.e("WMBridgeUtil", "readFromAssert failed: " + file, e2);
            // Clearing the builder makes any failure, even one midway through the file, return an
            // empty string rather than a partial result.
            sb.setLength(0);
            try {
                if (isr != null) {
                    isr.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e3) {
                e3.getMessage();
            }
        } catch (Throwable th) {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e3) {
                e3.getMessage();
            }
            throw th;
        }
        return sb.toString();
    }
}
