package com.taobao.weaver.prefetch;

/**
 * How one prefetch went: its outcome, the URL, the handler that fetched it and the times taken to
 * request and to read the data.
 */
public class PerformanceData {
    public enum PFResult {
        SUCCESS, DATA_EXPIRED, NO_PREFETCH_DATA, EXCEPT;

        private String code;
        private String msg;

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public PFResult status;
    public String url;
    public String handler;
    public long requestTime;
    public long readTime;
}
