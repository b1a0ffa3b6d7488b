// Stand-in for the gateway client (mtopsdk): the listener shapes of a call.
package mtopsdk.mtop.common;

public interface MtopCallback {
    interface MtopFinishListener extends MtopListener {
        void onFinished(MtopFinishEvent event, Object context);
    }

    interface MtopCacheListener extends MtopListener {
        void onCached(MtopCacheEvent event, Object context);
    }
}
