/*
 * Creates blocks from a list of models, registers each one with the page, collects the rendering
 * delegates that newly seen blocks request, and flattens the blocks' parsed data into one list of
 * IDelegateData. A model with a native id is built by reflection from that class name; any other
 * model becomes a TemplateBlock. The blocks list, blockPositions and blockDataList follow the same
 * order, so a block's index in blocks also indexes its parsed data. registeredBlockKeys,
 * addedDelegateKeys and the viewType counter persist across registrations until clear, so each
 * block key requests delegates once and each delegate is added once.
 */
package com.lorrezo.android.block;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrezo.android.block.delegate.DynamicDelegatesManager;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.Performance;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * block model 工厂类
 */
public class BlockFactory<T extends DynamicModel> {

    /**
     * 所持有的Block元素的列表
     */
    private CopyOnWriteArrayList<AbstractBlock> blocks = new CopyOnWriteArrayList<>();

    /**
     * 反射构造函数缓存
     */
    private Map<String, Constructor> constructorCache = new HashMap<>(30);

    /**
     * blockName和位置的map
     */
    private Map<String, Integer> blockPositions = new HashMap<>();

    /**
     * 已请求过delegate的block唯一key列表
     */
    private List<String> registeredBlockKeys = new ArrayList<>();

    /**
     * Keys of the form SimpleClassName@templateKey for delegates already handed to the manager.
     */
    private List<String> addedDelegateKeys = new ArrayList<>();

    /**
     * view type 基数
     */
    volatile int viewType = 0;

    /**
     * 页面上下文
     */
    Activity mContext;

    /**
     * 外部类加载器
     */
    private ClassLoader classLoader;

    private Env env;

    /**
     * One entry per parsed block, in blocks order, used to locate each block's slice of the
     * flattened list.
     */
    private List<BlockData> blockDataList = new ArrayList<>();

    public BlockFactory(Activity context, Env env) {
        this.mContext = context;
        this.env = env;
    }

    public void initDelegates(int startViewType, List<DynamicDelegate> dynamicDelegateList,
                              DynamicDelegatesManager<List<IDelegateData>> dynamicDelegatesManager) {
        // Seeds the counter before the initial delegates are added; later blocks continue
        // numbering from the value requireDelegate returns.
        viewType = startViewType;
        addDelegate(dynamicDelegateList, dynamicDelegatesManager);
    }

    public void clear() {
        blocks.clear();
        blockPositions.clear();
        registeredBlockKeys.clear();
        addedDelegateKeys.clear();
        blockDataList.clear();
    }

    public void registerBlocksAndDelegate(List<T> modelList,
                                          boolean isFirstDataCache, BlockSystem.BlockSystemCallback callback,
                                          DynamicDelegatesManager<List<IDelegateData>> dynamicDelegatesManager,
                                          IDelegateAppender delegateAppender) {
        // The elapsed time of the whole pass is added to the performance record for this token,
        // when one exists.
        long token = callback.performanceToken;
        Performance performance = env.getPerformance(token);
        double startTime = Performance.currentTime();

        //添加模块
        blocks.clear();
        // Blocks and positions are rebuilt, but registeredBlockKeys is kept, so a key seen in an
        // earlier pass does not request delegates again.
        blockPositions.clear();

        int pos = 0;
        for (T model : modelList) {
            AbstractBlock block;
            // A non-empty native id is a class name to instantiate; createNativeBlock falls back
            // to an EmptyBlock, so block is non-null on either path.
            if (!TextUtils.isEmpty(model.getNativeId())) {
                block = createNativeBlock(model.getNativeId(), model);
            } else {
                block = createTemplateBlock(model);
            }

            if (null != block) {
                block.setContext(mContext);
                block.setDelegateAppender(delegateAppender);
                block.mShareData = model.mShareData;
                // Marks the block as pre-processed when either the whole first screen or this
                // model alone came from cache.
                boolean blockPreProcessed = isFirstDataCache || model.isFromCache();
                block.preProcessInWorker(blockPreProcessed);
                blocks.add(block);
                // Keyed by name, so when two blocks share a name only the later position is kept.
                blockPositions.put(block.getBlockName(), pos);

                callback.onRegisterBlock(block, blockPreProcessed);

                //去重
                if (!registeredBlockKeys.contains(block.getBlockUniqueKey())) {
                    // Only the first block with a given unique key requests delegates, so blocks
                    // built from the same template share one set.
                    KbdLog.d("requireDelegate for new block:" + block.getBlockName());
                    registeredBlockKeys.add(block.getBlockUniqueKey());

                    ArrayList<DynamicDelegate> delegates = new ArrayList<>();
                    // The returned value becomes the starting view type for the next new block, so
                    // types are handed out in registration order.
                    viewType = block.requireDelegate(delegates, viewType);
                    //添加新的delegate
                    addDelegate(delegates, dynamicDelegatesManager);
                }

                callback.createMistItemBlock(block, isFirstDataCache);
                callback.afterProcessBlock(block, blockPreProcessed);
            }
            // Advances for every model, keeping pos equal to the model's index in modelList.
            pos++;
        }

        double end = Performance.timeCost(startTime);

        if (performance != null) {
            performance.blockSystem += end;
        }
    }

    /**
     * Inserts the block at position when add is true and replaces it when add is false; position
     * must lie within blocks, and may equal its size only when inserting.
     */
    public void registerBlockInPosition(int position, T model,
                                        boolean isFirstDataCache,
                                        BlockSystem.BlockSystemCallback callback,
                                        DynamicDelegatesManager<List<IDelegateData>> dynamicDelegatesManager,
                                        IDelegateAppender delegateAppender, boolean add) {
        long token = callback.performanceToken;
        Performance performance = env.getPerformance(token);
        double startTime = Performance.currentTime();

        AbstractBlock block;
        if (!TextUtils.isEmpty(model.getNativeId())) {
            block = createNativeBlock(model.getNativeId(), model);
        } else {
            block = createTemplateBlock(model);
        }

        if (null != block) {
            block.setContext(mContext);
            block.setDelegateAppender(delegateAppender);
            block.mShareData = model.mShareData;
            boolean blockPreProcessed = isFirstDataCache || model.isFromCache();
            block.preProcessInWorker(blockPreProcessed);
            if (add) {
                blocks.add(position, block);
            } else {
                blocks.set(position, block);
            }

            callback.onRegisterBlock(block, blockPreProcessed);

            //去重
            if (!registeredBlockKeys.contains(block.getBlockUniqueKey())) {
                KbdLog.d("requireDelegate for new block:" + block.getBlockName());
                registeredBlockKeys.add(block.getBlockUniqueKey());

                ArrayList<DynamicDelegate> delegates = new ArrayList<>();
                viewType = block.requireDelegate(delegates, viewType);
                //添加新的delegate
                addDelegate(delegates, dynamicDelegatesManager);
            }

            callback.createMistItemBlock(block, isFirstDataCache);
            callback.afterProcessBlock(block, blockPreProcessed);
        }

        // Reindexes every block because an insertion shifts all later blocks by one.
        int size = blocks.size();
        for (int i = 0; i < size; i++) {
            blockPositions.put(blocks.get(i).getBlockName(), i);
        }

        double end = Performance.timeCost(startTime);

        if (performance != null) {
            performance.blockSystem += end;
        }
    }

    /**
     * only more viewType
     */
    public void setViewType(int dynamicDelegateViewTypeMax) {
        // Only ever raises the counter: with viewType 5, an argument of 3 leaves it at 5, while 8
        // sets it to 8.
        if (dynamicDelegateViewTypeMax > viewType) {
            viewType = dynamicDelegateViewTypeMax;
        }
    }

    /**
     * Synchronized so two concurrent callers cannot both add the same delegate before its key is
     * recorded.
     */
    public synchronized void addDelegate(List<DynamicDelegate> dynamicDelegateList, DynamicDelegatesManager<List<IDelegateData>> dynamicDelegatesManager) {
        for (DynamicDelegate delegate : dynamicDelegateList) {
            // Delegates with the same class and template key count as duplicates and reach the
            // manager only once.
            String key = String.format("%s@%s", delegate.getClass().getSimpleName(), delegate.getTemplateKey());
            if (!addedDelegateKeys.contains(key)) {
                dynamicDelegatesManager.addDelegate(delegate);
                addedDelegateKeys.add(key);
                KbdLog.d("add delegate [" + key + "], viewType=" + delegate.getItemViewType());
            } else {
                KbdLog.d("delegate existed." + key);
            }
        }
    }

    /**
     * 遍历所有的block 解析数据为IDelegateData
     */
    @SuppressWarnings("unchecked")
    public void parse(List<? extends IDelegateData> delegateDatas) {
        // Rebuilt from scratch, so after this pass it mirrors the current order of blocks.
        blockDataList.clear();
        for (AbstractBlock block : blocks) {
            List<IDelegateData> data = new ArrayList<>();
            block.parse(data);
            // Each block parses into its own list so its slice is recorded before being appended;
            // the caller's list must accept IDelegateData despite its wildcard type.
            blockDataList.add(new BlockData(block.getBlockName(), data));
            ((List<IDelegateData>) delegateDatas).addAll(data);
        }
    }

    /**
     * 根据位置解析IDelegateData
     */
    public List<IDelegateData> parseByPosition(int position, boolean add) {
        // Reparses a single block, then returns the flattened data of all recorded blocks rather
        // than only this one.
        List<IDelegateData> delegateDatas = new ArrayList<>();
        AbstractBlock block = blocks.get(position);
        block.parse(delegateDatas);
        if (add) {
            blockDataList.add(position, new BlockData(block.getBlockName(), delegateDatas));
        } else {
            // Replacing outside the recorded range records nothing, so the returned list does not
            // contain this block's new data.
            if (position < blockDataList.size()) {
                blockDataList.set(position, new BlockData(block.getBlockName(), delegateDatas));
            }
        }

        delegateDatas = new ArrayList<>();
        for (BlockData blockData : blockDataList) {
            delegateDatas.addAll(blockData.data);
        }

        return delegateDatas;
    }

    /**
     * position must be valid in both blocks and blockDataList; returns the flattened data of the
     * remaining blocks.
     */
    public List<IDelegateData> removeByPosition(int position) {
        blocks.remove(position);
        blockPositions.clear();
        int size = blocks.size();
        for (int i = 0; i < size; i++) {
            blockPositions.put(blocks.get(i).getBlockName(), i);
        }

        blockDataList.remove(position);

        List<IDelegateData> delegateDatas = new ArrayList<>();
        for (BlockData blockData : blockDataList) {
            delegateDatas.addAll(blockData.data);
        }

        return delegateDatas;
    }

    public List<IDelegateData> parsePartial(AbstractBlock block, int position) {
        List<IDelegateData> delegateDatas = new ArrayList<>();
        block.parse(delegateDatas);
        // Recorded after all existing entries; only this block's own data is returned.
        blockDataList.add(new BlockData(block.getBlockName(), delegateDatas));
        return delegateDatas;
    }

    /**
     * Sums the data sizes of earlier blocks: with A holding 3 items and B holding 2, C starts at
     * 5; an unknown name gives -1.
     */
    public int getBlockStartPosition(String blockName) {
        int position = 0;
        for (BlockData blockData : blockDataList) {
            if (blockData.blockName.equals(blockName)) {
                return position;
            }

            position += blockData.data.size();
        }

        return -1;
    }

    public int getBlockPosition(String blockName) {
        if (!blockPositions.containsKey(blockName)) {
            return -1;
        }
        return blockPositions.get(blockName);
    }

    public AbstractBlock getBlockByBlockName(String blockName) {
        Integer position = blockPositions.get(blockName);
        try {
            if (position != null) {
                // An index equal to the list size yields no element, so null is returned; a larger
                // stale index throws and is caught, which also gives null.
                ListIterator<AbstractBlock> iterator = blocks.listIterator(position);
                if (iterator.hasNext()) {
                    return iterator.next();
                }
            }
        } catch (Exception e) {
            KbdLog.e("getBlockByBlockName error.", e);
        }

        return null;
    }

    private AbstractBlock createTemplateBlock(DynamicModel model) {
        KbdLog.d("createTemplateBlock Success." + model.templateModel);
        return new TemplateBlock(model);
    }

    private AbstractBlock createNativeBlock(final String clazz, T model) {
        try {
            Constructor blockCstor = constructorCache.get(clazz);
            if (blockCstor == null) {
                if (classLoader == null) {
                    // Fetched once from the client info provider and reused for every later native
                    // block.
                    classLoader = MistCore.getInstance().getConfig().getClientInfoProvider().getClassLoader(env);
                }

                Class blockClass = classLoader.loadClass(clazz);
                // getConstructors returns no guaranteed order, so the result is predictable only
                // for a class with one public constructor, which is called with the model alone.
                blockCstor = blockClass.getConstructors()[0];
                blockCstor.setAccessible(true);
                constructorCache.put(clazz, blockCstor);
            }
            AbstractBlock mBlock = (AbstractBlock) blockCstor.newInstance(model);
            KbdLog.d("createNativeBlock Success." + clazz);
            return mBlock;
        } catch (Exception e) {
            KbdLog.e("createNativeBlock fail." + e);
            // Any failure, including a class that cannot be found or a constructor that rejects
            // the model, yields an EmptyBlock rather than null.
            return new EmptyBlock(new EmptyModel());
        }
    }

    public interface Action<P> {
        void action(P p);
    }

    /**
     * Pairs a block name with the IDelegateData list that its parse produced.
     */
    public static class BlockData {
        String blockName = "";
        List<? extends IDelegateData> data = new ArrayList<>();

        public BlockData(String blockName, List<? extends IDelegateData> data) {
            this.blockName = blockName;
            this.data = data;
        }

        public String getBlockName() {
            return blockName;
        }

        public List<? extends IDelegateData> getDelegateData() {
            return data;
        }
    }

    public void iterateBlocks(Action<AbstractBlock> action) {
        // Iterates a snapshot of the copy-on-write list, so blocks added or removed by the action
        // do not change this pass.
        for (AbstractBlock block : blocks) {
            action.action(block);
        }
    }

    public Iterator<BlockData> getBlockDataIterator() {
        // A plain ArrayList iterator, so changing blockDataList while iterating throws
        // ConcurrentModificationException.
        return blockDataList.iterator();
    }
}
