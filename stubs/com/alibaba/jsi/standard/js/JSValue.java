// Stand-in for the JavaScript engine kit (jsi), an engine that is not rebuilt: a script value held on the Java side.
package com.alibaba.jsi.standard.js;

public abstract class JSValue implements Deletable {
    private boolean deleted;

    @Override
    public void delete() {
        deleted = true;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
