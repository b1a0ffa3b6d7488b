/*
 * Cancels one running download: it unsubscribes, empties the manager's shared listener set, frees
 * the slot in reference, then tells a snapshot of the former listeners that the download was
 * cancelled. Calls after the subscription is already unsubscribed do nothing.
 */
package me.ele.patch.download;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

class RealCancellable implements Cancellable {

    private AtomicReference<String> reference;
    private Subscription subscription;
    private boolean main;
    private CompositeDownloadCallback listener;

    public RealCancellable(boolean main, AtomicReference<String> reference, CompositeDownloadCallback listener, Subscription subscription) {
        this.main = main;
        this.reference = reference;
        this.subscription = subscription;
        this.listener = listener;
    }

    @Override
    public boolean isCancelled() {
        return subscription.isUnsubscribed();
    }

    @Override
    public void cancel() {
        if (!subscription.isUnsubscribed()) {
            // The snapshot must be taken before clear, which would otherwise leave no one to
            // notify.
            final CompositeDownloadCallback cloned = listener.cloneSelf();
            // firstly unsubscribe
            subscription.unsubscribe();
            listener.clear();
            reference.set(null);

            // then notify listeners
            if (main && Looper.myLooper() != Looper.getMainLooper()) {
                AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        cloned.onCancelled();
                    }
                });
            } else {
                cloned.onCancelled();
            }
        }
    }
}
