/*
 * Routes tracking events either to an I/O executor for immediate upload or onto one background
 * HandlerThread. On that thread, SaveEventTask writes events into the GandalfDAO store, and
 * SyncTask later reads a batch back, uploads it with UploadLogTask and deletes the uploaded rows.
 * Work posted through this class runs on that single looper, so queued writes and syncs happen one
 * after another. Messages sent to the handler are passed to PostPolicy.dispatch, and startSync
 * runs one sync before asking PostPolicy to begin periodic syncing. The DAO, body factory and HTTP
 * client are created once in the constructor and shared with the tasks through package-private
 * getters.
 */
package me.ele.gandalf;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import me.ele.common.BaseValueProvider;
import me.ele.common.Debuger;
import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.extend.devubt.DevUbtEvent;
import me.ele.gandalf.extend.universal.CommonBaseEvent;
import me.ele.okhttp.OkHttpFactory;

import okhttp3.OkHttpClient;

public class EventQueue implements Handler.Callback {
    private static final String TAG = "Gandalf.EventQueue";
    private static final String EVENT_DISPATCHER = "event_dispatcher";
    /**
     * When AndroidInstantRuntime.support reports an override for a method's id, that method
     * forwards its arguments to this object and returns its result instead of running its own
     * body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private HandlerThread handlerThread;
    private RequestBodyFactory<List<String>> factory;
    private Handler trackerHandler;
    private GandalfDAO gandalfDAO;
    private OkHttpClient httpClientWithCa;
    public Gandalf.UploadListener uploadListener;

    /**
     * Immediate events upload on this executor rather than the handler thread, so they are not
     * ordered with queued writes or syncs.
     */
    private Executor immediateExecutor = BaseValueProvider.io();

    /**
     * Uploads one batch of stored logs for a policy and reports the outcome to the callback;
     * isSyncSuccess starts true, so a run that finds no logs counts as a success.
     */
    public static class SyncTask implements Runnable {
        private static transient /* synthetic */ IpChange $ipChange;
        private final PostPolicy postPolicy;
        private EventQueue eventQueue;
        private RequestBodyFactory<List<String>> factory;
        private GandalfDAO gandalfDAO;
        private boolean isSyncSuccess;
        private UploadCallBack callback;

        public SyncTask(EventQueue eventQueue, PostPolicy postPolicy, UploadCallBack callback) {
            this.eventQueue = eventQueue;
            this.postPolicy = postPolicy;
            this.callback = callback;
            factory = eventQueue.getFactory();
            gandalfDAO = eventQueue.getGandalfDAO();
            isSyncSuccess = true;
        }

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1699967903")) {
                ipChange.ipc$dispatch("1699967903", new Object[]{this});
                return;
            }

            // With remote control off nothing is queried or uploaded, and the run reports failure.
            if (!RemoteControl.enable()) {
                isSyncSuccess = false;
            } else {
                List<String> logs;
                try {
                    List<String> params = new ArrayList<>();
                    // params is passed into the query and later handed to deleteById as the ids of
                    // the uploaded rows.
                    logs = gandalfDAO.query(EnvManager.isTesting(), this.postPolicy, params);
                    // An empty result skips the upload and leaves isSyncSuccess true.
                    if (logs.size() > 0) {
                        uploadLogs(logs, params);
                    }
                } catch (Exception e) {
                    // Any exception from the query or the upload marks failure, and the rows stay
                    // in the store for the next query.
                    isSyncSuccess = false;
                    Debuger.debug(TAG,"",e);
                }
            }
            Debuger.debug(TAG,"success: " + isSyncSuccess);
            // The callback is called on every path, whether the run succeeded or failed.
            if (callback != null){
                callback.onFinish(isSyncSuccess);
            }
        }


        private void uploadLogs(List<String> logs, List<String> ids) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "507366866")) {
                ipChange.ipc$dispatch("507366866", new Object[]{this, logs, ids});
                return;
            }

            GandalfCounter.increaseTrackerCount("sendFileRequestCount");
            // The rows are deleted only if the upload returns true, so a failed upload leaves them
            // in the store.
            isSyncSuccess = UploadLogTask.create(eventQueue).upload(factory.createBody(logs));
            if (isSyncSuccess) {
                gandalfDAO.deleteById(ids);
                // For a batch of 20 logs this adds 20 to trackUploadCount and 1 to successCount.
                GandalfCounter.increaseTrackerCount("trackUploadCount", logs.size());
                GandalfCounter.increaseTrackerCount("successCount");
            }
        }
    }

    /**
     * Stores one already-serialized event on the handler thread.
     */
    public static class SaveEventTask implements Runnable {
        private static transient /* synthetic */ IpChange $ipChange;
        private final EventQueue eventQueue;
        private String parameters;
        private final PostPolicy postPolicy;
        private final GandalfDAO gandalfDAO;
        private boolean isTesting;

        public SaveEventTask(EventQueue eventQueue, String parameters, PostPolicy postPolicy,
                             boolean isTesting) {
            this.eventQueue = eventQueue;
            this.gandalfDAO = eventQueue.getGandalfDAO();
            this.parameters = parameters;
            this.postPolicy = postPolicy;
            this.isTesting = isTesting;
        }

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-522900007")) {
                ipChange.ipc$dispatch("-522900007", new Object[]{this});
                return;
            }
            try {
                // isTesting is the value captured when addEvent created the task, not the value at
                // the time the task runs.
                gandalfDAO.addLog(parameters, isTesting, postPolicy);
                GandalfCounter.increaseTrackerCount("writeCount");
            } catch (Exception e) {
                e.printStackTrace();
                // If storing fails, the raw event string is uploaded directly, and then an
                // exception event built from the error message is uploaded too; neither upload
                // result is checked.
                onAddLogError(e);
            }
        }

        private void onAddLogError(Exception e) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "110064392")) {
                ipChange.ipc$dispatch("110064392", new Object[]{this, e});
                return;
            }

            UploadLogTask.create(eventQueue).upload(parameters);
            IEvent event = Event.getExceptionParameters(FrameworkApp.TRACKER, e.getMessage());
            UploadLogTask.create(eventQueue).upload(event.serialize());
        }
    }

    EventQueue(Context context, RequestBodyFactory<List<String>> factory) {
        this.factory = factory;
        // The thread runs at background priority and must be started before getLooper is called,
        // so that it returns its looper; the handler uses this object as its callback.
        this.handlerThread = new HandlerThread(EVENT_DISPATCHER, Process.THREAD_PRIORITY_BACKGROUND);

        handlerThread.start();
        trackerHandler = new Handler(handlerThread.getLooper(), this);
        gandalfDAO = new GandalfDAO(context);
        httpClientWithCa = OkHttpFactory.newSdkClient(true, true);
    }

    /**
     * The url argument is not used, so every call returns the same client built once by
     * newSdkClient(true, true).
     */
    OkHttpClient getOkHttpClient(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "606263211")) {
            return (OkHttpClient) ipChange.ipc$dispatch("606263211", new Object[]{this, url});
        }

        return httpClientWithCa;
    }

    GandalfDAO getGandalfDAO() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1006357671")) {
            return (GandalfDAO) ipChange.ipc$dispatch("1006357671", new Object[]{this});
        }

        return gandalfDAO;
    }

    RequestBodyFactory<List<String>> getFactory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2101075332")) {
            return (RequestBodyFactory<List<String>>) ipChange.ipc$dispatch("-2101075332",
                    new Object[]{this});
        }

        return factory;
    }

    protected Looper getLooper() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "572003700")) {
            return (Looper) ipChange.ipc$dispatch("572003700", new Object[]{this});
        }

        Looper looper = handlerThread.getLooper();
        return looper;
    }

    @Override
    public boolean handleMessage(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "983541566")) {
            return ((Boolean) ipChange.ipc$dispatch("983541566", new Object[]{this, message}))
                    .booleanValue();
        }
        // The result is PostPolicy's verdict, and returning false lets the Handler fall back to
        // its own handleMessage.
        if (PostPolicy.dispatch(this, message)) {
            return true;
        } else {
            return false;
        }
    }

    public void post(Runnable runnable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "425761570")) {
            ipChange.ipc$dispatch("425761570", new Object[]{this, runnable});
            return;
        }

        // The runnable runs on the event_dispatcher thread after the tasks posted before it.
        trackerHandler.post(runnable);
    }

    public Handler getHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1502569558")) {
            return (Handler) ipChange.ipc$dispatch("1502569558", new Object[]{this});
        }

        return trackerHandler;
    }

    public void startSync() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1850578377")) {
            ipChange.ipc$dispatch("1850578377", new Object[]{this});
            return;
        }
        Debuger.debug(TAG,"startSync: " + System.currentTimeMillis());
        // The first sync uses a null policy, and periodic syncing starts from the callback only
        // once this pass finishes, whether it succeeded or failed.
        this.trackerHandler.post(new SyncTask(this, null, new UploadCallBack() {
            @Override
            public void onFinish(boolean success) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "288096175")) {
                    ipChange.ipc$dispatch("288096175", new Object[]{this, success});
                    return;
                }
                //执行完log上传再进行轮询
                PostPolicy.startPeriodicSync(EventQueue.this);
            }
        }));
    }

    public void addEvent(IEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-882825063")) {
            ipChange.ipc$dispatch("-882825063", new Object[]{this, event});
            return;
        }

        // The type check comes before counting, so an unsupported event throws and is never
        // counted.
        if (!(event instanceof Event) && !(event instanceof DevUbtEvent)
                && !(event instanceof CommonBaseEvent)) {
            throw new IllegalArgumentException(
                    "only Event、DevUbtEvent and subclass of CommonBaseEvent is supported");
        }
        GandalfCounter.increaseTrackerCount("trackCount");
        // Immediate events skip the store, and their policy is not checked.
        if (event.immediate()) {
            sendEventImmediately(event);
        } else {
            if (event.policy() == null) throw new NullPointerException("policy == null");
            // The event is serialized on the caller's thread now and written to the store later on
            // the handler thread.
            trackerHandler.post(new SaveEventTask(this, event.serialize(),
                    event.policy(), EnvManager.isTesting()));
        }
    }

    private void sendEventImmediately(IEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-123414388")) {
            ipChange.ipc$dispatch("-123414388", new Object[]{this, event});
            return;
        }
        immediateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "1250864617")) {
                    ipChange1.ipc$dispatch("1250864617", new Object[]{this});
                    return;
                }

                // The counter goes up by 1 only on a successful upload, and a failed immediate
                // event is neither stored nor resent.
                if (UploadLogTask.create(EventQueue.this).upload(event)) {
                    GandalfCounter.increaseTrackerCount("trackUploadCount", 1);
                }
            }
        });
    }

    public void setUploadListener(Gandalf.UploadListener uploadListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2105273512")) {
            ipChange.ipc$dispatch("-2105273512", new Object[]{this, uploadListener});
            return;
        }

        this.uploadListener = uploadListener;
    }

    public Gandalf.UploadListener getUploadListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1832910510")) {
            return (Gandalf.UploadListener) ipChange.ipc$dispatch("-1832910510",
                    new Object[]{this});
        }

        return uploadListener;
    }
}
