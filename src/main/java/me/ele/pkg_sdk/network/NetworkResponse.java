/*
 * Mutable holder for a request's result: body bytes or a file, status code as text, multi-valued
 * headers, and optional monitoring maps. Every field stays null unless set. The default sync
 * handler fills only data, status and headers.
 */
package me.ele.pkg_sdk.network;

import java.io.File;
import java.util.List;
import java.util.Map;

public class NetworkResponse {

    private File dataFile;
    private byte[] data;
    /**
     * Each header name maps to all its values; HttpURLConnection's map also carries the status
     * line under a null key.
     */
    private Map<String, List<String>> headers;
    /**
     * Held as text, so a status of 200 is stored as "200" via String.valueOf.
     */
    private String statusCode;
    /**
     * Package-private, so code in this package can set it directly as well as through the setter;
     * it holds whatever raw response object a handler keeps.
     */
    Object originalResponse;

    private Map<String, String> monitorDimensions;
    private Map<String, Long> monitorMeasures;
    private Map<String, Object> monitorExtra;

    public NetworkResponse() {
    }

    public NetworkResponse(String statusCode, byte[] data, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public Object getOriginalResponse() {
        return originalResponse;
    }

    public void setOriginalResponse(Object originalResponse) {
        this.originalResponse = originalResponse;
    }

    public File getDataFile() {
        return dataFile;
    }

    public void setDataFile(File dataFile) {
        this.dataFile = dataFile;
    }

    public Map<String, String> getMonitorDimensions() {
        return monitorDimensions;
    }

    public void setMonitorDimensions(Map<String, String> monitorDimensions) {
        this.monitorDimensions = monitorDimensions;
    }

    public Map<String, Long> getMonitorMeasures() {
        return monitorMeasures;
    }

    public void setMonitorMeasures(Map<String, Long> monitorMeasures) {
        this.monitorMeasures = monitorMeasures;
    }

    public Map<String, Object> getMonitorExtra() {
        return monitorExtra;
    }

    public void setMonitorExtra(Map<String, Object> monitorExtra) {
        this.monitorExtra = monitorExtra;
    }
}
