/*
 * Two-way converter: native I1 to O1, and React I2 to O2.
 */
package com.baidu.lbs.xinlingshou.rn.im.converter;

/**
 * IM 数据转换器
 */
public interface IMDataConverter<I1, O1, I2, O2> {
    O1 fromNative(I1 data);
    O2 fromReact(I2 data);
}
