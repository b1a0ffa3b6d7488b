// Stand-in for the gateway client (mtopsdk): small network helpers.
package mtopsdk.network.util;

import java.io.Closeable;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** A short reason for a failed call, named after the kind of failure. */
    public static String netExceptionReason(Throwable th) {
        if (th == null) {
            return "";
        }
        if (th instanceof SocketTimeoutException) {
            return "SocketTimeoutException";
        }
        if (th instanceof UnknownHostException) {
            return "UnknownHostException";
        }
        if (th instanceof ConnectException) {
            return "ConnectException";
        }
        if (th instanceof SSLException) {
            return "SSLException";
        }
        return th.getClass().getSimpleName() + (th.getMessage() == null ? "" : ":" + th.getMessage());
    }
}
