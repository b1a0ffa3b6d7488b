// Stand-in for the web socket kit (socketcraft): the server's answer to the opening handshake.
package com.alipay.android.phone.mobilesdk.socketcraft.handshake;

public interface ServerHandshake {
}
