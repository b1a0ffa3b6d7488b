/*
 * Holds a configuration tree as plain mutable fields: DemoteConfig carries an enabled flag, a
 * version number and a ConfigDTO, which groups PriorityDTO, LogTypeDTO, NetworkFieldDTO and
 * CommonDTO alongside string-keyed maps and string lists. No method computes anything: each getter
 * returns the stored field and each setter replaces it, so callers may fill the tree in any order
 * and read it back field by field. Only some fields have initializers, so a newly built object
 * reports configEnabled true and aggregate, uploadCrash and backgroundUpload as 1. Every other int
 * is 0 and every reference is null until it is set.
 */
package me.ele.wp.apfanswers.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A new instance has configEnabled true, config null and configVersion 0, so code that reads
 * getConfig() must handle null until setConfig has been called.
 */
public class DemoteConfig implements Serializable {

    /**
     * Starts true, so an object whose setter is never called reads as enabled; the only way to get
     * false is an explicit setConfigEnabled(false).
     */
    private boolean configEnabled = true;
    private ConfigDTO config;
    /**
     * Plain int with no range check; it stays 0 until set, and nothing here compares, increments
     * or validates it.
     */
    private int configVersion;

    public boolean getConfigEnabled() {
        return configEnabled;
    }

    public void setConfigEnabled(boolean configEnabled) {
        this.configEnabled = configEnabled;
    }

    public ConfigDTO getConfig() {
        return config;
    }

    public void setConfig(ConfigDTO config) {
        this.config = config;
    }

    public int getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    /**
     * Static nested class, so new DemoteConfig.ConfigDTO() works without an outer DemoteConfig
     * instance; all ten fields start null, not empty.
     */
    public static class ConfigDTO {

        private PriorityDTO priority;

        private LogTypeDTO logType;

        /**
         * Values are boxed Integer, so get on an absent key returns null, and unboxing that into
         * an int throws NullPointerException; check containsKey or use getOrDefault when a number
         * is required.
         */
        private HashMap<String, Integer> module;

        private HashMap<String, Integer> metric;

        private NetworkFieldDTO networkField;

        /**
         * The concrete ArrayList and HashMap types in these fields and signatures mean a caller
         * holding only a List or Map must copy it into those classes before calling the setter.
         */
        private ArrayList<String> domain;

        private ArrayList<String> hostFilter;

        private CommonDTO common;

        private ArrayList<String> request;

        private ArrayList<String> response;

        public PriorityDTO getPriority() {
            return priority;
        }

        public void setPriority(PriorityDTO priority) {
            this.priority = priority;
        }

        public LogTypeDTO getLogType() {
            return logType;
        }

        public void setLogType(LogTypeDTO logType) {
            this.logType = logType;
        }

        /**
         * Returns the stored map itself, not a copy, so changes made through the result alter this
         * config directly. The same sharing applies to every collection getter and setter in these
         * classes.
         */
        public HashMap<String, Integer> getModule() {
            return module;
        }

        /**
         * Keeps the caller's reference, so later edits through either side are visible to both,
         * and passing null clears the field.
         */
        public void setModule(HashMap<String, Integer> module) {
            this.module = module;
        }

        public HashMap<String, Integer> getMetric() {
            return metric;
        }

        public void setMetric(HashMap<String, Integer> metric) {
            this.metric = metric;
        }

        public NetworkFieldDTO getNetworkField() {
            return networkField;
        }

        public void setNetworkField(NetworkFieldDTO networkField) {
            this.networkField = networkField;
        }

        public ArrayList<String> getDomain() {
            return domain;
        }

        public void setDomain(ArrayList<String> domain) {
            this.domain = domain;
        }

        public ArrayList<String> getHostFilter() {
            return hostFilter;
        }

        public void setHostFilter(ArrayList<String> hostFilter) {
            this.hostFilter = hostFilter;
        }

        public CommonDTO getCommon() {
            return common;
        }

        public void setCommon(CommonDTO common) {
            this.common = common;
        }

        public ArrayList<String> getRequest() {
            return request;
        }

        public void setRequest(ArrayList<String> request) {
            this.request = request;
        }

        public ArrayList<String> getResponse() {
            return response;
        }

        public void setResponse(ArrayList<String> response) {
            this.response = response;
        }

        /**
         * All three ints start at 0 and accept any value, negatives included; no ordering or
         * relation between them is enforced here.
         */
        public static class PriorityDTO {
            private int error;

            private int warning;

            private int info;

            public int getError() {
                return error;
            }

            public void setError(int error) {
                this.error = error;
            }

            public int getWarning() {
                return warning;
            }

            public void setWarning(int warning) {
                this.warning = warning;
            }

            public int getInfo() {
                return info;
            }

            public void setInfo(int info) {
                this.info = info;
            }
        }

        /**
         * Six independent ints, each defaulting to 0; nothing here sums them or links one to
         * another.
         */
        public static class LogTypeDTO {
            private int page;

            private int network;

            private int business;

            private int count;

            private int timing;

            private int trace;

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public int getNetwork() {
                return network;
            }

            public void setNetwork(int network) {
                this.network = network;
            }

            public int getBusiness() {
                return business;
            }

            public void setBusiness(int business) {
                this.business = business;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getTiming() {
                return timing;
            }

            public void setTiming(int timing) {
                this.timing = timing;
            }

            public int getTrace() {
                return trace;
            }

            public void setTrace(int trace) {
                this.trace = trace;
            }
        }

        /**
         * Both lists start null rather than empty, so iterating getSuccess() or getFail() on an
         * object whose setters were never called throws NullPointerException.
         */
        public static class NetworkFieldDTO {
            private List<String> success;

            private List<String> fail;

            public List<String> getSuccess() {
                return success;
            }

            public void setSuccess(List<String> success) {
                this.success = success;
            }

            public List<String> getFail() {
                return fail;
            }

            public void setFail(List<String> fail) {
                this.fail = fail;
            }
        }

        /**
         * Mixes explicit and implicit defaults. aggregate, uploadCrash and backgroundUpload start
         * at 1, enableCheckSDK is set to 0 explicitly, and the remaining ints get Java's default
         * of 0.
         */
        public static class CommonDTO {

            private List<String> clkExts;

            private List<String> clkTitles;

            /**
             * Because of this initializer, replacing a CommonDTO with a new instance sets
             * aggregate back to 1, not 0; uploadCrash and backgroundUpload behave the same way.
             */
            private int aggregate = 1 ;

            private int uploadCrash = 1;

            private int backgroundUpload = 1;

            /**
             * This int and the four after it default to 0 and accept any value. Nothing checks
             * isNetAppend against netAppendInterval, so an interval of 0 or less is stored as
             * given.
             */
            private int isNetAppend;

            private int netAppendInterval;

            private int isUploadLogId;

            private int delQuery;

            private int secretNotEncrypt;

            private int enableCheckSDK = 0; // not checking SDK collect by default;

            /**
             * The accessors are not in field order; nothing here depends on member order, so a new
             * field only needs its own getter and setter pair.
             */
            public int getBackgroundUpload() {
                return backgroundUpload;
            }

            public void setBackgroundUpload(int backgroundUpload) {
                this.backgroundUpload = backgroundUpload;
            }

            public int getEnableCheckSDK() {
                return enableCheckSDK;
            }

            public void setEnableCheckSDK(int enableCheckSDK) {
                this.enableCheckSDK = enableCheckSDK;
            }

            public List<String> getClkExts() {
                return clkExts;
            }

            public void setClkExts(List<String> clkExts) {
                this.clkExts = clkExts;
            }

            public List<String> getClkTitles() {
                return clkTitles;
            }

            public void setClkTitles(List<String> clkTitles) {
                this.clkTitles = clkTitles;
            }

            public int getIsNetAppend() {
                return isNetAppend;
            }

            public void setIsNetAppend(int isNetAppend) {
                this.isNetAppend = isNetAppend;
            }

            public int getNetAppendInterval() {
                return netAppendInterval;
            }

            public void setNetAppendInterval(int netAppendInterval) {
                this.netAppendInterval = netAppendInterval;
            }

            public int getIsUploadLogId() {
                return isUploadLogId;
            }

            public void setIsUploadLogId(int isUploadLogId) {
                this.isUploadLogId = isUploadLogId;
            }

            public int getDelQuery() {
                return delQuery;
            }

            public void setDelQuery(int delQuery) {
                this.delQuery = delQuery;
            }

            public int getSecretNotEncrypt() {
                return secretNotEncrypt;
            }

            public void setSecretNotEncrypt(int secretNotEncrypt) {
                this.secretNotEncrypt = secretNotEncrypt;
            }

            /**
             * Returns 1 on a fresh instance because of the field initializer, unlike the
             * zero-default ints above.
             */
            public int getAggregate() {
                return aggregate;
            }

            public void setAggregate(int aggregate) {
                this.aggregate = aggregate;
            }

            public int getUploadCrash() {
                return uploadCrash;
            }

            public void setUploadCrash(int uploadCrash) {
                this.uploadCrash = uploadCrash;
            }
        }
    }
}
