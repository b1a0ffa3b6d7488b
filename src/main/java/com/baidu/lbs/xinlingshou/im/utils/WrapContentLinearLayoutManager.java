package com.baidu.lbs.xinlingshou.im.utils;

/**
 * 空类，并无具体用处
 */
public class WrapContentLinearLayoutManager  {

}
