// Stand-in for the remote config client (orange): its constants.
package com.taobao.orange;

public final class OConstant {
    private OConstant() {
    }

    public enum SERVER {
        TAOBAO, YOUKU
    }

    public enum UPDMODE {
        O_XMD, O_EVENT, O_ALL
    }

    public enum ENV {
        ONLINE, PREPARE, TEST
    }
}
