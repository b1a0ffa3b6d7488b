// Stand-in for the network kit's byte-array request body.
package anet.channel.request;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayEntry implements BodyEntry {
    private final byte[] bytes;
    private String contentType;

    public ByteArrayEntry(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public int writeTo(OutputStream out) throws IOException {
        out.write(bytes);
        return bytes.length;
    }
}
