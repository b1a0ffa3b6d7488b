/*
 * Names two qualification levels, first and second, with no fields or methods.
 */
package com.baidu.lbs.xinlingshou.model;

public enum QualificationTypeEnumMo {
    FIRST_LEVEL,
    SECOND_LEVEL
}
