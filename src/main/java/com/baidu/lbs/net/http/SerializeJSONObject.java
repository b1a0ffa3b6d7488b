package com.baidu.lbs.net.http;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A JSONObject that may sit in a Serializable holder (the login statistics); its content is
 * rebuilt by whoever fills it, so nothing of it is written out.
 */
public class SerializeJSONObject extends JSONObject implements Serializable {
    private static final long serialVersionUID = 1L;
}
