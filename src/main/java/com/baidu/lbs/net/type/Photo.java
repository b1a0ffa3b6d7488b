package com.baidu.lbs.net.type;

import java.io.Serializable;

/** A goods photo: its address, the address thumbnails are cut from, and "1" when it is the main one. */
public class Photo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String url;
    public String newurl;
    public String is_master;
}
