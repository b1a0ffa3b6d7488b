/*
 * Records builder calls as deferred steps and replays them on a newly created instance off the
 * main thread, then hands that instance to the caller through a ticket. Each setter appends a
 * RunnableEx to mList that captures its arguments but reads mInstance only when run, while
 * listeners are kept in a separate list. done posts finishResultInAsync to the async thread and
 * returns a Result at once, and doneSync runs the same work on the calling thread.
 * finishResultInAsync creates the instance, attaches the listeners, runs the queued steps in call
 * order, then passes the instance to Result.onFinish. Result publishes it to the callback on the
 * main thread, and accept or destroy end its life; the second of these calls does nothing.
 */
package com.taobao.android.weex;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.weex.config.WeexInstanceConfig;
import com.taobao.android.weex.config.WeexUnicornConfig;
import com.taobao.android.weex.ext.WeexInstanceUnicornExt;
import com.taobao.android.weex.ext.WeexUnicornExtendImpl;
import com.taobao.android.weex.util.WeexUtils;
import com.taobao.android.weex_framework.util.MUSThreadUtil;
import com.taobao.android.weex_framework.util.RunnableEx;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WeexInstanceAsyncBuilderImpl implements WeexInstanceAsyncBuilder {
    /**
     * Steps in the order they were requested; each one dereferences mInstance when run, so the
     * list may only be replayed after finishResultInAsync has assigned the instance.
     */
    public final LinkedList<Runnable> mList = new LinkedList<>();

    private final @NonNull Context mContext;
    private final @NonNull String mUrl;
    private final @NonNull WeexInstanceMode mMode;
    private final @NonNull WeexRenderType mType;
    private final @NonNull JSONObject mOption;
    private final @Nullable WeexInstanceConfig mConfig;

    private WeexInstance mInstance;
    /**
     * Read in finishResultInAsync before the instance is created, whereas the queued resize step
     * runs only after creation.
     */
    private boolean mPreLayout=false;

    /**
     * Attached before any queued step runs, so listeners already see what init, render or execute
     * steps trigger.
     */
    private List<WeexInstanceListener> mListener = new ArrayList<>();

    public WeexInstanceAsyncBuilderImpl(
            @NonNull Context context,
            @NonNull String url,
            @NonNull WeexInstanceMode mode,
            @NonNull WeexRenderType type,
            @NonNull JSONObject option,
            @Nullable WeexInstanceConfig config) {

        mContext = context;
        mUrl = url;
        mMode = mode;
        mType = type;
        mOption = option;
        mConfig = config;
    }

    @Override
    public WeexInstanceAsyncBuilder setBeginFrameContainerSize(final int widthPx, final int heightPx) {
        // Sets the pre-layout flag now and queues the resize; the extension is told about the
        // pre-rendering size only if the instance has one.
        mPreLayout=true;
        mList.add(new RunnableEx() {
            @Override
            public void safeRun() throws Exception {
                mInstance.updateContainerSize(widthPx, heightPx);
                WeexInstanceUnicornExt ext = mInstance.getExtend(WeexInstanceUnicornExt.class);
                if(ext != null) {
                    ext.onPreRendering(widthPx, heightPx);
                }
            }
        });
        return this;
    }

    @Override
    public WeexInstanceAsyncBuilder initWithURL(final String scriptUrl) {
        mList.add(new RunnableEx() {
            @Override
            public void safeRun() throws Exception {
                mInstance.initWithURL(scriptUrl);
            }
        });
        return this;
    }

    @Override
    public WeexInstanceAsyncBuilder initWithData(final byte[] data, final String scriptUrl) {
        mList.add(new RunnableEx() {
            @Override
            public void safeRun() throws Exception {
                mInstance.initWithData(data, scriptUrl);
            }
        });
        return this;
    }

    @Override
    public WeexInstanceAsyncBuilder render(final WeexValue initData) {
        mList.add(new RunnableEx() {
            @Override
            public void safeRun() throws Exception {
                mInstance.render(initData);
            }
        });
        return this;
    }

    @Override
    public WeexInstanceAsyncBuilder execute(final byte[] script, final String scriptUrl) {
        mList.add(new RunnableEx() {
            @Override
            public void safeRun() throws Exception {
                mInstance.execute(script, scriptUrl);
            }
        });
        return this;
    }

    @Override
    public WeexInstanceAsyncBuilder dispatchEvent(final WeexEventTarget target, final String eventName, final WeexValue data) {
        mList.add(new RunnableEx() {
            @Override
            public void safeRun() throws Exception {
                mInstance.dispatchEvent(target, eventName, data);
            }
        });
        return this;
    }

    @Override
    public WeexInstanceAsyncBuilder setTag(final String key, final Object value) {
        mList.add(new RunnableEx() {
            @Override
            public void safeRun() throws Exception {
                mInstance.setTag(key, value);
            }
        });
        return this;
    }

    @Override
    public WeexInstanceAsyncBuilder addInstanceListener(@Nullable WeexInstanceListener listener) {
        mListener.add(listener);
        return this;
    }

    @Override
    public WeexInstanceAsyncBuilder.Ticket done(final WeexInstanceCreateCallback callback) {
        // Returned before the instance exists; the ticket's forwarding methods drop calls until
        // onFinish stores the instance.
        final Result result = new Result(callback);

        MUSThreadUtil.postAsyncThread(new RunnableEx() {
            @Override
            public void safeRun() throws Exception {
                finishResultInAsync(result);
            }
        });

        return result;
    }

    private void finishResultInAsync(Result result) {
        // When mConfig is non-null, the pre-layout flag below is set on the caller's own config
        // object; when it is null, a default config is built just to carry that flag.
        WeexInstanceConfig config = mConfig;
        if (mPreLayout) {
            if(config == null) {
                config = new WeexInstanceConfig();
            }

            WeexUnicornConfig unicornConfig = config.getUnicornConfig();
            if(unicornConfig == null) {
                unicornConfig = new WeexUnicornConfig();
                config.setUnicornConfig(unicornConfig);
            }

            unicornConfig.setPreLayout(true);
        }


        mInstance = ((WeexFactoryImpl)WeexAbstractFactory.getInstance()).createInstanceInternal(mContext, mUrl, mMode, mType, mOption, config, null, true);

        // Listeners go on first, so the replayed steps below run with them in place.
        for (WeexInstanceListener listener: mListener) {
            mInstance.addInstanceListener(listener);
        }

        // Replay keeps call order, so initWithURL followed by render runs init before render on
        // the new instance.
        for (Runnable runnable: mList) {
            runnable.run();
        }
        // If destroy already ran on the ticket, onFinish destroys this instance instead of
        // publishing it.
        result.onFinish(mInstance);
    }

    @Override
    public WeexInstanceCreateCallback.Result doneSync() {
        // Creation and replay run on this thread and block it, so the main thread is ruled out.
        WeexUtils.ASSERT(!MUSThreadUtil.isMainThread());
        // The callback is empty because the result is returned directly; after finishResultInAsync
        // returns, mInstance is already set, so the ticket's forwarding methods act at once.
        WeexInstanceCreateCallback.Result ret = new Result(
                new WeexInstanceCreateCallback() {
                    @Override
                    public void onInstanceCreatedInMain(WeexInstanceCreateCallback.Result result) {

                    }
                }
        );
        finishResultInAsync((Result) ret);
        return ret;
    }


    @Override
    public WeexInstanceAsyncBuilder setInstanceData(final WeexValue instanceData) {
        mList.add(new RunnableEx() {
            @Override
            public void safeRun() throws Exception {
                mInstance.setInstanceData(instanceData);
            }
        });
        return this;
    }

    /**
     * Ticket and callback result for one instance. mAccepted marks that accept or destroy has run,
     * and mCallbackDone makes the callback fire only once, either from the task posted by onFinish
     * or from steal.
     */
    public static class Result implements WeexInstanceAsyncBuilder.Ticket, WeexInstanceCreateCallback.Result {
        private final WeexInstanceCreateCallback mCallback;
        /**
         * Written on the async thread and read without the lock by the forwarding methods on other
         * threads.
         */
        private volatile WeexInstance mInstance = null;
        private boolean mAccepted = false;
        private boolean mCallbackDone = false;

        public Result(@NonNull WeexInstanceCreateCallback callback) {
            mCallback = callback;
        }

        /**
         * Synchronized with accept, destroy and steal, so checking mAccepted and publishing the
         * instance cannot interleave with destroy.
         */
        public synchronized void onFinish(final WeexInstance instance) {
            if (mAccepted) {
                // destroy() already ran, so the late instance is released instead of published.
                MUSThreadUtil.postMainThread(new RunnableEx() {
                    @Override
                    public void safeRun() throws Exception {
                        instance.destroy();
                    }
                });
                return;
            }
            mInstance = instance;
            MUSThreadUtil.postMainThread(new RunnableEx() {
                @Override
                public void safeRun() throws Exception {
                    // steal may already have delivered the callback before this posted task runs.
                    if (mCallbackDone) {
                        return;
                    }
                    triggerOnCreate();
                }
            });
        }

        @Override
        public void setBeginFrameContainerSize(final int widthPx, final int heightPx) {
            // Forwarding is asserted to happen only before accept or destroy; before onFinish the
            // call is dropped, not queued.
            WeexUtils.ASSERT(!mAccepted);
            if (mInstance == null) {
                return;
            }

            mInstance.updateContainerSize(widthPx, heightPx);

            //preRendering
            WeexInstanceUnicornExt ext = mInstance.getExtend(WeexInstanceUnicornExt.class);
            if (ext != null) {
                ext.onPreRendering(widthPx, heightPx);
            }
        }

        @Override
        public void initWithURL(String scriptUrl) {
            WeexUtils.ASSERT(!mAccepted);
            if (mInstance == null) {
                return;
            }
            mInstance.initWithURL(scriptUrl);
        }

        @Override
        public void initWithData(byte[] data, String scriptUrl) {
            WeexUtils.ASSERT(!mAccepted);
            if (mInstance == null) {
                return;
            }
            mInstance.initWithData(data, scriptUrl);
        }

        @Override
        public void render(WeexValue initData) {
            WeexUtils.ASSERT(!mAccepted);

            if (mInstance == null) {
                return;
            }
            mInstance.render(initData);
        }

        @Override
        public void execute(byte[] script, String scriptUrl) {
            WeexUtils.ASSERT(!mAccepted);
            if (mInstance == null) {
                return;
            }
            mInstance.execute(script, scriptUrl);
        }

        @Override
        public void dispatchEvent(WeexEventTarget target, String eventName, WeexValue data) {
            WeexUtils.ASSERT(!mAccepted);
            if (mInstance == null) {
                return;
            }
            mInstance.dispatchEvent(target, eventName, data);
        }

        @Override
        public void setTag(String key, Object value) {
            WeexUtils.ASSERT(!mAccepted);
            if (mInstance == null) {
                return;
            }
            mInstance.setTag(key, value);
        }

        @Override
        public void unsafeDispatchEvent(WeexEventTarget target, String eventName, WeexValue data) {
            if (mInstance == null) {
                return;
            }
            mInstance.dispatchEvent(target, eventName, data);
        }

        @Override
        public void unsafeSetTag(String key, Object value) {
            if (mInstance == null) {
                return;
            }
            mInstance.setTag(key, value);
        }

        @Override
        public synchronized WeexInstance accept(Context context) {
            WeexUtils.ASSERT(MUSThreadUtil.isMainThread());
            if (mAccepted) {
                return null;
            }
            mAccepted = true;

            // The instance was created with the builder's context, so it is rebound here to the
            // context the caller supplies.
            mInstance.resetContext(context);

            WeexUnicornExtendImpl ext = (WeexUnicornExtendImpl) mInstance.getExtend(WeexInstanceUnicornExt.class);
            if (ext != null) {
                ext.ensureDelayedRenderComponent();
            }

            return mInstance;
        }

        @Override
        public synchronized void destroy() {
            if (mAccepted) {
                return;
            }
            mAccepted = true;

            MUSThreadUtil.runInMainThread(new RunnableEx() {
                @Override
                public void safeRun() throws Exception {
                    if (mInstance == null) {
                        return;
                    }
                    mInstance.destroy();
                    mInstance = null;
                }
            });
        }

        @Override
        public void setInstanceData(@Nullable WeexValue instanceData) {
            WeexUtils.ASSERT(!mAccepted);
            if (mInstance == null) {
                return;
            }
            mInstance.setInstanceData(instanceData);
        }

        @Override
        public synchronized boolean steal() {
            WeexInstance instance = mInstance;
            if (mCallbackDone) {
                return false;
            }
            if (instance != null ) {
                triggerOnCreate();
                return true;
            }
            return false;
        }

        private void triggerOnCreate() {
            // Set before the callback runs, so a steal made from inside the callback returns
            // false.
            mCallbackDone = true;
            mCallback.onInstanceCreatedInMain(this);
        }
    }
}
