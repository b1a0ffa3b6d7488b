// Stand-in for the remote config kit (slide): one config as the server hands it out.
package com.taobao.slide.model;

public class ResultDO {
    public String name;
    public String version;
    public String peaExtra;

    @Override
    public String toString() {
        return "ResultDO{name=" + name + ", version=" + version + ", peaExtra=" + peaExtra + "}";
    }
}
