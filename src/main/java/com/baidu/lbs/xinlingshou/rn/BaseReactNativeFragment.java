package com.baidu.lbs.xinlingshou.rn;

import com.valravel.ebai.baselib.fragment.BaseLazyFragment;

/**
 * RN基类Fragment
 */
public abstract class BaseReactNativeFragment extends BaseLazyFragment {
}
