package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** The provinces, each with its cities and counties, that a shop address may be picked from. */
public class QualificationCityWrap implements Serializable {
    public List<QualificationCity> data;

    public List<QualificationCity> getData() {
        return data;
    }
}
