package com.lorrezo.android.mist.api;

import com.alibaba.fastjson.JSONObject;

/**
 * A template as a resource provider hands it over: its id, its text (JSON) or binary data, the
 * file it was read from, and its versions.
 */
public class Template {
    public String id;
    public Object data;
    public String file;
    public String version;
    public String engineVersion;
    /** The JSON data already parsed, when the provider parsed it. */
    public JSONObject templateParsed;
}
