package com.valravel.ebai.util;

/** The util package's name for com.baidu.lbs.util.CloneUtils, whose deepClone copies by serialization. */
public class CloneUtils extends com.baidu.lbs.util.CloneUtils {
}
