// Stand-in for the app update kit: names of update info sources.
package com.taobao.update.datasource;

public class UpdateConstant {
    public static final String SLIDE = "slide";
}
