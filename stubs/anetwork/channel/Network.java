// Stand-in for the network kit's client.
package anetwork.channel;

import anetwork.channel.aidl.Connection;

public interface Network {
    Response syncSend(Request request, Object context);

    /** Sends the request; the connection's answer parts block until they have come. */
    Connection getConnection(Request request, Object context);
}
