/*
 * Placeholder block that does no worker preprocessing and adds no delegate data. It registers no
 * delegate and returns the given view type unchanged.
 */
package com.lorrezo.android.block;

import java.util.List;

public class EmptyBlock extends AbstractBlock<DynamicModel> {

    public EmptyBlock(DynamicModel model) {
        super(model);
    }

    @Override
    public void preProcessInWorker(boolean downloadSuccess) {

    }

    @Override
    public void parse(List<IDelegateData> datas) {

    }

    @Override
    public int requireDelegate(List<DynamicDelegate> delegateList, int typeView) {
        return typeView;
    }

}
