// Stand-in for the JavaScript engine kit (jsi), an engine that is not rebuilt: the undefined value.
package com.alibaba.jsi.standard.js;

public class JSVoid extends JSValue {
}
