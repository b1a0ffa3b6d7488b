// Stand-in for the network channel kit's session kinds (anet.channel): a kept-open link or one per request.
package anet.channel.entity;

public final class SessionType {
    public static final int LONG_LINK = 1;
    public static final int SHORT_LINK = 2;

    private SessionType() {
    }
}
