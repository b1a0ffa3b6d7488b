// Stands in for the WM pass sign-in kit's LoginPassMode: which of two sign-in tabs is shown first.
package com.baidu.waimai.pass.enums;

public enum LoginPassMode {
    FIRST_MODE, SECOND_MODE
}
