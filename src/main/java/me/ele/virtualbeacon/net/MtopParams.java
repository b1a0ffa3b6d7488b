/*
 * Serializable set of options for one mtop request, which MtopWebServer fills in and hands to
 * VirtualBeaconMtop.asyncRequest. Every field is public and carries a fastjson JSONField name
 * equal to its own name, so the JSON keys match the field names when the object is converted.
 */
package me.ele.virtualbeacon.net;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class MtopParams implements Serializable {
    /**
     * Defaults to "INNER", the same instance id MtopWebServer checks with Mtop.getInstance before
     * sending, so callers that leave it alone target that instance.
     */
    @JSONField(name = "instanceID")
    public String instanceID = "INNER";
    /**
     * 接口名称
     */
    @JSONField(name = "api")
    public String api;
    /**
     * 版本号
     */
    @JSONField(name = "version")
    public String version;
    /**
     * pageName (可不填) mtop统计参数
     */
    @JSONField(name = "pageName")
    public String pageName;
    /**
     * bizType (可不填) mtop统计参数
     */
    @JSONField(name = "bizType")
    public String bizType;
    /**
     * 请求方式 GET/POST(可不填)
     */
    @JSONField(name = "method")
    public String method;
    /**
     * 数据类型(可不填)
     */
    @JSONField(name = "dataType")
    public String dataType;
    /**
     * 是否需要加wua(可不填)
     */
    @JSONField(name = "useWua")
    public boolean useWua;
    /**
     * 是否需要ecode(可不填)
     */
    @JSONField(name = "needEcode")
    public boolean needEcode;
    /**
     * 会话过期选项（可不填）
     */
    @JSONField(name = "sessionExpiredOption")
    public String sessionExpiredOption;
    /**
     * 客户端自定义的头
     */
    @JSONField(name = "headers")
    public Map<String, String> headers;
    /**
     * 数据
     */
    @JSONField(name = "data")
    public Map<String, Object> data;
    @JSONField(name = "domain")
    public Map<String, String> domain;
    /**
     * 通过json传进来的数据
     */
    @JSONField(name = "jsonData")
    public String jsonData;

    /**
     * A fixed id keeps Java serialization from computing a new one whenever the class changes.
     */
    private static final long serialVersionUID = 1135298668611741247L;

    /**
     * Prints every field except jsonData, so a raw JSON body set there never shows up when the
     * params are logged; a null string field prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "MtopParams{" +
                "instanceID='" + instanceID + '\'' +
                ", api='" + api + '\'' +
                ", version='" + version + '\'' +
                ", bizType='" + bizType + '\'' +
                ", method='" + method + '\'' +
                ", dataType='" + dataType + '\'' +
                ", useWua=" + useWua +
                ", needEcode=" + needEcode +
                ", sessionExpiredOption='" + sessionExpiredOption + '\'' +
                ", headers=" + headers +
                ", data=" + data +
                ", domain=" + domain +
                ", pageName='" + pageName + '\'' +
                '}';
    }
}
