// Stand-in for the code-scan kit's consult result: the route for the code, whether it is supported, and the code behind that.
package com.alipay.scansdk.consult;

public class CodeConsultResult {
    public enum ConsultStatus {
        ALIPAY_SUPPORT, ALIPAY_NOT_SUPPORT, ALIPAY_RPC_ERROR
    }

    public final String routeScheme;
    public final ConsultStatus status;
    public final int code;

    public CodeConsultResult(String routeScheme, ConsultStatus status, int code) {
        this.routeScheme = routeScheme;
        this.status = status;
        this.code = code;
    }

    @Override
    public String toString() {
        return "CodeConsultResult{routeScheme=" + routeScheme + ", status=" + status + ", code=" + code + "}";
    }
}
