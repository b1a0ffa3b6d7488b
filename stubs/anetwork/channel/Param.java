// Stand-in for the network kit: one named request parameter.
package anetwork.channel;

public interface Param {
    String getKey();

    String getValue();
}
