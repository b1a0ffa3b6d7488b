package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** The provinces, each with its cities and counties, that a shop address may be picked from. */
public class QualificationCityWrap implements Serializable {
    public List<QualificationCity> data;
    /** The version of this list; sent back as m_key on the next request. */
    public String key;

    public List<QualificationCity> getData() {
        return data;
    }

    public String getKey() {
        return key;
    }
}
