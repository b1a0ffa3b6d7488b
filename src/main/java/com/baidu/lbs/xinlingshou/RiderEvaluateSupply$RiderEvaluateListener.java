/*
 * Contract for receiving rider evaluations: a copy of the loaded list, result code, error code,
 * message and whether more pages remain.
 */
package com.baidu.lbs.xinlingshou;

import com.baidu.lbs.net.type.RiderEvaluateInfo;

import java.util.List;

public abstract interface RiderEvaluateSupply$RiderEvaluateListener
{
  public abstract void onRiderEvaluateDone(List<RiderEvaluateInfo> paramList, int paramInt1, int paramInt2, String paramString, boolean paramBoolean);
}
