package me.ele.paganini.core.collect;

import android.content.Context;

import me.ele.paganini.core.data.DataSink;

/** One collector of device facts: writes what it found into the sink under its keys. */
public interface CollectTask {
    int collect(Context context, DataSink sink);

    String getName();
}
