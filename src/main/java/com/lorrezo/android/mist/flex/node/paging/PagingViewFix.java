/*
 * A PagingView whose pager factory returns a MistPagerFix for direction 0, skipping the injected
 * IPagerCreator in that case, and leaves every other direction to PagingView's own factory.
 */
package com.lorrezo.android.mist.flex.node.paging;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PagingViewFix extends PagingView {
    private static transient /* synthetic */ IpChange $ipChange;

    public PagingViewFix(Context context) {
        super(context);
    }

    @Override
    public IPager createPager(int direction, Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "961181460")) {
            return (IPager) ipChange.ipc$dispatch("961181460", new Object[]{this, Integer.valueOf(direction), context});
        } else if (direction == 0) {
            return new MistPagerFix(context);
        } else {
            return super.createPager(direction, context);
        }
    }
}
