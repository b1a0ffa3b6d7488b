// Stand-in for the web socket kit (socketcraft): the protocol version (RFC 6455) a client speaks.
package com.alipay.android.phone.mobilesdk.socketcraft.drafts;

public class Draft_17 {
}
