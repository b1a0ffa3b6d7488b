/*
 * Declares an empty public class with no fields or methods.
 */
package com.baidu.lbs.uilib.widget.loading;

public class CustomLoader$1 {
}
