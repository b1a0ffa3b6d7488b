// Stand-in for the network kit's request body.
package anet.channel.request;

import java.io.IOException;
import java.io.OutputStream;

public interface BodyEntry {
    String getContentType();

    /** Writes the body and returns how many bytes were written. */
    int writeTo(OutputStream out) throws IOException;
}
