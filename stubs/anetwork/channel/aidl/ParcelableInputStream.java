// Stand-in for the network kit: the body of an answer, read as a stream.
package anetwork.channel.aidl;

import android.os.RemoteException;

public interface ParcelableInputStream {
    /** The body's length in bytes, or 0 when it is not known. */
    int length() throws RemoteException;

    int read(byte[] buffer) throws RemoteException;

    void close() throws RemoteException;
}
