// Stand-in for the auto-tracking kit (AES): one row of a page's click figures as the figures query returns it.
package com.alibaba.aes.autolog.bean;

public class AutologCommonBean {
    /** The view path the figures belong to. */
    public String autolog_xpath_st;
    public int autolog_pv;
    public int autolog_uv;
    /** Share of the page's total, in tenths of a percent. */
    public int percentage;
}
