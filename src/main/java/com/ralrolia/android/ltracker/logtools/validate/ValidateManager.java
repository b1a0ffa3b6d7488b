/*
 * Process-wide singleton that controls log validation sessions. startValidate takes JSON with
 * validateId and uploadUrl, replaces any running ValidateTask, registers the new one as a tracker
 * listener so each dispatched event is uploaded, emits a startLogValidate exposure event, and
 * stores or clears the params in shared preferences under a key for today's date. init must run
 * first to set the context. It also restores params saved earlier the same day, so a persisted
 * session resumes after a restart. Starting through either path requires the
 * ltracker_switch_validate switch.
 */
package com.ralrolia.android.ltracker.logtools.validate;

import android.content.Context;

import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.listener.LTrackerListenerMgr;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.ralrolia.android.ltracker.utils.SharedPreUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ValidateManager {
    private static transient IpChange $ipChange;
    /**
     * Set only by init; saveParams writes through it, so calling startValidate before init passes
     * a null context to SharedPreUtils.
     */
    private Context context;
    /**
     * At most one task is held at a time; startValidate replaces it.
     */
    private ValidateTask validateTask;
    /**
     * Created eagerly when the class loads, so instance never returns null.
     */
    private static ValidateManager singleton = new ValidateManager();

    private ValidateManager() {}

    public static ValidateManager instance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-976861234")) {
            return (ValidateManager) change.ipc$dispatch("-976861234", new Object[0]);
        } else {
            return singleton;
        }
    }

    public void init(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-59678579")) {
            change.ipc$dispatch("-59678579", new Object[]{this, context});
        } else {
            this.context = context;
            if (UTMonitorSwitcher.isLTrackerEnable("ltracker_switch_validate")) {
                // The storage key contains the current date, so params saved on an earlier day are
                // not found and a persisted session ends when the date changes.
                String validateParams = SharedPreUtils.getStringData(this.context, buildStorageKey());
                if (StringUtils.isNotBlank(validateParams)) {
                    // The boolean result is ignored; a restore rejected by startValidate leaves
                    // nothing running.
                    startValidate(JSON.parseObject(validateParams));
                }
            }
        }
    }

    /**
     * Returns true only when the params are non-empty, validateId and uploadUrl are both
     * non-blank, and the switch is on. Every false path leaves the current task and the stored
     * params unchanged.
     */
    public boolean startValidate(JSONObject validateParam) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-997911187")) {
            return ((Boolean) change.ipc$dispatch("-997911187", new Object[]{this, validateParam})).booleanValue();
        } else {
            if(validateParam != null && !validateParam.isEmpty()) {
                String validateId = validateParam.getString("validateId");
                String uploadUrl = validateParam.getString("uploadUrl");
                if(StringUtils.isNotBlank(validateId) && StringUtils.isNotBlank(uploadUrl)) {
                    if(UTMonitorSwitcher.isLTrackerEnable("ltracker_switch_validate")) {
                        // Unregisters the previous task before registering the new one, so two
                        // sessions never upload events at once.
                        clearValidateTask();
                        validateTask = new ValidateTask(validateId, uploadUrl);
                        // Also removes any listener registered under
                        // "ltracker_validate_inspector", a different name from the one
                        // ValidateTask reports.
                        LTrackerListenerMgr.instance.unregisterLTrackerListener("ltracker_validate_inspector");
                        LTrackerListenerMgr.instance.registerLTrackerListener(validateTask);
                        LTracker.trackExpo(null, "startLogValidate", null);
                        // Saves only after the task is registered; params without persistence
                        // "YES" clear today's stored entry instead.
                        saveParams(validateParam);
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
    }

    private void clearValidateTask() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1874543534")) {
            change.ipc$dispatch("1874543534", new Object[]{this});
        } else {
            if(validateTask != null) {
                LTrackerListenerMgr.instance.unregisterLTrackerListener(validateTask.listenerName());
                validateTask = null;
            }
        }
    }

    /**
     * An empty string acts as a cleared entry: init's isNotBlank check skips it on the next start.
     */
    private void saveParams(JSONObject validateParam) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1282536764")) {
            change.ipc$dispatch("1282536764", new Object[]{this, validateParam});
        } else {
            if(validateParam == null || validateParam.isEmpty()) {
                SharedPreUtils.putData(context, buildStorageKey(), "");
            } else {
                if("YES".equals(validateParam.getString("persistence"))) {
                    SharedPreUtils.putData(context, buildStorageKey(), validateParam.toJSONString());
                } else {
                    SharedPreUtils.putData(context, buildStorageKey(), "");
                }
            }
        }
    }

    /**
     * Builds a key of the form yyyyMMdd followed by "_validate_params", using the device's default
     * time zone and locale.
     */
    private String buildStorageKey() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "186538376")) {
            return (String) change.ipc$dispatch("186538376", new Object[]{this});
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String today = format.format(new Date(System.currentTimeMillis())) + "_validate_params";
            return today;
        }
    }
}
