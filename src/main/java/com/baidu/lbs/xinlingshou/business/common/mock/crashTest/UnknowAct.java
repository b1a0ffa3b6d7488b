/*
 * Declares an Activity subclass that adds no fields or behavior of its own.
 */
package com.baidu.lbs.xinlingshou.business.common.mock.crashTest;

import android.app.Activity;

public class UnknowAct extends Activity {
}
