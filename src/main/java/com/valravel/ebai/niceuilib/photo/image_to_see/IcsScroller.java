/*
 * Scroller for API 14 and up that keeps GingerScroller's construction and only replaces how each
 * scroll step is computed.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.annotation.TargetApi;
import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

@TargetApi(14)
public class IcsScroller extends GingerScroller {
   private static transient IpChange $ipChange;

   public IcsScroller(Context context) {
      super(context);
   }

   @Override
   public boolean computeScrollOffset() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-2019496243")) {
         return (Boolean) change.ipc$dispatch("-2019496243", new Object[]{this});
      }
      // Hands the step straight to the inherited mScroller and returns its answer unchanged.
      return mScroller.computeScrollOffset();
   }

}
