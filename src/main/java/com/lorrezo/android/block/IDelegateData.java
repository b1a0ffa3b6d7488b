package com.lorrezo.android.block;

/**
 * One item of the list that a block system hands to its adapter delegates.
 */
public interface IDelegateData {
    /** The key of the block that made the item; empty when it has none. */
    String uniqueKey();
}
