// Stand-in for a piece of the sign-in kit (not served).
package com.baidu.waimai.util;

/**
 * The number readers of com.baidu.lbs.util.TypeUtil under the name the pass kit's callers use.
 */
public class TypeUtil extends com.baidu.lbs.util.TypeUtil {
}
