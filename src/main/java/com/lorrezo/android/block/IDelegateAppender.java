package com.lorrezo.android.block;

import java.util.List;

/**
 * Takes the adapter delegates that the blocks make, numbering their view types from a start.
 */
public interface IDelegateAppender {
    void doAppend(List<DynamicDelegate> delegateList, int viewTypeStart);

    int getStartViewType();
}
