/*
 * Allows one download at a time, identified by the verify code held in reference. handleDownload
 * claims the idle slot and subscribes, lets a request with the same code join the running
 * download's listeners, or cancels a download with another code and loops to claim the slot. The
 * Observable reuses a finished cached file that passes verification and otherwise runs
 * DownloadFactory on the io scheduler. Its subscriber relays messages to the shared listener set
 * and, on completion or error, resets listeners, reference and cancellable under the manager's
 * lock.
 */
package me.ele.patch.download;

import android.content.Context;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 有如下要求
 * <ol>
 * <li>需要支持断点下载</li>
 * <li>需要控制并发下载</li>
 * <li>需要支持缓存清理</li>
 * <li>需要支持检测是否下载过</li>
 * <li>sharedPreference用于记录当前下载文件各种信息</li>
 * <li>需要支持下载过程中平滑降级到内部存储</li>
 * </ol>
 * <p/>
 * 最终期望：下载逻辑简单，中断后可以继续执行，结束后透出相应状态
 */

class DownloadManager {

    /**
     * Verify code of the running download, or null when idle; compareAndSet on it decides which
     * request owns the slot.
     */
    private final AtomicReference<String> reference = new AtomicReference<>(null);
    private final CompositeDownloadCallback listeners = new CompositeDownloadCallback();
    private final Cache cache;
    private final DownloadFactory downloadFactory;

    private Cancellable cancellable = Cancellable.NONE;

    public DownloadManager(Context context) {
        cache = new Cache(context);
        downloadFactory = new DownloadFactory(context, cache);
    }

    public synchronized Cancellable handleDownload(final DownloadRequest info) {
        // The loop ends because cancel sets reference back to null: with A running and B
        // requested, A is cancelled and the next pass lets B claim the slot.
        while (true) {
            if (reference.compareAndSet(null, info.verifyCode())) {
                // we are the one
                listeners.open();
                final Observable<DownloadMessage> observable = createObservable(info);
                final Subscription subscription = observable.subscribe(subscriber(info.listener()));
                cancellable = new Cancellable() {
                    Cancellable inner = new RealCancellable(info.isMain(), reference, listeners, subscription);
                    @Override
                    public boolean isCancelled() {
                        return inner.isCancelled();
                    }

                    @Override
                    public void cancel() {
                        // Resets the manager's handle before cancelling, so the manager no longer
                        // hands this one out.
                        cancellable = Cancellable.NONE;
                        inner.cancel();
                    }
                };
                return cancellable;
            } else if (info.verifyCode().equals(reference.get())) {
                // wait for result
                listeners.addListener(info.listener());
                return cancellable;
            } else {
                // another download task is running, cancel it
                cancellable.cancel();
            }
        }
    }

    private Observable<DownloadMessage> createObservable(final DownloadRequest info) {
        return Observable
                // use the downloaded file if there is one
                .defer(new Func0<Observable<File>>() {
                    @Override
                    public Observable<File> call() {
                        // Evaluated at subscription time on the io thread, so the cache is read
                        // when the download starts, not when the Observable is built.
                        return Observable.just(cache.getDownloadedFile());
                    }
                })
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File f) {
                        return f != null;
                    }
                })
                .flatMap(new Func1<File, Observable<DownloadMessage>>() {
                    @Override
                    public Observable<DownloadMessage> call(File file) {
                        // A cached file failing verification is wiped and yields nothing, so
                        // switchIfEmpty falls through to a real download; a null from
                        // getDownloadedFile is filtered out with the same effect.
                        if (info.handler().verify(file, info.verifyCode())) {
                            return Observable.just(DownloadMessage.success(file));
                        }
                        return Observable
                                .<DownloadMessage>empty()
                                .doOnCompleted(new Action0() {
                                    @Override
                                    public void call() {
                                        cache.clear();
                                    }
                                });
                    }
                })
                .switchIfEmpty(downloadFactory.call(info))
                .subscribeOn(Schedulers.io())               // subscribe on io thread
                .compose(new Observable.Transformer<DownloadMessage, DownloadMessage>() {
                    // Delivery moves to the main thread with a 128-message buffer only when the
                    // request asks for it.
                    @Override
                    public Observable<DownloadMessage> call(Observable<DownloadMessage> downloadMessageObservable) {
                        // observe on main thread
                        return info.isMain() ?
                                downloadMessageObservable.observeOn(AndroidSchedulers.mainThread(), 128) :
                                downloadMessageObservable;
                    }
                });
    }

    private Subscriber<DownloadMessage> subscriber(DownloadCallback listener) {
        listeners.addListener(listener);
        return new Subscriber<DownloadMessage>() {
            @Override
            public void onCompleted() {
                clearState();
            }

            private void clearState() {
                synchronized (DownloadManager.this) {
                    listeners.clear();
                    reference.set(null);
                    cancellable = Cancellable.NONE;
                }
            }

            @Override
            public void onError(Throwable e) {
                // send message to listeners.onFailure
                synchronized (DownloadManager.this) {
                    // Listeners are told of the failure before clearState empties them.
                    listeners.onFailure(e);
                    clearState();
                }
            }

            @Override
            public void onNext(DownloadMessage message) {
                // Only SUCCESS and PROGRESS reach listeners; completion itself sends nothing
                // beyond resetting state.
                switch (message.messageType()) {
                    case SUCCESS:
                        listeners.onSuccess(message.file());
                        break;
                    case PROGRESS:
                        listeners.onProgressChanged(message.progress());
                }
            }
        };
    }

    public void clearCache() {
        cache.clear();
    }

    public File getDownloadedFile() {
        return cache.getDownloadedFile();
    }

    public boolean isDownloading() {
        return reference.get() != null;
    }

    public String getVarifyCode() {
        return cache.getCode();
    }
}
