/*
 * Runs a computation off the calling thread and delivers its progress and result through one
 * shared handler. Each instance wraps a WorkerRunnable inside a FutureTask. executeOnExecutor sets
 * the status to RUNNING, calls onPreExecute, stores the params and submits the future. The worker
 * calls doInBackground and posts the result as a message. The handler then calls finish, which
 * picks onPostExecute or onCancelled and marks the task FINISHED. By default, tasks go through
 * SERIAL_EXECUTOR, which feeds THREAD_POOL_EXECUTOR one task at a time.
 */
package com.baidu.lbs.waimai.woodylibrary.net;

import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>
 * AsyncTask enables proper and easy use of the UI thread. This class allows to
 * perform background operations and publish results on the UI thread without
 * having to manipulate threads and/or handlers.
 * </p>
 * <p/>
 * <p>
 * An asynchronous task is defined by a computation that runs on a background
 * thread and whose result is published on the UI thread. An asynchronous task
 * is defined by 3 generic types, called <code>Params</code>, <code>Progress</code>
 * and <code>Result</code>, and 4 steps, called <code>onPreExecute</code>,
 * <code>doInBackground</code>, <code>onProgressUpdate</code> and
 * <code>onPostExecute</code>.
 * </p>
 *
 * @see Handler
 */
public abstract class AsyncTask<Params, Progress, Result> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOG_TAG = "AsyncTask";

    /**
     * The pool keeps 5 core threads and can grow to 128. Threads above the core count end after
     * KEEP_ALIVE seconds idle.
     */
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 1;

    private static final ThreadFactory sThreadFactory;
    private static final BlockingQueue<Runnable> sPoolWorkQueue;
    public static final Executor THREAD_POOL_EXECUTOR;
    public static final Executor SERIAL_EXECUTOR;

    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;

    private static final InternalHandler sHandler;

    private static volatile Executor sDefaultExecutor;

    static {
        sThreadFactory = new ThreadFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public final Thread newThread(Runnable runnable) {
                // Threads are named "AsyncTask #1", "AsyncTask #2" and so on, from a counter
                // shared by the whole pool.
                return PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, 82, new Class[]{Runnable.class}, Thread.class) ? (Thread) PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, 82, new Class[]{Runnable.class}, Thread.class) : new Thread(runnable, "AsyncTask #" + mCount.getAndIncrement());
            }
        };
        // The queue holds at most 10 waiting jobs. A ThreadPoolExecutor adds threads beyond the 5
        // core ones only when this queue is full. It rejects work with RejectedExecutionException
        // when the queue is full and 128 threads are busy. For example, with 5 busy threads and 10
        // queued jobs, the 16th job starts a sixth thread.
        sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(10);
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
        SERIAL_EXECUTOR = new SerialExecutor();
        sHandler = new InternalHandler();
        // Plain execute() therefore runs tasks one after another until setDefaultExecutor replaces
        // this. The field is volatile so that other threads see the replacement.
        sDefaultExecutor = SERIAL_EXECUTOR;
    }

    private final WorkerRunnable<Params, Result> mWorker;
    private final FutureTask<Result> mFuture;

    /**
     * Written by the thread that calls executeOnExecutor and by the handler's thread in finish. It
     * is volatile so getStatus reads the latest value.
     */
    private volatile Status mStatus = Status.PENDING;

    /**
     * Set as soon as the worker starts. It lets done() tell a task whose worker never ran from one
     * whose worker already posted, so a result is never posted twice.
     */
    final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    public static void init() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 91, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 91, new Class[0], Void.TYPE);
        } else {
            // A Handler made with the no-argument constructor binds to the looper of the thread
            // that creates it. This call forces the static initializer, and therefore the creation
            // of sHandler, onto the calling thread.
            sHandler.getLooper();
        }
    }

    /**
     * Affects every later execute(...) call on any task, and the static execute(Runnable). Work
     * already submitted stays on the executor it was given.
     */
    public static void setDefaultExecutor(Executor executor) {
        sDefaultExecutor = executor;
    }

    /**
     * The future owns the worker, so running mFuture on an executor is what calls doInBackground.
     */
    public AsyncTask() {
        mWorker = new WorkerRunnable<Params, Result>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Result call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 83, new Class[0], Object.class)) {
                    return (Result) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 83, new Class[0], Object.class);
                } else {
                    mTaskInvoked.set(true);

                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    // postResult queues the handler message and returns the same value. That value
                    // also becomes the future's result, which get() returns.
                    return postResult(doInBackground(mParams));
                }
            }
        };

        mFuture = new FutureTask<Result>(mWorker) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void done() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 84, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 84, new Class[0], Void.TYPE);
                } else {
                    try {
                        // done() runs once the future completes, whether normally or by
                        // cancellation. Because the future is already complete, get() here does
                        // not block.
                        postResultIfNotInvoked(get());
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and nothing is posted to the handler.
                        android.util.Log.w(LOG_TAG, e);
                    } catch (ExecutionException e) {
                        // An exception thrown by doInBackground arrives here and is rethrown on
                        // the worker thread, with the original cause.
                        throw new RuntimeException("An error occured while executing doInBackground()",
                                e.getCause());
                    } catch (CancellationException e) {
                        // Only a task cancelled before its worker started posts null here. A task
                        // cancelled while running has already posted from call().
                        postResultIfNotInvoked(null);
                    } catch (Throwable t) {
                        throw new RuntimeException("An error occured while executing "
                                + "doInBackground()", t);
                    }
                }
            }
        };
    }

    /**
     * Queues runnables and hands them to THREAD_POOL_EXECUTOR one at a time, so work sent here
     * runs one after another even though the pool has many threads. Both methods synchronize on
     * the executor, which guards mTasks and mActive.
     */
    public static class SerialExecutor implements Executor {
        public static ChangeQuickRedirect changeQuickRedirect;
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        SerialExecutor() {
        }

        public synchronized void execute(final Runnable r) {
            if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, false, 87, new Class[]{Runnable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, false, 87, new Class[]{Runnable.class}, Void.TYPE);
            } else {
                // Each runnable is wrapped so that its finish starts the next one. The finally
                // block calls scheduleNext even when r throws, so one failing runnable does not
                // stall the queue.
                mTasks.offer(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86, new Class[0], Void.TYPE);
                        } else {
                            try {
                                r.run();
                            } finally {
                                scheduleNext();
                            }
                        }
                    }
                });
                // A run is started only when the executor is idle. For example, if A and then B
                // are submitted, A starts at once and B waits in mTasks until A's finally calls
                // scheduleNext.
                if (mActive == null) {
                    scheduleNext();
                }
            }
        }

        public synchronized void scheduleNext() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 88, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 88, new Class[0], Void.TYPE);
            } else if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }

    public final Status getStatus() {
        return mStatus;
    }

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onProgressUpdate(Progress... values) {
    }

    public void onCancelled(Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 94, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 94, new Class[]{Object.class}, Void.TYPE);
        } else {
            onCancelled();
        }
    }

    public void onCancelled() {
    }

    public final boolean isCancelled() {
        // This reflects the future's state, so it becomes true as soon as cancel succeeds, even
        // while doInBackground is still running.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 95, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 95, new Class[0], Boolean.TYPE)).booleanValue() : mFuture.isCancelled();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // If the task has not started, its worker never runs and done() posts null. If it is
        // running, true interrupts the worker thread. In either case, finish sends the result to
        // onCancelled instead of onPostExecute.
        return PatchProxy.isSupport(new Object[]{new Byte(mayInterruptIfRunning ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 96, new Class[]{Boolean.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(mayInterruptIfRunning ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 96, new Class[]{Boolean.TYPE}, Boolean.TYPE)).booleanValue() : mFuture.cancel(mayInterruptIfRunning);
    }

    public final Result get() throws InterruptedException, ExecutionException {
        // Blocks until the future completes. It throws CancellationException after a cancel, and
        // ExecutionException if doInBackground threw.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 97, new Class[0], Object.class) ? (Result) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 97, new Class[0], Object.class) : mFuture.get();
    }

    public final Result get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return PatchProxy.isSupport(new Object[]{new Long(timeout), unit}, this, changeQuickRedirect, false, 98, new Class[]{Long.TYPE, TimeUnit.class}, Object.class) ? (Result) PatchProxy.accessDispatch(new Object[]{new Long(timeout), unit}, this, changeQuickRedirect, false, 98, new Class[]{Long.TYPE, TimeUnit.class}, Object.class) : mFuture.get(timeout, unit);
    }

    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        // Uses whatever sDefaultExecutor holds at the moment of the call, which is SERIAL_EXECUTOR
        // unless it has been replaced.
        return PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 99, new Class[]{Object[].class}, AsyncTask.class) ? (AsyncTask) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 99, new Class[]{Object[].class}, AsyncTask.class) : executeOnExecutor(sDefaultExecutor, params);
    }

    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        if (PatchProxy.isSupport(new Object[]{exec, params}, this, changeQuickRedirect, false, 100, new Class[]{Executor.class, Object[].class}, AsyncTask.class)) {
            return (AsyncTask) PatchProxy.accessDispatch(new Object[]{exec, params}, this, changeQuickRedirect, false, 100, new Class[]{Executor.class, Object[].class}, AsyncTask.class);
        } else {
            // A task runs only once: a second call throws whether the first run is RUNNING or
            // FINISHED.
            if (mStatus != Status.PENDING) {
                switch (mStatus) {
                    case RUNNING:
                        throw new IllegalStateException("Cannot execute task:"
                                + " the task is already running.");
                    case FINISHED:
                        throw new IllegalStateException("Cannot execute task:"
                                + " the task has already been executed "
                                + "(a task can be executed only once)");
                }
            }

            // The status changes before onPreExecute and before submission. A call to execute made
            // from inside onPreExecute therefore already sees RUNNING and is refused.
            mStatus = Status.RUNNING;

            // Runs synchronously on the calling thread, before any background work starts.
            onPreExecute();

            // The params are stored before submission so that call() can read them. The array
            // reference is kept as passed.
            mWorker.mParams = params;
            exec.execute(mFuture);

            return this;
        }
    }

    public static void execute(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, true, 101, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, true, 101, new Class[]{Runnable.class}, Void.TYPE);
        } else {
            // Runs a bare runnable with none of the task lifecycle. Under SERIAL_EXECUTOR it waits
            // behind the work already queued.
            sDefaultExecutor.execute(runnable);
        }
    }

    public final void publishProgress(Progress... values) {
        if (PatchProxy.isSupport(new Object[]{values}, this, changeQuickRedirect, false, 102, new Class[]{Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{values}, this, changeQuickRedirect, false, 102, new Class[]{Object[].class}, Void.TYPE);
        } else if (!isCancelled()) {
            sHandler.obtainMessage(MESSAGE_POST_PROGRESS,
                    new AsyncTaskResult<Progress>(this, values)).sendToTarget();
        }
    }

    final void finish(Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 103, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 103, new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cancel check runs on the handler's thread. A cancel that lands after
            // doInBackground returned, but before this message is handled, still routes the result
            // to onCancelled.
            if (isCancelled()) {
                onCancelled(result);
            } else {
                onPostExecute(result);
            }
            // FINISHED is set after the callback, so reading getStatus inside onPostExecute or
            // onCancelled still returns RUNNING.
            mStatus = Status.FINISHED;
        }
    }

    /**
     * One handler serves all tasks. Each message carries its task in an AsyncTaskResult, so the
     * callbacks reach the right instance.
     */
    public static class InternalHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        InternalHandler() {
        }

        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 85, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 85, new Class[]{Message.class}, Void.TYPE);
            } else {
                AsyncTaskResult<?> result = (AsyncTaskResult<?>) msg.obj;
                switch (msg.what) {
                    case MESSAGE_POST_RESULT:
                        // A result message wraps a single value in a one-element array, so the
                        // value is read from mData[0].
                        result.mTask.finish(result.mData[0]);
                        break;
                    case MESSAGE_POST_PROGRESS:
                        // A progress message passes the whole varargs array through unchanged.
                        result.mTask.onProgressUpdate(result.mData);
                        break;
                }
            }
        }
    }

    final void postResultIfNotInvoked(Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 92, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 92, new Class[]{Object.class}, Void.TYPE);
        } else if (!mTaskInvoked.get()) {
            postResult(result);
        }
    }

    final Result postResult(Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 93, new Class[]{Object.class}, Object.class)) {
            return (Result) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 93, new Class[]{Object.class}, Object.class);
        } else {
            // The message is queued before postResult returns, so the handler may run finish
            // before the future records its own result.
            Message message = sHandler.obtainMessage(MESSAGE_POST_RESULT,
                    new AsyncTaskResult<Result>(this, result));
            message.sendToTarget();
            return result;
        }
    }

    /** Where a task is in its single run. */
    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    /**
     * A Callable with a slot for the params, which executeOnExecutor fills before submitting the
     * future.
     */
    private static abstract class WorkerRunnable<Params, Result> implements Callable<Result> {
        Params[] mParams;
    }

    /**
     * Payload of a handler message: the task it belongs to, plus either the progress values or a
     * single result.
     */
    @SuppressWarnings("rawtypes")
    private static class AsyncTaskResult<Data> {
        final AsyncTask mTask;
        final Data[] mData;

        @SafeVarargs
        AsyncTaskResult(AsyncTask task, Data... data) {
            mTask = task;
            mData = data;
        }
    }
}
