// Stand-in for the network kit's response.
package anetwork.channel;

import java.util.List;
import java.util.Map;

public interface Response {
    /** The HTTP status, or a negative code when no answer came. */
    int getStatusCode();

    byte[] getBytedata();

    Map<String, List<String>> getConnHeadFields();
}
