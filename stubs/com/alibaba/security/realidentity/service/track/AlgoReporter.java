// Stand-in for the face-verification kit's tracking sink (the kit is not served): takes the
// kit's track logs, keyed by verify token.
package com.alibaba.security.realidentity.service.track;

import com.alibaba.security.realidentity.service.track.model.TrackLog;

public interface AlgoReporter {
    void track(String verifyToken, TrackLog trackLog);
}
