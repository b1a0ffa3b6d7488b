// Stand-in for the network kit's client.
package anetwork.channel;

public interface Network {
    Response syncSend(Request request, Object context);
}
