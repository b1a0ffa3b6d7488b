// Stand-in for the chat kit's AIMGroupGetAnnouncementListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;

public interface AIMGroupGetAnnouncementListener {
    void onSuccess(AIMGroupAnnouncement announcement);
    void onFailure(DPSError dpsError);
}
