/*
 * Drives template blocks from data models to adapter items in two phases. On a worker thread,
 * processInWorker downloads the templates, gives each template model its unique key and keeps the
 * models whose template is valid. It stores those models and has the BlockFactory register blocks
 * and adapter delegates, calling the BlockSystemCallback hooks along the way. On the main thread,
 * parseInUI then asks the factory for the delegate data list that is handed to the adapter.
 * Delegates the factory appends come back through doAppend, with view type ranges taken from
 * getStartViewType.
 */
package com.lorrezo.android.block;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.exception.IllegalParameterException;
import com.lorrezo.android.block.delegate.DynamicDelegatesManager;
import com.lorrezo.android.block.util.DebugTracker;
import com.lorrezo.android.block.util.ThreadChecker;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.Performance;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * block相关控制类.
 * （1）构造datamodel集合
 * <p>
 * <p>
 * （2）调用parseInUI；  processInWorker ，完成model到data的转化。
 * 过程中会调用 TemplateModel 生成对应的可以绘制的mistItem 对象，进行缓存,下次绘制的时候直接使用。BlockSystemCallback 中 onRegisterBlock 来获取相关对象。
 * adapt 对象和 createMistItemBlock 用来替换可以有业务
 * 返回的集合就是可以直接设置给adapter的data。
 * <p>
 * <p>
 * 完成mist模板的驱动机制。这里提供的只是简单的实现，参考AbstractBlock 的实现子类
 * <p>
 * <p>
 * （3）对应的adpater中对应的ViewType根据 DynamicDelegate 的子类来生成对应的data类型。 只有对应的delegate中的data类型才能在这个adapter中使用，
 */
public class BlockSystem<T extends DynamicModel> implements IDelegateAppender {
    /**
     * Token of the last processInWorker call, read back by getPerformanceToken.
     */
    private long performanceToken;


    /**
     * Hooks with empty defaults for subclasses. performanceToken is written by doProcess before
     * processing, so adapt sees the current run's token.
     */
    public static class BlockSystemCallback implements TemplateBlock.BlockInfoAdapter {
        long performanceToken = 0;

        public void afterDownloadTemplate(boolean downloadSuccess) {

        }

        public void onRegisterBlock(AbstractBlock block, boolean create) {

        }

        public void afterProcessBlock(AbstractBlock block, boolean create) {

        }

        public void createMistItemBlock(AbstractBlock block, boolean creatInWorkder) {
            // Only template blocks whose model is cross-platform are parsed here; other blocks are
            // left alone.
            if (block instanceof TemplateBlock && block.model.templateModel.isCrossplatform()) {
                ((TemplateBlock) block).parseInWorker(this);
            }
        }

        @Override
        public Object adapt(TemplateBlock mistBlock, TemplateModel templateModel, Object blockData) {
            //不缓存
            MistItem dataItem = (MistItem) mistBlock.createBlockMistItem(blockData, performanceToken);
            return dataItem;
        }
    }

    /**
     * data model 数据
     */
    protected List<T> models = new CopyOnWriteArrayList<T>();
    protected Context context;
    protected Env env;
    protected final BlockFactory<T> mBlockFactory;
    protected DynamicDelegatesManager<List<IDelegateData>> mDelegatesManager;

    /**
     * context: Activity
     */
    public BlockSystem(Activity context, Env finalEnv, DynamicDelegatesManager<List<IDelegateData>> delegatesManager) {
        this.context = context;
        this.mTracker = new DebugTracker("SDK");
        this.mBlockFactory = new BlockFactory<T>(context, finalEnv);
        this.mDelegatesManager = delegatesManager;
        this.env = finalEnv;

        // The check comes after the assignments, but the exception still stops construction when
        // env or the delegates manager is null.
        if (finalEnv == null || mDelegatesManager == null) {
            throw new IllegalParameterException("config or mDelegatesManager should not null.");
        }
    }

    public void putEnvParam(Object key,Object value){
        env.put(key,value);
    }

    /**
     * 该方法需要在MainLooper中运行
     */
    public List<IDelegateData> parseInUI() {
        // Each call returns a new list filled by the factory, so lists returned earlier are not
        // changed.
        List<IDelegateData> results = new ArrayList<>();
        mBlockFactory.parse(results);
        return results;
    }

    public Iterator<BlockFactory.BlockData> getBlockDataIterator() {
        return mBlockFactory.getBlockDataIterator();
    }

    /**
     * 该方法需要在Worker线程中运行
     */
    public synchronized void processInWorker(List<TemplateModel> templateModels, List<T> models, boolean refresh,
                                             BlockSystemCallback blockCallback) {
        processInWorker(templateModels, models, refresh, blockCallback, 0);
    }

    /**
     * Synchronized, so overlapping runs on one instance happen one after another; ThreadChecker
     * verifies the worker thread before any work starts.
     */
    public synchronized void processInWorker(List<TemplateModel> templateModels, List<T> models, boolean refresh,
                                             BlockSystemCallback blockCallback,long performanceToken) {
        ThreadChecker.checkWorkerThread();

        this.performanceToken = performanceToken;
        // refresh is passed on as addPlaceHolder and isAppend is false, so a run replaces the
        // stored models rather than appending.
        doProcess(templateModels, models, refresh, blockCallback, false ,performanceToken);
    }

    protected synchronized void initProcessInWorker(List<T> models, boolean addPlaceHolder, BlockSystemCallback blockCallback, boolean isAppend) {
        if (!isAppend) {
            // Without append the list is cleared first. The factory then registers the whole
            // stored list, which holds both old and new models in append mode.
            this.models.clear();
        }
        this.models.addAll(models);

        mTracker.startTracker();
        blockCallback.afterDownloadTemplate(true);
        mTracker.endTracker("afterDownloadTemplate");


        mBlockFactory.registerBlocksAndDelegate(this.models, addPlaceHolder, blockCallback, mDelegatesManager, this);
        mTracker.endTracker("registerBlocksAndDelegate");
    }

    public void clear() {
        models.clear();

        mBlockFactory.clear();
    }

    protected DebugTracker mTracker;

    protected void doProcess(List<TemplateModel> templateModels, List<T> models, boolean addPlaceHolder, BlockSystemCallback blockCallback,
                             boolean isAppend) {
        doProcess(templateModels, models, addPlaceHolder, blockCallback, isAppend, 0);
    }

    protected void doProcess(List<TemplateModel> templateModels, List<T> models, boolean addPlaceHolder, BlockSystemCallback blockCallback,
                             boolean isAppend,long performanceToken) {
        // Stored on the callback so its adapt method builds MistItems under this run's token.
        blockCallback.performanceToken = performanceToken;

        //process all blocks
        mTracker.startTracker();
        boolean downloadSuccess = downloadTemplateInWorker(this.env, templateModels, performanceToken);
        mTracker.endTracker("DownloadTemplate");

        List<T> needProcessModels = new ArrayList<>();
        for (T model : models) {
            // With DynamicModel's default, validity comes from each template model's loaded state.
            // Of three models where two templates loaded, those two go on, and the callback
            // receives afterDownloadTemplate(true) even if the overall download reported failure.
            if (model.isTemplateValid(downloadSuccess)) {
                needProcessModels.add(model);
            }
        }
        if (!needProcessModels.isEmpty()) {
            initProcessInWorker(needProcessModels, addPlaceHolder, blockCallback, isAppend);
        } else {
            // When no model qualifies, the stored models and factory state stay as they were, and
            // the callback only receives afterDownloadTemplate(false).
            blockCallback.afterDownloadTemplate(false);
        }
        Performance performance =this.env.getPerformance(performanceToken);
        // Performance is logged only in debug mode, and only if env holds a record for this token.
        if(performance!=null && MistCore.getInstance().isDebug()){
            KbdLog.w("MIST-Performance >> BlockSystem.doProcess :: "+performance);

        }
    }


    /**
     * 该方法需要在Worker线程中运行
     */
    public static boolean downloadTemplateInWorker(Env config, List<TemplateModel> models) {
        return downloadTemplateInWorker(config,models,0);
    }


    public static boolean downloadTemplateInWorker(Env config, List<TemplateModel> models, final long performanceToken){
        ThreadChecker.checkWorkerThread();
        boolean downloadSuccess = MistCore.getInstance().downloadTemplate(config,models,performanceToken);
        // Keys are set after the download call, so every model gets one whether or not the
        // download succeeded.
        for (TemplateModel model : models) {
            model.setBlockUniqueKey(calculateUniqueKey(model));
            // Models without a config get an empty JSONObject, so later reads such as checkSpm see
            // an object rather than null. The key above is computed first, so for these models it
            // covers only name and info.
            if (model.getTemplateConfig() == null) {
                model.templateConfig = new JSONObject();
            }
        }
        return downloadSuccess;
    }


    /**
     * 生成TemplateModel的唯一key
     * 由名称、信息和模板配置计算 md5
     */
    public static String calculateUniqueKey(TemplateModel model) {
        // Name, info and config JSON text are concatenated and hashed with "md5" through the
        // configured encrypt provider; a null name or info is appended as the text "null". Equal
        // inputs give equal keys, which DynamicDelegate compares to match items.
        StringBuilder builder = new StringBuilder();
        builder.append(model.getName()).append(model.getInfo());
        if (model.getTemplateConfig() != null) {
            builder.append(model.getTemplateConfig().toString());
        }

        return MistCore.getInstance().getConfig().getEncryptProvider().encryptToText("md5", builder.toString());
    }

    @Override
    public void doAppend(List<DynamicDelegate> delegateList, int viewTypeStart) {
        // Sets the factory's view type to the given start before the delegates are added.
        mBlockFactory.setViewType(viewTypeStart);
        mBlockFactory.addDelegate(delegateList, mDelegatesManager);
    }

    @Override
    public int getStartViewType() {
        // Each call moves the factory's view type on by 100 and returns it; starting from 0, two
        // calls give 100 and then 200.
        mBlockFactory.viewType += 100;
        return mBlockFactory.viewType;
    }

    public long getPerformanceToken() {
        return performanceToken;
    }
}
