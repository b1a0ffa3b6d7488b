/*
 * Immutable log record assembled through its Builder. log() turns the fields into a HashMap keyed
 * by EBLogConfig constants and hands it to EBLook.paramsToDB along with justTLog. Builder setters
 * store values as given, and the checks happen only in log(), which drops a record that has no
 * type or no name. The class extends EBLook to reach its static paramsToDB.
 */
package com.valravel.ebai.look;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.look.common.EBLogConfig;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.look.enums.LogType;
import com.valravel.ebai.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class EBLookBu extends EBLook {
    private static transient /* synthetic */ IpChange $ipChange;
    final LogType logType;
    final String logName;
    final Map<String, Object> logDetail;
    final LogLevel logLevel;
    final String logTagStr;
    final String[] logTagArr;
    final String seriesId;
    final boolean justTLog; //only used for tLog, default to false


    /**
     * Copies references only, so the detail map and tag array stay shared with the builder and
     * with whoever supplied them.
     */
    EBLookBu(Builder builder) {
        logType = builder.logType;
        logName = builder.logName;
        logDetail = builder.logDetail;
        logLevel = builder.logLevel;
        logTagStr = builder.logTagStr;
        logTagArr = builder.logTagArr;
        seriesId = builder.seriesId;
        justTLog = builder.justTLog;
    }

    public void log(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2086659308")) {
            ipChange.ipc$dispatch("-2086659308", new Object[]{this});
            return;
        }
        // The timestamp is taken before validation; if log() returns early, the map is discarded
        // and nothing is written.
        HashMap<String, Object> logMap = new HashMap<>();
        logMap.put(EBLogConfig.TIMESTAMP, TimeUtils.getCurTimeMills());
        // A null type or an empty name drops the record silently, with no error.
        if(logType == null) return;
        logMap.put(EBLogConfig.LOG_TYPE, logType.getType());
        if(TextUtils.isEmpty(logName)) return;
        logMap.put(EBLogConfig.LOG_NAME, logName);
        // Null or empty detail maps are omitted rather than stored as empty.
        if(logDetail != null && logDetail.size() > 0){
            logMap.put(EBLogConfig.LOG_DETAIL, logDetail);
        }
        // A missing level becomes Info, so the map always has a level entry for EBLook.isUseAnswer
        // to find.
        if(logLevel != null){
            logMap.put(EBLogConfig.LOG_LEVEL, logLevel.getLevel());
        }else{
            logMap.put(EBLogConfig.LOG_LEVEL, LogLevel.Info.getLevel());
        }
        // When both are set, the array wins over logTagStr. Example: {"a","b","c"} becomes
        // "a,b,c", with no trailing comma; a null element is appended as the text "null".
        if(logTagArr != null && logTagArr.length > 0){
            StringBuilder builder = new StringBuilder();
            for(int i=0; i<logTagArr.length; i++){
                builder.append(logTagArr[i]);
                if(i < logTagArr.length - 1){
                    builder.append(",");//分割符用逗号
                }
            }
            logMap.put(EBLogConfig.LOG_TAG, builder.toString());
        }else if(!TextUtils.isEmpty(logTagStr)){
            logMap.put(EBLogConfig.LOG_TAG, logTagStr);
        }
        // Null or empty series ids are left out of the map.
        if(seriesId != null && !seriesId.equals("")){
            logMap.put(EBLogConfig.SERIES_ID, seriesId);
        }
        // Does nothing until EBLook.init has succeeded and base parameters exist.
        EBLookBu.paramsToDB(logMap, justTLog);
    }

    /**
     * Each setter overwrites any earlier value and returns the same builder for chaining;
     * logTag(String) and logTag(String[]) fill separate fields, which log() resolves by preferring
     * the array.
     */
    public static final class Builder {
        private static transient /* synthetic */ IpChange $ipChange;
        LogType logType;
        String logName;
        Map<String, Object> logDetail;
        LogLevel logLevel;
        String logTagStr;
        String[] logTagArr;
        String seriesId;
        boolean justTLog;

        public Builder logType(LogType type){
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-863545658")) {
                return (Builder) ipChange.ipc$dispatch("-863545658", new Object[]{this, type});
            }
            this.logType = type;
            return this;
        }

        public Builder logName(String name){
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-148154480")) {
                return (Builder) ipChange.ipc$dispatch("-148154480", new Object[]{this, name});
            }
            this.logName = name;
            return this;
        }

        public Builder logDetail(Map<String,Object> detail){
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-419837137")) {
                return (Builder) ipChange.ipc$dispatch("-419837137", new Object[]{this, detail});
            }
            this.logDetail = detail;
            return this;
        }

        public Builder logLevel(LogLevel level){
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-171207726")) {
                return (Builder) ipChange.ipc$dispatch("-171207726", new Object[]{this, level});
            }
            this.logLevel = level;
            return this;
        }

        public Builder logTag(String logTag) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1155452811")) {
                return (Builder) ipChange.ipc$dispatch("1155452811", new Object[]{this, logTag});
            }
            this.logTagStr = logTag;
            return this;
        }

        public Builder logTag(String[] logTags) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "390065728")) {
                return (Builder) ipChange.ipc$dispatch("390065728", new Object[]{this, logTags});
            }
            this.logTagArr = logTags;
            return this;
        }

        public Builder seriesId(String seriesId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1273634119")) {
                return (Builder) ipChange.ipc$dispatch("1273634119", new Object[]{this, seriesId});
            }
            this.seriesId = seriesId;
            return this;
        }

        /**
         * When true, the record goes only to TLog and never to Answer, whatever its level.
         */
        public Builder justTLog(boolean justTLog) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1298035685")) {
                return (Builder) ipChange.ipc$dispatch("1298035685", new Object[]{this, Boolean.valueOf(justTLog)});
            }
            this.justTLog = justTLog;
            return this;
        }

        /**
         * Performs no validation; several records built from one builder share its map and array
         * references.
         */
        public EBLookBu build() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "-1313786032") ? (EBLookBu) ipChange.ipc$dispatch("-1313786032", new Object[]{this}) : new EBLookBu(this);
        }
    }

}
