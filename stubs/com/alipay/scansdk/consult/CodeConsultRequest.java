// Stand-in for the code-scan kit's consult request: the scanned code and the fields the consult service fills.
package com.alipay.scansdk.consult;

public class CodeConsultRequest {
    public String maText;
    public String maType;
    public String typeName;
    /** Empty means the kit's default gateway. */
    public String serverUrl;
    public boolean disableCache;
    public boolean isCache;

    public String paiType;
    public String codeType;
    public String clientId;
    public String utdid;
    public String oaid;
    public String hostAppPkgName;
    public String productId;
    public String productChannel;
    public String productVersion;
    public String sceneChannelId;
    public String scene;
    public String sign;
}
