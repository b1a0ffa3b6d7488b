// Stand-in for the network kit: what an asynchronous request reports as it runs.
package anetwork.channel;

public interface NetworkEvent {
    /** A piece of the answer's body. */
    interface ProgressEvent {
        byte[] getBytedata();

        int getSize();
    }

    /** The end of the request: the status, or a negative code when no answer came. */
    interface FinishEvent {
        int getHttpCode();

        String getDesc();
    }
}
