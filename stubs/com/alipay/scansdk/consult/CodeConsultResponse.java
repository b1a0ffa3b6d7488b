// Stand-in for the code-scan kit's consult reply as the server sends it.
package com.alipay.scansdk.consult;

import android.text.TextUtils;

public class CodeConsultResponse {
    public boolean success;
    public int resultCode;
    public String alipayRouteScheme;
    /** The cache rule: a regular expression for codes the client may answer itself. */
    public String cache;
    /** When that rule stops holding, in milliseconds since the epoch. */
    public long cacheExpireTime;

    /** Supported only for a successful reply that names a route. */
    public static CodeConsultResult createCodeConsultResult(CodeConsultResponse response) {
        boolean supported = response.success && !TextUtils.isEmpty(response.alipayRouteScheme);
        return new CodeConsultResult(supported ? response.alipayRouteScheme : null,
                supported ? CodeConsultResult.ConsultStatus.ALIPAY_SUPPORT : CodeConsultResult.ConsultStatus.ALIPAY_NOT_SUPPORT,
                response.resultCode);
    }
}
