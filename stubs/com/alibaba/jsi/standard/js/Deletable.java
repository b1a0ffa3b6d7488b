// Stand-in for the JavaScript engine kit (jsi), an engine that is not rebuilt: a value handle that the engine can release.
package com.alibaba.jsi.standard.js;

public interface Deletable {
    void delete();
}
