// Stand-in for the app update kit: the state of one app package update.
package com.taobao.update.apk;

public class ApkUpdateContext {
}
